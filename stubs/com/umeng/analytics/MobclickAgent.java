// Stand-in for Umeng's analytics agent: page and event calls are accepted and recorded nowhere; online parameters come from system properties "umeng.<name>".
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventBegin(Context context, String eventId) {
    }

    public static void onEventBegin(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId) {
    }

    public static void onEventEnd(Context context, String eventId, String label) {
    }

    public static void onKillProcess(Context context) {
    }

    /** An online parameter: the system property "umeng." + name, empty when unset. */
    public static String getConfigParams(Context context, String name) {
        return System.getProperty("umeng." + name, "");
    }
}
