/*
 * Binds event overview rows (CommonRoomBean) to a single layout. Each row shows: avatar and level;
 * title and content, hidden when empty; a set of buttons chosen by state; an optional voice record
 * view; up to three picture thumbnails; the creation time; a closing-notice line; and a
 * new-message marker. Voice playback status is kept in audioStatuses, keyed by the URL actually
 * bound, which is either the remote URL or the cached local file. The map is shared with each
 * RecordView. selectedIds, set from outside, decides which rows show the marker. Record views and
 * thumbnails call back into the adapter to refresh the list or open the image viewer.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonRoomBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.DateUtil;
import com.fct.android.util.FilesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 事件总览界面的事件展示适配器
 */
public class SosPandectAdapter extends ListBaseAdapter<CommonRoomBean> {
	/**
	 * Shared with each bound RecordView, with one entry per voice URL created as NOT_PLAY on first
	 * bind. Once a voice file is cached locally, it gets a new entry under its file path.
	 */
	private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();
	/**
	 * Semicolon-separated ids whose rows show the new-message tag. The test in getView needs a
	 * trailing semicolon, e.g. "12;34;" matches id 34 but "12;34" does not.
	 */
	private String selectedIds;

	public SosPandectAdapter(Context context) {
		super(context);
	}

	public void setSelectedIds(String selectedIds) {
		this.selectedIds = selectedIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SosItemHolder sosHolder;
		// New row: inflate once and cache every child in a SosItemHolder; recycled rows reuse it.
		if (convertView == null) {
			sosHolder = new SosItemHolder();
			convertView = View.inflate(context, R.layout.hh_sos_pandect_item,
					null);
			sosHolder.avatar = (CircleAvatarView) convertView
					.findViewById(R.id.hh_helper_event_pandect_item_avatar);
			sosHolder.titleView = (TextView) convertView
					.findViewById(R.id.hh_sos_pandect_item_titleTv);
			sosHolder.contentView = (TextView) convertView
					.findViewById(R.id.hh_sos_pandect_item_contentTv);
			sosHolder.rightButton = (Button) convertView
					.findViewById(R.id.hh_sos_pandect_item_rightBtn);
			sosHolder.reportButton = (Button) convertView
					.findViewById(R.id.hh_sos_pandect_item_report);
			sosHolder.rightGoldLayout = (LinearLayout) convertView
					.findViewById(R.id.hh_sos_pandect_item_right_gold);
			sosHolder.imageContainer = (RelativeLayout) convertView
					.findViewById(R.id.hh_sos_pandect_item_imageRl);
			sosHolder.imageLayout = (LinearLayout) convertView
					.findViewById(R.id.hh_sos_pandect_item_imageLl);
			sosHolder.moreImageView = (ImageView) convertView
					.findViewById(R.id.hh_sos_pandect_item_imageMoreIv);
			sosHolder.sendTimeView = (TextView) convertView
					.findViewById(R.id.hh_sos_pandect_item_sendTimeTv);
			sosHolder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
			sosHolder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.hh_sos_pandect_item_lineRl);
			sosHolder.lineTextView = (TextView) convertView.findViewById(R.id.hh_sos_pandect_item_lineTv);
			sosHolder.newMsgTag = (ImageView) convertView.findViewById(R.id.hh_sos_pandect_new_msg_tag);
			convertView.setTag(sosHolder);
		} else {
			sosHolder = (SosItemHolder) convertView.getTag();
		}
		CommonRoomBean bean = getItem(position);
		sosHolder.avatar.loadAvatarUrl(bean.getHeadimg());

		sosHolder.avatar.showAvatarLevel(context, bean.getAvatar_circle(), bean.getLevel(), bean.getSlevel());

		if (!TextUtils.isEmpty(bean.getTitle())) {
			sosHolder.titleView.setVisibility(View.VISIBLE);
			sosHolder.titleView.setText(bean.getTitle());
		} else {
			sosHolder.titleView.setVisibility(View.GONE);
		}

		String content = bean.getContent();
		if (!TextUtils.isEmpty(content)) {
			sosHolder.contentView.setVisibility(View.VISIBLE);
			sosHolder.contentView.setText(content);
		} else {
			sosHolder.contentView.setVisibility(View.GONE);
		}

		// Each of the five listed states sets its own mix of buttons. Any other state changes none
		// of the three widgets, and state "0" leaves rightGoldLayout as the recycled row had it.
		String state = bean.getState();
		if("2".equals(state)){
			sosHolder.reportButton.setVisibility(View.GONE);
			sosHolder.rightGoldLayout.setVisibility(View.GONE);
			sosHolder.rightButton.setVisibility(View.VISIBLE);
			sosHolder.rightButton.setText("不满意");
		}else if("1".equals(state)){
			sosHolder.rightGoldLayout.setVisibility(View.GONE);
			sosHolder.rightButton.setVisibility(View.GONE);
			sosHolder.reportButton.setVisibility(View.VISIBLE);
		} else if("0".equals(state)){
			sosHolder.rightButton.setVisibility(View.GONE);
			sosHolder.reportButton.setVisibility(View.GONE);
		}else if("3".equals(state)){
			sosHolder.reportButton.setVisibility(View.GONE);
			sosHolder.rightGoldLayout.setVisibility(View.GONE);
			sosHolder.rightButton.setVisibility(View.VISIBLE);
			sosHolder.rightButton.setText("待评");
		} else if("8".equals(state)) {
			sosHolder.reportButton.setVisibility(View.GONE);
			sosHolder.rightGoldLayout.setVisibility(View.GONE);
			sosHolder.rightButton.setVisibility(View.VISIBLE);
			sosHolder.rightButton.setText("已评");
		}
		// Plays from the local cache when a file named by the URL's last path segment exists in
		// MediaCache.recordCacheDir, otherwise from the remote URL. For example, ".../v/abc.aac"
		// looks for recordCacheDir + "abc.aac".
		if(!TextUtils.isEmpty(bean.getVoiceUrl())) {
			String voiceUrl = bean.getVoiceUrl();
			String[] urlArray = voiceUrl.split("/");
			String fileName = urlArray[urlArray.length - 1];
			// Completed record actions refresh the whole list so every status redraws.
			sosHolder.recordView.setActionCallback(new SosAdapterRefreshListener(this));
			if(!FilesUtil.isFileExist(MediaCache.recordCacheDir + fileName)) {
				bindRecordView(voiceUrl, sosHolder.recordView, bean.getVoiceId(), 
						bean.getDuration(), bean.getHhpid(), bean.getLevel());
			} else {
				bindRecordView(MediaCache.recordCacheDir + fileName, sosHolder.recordView, 
						bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
			}
		}else{
			sosHolder.recordView.setVisibility(View.GONE);
		}
		// The container is shown first and hidden below when there are no pictures. Thumbnails
		// from the previous bind are removed before new ones are added.
		sosHolder.imageContainer.setVisibility(View.VISIBLE);
		sosHolder.imageLayout.removeAllViews();
		ArrayList<ImageInfoBean> picList = bean.getPictures();
		if (picList != null && !picList.isEmpty()) {
			sosHolder.imageContainer.setVisibility(View.VISIBLE);
			// All thumbnails share one LayoutParams: square tiles of itemHeight with itemSpacing
			// on the right, both taken from the base adapter.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					itemHeight, itemHeight);
			params.setMargins(0, 0, itemSpacing, 0);
			int len = picList.size();
			for (int i = 0; i < len; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The loop index goes in the tag so SosImageClickListener can open the viewer at
				// this picture.
				imageView.setTag(i);
				imageLoader.displayImage(picList.get(i).getImageUrl(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView));
				sosHolder.imageLayout.addView(imageView);
				// The listener receives the whole list, not just the three shown, so the viewer
				// can page beyond the thumbnails.
				imageView.setOnClickListener(new SosImageClickListener(this, picList));
				// 最多显示三张图片
				if (i == 2)
					break;
			}
			// The more indicator appears only when pictures were left out, e.g. four pictures give
			// three tiles plus the indicator, and three pictures give three tiles.
			if(picList.size()>3){
				sosHolder.moreImageView.setVisibility(View.VISIBLE);
			}else{
				sosHolder.moreImageView.setVisibility(View.GONE);
			}
		} else {
			sosHolder.imageContainer.setVisibility(View.GONE);
		}
		// An empty, non-numeric or beyond-int createtime throws NumberFormatException and blanks
		// the time instead of failing the bind.
		try {
			sosHolder.sendTimeView.setText(DateUtil.formatCreateTime(Integer
					.parseInt(bean.getCreatetime())));
		} catch (NumberFormatException e) {
			sosHolder.sendTimeView.setText("");
		}
		String type = bean.getType();
		String leave_second2 = bean.getLeave_second2();
		// Type "7" and is_end "1" show the same notice. If leave_second2 equals the closing-soon
		// string, the short sentence is used; any other value is placed into the scheduled-end
		// sentence.
		if ("7".equals(type)) {
			sosHolder.lineLayout.setVisibility(View.VISIBLE);
			if("即将关闭".equals(leave_second2)) {
				sosHolder.lineTextView.setText("系统"+leave_second2+"该事件");
			} else {
				sosHolder.lineTextView.setText("系统将在"+leave_second2+"结束该事件");
			}
		} else if("1".equals(bean.getIs_end())) {
			sosHolder.lineLayout.setVisibility(View.VISIBLE);
			if("即将关闭".equals(leave_second2)) {
				sosHolder.lineTextView.setText("系统"+leave_second2+"该事件");
			} else {
				sosHolder.lineTextView.setText("系统将在"+leave_second2+"结束该事件");
			}
		} else {
			sosHolder.lineLayout.setVisibility(View.GONE);
		}
		String id = bean.getId();
		// Putting ";" before both sides lets the first id match and prevents partial matches, e.g.
		// id 4 does not match "34;".
		if(!TextUtils.isEmpty(selectedIds) && (";" + selectedIds).contains(";" + id + ";")) {
			sosHolder.newMsgTag.setVisibility(View.VISIBLE);
		} else {
			sosHolder.newMsgTag.setVisibility(View.GONE);
		}
		
		String hhpid = bean.getHhpid();
		// The avatar tap is rewired with this row's hhpid on every bind, because the view may be
		// recycled.
		sosHolder.avatar.setAvatarClickAction(context, hhpid);
		return convertView;
	}
	
	/**
	 * A URL seen for the first time is registered as NOT_PLAY, so a status already recorded for it
	 * survives rebinding. A duration that is not an integer string sizes the bar as 0.
	 */
	private void bindRecordView(String url, RecordView recordView, String voiceId, 
			String duration, String chatRoomId, int level) {
		// The map is attached before the status lookup, so the view and the adapter read and
		// update the same entries.
		recordView.setAudioStatuses(audioStatuses);
		if(audioStatuses != null && !audioStatuses.containsKey(url)) {
			AudioStatus status = AudioStatus.NOT_PLAY;
			audioStatuses.put(url, status);
		}
		recordView.setAudioStatus(audioStatuses.get(url));
		// The voice id and the chosen local or remote url are passed as play info.
		recordView.setPlayInfo(voiceId, url, null, null, null);
		recordView.setRecordData(url, duration, chatRoomId);
		recordView.setVisibility(View.VISIBLE);
		recordView.setLevel(level);
		recordView.setDuration(duration);
		int seconds = 0;
		try {
			seconds = Integer.parseInt(duration);
		} catch (NumberFormatException e) {
			// 时长为空或无效时按0处理
		}
		// Gets the parsed seconds, e.g. "15" gives 15, while setDuration above received the raw
		// string.
		recordView.resizeByDuration(context, seconds, false);
	}
}
