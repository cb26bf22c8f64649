/*
 * Presents a help menu dialog whose buttons get their click handlers from callers through the
 * set…ClickListener methods. The only click wired here is on the root view, and it dismisses the
 * dialog. Each show() first reads two new-message flags from SpUtil and shows or hides the
 * matching badge, so the badges match the stored settings when the dialog opens. The constructor
 * applies backgrounds to views located by initViews, and playMenuAnimation runs one shared
 * animation over three of the buttons.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.util.SpUtil;
import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

/**
 * 帮助对话框
 */
public class HelpDialog extends BaseDialog {

    /**
     * None of these fields has an initializer; an initializer would run after super() returns and
     * overwrite any view assigned from initViews during the superclass constructor.
     */
    private RelativeLayout rootLayout;
    private ImageView nearAskBg;
    private ImageView solveMajorAskBg;
    private ImageView remindBg;
    private RelativeLayout nearAskBtn;
    private RelativeLayout solveMajorAskBtn;
    private RelativeLayout remindBtn;
    private android.view.View findLoserBtn;
    private ImageView districtNewMsg;
    private ImageView remindNewMsg;
    /**
     * Fetched on every show() rather than in the constructor.
     */
    private SpUtil settings;

    public HelpDialog(Context context) {
        super(context, R.layout.hh_simple_help_dialog, R.style.DialogStyleNoAni);
        // initBackground dereferences rootLayout and the three background images, so initViews
        // must already have assigned them when this runs.
        initBackground(context);
    }

    @Override
    public void show() {
        settings = SpUtil.getInstance(getContext());
        // Badge state is recomputed before super.show(), so the dialog opens with badges matching
        // the current flags.
        if (settings.isNearAskNewMsg()) {
            showDistrictNewMsg();
        } else {
            hideDistrictNewMsg();
        }

        if (settings.isRemindNewMsg()) {
            showRemindNewMsg();
        } else {
            hideRemindNewMsg();
        }
        super.show();
    }

    @Override
    protected void initViews(Context context) {
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        nearAskBg = (ImageView) findViewById(R.id.hh_help_dialog_nearAskBg);
        solveMajorAskBg = (ImageView) findViewById(R.id.hh_help_dialog_solveMajorAskBg);
        remindBg = (ImageView) findViewById(R.id.hh_help_dialog_remindBg);

        nearAskBtn = (RelativeLayout) findViewById(R.id.hh_help_dialog_nearAskBtn);
        solveMajorAskBtn = (RelativeLayout) findViewById(R.id.hh_help_dialog_solveMajorAskBtn);
        remindBtn = (RelativeLayout) findViewById(R.id.hh_help_dialog_remindBtn);
        findLoserBtn = findViewById(R.id.hh_help_dialog_findLoserBtn);

        districtNewMsg = (ImageView) findViewById(R.id.hh_simplehelp_dialog_district_help_new_msgIv);
        remindNewMsg = (ImageView) findViewById(R.id.hh_remind_new_messageIv);
    }

    private void initBackground(Context context) {
        // The root background comes through StringUtil.readDrawable, while each of the three menu
        // images loads the same selector from resources.
        rootLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_few));
        nearAskBg.setImageDrawable(context.getResources().getDrawable(R.drawable.hh_help_menu_bg_selector));
        solveMajorAskBg.setImageDrawable(context.getResources().getDrawable(R.drawable.hh_help_menu_bg_selector));
        remindBg.setImageDrawable(context.getResources().getDrawable(R.drawable.hh_help_menu_bg_selector));
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void setListeners() {
        // Only the root view is wired here; the four menu buttons have no handler until a caller
        // supplies one.
        rootLayout.setOnClickListener(new HelpDialogDismissListener(this));
    }

    public void setFindLoserClickListener(android.view.View.OnClickListener onClickListener) {
        findLoserBtn.setOnClickListener(onClickListener);
    }

    public void setNearAskClickListener(android.view.View.OnClickListener onClickListener) {
        nearAskBtn.setOnClickListener(onClickListener);
    }

    public void setSolveMajorAskClickListener(android.view.View.OnClickListener onClickListener) {
        solveMajorAskBtn.setOnClickListener(onClickListener);
    }

    public void setRemindClickListener(android.view.View.OnClickListener onClickListener) {
        remindBtn.setOnClickListener(onClickListener);
    }

    public void showDistrictNewMsg() {
        // Acts only on GONE, so a badge set to INVISIBLE elsewhere stays invisible.
        if (districtNewMsg.getVisibility() == View.GONE) {
            districtNewMsg.setVisibility(View.VISIBLE);
        }
    }

    public void hideDistrictNewMsg() {
        // Acts only on VISIBLE; an INVISIBLE badge is left as it is.
        if (districtNewMsg.getVisibility() == View.VISIBLE) {
            districtNewMsg.setVisibility(View.GONE);
        }
    }

    public void showRemindNewMsg() {
        if (remindNewMsg.getVisibility() == View.GONE) {
            remindNewMsg.setVisibility(View.VISIBLE);
        }
    }

    public void hideRemindNewMsg() {
        if (remindNewMsg.getVisibility() == View.VISIBLE) {
            remindNewMsg.setVisibility(View.GONE);
        }
    }

    public void playMenuAnimation(Context context) {
        // One Animation instance drives all three buttons, so they move in step; findLoserBtn is
        // not animated.
        Animation ani = AnimationUtils.loadAnimation(context, R.anim.hh_home_menu_ani);
        nearAskBtn.startAnimation(ani);
        solveMajorAskBtn.startAnimation(ani);
        remindBtn.startAnimation(ani);
    }

}
