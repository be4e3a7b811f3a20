/*
 * Wraps the app's private "wc_sp" SharedPreferences file in a lazily created singleton with a
 * getter and setter per setting. Login state and the md_user value are derived from a cookie JSON
 * string, and the user profile is stored as JSON and parsed with fastjson on each read.
 * clearUserData removes the session keys. Every setter writes with commit, which blocks until the
 * value is on disk.
 */
package com.selrelor.meidian.wc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selrelor.meidian.wc.WCApplication;
import com.selrelor.meidian.wc.bean.My;

import java.util.HashMap;
import java.util.Map;

public class UserPrefs {
	private static UserPrefs instance;
	/**
	 * Opened in the constructor, so WCApplication.getContext() must already return a context when
	 * getInstance is first called.
	 */
	private SharedPreferences prefs;

	private UserPrefs() {
		prefs = WCApplication.getContext().getSharedPreferences("wc_sp", Context.MODE_PRIVATE);
	}

	public static UserPrefs getInstance() {
		// The outer check skips the lock once the instance exists, and the inner check keeps two
		// racing threads from both creating one.
		if (instance == null) {
			synchronized (UserPrefs.class) {
				if (instance == null) {
					instance = new UserPrefs();
				}
			}
		}
		return instance;
	}

	public int getEnvironment() {
		// Returns 1 when no environment has been stored.
		return prefs.getInt("environment", 1);
	}

	public void setEnvironment(int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("environment", value);
		editor.commit();
	}

	/* 用户信息区域 */

	/**
	 * 根据本地cookie里面是否有cookie值判断是否登录
	 */
	public boolean isLoggedIn() {
		// The cookies are a JSON object string; for example {"md_user":"a"} counts as logged in,
		// and so does a non-empty person_apply value. An empty string gives an empty map and
		// therefore false.
		String cookies = getCookies();
		Map<String, String> map;
		if (TextUtils.isEmpty(cookies)) {
			map = new HashMap<>();
		} else {
			// The stored text must be a JSON object; any other text makes fastjson throw here.
			map = JSON.parseObject(cookies, Map.class);
		}
		return (!TextUtils.isEmpty(map.get("md_user"))) || (!TextUtils.isEmpty(map.get("person_apply")));
	}

	public String getMdUser() {
		String cookies = getCookies();
		Map<String, String> map;
		if (TextUtils.isEmpty(cookies)) {
			map = new HashMap<>();
		} else {
			map = JSON.parseObject(cookies, Map.class);
		}
		// Returns null when the cookies have no md_user key.
		return map.get("md_user");
	}

	public void clearUserData() {
		SharedPreferences.Editor editor = prefs.edit();
		// Only the cookie, profile, uid, shop id and city keys are removed. Environment, login
		// phone, user type, check status and the other settings survive logout.
		editor.remove("Cookies_Str");
		editor.remove("my_str");
		editor.remove("uid");
		editor.remove("user_shop_id");
		editor.remove("city");
		editor.commit();

		// These reads run after commit, so they log the values left once the keys are gone.
		Log.i("UserPrefs", "logout； COOKIES_STR : " + getCookies());
		Log.i("UserPrefs", "logout； MY_STR : " + getMyJson());
		Log.i("UserPrefs", "logout； USER_ID : " + getUid());
		Log.i("UserPrefs", "logout； My : " + getMy());
	}

	public boolean isRedVerify() {
		// Defaults to true when never set.
		return prefs.getBoolean("Red_Verify", true);
	}

	public void setRedVerify(boolean isVerify) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("Red_Verify", isVerify);
		editor.commit();
	}

	public String getLoginPhone() {
		return prefs.getString("login_phone", "");
	}

	public void setLoginPhone(String loginPhone) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("login_phone", loginPhone);
		editor.commit();
	}

	public Boolean isFirstLogin() {
		// The return type is a boxed Boolean, but the value is never null because the default is
		// true.
		return prefs.getBoolean("is_first_login", true);
	}

	public void setFirstLogin(boolean isFirstLogin) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("is_first_login", isFirstLogin);
		editor.commit();
	}

	public Boolean isFirstMain() {
		return prefs.getBoolean("is_first_main", true);
	}

	public void setFirstMain(boolean isFirstMain) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("is_first_main", isFirstMain);
		editor.commit();
	}

	public void setCookies(String cookies) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("Cookies_Str", cookies);
		editor.commit();
	}

	public String getCookies() {
		// Defaults to "", which isLoggedIn and getMdUser treat as having no cookies.
		return prefs.getString("Cookies_Str", "");
	}

	public void setMyJson(String myJson) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("my_str", myJson);
		editor.commit();
	}

	public String getMyJson() {
		return prefs.getString("my_str", "");
	}

	public My getMy() {
		// The JSON is parsed on every call, so a value written by setMy is seen at once.
		return JSONObject.parseObject(getMyJson(), My.class);
	}

	public void setMy(My my) {
		// Serialised with fastjson so that getMy can parse it back into the same class.
		setMyJson(JSON.toJSONString(my));
	}

	public void setUid(String uid) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("uid", uid);
		editor.commit();
	}

	public void setCity(String city) {
		SharedPreferences.Editor editor = prefs.edit();
		// A null city is stored as "", so getCity never returns null.
		editor.putString("city", city == null ? "" : city);
		editor.commit();
	}

	public String getCity() {
		return prefs.getString("city", "");
	}

	public String getUid() {
		return prefs.getString("uid", "");
	}

	public void setUserType(String userType) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("user_type", userType);
		editor.commit();
	}

	public String getUserType() {
		// Defaults to "group" when no user type is stored.
		return prefs.getString("user_type", "group");
	}

	public void setCheckStatus(int status) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("check_status", status);
		editor.commit();
	}

	public int getCheckStatus() {
		// Defaults to 999 when no status has been stored.
		return prefs.getInt("check_status", 999);
	}

	public void setWorking(boolean working) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("is_working", working);
		editor.commit();
	}

	public void setDepositDialogShowTime(long time) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("deposit_dialog_show_time", time);
		editor.commit();
	}

	public long getDepositDialogShowTime() {
		// Returns 0 when the time has never been stored; the same holds for the other dialog times
		// below.
		return prefs.getLong("deposit_dialog_show_time", 0);
	}

	public void setNongxinDialogShowTime(long time) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("nongxin_dialog_show_time", time);
		editor.commit();
	}

	public void setNanjingDialogShowTime(long time) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("nanjing_dialog_show_time", time);
		editor.commit();
	}

	public long getNongxinDialogShowTime() {
		return prefs.getLong("nongxin_dialog_show_time", 0);
	}

	public long getNanjingDialogShowTime() {
		return prefs.getLong("nanjing_dialog_show_time", 0);
	}

	public void setConfigJson(String json) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("config_json", json);
		editor.commit();
	}

	public String getConfigJson() {
		// Unlike the other string getters, this one returns null when nothing is stored.
		return prefs.getString("config_json", null);
	}

	public void setGeoConfig(String isOpen, String isRepeat, String rate) {
		SharedPreferences.Editor editor = prefs.edit();
		// All three geo values are written in one commit, so they are always stored together.
		editor.putString("geo_cfg_is_open", isOpen);
		editor.putString("geo_cfg_is_repeat", isRepeat);
		editor.putString("geo_cfg_rate", rate);
		editor.commit();
	}

	public String getGeoIsOpen() {
		// The geo settings are strings, and their defaults are "1", "1" and "30".
		return prefs.getString("geo_cfg_is_open", "1");
	}

	public String getGeoIsRepeat() {
		return prefs.getString("geo_cfg_is_repeat", "1");
	}

	public String getGeoRate() {
		return prefs.getString("geo_cfg_rate", "30");
	}

	public void setUserShopId(String userShopId) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("user_shop_id", userShopId);
		editor.commit();
	}

	public String getUserShopId() {
		return prefs.getString("user_shop_id", "");
	}

	public void setShopStatus(String shopStatus) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("shop_status", shopStatus);
		editor.commit();
	}

	public String getShopStatus() {
		// Defaults to "disable" when no status is stored.
		return prefs.getString("shop_status", "disable");
	}

	public void setShouldShowMultiDriverDialog(boolean shouldShow) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("should_show_multi_driver_dialog", shouldShow);
		editor.commit();
	}

	public boolean shouldShowMultiDriverDialog() {
		return prefs.getBoolean("should_show_multi_driver_dialog", true);
	}

	public void putLongValue(String key, long value) {
		// The generic accessors share the same file, so their keys must not collide with the named
		// keys above.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public long getLongValue(String key) {
		return prefs.getLong(key, 0);
	}

	public void putBooleanValue(String key, boolean value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public boolean getBooleanValue(String key) {
		// Returns false for a key that has never been written.
		return prefs.getBoolean(key, false);
	}

	//供应链提示
	public void setSupplyTip(boolean tip) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("supply_tip", tip);
		editor.commit();
	}

	public boolean isSupplyTip() {
		// Defaults to false when never set.
		return prefs.getBoolean("supply_tip", false);
	}
}
