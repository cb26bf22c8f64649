/*
 * Base for the app's fragments. onCreate sets the context, preferences, audio controller, image
 * loader and an HTTP client, and onActivityCreated then calls initViews, initData and
 * initListeners in that order. When the host is an IndexActivity, it is kept as a
 * CompleteCallback, which the title bar's left click notifies. Stopping halts audio and clears the
 * image memory cache, and hiding also clears the cache; the image helpers mirror those in
 * HHBaseActivity.
 */
package cn.galnerel.happyhelp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import cn.galnerel.happyhelp.activity.IndexActivity;
import cn.galnerel.happyhelp.callback.CompleteCallback;
import cn.galnerel.happyhelp.net2.ConcurrentHttpClient;
import cn.galnerel.happyhelp.util.AudioController;
import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.view.TitleClickListener;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fct.android.util.StringUtil;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 应用程序Fragment基类，以避免重复操作
 */
public abstract class HHBaseFragment extends Fragment implements TitleClickListener {
	protected ImageLoader imageLoader;
	protected AsyncHttpClient httpClient;
	protected CompleteCallback callback;
	public Context context;
	public SpUtil settings;
	public AudioController dataManager;
	protected Bitmap currentBitmap = null;

	@Override
	public void onAttach(Activity activity) {
		// callback is set only for an IndexActivity host and stays null for any other host; a
		// failed cast is printed and ignored.
		if (activity instanceof IndexActivity) {
			try {
				callback = (CompleteCallback) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onAttach(activity);
	}

	/**
	 * 重写 onCreate
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is non-null here because onAttach has already run.
		context = getActivity();
		settings = SpUtil.getInstance(context);
		dataManager = AudioController.getInstance(context);
		imageLoader = ImageLoader.getInstance();
		httpClient = new ConcurrentHttpClient();
	}

	/**
	 * 重写 onActivityCreated
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The hooks run here, not in onCreate, after the host activity has finished its own
		// onCreate.
		super.onActivityCreated(savedInstanceState);
		// 初始化View
		initViews();
		// 初始化数据
		initData();
		// 设置监听
		initListeners();
	}

	@Override
	public void onLeftClick() {
		// Depends on callback having been set in onAttach.
		callback.onComplete();
	}

	@Override
	public void onRightClick() {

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
	 * 重写 onStop
	 */
	@Override
	public void onStop() {
		dataManager.stopPlaying();
		imageLoader.clearMemoryCache(); // 删除所有图片缓存
		super.onStop();
	}

	/**
	 * onHiddenChanged
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			// Only hiding clears the cache; showing the fragment again leaves images to reload.
			imageLoader.clearMemoryCache(); // 删除所有图片缓存
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * 为布局元素指定背景
	 * @param view
	 * @param resId
	 */
	@SuppressWarnings("deprecation")
	public void setBackgroundRes(View view, int resId) {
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
	 * 为ImageView指定前景并显示
	 * @param image
	 * @param visible
	 * @param resId
	 */
	public void showImage(ImageView image, boolean visible, int resId) {
		if (visible) {
			currentBitmap = StringUtil.getBitmap(context, resId);
			image.setImageBitmap(currentBitmap);
			image.setVisibility(View.VISIBLE);
		} else {
			// Recycles the last loaded bitmap whenever it is not yet recycled, whatever the
			// ImageView currently shows.
			if (currentBitmap != null && !currentBitmap.isRecycled()) {
				currentBitmap.recycle();
			}
			image.setVisibility(View.GONE);
		}
	}
}
