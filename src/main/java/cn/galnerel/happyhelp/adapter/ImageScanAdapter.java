/*
 * Builds one ImageScanFragment per image entry for a view pager. Each fragment gets the large
 * image URL, the local path and the cut image URL as arguments. The list is kept by reference and
 * read on every call.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.fragment.ImageScanFragment;

import java.util.ArrayList;

public class ImageScanAdapter extends FragmentStatePagerAdapter {

	private ArrayList<ImageInfoBean> imageInfos;
	
	public ImageScanAdapter(FragmentManager fragmentManager, ArrayList<ImageInfoBean> imageInfos) {
		super(fragmentManager);
		this.imageInfos = imageInfos;
	}
	
	@Override
	public Fragment getItem(int position) {
		
		String largeUrl = imageInfos.get(position).getLargeUrl();
		String path = imageInfos.get(position).getPath();
		String imageUrl = imageInfos.get(position).getImageUrl();
		
		Bundle bundle = new Bundle();
		// All three arguments are set only when largeUrl is non-empty. Otherwise the fragment gets
		// an empty bundle, even if a path exists.
		if (!TextUtils.isEmpty(largeUrl)) {
			bundle.putString("url", largeUrl);
			bundle.putString("path", path);
			bundle.putString("picCutUrl", imageUrl);
		}
		ImageScanFragment fragment = new ImageScanFragment();
		fragment.setArguments(bundle);
		
		return fragment;
	}

	@Override
	public int getCount() {
		return imageInfos.size();
	}
}
