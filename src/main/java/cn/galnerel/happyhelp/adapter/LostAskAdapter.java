/*
 * Fills each row of a list of CommonListBean posts with avatar, title, text, reward or praise
 * button, distance, waiting time, an optional voice clip and up to three thumbnails. Small
 * listener classes carry clicks back: ItemClickListener calls praiseRoom, whose
 * PraiseResponseHandler marks the item praised and refreshes the list, and ImageScanListener opens
 * the image viewer. Voice playback states live in one audioStates map shared by every RecordView
 * and keyed by the clip's path, and AdapterRefreshListener2 redraws the list when a RecordView
 * reports completion.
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

import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.fct.android.util.FileUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LostAskAdapter extends ListBaseAdapter<CommonListBean> {
    private final String tag = "LostAskAdapter";
    /**
     * Exposed through getAudioStates so callers can read or reset playback states; entries are
     * added only by bindRecordView.
     */
    private Map<String, AudioStatus> audioStates = new HashMap<>();
    private ListView listView;

    public LostAskAdapter(Context context) {
        super(context);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public Map<String, AudioStatus> getAudioStates() {
        return audioStates;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LostAskViewHolder holder;
        // Views are looked up once per inflated row and kept in a LostAskViewHolder tag; the
        // branches below set visibility in both directions because a reused row keeps the previous
        // item's settings.
        if (convertView == null) {
            holder = new LostAskViewHolder();
            convertView = View.inflate(context, R.layout.hh_lost_ask_item, null);
            holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
            holder.title = (TextView) convertView.findViewById(R.id.hh_lost_ask_item_titleTv);
            holder.content = (TextView) convertView.findViewById(R.id.hh_lost_ask_item_contentTv);
            holder.voice = (RecordView) convertView.findViewById(R.id.recordView);
            holder.praise = (ImageView) convertView.findViewById(R.id.hh_lost_ask_item_room_praise);
            holder.coinNum = (TextView) convertView.findViewById(R.id.hh_lost_ask_item_coinNumTv);
            holder.distance = (TextView) convertView.findViewById(R.id.hh_lost_ask_item_distanceTv);
            holder.time = (TextView) convertView.findViewById(R.id.hh_lost_ask_item_timeTv);
            holder.coinIcon = (ImageView) convertView.findViewById(R.id.hh_lost_ask_item_coinIv);
            holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.hh_lost_ask_item_imgRl);
            holder.moreIcon = (ImageView) convertView.findViewById(R.id.hh_lost_ask_item_moreIv);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.hh_lost_ask_item_imgLl);
            convertView.setTag(holder);
        } else {
            holder = (LostAskViewHolder) convertView.getTag();
        }
        final CommonListBean item = getItem(position);
        holder.avatar.loadAvatarUrl(item.getHeadimg());
        holder.avatar.showAvatarLevel(context, item.getAvatar_circle(), item.getLevel(), item.getSlevel());
        String title = item.getTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(title);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        String content = item.getContent();
        // Only null hides the content; an empty string still shows an empty, visible text view.
        if (content != null) {
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(content);
        } else {
            holder.content.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getHhpb())) {
            // hhpb must be a decimal integer, since parseInt throws otherwise; zero means an
            // unpaid request, which shows the praise button instead of the coin icon.
            final int coinNumVal = Integer.parseInt(item.getHhpb()); //hhpb
            if (coinNumVal == 0) {
                holder.coinIcon.setVisibility(View.GONE);  //钱
                holder.coinNum.setText("无偿");
                holder.praise.setVisibility(View.VISIBLE);//赞
                // An is_good that is empty or 0 shows unpraised, and 1 shows praised.
                if (TextUtils.isEmpty(item.getIs_good()) || item.getIs_good().equals("0")) {
                    holder.praise.setSelected(false);
                } else if (!TextUtils.isEmpty(item.getIs_good()) && item.getIs_good().equals("1")) {
                    holder.praise.setSelected(true);
                }
            } else {
                holder.praise.setVisibility(View.GONE);     //赞
                holder.coinIcon.setVisibility(View.VISIBLE); //钱
                // Reparsing normalises the text, so hhpb 05 is shown as 5; hhpbtype 1 picks the
                // RMB icon, anything else the coin icon.
                holder.coinNum.setText(coinNumVal + ""); //hhpb
                if ("1".equals(item.getHhpbtype())) {
                    holder.coinIcon.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_rmb_icon));
                } else {
                    holder.coinIcon.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_coin_icon));
                }
            }
        } else {
            // Without hhpb the reward and praise views are all hidden and the amount text is
            // cleared.
            holder.coinIcon.setVisibility(View.GONE);
            holder.coinNum.setText("");
            holder.praise.setVisibility(View.GONE);
        }
        holder.distance.setText(item.getJuli());
        holder.time.setText(item.getWait_time());
        if (!TextUtils.isEmpty(item.getVoiceUrl())) {
            // The cache file name is the last path segment, so a URL ending in /a/b.amr looks for
            // b.amr in the record cache directory.
            String[] split = item.getVoiceUrl().split("/");
            String recordName = split[split.length - 1];
            holder.voice.setActionCallback(new AdapterRefreshListener2(this));
            // A cached copy is played from local storage, otherwise from the URL; since
            // audioStates is keyed by this path, the two cases get separate state entries.
            if (FileUtil.exists(MediaCache.recordCacheDir + recordName)) {
                bindRecordView(MediaCache.recordCacheDir + recordName, holder.voice, item.getVoiceId(), item.getDuration(), item.getHhpid(), item.getLevel());
            } else {
                bindRecordView(item.getVoiceUrl(), holder.voice, item.getVoiceId(), item.getDuration(), item.getHhpid(), item.getLevel());
            }
        } else {
            holder.voice.setVisibility(View.GONE);
        }
        //图片
        holder.imageContainer.setVisibility(View.VISIBLE);
        // Thumbnails are added as new views on each bind, so the previous item's thumbnails are
        // removed first.
        holder.imageLayout.removeAllViews();
        final ArrayList<ImageInfoBean> mPictures = item.getPictures();
        if (mPictures != null && !mPictures.isEmpty()) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            // One square params object of itemHeight, with itemSpacing on the right, is shared by
            // every thumbnail in the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemHeight, itemHeight);
            layoutParams.setMargins(0, 0, itemSpacing, 0);
            final int imgSize = mPictures.size();
            for (int i = 0; i < imgSize; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The index tag tells ImageScanListener which picture to open first.
                imageView.setTag(i);
                String url = mPictures.get(i).getImageUrl();
                imageLoader.displayImage(url, new ImageViewAware(imageView));
                holder.imageLayout.addView(imageView);
                imageView.setOnClickListener(new ImageScanListener(this, mPictures));
                // Stops after the third thumbnail; with five pictures three are shown and the more
                // icon appears.
                if (i == 2) {
                    break;
                }
            }
            if (mPictures.size() > 3) {
                holder.moreIcon.setVisibility(View.VISIBLE);
            } else {
                holder.moreIcon.setVisibility(View.GONE);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }
        final String hhpid = item.getHhpid();
        holder.avatar.setAvatarClickAction(context, hhpid);
        // Bound on every row, including those where the praise button is hidden.
        holder.praise.setOnClickListener(new ItemClickListener(this, position));
        return convertView;
    }

    /**
     * 专业房间点赞
     */
    final void praiseRoom(String roomId, final int position) {
        // Posts a praise for the room with the user's token and type 0; PraiseResponseHandler gets
        // the position so it can mark that item once the server agrees.
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", prefs.getUserToken());
        params.addParam("room_id", roomId);
        params.addParam("type", "0");
        // the token stays out of the log
        Logger.debug(tag, "http://hhpserver.example/index.php?m=app&c=user_dynamic&a=room_good&room_id=" + roomId);
        httpClient.post(context, "http://hhpserver.example/index.php?m=app&c=user_dynamic&a=room_good", params.getParams(), new PraiseResponseHandler(this, context, true, position));
    }


    private void bindRecordView(String path, RecordView recordView, String id, String duration, String hhpid, int level) {
        recordView.setAudioStates(audioStates);
        // A path seen for the first time starts as NOT_PLAY; later binds reuse the stored status,
        // so a playing clip keeps its state when its row is recycled.
        if (audioStates != null && !audioStates.containsKey(path)) {
            AudioStatus audioState = AudioStatus.NOT_PLAY;
            audioStates.put(path, audioState);
        }
        recordView.setAudioStatus(audioStates.get(path));
        recordView.setRecordInfo(id, path, null, null, null);
        recordView.setPlayInfo(path, duration, hhpid);
        recordView.setVisibility(View.VISIBLE);
        recordView.setLevel(level);
        recordView.setDuration(duration);
        int seconds = 0;
        try {
            // Duration text becomes whole seconds for updateLength: 12 gives 12, while empty or
            // non-numeric text gives 0.
            seconds = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            // 时长为空或无效时按0处理
        }
        recordView.updateLength(context, seconds, false);
    }


}
