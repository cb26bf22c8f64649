/*
 * Hosts three child fragments (dynamics, friend list, groups) inside R.id.hh_cycle_contentFr.
 * switchFragment swaps between them by hiding the current child and showing the chosen one, so
 * each child keeps its state. The slide button's three sections and the title's right button each
 * get a listener object that receives this fragment. When the host is shown again, tabIndex picks
 * the child to flag for a fresh first page, and a refresh runnable is posted 300 ms later. When
 * the host is hidden, only the dynamics tab resets its audio states.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.SlideBtn;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * 朋友圈碎片
 *
 */
public class FRI_CycleFragment extends HHBaseFragment {
    TitleLayout titleLayout;
	SlideBtn slideButton;
	private ImageView navBackground;
	FriendDynamicFragment dynamicFragment;
	FriendListFragment friendListFragment;
	MyGroupFragment myGroupFragment;
	private Fragment currentFragment;
	
	int currentTab = 1;
	/**
	 * Selects which child onHiddenChanged refreshes or resets: 0 for dynamics, 1 for the friend
	 * list, and any other value for groups.
	 */
	int tabIndex = 0;
	FriendCycleTab currentType = FriendCycleTab.FRI_DYNAMIC;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.hh_cycle_layout, null, false);
		return contentView;
	}

	@Override
	protected void initViews() {
		navBackground = (ImageView) getView().findViewById(R.id.navBG);
        titleLayout = (TitleLayout) getView().findViewById(R.id.titleLayout);
        slideButton = (SlideBtn) getView().findViewById(R.id.slideBtn);
	}

	@Override
	protected void initData() {
		setBackgroundRes(navBackground,R.drawable.hh_title_bg);
		dynamicFragment = new FriendDynamicFragment();
		friendListFragment = new FriendListFragment();
		myGroupFragment = new MyGroupFragment();
		// The dynamics child is shown first, matching tabIndex 0 and currentType FRI_DYNAMIC.
		switchFragment(dynamicFragment);
	}

	@Override
	protected void initListeners() {
		titleLayout.setCallback(this);
        titleLayout.setRightClickListener(new FriendCycleFabClickListener(this));
        slideButton.setLeftClickListener(new FriendCycleDynamicTabClickListener(this));
        slideButton.setMidClickListener(new FriendCycleListTabClickListener(this));
        slideButton.setRightClickListener(new FriendCycleGroupTabClickListener(this));
	}
	
	/**
	 * 切换碎片
	 */
	final void switchFragment(Fragment fragment) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Adding a fragment that is already added throws an exception. So each child is added only
		// once, and later switches only hide and show.
		if (!fragment.isAdded()) {
			transaction.add(R.id.hh_cycle_contentFr, fragment);
		}
		if (null != currentFragment) {
			transaction.hide(currentFragment);
		}
		transaction.show(fragment);
		// commitAllowingStateLoss lets the switch run even after the host's state has been saved.
		// The cost is that the change is lost if that saved state is restored.
		transaction.commitAllowingStateLoss();
		currentFragment = fragment;
	}
	
	/**
	 * 友盟统计分析自带方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FRI_CycleFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FRI_CycleFragment");
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		Logger.debug("FRI_CycleFragment", "onHiddenChanged:"+hidden);
		if(!hidden){
			switch (tabIndex) {
			case 0:
				dynamicFragment.needsRefresh = true;
				// A Handler created here binds to the calling thread's looper, so the runnable
				// runs on the main thread after the delay.
				new Handler().postDelayed(new FriendCycleDynamicRefreshRunnable(this), 300);
				break;
			case 1:
				friendListFragment.initialLoad = true;
				new Handler().postDelayed(new FriendCycleListRefreshRunnable(this), 300);
				break;
			default:
				myGroupFragment.isFirstPage = true;
				new Handler().postDelayed(new FriendCycleGroupRefreshRunnable(this), 300);
				break;
			}
		}
		if(hidden){
			switch (tabIndex) {
			case 0:
				dynamicFragment.refreshAdapter();
				break;
			case 1:
				break;
			case 2:
				break;
			}
			
		}
		
		super.onHiddenChanged(hidden);
	}
	
	
	public void refreshChildren(){
	    if(null!=dynamicFragment){
	        dynamicFragment.unregisterRefreshReceiver();
	    }
	    if(null!=friendListFragment){
	        friendListFragment.unregisterRefreshReceiver();
	    }
	    if(null!=myGroupFragment){
	        myGroupFragment.unregisterRefreshReceiver();
	    }
	}

}
