/*
 * Feeds an expandable list of history records: each group is a time header and each child is one
 * record row with avatar, reward amount, optional title, text, voice clip and up to three image
 * thumbnails. Callers replace or append groups through setData and addData, which trigger a
 * redraw; the list then calls getGroupView and getChildView, which reuse rows through the holder
 * classes. Voice play state lives in one map keyed by file path or URL, and that map is shared
 * with every bound RecordView. RecordRefreshListener redraws the list when a RecordView reports
 * completion. Thumbnail size and spacing are fixed once in the constructor from the screen width.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.HistoryRecordBean;
import cn.galnerel.happyhelp.bean.HistoryRecordFatherBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.RecordView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fct.android.util.DensityUtil;
import com.fct.android.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HistoryRecordAdapter extends BaseExpandableListAdapter
{

	/**
	 * Play status per recording key, shared by reference with every RecordView this adapter binds,
	 * so status set by one view is seen again when rows are rebound; getAudioStatusMap exposes
	 * this same map.
	 */
	private Map<String, AudioStatus> audioStatusMap = new HashMap<String, AudioStatus>();
	private ImageLoader imageLoader;
	/**
	 * Package-visible so HistoryImageClickListener can log events and start the viewer with it.
	 */
	Context context;
	/**
	 * Pixel width of the default display, read once in initSizes.
	 */
	private int screenWidth;
	private ArrayList<HistoryRecordFatherBean> groups;
	/**
	 * Thumbnail edge and right-hand gap in pixels, chosen in initSizes and shared by all
	 * thumbnails.
	 */
	private int imageSize;
	private int imageMargin;

	public HistoryRecordAdapter(Context context)
	{
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		groups = new ArrayList<HistoryRecordFatherBean>();
		// Must run after context is assigned, because initSizes reaches the window service and
		// density through it.
		initSizes();
	}

	public Map<String,AudioStatus> getAudioStatusMap() {return audioStatusMap;}

	public void setData(ArrayList<HistoryRecordFatherBean> data)
	{
		// A null or empty list is ignored, so the groups already shown stay in place.
		if (data == null || data.isEmpty()) return;
		// The caller's list itself is kept, so later addData calls append into that same list
		// object.
		groups = data;
		notifyDataSetChanged();
	}

	public void addData(ArrayList<HistoryRecordFatherBean> data)
	{
		if (data == null || data.isEmpty()) return;
		groups.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount()
	{
		return groups == null || groups.isEmpty() ? 0 : groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A group whose child list is null or empty reports zero children.
		ArrayList<HistoryRecordBean> list = groups.get(groupPosition).getMchilddata();
		return list == null || list.isEmpty() ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return getGroupBean(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return getChildBean(groupPosition, childPosition);
	}

	public HistoryRecordFatherBean getGroupBean(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	public HistoryRecordBean getChildBean(int groupPosition, int childPosition)
	{
		// Out-of-range positions throw IndexOutOfBoundsException; callers rely on the counts
		// above.
		return groups.get(groupPosition).getMchilddata().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		// Ids are just positions, which matches hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		// Child ids repeat across groups; only the position within its own group is used.
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		HistoryGroupHolder groupHolder = null;
		// A null convertView means there is no row to recycle, so the layout is inflated and its
		// label cached in a tag holder; otherwise the holder stored on the recycled row is reused.
		if (convertView == null) {
			groupHolder = new HistoryGroupHolder();
			convertView = View.inflate(context, R.layout.hh_record_father_item, null);
			groupHolder.timeView = (TextView) convertView.findViewById(R.id.hh_record_father_item_time);
			convertView.setTag(groupHolder);
		} else {
			groupHolder = (HistoryGroupHolder) convertView.getTag();
		}
		HistoryRecordFatherBean group = getGroupBean(groupPosition);
		if (group != null) {
			groupHolder.timeView.setText(group.getTime());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		// Inflates and caches all child-row views once; recycled rows hand back their
		// HistoryChildHolder through the tag.
		HistoryChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new HistoryChildHolder();
			convertView = View.inflate(context, R.layout.hh_record_child_item, null);
			childHolder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
			childHolder.titleView = (TextView) convertView.findViewById(R.id.hh_record_child_item_title);
			childHolder.contentView = (TextView) convertView.findViewById(R.id.hh_record_child_item_content);
			childHolder.coinView = (TextView) convertView.findViewById(R.id.hh_record_child_item_coinNum);
			childHolder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
			childHolder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.hh_record_child_item_imageRl);
			childHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.hh_record_child_item_imageLl);
			childHolder.moreIcon = (ImageView) convertView.findViewById(R.id.hh_record_child_item_moreIv);
			convertView.setTag(childHolder);
		} else {
			childHolder = (HistoryChildHolder) convertView.getTag();
		}
		// The avatar is reset to the default picture and level before binding, so a recycled row
		// never shows the previous record's avatar, and a null child keeps these defaults.
		childHolder.avatar.setAvatarResource(R.drawable.hh_small_avatar_default);
		childHolder.avatar.showAvatarLevel(context, "", 1, 1);

		HistoryRecordBean child = getChildBean(groupPosition, childPosition);
		if (child != null) {
			childHolder.avatar.loadAvatarUrl(child.getHeadimg());
			childHolder.avatar.showAvatarLevel(context,
					child.getAvatar_circle(),child.getLevel(),child.getSlevel());

			// Type "1" draws the rmb icon to the right of the amount; setCompoundDrawables uses
			// the drawable's own bounds, which is why they are set to its minimum size first.
			if ("1".equals(child.getHhpbtype())) {
				Drawable drawable = context.getResources().getDrawable(R.drawable.hh_rmb_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				childHolder.coinView.setCompoundDrawables(null, null, drawable, null);
				childHolder.coinView.setText(child.getHhpb());
			} else {
				// Any other type clears the icon, which a recycled row might still carry.
				childHolder.coinView.setCompoundDrawables(null, null, null, null);
				childHolder.coinView.setText(child.getHhpb());
			}
			String title = child.getTitle();
			// An empty or null title hides the view rather than leaving a blank line.
			if (!TextUtils.isEmpty(title)) {
				childHolder.titleView.setVisibility(View.VISIBLE);
				childHolder.titleView.setText(title);
			} else {
				childHolder.titleView.setVisibility(View.GONE);
			}
			String content = child.getContent();
			if (!TextUtils.isEmpty(content)) {
				childHolder.contentView.setVisibility(View.VISIBLE);
				childHolder.contentView.setText(content);
			} else {
				childHolder.contentView.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(child.getVoiceUrl())) {
				// The file name is the last path segment, e.g. a URL ending in /voice/42.amr gives
				// 42.amr; if that file exists in the record cache directory the local path is
				// bound instead of the URL.
				String[] split = child.getVoiceUrl().split("/");
				String recordName = split[split.length - 1];

				// A fresh callback on each bind lets a finished playback trigger a full redraw.
				childHolder.recordView.setActionCallback(new RecordRefreshListener(this));
				// Whichever of the local path or the URL is chosen also becomes the play-status
				// key inside bindRecordView.
				if (FileUtil.isFileExist(MediaCache.recordCacheDir + recordName)) {
					bindRecordView(MediaCache.recordCacheDir + recordName,
							childHolder.recordView, child.getVoiceId(), child.getDuration(), child.getHhpid(), child.getLevel());
				} else {
					bindRecordView(child.getVoiceUrl(),
							childHolder.recordView, child.getVoiceId(), child.getDuration(), child.getHhpid(), child.getLevel());
				}
			} else {
				// Hidden explicitly because a recycled row may have shown a clip.
				childHolder.recordView.setVisibility(View.GONE);
			}

			//显示图片区域
			childHolder.imageContainer.setVisibility(View.VISIBLE);
			// Thumbnails left from a recycled row are dropped before new ones are added.
			childHolder.imageLayout.removeAllViews();
			final ArrayList<ImageInfoBean> list = child.getPictures();
			if (list != null && !list.isEmpty()) {
				childHolder.imageContainer.setVisibility(View.VISIBLE);
				// One LayoutParams object serves every thumbnail in this row: a square of
				// imageSize pixels with imageMargin on the right.
				LayoutParams params = new LayoutParams(imageSize, imageSize);
				params.setMargins(0, 0, imageMargin, 0);
				childHolder.imageLayout.removeAllViews();
				// At most three thumbnails are added, because the loop breaks after index 2. With
				// five pictures, indices 0 to 2 are shown and the more icon appears; with exactly
				// three, all are shown and the icon stays hidden.
				for (int i = 0, size = list.size(); i < size; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(params);
					imageView.setScaleType(ScaleType.CENTER_CROP);
					// The index tag tells HistoryImageClickListener which picture to open; each
					// listener gets the full list, so the viewer can page past the three shown.
					imageView.setTag(i);
					String imgStr = list.get(i).getImageUrl();
					// The loader fills the view through an ImageViewAware wrapper rather than
					// setting the bitmap here.
					imageLoader.displayImage(imgStr, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView));
					childHolder.imageLayout.addView(imageView);

					//点击事件
					imageView.setOnClickListener(new HistoryImageClickListener(this, list));
					if (i == 2) break;
				}

				if (list.size() > 3)
				{
					childHolder.moreIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					childHolder.moreIcon.setVisibility(View.GONE);
				}
			} else {
				// A record without pictures hides the whole image area.
				childHolder.imageContainer.setVisibility(View.GONE);
			}

			String userHHPId = child.getHhpid();
			// Binds the avatar's tap action to this record's user id.
			childHolder.avatar.setAvatarClickAction(context,userHHPId);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Rows are never selectable; taps are handled by the avatar, voice and thumbnail views
		// inside them.
		return false;
	}

	//图片间距 dp 转 px
	public int dpMarginToPx(int dpValue)
	{
		return DensityUtil.dpToPx(context, dpValue);
	}

	//图片尺寸 dp 转 px
	public int dpSizeToPx(int dpValue)
	{
		return DensityUtil.dpToPx(context, dpValue);
	}

	/**
	 * 根据设备参数初始化相应大小
	 */
	public void initSizes() {
		// Reads the default display's metrics once; the result fixes the thumbnail sizes for the
		// adapter's lifetime.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		// Only exact pixel widths of 480, 540, 720 and 800 get their own values; e.g. a
		// 1080-pixel-wide screen falls to the last branch with a 10 dp gap and 70 dp thumbnails.
		// DensityUtil converts each dp value to pixels for this device.
		if (480 == screenWidth) {
			imageMargin = dpMarginToPx(5);
			imageSize = dpSizeToPx(60);
		}
		else if (540 == screenWidth) {
			imageMargin = dpMarginToPx(6);
			imageSize = dpSizeToPx(68);
		}
		else if (720 == screenWidth) {
			imageMargin = dpMarginToPx(8);
			imageSize = dpSizeToPx(70);
		}
		else if (800 == screenWidth) {
			imageMargin = dpMarginToPx(9);
			imageSize = dpSizeToPx(72);
		}
		else {
			imageMargin = dpMarginToPx(10);
			imageSize = dpSizeToPx(70);
		}
	}

	//绑定
	private void bindRecordView(String url, RecordView view, String voice_id, String duration, String hhpid, int level)
	{
		// Shares the adapter's map with the view, so play status survives row recycling.
		view.setAudioStatusMap(audioStatusMap);
		// A key seen for the first time starts as NOT_PLAY; an existing entry keeps whatever
		// status playback left there.
		if (audioStatusMap != null && !audioStatusMap.containsKey(url)) {
			AudioStatus status = AudioStatus.NOT_PLAY;
			audioStatusMap.put(url, status);
		}
		// The entry for this key was ensured just above, so this lookup finds it.
		view.setAudioStatus(audioStatusMap.get(url));
		view.setVoiceInfo(voice_id, url, null, null, null);
		view.setPlayInfo(url, duration, hhpid);
		view.setVisibility(View.VISIBLE);
		view.setLevel(level);
		view.setDuration(duration);
		// The raw duration string goes to setDuration, but showDuration needs whole seconds.
		int seconds = 0;
		try {
			seconds = Integer.parseInt(duration);
		} catch (NumberFormatException e) {
			// 时长为空或无效时按0处理
		}
		view.showDuration(context, seconds, false);
	}
}
