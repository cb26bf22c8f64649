/*
 * Draws a tab bar of up to three buttons, each with a text label, a highlight image and a focus
 * image, plus a rank icon on the right button. XML attributes set the labels and whether the
 * middle button is visible. selectPosition shows one button's highlight and focus images and hides
 * the others. It fetches fresh bitmaps for the chosen button and recycles the other buttons'
 * bitmaps. The host supplies a separate click listener for each button.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.StyleableIds;

import com.fct.android.util.StringUtil;

public class SlideBtn extends LinearLayout {

	private RelativeLayout rootLayout;
	private String leftText;
	private String midText;
	private String rightText;
	/**
	 * Read from attribute index 3; defaults to true when the attribute is absent.
	 */
	private Boolean midVisible;

	private RelativeLayout leftBtn;
	private RelativeLayout midBtn;
	private RelativeLayout rightBtn;

	private TextView leftTv;
	private TextView midTv;
	private TextView rightTv;

	private ImageView leftLight;
	private ImageView midLight;
	private ImageView rightLight;

	private ImageView leftView;
	private ImageView midView;
	private ImageView rightView;

	private ImageView rankIv;

	/**
	 * Each button keeps its own pair of bitmaps, so updateState can recycle one button's images
	 * without touching another's.
	 */
	private Bitmap leftLightBitmap;
	private Bitmap leftFocusBitmap;

	private Bitmap midLightBitmap;
	private Bitmap midFocusBitmap;

	private Bitmap rightLightBitmap;
	private Bitmap rightFocusBitmap;

	private Context context;

	/**
	 * The only constructor, so this view is built from XML. In the layout editor, or when no
	 * attributes array comes back, every child field stays null, yet the later setters use them.
	 */
	public SlideBtn(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		if (!isInEditMode()) {
			rootLayout = (RelativeLayout) View.inflate(context,
					R.layout.slide_btn_layout, null);
			addView(rootLayout);

			// Attributes are read by position in StyleableIds.sliderAttrs: 0 left text, 1 middle
			// text, 2 right text, 3 middle visibility.
			TypedArray array = context.obtainStyledAttributes(attrs,
					StyleableIds.sliderAttrs);
			if (array != null) {
				leftText = array.getString(0);
				midText = array.getString(1);
				rightText = array.getString(2);
				midVisible = array.getBoolean(3, true);
				// Recycled once all four values are copied out; the array must not be read after
				// this.
				array.recycle();

				leftBtn = (RelativeLayout) rootLayout
						.findViewById(R.id.slide_leftBtn);
				midBtn = (RelativeLayout) rootLayout
						.findViewById(R.id.slide_mid_btn);
				rightBtn = (RelativeLayout) rootLayout
						.findViewById(R.id.slide_right_btn);

				leftTv = (TextView) rootLayout.findViewById(R.id.slide_leftBtn_tv);
				leftTv.setText(leftText);
				midTv = (TextView) rootLayout.findViewById(R.id.slide_mid_btn_tv);
				midTv.setText(midText);
				rightTv = (TextView) rootLayout
						.findViewById(R.id.slide_right_btn_tv);
				rightTv.setText(rightText);

				leftLight = (ImageView) rootLayout
						.findViewById(R.id.slide_leftBtnLight);
				midLight = (ImageView) rootLayout
						.findViewById(R.id.slide_midBtnLight);
				rightLight = (ImageView) rootLayout
						.findViewById(R.id.slide_rightBtnLight);

				leftView = (ImageView) rootLayout
						.findViewById(R.id.slide_leftBtn_view);
				midView = (ImageView) rootLayout
						.findViewById(R.id.slide_mid_btn_view);
				rightView = (ImageView) rootLayout
						.findViewById(R.id.slide_right_btn_view);

				rankIv = (ImageView) rootLayout
						.findViewById(R.id.slide_right_btn_rankIv);

				// setMidVisible uses GONE, so a hidden middle button takes no space.
				setMidVisible(midVisible);

				// All three buttons start with both images loaded; until selectPosition runs, the
				// layout alone decides which images are visible.
				leftLightBitmap = StringUtil.getBitmap(context, R.drawable.hh_light_bg);
				leftLight.setImageBitmap(leftLightBitmap);

				leftFocusBitmap = StringUtil.getBitmap(context,
						R.drawable.hh_slideview_focus);
				leftView.setImageBitmap(leftFocusBitmap);

				midLightBitmap = StringUtil.getBitmap(context, R.drawable.hh_light_bg);
				midLight.setImageBitmap(midLightBitmap);

				midFocusBitmap = StringUtil.getBitmap(context,
						R.drawable.hh_slideview_focus);
				midView.setImageBitmap(midFocusBitmap);

				rightLightBitmap = StringUtil.getBitmap(context,
						R.drawable.hh_light_bg);
				rightLight.setImageBitmap(rightLightBitmap);

				rightFocusBitmap = StringUtil.getBitmap(context,
						R.drawable.hh_slideview_focus);
				rightView.setImageBitmap(rightFocusBitmap);
			}

		}
	}

	public void setLeftClickListener(OnClickListener listener) {
		leftBtn.setOnClickListener(listener);
	}

	public void setMidClickListener(OnClickListener listener) {
		midBtn.setOnClickListener(listener);
	}

	public void setRightClickListener(OnClickListener listener) {
		rightBtn.setOnClickListener(listener);
	}

	public void setMidVisible(boolean b) {
		if (b) {
			midBtn.setVisibility(View.VISIBLE);
		} else {
			midBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Positions 1 to 3 select left, middle and right; any other value leaves the current state as
	 * it is.
	 */
	public void selectPosition(int position) {
		switch (position) {
		case 1:
			updateState("1");
			break;
		case 2:
			updateState("2");
			break;
		case 3:
			updateState("3");
			break;

		default:
			break;
		}
	}

	public void setRankVisible(boolean b) {
		if (b) {
			rankIv.setVisibility(View.VISIBLE);
		} else {
			rankIv.setVisibility(View.GONE);
		}
	}

	/**
	 * First fetches fresh bitmaps for the chosen button, then recycles the other buttons' bitmaps,
	 * skipping any already recycled, and last sets visibilities. Recycling relies on each
	 * getBitmap call returning a bitmap that no other view shares.
	 */
	private void updateState(String position) {

		if ("1".equals(position)) {

			leftLightBitmap = StringUtil.getBitmap(context, R.drawable.hh_light_bg);
			leftLight.setImageBitmap(leftLightBitmap);

			leftFocusBitmap = StringUtil.getBitmap(context,
					R.drawable.hh_slideview_focus);
			leftView.setImageBitmap(leftFocusBitmap);

			// The middle and right views hold recycled bitmaps only briefly here; they are made
			// invisible and then get new bitmaps below.
			if (null != midLightBitmap && !midLightBitmap.isRecycled()) {
				midLightBitmap.recycle();
			}
			if (null != midFocusBitmap && !midFocusBitmap.isRecycled()) {
				midFocusBitmap.recycle();
			}

			if (null != rightLightBitmap && !rightLightBitmap.isRecycled()) {
				rightLightBitmap.recycle();
			}
			if (null != rightFocusBitmap && !rightFocusBitmap.isRecycled()) {
				rightFocusBitmap.recycle();
			}

			leftLight.setVisibility(View.VISIBLE);
			midLight.setVisibility(View.INVISIBLE);
			rightLight.setVisibility(View.INVISIBLE);

			leftView.setVisibility(View.VISIBLE);
			midView.setVisibility(View.INVISIBLE);
			rightView.setVisibility(View.INVISIBLE);

			// Only this branch refetches the hidden buttons' bitmaps. After selecting 2 or 3, the
			// hidden buttons keep recycled bitmaps while invisible. Each branch fetches fresh ones
			// before making its own button visible again.
			midLightBitmap = StringUtil.getBitmap(context, R.drawable.hh_light_bg);
			midLight.setImageBitmap(midLightBitmap);

			midFocusBitmap = StringUtil.getBitmap(context,
					R.drawable.hh_slideview_focus);
			midView.setImageBitmap(midFocusBitmap);

			rightLightBitmap = StringUtil.getBitmap(context,
					R.drawable.hh_light_bg);
			rightLight.setImageBitmap(rightLightBitmap);

			rightFocusBitmap = StringUtil.getBitmap(context,
					R.drawable.hh_slideview_focus);
			rightView.setImageBitmap(rightFocusBitmap);

		} else if ("2".equals(position)) {

			midLightBitmap = StringUtil.getBitmap(context, R.drawable.hh_light_bg);
			midLight.setImageBitmap(midLightBitmap);

			midFocusBitmap = StringUtil.getBitmap(context,
					R.drawable.hh_slideview_focus);
			midView.setImageBitmap(midFocusBitmap);

			if (null != leftLightBitmap && !leftLightBitmap.isRecycled()) {
				leftLightBitmap.recycle();
			}
			if (null != leftFocusBitmap && !leftFocusBitmap.isRecycled()) {
				leftFocusBitmap.recycle();
			}

			if (null != rightLightBitmap && !rightLightBitmap.isRecycled()) {
				rightLightBitmap.recycle();
			}
			if (null != rightFocusBitmap && !rightFocusBitmap.isRecycled()) {
				rightFocusBitmap.recycle();
			}

			leftLight.setVisibility(View.INVISIBLE);
			midLight.setVisibility(View.VISIBLE);
			rightLight.setVisibility(View.INVISIBLE);

			leftView.setVisibility(View.INVISIBLE);
			midView.setVisibility(View.VISIBLE);
			rightView.setVisibility(View.INVISIBLE);
		} else {

			// Reached for "3" and for any string other than "1" or "2", though selectPosition only
			// ever passes "3".
			rightLightBitmap = StringUtil.getBitmap(context,
					R.drawable.hh_light_bg);
			rightLight.setImageBitmap(rightLightBitmap);

			rightFocusBitmap = StringUtil.getBitmap(context,
					R.drawable.hh_slideview_focus);
			rightView.setImageBitmap(rightFocusBitmap);

			if (null != leftLightBitmap && !leftLightBitmap.isRecycled()) {
				leftLightBitmap.recycle();
			}
			if (null != leftFocusBitmap && !leftFocusBitmap.isRecycled()) {
				leftFocusBitmap.recycle();
			}

			if (null != midLightBitmap && !midLightBitmap.isRecycled()) {
				midLightBitmap.recycle();
			}
			if (null != midFocusBitmap && !midFocusBitmap.isRecycled()) {
				midFocusBitmap.recycle();
			}

			leftLight.setVisibility(View.INVISIBLE);
			midLight.setVisibility(View.INVISIBLE);
			rightLight.setVisibility(View.VISIBLE);

			leftView.setVisibility(View.INVISIBLE);
			midView.setVisibility(View.INVISIBLE);
			rightView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Changes only the selected state, so any change in look depends on how the rank icon's
	 * drawable reacts to being selected.
	 */
	public void setRankSelected(boolean b) {
		if (b) {
			rankIv.setSelected(true);
		} else {
			rankIv.setSelected(false);
		}
	}

	/**
	 * select, selectTab, setSelectedIndex, setSelectedTab and slideTo all forward the position
	 * unchanged to selectPosition.
	 */
	public void select(int position) {
		selectPosition(position);
	}

	public void selectTab(int position) {
		selectPosition(position);
	}

	public void setSelectedIndex(int position) {
		selectPosition(position);
	}

	public void setSelectedTab(int position) {
		selectPosition(position);
	}

	public void slideTo(int position) {
		selectPosition(position);
	}

	/**
	 * setArrowDown, setAscending, setDescending and setRewardAscending all pass the flag
	 * unchanged, so true selects the rank icon in every one of them.
	 */
	public void setArrowDown(boolean b) {
		setRankSelected(b);
	}

	public void setAscending(boolean b) {
		setRankSelected(b);
	}

	public void setDescending(boolean b) {
		setRankSelected(b);
	}

	public void setRewardAscending(boolean b) {
		setRankSelected(b);
	}
}
