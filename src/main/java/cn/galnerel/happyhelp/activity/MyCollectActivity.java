/*
 * Hosts two tabs of collected items, "record" and "dynamic", inside the hh_myCollect_fr container
 * through a FragmentSwitcher. The "record" tab opens first, and its analytics event and timer
 * start with it. CollectTabListener reacts when the radio group's checked tab changes.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.fragment.CollectDynamicFragment;
import cn.galnerel.happyhelp.fragment.CollectRecordFragment;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.FragmentSwitcher;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.umeng.analytics.MobclickAgent;

/**
 *@description : 我的收藏页面
 */
public class MyCollectActivity extends HHBaseActivity {
	
	private RelativeLayout rootLayout;
	private ImageView titleBgView;
	private TitleLayout titleLayout;
	private RadioGroup tabGroup;
	/**
	 * Package-private, so the same-package tab listener constructed with this activity can reach
	 * the switcher.
	 */
	FragmentSwitcher fragmentSwitcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_mycollect_layout);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout) findViewById(R.id.mycollect_rootView);
		titleBgView = (ImageView) findViewById(R.id.navBG);
		titleLayout = (TitleLayout) findViewById(R.id.title_layout);
		tabGroup = (RadioGroup) findViewById(R.id.hh_myCollect_rg);
	}
	
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		setBackgroundRes((View) titleBgView, R.drawable.hh_title_bg);
		fragmentSwitcher = new FragmentSwitcher(this, R.id.hh_myCollect_fr);
		fragmentSwitcher.addTab("record", CollectRecordFragment.class, null);
		fragmentSwitcher.addTab("dynamic", CollectDynamicFragment.class, null);
		// The record tab opens by default, so its event is logged and its timer started here;
		// nothing in this class logs or times the dynamic tab.
		fragmentSwitcher.showTab("record");
		MobclickAgent.onEvent(context, "A_COLLECT_RECORD");
		EventTimer.startEvent(context, "A_COLLECT_RECORD");
	}
	
	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new MyCollectBackListener(this));
		tabGroup.setOnCheckedChangeListener(new CollectTabListener(this));
	}

	@Override
	public void onClick(View v) {}
	
	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		super.onDestroy();
	}

}
