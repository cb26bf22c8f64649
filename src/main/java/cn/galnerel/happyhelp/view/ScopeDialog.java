/*
 * Dialog for picking a visibility scope from three rows (all, friend, private), each with its own
 * check mark. The constructor reads the saved scope type from SpUtil and shows only the matching
 * check mark. A tap on the root layout dismisses the dialog. What a row tap does is left to the
 * caller through the three setters, and nothing here writes a new scope back to SpUtil.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.SpUtil;

import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

public class ScopeDialog extends BaseDialog {
	private RelativeLayout rootLayout;
	private RelativeLayout allLayout;
	private RelativeLayout friendLayout;
	private RelativeLayout privateLayout;
	private ImageView allCheck;
	private ImageView friendCheck;
	private ImageView privateCheck;
	private SpUtil userSettings;

	public ScopeDialog(Context context) {
		super(context, R.layout.hh_scope_dialog);
		initScope(context);
	}

	@Override
	protected void findViews(Context context) {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		allLayout = (RelativeLayout) findViewById(R.id.hh_scopeDialog_all);
		friendLayout = (RelativeLayout) findViewById(R.id.hh_scopeDialog_fri);
		privateLayout = (RelativeLayout) findViewById(R.id.hh_scopeDialog_private);
		allCheck = (ImageView) findViewById(R.id.hh_scopeDialog_okIv01);
		friendCheck = (ImageView) findViewById(R.id.hh_scopeDialog_okIv02);
		privateCheck = (ImageView) findViewById(R.id.hh_scopeDialog_okIv03);
	}

	@Override
	protected void initViews(Context context) {
	}

	private void initScope(Context context) {
		rootLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_few));
		userSettings = SpUtil.getInstance(context);
		// Types 0, 1 and 2 select the all, friend and private marks; any other value leaves all
		// three marks as the layout defined them.
		if (userSettings.getScopeType() == 0) {
			allCheck.setVisibility(View.VISIBLE);
			friendCheck.setVisibility(View.INVISIBLE);
			privateCheck.setVisibility(View.INVISIBLE);
		} else if (userSettings.getScopeType() == 1) {
			allCheck.setVisibility(View.INVISIBLE);
			friendCheck.setVisibility(View.VISIBLE);
			privateCheck.setVisibility(View.INVISIBLE);
		} else if (userSettings.getScopeType() == 2) {
			allCheck.setVisibility(View.INVISIBLE);
			friendCheck.setVisibility(View.INVISIBLE);
			privateCheck.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setListeners() {
		rootLayout.setOnClickListener(new ScopeDialogDismissListener(this));
	}

	/**
	 * Each setter replaces the row's earlier listener; the caller decides whether a tap saves the
	 * choice or dismisses the dialog.
	 */
	public void setAllClickListener(View.OnClickListener allClickListener) {
		allLayout.setOnClickListener(allClickListener);
	}

	public void setFriendClickListener(View.OnClickListener friClickListener) {
		friendLayout.setOnClickListener(friClickListener);
	}

	public void setPrivateClickListener(View.OnClickListener privateClickListener) {
		privateLayout.setOnClickListener(privateClickListener);
	}
}
