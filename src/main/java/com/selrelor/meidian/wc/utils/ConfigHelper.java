/*
 * Clears all stored user data by delegating to UserPrefs.clearUserData.
 */
package com.selrelor.meidian.wc.utils;

public class ConfigHelper {
    public static void clearConfig() {
        UserPrefs.getInstance().clearUserData();
    }
}
