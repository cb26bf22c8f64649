/*
 * Process-wide application object. On start it records version and channel data, initialises
 * preferences, image loading, logging, emoji faces, crash handling, location tracking and the QQ
 * and WeChat SDKs, and makes sure ConnectionService runs. Location fixes arrive through
 * LocationUpdateListener, which writes latitude, longitude and address into this object's fields
 * and calls uploadUserLocation; the server's reply goes to UploadLocationHandler. exitApp and
 * ExitTimerTask implement a double-press exit: the first call arms the exiting flag for two
 * seconds, and a second call inside that window shuts services down and ends the process. Screens
 * read shared state through the getters and the static channel, version and requestTime fields.
 */
package cn.galnerel.happyhelp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.db.FctDB;
import cn.galnerel.happyhelp.face.FaceConversionUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.service.ConnectionService;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.CrashHandler;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.util.SpUtil;

import com.amap.api.location.LocationManagerProxy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.fct.android.LogConfigBuilder;
import com.fct.android.util.AppInfoUtil;
import com.fct.android.util.ChannelUtil;
import com.fct.android.util.ConfigUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil2;
import com.fct.android.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 全局 Application
 * 
 */
public class HHApplication extends Application {
	/**
	 * Filled once by initAppInfo during onCreate, except requestTime, which each buildSign call
	 * rewrites with the seconds timestamp used in the latest sign.
	 */
	public static String channel, appVersion, requestTime;
	public static int versionCode;
	private Tencent tencent;
	private IWXAPI wxApi;
	private boolean wxRegistered;
	private LocationManagerProxy locationManager;
	private LocationUpdateListener locationListener;
	/**
	 * Last successful location fix, written by LocationUpdateListener; these stay null until the
	 * first fix arrives.
	 */
	Double latitude, longitude;
	String address;
	/**
	 * Assigned in initLibraries, so it is null until initConfig has run; every use in onCreate
	 * must come after that call.
	 */
	SpUtil settings;
	private boolean locationReady;

	/**
	 * Shared with callers through getThreadPool; the cached pool creates threads on demand and
	 * reuses idle ones.
	 */
	private ExecutorService threadPool = Executors.newCachedThreadPool();

	// 设置参数
	private float xOffset = 0.0f, yOffset = 0.0f, scale = 0.0f;
	/**
	 * In-memory values behind the setters below; they are not persisted, unlike setLoginState,
	 * which writes to settings.
	 */
	private String status = "0", pushToken = "", pushAlias = "", userId = "", userToken = "";
	private boolean enabled = true, flagZ = false, notifyEnabled = false, soundEnabled = false;

	@Override
	public void onCreate() {
		super.onCreate();
		initAppInfo();
		// Must run before the reset check below, because it assigns settings.
		initConfig();
		// Runs once while the reset flag is set: the database is deleted, the flag and the home
		// red dot are cleared so later starts skip this block, and a new FctDB is opened.
		if (settings.isResetData146()) {
			FctDB.deleteDatabase(getApplicationContext());
			settings.setResetData146(false);
			settings.setHomeRedDot(false);
			new FctDB(getApplicationContext()).open();
		}
		initLocation();
		initTencent();
		initWeixin();
		// Only when ConnectionService is not reported running is a stop issued, followed by a
		// start.
		if (!NetworkUtil.isServiceRunning(getApplicationContext(), "cn.galnerel.happyhelp.service.ConnectionService")) {
			Intent connectionServiceIntent = new Intent(this, ConnectionService.class);
			stopService(connectionServiceIntent);
			startService(connectionServiceIntent);
		}
	}

	/**
	 * 常用配置初始化
	 */
	private void initConfig() {
		// Both flags true: SpUtil receives its named store and the image loader is configured.
		initLibraries(true, true);
	}

	/**
	 * 各第三方库初始化
	 */
	private void initLibraries(boolean isGlobalEnabled, boolean isRebootEnabled) {
		if (isRebootEnabled) {
			// Initialises SpUtil with the store name before the instance is fetched on the next
			// line.
			SpUtil.init(this, "happyhelp_sp");
		}
		settings = SpUtil.getInstance(getApplicationContext());
		if (isGlobalEnabled) {
			// 图片异步下载器初始化
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hh_image_loading)
					.showImageForEmptyUri(R.drawable.hh_image_loading).showImageOnFail(R.drawable.hh_image_loading)
					.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
			// These defaults apply to every ImageLoader display call that doesn't pass its own
			// options.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(defaultOptions).build();
			ImageLoader.getInstance().init(config);
		}

		// LOG输出初始化
		if ("true".equals(ConfigUtil.getValue(this, "log"))) {
			// Reached only when the log config value is "true", so setEnabled always receives true
			// here; with any other value, Logger.init is not called at all.
			Logger.init(new LogConfigBuilder().setTag("fct").setEnabled("true".equals(ConfigUtil.getValue(this, "log"))).build());
		}

		/**
		 * 加载表情
		 */
		for (int i = 0; i < 3; i++) {
			// Loads the face sets named emoji0, emoji1 and emoji2, in that order.
			FaceConversionUtil.getInstance().loadFaces(this, "emoji" + i);
		}

		/**
		 * 清除过期语音缓存
		 */
		if (MediaCache.isCacheStale()) {
			// MediaCache is instantiated here only when isCacheStale reports true.
			MediaCache.getInstance(getApplicationContext());
		}
		
		// Installed last; it becomes the handler for uncaught exceptions on every thread that has
		// no handler of its own.
		Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance(this));
	}

	/**
	 * 开放平台初始化
	 */
	/* 开放平台-QQ */
	private void initTencent() {
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	}

	/* 开放平台-微信 */
	private void initWeixin() {
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
		// Registration is tried only when WeChat is installed; otherwise wxRegistered stays false.
		if (wxApi.isWXAppInstalled()) {
			wxRegistered = wxApi.registerApp("YOUR_WX_APP_ID");
			Logger.info("WeiXin", "微信注册成功: " + wxRegistered);
		}
	}

	/** 获取设备id及mac地址 */
	public static String getDeviceInfo(Context context) {
		// Builds a JSON object with mac and device_id, where device_id is the IMEI, else the MAC,
		// else the ANDROID_ID setting. Any exception, such as a SecurityException from a missing
		// permission, makes the method return null.
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String device_id = "";
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(imei)) {
				device_id = mac;
			} else {
				device_id = imei;
			}
			// Reached when both the IMEI and the MAC are empty or null.
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 高德地图位置初始化
	 */
	private void initLocation() {
		// The listener keeps this application so that it can store each fix on it and upload the
		// fix.
		locationListener = new LocationUpdateListener(this);
		locationManager = LocationManagerProxy.getInstance(this);
		locationManager.setGpsEnable(true);
		// 网络定位，最短间隔2分钟，最小距离20米
		locationManager.requestLocationData("lbs", 2 * 60 * 1000, 20, locationListener);
	}

	/**
	 * 结束位置监听
	 */
	private void stopLocation() {
		// Skipped when location was never started or has already been stopped; locationManager is
		// then set to null, so a second call does nothing.
		if (locationManager != null) {
			locationManager.removeUpdates(locationListener);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Set by the first exitApp call and cleared 2000 ms later by ExitTimerTask on the timer's own
	 * thread.
	 */
	boolean exiting = false;

	/**
	 * 退出App，如在2秒内两次调用，退出App
	 */
	public void exitApp(Activity activity) {
		// Example: a press at 0 ms arms the flag and schedules the reset for 2000 ms. A second
		// press at 1500 ms takes the else branch and exits, while one at 2500 ms arms the flag
		// again.
		if (!exiting) {
			exiting = true;
			ToastUtil.show(activity, R.string.exitTip);
			// Each arming call creates a new Timer; its task runs once, after 2000 ms.
			Timer timer = new Timer();
			timer.schedule(new ExitTimerTask(this), 2000);
		} else {
			// 停止服务
			shutdownServices(activity);
			// By this point shutdownServices has stopped the services, notifications, database and
			// location. The code then leaves for the home screen, or restarts the package below
			// API 8, and calls System.exit.
			ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
			// 低于 API 8 时使用 restartPackage，否则回到桌面
			if (Build.VERSION.SDK_INT < 8) {
				am.restartPackage(activity.getPackageName());
			} else {
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				activity.startActivity(startMain);
			}
			// Ends the process whichever branch ran above.
			System.exit(0);
		}
	}

	/**
	 * 关闭各服务
	 */
	private void shutdownServices(Activity activity) {
		// Each service is stopped only when it is reported running.
		if (NetworkUtil.isServiceRunning(getApplicationContext(), "cn.galnerel.happyhelp.service.HelperService")) {
			Intent intent = new Intent(activity, HelperService.class);
			stopService(intent);
		}
		if (NetworkUtil.isServiceRunning(getApplicationContext(), "cn.galnerel.happyhelp.service.ConnectionService")) {
			Intent intent = new Intent(activity, ConnectionService.class);
			stopService(intent);
		}
		// After the services: pending notifications are cancelled, the database is closed,
		// location updates are removed, analytics is told the process is ending and the event
		// timer is finished.
		NotificationHelper.getInstance(getApplicationContext()).cancelAll();
		FctDB.closeDB();
		stopLocation();
		MobclickAgent.onKillProcess(this);
		EventTimer.finishEvent();
	}

	/**
	 * post 上传用户位置信息
	 */
	final void uploadUserLocation(String coord) {
		// Posts the user token and the coordinate string, longitude first, e.g. "116.4,39.9",
		// using a new client per call and no progress dialog; UploadLocationHandler handles the
		// reply.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", settings.getUserToken());
		builder.addParam("lng_lat", coord);
		Logger.info("HHApplication", "上传用户位置信息：" + coord);
		client.post(this, "https://server.example/index.php?m=app&c=index&a=user_coord", builder.getParams(), new UploadLocationHandler(this, this, false));
	}

	public ExecutorService getThreadPool() {
		return threadPool;
	}

	/**
	 * 应用版本信息
	 */
	private void initAppInfo() {
		// Read once per process start; buildSign reads channel from here.
		channel = ChannelUtil.getChannel(getApplicationContext());
		appVersion = AppInfoUtil.getVersionName(getApplicationContext());
		versionCode = AppInfoUtil.getVersionCode(getApplicationContext());
	}

	/**
	 * 生成sign
	 * 
	 * @return
	 */
	public static String buildSign() {
		// Seconds since the epoch as a string; it is kept in requestTime as a side effect of
		// building the sign.
		requestTime = System.currentTimeMillis() / 1000 + "";
		StringBuilder sb = new StringBuilder();
		// Prefix, timestamp and channel are joined and passed through StringUtil2.encrypt. That
		// result plus the suffix goes through encrypt again, and only the second result is
		// returned. If initAppInfo has not run, channel is null and the text "null" is appended.
		sb.append("YOUR_SIGN_PREFIX").append(requestTime).append(channel);
		String sign = StringUtil2.encrypt(sb.toString());
		Logger.info("HHApplication", "1--加密后：" + sign);
		StringBuilder sb2 = new StringBuilder();
		sb2.append(sign).append("YOUR_SIGN_SUFFIX");
		String sign2 = StringUtil2.encrypt(sb2.toString());
		Logger.info("HHApplication", "2--加密后：" + sign2);
		return sign2;
	}

	public IWXAPI getWxApi() {
		return wxApi;
	}

	public boolean isWxRegistered() {
		return wxRegistered;
	}

	public Tencent getTencent() {
		return tencent;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getXOffset() {
		return xOffset;
	}

	public void setXOffset(float xOffset) {
		this.xOffset = xOffset;
	}

	public float getYOffset() {
		return yOffset;
	}

	public void setYOffset(float yOffset) {
		this.yOffset = yOffset;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPushToken() {
		return pushToken;
	}

	public void setPushToken(String pushToken) {
		this.pushToken = pushToken;
	}

	public String getPushAlias() {
		return pushAlias;
	}

	public void setPushAlias(String pushAlias) {
		this.pushAlias = pushAlias;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Paired with isEnabled, although the two names differ.
	 */
	public void setAppEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isLocationReady() {
		return locationReady;
	}

	public void setLocationReady(boolean locationReady) {
		this.locationReady = locationReady;
	}

	/**
	 * Returns the in-memory value stored by setUserId.
	 */
	public String getAppUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public boolean isFlagZ() {
		return flagZ;
	}

	public void setFlagZ(boolean flagZ) {
		this.flagZ = flagZ;
	}

	public boolean isNotifyEnabled() {
		return notifyEnabled;
	}

	public void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	public void setLoginState(boolean login) {
		// Unlike the other setters, this one writes to the persistent preference store.
		settings.setLogin(login);
	}
}
