/*
 * Hosts the main screen: a left sliding menu plus five content fragments, switched by hiding and
 * showing rather than replacing, so each keeps its state. The menu drives switchTab, other callers
 * use switchTabByIndex, and onComplete closes the menu and restores swipe-open. Lifecycle
 * callbacks start the background HelperService for logged-in users, stop it when the app goes to
 * the background, and register the proximity sensor only while resumed. The sensor moves audio
 * between normal playback and earpiece mode. Creation also schedules an update check after 500 ms
 * and queries this package's size through a hidden PackageManager method.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.callback.CompleteCallback;
import cn.galnerel.happyhelp.chat.sender.NotificationHelper;
import cn.galnerel.happyhelp.fragment.FRI_CycleFragment;
import cn.galnerel.happyhelp.fragment.HH_CoinFragment;
import cn.galnerel.happyhelp.fragment.HIS_RecordFragment;
import cn.galnerel.happyhelp.fragment.HomeFragment;
import cn.galnerel.happyhelp.fragment.LeftMenuFragment;
import cn.galnerel.happyhelp.fragment.MoreFragment;
import cn.galnerel.happyhelp.service.HelperService;
import cn.galnerel.happyhelp.util.AudioController;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.util.SpUtil;

import com.fct.android.util.AppUtil;
import com.fct.android.util.Logger;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IndexActivity extends SlidingFragmentActivity implements SensorEventListener, CompleteCallback {

    private HomeFragment homeFragment;
    private HH_CoinFragment coinFragment;
    private FRI_CycleFragment cycleFragment;
    private HIS_RecordFragment recordFragment;
    private MoreFragment moreFragment;

    private AudioManager audioManager;
    protected AudioController soundHelper;

    /**
     * Fragment currently shown in the content area; showFragment hides it before showing the next
     * one.
     */
    private Fragment currentFragment;
    /**
     * Starts as HOME, matching the fragment shown by initComponents.
     */
    private IndexTab currentTab = IndexTab.HOME;

    FragmentManager fragmentManager = getSupportFragmentManager();
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * Created during construction with a reference to this activity.
     */
    Handler handler = new CacheWarningHandler(this);
    private SpUtil appConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appConfig = SpUtil.getInstance(this);
        setBehindContentView(R.layout.fr_menu_behind);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_menu_behind, new LeftMenuFragment(), "IndexActivity")
                .commit();
        SlidingMenu sm = getSlidingMenu();
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.35f);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setMode(SlidingMenu.LEFT);

        setContentView(R.layout.fr_index_content);

        initExtra();
        initComponents();
        initLater();
    }

    private void initExtra() {}

    private void initComponents() {
        soundHelper = AudioController.getInstance(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        Logger.debug("IndexActivity", "" + AppUtil.getInfo(this));

        // Delays the update check by 500 ms instead of running it during onCreate.
        new Handler().postDelayed(new CheckUpdateRunnable(this), 500);

        homeFragment = new HomeFragment();
        coinFragment = new HH_CoinFragment();
        cycleFragment = new FRI_CycleFragment();
        recordFragment = new HIS_RecordFragment();
        moreFragment = new MoreFragment();
        // All five fragments are created up front, but each is added to the container only when
        // first shown.
        showFragment(homeFragment);

        try {
            clearPackageCache(this.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLater() {}

    public final void checkUpdate() {
        // Automatic popups are turned off, so the update and dialog listeners set below handle the
        // result of the forced check.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.forceUpdate(this);
        UmengUpdateAgent.setUpdateListener(new IndexUpdateListener(this));
        UmengUpdateAgent.setDialogListener(new IndexUpdateDialogListener(this));
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // A fragment is added only once; after that it is just hidden and shown, keeping its views
        // and state.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_index_content, fragment);
        }
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        ft.show(fragment);
        // commitAllowingStateLoss lets a switch run even after state has been saved without
        // throwing, at the cost of that change possibly not being restored.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    public void switchTab(IndexTab tab) {
        switch (tab) {
            case HOME:
                // Every case toggles the menu first; the fragment changes only when a different
                // tab is picked, so choosing the current tab just toggles the menu.
                toggle();
                if (!currentTab.equals(IndexTab.HOME)) {
                    currentTab = IndexTab.HOME;
                    showFragment(homeFragment);
                }
                break;
            case HH_COIN:
                toggle();
                if (!currentTab.equals(IndexTab.HH_COIN)) {
                    currentTab = IndexTab.HH_COIN;
                    showFragment(coinFragment);
                }
                break;
            case FRI_CYCLE:
                toggle();
                if (!currentTab.equals(IndexTab.FRI_CYCLE)) {
                    currentTab = IndexTab.FRI_CYCLE;
                    showFragment(cycleFragment);
                }
                break;
            case HIS_RECORD:
                toggle();
                if (!currentTab.equals(IndexTab.HIS_RECORD)) {
                    currentTab = IndexTab.HIS_RECORD;
                    showFragment(recordFragment);
                }
                break;
            case MORE:
                toggle();
                if (!currentTab.equals(IndexTab.MORE)) {
                    currentTab = IndexTab.MORE;
                    showFragment(moreFragment);
                }
                break;
        }
    }

    public void switchTabByIndex(int index) {
        // Unlike switchTab, this does not toggle the menu. Index 1 selects the coin tab and 2 the
        // home tab; any other index does nothing.
        switch (index) {
            case 1:
                currentTab = IndexTab.HH_COIN;
                showFragment(coinFragment);
                break;
            case 2:
                currentTab = IndexTab.HOME;
                showFragment(homeFragment);
                break;
        }
    }

    public void enableMenuTouch() {
        getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    }

    @Override
    public void onComplete() {
        toggle();
        enableMenuTouch();
    }

    public void toggleMenu() {
        toggle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the shared notification counter each time this screen comes to the front.
        NotificationHelper.shownCount = 0;
        // The service is started only for a logged-in user and only when it is not already
        // running.
        if (!NetworkUtil.isServiceRunning(this, "cn.galnerel.happyhelp.service.HelperService") &&
                appConfig.isLogin()) {
            startService(new Intent(this, HelperService.class));
        }
        // When the application flags that location is ready, the more fragment is shown and then
        // home, leaving home visible. Clearing the flag makes this run once per flag set.
        if (((HHApplication) getApplicationContext()).isLocationReady()) {
            showFragment(moreFragment);
            showFragment(homeFragment);
            currentTab = IndexTab.HOME;
            ((HHApplication) getApplicationContext()).setLocationReady(false);
        }
        registerSensor();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("IndexActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("IndexActivity");

        unregisterSensor();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The service is stopped only when the whole app is in the background, not merely when
        // this activity stops.
        if (NetworkUtil.isInBackground(this) &&
                NetworkUtil.isServiceRunning(this, "cn.galnerel.happyhelp.service.HelperService")) {
            stopService(new Intent(this, HelperService.class));
        }
        stopSoundHelper();
    }

    @Override
    protected void onDestroy() {
        homeFragment.unregisterReceivers();
        cycleFragment.refreshChildren();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int volume;
        // The method returns true for every key, so all key events are consumed here, including
        // ones not listed. Back exits through the application object, and menu behaves like
        // onComplete.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                ((HHApplication) getApplication()).exitApp(this);
                break;
            case KeyEvent.KEYCODE_MENU:
                onComplete();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // The volume keys move the music stream by exactly one step and show the system
                // volume UI; for example, a level of 5 becomes 4 on volume down.
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volume--;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volume++;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            // A reading equal to the sensor's maximum range means nothing is near, so playback
            // uses the speaker. Any smaller reading, such as the phone held to an ear, routes
            // audio to the earpiece.
            if (event.values[0] == proximitySensor.getMaximumRange()) {
                // 设置为正常播放模式
                audioManager.setMode(AudioManager.MODE_NORMAL);
                Logger.info("IndexActivity", "开启正常音频播放模式");
            } else {
                // Above API level 11 the communication mode is used; older versions fall back to
                // in-call mode.
                if (Build.VERSION.SDK_INT > 11) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                } else {
                    audioManager.setMode(AudioManager.MODE_IN_CALL);
                }
                Logger.info("IndexActivity", "开启听筒音频播放模式");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("距离感应器", "onSensorChanged:" + e.getMessage());
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void registerSensor() {
        // Paired with unregisterSensor in onPause, so the sensor is listened to only while the
        // activity is resumed.
        sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(this);
    }

    /**
     * 停止语音播报
     */
    protected void stopSoundHelper() {
        soundHelper.stopPlaying();
    }

    /**
     * 通过反射查询包大小信息
     *
     * @param PackName 包名
     * @throws NoSuchMethodException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public void clearPackageCache(String PackName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // 拿到方法对象
        if (PackName != null) {
            // The reflection target is the concrete PackageManager class's own declared method;
            // the size data arrives asynchronously through CacheSizeObserver.
            PackageManager packageMag = getPackageManager();
            Method method;
            try {
                method = packageMag.getClass().getDeclaredMethod("getPackageSizeInfo", String.class, android.content.pm.IPackageStatsObserver.class);
                method.invoke(packageMag, PackName, new CacheSizeObserver(this));
            } catch (Exception e) {
                // The same message is logged whatever the exception type. Rethrowing the caught
                // Exception still compiles against the throws clause because of precise rethrow;
                // initComponents catches it.
                Logger.debug("IndexActivity", "NoSuchMethodException");
                e.printStackTrace();
                throw e;
            }
        }
    }

}
