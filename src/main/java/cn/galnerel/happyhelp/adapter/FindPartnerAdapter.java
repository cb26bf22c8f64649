/*
 * Binds CommonListBean items into partner rows with an avatar and level, an optional title and
 * content, an optional voice clip, a coin amount, distance, wait time and up to three thumbnails.
 * getView recycles rows through a FindPartnerHolder in the view tag, and playVoice prepares each
 * RecordView. All bound RecordViews share the audioStatuses map, so play state survives row
 * recycling. When a clip completes, FindPartnerRecordListener triggers notifyDataSetChanged and
 * every row rebinds from that map, while FindPartnerImageClickListener opens the image viewer for
 * a tapped thumbnail.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FindPartnerAdapter extends ListBaseAdapter<CommonListBean>
{
    /**
     * Maps each voice key to its AudioStatus. The key is the cached file path when that file
     * exists, otherwise the remote url, so one clip may appear under two keys.
     */
    private Map<String, AudioStatus> audioStatuses;
    private ListView listView;
    
    public FindPartnerAdapter(Context context) {
        super(context);
        audioStatuses = new HashMap<String, AudioStatus>();
    }
    
    /**
     * Hands out the live map; anything callers change is used on the next bind.
     */
    public Map<String, AudioStatus> getAudioStatuses(){
        return audioStatuses;
    }
    
    public void setListView(ListView listView){
        this.listView = listView;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        FindPartnerHolder holder = null;
        if (null == convertView) {
            holder = new FindPartnerHolder();
            convertView = View.inflate(context, R.layout.hh_find_partner_item, null);
            holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.hh_find_partner_item_avatar);
            holder.titleTv = (TextView) convertView.findViewById(R.id.hh_find_partner_item_titleTv);
            holder.contentTv = (TextView) convertView.findViewById(R.id.hh_find_partner_item_contentTv);
            holder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
            holder.coinNumTv = (TextView) convertView.findViewById(R.id.hh_find_partner_item_coinNumTv);
            holder.distanceTv = (TextView) convertView.findViewById(R.id.hh_find_partner_item_distanceTv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.hh_find_partner_item_timeTv);
            holder.imageRl = (RelativeLayout) convertView.findViewById(R.id.hh_find_partner_item_imgRl);
            holder.imageLl = (LinearLayout) convertView.findViewById(R.id.hh_find_partner_item_imgLl);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.hh_find_partner_item_moreIv);
            convertView.setTag(holder);
        }else{
            holder = (FindPartnerHolder) convertView.getTag();
        }
        
        // getItem, context, imageLoader, itemHeight and itemSpacing are inherited from
        // ListBaseAdapter.
        CommonListBean item = getItem(position);
        holder.avatar.loadAvatarUrl(item.getHeadimg());
        holder.avatar.showAvatarLevel(context, item.getAvatar_circle(), item.getLevel(), item.getSlevel());
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(title);
        }else{
            holder.titleTv.setVisibility(View.GONE);
        }
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.contentTv.setVisibility(View.VISIBLE);
            holder.contentTv.setText(content);
        }else{
            holder.contentTv.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(item.getVoiceUrl())) {
            // Takes the last path segment as the cache file name, so "x/y/clip.amr" gives
            // "clip.amr".
            String[] split = item.getVoiceUrl().split("/");
            final String voiceName = split[split.length - 1];
            // Replaced on each bind because the RecordView may be recycled from another row.
            holder.recordView.setActionCallback(new FindPartnerRecordListener(this));
            // prefer the locally cached voice file over the remote url
            if (FileUtil.isFileExists(MediaCache.recordCacheDir + voiceName)) {
                playVoice(MediaCache.recordCacheDir + voiceName, holder.recordView, item.getVoiceId(), item.getDuration(), item.getHhpid(), item.getLevel());
            }else{
                playVoice(item.getVoiceUrl(), holder.recordView, item.getVoiceId(), item.getDuration(), item.getHhpid(),item.getLevel());
            }
           
        }else{
            // A recycled row may still show a RecordView from its previous item, so rows without a
            // voice url hide it.
            holder.recordView.setVisibility(View.GONE);
        }
        holder.coinNumTv.setText(item.getHhpb());
        holder.distanceTv.setText(item.getJuli());
        holder.timeTv.setText(item.getWait_time());
        
        
        
        holder.imageRl.setVisibility(View.VISIBLE);
        // Removes thumbnails from the row's previous item before this item's are added.
        holder.imageLl.removeAllViews();
        final ArrayList<ImageInfoBean> images = item.getPictures();
        // Null or empty picture lists hide the whole thumbnail area.
        if (images == null || images.isEmpty()) {
            holder.imageRl.setVisibility(View.GONE);
        }else{
            holder.imageRl.setVisibility(View.VISIBLE);
            LayoutParams lp = new LayoutParams(itemHeight,itemHeight);
            lp.setMargins(0, 0, itemSpacing, 0);
            int size = images.size();
            // Adds at most three thumbnails because the loop breaks after index 2, so four images
            // give thumbnails 0 to 2 plus the more icon. Each thumbnail's tag holds its index for
            // the click listener, which gets the full list.
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ScaleType.CENTER_CROP);
                imageView.setTag(i);
                imageLoader.displayImage(images.get(i).getImageUrl(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView));
                holder.imageLl.addView(imageView);
                imageView.setOnClickListener(new FindPartnerImageClickListener(this, images));
                if (i == 2) {
                    break;
                }
            }
            if (images.size() > 3) {
                holder.moreIcon.setVisibility(View.VISIBLE);
            }else{
                holder.moreIcon.setVisibility(View.GONE);
            }
        }
        String hhpid = item.getHhpid();
        holder.avatar.setAvatarClickAction(context, hhpid);
        return convertView;
    }

    /**
     * Registers an unseen key as NOT_PLAY and keeps an existing status, so a playing clip's state
     * stays when its row is rebound. The duration string must parse as an integer for adjustWidth,
     * or Integer.parseInt throws NumberFormatException.
     */
    private void playVoice(String voiceUrl, RecordView recordView, String voiceId, String duration, String hhpid, int level){
        recordView.setAudioStatuses(audioStatuses);
        if (audioStatuses != null && !audioStatuses.containsKey(voiceUrl)) {
            audioStatuses.put(voiceUrl, AudioStatus.NOT_PLAY);
        }
        recordView.setAudioStatus(audioStatuses.get(voiceUrl));
        recordView.setRecordInfo(voiceId, voiceUrl, null, null, null);
        recordView.setPlayInfo(voiceUrl, duration, hhpid);
        recordView.setVisibility(View.VISIBLE);
        recordView.setLevel(level);
        recordView.setDuration(duration);
        recordView.adjustWidth(context, Integer.parseInt(duration), false);
    }
}
