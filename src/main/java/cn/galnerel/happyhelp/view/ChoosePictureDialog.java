/*
 * Dialog that offers a save action for a picture, built on BaseDialog's hooks. findViews binds the
 * background, title, save and cancel views, initViews loads the background drawable, and
 * setListeners makes cancel dismiss the dialog. The save action itself is supplied by the caller
 * through setSaveListener.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

public class ChoosePictureDialog extends BaseDialog {
	private View background;
	private TextView titleText;
	private Button saveButton;
	private Button cancelButton;

	public ChoosePictureDialog(Context context) {
		super(context, R.layout.choose_picture_dialog);
	}

	@Override
	protected void findViews(Context context) {
		background = findViewById(R.id.choose_pic_bg);
		titleText = (TextView) findViewById(R.id.textView);
		saveButton = (Button) findViewById(R.id.btn_save);
		cancelButton = (Button) findViewById(R.id.btnCancel);
	}

	@Override
	protected void initViews(Context context) {
		background.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.choose_bg));
	}

	@Override
	protected void setListeners() {
		cancelButton.setOnClickListener(new ChoosePictureCancelListener(this));
	}

	/**
	 * Each call replaces any save listener set earlier, since a view holds a single click
	 * listener.
	 */
	public void setSaveListener(View.OnClickListener saveListener) {
		saveButton.setOnClickListener(saveListener);
	}
}
