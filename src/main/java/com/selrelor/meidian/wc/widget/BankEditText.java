/*
 * An edit text that regroups digits with spaces as they are typed. The watcher passes every change
 * to formatText, which strips the spaces, rebuilds the grouped string, writes it back and moves
 * the cursor to the end. The formatting flag is state shared between calls, and it stops the
 * setText inside formatText from formatting the text a second time.
 */
package com.selrelor.meidian.wc.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 自定义银行卡的输入框，设置输入框格式使用4-4-4-4-3模式对卡号进行格式化时
 */
public class BankEditText extends AppCompatEditText {
	private BankTextChangeListener textChangeListener;

	private boolean formatting = false;
	private final String separator = " ";

	public BankEditText(Context context) {
		this(context, null);
	}

	public BankEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BankEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// This runs before the watcher is added, so its setText does not re-enter formatText. The
		// flag is then cleared by hand.
		formatText(getText());
		formatting = false;
		setFocusable(true);
		setEnabled(true);
		setFocusableInTouchMode(true);

		addTextChangedListener(new BankCardTextWatcher());
	 }

	private void formatText(Editable editable) {
		// This is the nested call caused by setText below. Clearing the flag and returning means
		// each edit is formatted only once.
		if (formatting) {
			formatting = false;
			return;
		}
		formatting = true;
		String bankCard = editable.toString().trim().replaceAll(separator, "");
		int length = bankCard.length();
		StringBuilder formatCard = new StringBuilder();
		for (int i = 0; i < length; i ++) {
			char key = bankCard.charAt(i);
			formatCard.append(key);
			// For example, "622202123" becomes "6222 0212 3". No space is added after the last
			// character.
			if ((i == 3 || i == 7 || i == 11 || i == 15 || i == 19) && i != length - 1) {
				formatCard.append(" ");
			}
		}
		int formattedLength = formatCard.length();
		setText(formatCard.toString());
		setSelection(formattedLength);
		if(textChangeListener != null){
			textChangeListener.onCardNumberChanged();
		}
	}

	/**
	 * 返回去除所有空格的字符串
	 */
	public String getBankCardText() {
		return getText().toString().trim().replaceAll(separator,"");
	}

	class BankCardTextWatcher implements TextWatcher {



		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			formatText(s);
		}
	}

	public  interface BankTextChangeListener{
		void onCardNumberChanged();
	}

	public void setTextChangeListener(BankTextChangeListener listener){
		textChangeListener = listener;
	}
}
