/*
 * Dialog that displays a sale's detail text over a drawable background. findViews binds the root
 * layout, close icon and text view, and setListeners makes a tap on either the root layout or the
 * close icon dismiss it. Callers fill the text through setDetailText before showing the dialog, as
 * SaleDetailClickListener does.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;

import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

public class SaleDetailDialog extends BaseDialog {
	private Context context;
	private RelativeLayout rootLayout;
	private ImageView closeButton;
	private TextView detailText;

	public SaleDetailDialog(Context context) {
		super(context, R.layout.hh_saledetail_dialog);
		this.context = context;
		initBackground();
	}

	@Override
	protected void findViews(Context context) {
		rootLayout = (RelativeLayout) findViewById(R.id.rootView);
		closeButton = (ImageView) findViewById(R.id.hh_saleDetail_closeBtn);
		detailText = (TextView) findViewById(R.id.hh_saleDetailTv);
	}

	private void initBackground() {
		rootLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_more));
	}

	@Override
	protected void initViews(Context context) {
	}

	@Override
	protected void setListeners() {
		rootLayout.setOnClickListener(new SaleDetailDismissListener(this));
		closeButton.setOnClickListener(new SaleDetailCloseListener(this));
	}

	/**
	 * Each call replaces the text shown; a null detail leaves the view empty.
	 */
	public void setDetailText(String detail) {
		detailText.setText(detail);
	}
}
