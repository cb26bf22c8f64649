/*
 * Builds a title bar from a title text, an optional background image and left and right buttons.
 * XML attributes set the first title, icons and visibilities. Clicks are handled in one of two
 * ways. The host can set listeners on each side, or setCallback installs title listeners tied to a
 * fragment that implements TitleClickListener. setCallback replaces any side listeners set before
 * it, so any host listeners must be set after it.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.StyleableIds;

public class TitleLayout extends LinearLayout {

	private boolean bgVisible;
	private boolean leftVisible;
	private boolean rightVisible;

	private RelativeLayout rootLayout;
	private String title;
	private Drawable leftIcon;
	private Drawable rightIcon;
	private ImageView bgIv;
	private TextView titleTv;
	private RelativeLayout leftLayout;
	private RelativeLayout rightLayout;
	private ImageView leftIv;
	private ImageView rightIv;
	private ImageView rightHaveIv;
	private RelativeLayout titleRoot;

	/**
	 * Set only by setCallback, to the fragment it receives.
	 */
	TitleClickListener callback;

	public TitleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		if (!isInEditMode()) {
			rootLayout = (RelativeLayout) View.inflate(context,
					R.layout.hh_title_layout, null);
			addView(rootLayout);
			// Indices follow StyleableIds.pageAttrs: 0 title, 1 background visible (default
			// false), 2 left visible (default true), 3 right visible (default false), 4 left icon,
			// 5 right icon.
			TypedArray array = context.obtainStyledAttributes(attrs,
					StyleableIds.pageAttrs);
			if (array != null) {
				title = array.getString(0);
				bgVisible = array.getBoolean(1, false);
				leftVisible = array.getBoolean(2, true);
				rightVisible = array.getBoolean(3, false);
				leftIcon = array.getDrawable(4);
				rightIcon = array.getDrawable(5);

				// Recycled only after every value has been copied out.
				array.recycle();

				bgIv = (ImageView) rootLayout.findViewById(R.id.titleBgIv);
				titleTv = (TextView) rootLayout.findViewById(R.id.tvTitle);
				titleTv.setText(title);

				leftLayout = (RelativeLayout) rootLayout
						.findViewById(R.id.btnLeftRl);
				rightLayout = (RelativeLayout) rootLayout
						.findViewById(R.id.btnRightRl);

				leftIv = (ImageView) rootLayout.findViewById(R.id.btnLeft1);
				rightIv = (ImageView) rootLayout.findViewById(R.id.btnRight1);
				rightHaveIv = (ImageView) rootLayout
						.findViewById(R.id.btnRight_have);

				// The background bitmap is decoded on each construction and set as the image
				// view's background, not as its source image.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.hh_title_bg);
				BitmapDrawable drawable = new BitmapDrawable(getResources(),
						bitmap);
				bgIv.setBackgroundDrawable(drawable);

				// A missing icon attribute gives null here, which clears that button's image.
				setLeftIcon(leftIcon);
				setRightIcon(rightIcon);
				setBgVisible(bgVisible);
				setLeftVisible(leftVisible);
				setRightVisible(rightVisible);

				// Looked up last, so setTitleBackground works only after construction has finished
				// with attributes.
				titleRoot = (RelativeLayout) rootLayout
						.findViewById(R.id.rellTitleRoot);
			}

		}
	}

	public void setRightClickListener(OnClickListener listener) {
		rightLayout.setOnClickListener(listener);
	}

	public void setTitleBackground(int resId) {
		titleRoot.setBackgroundResource(resId);
	}

	public void setTitleRes(int id) {
		titleTv.setText(id);
	}

	public void setTitle(String title) {
		titleTv.setText(title);
	}

	public void setRightImageRes(int resId) {
		rightIv.setImageResource(resId);
	}

	public void setRightIcon(Drawable drawable) {
		rightIv.setImageDrawable(drawable);
	}

	public void setLeftIcon(Drawable drawable) {
		leftIv.setImageDrawable(drawable);
	}

	/**
	 * Hidden states here use INVISIBLE, so the background and side buttons keep their space;
	 * setRightHaveVisible uses GONE instead.
	 */
	public void setBgVisible(boolean b) {
		if (b) {
			bgIv.setVisibility(View.VISIBLE);
		} else {
			bgIv.setVisibility(View.INVISIBLE);
		}
	}

	public void setLeftVisible(boolean b) {
		if (b) {
			leftLayout.setVisibility(View.VISIBLE);
		} else {
			leftLayout.setVisibility(View.INVISIBLE);
		}
	}

	public void setRightVisible(boolean b) {
		if (b) {
			rightLayout.setVisibility(View.VISIBLE);
		} else {
			rightLayout.setVisibility(View.INVISIBLE);
		}
	}

	public void setLeftClickListener(OnClickListener leftClickListener) {
		leftLayout.setOnClickListener(leftClickListener);
	}

	public void setRightHaveVisible(boolean b) {
		if (b) {
			rightHaveIv.setVisibility(View.VISIBLE);
		} else {
			rightHaveIv.setVisibility(View.GONE);
		}
	}

	/**
	 * Throws IllegalArgumentException for null or for a fragment that does not implement
	 * TitleClickListener, before any listener changes; on success both sides get new title
	 * listeners.
	 */
	public void setCallback(Fragment fragment) {
		if (fragment != null && (fragment instanceof TitleClickListener)) {
			callback = (TitleClickListener) fragment;
		} else {
			throw new IllegalArgumentException(
					"ctx is null or not implements TitleLayoutCallback");
		}
		initClicks();
	}

	/**
	 * The null checks cover construction without attributes, when the two layouts were never
	 * looked up.
	 */
	private void initClicks() {
		if (leftLayout != null) {
			leftLayout.setOnClickListener(new TitleLeftClickListener(this));
		}
		if (rightLayout != null) {
			rightLayout.setOnClickListener(new TitleRightClickListener(this));
		}
	}

	Animation scaleAnim;

	/**
	 * Loads a new animation on each call and sets a linear interpolator, replacing any
	 * interpolator the resource defines.
	 */
	public void playRightAnim(Context context) {
		scaleAnim = AnimationUtils.loadAnimation(context,
				R.anim.hh_scale_quarter_action);
		LinearInterpolator interpolator = new LinearInterpolator();
		scaleAnim.setInterpolator(interpolator);
		rightIv.startAnimation(scaleAnim);
	}

	/**
	 * The methods from here down forward the same argument to the setters above; showAddAuction
	 * toggles the extra right-hand indicator.
	 */
	public void setOnBackClickListener(OnClickListener listener) {
		setLeftClickListener(listener);
	}

	public void setRightButtonVisible(boolean b) {
		setRightVisible(b);
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	public void setTitleText(int id) {
		setTitleRes(id);
	}

	public void setRightImage(int resId) {
		setRightImageRes(resId);
	}

	public void setRightImageResource(int resId) {
		setRightImageRes(resId);
	}

	public void showAddAuction(boolean b) {
		setRightHaveVisible(b);
	}
}
