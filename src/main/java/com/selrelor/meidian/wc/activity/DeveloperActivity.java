/*
 * Shows a developer settings list with a single row. Tapping position 0 opens a single-choice
 * dialog preselected with the stored environment. Picking an entry saves it to UserPrefs and
 * clears the cached config. After 3 seconds, every activity tracked by ActivityTracker is finished
 * and the process exits, so the new environment is used on the next launch.
 */
package com.selrelor.meidian.wc.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.activity.dialog.DialogUtils;
import com.selrelor.meidian.wc.adapter.DeveloperAdapter;
import com.selrelor.meidian.wc.utils.ActivityTracker;
import com.selrelor.meidian.wc.utils.ConfigHelper;
import com.selrelor.meidian.wc.utils.ToastUtils;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.selrelor.meidian.wc.widget.TitleBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeveloperActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tbTitle;
    @BindView(R.id.rv_developer)
    RecyclerView rvDeveloper;

    /**
     * Passed to DeveloperAdapter; only position 0 reacts.
     */
    EnvSelectListener envListener = new EnvSelectListener() {
        @Override
        public void onEnvSelected(int pos) {
            if (pos == 0) {
                showEnvSwitchDialog();
            }
        }
    };
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_developer;
    }

    private void initViews() {
        tbTitle.setTitleColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setTitle("");
        tbTitle.setLeftTextColor(ContextCompat.getColor(this, R.color.color_white));
        tbTitle.setLeftImageResource(R.drawable.icon_back);
        tbTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One row, matching the only position that envListener handles.
        List<String> data = new ArrayList<>();
        data.add("");
        DeveloperAdapter adapter = new DeveloperAdapter(this, data, envListener);
        rvDeveloper.setLayoutManager(new LinearLayoutManager(this));
        rvDeveloper.setAdapter(adapter);
    }

    private void showEnvSwitchDialog() {
        // The stored environment index marks the preselected choice.
        DialogUtils.showSingleChoiceDialog(this, null, new String[]{},
                UserPrefs.getInstance().getEnvironment(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.show("需重启app后生效，3秒后关闭app");
                        // Persists the choice and clears the config before the delayed exit, so
                        // the next launch starts from the new setting.
                        UserPrefs.getInstance().setEnvironment(which);
                        ConfigHelper.clearConfig();

                        // The 3000 ms delay matches the restart notice in the toast.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Removing each activity through the iterator while looping avoids
                                // ConcurrentModificationException on the tracked list; System.exit
                                // then ends the process.
                                for (Iterator<Activity> iterator = ActivityTracker.getActivities().iterator();
                                     iterator.hasNext(); ) {
                                    Activity activity = iterator.next();
                                    iterator.remove();
                                    activity.finish();
                                }
                                System.exit(0);
                            }
                        }, 3000);

                        dialog.dismiss();

                    }
                });
    }

    /**
     * Callback that DeveloperAdapter uses to report which row was selected.
     */
    public interface EnvSelectListener {

        void onEnvSelected(int pos);
    }
}
