package com.common;

/**
 * Process-wide flags shared by the screens.
 */
public class Constants {
    public static boolean isFirstTimeOnHome = true;
    public static int adCount = 0;
    public static boolean shouldShowAd = false;
}
