/*
 * Picker dialog with a title and album, camera and cancel buttons. Cancel dismisses it, and
 * callers attach their own handlers to the other two.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

public class ChooseDialog extends BaseDialog {
	private View backgroundView;
	private TextView titleView;
	private Button albumButton;
	private Button cameraButton;
	private Button cancelButton;
	private Context context;

	public ChooseDialog(Context context) {
		super(context, R.layout.choose_dialog);
		this.context = context;
		// backgroundView is assigned in initViews, so this must run only after the views are
		// found.
		applyBackground();
	}

	private void applyBackground() {
		Drawable drawable = StringUtil.getDrawable(context, R.drawable.choose_bg);
		backgroundView.setBackgroundDrawable(drawable);
	}

	@Override
	protected void initViews(Context context) {
		backgroundView = findViewById(R.id.view_bg);
		titleView = (TextView) findViewById(R.id.textView);
		albumButton = (Button) findViewById(R.id.btn_ablum);
		cameraButton = (Button) findViewById(R.id.btn_camera);
		cancelButton = (Button) findViewById(R.id.btnCancel);
	}

	@Override
	protected void initData(Context context) {

	}

	@Override
	protected void initListeners() {
		// Only the cancel button gets a listener here; album and camera stay inert until
		// setAlbumListener or setCameraListener is called.
		cancelButton.setOnClickListener(new DismissClickListener(this));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setCameraListener(View.OnClickListener listener) {
		cameraButton.setOnClickListener(listener);
	}

	public void setAlbumListener(View.OnClickListener listener) {
		albumButton.setOnClickListener(listener);
	}

	public void setTitleText(String title) {
		setTitle(title);
	}

	/**
	 * setCloseListener and setHideListener forward to the camera and album buttons respectively,
	 * replacing any listener set there before.
	 */
	public void setCloseListener(View.OnClickListener listener) {
		setCameraListener(listener);
	}

	public void setHideListener(View.OnClickListener listener) {
		setAlbumListener(listener);
	}
}
