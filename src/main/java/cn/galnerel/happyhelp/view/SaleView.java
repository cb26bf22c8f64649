/*
 * Renders one auction item card: it inflates a fixed layout, caches its child views, and fills
 * them from a SaleBean in bindSale. The bean's isbegin flag chooses the layout's state. A running
 * auction counts down to its end time and enables bidding. An auction that has not started counts
 * down to its start time and shows betting instead. Each countdown timer is added to the host
 * SaleActivity's list, so the context must be that activity. Click and touch handlers are attached
 * once per constructor and receive this view.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.SaleActivity;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.bean.SaleBean;
import cn.galnerel.happyhelp.util.SpUtil;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;

/**
 * 竞拍相关view
 */
public class SaleView extends RelativeLayout {

	private View contentView;
	private TextView saleTime;
	private ImageView poster;
	private TextView thingName;
	private LinearLayout coinLayout;
	private TextView coinNum;
	private ImageView beforeGuessIv;
	private ImageView bidIv;
	private TextView guessNum;
	private TextView seeDetailTv;

	private TextView giveNum;
	private ImageView msgIv;
	private TextView msgNum;
	private ImageView shareIv;
	private TextView isSelfTv;

	/**
	 * Set from sale.getContent() on each non-null bind.
	 */
	String content;
	/**
	 * Kept even when the argument is null, so it always reflects the latest bindSale call.
	 */
	SaleBean sale;

	private LinearLayout countLayout;
	/**
	 * One indicator dot per image in the bound sale, created in bindSale.
	 */
	private ImageView[] pageDots;
	boolean autoPlay = true;
	float touchX = 0;
	float touchY = 0;

	Context context;
	/**
	 * Assigned only by the single-argument constructor; the other two constructors leave it null.
	 */
	SpUtil userSession;

	public SaleView(Context context) {
		super(context);
		this.context = context;
		userSession = SpUtil.getInstance(context);
		initViews(context);
		setListeners();
	}

	public SaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
		setListeners();
	}

	public SaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(context);
		setListeners();
	}

	/**
	 * Skipped in the layout editor so the preview inflates nothing and decodes no bitmaps; every
	 * child field then stays null.
	 */
	private void initViews(Context context) {
		if (!isInEditMode()) {
			contentView = (RelativeLayout) View.inflate(context,
					R.layout.hh_sale_view, null);
			// Must be added before the findViewById calls on this view below, since those search
			// this view's own children.
			addView(contentView);

			saleTime = (TextView) findViewById(R.id.hh_saleTime);
			poster = (ImageView) contentView.findViewById(R.id.hh_sale_poster);
			thingName = (TextView) findViewById(R.id.hh_saleThingName);
			coinLayout = (LinearLayout) findViewById(R.id.hh_saleCoinLl);
			coinNum = (TextView) findViewById(R.id.hh_sale_coinNum);
			isSelfTv = (TextView) findViewById(R.id.hh_sale_isselfTV);
			beforeGuessIv = (ImageView) contentView
					.findViewById(R.id.hh_saleBeforeGuess);
			bidIv = (ImageView) contentView.findViewById(R.id.hh_saleChujiaIv);
			guessNum = (TextView) findViewById(R.id.hh_saleGuessNum);
			seeDetailTv = (TextView) findViewById(R.id.hh_saleSeeDetail);
			giveNum = (TextView) findViewById(R.id.hh_saleGiveNum);
			shareIv = (ImageView) findViewById(R.id.hh_saleShareIv);
			msgIv = (ImageView) findViewById(R.id.hh_saleMsgIv);
			msgNum = (TextView) findViewById(R.id.hh_saleMsgNum);
			// 图片指示点
			countLayout = (LinearLayout) findViewById(R.id.hh_saleThing_count);

			setBitmapImage(beforeGuessIv, R.drawable.hh_guess_before_sale);
			shareIv.setImageDrawable(getResources().getDrawable(
					R.drawable.hh_share_btn_seletor));
			msgIv.setImageDrawable(getResources().getDrawable(
					R.drawable.hh_comment_btn_seletor));

		}
	}

	/**
	 * Requires numeric time strings, a non-empty image list and a context that is a SaleActivity;
	 * a null sale only stores null and leaves every child view as it was.
	 */
	public void bindSale(SaleBean sale) {
		this.sale = sale;
		if (sale != null) {

			thingName.setText(sale.getTitle());// 名字
			String type = sale.getType();

			// Type "0" crops the poster to fill and "1" fits it inside; any other type keeps the
			// scale type the view already has.
			if ("0".equals(type)) {
				poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else if ("1".equals(type)) {
				poster.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			}

			// Only the first image goes on the poster; get(0) throws if getImg() is empty.
			ImageLoader.getInstance().displayImage(sale.getImg().get(0).getLargeUrl(), new ImageViewAware(poster));

			content = sale.getContent();

			// equals is called on the getter's result, so isbegin must not be null; values other
			// than "1" and "0" skip both branches and only the dots are built.
			if (sale.getIsbegin().equals("1")) {// 已经开拍

				// The duration is the seconds left until the end, times 1000, ticking once a
				// second: endtime 5060 and currenttime 5000 give 60 s, so 60000 ms.
				SaleCountDownTimer countDown = new SaleCountDownTimer(
						context,
						(Long.parseLong(sale.getEndtime()) - Long.parseLong(sale
								.getCurrenttime())) * 1000, 1000, saleTime);
				countDown.start();
				saleTime.setBackgroundResource(R.drawable.hh_time_bg_s);
				// State 1 is used for the running-auction timer and 2 for the pre-start timer
				// below.
				countDown.setState(1);
				// The next line registers the timer in the host's list, which casts the context to
				// SaleActivity; the hash logged here identifies that same instance.
				Logger.debug("", "SaleView" + countDown.hashCode());
				((SaleActivity) context).getCountdowns().add(countDown);

				coinLayout.setVisibility(View.VISIBLE);

				beforeGuessIv.setVisibility(View.GONE);

				// isself "1" shows the my-bid label, "-1" keeps the label visible but empty, and
				// any other value hides it and recolours the price.
				if ("1".equals(sale.getIsself())) {// 如果是自己的
					isSelfTv.setText(getResources().getString(
							R.string.hh_sale_myChuJIa));

				} else if ("-1".equals(sale.getIsself())) {
					isSelfTv.setText("");
				} else {// 如果是别人的
					isSelfTv.setVisibility(View.GONE);
					coinNum.setTextColor(getResources().getColor(
							R.color.hh_other_chujia));
				}

				coinNum.setText(sale.getPrice());

				// Bidding is enabled only in this branch; the not-started branch disables it and
				// shows the gray image.
				bidIv.setEnabled(true);
				setBitmapImage(bidIv, R.drawable.hh_bid_btn_red);
				guessNum.setTextColor(getResources().getColor(
						R.color.hh_text_color));
				guessNum.setText("竞拍次数  " + sale.getTimes());

				giveNum.setVisibility(View.GONE);

				msgNum.setText(sale.getAuction_message());
			} else if (sale.getIsbegin().equals("0")) {// 未开拍，要把btn设为false
				// 未开拍是倒计时开拍，并显示投注
				SaleCountDownTimer countDown = new SaleCountDownTimer(
						context,
						(Long.parseLong(sale.getBegintime()) - Long
								.parseLong(sale.getCurrenttime())) * 1000, 1000,
						saleTime);
				countDown.start();
				saleTime.setBackgroundResource(R.drawable.hh_sale_time_before);
				countDown.setState(2);
				Logger.debug("", "SaleView" + countDown.hashCode());
				((SaleActivity) context).getCountdowns().add(countDown);

				coinLayout.setVisibility(View.GONE);

				beforeGuessIv.setVisibility(View.VISIBLE);

				bidIv.setEnabled(false);
				setBitmapImage(bidIv, R.drawable.hh_bid_btn_gray);
				guessNum.setTextColor(getResources().getColor(
						R.color.hh_text_color_thinGray));
				guessNum.setText("投注次数  "+sale.getBetcount());

				giveNum.setVisibility(View.VISIBLE);

				// bet_mantissa "-1" means no bet has been placed; any other value is shown after
				// the already-bet prefix.
				if ("-1".equals(sale.getBet_mantissa())) {// 未投注
					giveNum.setText("未投注");
				} else {
					giveNum.setText("已投:" + sale.getBet_mantissa());
				}

				msgNum.setText(sale.getAuction_message());

			}

			// Dots are appended to countLayout without removing earlier ones, so each bind adds
			// one dot per image; every dot gets 5 px side padding and the same focused image.
			pageDots = new ImageView[sale.getImg().size()];
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			for (int i = 0, size = sale.getImg().size(); i < size; i++) {
				ImageView imageView = new ImageView(context);
				imageView.setLayoutParams(dotParams);
				imageView.setPadding(5, 0, 5, 0);
				imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageView.setImageDrawable(StringUtil.getDrawable(context,
						R.drawable.page_focused));
				pageDots[i] = imageView;
				countLayout.addView(pageDots[i]);
			}

		}
	}

	// 初始化事件
	public void setListeners() {
		// 跳转竞拍详情界面
		seeDetailTv.setOnClickListener(new SaleDetailClickListener(this));
		// 分享
		shareIv.setOnClickListener(new ShareClickListener(this));
		// 点击投注
		beforeGuessIv.setOnClickListener(new BetClickListener(this));
		// 竞拍
		bidIv.setOnClickListener(new BidClickListener(this));
		// 图片监听
		poster.setOnTouchListener(new ImageTouchListener(this));
		// 评论
		msgIv.setOnClickListener(new SaleMessageClickListener(this));
		// 查看评论
		msgNum.setOnClickListener(new SaleMessageTapListener(this));
	}

	/**
	 * Decodes the resource into a new Bitmap on every call and wraps it with this view's
	 * Resources, so the drawable gets the display's density.
	 */
	private void setBitmapImage(ImageView imageView, int drawablePath) {
		Bitmap normalImg = BitmapFactory.decodeResource(getResources(),
				drawablePath);
		Drawable normalDrawable = new BitmapDrawable(getResources(), normalImg);
		imageView.setImageDrawable(normalDrawable);
	}
}
