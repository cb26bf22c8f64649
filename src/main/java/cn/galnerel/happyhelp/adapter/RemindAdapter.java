/*
 * Binds each reminder item from the inherited list into a row with avatar, title, text, praise
 * state and count, distance, wait time, optional voice clip and up to three thumbnails. Rows are
 * recycled through RemindHolder. Voice play status is kept in one map, keyed by local path or URL
 * and shared with each bound RecordView; RemindRefreshListener redraws the list when a view
 * reports completion. Tapping the praise area goes through RemindPraiseClickListener to praise,
 * which posts the request, and RemindPraiseResponseHandler then updates that item and redraws the
 * list.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RemindAdapter extends ListBaseAdapter<CommonListBean> {
	
	/**
	 * Play status per recording key, handed by reference to every RecordView bound here and
	 * exposed by getAudioStatusMap.
	 */
	private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();
	private ListView listView;

	public RemindAdapter(Context context) {
		super(context);
	}

	public void setListView(ListView lv) {
		this.listView = lv;
	}

	public Map<String, AudioStatus> getAudioStatusMap() {
		return audioStatusMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup par) {
		RemindHolder holder = null;
		// Inflates and caches all row views once; recycled rows return their RemindHolder from the
		// tag.
		if (convertView == null) {
			holder = new RemindHolder();
			convertView = View.inflate(context, R.layout.hh_remind_item, null);
			holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			holder.contentView = (TextView) convertView.findViewById(R.id.hh_remind_item_contentTv);
			holder.titleView = (TextView) convertView.findViewById(R.id.hh_remind_item_title);
			holder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
			holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.hh_remind_itemPraiseLl);
			holder.praiseIcon = (ImageView) convertView.findViewById(R.id.hh_remind_item_praiseIcon);
			holder.praiseNumView = (TextView) convertView.findViewById(R.id.hh_remind_item_praiseNumTv);
			holder.distanceView = (TextView) convertView.findViewById(R.id.hh_remind_item_distanceTv);
			holder.timeView = (TextView) convertView.findViewById(R.id.hh_remind_item_timeTv);
			holder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.hh_remind_item_imgRl);
			holder.moreIcon = (ImageView) convertView.findViewById(R.id.hh_remind_item_moreIv);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.hh_remind_item_imgLl);
			convertView.setTag(holder);
		} else {
			holder = (RemindHolder) convertView.getTag();
		}

		// getItem, context, imageLoader, itemHeight, itemSpacing, prefs and httpClient are not
		// declared here and are inherited through ListBaseAdapter; the item is used without a null
		// check, so every item must be non-null.
		CommonListBean bean = getItem(position);

		holder.avatar.loadAvatarUrl(bean.getHeadimg());
		holder.avatar.showAvatarLevel(context,bean.getAvatar_circle(),bean.getLevel(),bean.getSlevel());

		String title = bean.getTitle();
		// An empty or null title hides the view.
		if (!TextUtils.isEmpty(title)) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(title);
		} else {
			holder.titleView.setVisibility(View.GONE);
		}
		
		String content = bean.getContent();
		// Only a null content hides the text; an empty string still leaves the view visible.
		if (content != null) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.contentView.setText(content);
		} else {
			holder.contentView.setVisibility(View.GONE);
		}

		//设置点赞
		if ("1".equals(bean.getIs_good())) {
			// An is_good value of "1" shows the selected praise icon; any other value, including
			// null, shows the default one.
			holder.praiseIcon.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_praise_btn_s));
		} else {
			holder.praiseIcon.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_room_praise_icon));
		}
		holder.praiseNumView.setText(bean.getPraiseNum());

		holder.distanceView.setText(bean.getJuli());
		holder.timeView.setText(bean.getWait_time());
		
		if (!TextUtils.isEmpty(bean.getVoiceUrl())) {
			// The last path segment names the cached file; when it exists under the record cache
			// directory the local path is bound, otherwise the URL, and that choice is also the
			// play-status key.
			String[] split = bean.getVoiceUrl().split("/");
			String recordName = split[split.length - 1];
			
			holder.recordView.setActionCallback(new RemindRefreshListener(this));
			if (FileUtil.isFileExist(MediaCache.recordCacheDir + recordName)) {
				bindRecordView(MediaCache.recordCacheDir + recordName,
						holder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
			} else {
				bindRecordView(bean.getVoiceUrl(),
						holder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
			}
		} else {
			// Hidden explicitly so a recycled row does not keep a previous clip.
			holder.recordView.setVisibility(View.GONE);
		}

		//加载图片列表
		holder.imageContainer.setVisibility(View.VISIBLE);
		// Drops thumbnails left from a recycled row.
		holder.imageLayout.removeAllViews();
		final ArrayList<ImageInfoBean> list = bean.getPictures();
		if (list != null && !list.isEmpty()) {
			holder.imageContainer.setVisibility(View.VISIBLE);
			// One shared square: itemHeight pixels per side with itemSpacing on the right, both
			// taken from the base adapter.
			LayoutParams params = new LayoutParams(itemHeight, itemHeight);
			params.setMargins(0, 0, itemSpacing, 0);
			// Adds at most three thumbnails, breaking after index 2; each tag carries the index
			// for RemindImageClickListener, which receives the full list.
			for (int i = 0, size = list.size(); i < size; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(params);
				imageView.setScaleType(ScaleType.CENTER_CROP);
				imageView.setTag(i);
				String imgStr = list.get(i).getImageUrl();
				imageLoader.displayImage(imgStr, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView));
				holder.imageLayout.addView(imageView);

				//点击事件
				imageView.setOnClickListener(new RemindImageClickListener(this, list));
				if (i == 2) break;
			}

			// The more icon appears only when there are more pictures than the three shown, e.g.
			// four or more.
			if (list.size() > 3)
			{
				holder.moreIcon.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.moreIcon.setVisibility(View.GONE);
			}
		} else {
			// An item without pictures hides the whole image area.
			holder.imageContainer.setVisibility(View.GONE);
		}

		String userHHPId = bean.getHhpid();
		holder.avatar.setAvatarClickAction(context,userHHPId);
		
		// A new listener on each bind captures this item and position, so a recycled row praises
		// the item it currently shows.
		holder.praiseLayout.setOnClickListener(new RemindPraiseClickListener(this, bean, position));

		return convertView;
	}

	private void bindRecordView(String url, RecordView view, String voice_id, String duration, String hhpid, int level)
	{
		// Shares the adapter's map with the view and seeds NOT_PLAY for unseen keys, so status is
		// kept across recycling.
		view.setAudioStatusMap(audioStatusMap);
		if (audioStatusMap != null && !audioStatusMap.containsKey(url)) {
			AudioStatus status = AudioStatus.NOT_PLAY;
			audioStatusMap.put(url, status);
		}
		view.setAudioStatus(audioStatusMap.get(url));
		view.setVoiceInfo(voice_id, url, null, null, null);
		view.setPlayInfo(url, duration, hhpid);
		view.setVisibility(View.VISIBLE);
		view.setLevel(level);
		view.setDuration(duration);
		// Here the duration must be a decimal integer; an empty or non-numeric duration throws
		// NumberFormatException out of getView.
		view.showDuration(context, Integer.parseInt(duration), false);
	}

	final void praise(String to_hhpid, String room_id, int position) {
		// The request carries the session token from prefs, the praised user's id and the room id,
		// with type fixed to 8.
		RequestParamsBuilder builder = new RequestParamsBuilder();
		builder.addParam("hhptoken", prefs.getToken());
		builder.addParam("hhpid_to", to_hhpid);
		builder.addParam("room_id", room_id);
		builder.addParam("type", "8");

		Logger.info("RemindAdapter", "http://api.example/index.php?m=room&c=remind&a=praise");

		// The handler shows a wait dialog and keeps the row position, so it can update that item
		// on success.
		httpClient.post(context, "http://api.example/index.php?m=room&c=remind&a=praise", builder.getParams(),
				new RemindPraiseResponseHandler(this, context, true, position));
	}
}
