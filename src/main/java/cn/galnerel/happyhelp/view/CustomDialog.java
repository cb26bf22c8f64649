/*
 * General-purpose dialog with a title or bottom title, an optional text input, left, middle and
 * right buttons, an upgrade avatar and a daily-task panel, all looked up in initViews. Callers
 * configure it through the setters, many of which are aliases for the same view, and then show it;
 * showLoginRegisterDialog is a ready-made setup that does both. Tapping the root layout dismisses
 * only while closeable is true, whereas tapping the daily-task panel always dismisses. The jump
 * listeners reach back into the context field to start activities.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.SpUtil;

import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

public class CustomDialog extends BaseDialog {

	private RelativeLayout rootLayout;
	private RelativeLayout leftButtonLayout;
	private RelativeLayout rightButtonLayout;
	private RelativeLayout middleButtonLayout;
	private TextView titleText;
	private ImageView leftButtonIcon;
	private ImageView rightButtonIcon;
	private ImageView middleButtonIcon;
	private TextView leftButtonText;
	private TextView rightButtonText;
	private TextView middleButtonText;
	private EditText inputEdit;
	private LinearLayout contentLayout;
	private CircleAvatarViewBig upgradeAvatar;
	private TextView bottomTitleText;
	private RelativeLayout dailyTaskLayout;
	private TextView dailyTaskText;
	private ImageView dailyTaskImage;

	/**
	 * Package-visible so LoginJumpListener and RegisterJumpListener can start activities from it.
	 */
	Context context;
	private SpUtil prefs;
	/**
	 * Read by CustomDialogBackListener when the root is tapped; it is unboxed there, so it must
	 * not be set to null.
	 */
	Boolean closeable = true;

	public CustomDialog(Context context) {
		super(context, R.layout.hh_custom_dialog);

		this.context = context;
		// prefs is read only by showUpgradeAvatar and getBitmapSize.
		prefs = SpUtil.getInstance(context);
		// The layouts styled here are assigned in initViews, so this needs the views already
		// found; each button layout gets its own selector drawable from the resources.
		applyBackgrounds();
	}

	private void applyBackgrounds() {
		Drawable drawable = StringUtil.getDrawable(context,
				R.drawable.hh_content_few);
		rootLayout.setBackgroundDrawable(drawable);
		leftButtonLayout.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.hh_dialog_btn_seletor));
		rightButtonLayout.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.hh_dialog_btn_seletor));
		middleButtonLayout.setBackgroundDrawable(context.getResources()
				.getDrawable(R.drawable.hh_dialog_btn_seletor));
	}

	@Override
	protected void initViews(Context context) {
		contentLayout = (LinearLayout) findViewById(R.id.hh_customDialogLl);
		rootLayout = (RelativeLayout) findViewById(R.id.hh_customDialogRl);
		leftButtonLayout = (RelativeLayout) findViewById(R.id.hh_customDialog_leftBtnRl);
		rightButtonLayout = (RelativeLayout) findViewById(R.id.hh_customDialog_rightRl);
		middleButtonLayout = (RelativeLayout) findViewById(R.id.hh_customDialog_middle);
		titleText = (TextView) findViewById(R.id.hh_customDialog_titleTv);
		leftButtonIcon = (ImageView) findViewById(R.id.hh_customDialog_leftBtnIv);
		rightButtonIcon = (ImageView) findViewById(R.id.hh_customDialog_rightBtnIv);
		middleButtonIcon = (ImageView) findViewById(R.id.hh_customDialog_middleBtnIv);
		leftButtonText = (TextView) findViewById(R.id.hh_customDialog_leftBtnTv);
		rightButtonText = (TextView) findViewById(R.id.hh_customDialog_rightBtnTv);
		middleButtonText = (TextView) findViewById(R.id.hh_customDialog_middleBtnTv);
		inputEdit = (EditText) findViewById(R.id.hh_customDialog_edit);
		upgradeAvatar = (CircleAvatarViewBig) findViewById(R.id.hh_customDialog_upgrade);
		bottomTitleText = (TextView) findViewById(R.id.hh_customDialog_bottom_titleTv);
		// Starts with the bottom title hidden and the normal content shown; showDailyTask later
		// swaps the content for the daily-task panel.
		bottomTitleText.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		dailyTaskLayout = (RelativeLayout) findViewById(R.id.hh_dailytask_Rl);
		dailyTaskText = (TextView) findViewById(R.id.hh_dailytask_content);
		dailyTaskImage = (ImageView) findViewById(R.id.hh_dailytask_img);
	}

	@Override
	protected void initData(Context context) {

	}

	@Override
	protected void initListeners() {
		rootLayout.setOnClickListener(new CustomDialogBackListener(this));
		dailyTaskLayout.setOnClickListener(new CustomDialogDismissListener(this));
	}

	/**
	 * showBottomTitle and showTitle are mirror images: showBottomTitle(true) equals
	 * showTitle(false), and exactly one of the two titles is visible afterwards.
	 */
	public void showBottomTitle(boolean bottomTitle) {
		if (bottomTitle) {
			bottomTitleText.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
		} else {
			bottomTitleText.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
		}
	}

	public void showTitle(boolean normalTitle) {
		if (normalTitle) {
			titleText.setVisibility(View.VISIBLE);
			bottomTitleText.setVisibility(View.GONE);
		} else {
			titleText.setVisibility(View.GONE);
			bottomTitleText.setVisibility(View.VISIBLE);
		}
	}

	public void setRightButtonVisible(boolean visible) {
		if (visible) {
			rightButtonLayout.setVisibility(View.VISIBLE);
		} else {
			rightButtonLayout.setVisibility(View.GONE);
		}
	}

	public void setMiddleButtonVisible(boolean visible) {
		if (visible) {
			middleButtonLayout.setVisibility(View.VISIBLE);
		} else {
			middleButtonLayout.setVisibility(View.GONE);
		}
	}

	public void setLeftButtonVisible(boolean visible) {
		if (visible) {
			leftButtonLayout.setVisibility(View.VISIBLE);
		} else {
			leftButtonLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Hides and reshows the avatar with the user's big and small level values from prefs, then
	 * returns the view so callers can drive it further; false only hides it.
	 */
	public CircleAvatarViewBig showUpgradeAvatar(boolean show) {
		if (show) {
			upgradeAvatar.setVisibility(View.VISIBLE);
			upgradeAvatar.hideAvatar();
			upgradeAvatar.showAvatar("", "", prefs.getUserLevelBig(),
					prefs.getUserLevelSmall());
		} else {
			upgradeAvatar.setVisibility(View.GONE);
		}
		return upgradeAvatar;
	}

	/**
	 * Returns the loaded bitmap's size as "width,height", so a 120 by 80 bitmap gives "120,80"; a
	 * null bitmap from loadBitmap would throw here.
	 */
	public String getBitmapSize(String url) {
		Bitmap bitmap = upgradeAvatar.loadBitmap(context, url,
				prefs.getUserLevelBig());
		int imgWidth = bitmap.getWidth();
		int imgHeight = bitmap.getHeight();
		return imgWidth + "," + imgHeight;
	}

	/**
	 * Hides the normal content, shows the daily-task panel and makes the root background fully
	 * transparent so only the panel is seen.
	 */
	public void showDailyTask(String info) {
		contentLayout.setVisibility(View.GONE);
		dailyTaskLayout.setVisibility(View.VISIBLE);
		dailyTaskImage.setImageDrawable(StringUtil.getDrawable(context,
				R.drawable.hh_dailytask_top));
		rootLayout.getBackground().setAlpha(0);
		// Each "##tiantianlezhu" marker becomes a line break, so "a##tiantianlezhub" shows as two
		// lines; info must not be null.
		dailyTaskText.setText(info.replace("##tiantianlezhu", "\n"));
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	/**
	 * Takes a string resource id, unlike setTitle, which takes the text itself.
	 */
	public void setTitleRes(int title) {
		titleText.setText(title);
	}

	public void setBottomTitle(String title) {
		bottomTitleText.setText(title);
	}

	public void setInputVisible(boolean visible) {
		if (visible) {
			inputEdit.setVisibility(View.VISIBLE);
		} else {
			inputEdit.setVisibility(View.GONE);
		}
	}

	public void setLeftButtonIcon(int res) {
		leftButtonIcon.setImageResource(res);
	}

	public void setRightButtonIcon(int res) {
		rightButtonIcon.setImageResource(res);
	}

	public void setLeftButtonText(int res) {
		leftButtonText.setText(res);
	}

	public void setMiddleButtonText(int res) {
		middleButtonText.setText(res);
	}

	public void setRightButtonText(int res) {
		rightButtonText.setText(res);
	}

	/**
	 * Affects only the right button layout's enabled state; a disabled layout does not fire its
	 * click listener.
	 */
	public void setRightButtonEnabled(boolean enabled) {
		rightButtonLayout.setEnabled(enabled);
	}

	public void setRightButtonBackground(Drawable drawable) {
		rightButtonLayout.setBackgroundDrawable(drawable);
	}

	public void setLeftButtonListener(View.OnClickListener listener) {
		leftButtonLayout.setOnClickListener(listener);
	}

	public void setRightButtonListener(View.OnClickListener listener) {
		rightButtonLayout.setOnClickListener(listener);
	}

	/**
	 * Controls only whether tapping the root layout dismisses; the daily-task panel dismisses
	 * regardless.
	 */
	public void setCloseable(Boolean closeable) {
		this.closeable = closeable;
	}

	/**
	 * Combining the text class with the password variation makes the field mask its characters.
	 */
	public void setPasswordInput() {
		inputEdit.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	/**
	 * Sets up a login-or-register prompt: normal title, no input, login on the left and register
	 * on the right. Each jump listener dismisses before opening its activity. The dialog is shown
	 * at the end.
	 */
	public void showLoginRegisterDialog() {
		showTitle(true);
		setTitleRes(R.string.hh_login_login4use);
		setInputVisible(false);
		setLeftButtonIcon(R.drawable.hh_login_icon);
		setLeftButtonText(R.string.hh_login_titleName);
		setRightButtonIcon(R.drawable.hh_register_icon);
		setRightButtonText(R.string.hh_register_titleName);
		setLeftButtonListener(new LoginJumpListener(this));
		setRightButtonListener(new RegisterJumpListener(this));
		show();
	}

	/**
	 * Replaces any existing input filters with one length filter; a value of 6, for example, stops
	 * typing after six characters.
	 */
	public void setInputMaxLength(int maxLength) {
		inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				maxLength) });
	}

	public void addInputWatcher(TextWatcher watcher) {
		inputEdit.addTextChangedListener(watcher);
	}

	public void setInputText(String msg) {
		inputEdit.setText(msg);
	}

	/**
	 * Surrounding whitespace is trimmed, so "  abc " returns "abc".
	 */
	public String getInputText() {
		return inputEdit.getText().toString().trim();
	}

	public void setInputHint(int res) {
		inputEdit.setHint(res);
	}

	/**
	 * The icon, text and listener aliases below map the "left" and "cancel" names to the left
	 * button and the "right", "ok" and "confirm" names to the right button.
	 */
	public void setLeftIcon(int res) {
		setLeftButtonIcon(res);
	}

	public void setCancelIcon(int res) {
		setLeftButtonIcon(res);
	}

	public void setRightIcon(int res) {
		setRightButtonIcon(res);
	}

	public void setOkIcon(int res) {
		setRightButtonIcon(res);
	}

	public void setLeftText(int res) {
		setLeftButtonText(res);
	}

	public void setCancelText(int res) {
		setLeftButtonText(res);
	}

	public void setRightText(int res) {
		setRightButtonText(res);
	}

	public void setOkText(int res) {
		setRightButtonText(res);
	}

	public void setLeftClickListener(View.OnClickListener listener) {
		setLeftButtonListener(listener);
	}

	public void setOnCancelClickListener(View.OnClickListener listener) {
		setLeftButtonListener(listener);
	}

	public void setCancelClickListener(View.OnClickListener listener) {
		setLeftButtonListener(listener);
	}

	public void setCancelListener(View.OnClickListener listener) {
		setLeftButtonListener(listener);
	}

	public void setRightClickListener(View.OnClickListener listener) {
		setRightButtonListener(listener);
	}

	public void setOnOkClickListener(View.OnClickListener listener) {
		setRightButtonListener(listener);
	}

	public void setConfirmClickListener(View.OnClickListener listener) {
		setRightButtonListener(listener);
	}

	public void setConfirmListener(View.OnClickListener listener) {
		setRightButtonListener(listener);
	}

	/**
	 * The message aliases set the normal title text, from either a resource id or a string.
	 */
	public void setMessage(int title) {
		setTitleRes(title);
	}

	public void setContentText(int title) {
		setTitleRes(title);
	}

	public void setMessage(String title) {
		setTitle(title);
	}

	public void setMessageText(String title) {
		setTitle(title);
	}

	public void setTitleVisible(boolean visible) {
		showTitle(visible);
	}

	public void setShowTitle(boolean visible) {
		showTitle(visible);
	}

	/**
	 * Like the other title aliases, false here shows the bottom title instead of hiding both.
	 */
	public void setMessageVisible(boolean visible) {
		showTitle(visible);
	}

	/**
	 * true hides only the left button; the right and middle buttons keep their visibility.
	 */
	public void setSingleButton(boolean single) {
		setLeftButtonVisible(!single);
	}

	/**
	 * Both aliases set closeable; setCloseVisible autoboxes its primitive, so it can never pass
	 * null.
	 */
	public void setBackCancelable(Boolean closeable) {
		setCloseable(closeable);
	}

	public void setCloseVisible(boolean closeable) {
		setCloseable(closeable);
	}
}
