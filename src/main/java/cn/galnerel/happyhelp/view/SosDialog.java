/*
 * Presents an SOS menu dialog with four entry points whose click handlers callers set. The only
 * handler attached here is on the root view, and it dismisses the dialog. The constructor sets
 * backgrounds on the root view and on the two ask images, which initViews must already have
 * located. playMenuAnimation animates only the case and major ask buttons.
 */
package cn.galnerel.happyhelp.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.R;
import com.fct.android.util.StringUtil;
import com.fct.android.view.BaseDialog;

/**
 * @项目名称 HappyHelp
 * @类名称 SosDialog.java
 * @简述 sos
 */
public class SosDialog extends BaseDialog {

    /**
     * These fields have no initializers; an initializer would run after super() and could
     * overwrite views assigned from initViews.
     */
    private RelativeLayout rootLayout;
    private RelativeLayout caseAskBtn;
    private RelativeLayout majorAskBtn;
    /**
     * Held as plain View references, so the layout may use any view type for these two buttons.
     */
    private android.view.View lostAskBtn, findPartnerBtn;
    private ImageView caseAskBg;
    private ImageView majorAskBg;

    public SosDialog(Context context) {
        super(context, R.layout.hh_simple_sos_dialog, R.style.DialogStyleNoAni);
        initBackground(context);
    }

    @Override
    protected void initViews(Context context) {
        rootLayout = (RelativeLayout) findViewById(R.id.rootView);
        caseAskBtn = (RelativeLayout) findViewById(R.id.hh_sos_dialog_caseAskBtn);
        majorAskBtn = (RelativeLayout) findViewById(R.id.hh_sos_dialog_majorAskBtn);
        lostAskBtn = findViewById(R.id.hh_sos_dialog_lostAskBtn);
        findPartnerBtn = findViewById(R.id.hh_sos_dialog_findPartnerBtn);

        caseAskBg = (ImageView) findViewById(R.id.hh_sos_dialog_caseAskBg);
        majorAskBg = (ImageView) findViewById(R.id.hh_sos_dialog_majorAskBg);
    }

    private void initBackground(Context context) {
        // The root background comes through StringUtil.readDrawable; the two ask images get the
        // same selector as backgrounds rather than as image content.
        rootLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_few));
        caseAskBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_sos_menu_bg_selector));
        majorAskBg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_sos_menu_bg_selector));
    }

    @Override
    protected void initData(Context context) {
    }

    @Override
    protected void setListeners() {
        // The menu buttons have no handlers until the setters below are called.
        rootLayout.setOnClickListener(new SosDialogDismissListener(this));
    }

    public void setCaseAskClickListener(android.view.View.OnClickListener onClickListener) {
        caseAskBtn.setOnClickListener(onClickListener);
    }

    public void setMajorAskClickListener(android.view.View.OnClickListener onClickListener) {
        majorAskBtn.setOnClickListener(onClickListener);
    }

    public void setLostAskClickListener(android.view.View.OnClickListener onClickListener) {
        lostAskBtn.setOnClickListener(onClickListener);
    }

    public void setFindPartnerClickListener(android.view.View.OnClickListener onClickListener) {
        findPartnerBtn.setOnClickListener(onClickListener);
    }

    public void playMenuAnimation(Context context) {
        // A single Animation object is shared, so both buttons animate together; lostAskBtn and
        // findPartnerBtn are not animated.
        Animation ani = AnimationUtils.loadAnimation(context, R.anim.hh_home_menu_ani);
        caseAskBtn.startAnimation(ani);
        majorAskBtn.startAnimation(ani);
    }

}
