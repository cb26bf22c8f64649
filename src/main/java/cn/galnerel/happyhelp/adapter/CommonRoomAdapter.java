/*
 * Binds help-event entries to list rows: avatar, optional title and text, send time, a voice clip,
 * up to three picture thumbnails, a state button, a closing countdown and a new-message mark.
 * Voice play status lives in audioStatusMap, keyed by clip path and shared by every row's
 * RecordView, so it outlasts row recycling; when a clip finishes, RefreshAfterPlayCallback redraws
 * the list. Tapping a thumbnail opens ImageScanActivity through ImageClickListener3, and
 * setNewMsgIds chooses which entries carry the new-message mark.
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
import com.fct.android.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommonRoomAdapter extends ListBaseAdapter<CommonRoomBean> {
	/**
	 * Holds only the picture list of the row bound last; each getView call overwrites it.
	 */
	private ArrayList<ImageInfoBean> pictures;
	/**
	 * One entry per clip path, defaulting to NOT_PLAY; nothing here clears it, so it grows with
	 * each distinct clip shown.
	 */
	private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();
	/**
	 * Semicolon-separated entry ids, such as "12;345"; null or empty means no row shows the
	 * new-message mark.
	 */
	private String newMsgIds;

	public void setNewMsgIds(String newMsgIds) {
		this.newMsgIds = newMsgIds;
	}

	public CommonRoomAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonRoomViewHolder holder = null;
		if (convertView == null) {
			holder = new CommonRoomViewHolder();
			convertView = View.inflate(context, R.layout.hh_help_pandect_item, null);
			// 标题栏
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.hh_helper_event_pandect_item_avatar);
			holder.titleView = (TextView) convertView.findViewById(R.id.hh_helper_event_pandect_item_titleTv);
			// 文字说明栏
			holder.contentView = (TextView) convertView.findViewById(R.id.hh_helper_event_pandect_item_contentTv);
			// 图片
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.hh_helper_event_pandect_item_imageLl);
			holder.moreImageView = (ImageView) convertView.findViewById(R.id.hh_helper_event_pandect_item_imageMoreIv);
			// 额外的
			holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.hh_helper_event_pandect_item_lineRl);
			holder.residueTimeView = (TextView) convertView.findViewById(R.id.hh_helper_event_pandect_item_residueTimeTv);
			holder.actionButton = (Button) convertView.findViewById(R.id.hh_helper_event_pandect_itemBtn);
			// 语音栏
			holder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
			holder.sendTimeView = (TextView) convertView.findViewById(R.id.hh_helper_event_pandect_item_sendTimeTv);
			// 新消息图标
			holder.newMsgImageView = (ImageView) convertView.findViewById(R.id.hh_helper_event_new_msg_tag);
			convertView.setTag(holder);
		} else {
			holder = (CommonRoomViewHolder) convertView.getTag();
		}
		// 获取数据
		CommonRoomBean commonRoomBean = getItem(position);
		// 求助者头像
		holder.avatar.loadAvatarUrl(commonRoomBean.getHeadimg());
		holder.avatar.showAvatarLevel(context, commonRoomBean.getAvatar_circle(), commonRoomBean.getLevel(), commonRoomBean.getSlevel());
		// 标题
		String title = commonRoomBean.getTitle();
		if (!TextUtils.isEmpty(title)) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(title);
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		// 内容
		String content = commonRoomBean.getContent();
		if (!TextUtils.isEmpty(content)) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(content);
		} else {
			holder.contentView.setVisibility(View.GONE);
		}
		// 发布时间
		try {
			// createtime must be a whole-number string; anything Integer.parseInt rejects,
			// including null, leaves the send time blank.
			holder.sendTimeView.setText(DateUtil.formatTime(Integer.parseInt(commonRoomBean.getCreatetime())));
		} catch (NumberFormatException e) {
			holder.sendTimeView.setText("");
		}
		// 语音信息
		if (!TextUtils.isEmpty(commonRoomBean.getVoiceUrl())) {
			// The last path segment names the cached file: a URL ending in "/a/b.amr" looks for
			// recordCacheDir + "b.amr".
			String[] split = commonRoomBean.getVoiceUrl().split("/");
			String str = split[split.length - 1];
			// 语音播放完成回调
			holder.recordView.setPlayCallback(new RefreshAfterPlayCallback(this));
			// A cached local file is used instead of the remote URL, and that path becomes the
			// clip's key in audioStatusMap.
			if (FileUtil.exists(MediaCache.recordCacheDir + str)) {
				bindVoiceView(MediaCache.recordCacheDir + str, holder.recordView, commonRoomBean.getVoiceId(), commonRoomBean.getDuration(), commonRoomBean.getHhpid(), commonRoomBean.getLevel());
			} else {
				bindVoiceView(commonRoomBean.getVoiceUrl(), holder.recordView, commonRoomBean.getVoiceId(), commonRoomBean.getDuration(), commonRoomBean.getHhpid(), commonRoomBean.getLevel());
			}
		} else {
			// Rows without a voice URL hide the record view, since a recycled row may still show
			// an earlier clip.
			holder.recordView.setVisibility(View.GONE);
		}
		// 显示图片
		holder.imageLayout.removeAllViews();// 清除复用视图中的旧图片
		pictures = commonRoomBean.getPictures();
		if (pictures != null) {
			// All thumbnails share one square size and right margin, taken from the inherited
			// itemHeight and itemSpacing.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemHeight, itemHeight);
			lp.setMargins(0, 0, itemSpacing, 0);
			int size = pictures.size();
			// At most three thumbnails: with five pictures, i runs 0, 1, 2 and the more icon is
			// shown below.
			for (int i = 0; i < size && i <= 2; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(lp);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The tag carries the index, which ImageClickListener3 reads to open the viewer at
				// this picture.
				imageView.setTag(i);
				// 加载图片
				imageLoader.displayImage(pictures.get(i).getImageUrl(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView));
				holder.imageLayout.addView(imageView);
				// 给View添加点击事件
				imageView.setOnClickListener(new ImageClickListener3(this, commonRoomBean));
			}
			if (pictures.size() > 3) {
				holder.moreImageView.setVisibility(View.VISIBLE);
			} else {
				holder.moreImageView.setVisibility(View.GONE);
			}
		} else {
			holder.moreImageView.setVisibility(View.GONE);
		}
		// 按钮
		String state = commonRoomBean.getState();
		// 0：不显示按钮 2：未帮上 8：已评 3：待评 1：未帮上
		if ("0".equals(state)) {
			holder.actionButton.setVisibility(View.GONE);
		} else if ("2".equals(state)) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("未帮上");
		} else if ("3".equals(state)) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("待评");
		} else if ("8".equals(state)) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("已评");
		} else if ("1".equals(state)) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setText("未帮上");
		} else {
			// States other than 0, 1, 2, 3 and 8, including null, also hide the button.
			holder.actionButton.setVisibility(View.GONE);
		}
		// 底端线
		String type = commonRoomBean.getType();
		String leave_second2 = commonRoomBean.getLeave_second2();
		// Type "7" or an ended entry shows the countdown line; when leave_second2 is exactly
		// "即将关闭" it reads "系统即将关闭该事件", otherwise the value is wrapped as "系统将在" + value + "结束该事件".
		if ("7".equals(type)) {
			holder.lineLayout.setVisibility(View.VISIBLE);
			if ("即将关闭".equals(leave_second2)) {
				holder.residueTimeView.setText("系统" + leave_second2 + "该事件");
			} else {
				holder.residueTimeView.setText("系统将在" + leave_second2 + "结束该事件");
			}
		} else if ("1".equals(commonRoomBean.getIs_end())) {
			holder.lineLayout.setVisibility(View.VISIBLE);
			if ("即将关闭".equals(leave_second2)) {
				holder.residueTimeView.setText("系统" + leave_second2 + "该事件");
			} else {
				holder.residueTimeView.setText("系统将在" + leave_second2 + "结束该事件");
			}
		} else {
			holder.lineLayout.setVisibility(View.GONE);
		}
		// 有新消息标签
		String id = commonRoomBean.getId();
		// Wrapping both sides in semicolons matches whole ids only: with "12;345", id "34" tests
		// ";34;" against ";12;345;" and fails, while "345" matches.
		if (!TextUtils.isEmpty(newMsgIds) && (";" + newMsgIds + ";").contains(";" + id + ";")) {// id;id;id
			holder.newMsgImageView.setVisibility(View.VISIBLE);
		} else {
			holder.newMsgImageView.setVisibility(View.GONE);
		}
		// 头像设置点击事件
		String Hhpid = commonRoomBean.getHhpid();
		holder.avatar.setAvatarClickAction(context, Hhpid);
		return convertView;
	}

	/**
	 * * 绑定语音控制器 *
	 * 
	 * @param url
	 * @param recordView
	 * @param voiceId
	 * @param duration
	 * @param Hhpid
	 * @param level
	 */
	private void bindVoiceView(final String url, final RecordView recordView, String voiceId, String duration, final String Hhpid, int level) {
		// Every RecordView gets the same map, so status stored under a path is shared by any row
		// that later binds that path.
		recordView.setAudioStatusMap(audioStatusMap);
		// Only a path seen for the first time is set to NOT_PLAY; a known path keeps its stored
		// status.
		if (audioStatusMap != null && !audioStatusMap.containsKey(url)) {
			AudioStatus status = AudioStatus.NOT_PLAY;
			audioStatusMap.put(url, status);
		}
		recordView.setAudioStatus(audioStatusMap.get(url));
		recordView.setVoiceInfo(voiceId, url, null, null, null);
		recordView.setPlayInfo(url, duration, Hhpid);
		recordView.setVisibility(View.VISIBLE);
		recordView.setLevel(level);
		recordView.setDuration(duration);
		// A null, empty or non-numeric duration falls back to 0 seconds for updateLength.
		int seconds = 0;
		try {
			seconds = Integer.parseInt(duration);
		} catch (NumberFormatException e) {
			// 时长为空或无效时按0处理
		}
		recordView.updateLength(context, seconds, false);
	}
}
