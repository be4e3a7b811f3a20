/*
 * Tests the driver material form. It is opened with a login cookie and prefilled from
 * GetPersonDriverApplyInfo, and submit is enabled only while the name is not empty. Submitting
 * posts to PersonDriver and opens the review status page. The toolbar's exit clears the login and
 * opens the login screen.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubmitMaterialActivityTest {

    private static SubmitMaterialActivity open() throws Exception {
        UserPrefs.getInstance().setCookies("{\"md_user\":\"13812345678\"}");
        SubmitMaterialActivity form = (SubmitMaterialActivity) AppRun.open("meidianwc://page/submit_material");
        // Waits for the prefill request, then settles so its answer fills the fields.
        bodyTo("Base/Apply/GetPersonDriverApplyInfo");
        AppRun.settle(1000);
        return form;
    }

    /** The body of the next request to path the backend receives, decoded. */
    private static String bodyTo(String path) throws Exception {
        RecordedRequest r;
        // Other requests are skipped. The path is compared exactly, with a leading slash, and a
        // null after 5 s throws.
        do r = AppRun.backend().server().takeRequest(5, TimeUnit.SECONDS);
        while (!r.getPath().equals("/" + path));
        // Decoding turns the percent-encoded Chinese back into text, so bodies can be compared as
        // written.
        return URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
    }

    @Test
    public void prefilledFormIsSubmittedAndTheReviewStatusOpens() throws Exception {
        SubmitMaterialActivity form = open();
        assertEquals("资料审核需要1-3个工作日，请耐心等待", form.tvHeader.getText().toString());
        assertEquals("张伟", form.etName.getText().toString());
        assertEquals("男", form.tvGender.getText().toString());
        assertTrue(form.btSubmit.isEnabled());

        // Clearing the name disables submit, and typing one enables it again.
        form.etName.setText("");
        assertFalse(form.btSubmit.isEnabled());
        form.etName.setText("李强");
        assertTrue(form.btSubmit.isEnabled());

        form.btSubmit.performClick();
        // The body keeps the prefilled gender and remark next to the new name.
        assertEquals("name=李强&sex=男&remark=有三年货车驾驶经验", bodyTo("Base/Apply/PersonDriver"));
        AppRun.settle(1000);
        assertTrue(form.isFinishing());
        Activity next = AppRun.follow(form);
        assertTrue(AppRun.screen(next), next instanceof MaterialStatusActivity);
        assertTrue(AppRun.screen(next).contains("资料已提交"));
    }

    @Test
    public void exitClearsTheLoginAndOpensLogin() throws Exception {
        // The exit button is the first child of the toolbar's third child, so this depends on how
        // the toolbar is laid out.
        SubmitMaterialActivity form = open();
        ((ViewGroup) form.tbTitle.getChildAt(2)).getChildAt(0).performClick();
        assertFalse(UserPrefs.getInstance().isLoggedIn());
        assertTrue(form.isFinishing());
        assertTrue(AppRun.follow(form) instanceof LoginActivity);
    }
}
