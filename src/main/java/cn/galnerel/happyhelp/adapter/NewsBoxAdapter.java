/*
 * Shows message-box entries and drives claiming or ignoring their coin rewards. getView binds each
 * row and creates fresh listeners on every bind: expand and collapse toggles, plus agree and
 * refuse buttons that call receiveHhpb. That method posts the choice and hands the reply to
 * ReceiveResponseHandler along with the row's position and gold label. The handler then removes
 * the row, plays the coin sound through playCoinSound, or offers sharing, which ends in shareNews
 * using the shareText set by AgreeClickListener.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.bean.NewsBoxBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import com.fct.android.util.DateUtil;
import com.fct.android.util.Logger;

/**
 * 消息盒子Adapter
 */
public class NewsBoxAdapter extends ListBaseAdapter<NewsBoxBean> {

	private SoundPool soundPool;
	/**
	 * Sound IDs keyed by a small slot number, where slot 1 holds the coin sound.
	 */
	private SparseIntArray soundIds;
	/**
	 * Written by both expand listeners on each toggle. It is one flag for the whole adapter, not
	 * one per row.
	 */
	boolean expanded = false;
	
	public NewsBoxAdapter(Context context) {
		super(context);
		initSounds();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsBoxViewHolder holder;
		if (convertView == null) {
			holder = new NewsBoxViewHolder();
			convertView = View.inflate(context, R.layout.hh_news_box_list_item,
					null);
			holder.contentParent = (RelativeLayout) convertView.findViewById(R.id.hh_newsbox_contentParentRl);
			holder.avatar = (CircleAvatarView) convertView
					.findViewById(R.id.avatarIv);
			holder.content = (TextView) convertView
					.findViewById(R.id.hh_newsbox_content);
			holder.coinNum = (TextView) convertView
					.findViewById(R.id.hh_newsbox_coinNum);
			holder.coinLayout = (RelativeLayout)convertView.findViewById(R.id.hh_newsbox_getCoinLl);
			holder.agreeBtn = (Button) convertView
					.findViewById(R.id.hh_newsbox_agreeBtn);
			holder.refuseBtn = (Button) convertView
					.findViewById(R.id.hh_newsbox_refuseBtn);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.hh_newsbox_timeTv);
			holder.addGold = (TextView) convertView
					.findViewById(R.id.hh_newsbox_addGold);
			convertView.setTag(holder);
		} else {
			holder = (NewsBoxViewHolder) convertView.getTag();
		}
		// Position 0 starts expanded (100 lines, coin panel shown), and other rows start with the
		// panel hidden. CollapseLayoutListener applies the same rule again after layout.
		if(position == 0){
			//第一条默认展开
			holder.content.setMaxLines(100);
			holder.coinLayout.setVisibility(View.VISIBLE);
		}else{
			holder.coinLayout.setVisibility(View.GONE);
		}
		final NewsBoxBean newsBoxBean = this.getItem(position);// item数据
		// System messages ("1") show a fixed drawable without the ring. For all others the level
		// display is first reset with an empty circle and level 1, then set from the item's own
		// values.
		if ("1".equals(newsBoxBean.getIsSystemMsg())) {
			holder.avatar.setCircleVisible(false);
			holder.avatar.setAvatarResource(R.drawable.hh_system_head);
		} else {
			holder.avatar.showAvatarLevel(context,"",1,1);
			holder.avatar.setCircleVisible(true);
			holder.avatar.loadAvatarUrl(newsBoxBean.getHeadimg());
			holder.avatar.showAvatarLevel(context,
					newsBoxBean.getAvatar_circle(), newsBoxBean.getLevel(),newsBoxBean.getsLevel());
		}

		// 获得乐助币数量
		holder.addGold.setText("+" + newsBoxBean.getHhpb());

		// 收帮助详细
		if ("0".equals(newsBoxBean.getContent_type())) {
			// Content types "0" and "1" both turn each "##tiantianlezhu" marker into a line break,
			// e.g. "a##tiantianlezhub" shows a and b on two lines.
			String content = newsBoxBean.getContent().replace(
					"##tiantianlezhu", "\n");
			holder.content.setText(content);
		} else if ("1".equals(newsBoxBean.getContent_type())) {// 任性转让详细
			holder.content.setText(newsBoxBean.getContent().replace(
					"##tiantianlezhu", "\n"));
		}

		holder.coinNum.setText(newsBoxBean.getHhpb());
		// createtime must be a numeric string, or Long.parseLong throws NumberFormatException out
		// of getView.
		holder.timeTv.setText(DateUtil.formatTime(Long.parseLong(newsBoxBean
				.getCreatetime())));
		
		//折叠layout和  更多
		holder.content.getViewTreeObserver().addOnGlobalLayoutListener(new CollapseLayoutListener(holder, position));
		// Clicks on the whole content area and on the text itself both toggle the row, and the
		// coin panel's visibility is their shared state.
		holder.contentParent.setOnClickListener(new ExpandClickListener(this, holder));
		
		holder.content.setOnClickListener(new ExpandTextClickListener(this, holder));
		
		String hhpid = newsBoxBean.getHhpid();// 发布人hhpid
		holder.avatar.setAvatarClickAction(context, hhpid);// 添加点击头像进入个人主页

		// 设置同意按钮监听
		holder.agreeBtn.setOnClickListener(new AgreeClickListener(this, newsBoxBean, position, holder));

		// 设置拒绝按钮监听
		holder.refuseBtn.setOnClickListener(new RefuseClickListener(this, position, newsBoxBean, holder));
	
		return convertView;
	}

	/**
	 * 领取未领取奖励
	 * 
	 * @param is_ok
	 */
	final void receiveHhpb(String is_ok, String url, int position, String type,
			String news_id, TextView view) {
		// Sends the login token, message id, the agree (1) or refuse (0) choice and the message
		// type. The response handler gets the same type and choice plus the gold label, position
		// and id, so it knows which row to update.
		RequestParamsBuilder paramsBuilder = new RequestParamsBuilder();
		paramsBuilder.addParam("hhptoken", prefs.getToken());// 登录唯一标识
		paramsBuilder.addParam("mail_id", news_id);// 消息ID
		paramsBuilder.addParam("is_ok", is_ok);// 是否同意领取奖励
		paramsBuilder.addParam("type", type);
		// 只记录地址，不记录含登录标识的参数
		Logger.info("NewsBoxListAdapter", url);
		BaseResponseHandler receiveResponse = new ReceiveResponseHandler(this, context,
				true, type, is_ok, view, position, news_id);
		// The handler is built with showLoading true, and the outcome arrives in its success or
		// failure callback.
		httpClient.post(context, url, paramsBuilder.getParams(), receiveResponse);
	}

	/**
	 * 分享消息
	 * 
	 * @param newsId
	 */
	void shareNews(String newsId) {
		((HHApplication) context.getApplicationContext())
				.setPushToken("NewsBoxFragment");
		((HHApplication) context.getApplicationContext()).setUserId("4");
		((HHApplication) context.getApplicationContext()).setUserToken(newsId);
		// The application fields above are set before the bean is built. The bean carries the
		// message id as dynamic id, fixed invitation text, and shareText for the Sina, WeChat and
		// QQ texts.
		ShareContentBean shareContentBean = new ShareContentBean();
		shareContentBean.setShowCollect(false);// 不显示收藏
		shareContentBean.setTitleName("分享");
		shareContentBean.setIsBgMore("0");
		shareContentBean.setDynamicID(newsId);// 动态ID
		shareContentBean
				.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://m.mutualaid.example/");
		
		// shareText is null until an agree click on a type "5" message sets it, and afterwards it
		// holds the last value set.
		shareContentBean.setContentSina(shareText);
		shareContentBean.setContentWeixin(shareText);
		shareContentBean.setContentQq(shareText);
		shareContentBean.setImgUrl("");// 分享图片地址
		Intent intent = new Intent(context, ShareActivity.class);// 直接跳转到分享页面
		intent.putExtra("SHARE_CONTENT", shareContentBean);// 向分享界面传值
		context.startActivity(intent);

	}
	/**
	 * Share sentence written by AgreeClickListener and read by shareNews, one value for all rows.
	 */
	String shareText;
	private void initSounds() {
		// At most two streams play at once on the music stream. The coin sound is loaded
		// asynchronously into slot 1.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		soundIds.put(1, soundPool.load(context, R.raw.coin_voice, 1));
	}

	/**
	 * Plays the sound in the given slot at the application's getScale volume on both channels,
	 * with priority 1 and normal rate, where loop 0 plays it once. An unknown slot yields ID 0
	 * from SparseIntArray, and any exception is only logged.
	 */
	final void playCoinSound(int position, int loop) {
		try {
			soundPool.play(soundIds.get(position),
					((HHApplication) context.getApplicationContext()).getScale(),
					((HHApplication) context.getApplicationContext()).getScale(), 1, loop, 1f);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("NewsBoxListAdapter", "播放音效" + e.getMessage());
		}
	}
}
