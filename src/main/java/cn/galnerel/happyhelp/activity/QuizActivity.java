/*
 * Hosts two question-asking fragments, "ask_near" and "ask_free", switched inside one container,
 * with the title and title-bar background chosen from the "pageType" intent extra. Child fragments
 * register a touch-up callback and a back-key callback here, and the activity fires them from
 * dispatchTouchEvent and onKeyDown. A captured image returned under request 1 is decoded, written
 * to the images cache directory and its path added to MediaCache.paths, up to nine entries. A
 * guide overlay is shown on entry when guides are enabled in settings, and quizData is recreated
 * each time initData runs.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.fragment.AskFreeFragment;
import cn.galnerel.happyhelp.fragment.AskNearFragment;
import cn.galnerel.happyhelp.handler.MessageHandler;
import cn.galnerel.happyhelp.util.FragmentSwitcher;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.fct.android.util.DeviceUtil;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastUtil;

public class QuizActivity extends HHBaseActivity {

    private RelativeLayout rootLayout, titleBar;
    private TitleLayout titleLayout;
    private RadioGroup typeRadioGroup;
    FragmentSwitcher fragmentSwitcher;
    private RecordStartCallback touchUpListener;
    RecordStopCallback backKeyListener;
    RelativeLayout guideLayout;
    private ImageView guideImage;
    Bitmap guideBitmap = null;

    RelativeLayout askFreeGuideLayout;
    ImageView askFreeGuideImage;
    Bitmap askFreeGuideBitmap = null;

    /**
     * Static, so any code reads the instance made by the most recent initData; a new handler
     * replaces the old one each time.
     */
    public static MessageHandler quizData;

    /**
     * Read from the intent extra of the same name, so it is null when the extra is missing, and
     * then none of the title branches below apply.
     */
    public String pageType; // 界面状态 副状态
    public String titleName = "";
    public String moduleType; //总状态


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place when initViews looks
        // up views by id.
        setContentView(R.layout.hh_quiz_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.quiz_rootView);
        titleBar = (RelativeLayout) findViewById(R.id.titleRl);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        typeRadioGroup = (RadioGroup) findViewById(R.id.hh_quiz_rg);
        guideLayout = (RelativeLayout) findViewById(R.id.queAskGuideRl);
        guideImage = (ImageView) findViewById(R.id.queAskGuideIv);
        askFreeGuideLayout = (RelativeLayout) findViewById(R.id.askFreeGuideRl);
        askFreeGuideImage = (ImageView) findViewById(R.id.askFreeGuideIv);
    }

    @Override
    protected void initData() {
        watchKeyboard(rootLayout);
        moduleType=getIntent().getStringExtra("moduleType");
        pageType = getIntent().getStringExtra("pageType");

        // Each known pageType sets a title-bar background and title resource; an unknown or
        // missing value keeps the layout's defaults.
        if ("instantAsk".equals(pageType)) {
            titleBar.setBackgroundDrawable(StringUtil.getDrawable(context,
                    R.drawable.hh_sos_case_ask_top_bg));
            titleLayout.setTitleRes(R.string.hh_case_ask_title);
        }else if("findParenerActivity".equals(pageType)){
            titleBar.setBackgroundDrawable(StringUtil.getDrawable(context,
                    R.drawable.hh_sos_case_ask_top_bg));
            titleLayout.setTitleRes(R.string.hh_find_partener_send);
        }else if("lostAskActivity".equals(pageType)){
            titleBar.setBackgroundDrawable(StringUtil.getDrawable(context,
                    R.drawable.hh_sos_case_ask_top_bg));
            titleLayout.setTitleRes(R.string.hh_lost_ask_titleName);
        }else if("findLoserActivity".equals(pageType)){
            titleBar.setBackgroundDrawable(StringUtil.getDrawable(context,
                    R.drawable.hh_help_ask_top_bg));
            // Only this page type reads TITLE_NAME into titleName, although the visible title
            // still comes from a string resource.
            titleName = getIntent().getStringExtra("TITLE_NAME");
            titleLayout.setTitleRes(R.string.hh_find_loser_titleName);
        }

        fragmentSwitcher = new FragmentSwitcher(this, R.id.hh_quiz_flContent);
        // Tabs are registered by tag before use; showTab must name a tag added here, and
        // "ask_near" is the one shown first.
        fragmentSwitcher.addTab("ask_near", AskNearFragment.class, null);
        fragmentSwitcher.addTab("ask_free", AskFreeFragment.class, null);
        fragmentSwitcher.showTab("ask_near");
        // 显示引导页
        if (settings.isGuideEnabled()) {
            // The guide bitmap is kept in a field rather than only in the ImageView, so the
            // activity still holds a reference to it after display.
            guideBitmap = StringUtil.loadBitmap(context,
                    R.drawable.hh_que_ask_guide);
            guideImage.setImageBitmap(guideBitmap);
            guideLayout.setVisibility(View.VISIBLE);

        } else {
            guideLayout.setVisibility(View.GONE);
        }

        quizData = new MessageHandler();
    }

    @Override
    protected void initListeners() {
        titleLayout.setLeftClickListener(new QuizSubmitClickListener(this));
        // Switching the radio group is handled by a listener that holds this activity and its
        // fragmentSwitcher.
        typeRadioGroup.setOnCheckedChangeListener(new QuizTypeCheckListener(this));
        // 关闭引导页
        guideLayout.setOnClickListener(new QuizCloseClickListener(this));
        askFreeGuideImage.setOnClickListener(new QuizImageCloseListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    // 供子Fragment的调用，方便得到触摸状态
    public void setTouchUpListener(RecordStartCallback touchUpListener) {
        this.touchUpListener = touchUpListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The callback runs on every ACTION_UP before the event reaches any view, and the event is
        // still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (touchUpListener != null) {
                touchUpListener.onStart();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The result is handled only for request 1 with RESULT_OK; other request codes fall
            // through untouched.
            if (1 == requestCode) {
                if (resultCode == RESULT_OK) {
                    Bitmap temp;
                    if (DeviceUtil.getBrand().equalsIgnoreCase("Xiaomi")) {
                        temp = StringUtil.decodeBitmap(
                                MediaCache.lastImagePath, 300, 400);
                    } else {
                        temp = StringUtil.decodeBitmap(
                                MediaCache.lastImagePath, 400, 600);
                    }
                    // Unlike a background save, the bitmap is written on the UI thread under a
                    // name made from the current time in milliseconds plus ".jpg"; with nine paths
                    // already cached the image is skipped.
                    if (null != temp && MediaCache.paths.size() < 9) {
                        String path = MediaCache.saveBitmap(
                                MediaCache.imagesCacheDir,
                                System.currentTimeMillis() + ".jpg", temp);
                        // Once saved, only the file path is kept, so the bitmap's memory is
                        // released at once.
                        if (!temp.isRecycled()) {
                            temp.recycle();
                        }
                        MediaCache.paths.add(path);
                    }
                }
            }
        } catch (Exception e) {
            ToastUtil.showToast(context,"图片选择失败，请重选");
            Logger.error("QuizActivity", Log.getStackTraceString(e));
        }
    }

    public String getPageType() {
        return pageType;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The registered callback is told about the back key first; the key then still goes to
            // the default handling, which may close the page.
            if (backKeyListener != null) {
                backKeyListener.onStop();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setBackKeyListener(RecordStopCallback backKeyListener) {
        this.backKeyListener = backKeyListener;
    }


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch down that reaches the activity hides the soft keyboard when a focused view
			// with a window token exists.
			if (this.getCurrentFocus() != null
					&& this.getCurrentFocus().getWindowToken() != null) {
				NetworkUtil.hideSoftInput(this);
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

    @Override
    protected void onDestroy() {
        recycleView(rootLayout);
        super.onDestroy();
    }


}
