// Stand-in for lib_zxing's CaptureFragment (customised): there is no camera. It shows its prompt and
// the "no code?" line (a tap opens the help text with its button); a decoded text is fed in with
// onDecoded(String), a failed scan with onDecodeFailed(). Hands on to android.support.v4.app.Fragment.
package com.uuzuche.lib_zxing.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.app.Fragment;

public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback callback;

    /** Builds the fragment with its prompt, "no code?" text, link text, help text and help button text. */
    public static CaptureFragment newInstance(String prompt, String noCode, String link, String help, String button) {
        Bundle args = new Bundle();
        args.putString("prompt", prompt);
        args.putString("no_code", noCode);
        args.putString("link", link);
        args.putString("help", help);
        args.putString("button", button);
        CaptureFragment fragment = new CaptureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        this.callback = callback;
    }

    /** Hands a decoded text to the callback, as a successful scan would. */
    public void onDecoded(String text) {
        if (callback != null) callback.onAnalyzeSuccess(null, text);
    }

    /** Reports a failed scan to the callback. */
    public void onDecodeFailed() {
        if (callback != null) callback.onAnalyzeFailed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.BLACK);

        TextView prompt = new TextView(getContext());
        prompt.setGravity(Gravity.CENTER);
        prompt.setTextColor(Color.WHITE);
        prompt.setText(args.getString("prompt"));
        layout.addView(prompt);

        TextView noCode = new TextView(getContext());
        noCode.setGravity(Gravity.CENTER);
        noCode.setTextColor(Color.WHITE);
        noCode.setText(args.getString("no_code") + args.getString("link"));
        noCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setMessage(args.getString("help"))
                        .setPositiveButton(args.getString("button"), null)
                        .show();
            }
        });
        layout.addView(noCode);
        return layout;
    }
}
