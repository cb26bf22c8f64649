/*
 * A round avatar image with a medal ring (`circleImage`) and a small level mark (`levelImage`)
 * drawn over it. In the layout editor (`isInEditMode`) nothing is inflated or set up, so the
 * remaining methods assume a running app. Setup shows the default avatar, the bronze ring and the
 * first level mark, and builds two `ImageLoader` option sets that show fallback drawables while
 * loading, on an empty URI and on failure, use `RGB_565` and cache in memory and on disk.
 * `showAvatarLevel` shows either a remote ring image or a local ring-and-level pair chosen from
 * level and number.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.SpUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fct.android.util.DensityUtil;
import com.fct.android.util.StringUtil;

/**
 * 自定义头像和勋章
 * 
 */
public class CircleAvatarView extends RelativeLayout {

	private RelativeLayout rootLayout;

	/**
	 * Saved in initView so that setCircleImage can decode drawables.
	 */
	private Context context;

	// 头像容器和头像
	private RelativeLayout avatarContainer;
	MaskImage avatarImage;

	// 勋章图片和等级
	private ImageView circleImage;
	private ImageView levelImage;

	// 和头像有关的信息
	SpUtil avatarHelper;
	private ImageLoader imageLoader;
	private DisplayImageOptions defaultOptions;
	private DisplayImageOptions circleOptions;

	/**
	 * Indices 0–2 are the bronze, silver and gold rings, and index 3 is the top-medal ring.
	 */
	private int[] circleIcons = { R.drawable.hh_bronze_circle,
			R.drawable.hh_silver_circle, R.drawable.hh_gold_circle,
			R.drawable.hh_max_level };
	/**
	 * Three marks per tier; showAvatarLevel uses index (level - 1) * 3 + (number - 1), e.g. level
	 * 2, number 3 gives index 5.
	 */
	private int[] levelIcons = { R.drawable.hh_bronze_level_one,
			R.drawable.hh_bronze_level_two, R.drawable.hh_bronze_level_three,
			R.drawable.hh_silver_level_one, R.drawable.hh_silver_level_two,
			R.drawable.hh_silver_level_three, R.drawable.hh_gold_level_one,
			R.drawable.hh_gold_level_two, R.drawable.hh_gold_level_three };

	public CircleAvatarView(Context context) {
		super(context);
		initView(context);
		initImages(context);
	}

	public CircleAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initImages(context);
	}

	public CircleAvatarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		initImages(context);
	}

	private void initView(Context context) {
		// Views are only looked up outside the layout editor, so in the editor they stay null.
		if (!this.isInEditMode()) {
			this.context = context;

			rootLayout = (RelativeLayout) View.inflate(context,
					R.layout.circle_avatar_view, null);
			addView(rootLayout);

			avatarContainer = (RelativeLayout) rootLayout
					.findViewById(R.id.avatarRl);
			avatarImage = (MaskImage) rootLayout.findViewById(R.id.avatarIv);
			circleImage = (ImageView) rootLayout.findViewById(R.id.avatarCircle);
			levelImage = (ImageView) rootLayout.findViewById(R.id.avatarLevel);
		}
	}

	private void initImages(Context context) {
		// Returns early because the views are null in the layout editor.
		if (this.isInEditMode()) {
			return;
		}
		avatarImage.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_small_avatar_default));

		circleImage.setImageDrawable(StringUtil.getDrawable(context,
				circleIcons[0]));

		levelImage.setImageDrawable(StringUtil.getDrawable(context,
				levelIcons[0]));

		// 头像存储信息
		avatarHelper = SpUtil.getInstance(context);

		// 头像图片加载
		imageLoader = ImageLoader.getInstance();
		// While loading, on an empty URI or on failure the small default avatar is shown.
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hh_small_avatar_default)
				.showImageForEmptyUri(R.drawable.hh_small_avatar_default)
				.showImageOnFail(R.drawable.hh_small_avatar_default).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true).build();

		// The custom-ring options fall back to the bronze ring.
		circleOptions = new DisplayImageOptions.Builder().showImageOnLoading(circleIcons[0])
				.showImageForEmptyUri(circleIcons[0]).showImageOnFail(circleIcons[0]).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * 加载头像
	 * 
	 * @param context
	 * @param url
	 * @param isLogin
	 */
	public void loadAvatar(Context context, String url, boolean isLogin) {
		// The load listener receives isLogin and the context.
		imageLoader.displayImage(url,
				new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(avatarImage), defaultOptions,
				new AvatarLoadListener(this, isLogin, context));
	}

	public void loadAvatarUrl(String avatarUrl) {
		imageLoader.displayImage(avatarUrl,
				new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(avatarImage), defaultOptions);
	}

	/**
	 * 直接设置圆形头像资源
	 * 
	 * @param rId
	 */
	public void setAvatarResource(int rId) {
		avatarImage.setImageResource(rId);
	}

	public void setAvatarDrawable(Drawable drawable) {
		avatarImage.setImageDrawable(drawable);
	}

	/**
	 * 显示勋章和等级
	 * 
	 * @param context
	 * @param url
	 * @param level
	 * @param number
	 */
	public void showAvatarLevel(Context context, String url, int level,
			int number) {
		// Both views are made visible first, which undoes the GONE set by the 1001 and 1002 cases
		// of an earlier call.
		circleImage.setVisibility(View.VISIBLE);
		avatarImage.setVisibility(View.VISIBLE);
		// A non-empty URL replaces the ring with a remote image and leaves the level mark
		// unchanged.
		if (!TextUtils.isEmpty(url)) {
			// 自定义勋章
			imageLoader.displayImage(url,
					new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(circleImage), circleOptions);
		} else {
			if (level == 1) {
				// 铜质;共3级
				setCircleImage(circleImage, circleIcons[0]);

				// A number outside 1–3 keeps whatever level mark was shown before.
				switch (number) {
				case 1:
					setCircleImage(levelImage, levelIcons[0]);
					break;
				case 2:
					setCircleImage(levelImage, levelIcons[1]);

					break;
				case 3:
					setCircleImage(levelImage, levelIcons[2]);
					break;
				}
			} else if (level == 2) {
				// 银质;共3级
				setCircleImage(circleImage, circleIcons[1]);

				switch (number) {
				case 1:
					setCircleImage(levelImage, levelIcons[3]);
					break;
				case 2:
					setCircleImage(levelImage, levelIcons[4]);

					break;
				case 3:
					setCircleImage(levelImage, levelIcons[5]);
					break;
				}
			} else if (level == 3) {
				// 金质;共3级
				setCircleImage(circleImage, circleIcons[2]);

				switch (number) { // 分别对应3级
				case 1:
					setCircleImage(levelImage, levelIcons[6]);
					break;
				case 2:
					setCircleImage(levelImage, levelIcons[7]);

					break;
				case 3:
					setCircleImage(levelImage, levelIcons[8]);
					break;
				}
			} else if (level == 999) {
				switch (number) {
				case 999:// 最高勋章
					levelImage.setImageResource(R.color.transparent);

					setCircleImage(circleImage, circleIcons[3]);
					// A 2dp inset, converted to pixels, shrinks the avatar inside the top-medal
					// ring; nothing here resets this padding later.
					int deta = DensityUtil.dpToPx(getContext(), 2.0F);
					avatarImage.setPadding(deta, deta, deta, deta);
					break;
				case 1000:// 灰色背景，清空头像
					levelImage.setImageResource(R.color.transparent);
					
					// Case 1000 blanks the avatar but leaves it visible, while case 1001 hides it.
					avatarImage.setImageResource(R.color.transparent);
					setCircleImage(circleImage, R.drawable.hh_gray_avatar);
					break;
				case 1001:// 灰色背景，隐藏头像
					levelImage.setImageResource(R.color.transparent);

					setCircleImage(circleImage, R.drawable.hh_gray_avatar);
					avatarImage.setVisibility(View.GONE);
					break;
				case 1002:// 既不显示circle（勋章图片或者背景图片）也不显示状态内容
					levelImage.setImageResource(R.color.transparent);

					circleImage.setVisibility(View.GONE);
					break;
				}
			}
		}

	}

	public void setAvatarFocusable(boolean focusable) {
		// Only turns clicks off; passing true leaves an earlier disable in place.
		if (!focusable) {
			avatarContainer.setFocusable(false);
			avatarContainer.setClickable(false);
		}
	}

	/**
	 * 设置头像点击监听
	 * 
	 * @param listener
	 */
	public void setAvatarClickListener(OnClickListener listener) {
		avatarContainer.setOnClickListener(listener);
	}

	/**
	 * 设置头像点击
	 * 
	 * @param context
	 * @param jId
	 */
	public void setAvatarClickAction(Context context, String jId) {
		// The listener gets this view, jId and the context.
		avatarContainer.setOnClickListener(new AvatarClickListener(this, jId,
				context));
	}

	public void setCircleVisible(boolean isVisible) {
		if (isVisible) {
			circleImage.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the ring's space in the layout.
			circleImage.setVisibility(View.INVISIBLE);
		}
	}

	public void setLevelVisible(boolean isVisible) {
		if (isVisible) {
			levelImage.setVisibility(View.VISIBLE);
		} else {
			// GONE, unlike the ring, removes the level mark's space.
			levelImage.setVisibility(View.GONE);
		}
	}

	private void setCircleImage(ImageView view, int id) {
		// Decodes the drawable to a bitmap using the context saved in initView.
		view.setImageBitmap(StringUtil.getBitmap(context, id));
	}

}
