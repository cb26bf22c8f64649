/*
 * Binds the user's own comments as an expandable list: each CommentDataGroupBean is a comment row,
 * and its getMlist() entries are the replies beneath it. Voice entries are set up through
 * playVoice, which uses a copy in MediaCache.recordCacheDir when present and keeps per-voice play
 * state in audioStatuses. The record callbacks call notifyDataSetChanged when playback ends.
 * setSelectedPosition marks one group row, whose divider is swapped for an arrow view on the next
 * bind.
 */
package cn.galnerel.happyhelp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommentDataChildBean;
import cn.galnerel.happyhelp.bean.CommentDataGroupBean;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;
import com.fct.android.util.DateUtil;
import com.fct.android.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的评论Adapter
 * 
 */
public class OwnCommentAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Null until setGroups receives a non-empty list; getGroupCount returns 0 for null, but
	 * addGroups and the per-position getters need a list to have been set.
	 */
	private ArrayList<CommentDataGroupBean> groups;
	/**
	 * -1 means no row is selected; setSelectedPosition writes it, and getGroupView compares it
	 * with each group position.
	 */
	private int selectedPosition = -1;// 选中的位置
	/**
	 * Play states keyed by the URL or cached path passed to playVoice; every RecordView shares
	 * this map, so a recycled view restores the state of the voice it now shows.
	 */
	private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();

	public OwnCommentAdapter(Context context) {
		this.context = context;
	}

	public Map<String, AudioStatus> getAudioStatuses() {
		return audioStatuses;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return groups.get(groupPosition).getMlist().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		OwnCommentChildHolder holder = null;
		if (convertView == null) {
			holder = new OwnCommentChildHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hh_comment_data_oneself_child, null);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_oneself_two_sendTime);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_oneself_child_content);
			holder.recordView = (RecordView) convertView
					.findViewById(R.id.recordView);
			convertView.setTag(holder);
		} else {
			holder = (OwnCommentChildHolder) convertView.getTag();
		}

		CommentDataChildBean childBean = groups.get(groupPosition).getMlist()
				.get(childPosition);

		holder.timeView
				.setText(DateUtil.formatTime(Long.parseLong(childBean
						.getCreatetime())));

		// trim() is called on getContent() directly, so content must not be null; blank or
		// whitespace-only text hides the content view.
		if (!TextUtils.isEmpty(childBean.getContent().trim())) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(childBean.getContent());
		} else {
			holder.contentView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(childBean.getVoiceUrl())) {
			String str[] = childBean.getVoiceUrl().split("/");
			String prepareId = str[str.length - 1];
			holder.recordView
					.setPlayCallback(new OwnCommentChildRecordCallback(this));

			// Uses the local file when the URL's last path segment exists in recordCacheDir; for
			// example, ".../v/9.amr" checks recordCacheDir + "9.amr".
			if (FileUtil.exists(MediaCache.recordCacheDir + prepareId)) {

				playVoice(MediaCache.recordCacheDir + prepareId,
						holder.recordView, childBean.getVoiceId(),
						childBean.getDuration(), groups.get(groupPosition)
								.getHhpid(), childBean.getLevel());
			} else {
				playVoice(childBean.getVoiceUrl(), holder.recordView,
						childBean.getVoiceId(), childBean.getDuration(),
						groups.get(groupPosition).getHhpid(),
						childBean.getLevel());
			}

		} else {
			// No voice: the content view is forced visible even if the blank-text check above hid
			// it, and the recorder is hidden.
			holder.contentView.setVisibility(View.VISIBLE);
			holder.recordView.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groups.get(groupPosition).getMlist() != null
				&& groups.get(groupPosition).getMlist().size() != 0) {
			return groups.get(groupPosition).getMlist().size();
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
		// Returns 0 when groups is null, so the list can be attached before any data arrives.
		if (groups != null && groups.size() != 0) {

			return groups.size();
		} else {
			return 0;
		}

	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		OwnCommentGroupHolder holder = null;
		if (convertView == null) {
			holder = new OwnCommentGroupHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hh_comment_data_oneself_group, null);
			holder.avatarView = (CircleAvatarView) convertView
					.findViewById(R.id.avatarIv);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_oneself_group_commentTime);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_oneself_group_content);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_oneself_group_nickName);
			holder.recordView = (RecordView) convertView
					.findViewById(R.id.recordView);
			holder.replyView = (TextView) convertView
					.findViewById(R.id.hh_comment_data_oneself_group_replyTv);

			// dividerView and arrowView are alternatives: the selected group shows the arrow and
			// every other row shows the divider.
			holder.dividerView = convertView
					.findViewById(R.id.hh_comment_data_diver_no_arrow);
			holder.arrowView = (RelativeLayout) convertView
					.findViewById(R.id.hh_comment_data_diver_arrow);
			convertView.setTag(holder);
		} else {
			holder = (OwnCommentGroupHolder) convertView.getTag();
		}

		CommentDataGroupBean ownCommentBean = groups.get(groupPosition);

		holder.avatarView.loadAvatarUrl(ownCommentBean.getHeadimg());
		
		holder.avatarView.showAvatarLevel(context, ownCommentBean.getAvatar_circle(), ownCommentBean.getLevel(), ownCommentBean.getSlevel());
		
		holder.nameView.setText(ownCommentBean.getName());
		holder.timeView.setText(DateUtil.formatTime(Long.parseLong(ownCommentBean
				.getCreatetime())));

		if (!TextUtils.isEmpty(ownCommentBean.getVoiceUrl())) {

			String str[] = ownCommentBean.getVoiceUrl().split("/");
			String prepareId = str[str.length - 1];
			holder.recordView
					.setPlayCallback(new OwnCommentGroupRecordCallback(this));

			if (FileUtil.exists(MediaCache.recordCacheDir + prepareId)) {

				playVoice(MediaCache.recordCacheDir + prepareId,
						holder.recordView, ownCommentBean.getVoiceId(),
						ownCommentBean.getDuration(), ownCommentBean.getHhpid(),
						ownCommentBean.getLevel());
			} else {
				playVoice(ownCommentBean.getVoiceUrl(), holder.recordView,
						ownCommentBean.getVoiceId(),
						ownCommentBean.getDuration(), ownCommentBean.getHhpid(),
						ownCommentBean.getLevel());
			}

		} else {
			// No voice: hide the recorder, so a recycled row does not keep the previous comment's
			// voice view.
			holder.recordView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(ownCommentBean.getContent().trim())) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(ownCommentBean.getContent());
		} else {
			holder.contentView.setVisibility(View.GONE);
		}

		String userid = ownCommentBean.getHhpid();
		holder.avatarView.setAvatarClickAction(context, userid);

		// The reply link appears only when the comment has replies, and its count is the list size
		// plus one; for example, 3 replies shows 4.
		if (ownCommentBean.getMlist() != null
				&& ownCommentBean.getMlist().size() != 0) {
			holder.replyView.setVisibility(View.VISIBLE);
			holder.replyView.setText("查看更多("
					+ (ownCommentBean.getMlist().size() + 1) + ")");

		} else {
			holder.replyView.setVisibility(View.GONE);
		}

		// Selection is read on every bind, so after setSelectedPosition the caller must refresh
		// the list before the arrow moves.
		if (selectedPosition == groupPosition) {
			holder.dividerView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.VISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.GONE);
		}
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
	public void setGroups(ArrayList<CommentDataGroupBean> newGroups) {
		// Null or empty input is ignored, which leaves the previous list in place, or a null list
		// if no call has yet succeeded.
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
	public void addGroups(ArrayList<CommentDataGroupBean> oldGroups) {
		if (oldGroups == null || oldGroups.isEmpty()) {
			return;
		}
		// Appends in place to the list last given to setGroups; if setGroups has never succeeded,
		// groups is null and this throws NullPointerException.
		groups.addAll(oldGroups);
		notifyDataSetChanged();
	}

	/**
	 * 语音播放
	 */
	private void playVoice(String url, RecordView timer, String voiceId,
			String duration, String userid, int level) {

		timer.setAudioStatusMap(audioStatuses);
		if (audioStatuses != null && !audioStatuses.containsKey(url))
			audioStatuses.put(url, AudioStatus.NOT_PLAY);
		timer.setAudioStatus(audioStatuses.get(url));
		timer.setVoiceInfo(voiceId, url, null, null, null);
		timer.setPlayData(url, duration, userid);
		timer.setVisibility(View.VISIBLE);
		timer.setLevel(level);
//		 根据语音时长设置voiceView的长度
		timer.setDuration(duration);
		// The length is parsed with a fallback: a null, empty or non-numeric duration leaves
		// seconds at 0, while the raw string still goes to setDuration.
		int seconds = 0;
		try {
			seconds = Integer.parseInt(duration);
		} catch (NumberFormatException e) {
			// 时长为空或无效时按0处理
		}
		timer.setVoiceLength(context, seconds, false);

	}

	/**
	 * 设置被点击的位置
	 * 
	 * @param isClicked
	 * @param position
	 */
	public void setSelectedPosition(boolean isClicked, int position) {
		// Only stores the value and does not call notifyDataSetChanged.
		if (isClicked) {
			selectedPosition = position;
		} else {
			selectedPosition = -1;
		}
	}
}
