/*
 * Runs the login page against the backend. await() drops requests until the wanted path arrives
 * and returns it as "path body", so each step can check exactly what was sent. click() runs the
 * looper after each tap, so repeated taps reach the listeners. The tests cover the SMS code with
 * an image captcha, a successful login, a refused login, checks on the input before any request,
 * and the reuse of the countdown. backend().answer changes a reply until reset(), so each change
 * is undone before the next step.
 */
package com.selrelor.meidian.wc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.selrelor.meidian.wc.AppRun;
import com.selrelor.meidian.wc.BuildConfig;
import com.selrelor.meidian.wc.R;
import com.selrelor.meidian.wc.dialog.ImgCodeDialog;
import com.selrelor.meidian.wc.utils.UserPrefs;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** Takes the backend's requests up to the first to path; returns its "path body". */
    private static String await(String path) throws InterruptedException {
        RecordedRequest r;
        // Waits up to 5 s for each request and skips those whose path does not start with the one
        // wanted.
        do r = AppRun.backend().server().takeRequest(5, TimeUnit.SECONDS);
        while (!r.getPath().startsWith("/" + path));
        // substring(1) drops the leading slash, so the result starts with the path as it was
        // passed in.
        return r.getPath().substring(1) + " " + r.getBody().readUtf8();
    }

    /** A tap: ButterKnife's click listeners take the next tap only after the looper ran. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void smsLoginThroughCaptchaOpensTheEntryRoute() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        AppRun.backend();
        // The launch intent goes through the splash first, and follow takes the login page that it
        // opens.
        LoginActivity login = (LoginActivity) AppRun.follow(AppRun.start(launch));
        // Consumes the agreement request, so the later awaits start after it.
        await("Base/Common/Agreement");

        // get code: the server asks for the image captcha; a second tap within 2 s sends nothing
        login.etPhone.setText("13812345678");
        AppRun.backend().answer("Base/Mobile/SendVerifyCode",
                "{\"code\":\"0\",\"message\":\"\",\"data\":{\"type\":\"need_image_code\"}}");
        click(login.acquireCaptchaBtn);
        click(login.acquireCaptchaBtn);
        // The first send carries an empty image_code, and the server answers need_image_code.
        assertEquals("Base/Mobile/SendVerifyCode from=app_dynamic_login&mobile=13812345678&image_code=",
                await("Base/Mobile/SendVerifyCode"));
        AppRun.settle(1000);
        // From here on the send gets the default answer, so the captcha submit succeeds.
        AppRun.backend().reset();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImgCodeDialog && dialog.isShowing());
        // The dialog's picture request sends an empty mobile.
        await("ImageVerifyCode/Show?platform=android&client_v=1.381&from=app_dynamic_login&mobile=&show_type=");

        click(dialog.findViewById(R.id.sure));
        // An empty captcha is refused with a toast and sends nothing.
        assertEquals("输入图形验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_img_code)).setText("ab12");
        click(dialog.findViewById(R.id.sure));
        assertTrue(await("Base/Mobile/SendVerifyCode").endsWith("image_code=ab12"));
        AppRun.settle(1500);
        assertFalse(dialog.isShowing());
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(login.acquireCaptchaBtn.isEnabled());
        // The button is disabled and has counted down to 59s by this point.
        assertEquals("59s", login.acquireCaptchaBtn.getText().toString());

        // log in
        login.etCode.setText("246810");
        click(login.tvLogin);
        assertTrue(await("Base/Passport/DynamicLogin").contains("mobile=13812345678&code=246810"));
        AppRun.settle(1000);
        assertTrue(UserPrefs.getInstance().isLoggedIn());
        // The uid comes from the login response.
        assertEquals("20187", UserPrefs.getInstance().getUid());
        assertEquals("567820187", SensorsDataAPI.sharedInstance().getLoginId());
        assertTrue(login.isFinishing());
        // The route opened after this login is SubmitMaterialActivity.
        assertTrue(AppRun.follow(login) instanceof SubmitMaterialActivity);
    }

    @Test
    public void aRefusedLoginStaysOnTheLoginPage() throws Exception {
        // An error code with a message makes the app show that message and stay on the page.
        AppRun.backend().answer("Base/Passport/DynamicLogin", "{\"code\":\"20001\",\"message\":\"验证码错误\",\"data\":{}}");
        LoginActivity login = (LoginActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.etPhone.setText("13812345678");
        login.etCode.setText("000000");
        click(login.tvLogin);
        AppRun.settle(1000);
        AppRun.backend().reset();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login stores no uid.
        assertEquals("", UserPrefs.getInstance().getUid());
    }

    @Test
    public void loginChecksItsInputBeforeAnyRequest() throws Exception {
        AppRun.backend();
        LoginActivity login = (LoginActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        await("Base/Common/Agreement");
        AppRun.settle(500);

        click(login.tvLogin);
        assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
        login.etPhone.setText("13812345678");
        click(login.tvLogin);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        login.etCode.setText("246810");
        click(login.ivCheckUserRule);   // the server pre-ticked it
        click(login.tvLogin);
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
        click(login.ivCheckUserRule);
        // A seven-digit number is refused for both login and get-code, so neither sends a request.
        login.etPhone.setText("1381234");
        click(login.tvLogin);
        click(login.acquireCaptchaBtn);
        AppRun.settle(500);
        // No request arrives within 100 ms after the 500 ms settle.
        assertNull(AppRun.backend().server().takeRequest(100, TimeUnit.MILLISECONDS));
        assertFalse(UserPrefs.getInstance().isLoggedIn());
    }

    @Test
    public void countdownRestartsFromTheTimeSet() throws Exception {
        AppRun.backend();
        LoginActivity login = (LoginActivity) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // A 3 s countdown is over within the 4000 ms settle, so the button is enabled again.
        login.acquireCaptchaBtn.setTime(3);
        login.acquireCaptchaBtn.startCountdown();
        AppRun.settle(4000);
        assertTrue(login.acquireCaptchaBtn.isEnabled());
        login.acquireCaptchaBtn.startCountdown();
        shadowOf(Looper.getMainLooper()).idle();
        // The second start begins again from the 3 s that was set.
        assertEquals("3s", login.acquireCaptchaBtn.getText().toString());
    }
}
