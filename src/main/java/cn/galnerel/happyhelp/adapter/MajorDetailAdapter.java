/*
 * Binds comment beans into rows of avatar, time, text and an optional voice clip, reusing views
 * through MajorDetailViewHolder. The play state of clips lives in one map keyed by audio source,
 * handed to every RecordView, so a clip's state outlives the row view that showed it.
 * RecordStateListener refreshes the whole list when a RecordView reports completion, so each row
 * is bound again from that map.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.EvaluateBean;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.DateUtil;
import com.fct.android.util.FileUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 专业房间评论
 *@ClassName: MajorDetailAdapter 
 *@Package cn.galnerel.happyhelp.adapter 
 */
public class MajorDetailAdapter extends ListBaseAdapter<EvaluateBean> {
	
	/**
	 * -1 matches no row, so every comment starts clamped to two lines.
	 */
	private int selectedPosition = -1;
	/**
	 * Keyed by the path or URL passed to the RecordView; getAudioStatuses exposes this same map to
	 * callers.
	 */
	private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();
	
	public Map<String, AudioStatus> getAudioStatuses() {
		return audioStatuses;
	}

	public MajorDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MajorDetailViewHolder holder = null;
		if(convertView == null){
			holder = new MajorDetailViewHolder();
			convertView = View.inflate(context, R.layout.hh_major_detail_item, null);
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			holder.contentText = (TextView) convertView.findViewById(R.id.hh_majorDetail_item_content);
			holder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
			holder.timeText = (TextView) convertView.findViewById(R.id.hh_majorDetail_item_time);
			convertView.setTag(holder);
		}else{
			holder = (MajorDetailViewHolder) convertView.getTag();
		}
		
		EvaluateBean evaluateBean = getItem(position);
		
		holder.avatar.loadAvatarUrl(evaluateBean.getHeadimg());
		holder.avatar.showAvatarLevel(context, evaluateBean.getAvatar_circle(), evaluateBean.getLevel(), evaluateBean.getSlevel());
		// createtime must hold a number for Long.parseLong before DateUtil formats it.
		holder.timeText.setText(DateUtil.formatTime(Long.parseLong(evaluateBean.getCreatetime())));
		holder.contentText.setText(evaluateBean.getContent());
		
		if (selectedPosition == position) {
			holder.contentText.setMaxLines(200);
		} else {
			holder.contentText.setMaxLines(2);
		}

		if (!TextUtils.isEmpty(evaluateBean.getVoiceUrl())) {
			// The file name is the last path segment: ".../voice/a1.amr" gives "a1.amr", which is
			// looked for in the record cache directory.
			String[] segments = evaluateBean.getVoiceUrl().split("/");
			String name = segments[segments.length - 1];

			holder.recordView.setActionCallback(new RecordStateListener(this));
			// 本地已缓存则播放缓存文件, 否则使用网络地址
			if (FileUtil.exists(MediaCache.recordCacheDir + name)) {
				bindRecordView(MediaCache.recordCacheDir + name, holder.recordView, evaluateBean.getVoiceId(), evaluateBean.getDuration(), evaluateBean.getHhpid(), evaluateBean.getLevel());
			} else {
				bindRecordView(evaluateBean.getVoiceUrl(), holder.recordView, evaluateBean.getVoiceId(), evaluateBean.getDuration(), evaluateBean.getHhpid(), evaluateBean.getLevel());
			}
		} else {
			// Hidden here and shown again in bindRecordView, since a recycled row may carry either
			// state.
			holder.recordView.setVisibility(View.GONE);
		}
		
		String hhpid = evaluateBean.getHhpid();
		holder.avatar.setAvatarClickAction(context, hhpid);
		return convertView;
	}

	private void bindRecordView(String cacheFile, RecordView recordView, String voice, String timeLen, String hhpid, int level) {
		recordView.setAudioStatusMap(audioStatuses);
		// A source seen for the first time starts as NOT_PLAY and later binds reuse the stored
		// status; a cached file and its URL are separate keys.
		if (audioStatuses != null && !audioStatuses.containsKey(cacheFile)) {
			AudioStatus audioStatus = AudioStatus.NOT_PLAY;
			audioStatuses.put(cacheFile, audioStatus);
		}
		recordView.setAudioStatus(audioStatuses.get(cacheFile));
		recordView.setVoiceInfo(voice, cacheFile, null, null, null);
		recordView.setAudioSource(cacheFile, timeLen, hhpid);
		recordView.setVisibility(View.VISIBLE);
		recordView.setLevel(level);
		recordView.setDuration(timeLen);
		// timeLen is parsed as a whole number to size the clip view.
		recordView.adjustLength(context, Integer.parseInt(timeLen), false);
	}
}
