package com.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's choices, kept across starts: the language shown, the English version beside it and
 * the share state.
 */
public class SharedPrefConstant {
    public static final String selectedlanguage = "selectedlanguge";
    public static final String selected_eng_lang = "selected_eng_lang";
    public static final String iaddfb = "iaddfb";
    public static final String imageoftheday = "imageoftheday";

    private final SharedPreferences prefs;

    public SharedPrefConstant(Context context) {
        prefs = context.getSharedPreferences("bible_prefs", Context.MODE_PRIVATE);
    }

    public void SaveSharedPrefString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void SaveSharedPrefInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * Never null: a key not saved yet gives "", so callers can compare the value at once.
     */
    public String getSharedPrefString(String key) {
        return prefs.getString(key, "");
    }

    public int getSharedPrefInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean chkKeyExist(String key) {
        return prefs.contains(key);
    }
}
