/*
 * List adapter for a feed of posts (CommonInfoBean items). getView fills a recycled row with
 * avatar, name, time, text, counts, an optional voice clip and up to three image thumbnails, and
 * attaches a listener object to each clickable area. Those listeners call back into this class:
 * showDeleteDialog and showReportDialog ask for confirmation, requestDynamicAction posts delete,
 * praise or report requests, and DynamicActionCallback then updates the items and refreshes. Voice
 * rows share audioStatusMap, so play state is looked up per clip rather than per row. The
 * SoundPool built in the constructor plays the praise sound.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonInfoBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.DateUtil;
import com.fct.android.util.FileUtil;
import com.fct.android.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FriDynamicAdapter extends ListBaseAdapter<CommonInfoBean>{

	private final String TAG = "FriDynamicAdapter";
	/**
	 * Created once in initSounds with room for two streams; playSound reads from it.
	 */
	private SoundPool soundPool;
	/**
	 * Maps this adapter's own sound number to the id returned by SoundPool.load; only number 1,
	 * the coin sound, is registered.
	 */
	private SparseIntArray soundIds;
	/**
	 * Play state keyed by voice source string, which is a local cache path or a remote URL.
	 * setupVoice hands this map to each RecordView it binds, so state follows the clip rather than
	 * the recycled row.
	 */
	private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();

	/**
	 * Sounds are loaded here so the pool exists before any praise reply calls playSound.
	 */
	public FriDynamicAdapter(Context context) {
		super(context);
		initSounds();
	}
	
	/**
	 * Returns the live map, not a copy, so a caller's changes affect what rows display.
	 */
	public Map<String, AudioStatus> getAudioStatusMap(){
		return audioStatusMap;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final HelperEventViewHolder holder;
		if (view == null) {
			holder = new HelperEventViewHolder();
			view = View.inflate(context, R.layout.hh_fridynamic_item, null);
			holder.avatar = (CircleAvatarView) view.findViewById(R.id.avatarIv);
			holder.titleView = (TextView) view
					.findViewById(R.id.hh_friDynamic_nickName);
			holder.timeView = (TextView) view
					.findViewById(R.id.hh_friDynamic_time);
			holder.contentView = (TextView) view
					.findViewById(R.id.hh_friDynamic_content);

			// 音频
			holder.recordView = (RecordView) view
					.findViewById(R.id.recordView);
			holder.voiceLayout = (RelativeLayout) view
					.findViewById(R.id.hh_friDynamic_imageRl);
			holder.imageLayout = (LinearLayout) view
					.findViewById(R.id.hh_friDynamic_imageLl);
			holder.moreImageView = (ImageView) view
					.findViewById(R.id.hh_friDynamic_moreIv);

			holder.lineLayout = (RelativeLayout) view
					.findViewById(R.id.hh_friDynamic_fromBtn);

			holder.buttonLayout = (LinearLayout) view
					.findViewById(R.id.hh_friDynamic_shareBtn);
			holder.stateView = (TextView) view
					.findViewById(R.id.hh_friDynamic_shareNum);

			holder.footerLayout = (LinearLayout) view
					.findViewById(R.id.hh_friDynamic_commentBtn);
			holder.residueTimeView = (TextView) view
					.findViewById(R.id.hh_friDynamic_commentNum);
			holder.extraLayout = (LinearLayout) view
					.findViewById(R.id.hh_friDynamic_praiseBtn);
			holder.newMsgImageView = (ImageView) view
					.findViewById(R.id.hh_friDynamic_praisedIv);
			holder.nameView = (TextView) view
					.findViewById(R.id.hh_friDynamic_praiseNum);
			holder.subtitleView = (TextView) view
					.findViewById(R.id.hh_friDynamic_reportTv);

			view.setTag(holder);
		} else {
			holder = (HelperEventViewHolder) view.getTag();
		}

		final CommonInfoBean commonInfo = getItem(position);

		// 头像
		holder.avatar.loadAvatarUrl(commonInfo.getHeadimg());
		holder.avatar.showAvatarLevel(context, commonInfo.getAvatar_circle(),
				commonInfo.getLevel(), commonInfo.getSlevel());
		// 昵称
		holder.titleView.setText(commonInfo.getUsername());

		// 时间
		String createTime = commonInfo.getCreatetime();
		// createtime is parsed as a long; a non-numeric value throws. An empty value skips
		// setText, so a recycled row keeps its old time text.
		if (!TextUtils.isEmpty(createTime)) {
			holder.timeView.setText(DateUtil.formatTime(Long.parseLong(createTime)));
		}

		// 内容
		String content = commonInfo.getContent();
		if (TextUtils.isEmpty(content)) {
			holder.contentView.setVisibility(View.GONE);
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(content);
		}

		// 分享的条数
		holder.stateView.setText(commonInfo.getShare());

		// 评论的条数
		holder.residueTimeView.setText(commonInfo.getComments_count());

		// 赞
		holder.nameView.setText(commonInfo.getGood());

		// 举报或者删除
		if(commonInfo.getIsself()==1){
			// Own posts (isself 1) get the delete label. Other posts show the report label only
			// while isreport is "0"; once reported, the label becomes INVISIBLE and keeps its
			// space.
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setText("删除");
		}else{
			String isreport = commonInfo.getIsreport();
			if(!TextUtils.isEmpty(isreport)&&isreport.equals("0")){
				holder.subtitleView.setVisibility(View.VISIBLE);
				holder.subtitleView.setText("举报");
			}else{
				holder.subtitleView.setVisibility(View.INVISIBLE);
			}
		}
		
		String shareHhpId = commonInfo.getSharehhpid();
		// The share-from row shows only for a real sharehhpid. Empty or "0" makes it INVISIBLE,
		// which keeps its space in the layout.
		if (TextUtils.isEmpty(shareHhpId) || shareHhpId.equals("0")) {
			holder.lineLayout.setVisibility(View.INVISIBLE);
		} else {
			holder.lineLayout.setVisibility(View.VISIBLE);
		}

		// 音频
		if (!TextUtils.isEmpty(commonInfo.getVoiceUrl())) {
			// The last path segment is the cache file name, e.g. ".../voice/abc.amr" gives
			// "abc.amr". If that file exists under MediaCache.recordCacheDir, the local copy is
			// bound; otherwise the remote URL is.
			String url = commonInfo.getVoiceUrl();
			String[] parts = url.split("/");
			String fileName = parts[parts.length - 1];
			// Each bind installs a callback that refreshes the whole list when the RecordView
			// calls onComplete.
			holder.recordView
					.setActionCallback(new VoiceRefreshListener(this));
			if (FileUtil.isFileExist(MediaCache.recordCacheDir + fileName)) {
				setupVoice(MediaCache.recordCacheDir + fileName,
						holder.recordView, commonInfo.getVoiceId(),
						commonInfo.getDuration(), commonInfo.getHhpid(),
						commonInfo.getLevel());
			} else {
				setupVoice(commonInfo.getVoiceUrl(), holder.recordView,
						commonInfo.getVoiceId(), commonInfo.getDuration(),
						commonInfo.getHhpid(), commonInfo.getLevel());
			}
		} else {
			holder.recordView.setVisibility(View.GONE);
		}

		// 图片
		holder.voiceLayout.setVisibility(View.VISIBLE);
		// Clears thumbnails left by the previous post bound to this row before new ones are added.
		holder.imageLayout.removeAllViews();
		final ArrayList<ImageInfoBean> images = commonInfo.getPictures();
		if (images != null && !images.isEmpty()) {
			holder.voiceLayout.setVisibility(View.VISIBLE);
			// One params object is shared by all thumbnails: a square of itemHeight by itemHeight
			// with itemSpacing to the right. Both sizes are inherited fields.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemHeight, itemHeight);
			layoutParams.setMargins(0, 0, itemSpacing, 0);
			for (int i = 0, size = images.size(); i < size; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(layoutParams);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The tag holds the thumbnail's index, which ImageClickListener2 reads as the
				// picture to open first.
				imageView.setTag(i);
				imageLoader.displayImage(images.get(i).getImageUrl(),
						new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView));
				holder.imageLayout.addView(imageView);
				imageView.setOnClickListener(new ImageClickListener2(this,images));
				// Stops after index 2, so at most three thumbnails are shown; e.g. five pictures
				// give three views plus the more indicator. The click listener still receives the
				// full list.
				if (i == 2) {
					break;
				}
			}

			if (images.size() > 3) {
				holder.moreImageView.setVisibility(View.VISIBLE);
			} else {
				holder.moreImageView.setVisibility(View.GONE);
			}
		}else{
			holder.voiceLayout.setVisibility(View.GONE);
		}

		String itemHhpId = commonInfo.getHhpid();
		// 头像点击
		holder.avatar.setAvatarClickAction(context, itemHhpId);
		holder.lineLayout.setOnClickListener(new AvatarClickListener2(this,commonInfo));
		// 分享
		holder.buttonLayout.setOnClickListener(new ShareClickListener2(this,commonInfo));
		// 评论
		holder.footerLayout.setOnClickListener(new CommentClickListener3(this,commonInfo));

		// 赞
		if ("1".equals(getItem(position).getIs_good())) {
			holder.newMsgImageView.setImageResource(R.drawable.hh_praise_btn_s);
		} else {
			holder.newMsgImageView
					.setImageResource(R.drawable.hh_praise_btn_seletor);
		}

		// Each listener captures the position of this bind; DynamicActionCallback later uses it to
		// index the items.
		holder.extraLayout.setOnClickListener(new PraiseClickListener2(this,commonInfo,position));
		
		holder.subtitleView.setOnClickListener(new ReportClickListener2(this,commonInfo,position));

		return view;
	}
	
	/**
	 * Two-button confirmation dialog: the left button only dismisses it, and the right one
	 * dismisses it and sends action 1. Listeners are attached after show(), the same as in
	 * showReportDialog.
	 */
	void showDeleteDialog(final CommonInfoBean data, final int position) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(R.string.confirmDelete);
		dialog.setSingleButton(false);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.show();
		dialog.setLeftButtonListener(new DialogDismissListener2(this,dialog));
		dialog.setRightButtonListener(new DeleteConfirmListener(this,dialog,data,position));
	}
	
	/**
	 * Same dialog as showDeleteDialog but with the report message; confirming sends action 3.
	 */
	final void showReportDialog(final CommonInfoBean data, final int position) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(R.string.confirmReport);
		dialog.setSingleButton(false);
		dialog.setLeftButtonText(R.string.hh_cancel);
		dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
		dialog.setRightButtonText(R.string.hh_ok);
		dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
		dialog.show();
		dialog.setLeftButtonListener(new DialogCancelListener(this,dialog));
		dialog.setRightButtonListener(new ReportConfirmListener(this,dialog,data,position));
	}
	
	/**
	 * Builds a POST for the given action with the user's token from prefs and hands the reply to a
	 * DynamicActionCallback that carries actionType and position. Delete and praise send the post
	 * id as dynamic_id, and report sends it as room_id with type "1". An actionType outside 1 to 3
	 * leaves the URL empty and still posts.
	 */
	final void requestDynamicAction(final CommonInfoBean data, final int position,
			final int actionType) {
		final RequestParamsBuilder requestParams = new RequestParamsBuilder();
		requestParams.addParam("hhptoken",prefs.getHhpToken());
		String url = "";
		switch (actionType) {
		case 1:
			requestParams.addParam("dynamic_id",data.getId());
			url = "http://api.example/index.php?m=app&c=user_dynamic&a=del_dynamic";
			break;
		case 2:
			requestParams.addParam("dynamic_id",data.getId());
			url = "http://api.example/index.php?m=app&c=user_dynamic&a=add_good";
			break;
		case 3:
			url = "http://api.example/index.php?m=app&c=user_opinion&a=report";
			requestParams.addParam("room_id",data.getId());
			requestParams.addParam("type", "1");
			break;
		default:
			break;
		}
		Logger.info(TAG, url);
		// Passes true as DynamicActionCallback's progress argument, which is forwarded to
		// BaseResponseHandler.
		httpClient.post(context, url, requestParams.getParams(), new DynamicActionCallback(this,context, true, actionType, position));
	}

	private void initSounds() {
		// Allows at most two simultaneous streams on the music stream type; 0 is the
		// source-quality argument.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		soundIds = new SparseIntArray();
		// SoundPool.load returns an id at once while decoding continues in the background, so a
		// play call made before loading finishes may produce no sound.
		soundIds.put(1, soundPool.load(context, R.raw.coin_voice, 1));
	}

	/**
	 * Plays the sound registered under the given number, using HHApplication's scale as both left
	 * and right volume, priority 1 and normal rate. number is SoundPool's loop count: 0 plays once
	 * and -1 loops until stopped. Exceptions, e.g. a ClassCastException when the application is
	 * not HHApplication, are logged rather than thrown.
	 */
	void playSound(int sound, int number) {
		try {
			soundPool.play(
					soundIds.get(sound),
					((HHApplication) context.getApplicationContext())
							.getScale(),
					((HHApplication) context.getApplicationContext())
							.getScale(), 1, number, 1.0f);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(TAG, "播放音效" + e.getMessage());
		}
	}

	/**
	 * Binds one clip to a RecordView, using urlStr as the key in audioStatusMap. The same clip
	 * reached through its cache path and through its remote URL therefore has two separate
	 * entries. A clip seen for the first time starts as NOT_PLAY, while an existing entry is kept
	 * as it is. timeString must be an integer string, because it is parsed for adjustLength.
	 */
	private void setupVoice(String urlStr, RecordView recordView, String idStr,
			String timeString, String hhpid, int level) {
		recordView.setAudioStatusMap(this.audioStatusMap);
		if (audioStatusMap != null) {
			if (!audioStatusMap.containsKey(urlStr)) {
				AudioStatus status = AudioStatus.NOT_PLAY;
				audioStatusMap.put(urlStr, status);
			}
		}
		recordView.setAudioStatus(audioStatusMap.get(urlStr));
		recordView.setVoiceData(idStr, urlStr, null, null, null);
		recordView.setPlayData(urlStr, timeString, hhpid);
		recordView.setVisibility(View.VISIBLE);
		recordView.setLevel(level);
		recordView.setDuration(timeString);
		recordView.adjustLength(context, Integer.parseInt(timeString), false);
	}

}
