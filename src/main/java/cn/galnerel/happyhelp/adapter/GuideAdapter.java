/*
 * Serves the given guide fragments to a view pager, one page per list entry.
 */
package cn.galnerel.happyhelp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class GuideAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments;

	public GuideAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// The count is fixed at three, so the list needs at least three fragments, and any beyond
		// the third are never shown.
		return 3;
	}
}
