/*
 * Builds the side navigation menu: it inflates a fixed layout, looks up five menu rows and their
 * icons, sets each row's icon and background in code, and gives each row its own click listener.
 * Each listener is given this fragment, so it can reach the fragment's fields and its host.
 * initViews fills the row fields, so initData and initListeners only work after it has run. Page
 * visits are reported to Umeng analytics between onResume and onPause.
 */
package cn.galnerel.happyhelp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseFragment;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.IndexActivity;

import com.umeng.analytics.MobclickAgent;

//左侧导航菜单
public class LeftMenuFragment extends HHBaseFragment {

	private RelativeLayout bgLayout;

	private RelativeLayout homeLayout;
	private ImageView homeIcon;

	private RelativeLayout cycleLayout;
	private ImageView cycleIcon;

	private RelativeLayout coinLayout;
	private ImageView coinIcon;

	private RelativeLayout recordLayout;
	private ImageView recordIcon;

	private RelativeLayout moreLayout;
	private ImageView moreIcon;
	
	/**
	 * Set only when the host activity is an IndexActivity. Under any other host it stays null, so
	 * any code that reaches the host through this field needs an IndexActivity host.
	 */
	IndexActivity indexActivity;

	@Override
	public void onAttach(Activity activity) {
		if (activity instanceof IndexActivity) {
			try {
				indexActivity = (IndexActivity) activity;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing null as the parent means the layout_ attributes on the XML root element are not
		// applied to the returned view.
		return inflater.inflate(R.layout.fr_left_menu, null, false);
	}

	@Override
	protected void initViews() {
		bgLayout = (RelativeLayout) getView().findViewById(R.id.bgRl);
		homeLayout = (RelativeLayout) getView().findViewById(R.id.hh_homeRl);
		homeIcon = (ImageView) getView().findViewById(R.id.hh_home_iv);
		cycleLayout = (RelativeLayout) getView().findViewById(R.id.hh_cycleRl);
		cycleIcon = (ImageView) getView().findViewById(R.id.hh_cycleIconIv);
		coinLayout = (RelativeLayout) getView().findViewById(R.id.hh_coinRl);
		coinIcon = (ImageView) getView().findViewById(R.id.hh_coinIconIv);
		recordLayout = (RelativeLayout) getView()
				.findViewById(R.id.hh_recordRl);
		recordIcon = (ImageView) getView().findViewById(R.id.hh_recordIconIv);
		moreLayout = (RelativeLayout) getView().findViewById(R.id.hh_moreRl);
		moreIcon = (ImageView) getView().findViewById(R.id.hh_moreIconIv);
	}

	@Override
	protected void initData() {
		setBackgroundRes(bgLayout, R.drawable.hh_sale_bg);
		setImageRes(homeIcon, R.drawable.hh_small_home_icon);
		setImageRes(cycleIcon, R.drawable.hh_cycle_icon);
		setImageRes(coinIcon, R.drawable.hh_menu_coin_icon);
		setImageRes(recordIcon, R.drawable.hh_history_icon);
		setImageRes(moreIcon, R.drawable.hh_setting_icon);
		// The home row uses its own selector drawable. The other four rows share one selector, so
		// changing that selector changes all four rows.
		homeLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hh_left_menu_home_seletor));
		cycleLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hh_left_menu_btn_seletor));
		coinLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hh_left_menu_btn_seletor));
		recordLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hh_left_menu_btn_seletor));
		moreLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.hh_left_menu_btn_seletor));
	}

	@Override
	protected void initListeners() {
		// Each listener receives this fragment. These calls need the row fields that initViews
		// fills, or they throw a NullPointerException.
		homeLayout.setOnClickListener(new HomeMenuClickListener(this));
		cycleLayout.setOnClickListener(new FriendCircleClickListener(this));
		coinLayout.setOnClickListener(new MenuCoinClickListener(this));
		recordLayout.setOnClickListener(new HistoryRecordClickListener(this));
		moreLayout.setOnClickListener(new MoreMenuClickListener(this));
	}
	
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause, or Umeng cannot pair
		// the start and end of the visit.
		MobclickAgent.onPageStart("LeftMenuFragment");
    }
    
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LeftMenuFragment");
    }
}
