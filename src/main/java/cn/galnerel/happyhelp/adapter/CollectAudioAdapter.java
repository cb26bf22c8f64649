/*
 * Binds a list of collected voice recordings to rows that show an avatar, a nickname, a time and a
 * RecordView player. getView reuses row views through a CollectAudioViewHolder stored in each
 * row's tag and fills the text fields. It then hands the recording to setupRecordView, preferring
 * a file already in the local record cache over the remote address. Playback state lives in one
 * map, keyed by the recording's path or address, that is shared with every RecordView the adapter
 * binds, so a recycled row shows the state of its own recording. Each RecordView gets an
 * AudioDataChangeListener; when an action completes, notifyDataSetChanged redraws the rows from
 * that map.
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
import cn.galnerel.happyhelp.bean.CollectAudioBean;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.DateUtil;
import com.fct.android.util.FileUtil;

import java.util.HashMap;
import java.util.Map;

public class CollectAudioAdapter extends ListBaseAdapter<CollectAudioBean>
{
    /**
     * Playback status per recording path or URL; it is created once in the constructor and handed
     * to each bound RecordView, so all rows read and update the same entries.
     */
    private Map<String, AudioStatus> audioStatusMap;

    public CollectAudioAdapter(Context context)
    {
        super(context);
        audioStatusMap = new HashMap<>();
    }

    /**
     * Returns the live field itself, so callers see and change the same state that the rows use.
     */
    public Map<String, AudioStatus> getAudioStatusMap()
    {
        return audioStatusMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CollectAudioViewHolder viewHolder = null;
        // A null convertView means there is no row to recycle: inflate one and cache its child
        // views in a holder tag; otherwise reuse the holder stored on the recycled row.
        if (convertView == null)
        {
            viewHolder = new CollectAudioViewHolder();
            convertView = View.inflate(context, R.layout.hh_collect_record_item, null);
            viewHolder.avatarView = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
            viewHolder.nickNameTv = (TextView) convertView.findViewById(R.id.hh_collect_record_nickName);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.hh_collect_record_time);
            viewHolder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (CollectAudioViewHolder) convertView.getTag();
        }
        CollectAudioBean bean = getItem(position);
        viewHolder.avatarView.loadAvatarUrl(bean.getHeadimg());
        viewHolder.avatarView.showAvatarLevel(context, bean.getAvatar_circle(), bean.getLevel(), bean.getSlevel());
        viewHolder.nickNameTv.setText(bean.getName());
        viewHolder.timeTv.setText(DateUtil.formatTime(Long.parseLong(bean.getCreate_time())));
        if (!TextUtils.isEmpty(bean.getVoiceUrl()))
        {
            String tempURL = bean.getVoiceUrl();
            // The cache file name is the last path segment, e.g. a/b/c.amr gives c.amr, which is
            // looked up under MediaCache.recordCacheDir.
            String[] str_list = tempURL.split("/");
            String fileName = str_list[str_list.length - 1];
            viewHolder.recordView.setActionCallback(new AudioDataChangeListener(this));
            // Prefer the locally cached recording when it exists
            if (FileUtil.exists(MediaCache.recordCacheDir + fileName))
            {
                setupRecordView(MediaCache.recordCacheDir + fileName, viewHolder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
            }
            else
            {
                setupRecordView(bean.getVoiceUrl(), viewHolder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
            }
        }
        else
        {
            // Hides the player for rows without a recording; setupRecordView makes it visible
            // again when the row is rebound to an item that has one.
            viewHolder.recordView.setVisibility(View.GONE);
        }
        String hhpid = bean.getHhpid();
        viewHolder.avatarView.setAvatarClickAction(context, hhpid);
        return convertView;
    }

    private void setupRecordView(String recordUrl, RecordView recordView, String recordId, String duration, String hhpid, int role)
    {
        recordView.setAudioStatusMap(audioStatusMap);
        if (audioStatusMap != null)
        {
            if (!audioStatusMap.containsKey(recordUrl))
            {
                AudioStatus audioStatus = AudioStatus.NOT_PLAY;
                audioStatusMap.put(recordUrl, audioStatus);
            }
        }
        // Keys are whichever recordUrl was chosen, so one recording bound once from the cache and
        // once from the network gets two separate entries.
        recordView.setAudioStatus(audioStatusMap.get(recordUrl));
        recordView.setRecordData(recordId, recordUrl, null, null, null);
        recordView.setVisibility(View.VISIBLE);
        recordView.setLevel(role);
        recordView.setDuration(duration);
        int seconds = 0;
        try {
            seconds = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            // 时长为空或无效时按0处理
        }
        // A duration such as "15" sizes the player for 15 seconds.
        recordView.resizeByDuration(context, seconds, false);
    }

}
