/*
 * Binds a two-level comment list: each CommentGroupBean in groups is a top-level comment row, and
 * its getChildComment() entries are the reply rows beneath it. Rows with a voice URL get a
 * RecordView set up by playVoice, which prefers a copy in MediaCache.recordCacheDir and keeps each
 * voice's play state in the shared audioStatuses map. Taps on a group's content go to the
 * activity's Handler, and its side link, labelled by is_self, gets a CommentClickListener2.
 * showDeleteDialog and showReportDialog build the confirmation dialogs, and sendCommentAction
 * posts a delete or report request through the shared AsyncHttpClient.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.CommentDetailActivity;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommentChildBean;
import cn.galnerel.happyhelp.bean.CommentGroupBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.SpUtil;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.RecordView;
import com.fct.android.util.DateUtil;
import com.fct.android.util.FileUtil;
import com.fct.android.util.Logger;

import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 评论adapter
 * 
 */
public class NearBrokeCommentAdapter extends BaseExpandableListAdapter {

	private final String TAG = "NearBrokeCommentAdapter";
	// 上下文句柄
	CommentDetailActivity activity;
	// 讯息处理句柄
	Handler handler;
	// 记录当前音频播放状态
	private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();
	/**
	 * Starts empty so the counts work before any data arrives; setGroups replaces this reference
	 * with the caller's list rather than copying it, so addGroups later appends into that same
	 * list.
	 */
	ArrayList<CommentGroupBean> groups = new ArrayList<CommentGroupBean>();
	private AsyncHttpClient httpClient;
	private SpUtil settings;

	public NearBrokeCommentAdapter(CommentDetailActivity activity,
			Handler handler, String url, SpUtil settings,
			AsyncHttpClient httpClient) {
		this.activity = activity;
		this.handler = handler;
		this.settings = settings;
		this.httpClient = httpClient;
	}

	public Map<String, AudioStatus> getAudioStatuses() {
		return audioStatuses;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).getChildComment().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		TextVoiceViewHolder holder = null;
		// A null convertView means a fresh row: inflate it and store the looked-up views in a
		// holder kept as the tag; otherwise reuse that holder, so every field below must be set on
		// each bind to clear the previous row's values.
		if (convertView == null) {
			holder = new TextVoiceViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hh_comment_detail_child_item, null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.hh_comment_detail_childItem_nameTv);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.hh_comment_detail_childItem_contentTv);
			holder.voiceView = (RecordView) convertView
					.findViewById(R.id.recordView);

			convertView.setTag(holder);
		} else {
			holder = (TextVoiceViewHolder) convertView.getTag();
		}

		CommentChildBean childBean = groups.get(groupPosition).getChildComment().get(childPosition);

		holder.titleView.setText(childBean.getNameOne());
		holder.contentView.setText(childBean.getContent());
		// When the reply has a duration, this registers a NOT_PLAY default keyed by the remote
		// voice URL; playVoice adds a default too, but under the cached file path when one exists,
		// so a cached voice can have two keys.
		if (!TextUtils.isEmpty(childBean.getDuration())
				&& audioStatuses != null)
			if (!audioStatuses.containsKey(childBean.getVoiceUrl()))
				audioStatuses.put(childBean.getVoiceUrl(), AudioStatus.NOT_PLAY);

		if (!TextUtils.isEmpty(childBean.getVoiceUrl())) {
			// The cache file name is the URL's last path segment: for ".../voice/ab12.amr" the
			// split yields "ab12.amr", checked as recordCacheDir + "ab12.amr"; a trailing slash is
			// ignored because split drops trailing empty strings.
			String str[] = childBean.getVoiceUrl().split("/");
			String prepareId = str[str.length - 1];
			holder.voiceView
					.setPlayCallback(new NearBrokeChildRecordCallback(this));

			// When the file is already cached, playback is pointed at the local path instead of
			// the network URL, and that path also becomes the audioStatuses key.
			if (FileUtil.exists(MediaCache.recordCacheDir + prepareId)) {

				playVoice(MediaCache.recordCacheDir + prepareId,
						holder.voiceView, childBean.getVoiceId(),
						childBean.getDuration(),
						groups.get(groupPosition).getUserid(), childBean.getLevel());
			} else {
				playVoice(childBean.getVoiceUrl(), holder.voiceView,
						childBean.getVoiceId(), childBean.getDuration(),
						groups.get(groupPosition).getUserid(), childBean.getLevel());
			}

		} else {
			// Text-only reply: hide the voice view, which a recycled row may still show.
			holder.contentView.setVisibility(View.VISIBLE);
			holder.voiceView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null reply list and an empty one both give 0; getChild has no such guard and relies on
		// the list view asking only for indexes below this count.
		if (groups.get(groupPosition).getChildComment() != null
				&& groups.get(groupPosition).getChildComment().size() > 0) {
			return groups.get(groupPosition).getChildComment().size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {

		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CommentGroupBean groupBean;
		NearBrokeGroupHolder holder = null;
		if (convertView == null) {
			holder = new NearBrokeGroupHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.hh_comment_detail_father_item, null);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.hh_comment_detail_fatherItemRl);
			holder.avatarView = (CircleAvatarView) convertView
					.findViewById(R.id.hh_comment_detail_fatherItem_avatar);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.hh_comment_detail_fatherItem_nameTv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.hh_near_broke_comment_group_contentTv);
			holder.textView = (TextView) convertView
					.findViewById(R.id.hh_comment_detail_fatherItem_sendTimeTv);
			holder.voiceView = (RecordView) convertView
					.findViewById(R.id.recordView);
			holder.distanceView = (TextView) convertView
					.findViewById(R.id.hh_comment_detail_fatherItem_moreTv);
			convertView.setTag(holder);
		} else {
			holder = (NearBrokeGroupHolder) convertView.getTag();
		}

		// Resets the avatar to the default image and a blank level badge, so a recycled row starts
		// from the default state before this comment's avatar and badge are applied.
		holder.avatarView.setAvatarResource(R.drawable.hh_small_avatar_default);
		holder.avatarView.showAvatarLevel(activity, "", 1, 1);
		groupBean = groups.get(groupPosition);
		int is_self = groupBean.getIsself();

		// is_self of 1 labels the side link as delete and any other value as report; the same
		// value is passed to CommentClickListener2 below.
		if (is_self == 1) {
			holder.distanceView.setText("删除");
		} else {
			holder.distanceView.setText("举报");
		}

		holder.avatarView.loadAvatarUrl(groupBean.getHeadimg());
		
		holder.avatarView.showAvatarLevel(activity, groupBean.getAvatar_circle(), groupBean.getLevel(), groupBean.getSlevel());
		
		holder.nameView.setText(groupBean.getUsername());
		// createtime must be a numeric string: Long.parseLong throws NumberFormatException on an
		// empty or non-numeric value, and the whole bind fails.
		holder.textView
				.setText(DateUtil.formatTime(Long.parseLong(groupBean.getCreatetime())));

		holder.timeView.setText(groupBean.getContent());
		if (!TextUtils.isEmpty(groupBean.getVoiceUrl())) {
			String str[] = groupBean.getVoiceUrl().split("/");
			String prepareId = str[str.length - 1];
			holder.voiceView
					.setPlayCallback(new NearBrokeGroupRecordCallback(this));
			if (FileUtil.exists(MediaCache.recordCacheDir + prepareId)) {

				playVoice(MediaCache.recordCacheDir + prepareId,
						holder.voiceView, groupBean.getVoiceId(),
						groupBean.getDuration(), groupBean.getUserid(), groupBean.getLevel());
			} else {
				playVoice(groupBean.getVoiceUrl(), holder.voiceView,
						groupBean.getVoiceId(), groupBean.getDuration(),
						groupBean.getUserid(), groupBean.getLevel());
			}
		} else {
			// No voice: hide the recorder view, which may still be visible from a recycled row.
			holder.voiceView.setVisibility(View.GONE);

		}

		String userid = groupBean.getUserid();
		holder.avatarView.setAvatarClickAction(activity, userid);

		// New listeners are made on every bind, so each one captures this row's groupPosition and
		// bean rather than those of the row this view last showed.
		holder.contentLayout
				.setOnClickListener(new NearBrokeGroupClickListener(
						this, groupPosition));
		holder.distanceView
				.setOnClickListener(new CommentClickListener2(
						this, is_self, groupBean, groupPosition));

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 设置数据
	 * 
	 * @param newGroups
	 */
	public void setGroups(ArrayList<CommentGroupBean> newGroups) {
		// Null or empty input is ignored, so the current list stays and this method cannot clear
		// it.
		if (newGroups == null || newGroups.isEmpty()) {
			return;
		}
		this.groups = newGroups;
		this.notifyDataSetChanged();
	}

	/**
	 * 新增数据
	 * 
	 * @param oldGroups
	 */
	public void addGroups(ArrayList<CommentGroupBean> oldGroups) {
		if (oldGroups == null || oldGroups.isEmpty()) {
			return;
		}
		// Appends to the current list in place; because setGroups stored the caller's list, that
		// list grows too.
		groups.addAll(oldGroups);
		notifyDataSetChanged();
	}

	/**
	 * 发起评论操作
	 * 
	 * @param action_id
	 * @param isactionid
	 *            1：删除 2：举报
	 */
	final void sendCommentAction(String action_id, final int groupPosition,
			int isactionid) {
		// Every request carries the stored user token; the action value picks the endpoint and the
		// extra parameters.
		RequestParamsBuilder params = new RequestParamsBuilder();
		String url = "";
		params.addParam("hhptoken", settings.getUserToken());
		// Only 1 (delete, sends comment_id) and 2 (report, sends room_id with type "2") set a URL;
		// action_id fills whichever id parameter that action uses.
		switch (isactionid) {
		case 1:
			params.addParam("comment_id", action_id);
			url = "http://api.example/index.php?m=app&c=user_dynamic&a=del_dynamic_comment";
			break;
		case 2:
			url = "http://api.example/index.php?m=app&c=user_opinion&a=report";
			params.addParam("room_id", action_id);
			params.addParam("type", "2");
			break;
		}

		Logger.debug(TAG, url);
		// BrokeCommentCallback receives the action code and group position along with this adapter
		// and the activity.
		httpClient.post(activity, url, params.getParams(),
				new BrokeCommentCallback(this,
						activity, true, isactionid, groupPosition));
	}

	/**
	 * 删除回复框
	 */
	final void showDeleteDialog(final CommentGroupBean groupBean,
			final int groupPosition) {
		// Delete confirmation dialog: DismissDialogListener handles cancel, and
		// CommentOptionOneClickListener handles OK and receives the dialog, bean and position.
		CustomDialog customDialog = new CustomDialog(activity);
		customDialog.setContentText(R.string.confirmDelete);
		customDialog.setTitleVisible(false);
		customDialog.setCancelText(R.string.hh_cancel);
		customDialog.setCancelIcon(R.drawable.hh_cancel_icon);
		customDialog.setOkText(R.string.hh_ok);
		customDialog.setOkIcon(R.drawable.hh_ok_icon);
		customDialog.setOnCancelClickListener(new DismissDialogListener(this,
				customDialog));
		customDialog.setOnOkClickListener(new CommentOptionOneClickListener(this,
				customDialog, groupBean, groupPosition));
		customDialog.show();
	}

	/**
	 * 举报回复弹窗
	 * 
	 * @param groupBean
	 * @param groupPosition
	 */
	final void showReportDialog(CommentGroupBean groupBean, int groupPosition) {
		// Built like the delete dialog, but with report text, and with CancelDialogClickListener
		// and CommentOptionTwoClickListener as its handlers.
		CustomDialog customDialog = new CustomDialog(activity);
		customDialog.setContentText(R.string.confirmReport);
		customDialog.setTitleVisible(false);
		customDialog.setCancelText(R.string.hh_cancel);
		customDialog.setCancelIcon(R.drawable.hh_cancel_icon);
		customDialog.setOkText(R.string.hh_ok);
		customDialog.setOkIcon(R.drawable.hh_ok_icon);
		customDialog
				.setOnCancelClickListener(new CancelDialogClickListener(this,
						customDialog));
		customDialog.setOnOkClickListener(new CommentOptionTwoClickListener(this, customDialog, groupBean,
				groupPosition));
		customDialog.show();
	}

	/**
	 * 语音播放
	 */
	private void playVoice(String url, RecordView timer, String voiceId,
			String duration, String userid, int isvip) {

		// Gives the view the adapter-wide status map, then adds NOT_PLAY only for a URL seen for
		// the first time, so a status set during earlier playback survives view recycling.
		timer.setAudioStatusMap(audioStatuses);
		if (audioStatuses != null && !audioStatuses.containsKey(url))
			audioStatuses.put(url, AudioStatus.NOT_PLAY);
		timer.setAudioStatus(audioStatuses.get(url));
		timer.setVoiceInfo(voiceId, url, null, null, null);
		timer.setPlayData(url, duration, userid);
		timer.setVisibility(View.VISIBLE);
		timer.setLevel(isvip);
//		 根据语音时长设置voiceView的长度
		timer.setDuration(duration);
		// duration must parse as an integer here: an empty or non-numeric value throws
		// NumberFormatException, whereas OwnCommentAdapter falls back to 0.
		timer.setVoiceLength(activity, Integer.parseInt(duration), false);

	}
}
