/*
 * Shared base for the app's screens. onCreate wires the preference store, audio controller, image
 * loader, a ConcurrentHttpClient and the proximity sensor, then calls the subclass hooks
 * initViews, initData and initListeners in that order. Lifecycle overrides start or stop
 * HelperService depending on network and login state, register the sensor while resumed and switch
 * audio routing from its readings, stop audio on pause and cancel HTTP requests on stop. The
 * remaining helpers set view backgrounds and images, attach SoftKeyboardListener to a root view
 * and detach drawables from view trees.
 */
package cn.galnerel.happyhelp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.galnerel.happyhelp.net2.ConcurrentHttpClient;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.AudioController;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.util.SpUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 应用程序Activity基类，以避免重复操作
 */
public abstract class HHBaseActivity extends FragmentActivity implements SensorEventListener {
	public Context context;
	public SpUtil settings;
	// settings under the names that the screens' helpers use
	public SpUtil userSession, UserSession;
	public AudioController dataManager;
	public ImageLoader imageLoader;
	protected AsyncHttpClient httpClient;
	private AudioManager audioManager;
	private SensorManager sensorManager;
	private Sensor proximitySensor;
	/**
	 * Bitmap last loaded by showImage; the hide branch recycles it only while the ImageView still
	 * displays it.
	 */
	protected Bitmap currentBitmap = null;

	/**
	 * 重写 onCreate
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		settings = SpUtil.getInstance(context);
		userSession = UserSession = settings;
		dataManager = AudioController.getInstance(context);
		imageLoader = ImageLoader.getInstance();
		httpClient = new ConcurrentHttpClient();
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// All fields are assigned before the hooks below run, so subclasses can use them in
		// initViews, initData and initListeners. getDefaultSensor returns null on devices without
		// a proximity sensor.
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		// 初始化控件
		initViews();
		// 逻辑实现类
		initData();
		// 初始化监听器
		initListeners();
	}

	/**
	 * 重写 onResume
	 */
	@Override
	protected void onResume() {
		// 启动服务
		if (!NetworkUtil.isNetworkConnected(context) && !NetworkUtil.isServiceRunning(context, "cn.galnerel.happyhelp.service.HelperService") && settings.isLogin()) {
			// Reached only when there is no network connection, HelperService is not running and
			// the user is logged in.
			startService(new Intent(context, HelperService.class));
		}
		// 注册传感器
		registerSensor();

		MobclickAgent.onResume(context);

		// super.onResume is called last, after the service check, sensor registration and the
		// analytics call.
		super.onResume();
	}

	/**
	 * 重写 onPause
	 */
	@Override
	protected void onPause() {
		// Stops playback first, then releases the sensor so that it doesn't fire while the screen
		// is paused.
		flushData();
		unregisterSensor();
		MobclickAgent.onPause(context);
		super.onPause();
	}

	/**
	 * 重写 onStop
	 */
	@Override
	protected void onStop() {
		// HelperService is stopped only when the network is connected and the service is running.
		if (NetworkUtil.isNetworkConnected(context) && NetworkUtil
				.isServiceRunning(context, "cn.galnerel.happyhelp.service.HelperService")) {
			stopService(new Intent(context, HelperService.class));
		}
		imageLoader.clearMemoryCache(); // 删除所有图片缓存
		// Cancels every request tied to this context, interrupting any that are in flight.
		httpClient.cancelRequests(context, true);
		super.onStop();
	}

	/**
	 * 初始化控件
	 */
	protected abstract void initViews();

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	/**
	 * 为控件实例添加事件监听器
	 */
	protected abstract void initListeners();

	/**
	 * 点击事件
	 */
	protected abstract void onClick(View v);

	/**
	 * 重写 onDestroy 函数
	 */
	@Override
	protected void onDestroy() {
		// Replaces the content view with the view_null layout before super.onDestroy, then
		// requests garbage collection.
		setContentView(R.layout.view_null);
		System.gc();
		super.onDestroy();
	}

	/**
	 * 清理持久数据
	 */
	protected void flushData() {
		// Subclasses may extend this; the base class only stops audio playback.
		dataManager.stopPlaying();
	}

	/**
	 * 重写 onKeyDown
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// Current music volume; each volume key press moves it one step from this value.
		int audioMax = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:// 按下返回键，取消网络请求
				httpClient.cancelRequests(context, true); // 取消所有请求Request
				// Default key handling still runs after the requests are cancelled.
				super.onKeyDown(keyCode, event);
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:// 调节播放音量 >>
				audioMax = audioMax + 1;
				// FLAG_SHOW_UI shows the system volume panel; for example, volume 7 becomes 8.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioMax, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:// 调节播放音量 <<
				audioMax = audioMax - 1;
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioMax, AudioManager.FLAG_SHOW_UI);
				break;
		}
		// Every key returns true, so keys other than back and volume get no further handling here.
		return true;
	}

	/**
	 * 监听键盘的弹出和收起事件
	 */
	public void watchKeyboard(View root) {
		// The listener is attached only while HelperService is running, because it toggles that
		// service's root view.
		if (NetworkUtil.isServiceRunning(context, "cn.galnerel.happyhelp.service.HelperService")) {
			root.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyboardListener(this, root));
		}
	}

	/**
	 * 重写 onSensorChanged 函数，监听距离传感器
	 * 
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		try {
			float distance = event.values[0];
			float range = proximitySensor.getMaximumRange();
			// A reading equal to the sensor's maximum range selects normal mode; any other reading
			// selects the call-style mode.
			boolean isNear = (distance == range);
			if (isNear) {
				audioManager.setMode(AudioManager.MODE_NORMAL);
				Logger.info("", "开启正常音频播放模式");
			} else {
				// MODE_IN_COMMUNICATION is used above API 11, MODE_IN_CALL otherwise.
				if (Build.VERSION.SDK_INT > 11) {
					audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
				} else {
					audioManager.setMode(AudioManager.MODE_IN_CALL);
				}
				Logger.info("", "开启听筒音频播放模式");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a missing sensor or an empty values array, is logged instead
			// of being thrown.
			Logger.error("距离感应器", "onSensorChanged:" + e.getMessage());
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * 注册 - 距离传感器
	 */
	public void registerSensor() {
		// Called from onResume and paired with unregisterSensor in onPause.
		sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * 注销 - 距离传感器
	 */
	public void unregisterSensor() {
		sensorManager.unregisterListener(this);
	}

	/**
	 * 为布局元素指定背景
	 * @param view
	 * @param resId
	 */
	@SuppressWarnings("deprecation")
	public void setBackgroundRes(View view, int resId) {
		// Decodes the full resource bitmap on every call; both branches set it as the view
		// background.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
		if (view instanceof ImageView) {
			((ImageView) view).setBackgroundDrawable(drawable);
		} else {
			view.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * 为ImageView指定前景
	 * @param image
	 * @param resId
	 */
	public void setImageRes(ImageView image, int resId) {
		image.setImageDrawable(StringUtil.getDrawable(context, resId));
	}

	/**
	 * 回收资源
	 * @param view
	 */
	public void recycleView(View view) {
        // Walks the tree depth-first. It detaches background callbacks on every view and, for
        // image views that have content, clears the image and the background.
        if (view != null) {
        	if (view.getBackground() != null) {
        		view.getBackground().setCallback(null);
			}
            if (view instanceof ViewGroup ) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int i = 0; i < count; i++) {
                    recycleView(viewGroup.getChildAt(i));
                }
                // AdapterView throws UnsupportedOperationException from removeAllViews, so its
                // children are left attached.
                if (!(view instanceof AdapterView)){
                    viewGroup.removeAllViews();
                }
            } else if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                Drawable drawable = imageView.getDrawable();
                // An ImageView with no drawable keeps its background.
                if (drawable != null) {
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundDrawable(null);
                    drawable.setCallback(null);
                }
            }
        }
    }

	/**
	 * 为ImageView指定前景并显示
	 * @param image
	 * @param visible
	 * @param resId
	 */
	public void showImage(ImageView image, boolean visible, int resId) {
		// Each show loads a new bitmap and keeps it in currentBitmap for the hide branch.
		if (visible) {
			currentBitmap = StringUtil.getBitmap(context, resId);
			image.setImageBitmap(currentBitmap);
			image.setVisibility(View.VISIBLE);
		} else {
			if (currentBitmap != null && !currentBitmap.isRecycled() && image.getDrawable() instanceof BitmapDrawable
					&& ((BitmapDrawable) image.getDrawable()).getBitmap() == currentBitmap) {
				// Recycled only when the ImageView still displays currentBitmap, so a bitmap set
				// on the view elsewhere is left alone.
				currentBitmap.recycle();
			}
			image.setVisibility(View.GONE);
		}
	}
}
