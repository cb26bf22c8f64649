/*
 * Binds help-request items into list rows, reusing each row's view holder. For every item it fills
 * avatar, title, content, coins, distance and wait time, hides empty text fields, and attaches a
 * voice bar when the item has a voice URL, preferring a cached local file. Up to three thumbnails
 * are built per row, each opening the image viewer. Voice play states live in audioStatusMap,
 * which is shared with every RecordView and keyed by the path actually bound, and
 * NearAskRecordListener refreshes the list when a RecordView reports completion.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.FileUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 最新求助
 */
public class NearAskAdapter extends ListBaseAdapter<CommonListBean> {

    //已打开的声音文件集合
    private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();
    private ListView listView;

    public NearAskAdapter(Context context) {
        super(context);
    }

    //传入主列表
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Returns the map object itself, so callers see and change the same play states the rows use.
     */
    public Map<String, AudioStatus> getAudioStatusMap() {
        return audioStatusMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearAskViewHolder holder;
        // A null convertView means there is no row to recycle: the layout is inflated, each child
        // is looked up once and the holder is kept on the tag. Later calls take the holder back
        // from the tag.
        if (convertView == null) {
            holder = new NearAskViewHolder();
            convertView = View.inflate(context, R.layout.hh_near_ask_item, null);
            holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
            holder.content = (TextView) convertView.findViewById(R.id.hh_near_ask_item_content);
            holder.title = (TextView) convertView.findViewById(R.id.hh_near_ask_item_title);
            holder.coinNum = (TextView) convertView.findViewById(R.id.hh_near_ask_item_coinNum);
            holder.distance = (TextView) convertView.findViewById(R.id.hh_near_ask_item_distance);
            holder.time = (TextView) convertView.findViewById(R.id.hh_near_ask_item_time);
            holder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
            holder.imageRl = (RelativeLayout) convertView.findViewById(R.id.hh_near_ask_item_imgRl);
            holder.imageLl = (LinearLayout) convertView.findViewById(R.id.hh_near_ask_item_imgLl);
            holder.moreIv = (ImageView) convertView.findViewById(R.id.hh_near_ask_item_moreIv);

            convertView.setTag(holder);
        } else {
            holder = (NearAskViewHolder) convertView.getTag();
        }

        final CommonListBean bean = this.getItem(position);

        //显示头像，头像外框，下面的等级
        holder.avatar.loadAvatarUrl(bean.getHeadimg());
        holder.avatar.showAvatarLevel(context, bean.getAvatar_circle(), bean.getLevel(),bean.getSlevel());

        //求助主题
        String title = bean.getTitle();
        // Empty or null title and content hide their views, so a recycled row does not keep an
        // earlier item's text visible.
        if (!TextUtils.isEmpty(title)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(title);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        //求助内容
        String content = bean.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(content);
        } else {
            holder.content.setVisibility(View.GONE);
        }

        //根据录音文件名判断录音是否已下载，已下载则使用本地文件
        if (!TextUtils.isEmpty(bean.getVoiceUrl())) {
            // The cache file name is the last path segment of the voice URL, e.g. ".../voice/abc"
            // is looked up as recordCacheDir + "abc".
            final String[] split = bean.getVoiceUrl().split("/");
            String fileName = split[split.length - 1];
            //设置录音回调，回调时刷新列表
            holder.recordView.setActionCallback(new NearAskRecordListener(this));
            //录音是否下载
            if (FileUtil.exists(MediaCache.recordCacheDir + fileName)) {
                // When the file is cached, the local path is bound and also becomes the
                // audioStatusMap key. A clip's state therefore follows whichever path was bound.
                bindVoiceRecord(MediaCache.recordCacheDir + fileName, holder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
            } else {
                bindVoiceRecord(bean.getVoiceUrl(), holder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
            }
        } else {
            // Rows without a voice URL hide the bar, and bindVoiceRecord makes it visible again
            // when the row is reused for an item with voice.
            holder.recordView.setVisibility(View.GONE);
        }

        //显示图片（若存在）
        holder.imageRl.setVisibility(View.VISIBLE);
        // The thumbnail strip is rebuilt on every bind because a recycled row still holds the
        // previous item's images.
        holder.imageLl.removeAllViews();
        final ArrayList<ImageInfoBean> imgList = bean.getPictures();
        if (null != imgList && !imgList.isEmpty()) {
            holder.imageRl.setVisibility(View.VISIBLE);
            // Each thumbnail is a square itemHeight wide and high with itemSpacing on its right,
            // sizes taken from the base adapter. One LayoutParams object is shared by all
            // thumbnails of the row.
            int ls = itemHeight;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ls, ls);
            layoutParams.setMargins(0, 0, itemSpacing, 0);

            final int lsNum = imgList.size();
            //最多显示三张图片，根据图片数据动态加载图片
            for (int i = 0; i < lsNum; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The tag stores the thumbnail's index in imgList, which ImageClickListener6 reads
                // as the viewer's starting item.
                imageView.setTag(i);
                imageLoader.displayImage(
                        imgList.get(i).getImageUrl(),
                        new ImageViewAware(imageView));
                holder.imageLl.addView(imageView);
                //点击图片进入图组界面
                imageView.setOnClickListener(new ImageClickListener6(this, imgList));
                // Stopping after index 2 caps the strip at three images. With five pictures,
                // indices 0 to 2 are shown and the more icon appears below.
                if (i == 2) {
                    break;
                }
            }
            //图片数量大于三个，显示更多图片图标
            if (imgList.size() > 3)
                holder.moreIv.setVisibility(View.VISIBLE);
            else {
                holder.moreIv.setVisibility(View.GONE);
            }
        } else
            holder.imageRl.setVisibility(View.GONE);

        //显示乐助币数量
        holder.coinNum.setText(bean.getHhpb());
        //显示距离
        holder.distance.setText(bean.getJuli());
        //显示求助发布时间
        holder.time.setText(bean.getWait_time() + "");
        String hhpid = bean.getHhpid();
        //点击头像进入个人主页
        holder.avatar.setAvatarClickAction(context, hhpid);

        return convertView;
    }

    /**
     * Sets up a RecordView for one clip. It shares the adapter's status map with the view, gives a
     * first-seen clip NOT_PLAY and passes in the stored state. It then sets voice and record info,
     * level and duration, and finally draws the icon from the duration in seconds.
     */
    private void bindVoiceRecord(String recordUrl, RecordView recordView, String voiceId,
        String duration, String hhpid, int level) {
        //录音列表监听播放状态
        recordView.setAudioStatusMap(audioStatusMap);
        //为每个语音记录一个状态，初始为NOT_PLAY
        if ((null != audioStatusMap) && (!audioStatusMap.containsKey(recordUrl)))
            audioStatusMap.put(recordUrl, AudioStatus.NOT_PLAY);

        // Reading the stored state on every bind keeps a clip's playing or played look when its
        // row is recycled.
        recordView.setAudioStatus(audioStatusMap.get(recordUrl));
        recordView.setVoiceInfo(voiceId, recordUrl, null, null, null);
        recordView.setRecordInfo(recordUrl, duration, hhpid);
        recordView.setVisibility(View.VISIBLE);
        //显示会员等级
        recordView.setLevel(level);
        recordView.setDuration(duration);
        //显示图标
        int seconds = 0;
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // such durations draw the icon as 0 seconds. A duration of "12" gives 12.
        try {
            seconds = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            // 时长为空或无效时按0处理
        }
        recordView.showVoiceIcon(context,seconds, false);
    }
}
