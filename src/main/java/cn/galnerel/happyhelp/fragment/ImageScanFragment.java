package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import uk.co.senab.photoview.PhotoView;

/**
 * 查看大图的一页（ImageScanActivity 的 ImageScanAdapter 创建）：先显示缩略图，再加载大图。
 * 参数 "url" 大图地址（"path" 为 "Local" 时是本地文件），"picCutUrl" 缩略图地址。
 */
public class ImageScanFragment extends HHBaseFragment {

	PhotoView photoView;
	ProgressBar progressBar;
	String largeUrl;
	private String thumbUrl;
	DisplayImageOptions options;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hh_image_scan_fragment, container, false);
	}

	@Override
	protected void initViews() {
		photoView = (PhotoView) getView().findViewById(R.id.hh_scanImage_photoView);
		progressBar = (ProgressBar) getView().findViewById(R.id.hh_scanImage_progress);
	}

	@Override
	protected void initData() {
		Bundle args = getArguments();
		if (args == null || TextUtils.isEmpty(args.getString("url"))) {
			return;
		}
		largeUrl = args.getString("url");
		if ("Local".equals(args.getString("path")) && !largeUrl.contains("://")) {
			largeUrl = "file://" + largeUrl;
		}
		thumbUrl = args.getString("picCutUrl");
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		progressBar.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(thumbUrl)) {
			loadLargeImage();
		} else {
			// 缩略图加载完（或失败）后再加载大图
			imageLoader.displayImage(thumbUrl, photoView, options,
					new ScanImageLoadingListener(this, false));
		}
	}

	void loadLargeImage() {
		imageLoader.displayImage(largeUrl, photoView, options,
				new ScanImageLoadingListener(this, true));
	}

	@Override
	protected void initListeners() {
	}
}
