/*
 * Handles uncaught exceptions by optionally writing a crash report and then restarting the app.
 * uncaughtException asks shouldLogCrash, which, when the "log" config value is "true", fills
 * deviceInfo through collectDeviceInfo and has saveCrashLog write it with the stack traces to a
 * file under MediaCache.errorLogDir. For any non-null throwable it then schedules IndexActivity
 * through AlarmManager and kills the process. A single instance, made by the first getInstance
 * call with a non-null context, keeps that context for all later work.
 */
package cn.galnerel.happyhelp.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import cn.galnerel.happyhelp.activity.IndexActivity;

import com.fct.android.util.ConfigUtil;
import com.fct.android.util.DateUtil;
import com.fct.android.util.FileUtil;
import com.fct.android.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements UncaughtExceptionHandler {

	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private File logDir;
	private File logFile;
	private UncaughtExceptionHandler defaultHandler;
	private Context context;

	private static CrashHandler instance;

	private CrashHandler(Context context) {
		// A fresh Thread has no handler of its own, so this returns that thread's ThreadGroup,
		// which then serves as the fallback handler.
		defaultHandler = new Thread().getUncaughtExceptionHandler();
		this.context = context;
	}

	public static CrashHandler getInstance(Context context) {
		// Only the first call with a non-null context builds the instance; a null context before
		// that returns null, and later contexts are ignored.
		if (context != null && instance == null) {
			instance = new CrashHandler(context);
		}
		return instance;
	}

	@Override
	public void uncaughtException(Thread thread, final Throwable ex) {
		// shouldLogCrash is false only for a null throwable, so every real exception, logged or
		// not, takes the restart branch.
		if (!shouldLogCrash(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				Logger.d("CrashHandlerUtil","error:" + e);
			}
			//重启应用
			Intent intent = new Intent(context, IndexActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent restartIntent = PendingIntent.getActivity(context, 0,
					intent, PendingIntent.FLAG_CANCEL_CURRENT
							| PendingIntent.FLAG_IMMUTABLE);
			AlarmManager mgr = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// RTC fires on wall-clock time without waking the device; the system keeps the alarm,
			// so it still launches IndexActivity 300 ms after this process is killed below.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300,
					restartIntent); // 0.3秒钟后重启应用
			// 结束进程
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private boolean shouldLogCrash(final Throwable ex) {
		if (ex == null) {
			return false;
		} else {
			// Logging is on only when the config value is exactly "true"; otherwise nothing is
			// written, but the crash still counts as handled.
			if ("true".equals(ConfigUtil.getValue(context,"log"))){
				collectDeviceInfo(context);
				saveCrashLog(ex);
			}
			return true;
		}
	}

	/**
	 * 收集设备参数信息 
	 */
	public void collectDeviceInfo(Context ctx) {
		// 获取App版本参数
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
			Logger.d("CrashHandlerUtil","an error occured when collect package info" + e);
		}
		// 获取设备参数信息
		Field[] fields = Build.class.getDeclaredFields();
		try {
			for (Field field : fields) {
				// One try wraps the whole loop, so the first field that throws, such as one whose
				// value is null and fails on toString, ends collection with the fields read so
				// far.
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Logger.info("CrashHandlerUtil",field.getName() + " : " + field.get(null));
			}
		} catch (Exception e) {
			Logger.d("CrashHandlerUtil","an error occured when collect crash info" + e);
		}
	}

	/**
	 * 保存错误信息到文件中
	 */
	private void saveCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}
		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// 循环数组，以得到更多的错误参数信息
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis() / 1000;
			String time = DateUtil.formatTime(timestamp);
			if (FileUtil.hasStorage()){
				// errorLogDir is set only by MediaCache.getInstance when the "log" config is
				// "true"; if it is still null, new File throws and the catch below logs it.
				logDir = new File(MediaCache.errorLogDir);
			}else{
				logDir = new File(MediaCache.errorLogDir);
			}
			if (!logDir.exists()){
				logDir.mkdirs();
			}
			//文件名: crashLog+日期
			logFile = File.createTempFile("crashLog" + time, ".txt", logDir);
			FileOutputStream fos = new FileOutputStream(
					logFile.getAbsolutePath());
			try {
				fos.write(sb.toString().getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			Logger.d("CrashHandlerUtil","an error occured while writing file..." + e);
		}
	}
}
