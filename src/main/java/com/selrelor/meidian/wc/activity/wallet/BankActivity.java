/*
 * Shows a list of banks passed in by the launching Intent and hands the one the user taps back to
 * the caller. onCreate calls initViews, which sets up the title bar, reads the "bank_list" and
 * "default_bank" extras and passes them to initBankList. That method builds the adapter with
 * bankSelectListener and marks the default name as selected. The listener puts the chosen bank's
 * name into a result Intent and closes the screen.
 */
package com.selrelor.meidian.wc.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.BaseActivity;
import com.selrelor.meidian.wc.adapter.BankAdapter;
import com.selrelor.meidian.wc.bean.WithDrawInfo;
import com.selrelor.meidian.wc.widget.InsetDividerDecoration;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.util.List;

/**
 * 选择银行 activity
 */
public class BankActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tbTitle;

    @BindView(R.id.rv_bank)
    RecyclerView rvBank;

    /**
     * The adapter calls this when a row is chosen. Only the bank's name goes back, under the
     * "bank" extra with result code 456, so a caller reading the result must match both that code
     * and that key.
     */
    BankAdapter.OnBankSelectedListener bankSelectListener = new BankAdapter.OnBankSelectedListener() {
        @Override
        public void onBankSelected(WithDrawInfo.Bank bank) {
            Intent intent = new Intent();
            intent.putExtra("bank", bank.name);

            setResult(456, intent);

            finish();
        }
    };

    BankAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    private void initViews() {
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setLeftTextColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setTitle("选择银行");
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));

        tbTitle.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back icon closes the screen without calling setResult, so the caller
                // receives no bank name.
                finish();
            }
        });

        // The caller supplies the bank list under "bank_list" and the name to preselect under
        // "default_bank". The list is cast without checking its element type.
        List<WithDrawInfo.Bank> banks = (List<WithDrawInfo.Bank>) getIntent().getSerializableExtra("bank_list");
        String defaultName = getIntent().getStringExtra("default_bank");

        initBankList(banks, defaultName);
    }

    private void initBankList(List<WithDrawInfo.Bank> banks, String defaultName) {
        rvBank.setLayoutManager(new LinearLayoutManager(this));
        rvBank.addItemDecoration(new InsetDividerDecoration());

        adapter = new BankAdapter(this, banks, bankSelectListener);
        // The preselection is given as a bank name, not a position, and is set before the adapter
        // is attached to the list.
        adapter.setSelectedName(defaultName);
        rvBank.setAdapter(adapter);
    }
}
