/*
 * Shows comment data as two fragment tabs, own comments and system comments, which a radio group
 * switches through a FragmentSwitcher. The labels start with zero counts and are rewritten when
 * setUseAndSysCounts and setPeopleAndEveCounts, the CommentCountListener methods, are called. The
 * intent extra commentDataRole is kept in the static commentRole and picks the title.
 */
package cn.galnerel.happyhelp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.fragment.CommentCountListener;
import cn.galnerel.happyhelp.fragment.CommentDataOneselfFragment;
import cn.galnerel.happyhelp.fragment.CommentDataSystemFragment;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.FragmentSwitcher;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.umeng.analytics.MobclickAgent;

/**
 * 助人点评
 */
public class CommentDataActivity extends HHBaseActivity implements CommentCountListener{
	
	private RelativeLayout rootLayout;
	private ImageView navBg;
	private  TitleLayout titleLayout;
	private RadioGroup commentRadioGroup;
	private RadioButton selfCommentRadio;
	private RadioButton sysCommentRadio;
	private TextView eventText;
	
	FragmentSwitcher fragmentSwitcher;
	
	/**
	 * Public static, so it keeps the role from the latest screen opened; it is null when the extra
	 * is absent.
	 */
	public static String commentRole = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.hh_comment_data_layout);
		super.onCreate(savedInstanceState);
	}
 
	@Override
	protected void initViews() {
		rootLayout = (RelativeLayout)findViewById(R.id.commentDataRootView);
		navBg = (ImageView) findViewById(R.id.navBG);
		titleLayout=(TitleLayout) findViewById(R.id.title_layout);
		commentRole = getIntent().getStringExtra("commentDataRole");
		// Comparing from the string literal means a null role matches neither branch, and no title
		// is set here.
		if("personalInfo".equals(commentRole)){
			//进入他人个人资料页面时，改变标题文字
			titleLayout.setTitleRes(R.string.hh_comment_data_tielt_name_other);
		}
		else if("personalCenter".equals(commentRole)){
			titleLayout.setTitleRes(R.string.hh_comment_data_title_name);
		}
		commentRadioGroup = (RadioGroup) findViewById(R.id.hh_commentData_rg);
		selfCommentRadio = (RadioButton) findViewById(R.id.hh_commentData_selfCommentRb);
		sysCommentRadio = (RadioButton) findViewById(R.id.hh_commentData_sysCommentRb);
		eventText = (TextView) findViewById(R.id.hh_comment_data_eventTv);
		
		// Placeholder texts shown until the count callbacks arrive.
		sysCommentRadio.setText("系统好评(0)");
		selfCommentRadio.setText("亲自好评(0)");
		eventText.setText("与0人产生0次事件");
	}
 
	@Override
	protected void initData() {
		watchKeyboard(rootLayout);
		setBackgroundRes(navBg, R.drawable.hh_title_bg);
		
		fragmentSwitcher = new FragmentSwitcher(this, R.id.hh_comment_data_fl);
		fragmentSwitcher.addTab("commentDataOneself", CommentDataOneselfFragment.class, null);
		fragmentSwitcher.addTab("commentDataSystem", CommentDataSystemFragment.class, null);
		// The own-comments tab is shown first, and its analytics event and timer are started to
		// match it.
		fragmentSwitcher.showTab("commentDataOneself");
		
		//友盟统计
		MobclickAgent.onEvent(context, "A_COMMENT_ONESELF");
		EventTimer.startEvent(context, "A_COMMENT_ONESELF");	
	}
 
	@Override
	protected void initListeners() {
		titleLayout.setLeftClickListener(new CommentDataBackListener(this));
		commentRadioGroup.setOnCheckedChangeListener(new CommentDataCheckListener(this));
	}
	
	@Override
	public void onClick(View v) {
		
	}
	

	/**
    * 设置各种评论数量
    */
	@Override
	public void setUseAndSysCounts(String userCount, String sysCount) {
		// Example: a userCount of "3" and a sysCount of "5" give 系统好评(5) and 亲自好评(3); the values
		// are inserted as given, without parsing.
		sysCommentRadio.setText("系统好评("+sysCount+")");
		selfCommentRadio.setText("亲自好评("+userCount+")");
	}

	/**
    * 更新事件数量
    */
	@Override
	public void setPeopleAndEveCounts(String peopleCount, String eventCount) {
		// Example: a peopleCount of "2" and an eventCount of "4" give 与2人产生4次事件.
		eventText.setText("与"+peopleCount+"人产生"+eventCount+"次事件");
	}

	@Override
	protected void onDestroy() {
		recycleView(rootLayout);
		super.onDestroy();
	}
	
}
