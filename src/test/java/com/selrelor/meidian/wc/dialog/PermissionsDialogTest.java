/*
 * Shows a PermissionsDialog on a bare activity, taps sure, and checks that only onSure runs and
 * that its dismissDialog call closes the dialog.
 */
package com.selrelor.meidian.wc.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.selrelor.meidian.wc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionsDialogTest {

    @Test
    public void sureReachesTheCallbackWhichCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records which callbacks fire, so a stray cancel would show up as extra text.
        final StringBuilder heard = new StringBuilder();
        final PermissionsDialog dialog = new PermissionsDialog(activity) {};
        dialog.setCallback(new PermissionsDialog.PermissionsCallback() {
            @Override
            public void onSure() {
                heard.append("sure");
                dialog.dismissDialog();
            }

            @Override
            public void onCancel() {
                heard.append("cancel");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.sure).performClick();
        // Runs the main looper so that the click's handling has finished before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("sure", heard.toString());
        assertFalse(dialog.isShowing());
    }
}
