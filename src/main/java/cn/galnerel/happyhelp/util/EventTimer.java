/*
 * Times one analytics event at a time through static fields. startEvent first ends any event whose
 * name is still set, so starting B while A is open records the end of A, then begins B. The stored
 * label picks which begin and end calls are made, so an event ends with the label it began with.
 * clearEvent and finishEvent end the open event and blank its name, so a second call does nothing.
 */
package cn.galnerel.happyhelp.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

public final class EventTimer {
   private static String eventName;
   private static String eventLabel;
   private static Context appContext;

   public static void startEvent(Context context, String name) {
      startEvent(context, name, (String)null);
   }

   public static void startEvent(Context context, String name, String label) {
      appContext = context;
      if(!TextUtils.isEmpty(eventName)) {
         endTrackedEvent();
      }

      beginEvent(name, label);
   }

   private static void beginEvent(String name, String label) {
      eventName = name;
      eventLabel = label;
      if(!TextUtils.isEmpty(label)) {
         MobclickAgent.onEventBegin(appContext, name, label);
      } else {
         MobclickAgent.onEventBegin(appContext, name);
      }

   }

   private static void endTrackedEvent() {
      if(!TextUtils.isEmpty(eventLabel)) {
         MobclickAgent.onEventEnd(appContext, eventName, eventLabel);
      } else {
         MobclickAgent.onEventEnd(appContext, eventName);
      }

   }

   public static void finishEvent() {
      clearEvent();
   }

   public static void clearEvent() {
      if(!TextUtils.isEmpty(eventName)) {
         endTrackedEvent();
         eventName = "";
      }

   }

    public static void onEvent(Context context, String name) {
        startEvent(context, name);
    }
}
