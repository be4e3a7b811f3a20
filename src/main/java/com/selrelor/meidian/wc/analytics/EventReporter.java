/*
 * Static helpers that send Umeng custom events through MobclickAgent.onEvent. Each report method
 * fills a raw HashMap with its event's arguments under fixed keys, then passes it through
 * addPhoneParam so the event also carries the logged-in phone from UserPrefs. Methods with no
 * arguments of their own start from buildParams instead. Values are put into the map exactly as
 * the caller passes them.
 */
package com.selrelor.meidian.wc.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.selrelor.meidian.wc.utils.UserPrefs;

import java.util.HashMap;

public class EventReporter {

    /**
     * Mutates and returns the same map, putting the login phone under phone and replacing any
     * value a caller already stored there. Reassigning the result, as the report methods do, keeps
     * the same object.
     */
    public static HashMap addPhoneParam(Context context, HashMap params) {
        params.put("phone", UserPrefs.getInstance().getLoginPhone());
        return params;
    }

    public static HashMap buildParams(Context context) {
        // Returns a map whose only entry is phone.
        return addPhoneParam(context, new HashMap());
    }

    public static void reportLogin(Context context, String correctMobile, String selectedProtocol) {
        HashMap params = new HashMap();
        params.put("correctMobile", correctMobile);
        params.put("selectedProtocol", selectedProtocol);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"login", params);
    }

    /**
     * success and registered arrive as strings and are recorded verbatim. failedMsg is stored as
     * passed, including null, since HashMap accepts null values.
     */
    public static void reportLoginResult(Context context, String success, String registered, String failedMsg) {
        HashMap params = new HashMap();
        params.put("success", success);
        params.put("registered", registered);
        params.put("failedMsg", failedMsg);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"loginResult", params);
    }

    public static void reportNotification(Context context, String content,String url) {
        HashMap params = new HashMap();
        params.put("content", content);
        params.put("url", url);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"notification", params);
    }

    /**
     * Sent under the event id home_activity_banner rather than a name matching the method, so
     * searches for this event must use that id.
     */
    public static void reportBannerClick(Context context,String bannerId, String bannerTitle,String url) {
        HashMap params = new HashMap();
        params.put("bannerId", bannerId);
        params.put("bannerTitle", bannerTitle);
        params.put("url", url);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"home_activity_banner", params);
    }

    public static void reportAuthentication(Context context,String firstClick) {
        HashMap params = new HashMap();
        params.put("firstClick", firstClick);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"authentication", params);
    }

    public static void reportWallet(Context context) {
        HashMap params = buildParams(context);
        MobclickAgent.onEvent(context,"wallet", params);
    }

    public static void reportReplenishment(Context context) {
        HashMap params = buildParams(context);
        MobclickAgent.onEvent(context,"replenishment", params);
    }

    public static void reportIncomeVoiceSwitch(Context context, String switchOn) {
        HashMap params = new HashMap();
        params.put("switchOn", switchOn);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"incomeVoiceSwitch", params);
    }

    public static void reportIncomeDetail(Context context, String type) {
        HashMap params = new HashMap();
        params.put("type", type);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"incomeDetail", params);
    }

    public static void reportFaq(Context context) {
        HashMap params = buildParams(context);
        MobclickAgent.onEvent(context,"faq", params);
    }

    /**
     * Reported under the key availablebAmount exactly as spelled; renaming the parameter alone
     * leaves the key unchanged.
     */
    public static void reportWithdraw(Context context, String balance,String availablebAmount) {
        HashMap params = new HashMap();
        params.put("balance", balance);
        params.put("availablebAmount", availablebAmount);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"withdraw", params);
    }

    /**
     * The three amounts stay separate keys, amount1 to amount3, rather than a list, so each is
     * recorded as its own parameter.
     */
    public static void reportWithdrawConfirm(Context context, String bank, String amount1,String amount2,String amount3,String remaining) {
        HashMap params = new HashMap();
        params.put("bank", bank);
        params.put("amount1", amount1);
        params.put("amount2", amount2);
        params.put("amount3", amount3);
        params.put("remaining", remaining);
        params = addPhoneParam(context, params);
        MobclickAgent.onEvent(context,"withdrawConfirm", params);
    }

    public static void reportNavigation(Context context) {
        HashMap params = buildParams(context);
        MobclickAgent.onEvent(context,"navigation", params);
    }

    /**
     * Sends any caller-chosen event id with only the phone parameter, the general form of
     * reportWallet, reportFaq and the other argument-free reports.
     */
    public static void reportEvent(Context context, String event) {
        HashMap params = buildParams(context);
        MobclickAgent.onEvent(context,event, params);
    }
}
