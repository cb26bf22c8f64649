/*
 * Binds a list of dynamic entries to rows: text, up to three thumbnails, an optional voice clip
 * and the share, comment and praise counters. Each row's buttons get small listener classes that
 * open other screens or call back into sendAction and the two dialog methods. The role string
 * decides whether the last button deletes ("me") or reports. sendAction posts one request per
 * action code, and ActionResponseCallback2 then changes the list and calls notifyDataSetChanged.
 * Playback state for voice clips is kept per URL in audioStatusMap, which every RecordView shares.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyLifeDynamicAdapter extends ListBaseAdapter<CommonInfoBean> {
	private final String tag = "MyLifeDynamicAdapter";
	/**
	 * Package-visible so the listeners can read it; it is compared with "me" when a row is bound
	 * and when the last button is tapped.
	 */
	String role;

	public MyLifeDynamicAdapter(Context context,String role) {
		super(context);
		this.role = role;
	}
	/**
	 * Maps a voice URL or cached file path to its playback state. The map lives as long as the
	 * adapter, so the states survive row recycling and redraws.
	 */
	private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();
	public Map<String, AudioStatus> getAudioStatusMap() {
		return audioStatusMap;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = View.inflate(context,
					R.layout.hh_mylife_dynamic_item, null);
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_time);
			holder.contentTv = (TextView) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_content);
			holder.imageRl = (RelativeLayout) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_imageRl);
			holder.imageLl = (LinearLayout) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_imageLl);
			holder.moreIv = (ImageView) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_moreIv);
			holder.shareLl = (LinearLayout) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_shareLl);
			holder.shareNumTv = (TextView) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_shareNum);
			holder.commentLl = (LinearLayout) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_commentLl);
			holder.commentNumTv = (TextView) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_commentNum);
			holder.praiseLl = (LinearLayout) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_praiseLl);
			holder.praiseNumTv = (TextView) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_praiseNum);
			holder.reportLl = (LinearLayout) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_reportLl);
			holder.reportTv = (TextView) convertView
					.findViewById(R.id.hh_myLife_dynamic_item_reportTv);
			holder.recordView = (RecordView) convertView
					.findViewById(R.id.recordView);
			holder.fromBtn = (RelativeLayout) convertView
					.findViewById(R.id.hh_myLife_fromBtn);
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.hh_mylife_dynamic_item_nameTv);
			holder.avatarIv = (CircleAvatarView) convertView
					.findViewById(R.id.avatarIv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
		}

		CommonInfoBean item = getItem(position);
		
		// Recycled rows keep their old label, so the label is set on every bind: the delete label
		// for "me", the report label for any other role.
		if (role.equals("me")) {
			holder.reportTv.setText("删除");
		}else{
			holder.reportTv.setText("举报");
		}

		String createtime = item.getCreatetime();
		// createtime is parsed as a long for DateUtil.formatTime; an empty value skips setting the
		// time text.
		if (!TextUtils.isEmpty(createtime)) {
			holder.timeTv.setText(DateUtil.formatTime(Long.parseLong(createtime)));
		}

		if (!TextUtils.isEmpty(item.getContent())) {
			holder.contentTv.setVisibility(View.VISIBLE);
			holder.contentTv.setText(item.getContent());
		} else {
			holder.contentTv.setVisibility(View.GONE);
		}
		
		holder.avatarIv.loadAvatarUrl(item.getHeadimg());
		holder.avatarIv.showAvatarLevel(context, item.getAvatar_circle(),item.getLevel(),item.getSlevel());
		holder.nameTv.setText(item.getUsername());

		if (!TextUtils.isEmpty(item.getVoiceUrl())) {
			// The file name is the part after the last slash. For "a/b/c.amr" it is "c.amr", which
			// is then looked up in the record cache directory.
			String[] voiceUrls = item.getVoiceUrl().split("/");
			String fileName = voiceUrls[voiceUrls.length - 1];
			// Lets the player trigger a full list redraw through RefreshCallback.
			holder.recordView.setActionCallback(new RefreshCallback(this));
			// 优先使用本地缓存的录音文件
			if (FileUtil
					.fileExists(MediaCache.recordCacheDir + fileName)) {

				// A cached clip is bound by its local path, so that path, not the remote URL,
				// becomes its key in audioStatusMap.
				bindVoicePlayer(MediaCache.recordCacheDir + fileName,
						holder.recordView, item.getVoiceId(),
						item.getDuration(), item.getHhpid(),
						item.getLevel());
			} else {
				bindVoicePlayer(item.getVoiceUrl(), holder.recordView,
						item.getVoiceId(), item.getDuration(),
						item.getHhpid(), item.getLevel());
			}
		} else {
			holder.recordView.setVisibility(View.GONE);
		}

		holder.shareNumTv.setText(item.getShare() + "");

		holder.commentNumTv.setText(item.getComments_count()+ "");

		holder.praiseNumTv.setText(item.getGood() + "");
		
		String sharehhpid = item.getSharehhpid();
		// An empty share source or "0" hides the source button with INVISIBLE, which keeps its
		// space in the row layout.
		if (!TextUtils.isEmpty(sharehhpid)&& !sharehhpid.equals("0")) {
			holder.fromBtn.setVisibility(View.VISIBLE  );
		} else {
			holder.fromBtn.setVisibility(View.INVISIBLE);
		}
		
		holder.imageRl.setVisibility(View.VISIBLE);
		// Recycled rows still hold the previous entry's thumbnails, so they are cleared before new
		// ones are added.
		holder.imageLl.removeAllViews();

		ArrayList<ImageInfoBean> pictures = item.getPictures();
		if (pictures != null && !pictures.isEmpty()) {
			holder.imageRl.setVisibility(View.VISIBLE);

			// All thumbnails share one params object: an itemHeight square with an itemSpacing gap
			// on the right, both fields inherited from the base adapter.
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
					itemHeight, itemHeight);
			params.setMargins(0, 0, itemSpacing, 0);

			int num = pictures.size();
			// 最多显示三张图片
			for (int i = 0; i < num; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The index tag tells ImageClickListener5 which picture to open first.
				imageView.setTag(i);

				imageLoader.displayImage(pictures.get(i).getImageUrl(),
						new ImageViewAware(imageView));
				holder.imageLl.addView(imageView);
				imageView.setOnClickListener(new ImageClickListener5(this, pictures));

				// Breaking after index 2 caps the row at three thumbnails. With five pictures,
				// indices 0 to 2 are shown and moreIv becomes visible.
				if (i == 2) {
					break;
				}
			}
			if (pictures.size() > 3) {
				holder.moreIv.setVisibility(View.VISIBLE);
			} else {
				holder.moreIv.setVisibility(View.GONE);
			}
		} else {
			holder.imageRl.setVisibility(View.GONE);
		}

		// New listeners are made on every bind so they hold the current item and position, not
		// those of the entry the recycled view showed before.
		holder.shareLl.setOnClickListener(new ShareClickListener3(this, item));

		holder.commentLl.setOnClickListener(new CommentClickListener4(this, item));

		holder.praiseLl.setOnClickListener(new PraiseClickListener4(this, item, position));

		holder.reportLl.setOnClickListener(new ReportClickListener3(this, item, position));

		holder.fromBtn.setOnClickListener(new ProfileClickListener(this, item));

		return convertView;
	}

	/**
	 * 绑定播放器
	 */
	private void bindVoicePlayer(String url, RecordView recordView,
			String voiceId, String duration, String hhpid, int level) {
		// Every player shares the adapter's map. A key seen for the first time starts as NOT_PLAY,
		// so the get below always finds an entry.
		recordView.setAudioStatusMap(audioStatusMap);
		if (audioStatusMap != null && !audioStatusMap.containsKey(url)) {
			AudioStatus status = AudioStatus.NOT_PLAY;
			audioStatusMap.put(url, status);
		}
		recordView.setAudioStatus(audioStatusMap.get(url));
		recordView.setVoiceInfo(voiceId, url, null, null, null);
		recordView.setPlayInfo(url, duration, hhpid);
		recordView.setVisibility(View.VISIBLE);
		recordView.setLevel(level);
		recordView.setDuration(duration);
		// duration must be an integer string; it is parsed here to size the player's width.
		recordView.adjustWidth(context, Integer.parseInt(duration), false);
	}

	/**
	 * 删除、点赞、举报和收藏请求
	 */
	final void sendAction(CommonInfoBean item, int position,
			final int action) {
		// Every request carries the user token; the action code then picks the endpoint and the
		// extra parameters.
		RequestParamsBuilder params = new RequestParamsBuilder();
		params.addParam("hhptoken", prefs.getHhpToken());

		String url = "";

		switch (action) {
		// Action 1 deletes and action 2 praises, both keyed by dynamic_id. Action 3 reports,
		// sending the id as room_id with type "1". Action 5 collects the voice clip by its URL and
		// duration.
		case 1:
			params.addParam("dynamic_id", item.getId());
			url = "http://api.example/index.php?m=app&c=user_dynamic&a=del_dynamic";
			break;
		case 2:
			params.addParam("dynamic_id", item.getId());
			url = "http://api.example/index.php?m=app&c=user_dynamic&a=add_good";
			break;
		case 3:
			params.addParam("room_id", item.getId());
			params.addParam("type", "1");
			url = "http://api.example/index.php?m=app&c=user_opinion&a=report";
			break;
		case 5:
			url = "http://api.example/index.php?m=app&c=user_collect&a=add_collect_voice";
			params.addParam("voice", item.getVoiceUrl());
			params.addParam("duration", item.getDuration());
			break;
		default:
			break;
		}

		Logger.debug(
				"MyLifeDynamicAdapter",
				url);
		// The callback carries the action and position so the reply can update the matching row.
		httpClient.post(context, url, params.getParams(),
				new ActionResponseCallback2(this, context, true, action, position));
	}

	/**
	 * 显示删除对话框
	 */
	final void showDeleteDialog(final CommonInfoBean item, final int position) {
		// The left button only dismisses the dialog; the right button dismisses it and sends
		// action 1.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(R.string.confirmDelete);
		dialog.setTitleVisible(false);
		dialog.setLeftText(R.string.hh_cancel);
		dialog.setLeftIcon(R.drawable.hh_cancel_icon);
		dialog.setRightText(R.string.hh_ok);
		dialog.setRightIcon(R.drawable.hh_ok_icon);
		dialog.setLeftClickListener(new DismissListener(this, dialog));
		dialog.setRightClickListener(new DeleteConfirmListener2(this, dialog, item, position));
		dialog.show();
	}

	/**
	 * 显示举报对话框
	 */
	final void showReportDialog(final CommonInfoBean item, final int position) {
		// Same layout as the delete dialog but with the report message; confirming sends action 3.
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setMessage(R.string.confirmReport);
		dialog.setTitleVisible(false);
		dialog.setLeftText(R.string.hh_cancel);
		dialog.setLeftIcon(R.drawable.hh_cancel_icon);
		dialog.setRightText(R.string.hh_ok);
		dialog.setRightIcon(R.drawable.hh_ok_icon);
		dialog.setLeftClickListener(new CancelListener(this, dialog));
		dialog.setRightClickListener(new ReportConfirmListener2(this, dialog, item, position));
		dialog.show();
	}
}
