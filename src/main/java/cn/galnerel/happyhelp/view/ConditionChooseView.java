package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar of three conditions of a request, each a label over a value with an arrow, tapped to choose
 * the value: left the reward (or province), middle the radius (or city), right the time (or
 * district).
 */
public class ConditionChooseView extends LinearLayout {
	private static final int LEFT = 0, MIDDLE = 1, RIGHT = 2;
	private final LinearLayout[] cells = new LinearLayout[3];
	private final TextView[] labels = new TextView[3];
	private final TextView[] values = new TextView[3];
	private final ImageView[] arrows = new ImageView[3];
	private final View[] dividers = new View[2];

	public ConditionChooseView(Context context) {
		this(context, null);
	}

	public ConditionChooseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		float density = context.getResources().getDisplayMetrics().density;
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				dividers[i - 1] = new View(context);
				dividers[i - 1].setBackgroundColor(Color.LTGRAY);
				addView(dividers[i - 1], new LayoutParams((int) Math.max(1, density), LayoutParams.MATCH_PARENT));
			}
			cells[i] = new LinearLayout(context);
			cells[i].setOrientation(VERTICAL);
			cells[i].setGravity(Gravity.CENTER);
			labels[i] = new TextView(context);
			labels[i].setTextColor(Color.GRAY);
			cells[i].addView(labels[i]);
			LinearLayout valueRow = new LinearLayout(context);
			valueRow.setGravity(Gravity.CENTER);
			values[i] = new TextView(context);
			values[i].setTextColor(Color.WHITE);
			valueRow.addView(values[i]);
			arrows[i] = new ImageView(context);
			arrows[i].setVisibility(GONE);
			arrows[i].setPadding((int) (4 * density), 0, 0, 0);
			valueRow.addView(arrows[i], new LayoutParams((int) (16 * density), (int) (12 * density)));
			cells[i].addView(valueRow);
			addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	// Left: reward, or province
	public void setRewardText(String text) {
		values[LEFT].setText(text);
	}

	public void setLeftText(String text) {
		setRewardText(text);
	}

	public void setProvinceText(String text) {
		setRewardText(text);
	}

	public void setRewardLabel(String text) {
		labels[LEFT].setText(text);
	}

	public void setAmountLabel(String text) {
		setRewardLabel(text);
	}

	public void setRewardTitle(String text) {
		setRewardLabel(text);
	}

	public void setRewardClickListener(OnClickListener listener) {
		cells[LEFT].setOnClickListener(listener);
	}

	public void setLeftClickListener(OnClickListener listener) {
		setRewardClickListener(listener);
	}

	public void setOnProvinceClickListener(OnClickListener listener) {
		setRewardClickListener(listener);
	}

	public void setRewardVisible(boolean visible) {
		cells[LEFT].setVisibility(visible ? VISIBLE : GONE);
		dividers[0].setVisibility(visible ? VISIBLE : GONE);
	}

	public void setRewardEnabled(boolean enabled) {
		cells[LEFT].setClickable(enabled);
	}

	public void setLeftTextColor(int color) {
		values[LEFT].setTextColor(color);
	}

	// Middle: radius, or city
	public void setRadiusText(String text) {
		values[MIDDLE].setText(text);
	}

	public void setRangeText(String text) {
		setRadiusText(text);
	}

	public void setCityText(String text) {
		setRadiusText(text);
	}

	public String getRadiusValue() {
		return values[MIDDLE].getText().toString();
	}

	public void setRadiusLabel(String text) {
		labels[MIDDLE].setText(text);
	}

	public void setRadiusClickListener(OnClickListener listener) {
		cells[MIDDLE].setOnClickListener(listener);
	}

	public void setOnCityClickListener(OnClickListener listener) {
		setRadiusClickListener(listener);
	}

	public void setRadiusClickable(boolean clickable) {
		cells[MIDDLE].setClickable(clickable);
	}

	public void setRangeEnabled(boolean enabled) {
		setRadiusClickable(enabled);
	}

	public void setRangeTextColor(int color) {
		values[MIDDLE].setTextColor(color);
	}

	// Right: time, or district
	public void setTimeText(String text) {
		values[RIGHT].setText(text);
	}

	public void setRightText(String text) {
		setTimeText(text);
	}

	public void setWaitTimeText(String text) {
		setTimeText(text);
	}

	public void setDistrictText(String text) {
		setTimeText(text);
	}

	public void setTimeLabel(String text) {
		labels[RIGHT].setText(text);
	}

	public void setTimeClickListener(OnClickListener listener) {
		cells[RIGHT].setOnClickListener(listener);
	}

	public void setRightClickListener(OnClickListener listener) {
		setTimeClickListener(listener);
	}

	public void setOnDistrictClickListener(OnClickListener listener) {
		setTimeClickListener(listener);
	}

	public void setTimeEnabled(boolean enabled) {
		cells[RIGHT].setClickable(enabled);
	}

	public void setTimeTextColor(int color) {
		values[RIGHT].setTextColor(color);
	}

	public void setRightTextColor(int color) {
		setTimeTextColor(color);
	}

	// All three
	public void setArrowIcon(int resId) {
		for (ImageView arrow : arrows) {
			arrow.setImageResource(resId);
		}
	}

	public void setArrowRes(int resId) {
		setArrowIcon(resId);
	}

	public void setArrowResource(int resId) {
		setArrowIcon(resId);
	}

	public void setArrowVisible(boolean visible) {
		for (ImageView arrow : arrows) {
			arrow.setVisibility(visible ? VISIBLE : GONE);
		}
	}

	public void setDividerVisible(boolean visible) {
		for (View divider : dividers) {
			divider.setVisibility(visible ? VISIBLE : INVISIBLE);
		}
	}

	public void setBorderVisible(boolean visible) {
		setDividerVisible(visible);
	}

	public void setDividerColor(int color) {
		for (View divider : dividers) {
			divider.setBackgroundColor(color);
		}
	}

	public void setHintTextColor(int color) {
		for (TextView label : labels) {
			label.setTextColor(color);
		}
	}

	public void setLabelColor(int color) {
		setHintTextColor(color);
	}

	public void setValueColor(int color) {
		for (TextView value : values) {
			value.setTextColor(color);
		}
	}

	public void setConditionTouchListener(OnTouchListener listener) {
		setOnTouchListener(listener);
	}

	public String getRangeValue() {
		return getRadiusValue();
	}
}
