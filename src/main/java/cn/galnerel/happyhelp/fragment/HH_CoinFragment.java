/*
 * Hosts a coin screen whose radio tab group switches a child area between a detail fragment and a
 * rule fragment. initData sets the background, creates both children and shows the detail one.
 * switchFragment adds a child on first use and hides whichever child was shown. Each time the
 * screen is shown again while the tab index is 0, the detail child is flagged for a first load and
 * CoinLoadRunnable is posted 300 ms later.
 */
package cn.galnerel.happyhelp.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class HH_CoinFragment extends HHBaseFragment{

    private RelativeLayout rootLayout;
    private TitleLayout titleLayout;
    private RadioGroup tabGroup;
    
    CoinDetailFragment detailFragment;
    CoinRuleFragment ruleFragment;
    private Fragment currentFragment;
    
    /**
     * onHiddenChanged reloads only while this is 0. Nothing in this class changes it.
     */
    int currentTabIndex = 0;
    CoinTab currentTab = CoinTab.COIN_DETAIL;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// With a null root, the layout's own root layout_* attributes are not resolved against a
	// parent.
	return inflater.inflate(R.layout.hh_coin_layout, null, false);
    }

    @Override
    protected void initViews(){
	rootLayout = (RelativeLayout) getView().findViewById(R.id.coinRootView);
	titleLayout = (TitleLayout) getView().findViewById(R.id.titleLayout);
	tabGroup = (RadioGroup) getView().findViewById(R.id.hh_coin_rg);
    }
    
    @Override
    protected void initData(){
	setBackgroundRes(rootLayout, R.drawable.hh_sale_bg);

	detailFragment = new CoinDetailFragment();
	ruleFragment = new CoinRuleFragment();

	switchFragment(detailFragment);
    }
    
    @Override
    protected void initListeners(){
	titleLayout.setCallback(this);
	tabGroup.setOnCheckedChangeListener(new CoinTabCheckedListener(this));
    }
    
    final void switchFragment(Fragment fragment){
	 FragmentTransaction ft = getChildFragmentManager().beginTransaction();
	 // Each child is added only once, so the container keeps one instance of it; later switches
	 // just hide and show it.
	 if(!fragment.isAdded())
	     ft.add(R.id.hh_coin_contentFr, fragment);
	 if(currentFragment != null)
		ft.hide(currentFragment);
	 ft.show(fragment);
	 // commitAllowingStateLoss does not throw if the state has already been saved, but the switch
	 // can then be lost on restore.
	 ft.commitAllowingStateLoss();
	 currentFragment = fragment;
    }
    
    @Override
    public void onResume() {
	super.onResume();
	MobclickAgent.onPageStart("HH_CoinFragment");
    }
    
    @Override
    public void onPause() {
	super.onPause();	
	MobclickAgent.onPageEnd("HH_CoinFragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
	Logger.d("HH_CoinFragment", "onHiddenChanged:"+hidden);
	// The flag is set on the detail child before the delayed runnable runs.
	if(!hidden&& currentTabIndex == 0){
	    detailFragment.firstLoad = true;
	    new Handler().postDelayed(new CoinLoadRunnable(this), 300);
	}	
	super.onHiddenChanged(hidden);
    }
}
