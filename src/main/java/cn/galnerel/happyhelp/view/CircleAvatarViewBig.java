package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fct.android.util.StringUtil;

/**
 * 自定义头像和勋章(加载完成之后才显示)
 * 
 */
public class CircleAvatarViewBig extends RelativeLayout {

	/** The root layout. */
	private RelativeLayout rootLayout;

	/** The context. */
	private Context context;

	/** The avatar image. */
	private MaskImage avatarImage;// 头像

	private RelativeLayout avatarContainer;

	// 勋章图片和等级
	/** The circle image. */
	ImageView circleImage;// 勋章

	/** The level image. */
	private ImageView levelImage;// 等级

	// 加载头像的类和参数
	/** The image loader. */
	private ImageLoader imageLoader;

	/** The default options. */
	private DisplayImageOptions defaultOptions;

	/** The circle options. */
	private DisplayImageOptions circleOptions;

	/** The rotate animation. */
	private Animation rotateAnimation;

	/** The bitmap. */
	private Bitmap bitmap = null;

	/** The loaded. */
	boolean loaded = false;

	/** The circle icons. */
	private int[] circleIcons = { R.drawable.hh_bronze_circle,
			R.drawable.hh_silver_circle, R.drawable.hh_gold_circle };

	/** The level icons. */
	private int[] levelIcons = { R.drawable.hh_bronze_level_one,
			R.drawable.hh_bronze_level_two, R.drawable.hh_bronze_level_three,
			R.drawable.hh_silver_level_one, R.drawable.hh_silver_level_two,
			R.drawable.hh_silver_level_three, R.drawable.hh_gold_level_one,
			R.drawable.hh_gold_level_two, R.drawable.hh_gold_level_three };

	/**
	 * Instantiates a new circle avatar view big.
	 *
	 * @param context the context
	 */
	public CircleAvatarViewBig(Context context) {
		super(context);
		initView(context);
		initImages(context);
	}

	/**
	 * Instantiates a new circle avatar view big.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public CircleAvatarViewBig(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
		initImages(context);
	}

	/**
	 * Instantiates a new circle avatar view big.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public CircleAvatarViewBig(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
		initImages(context);
	}

	/**
	 * Inits the view.
	 *
	 * @param context the context
	 */
	private void initView(Context context) {
		if (!this.isInEditMode()) {
			this.context = context;

			rootLayout = (RelativeLayout) View.inflate(context,
					R.layout.circle_avatar_view_big, null);
			addView(rootLayout);

			avatarContainer = (RelativeLayout) rootLayout
					.findViewById(R.id.avatarRl);
			avatarImage = (MaskImage) rootLayout
					.findViewById(R.id.avatarIv);
			circleImage = (ImageView) rootLayout
					.findViewById(R.id.avatarCircle);
			levelImage = (ImageView) rootLayout
					.findViewById(R.id.avatarLevel);
		}
	}

	/**
	 * Inits the images.
	 *
	 * @param context the context
	 */
	private void initImages(Context context) {
		if (this.isInEditMode()) {
			return;
		}
		avatarImage.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_big_avatar_default));

		circleImage.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_bronze_circle));

		levelImage.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_bronze_level_one));

		// 头像图片加载
		imageLoader = ImageLoader.getInstance();
		defaultOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hh_big_avatar_default)
				.showImageForEmptyUri(R.drawable.hh_big_avatar_default)
				.showImageOnFail(R.drawable.hh_big_avatar_default).bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true).cacheOnDisk(true).build();

		circleOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.hh_bronze_circle)
				.showImageForEmptyUri(R.drawable.hh_bronze_circle)
				.showImageOnFail(R.drawable.hh_bronze_circle).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisk(true).build();
	}

	/**
	 * Show avatar.
	 *   头像
	 * @param avatarUrl the avatar url
	 * @param name the name
	 * @param level the level
	 * @param number the number
	 */
	public void showAvatar(String avatarUrl, String name, int level, int number) {
		if (!TextUtils.isEmpty(avatarUrl)) {
			// 自定义勋章
			levelImage.setVisibility(View.GONE);
			imageLoader.displayImage(avatarUrl,
					new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(circleImage), circleOptions);
		} else {
			levelImage.setVisibility(View.VISIBLE);
			// The levelIcons index is (level - 1) * 3 + (number - 1), so level 1, number 2 gives
			// 1. Any level other than 1 or 2, including 0 and 999, falls into the last tier. A
			// number outside 1 to 3 leaves the level image unchanged.
			if (level == 1) {
				// 铜质;共3级
				setCircleImage(circleImage, circleIcons[0]);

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
			} else {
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
			}
		}

	}

	/**
	 * Show avatar with load.
	 *   显示头像(显示加载过后的头像)
	 * @param context the context
	 * @param avatarUrl the avatar url
	 * @param level the level
	 * @param number the number
	 */
	public void showAvatarWithLoad(Context context, String avatarUrl,
			int level, int number) {
		if (!TextUtils.isEmpty(avatarUrl)) {
			// 自定义勋章
			levelImage.setVisibility(View.GONE);
			loadAvatarUrl(context, avatarUrl);

		} else {
			// Only this branch sets loaded, and nothing in this class resets it. After one call
			// without a URL, every later call runs the alpha animation too.
			loaded = true;

			levelImage.setVisibility(View.VISIBLE);
			if (level == 1) {
				// 铜质;共3级
				setCircleImage(circleImage, circleIcons[0]);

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
			} else {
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
			}
		}

		// With a URL on the first call, loaded is still false and no animation starts here.
		if (loaded) {
			startAlphaAnimation(context, avatarUrl);
		}
	}

	/**
	 * Load avatar url.
	 *
	 * @param context the context
	 * @param avatarUrl the avatar url
	 */
	public void loadAvatarUrl(Context context, String avatarUrl) {
		imageLoader.displayImage(avatarUrl,
				new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(circleImage), circleOptions,
				new AvatarBigLoadListener(this, context, avatarUrl));
	}

	/**
	 * Load default avatar.
	 *
	 * @param avatarUrl the avatar url
	 */
	public void loadDefaultAvatar(String avatarUrl) {
		// Targets the avatar image, whereas loadAvatarUrl targets the circle image.
		imageLoader.displayImage(avatarUrl,
				new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(avatarImage), defaultOptions);
	}

	/**
	 * Hide avatar.
	 */
	public void hideAvatar() {
		avatarImage.setVisibility(View.GONE);
	}

	/**
	 * Sets the avatar click listener.
	 *
	 * @param listener the new avatar click listener
	 */
	public void setAvatarClickListener(OnClickListener listener) {
		avatarContainer.setOnClickListener(listener);
	}

	/**
	 * Start rotate animation.
	 *
	 * @param context the context
	 * @param avatarUrl the avatar url
	 */
	public void startRotateAnimation(Context context, String avatarUrl) {
		// Clearing first stops a running rotate or alpha animation before the new one starts.
		circleImage.clearAnimation();

		if (!avatarUrl.contains("http://")) {
			levelImage.setVisibility(View.VISIBLE);
		}
		// The animation is reloaded on each call. The linear interpolator keeps the speed
		// constant.
		rotateAnimation = AnimationUtils.loadAnimation(context,
				R.anim.ac_circle_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		rotateAnimation.setInterpolator(lin);
		circleImage.startAnimation(rotateAnimation);

	}

	/**
	 * Start alpha animation.
	 *
	 * @param context the context
	 * @param avatarUrl the avatar url
	 */
	public void startAlphaAnimation(Context context, String avatarUrl) {
		circleImage.clearAnimation();
		// A new animation object is made per call, so its listener belongs to this call only.
		Animation alphaAnimation = AnimationUtils.loadAnimation(context,
				R.anim.hh_alpha_action);
		LinearInterpolator lin = new LinearInterpolator();
		alphaAnimation.setInterpolator(lin);
		circleImage.startAnimation(alphaAnimation);

		// The listener is set after startAnimation. The callbacks come from later drawing on the
		// UI thread, so the start is not missed.
		alphaAnimation.setAnimationListener(new AlphaAnimationListener(this,
				context, avatarUrl));
	}

	/**
	 * Load bitmap.
	 *
	 * @param context the context
	 * @param avatarUrl the avatar url
	 * @param number the number
	 * @return the bitmap
	 */
	public Bitmap loadBitmap(Context context, String avatarUrl, int number) {
		if (TextUtils.isEmpty(avatarUrl)) {
			// Here number picks the circle colour: 1 bronze, 2 silver, 3 gold. Any other number
			// leaves bitmap as it was, so the previous bitmap, or null on the first call, is
			// applied.
			switch (number) {
			case 1:
				bitmap = StringUtil.getBitmap(context, R.drawable.hh_bronze_circle);

				break;
			case 2:
				bitmap = StringUtil.getBitmap(context, R.drawable.hh_silver_circle);

				break;
			case 3:
				bitmap = StringUtil.getBitmap(context, R.drawable.hh_gold_circle);

				break;

			default:
				break;
			}
		} else {
			bitmap = imageLoader
					.loadImageSync("file://" + avatarUrl);
		}

		circleImage.setImageBitmap(bitmap);
		return bitmap;
	}

	private void setCircleImage(ImageView view, int id) {
		view.setImageBitmap(StringUtil.getBitmap(context, id));
	}

	public void setImageUrl(String avatarUrl) {
		loadDefaultAvatar(avatarUrl);
	}

	public void setAvatar(String avatarUrl) {
		loadDefaultAvatar(avatarUrl);
	}

	public void setOnAvatarClickListener(OnClickListener listener) {
		setAvatarClickListener(listener);
	}

	public void showLevelBadge(String avatarUrl, String name, int level, int number) {
		showAvatar(avatarUrl, name, level, number);
	}
}
