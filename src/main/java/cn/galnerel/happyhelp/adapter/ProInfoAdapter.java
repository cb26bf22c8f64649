/*
 * Binds rows for a list of posts. Each row has an avatar with level badges, an optional title and
 * content, an optional voice clip, up to three image thumbnails with a "more" icon, and coin,
 * distance and wait-time text with fallbacks. Voice playback state is kept per audio source in one
 * map that every row's RecordView shares, so a recycled row shows the state of the clip it now
 * holds. Tapping a thumbnail opens the image viewer, and a finished clip redraws the list.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.FileUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 困难列表
 */
public class ProInfoAdapter extends ListBaseAdapter<CommonListBean> {

    /**
     * The key is whatever path or URL is passed to playVoice, so the same clip gets a different
     * entry once a local cached copy exists.
     */
    private Map<String, AudioStatus> audioStatuses = new HashMap<String, AudioStatus>();

    public ProInfoAdapter(Context context) {
        super(context);
    }

    /**
     * 获取音频资源状态
     * @return
     */
    public Map<String, AudioStatus> getAudioStatuses(){
        // Returns the live map itself, so any changes a caller makes affect every row.
        return audioStatuses;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProInfoViewHolder viewHolder;
        // The layout is inflated only for a new view; recycled views reuse the child views stored
        // in the holder.
        if (convertView == null) {
            viewHolder = new ProInfoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.hh_solve_proinfo_item, null);
            viewHolder.avatarView = (CircleAvatarView) convertView.findViewById(R.id.hh_solveProInfo_item_avatarIv);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.hh_solveProInfo_item_title);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.hh_solveProInfo_item_content);
            viewHolder.voiceView = (RecordView) convertView.findViewById(R.id.recordView);
            viewHolder.imageLayout = (RelativeLayout) convertView.findViewById(R.id.hh_solveProInfo_item_imageRl);
            viewHolder.imageContainer = (LinearLayout) convertView.findViewById(R.id.hh_solveProInfo_item_imageLl);
            viewHolder.moreView = (ImageView) convertView.findViewById(R.id.hh_solveProInfo_item_moreIv);
            viewHolder.coinView = (TextView) convertView.findViewById(R.id.hh_solve_proInfo_item_coinNumTv);
            viewHolder.distanceView = (TextView) convertView.findViewById(R.id.hh_solve_proInfo_item_distanceTv);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.hh_solve_proInfo_item_timeTv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProInfoViewHolder) convertView.getTag();
        }

        CommonListBean item = getItem(position);
        // 佛心
        String avatarCircle = item.getAvatar_circle();
        // 等级
        int level = item.getLevel();
        // 爵位
        int slevel = item.getSlevel();
        // 头像
        viewHolder.avatarView.loadAvatarUrl(item.getHeadimg());
        viewHolder.avatarView.showAvatarLevel(context, avatarCircle, level, slevel);
        // 标题
        String title = item.getTitle();
        // Both branches set the visibility because a recycled row may still carry the previous
        // item's state.
        if (!TextUtils.isEmpty(title)) {
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(title);
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
        }
        // 内容
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setText(content);
        } else {
            viewHolder.contentView.setVisibility(View.GONE);
        }
        // 音频
        if (!TextUtils.isEmpty(item.getVoiceUrl())) {
            // The file name is the last path segment of the URL; for example, ".../voice/a1.amr"
            // gives "a1.amr". If a file with that name exists in the record cache directory, it is
            // played instead of the remote URL.
            String[] split = item.getVoiceUrl().split("/");
            String voiceName = split[split.length - 1];
            // When a clip completes, the whole list is redrawn so every row re-reads its status
            // from the shared map.
            viewHolder.voiceView.setActionCallback(new VoiceCompleteListener(this));
            if (FileUtil.isFileExist(MediaCache.recordCacheDir + voiceName)) {
                playVoice(MediaCache.recordCacheDir + voiceName, viewHolder.voiceView, item.getVoiceId(), item.getDuration(), item.getHhpid(), item.getLevel());
            } else {
                playVoice(item.getVoiceUrl(), viewHolder.voiceView, item.getVoiceId(), item.getDuration(), item.getHhpid(), item.getLevel());
            }
        } else {
            viewHolder.voiceView.setVisibility(View.GONE);
        }

        // 图片
        viewHolder.imageLayout.setVisibility(View.VISIBLE);
        // Old thumbnails are cleared because the container is reused across rows.
        viewHolder.imageContainer.removeAllViews();
        // 获取图片数据
        ArrayList<ImageInfoBean> images = item.getPictures();
        if (images == null || images.isEmpty()) {
            viewHolder.imageLayout.setVisibility(View.GONE);
        } else {
            viewHolder.imageLayout.setVisibility(View.VISIBLE);
            // One params object is shared by all of the row's thumbnails: a square of itemHeight
            // with itemSpacing on the right, both taken from the base adapter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemHeight, itemHeight);
            params.setMargins(0, 0, itemSpacing, 0);
            ImageView imageView;
            int size = images.size();
            for (int i = 0; i < size; i++) {
                imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The tag is the index that the viewer opens on.
                imageView.setTag(i);
                imageLoader.displayImage(images.get(i).getImageUrl(), new ImageViewAware(imageView));
                viewHolder.imageContainer.addView(imageView);
                // Every thumbnail is given the full list, so the viewer can page beyond the three
                // that are shown.
                imageView.setOnClickListener(new ImageClickListener8(this, images));
                // The loop stops after index 2; with five images, thumbnails 0 to 2 are added and
                // the more icon is shown.
                if (i == 2) {// 只显示3个图片
                    break;
                }
            }
            // 显示查看更多按钮
            if (images.size() > 3) {
                viewHolder.moreView.setVisibility(View.VISIBLE);
            } else {
                // 默认隐藏`查看更多`按钮
                viewHolder.moreView.setVisibility(View.GONE);
            }
        }

        // 功德币
        viewHolder.coinView.setText(!TextUtils.isEmpty(item.getHhpb()) ? item.getHhpb() : "0");
        // 距离
        viewHolder.distanceView.setText(!TextUtils.isEmpty(item.getJuli()) ? item.getJuli() : "0m");
        // 时间
        viewHolder.timeView.setText(!TextUtils.isEmpty(item.getWait_time()) ? item.getWait_time() : "小时");
        // 头像点击事件
        String hhpid = item.getHhpid();
        viewHolder.avatarView.setAvatarClickAction(context, hhpid);

        return convertView;
    }

    /**
     * 播放音频
     * @param voiceUrl
     * @param viewHolder
     */
    private void playVoice(String voiceUrl, RecordView viewHolder, String voiceId, String time,
                           String ownerId, int level) {
        // 查看语音信息
        viewHolder.setAudioStatuses(audioStatuses);
        // 如果该语音未存在，则初始化为未播放
        if (audioStatuses != null && !audioStatuses.containsKey(voiceUrl)) {

            // A clip seen for the first time starts as not played; existing entries are left alone
            // so their state survives row recycling.
            AudioStatus status = AudioStatus.NOT_PLAY;
            audioStatuses.put(voiceUrl, status);
        }

        // By this point the map holds an entry for this key, so the row gets the stored status.
        viewHolder.setAudioStatus(audioStatuses.get(voiceUrl));
        viewHolder.setVoiceInfo(voiceId, voiceUrl, null, null, null);
        viewHolder.setPlayInfo(voiceUrl, time, ownerId);
        viewHolder.setVisibility(View.VISIBLE);
        viewHolder.setLevel(level);
        viewHolder.setDuration(time);
        // A null, empty or non-numeric duration becomes 0 before it is passed to adjustLength; for
        // example, "12" gives 12 but "" gives 0.
        int seconds = 0;
        try {
            seconds = Integer.parseInt(time);
        } catch (NumberFormatException e) {
            // 时长为空或无效时按0处理
        }
        viewHolder.adjustLength(context, seconds, false);
    }

}
