// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Dialog built from a layout. The constructor sets the content view and then runs the subclass
 * hooks (see init), so the views they look up are ready when the subclass constructor goes on.
 */
public abstract class BaseDialog extends Dialog {
	private final Context ownerContext;

	public BaseDialog(Context context, int layoutRes) {
		this(context, layoutRes, 0);
	}

	public BaseDialog(Context context, int layoutRes, int styleRes) {
		super(context, styleRes);
		ownerContext = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutRes);
		// The layout draws its own frame.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		init();
	}

	/**
	 * Runs the hooks, handing them the context given to the constructor: findViews, initViews,
	 * initData, setListeners, initListeners. The constructor calls it; calling it again looks the
	 * views up and sets the listeners anew.
	 */
	public void init() {
		Context context = ownerContext;
		findViews(context);
		initViews(context);
		initData(context);
		setListeners();
		initListeners();
	}

	protected void findViews(Context context) {
	}

	protected abstract void initViews(Context context);

	protected void initData(Context context) {
	}

	protected void setListeners() {
	}

	protected void initListeners() {
	}
}
