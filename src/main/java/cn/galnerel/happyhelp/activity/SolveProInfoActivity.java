/*
 * Shows a list of professional help requests, along with buttons for the user's one or two
 * professional rooms. On resume, the activity chooses which panels to show from the saved rooms
 * and the helpType field. It then fills the list from the network through loadHelpList, or from
 * the local cache through loadCachedList when offline. Event handling is given to listener and
 * callback objects that each receive this activity; its package-visible fields and methods, such
 * as searchHelpList, checkPassword and enterRoom, stay reachable for them. The adapter, solveList,
 * firstLoad and minTime are shared state across these paths.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ProInfoAdapter;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.BaseDataListBean;
import cn.galnerel.happyhelp.bean.CacheBean;
import cn.galnerel.happyhelp.bean.CommonListBean;
import cn.galnerel.happyhelp.db.DBUtil;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.SlideBtn;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.BitmapUtil;
import com.fct.android.util.DensityUtil;
import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshQQListView;
import com.handmark.pulltorefresh.library.QQListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

/** 专业互助列表界面 */
public class SolveProInfoActivity extends HHBaseActivity {
    private RelativeLayout rootView;
    private View navBgView;
    private TitleLayout titleLayout;
    /** 搜索内容编辑框 */
    EditText searchEdit;
    SlideBtn slideBtn;
    /**
     * Pull-to-refresh wrapper; listView is the list inside it, obtained in initViews through
     * getRefreshableView.
     */
    PullToRefreshQQListView refreshLayout;
    private QQListView listView;
    /** 专业分类按钮组布局 */
    RelativeLayout majorCategoryLayout;
    /** 按钮组下面的分割线 */
    private ImageView diverLine;
    /** 专业房间按钮1 */
    Button majorBtn1;
    /** 专业房间按钮2 */
    Button majorBtn2;
    /** 添加按钮 */
    private ImageView addBtn;

    /**
     * Content view of rebuildPopup, inflated once in initPopupWindow; it holds the rebuild text
     * that carries the click listener.
     */
    private View popupView;

    /** 没有数据的时候显示的图片 */
    ImageView noDataView;
    /** 没有专业房间的界面布局 */
    RelativeLayout noRoomLayout;
    /** 搜索按钮 */
    private ImageView searchBtn;
    /** 引导遮罩层 */
    RelativeLayout guideLayout;
    /** 引导图片 */
    private ImageView guideImage;
    /** 用来显示没有专业房间的标记图片 */
    ImageView noRoomFlag;
    /**
     * Used both as the log tag and as the page name passed to MobclickAgent in onResume and
     * onPause.
     */
    private final String TAG = "SolveProInfoActivity";
    /** 专业房间界面的适配器 */
    ProInfoAdapter adapter;
    /** 专业请求列表 */
    ArrayList<CommonListBean> solveList;
    /** 输入密码对话框 */
    CustomDialog dialog;
    /** 重建房间弹窗 */
    PopupWindow rebuildPopup;
    /** 帮助的类型 */
    String helpType = "6";
    /** 记录图片指针 */
    Bitmap guideBitmap;
    String cachedText;
    /** 是否是第一次加载 */
    boolean firstLoad = true;
    /** 记录加载到的最早一条数据的添加时间 */
    String minTime;
    /** 缩放动画 */
    Animation scaleAnim;
    int selectedIndex = 0;
    int pendingIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.hh_solve_proinfo_layout);
        // The layout is set before the base onCreate runs, so any view lookups made during it find
        // the inflated views.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.solve_proInfo_rootView);
        navBgView = findViewById(R.id.navBgView);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        searchEdit = (EditText) findViewById(R.id.hh_solveProInfo_searchEt);
        slideBtn = (SlideBtn) findViewById(R.id.slideBtn);
        refreshLayout = (PullToRefreshQQListView) findViewById(R.id.hh_solveProInfo_refreshLv);
        // The adapter and the item, scroll and delete-button listeners are attached to this inner
        // list, not to the refresh wrapper.
        listView = refreshLayout.getRefreshableView();
        majorCategoryLayout = (RelativeLayout) findViewById(R.id.hh_solveProInfo_majorCategoryLl);
        diverLine = (ImageView) findViewById(R.id.hh_solveProInfo_diverLine);
        majorBtn1 = (Button) findViewById(R.id.hh_solveProInfo_majorCategoryBtn1);
        majorBtn2 = (Button) findViewById(R.id.hh_solveProInfo_majorCategoryBtn2);
        addBtn = (ImageView) findViewById(R.id.hh_solveProInfo_addBtn);
        noDataView = (ImageView) findViewById(R.id.solveProInfo_imavNoDataView);
        noRoomLayout = (RelativeLayout) findViewById(R.id.hh_noRoomRl);
        searchBtn = (ImageView) findViewById(R.id.serachBtn);
        guideLayout = (RelativeLayout) findViewById(R.id.guideRl);
        guideImage = (ImageView) findViewById(R.id.guideIv);
        noRoomFlag = (ImageView) findViewById(R.id.noRoomFlag);

        // Clears the saved room-changed flag each time this screen builds its views.
        settings.setMajorRoomChanged(false);
    }

    @Override
    protected void initData() {
        watchKeyboard(rootView);
        navBgView.setBackgroundDrawable(BitmapUtil.readDrawable(context, R.drawable.hh_help_ask_top_bg));
        noRoomFlag.setImageDrawable(BitmapUtil.readDrawable(context, R.drawable.hh_no_room_icon));
        addBtn.setImageDrawable(BitmapUtil.readDrawable(context, R.drawable.hh_major_help_add_icon));
        searchBtn.setImageDrawable(BitmapUtil.readDrawable(context, R.drawable.hh_search_icon_white));
        // With neither room saved, only the no-room panel and its flag image are shown; otherwise
        // the category buttons are shown and firstLoad is reset.
        if (TextUtils.isEmpty(settings.getFirstMajorRoom()) && TextUtils.isEmpty(settings.getSecondMajorRoom())) {
            noRoomLayout.setVisibility(View.VISIBLE);
            majorCategoryLayout.setVisibility(View.GONE);
            showImage(noRoomFlag, true, R.drawable.hh_no_room_icon);
        } else {
            noRoomLayout.setVisibility(View.GONE);
            majorCategoryLayout.setVisibility(View.VISIBLE);
            showImage(noRoomFlag, false, R.drawable.hh_no_room_icon);
            firstLoad = true;
        }
        // The dialog must exist before initListeners attaches its left and right click listeners.
        initDialog();
        solveList = new ArrayList<CommonListBean>();
        adapter = new ProInfoAdapter(context);
        // solveList starts empty; the adapter only gets rows later, through loadCachedList or the
        // list callbacks.
        listView.setAdapter(adapter);
        initPopupWindow();
    }

    @Override
    protected void initListeners() {
        // Each listener gets this activity, so it can reach the package-visible fields and methods
        // used for searching, switching fields, entering rooms and refreshing.
        titleLayout.setLeftClickListener(new FinishWithOkClickListener(SolveProInfoActivity.this));
        searchEdit.setOnKeyListener(new SolveProEnterKeyListener(SolveProInfoActivity.this));
        searchBtn.setOnClickListener(new SolveProSearchClickListener(SolveProInfoActivity.this));
        slideBtn.setLeftClickListener(new MyMajorClickListener(SolveProInfoActivity.this));
        slideBtn.setRightClickListener(new OtherMajorClickListener(SolveProInfoActivity.this));
        majorBtn1.setOnClickListener(new MyRoomFirstClickListener(SolveProInfoActivity.this));
        majorBtn2.setOnClickListener(new MyRoomSecondClickListener(SolveProInfoActivity.this));
        majorBtn1.setOnLongClickListener(new ShowPopupFirstLongClickListener(SolveProInfoActivity.this));
        majorBtn2.setOnLongClickListener(new ShowPopupSecondLongClickListener(SolveProInfoActivity.this));
        dialog.setLeftClickListener(new DismissDialogClickListener(SolveProInfoActivity.this));
        dialog.setRightClickListener(new SolveProSendClickListener(SolveProInfoActivity.this));
        listView.setRightButtonClickListener(-1, new ProDelButtonListener(SolveProInfoActivity.this));
        refreshLayout.setOnRefreshListener(new ProRefreshListener(SolveProInfoActivity.this));
        listView.setOnItemClickListener(new ProItemClickListener(SolveProInfoActivity.this));
        // Passes imageLoader with pauseOnScroll false and pauseOnFling true, so image loading
        // pauses only while the list is flinging.
        listView.setOnScrollListener(new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(imageLoader, false, true));
        guideLayout.setOnClickListener(new ClearImageClickListener(SolveProInfoActivity.this));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Both view ids open the same room-creation screen.
        switch (v.getId()) {
            /** 添加专业房间 */
            case R.id.buildRoomIv:
                intent = new Intent(context, CreateMajorRoomActivity.class);
                startActivity(intent);
                break;
            /** 添加专业房间 */
            case R.id.hh_solveProInfo_addBtn:
                intent = new Intent(context, CreateMajorRoomActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void initDialog() {
        dialog = new CustomDialog(context);
        dialog.init();
        dialog.setCancelable(true);
        // Without a saved password, the dialog becomes a plain confirmation with no input field;
        // with one, it shows a title and an input field for the password.
        if (!settings.isPasswordSet()) {
            dialog.setMessage("确定要重建房间么？");
            dialog.setInputVisible(false);
        } else {
            dialog.setTitleRes(R.string.hh_solveProInfo_dialogTitle);
            dialog.setInputVisible(true);
        }
        dialog.setLeftIcon(R.drawable.hh_cancel_icon);
        dialog.setLeftText(R.string.hh_btn_cancelTv);
        dialog.setRightIcon(R.drawable.hh_ok_icon);
        dialog.setRightText(R.string.hh_btn_okTv);
    }

    private void initPopupWindow() {
        popupView = View.inflate(context, R.layout.hh_rebuild_pop, null);
        // 120 by 45 dp is converted to pixels for the current screen density before the popup is
        // built.
        int width = DensityUtil.dip2px(context, 120.0F);
        int hight = DensityUtil.dip2px(context, 45.0F);
        rebuildPopup = new PopupWindow(popupView, width, hight);
        // A background drawable is set because older PopupWindow versions only dismiss on an
        // outside touch when one is present.
        rebuildPopup.setBackgroundDrawable(new BitmapDrawable(null, ""));
        rebuildPopup.setTouchable(true);
        rebuildPopup.setOutsideTouchable(true);
        TextView rebuildTv = (TextView) popupView.findViewById(R.id.rebuildTv);
        rebuildTv.setOnClickListener(new SwitchPanelClickListener(SolveProInfoActivity.this));
    }

    /**
     * Index is the number of saved rooms. At 0 every button and the divider are hidden. At 1 the
     * first room button and the add button are shown. At 2 both room buttons are shown and the add
     * button is hidden, since there is no room left to add. Any other value changes nothing.
     */
    private void setButtonsState(int index) {
        switch (index) {
            case 0:
                majorBtn1.setVisibility(View.GONE);
                majorBtn2.setVisibility(View.GONE);
                addBtn.setVisibility(View.GONE);
                diverLine.setVisibility(View.GONE);
                break;
            case 1:
                majorBtn1.setVisibility(View.VISIBLE);
                majorBtn2.setVisibility(View.GONE);
                addBtn.setVisibility(View.VISIBLE);
                diverLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                majorBtn1.setVisibility(View.VISIBLE);
                majorBtn2.setVisibility(View.VISIBLE);
                addBtn.setVisibility(View.GONE);
                diverLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 更新按钮
     */
    private void updateMajorButtons() {
        String firstMajor = settings.getFirstMajorRoom();
        String secondMajor = settings.getSecondMajorRoom();
        // The second room is checked first: when it is set, both buttons are shown even if the
        // first name is empty.
        if (!TextUtils.isEmpty(secondMajor)) {
            /* 判断是否是新加入的房间，是的话，对应按钮播放缩放动画 */
            if (settings.isFirstRoomNew()) {
                settings.setFirstRoomNew(false);
                startScaleAnimation(context, majorBtn1);
            } else if (settings.isSecondRoomNew()) {
                settings.setSecondRoomNew(false);
                startScaleAnimation(context, majorBtn2);
            }
            setButtonsState(2);
            majorBtn1.setText(firstMajor);
            majorBtn2.setText(secondMajor);
            // The guide overlay bitmap is loaded only while the guide setting is on;
            // ClearImageClickListener on guideLayout receives this activity to handle taps on it.
            if (settings.isShowMajorGuide()) {
                guideBitmap = BitmapUtil.readBitmap(context, R.drawable.hh_major_room_guide);
                guideImage.setImageBitmap(guideBitmap);
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(firstMajor)) {
            /* 判断是否是新加入的房间，是的话，对应按钮播放缩放动画 */
            if (settings.isFirstRoomNew()) {
                settings.setFirstRoomNew(false);
                startScaleAnimation(context, majorBtn1);
            }
            setButtonsState(1);
            majorBtn1.setText(firstMajor);
            if (settings.isShowMajorGuide()) {
                guideBitmap = BitmapUtil.readBitmap(context, R.drawable.hh_major_room_guide);
                guideImage.setImageBitmap(guideBitmap);
                guideLayout.setVisibility(View.VISIBLE);
            } else {
                guideLayout.setVisibility(View.GONE);
            }
        } else {
            setButtonsState(0);
        }
    }

    /**
     * 联网获取数据
     */
    final void loadHelpList() {
        RequestParamsBuilder params = new RequestParamsBuilder();
        // On the first load the whole list is requested; on later loads minTime is sent, so the
        // request starts from the earliest item already loaded.
        if (!firstLoad) {
            params.addParam("min", minTime);
        }
        params.addParam("hhptoken", settings.getToken());
        params.addParam("help_type", helpType);
        // Location is sent as "longitude,latitude"; for example, longitude 116.4 and latitude 39.9
        // become "116.4,39.9".
        params.addParam("lng_lat", new StringBuilder().append(settings.getLongitude()).append(",")
                .append(settings.getLatitude()).toString());
        Logger.debug(TAG, "https://api.example/index.php?m=app&c=index&a=help_list_ad");
        // The response goes to SolveProInfoListCallback, which is given this activity and the
        // context.
        httpClient.post(context, "https://api.example/index.php?m=app&c=index&a=help_list_ad", params.getParams(),
                new SolveProInfoListCallback(SolveProInfoActivity.this, context, true));
    }

    /**
     * 验证密码
     * @param password 输入的密码
     */
    void checkPassword(String password) {
        RequestParamsBuilder param = new RequestParamsBuilder();
        param.addParam("hhptoken", settings.getToken());
        param.addParam("passwd", password);
        Logger.debug(TAG, "https://api.example/index.php?m=app&c=user&a=check_pwd");
        // The check result is handled by CreateMajorRoomCallback, not by this method.
        httpClient.post(context, "https://api.example/index.php?m=app&c=user&a=check_pwd", param.getParams(),
                new CreateMajorRoomCallback(SolveProInfoActivity.this, context, true));
    }

    /**
     * The parameters shadow the fields of the same name, so the request uses the values passed in,
     * not the cachedText and helpType fields.
     */
    void searchHelpList(String cachedText, String helpType) {
        firstLoad = false;
        RequestParamsBuilder params = new RequestParamsBuilder();
        // Because firstLoad was set to false just above, this branch is always taken and "min" is
        // always sent.
        if (!firstLoad) {
            params.addParam("min", minTime);
        }
        params.addParam("help_type", helpType);
        params.addParam("hhptoken", settings.getToken());
        params.addParam("lng_lat", new StringBuilder().append(settings.getLongitude()).append(",")
                .append(settings.getLatitude()).toString());
        // The typed search text goes in the "search" parameter; all other parameters match
        // loadHelpList.
        params.addParam("search", cachedText);
        Logger.debug(TAG, "https://api.example/index.php?m=app&c=index&a=help_list_ad");
        httpClient.post("https://api.example/index.php?m=app&c=index&a=help_list_ad", params.getParams(),
                new SolveProSearchCallback(SolveProInfoActivity.this, context, true));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        // This flag only decides whether updateMajorButtons runs here; majorCategoryLayout's
        // visibility is set again below from whether any room is saved.
        if (!settings.isShowMajorCategory()) {
            majorCategoryLayout.setVisibility(View.GONE);
        } else {
            majorCategoryLayout.setVisibility(View.VISIBLE);
            updateMajorButtons();
        }
        /** 我所在领域 */
        if ("6".equals(helpType)) {
            MobclickAgent.onEvent(context, "O_LIST_MY_MAJOR");
            EventTimer.startEvent(context, "O_LIST_MY_MAJOR");
            showImage(noDataView, false, R.drawable.temporarily_no_data);
            // In the own-field case with no saved room, nothing is loaded and the no-room panel is
            // shown instead.
            if (TextUtils.isEmpty(settings.getFirstMajorRoom()) && TextUtils.isEmpty(settings.getSecondMajorRoom())) {
                majorCategoryLayout.setVisibility(View.GONE);
                noRoomLayout.setVisibility(View.VISIBLE);
                showImage(noRoomFlag, true, R.drawable.hh_no_room_icon);
            } else {
                majorCategoryLayout.setVisibility(View.VISIBLE);
                noRoomLayout.setVisibility(View.GONE);
                showImage(noRoomFlag, false, R.drawable.hh_no_room_icon);
                // Offline, the list comes from the cache stored for the current helpType; online,
                // it comes from the network.
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    loadCachedList(helpType);
                } else {
                    loadHelpList();
                }
            }
        } else {
            MobclickAgent.onEvent(context, "O_LIST_OTHER_MAJOR");
            EventTimer.startEvent(context, "O_LIST_OTHER_MAJOR");
            // Other fields are listed even with no saved room, so the no-room panel is always
            // hidden in this branch.
            if (TextUtils.isEmpty(settings.getFirstMajorRoom()) && TextUtils.isEmpty(settings.getSecondMajorRoom())) {
                majorCategoryLayout.setVisibility(View.GONE);
            } else {
                majorCategoryLayout.setVisibility(View.VISIBLE);
            }
            noRoomLayout.setVisibility(View.GONE);
            showImage(noRoomFlag, false, R.drawable.hh_no_room_icon);
            if (!NetworkUtil.isNetworkAvailable(context)) {
                loadCachedList(helpType);
            } else {
                loadHelpList();
            }
        }
        // Runs after the load is started, so adapter audio states are pushed on every resume.
        refreshAudioStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * 刷新缓存的音频状态
     */
    public void refreshAudioStatus() {
        /** 刷新音频播放状态 */
        Map<String, AudioStatus> audioStatuses = adapter.getAudioStatuses();
        // Nothing is copied when the map is null or empty, so an empty adapter never clears
        // dataManager's stored states.
        if (audioStatuses != null && !audioStatuses.isEmpty()) {
            dataManager.setAudioStatuses(audioStatuses);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 联网进入专业房间
     * @param roomId 房间id
     */
    void enterRoom(String roomId) {
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("roomid", roomId);
        Logger.debug(TAG, "https://api.example/index.php?m=room&c=room&a=enter_proferoom");
        httpClient.post(context, "https://api.example/index.php?m=room&c=room&a=enter_proferoom", params.getParams(),
                new MajorRoomInfoCallback(SolveProInfoActivity.this, context, true));
    }

    /**
     * 缩放动画
     */
    public void startScaleAnimation(Context context, View targetView) {
        // The animation is reloaded on each call, and scaleAnim is overwritten with the latest
        // one.
        scaleAnim = AnimationUtils.loadAnimation(context, R.anim.hh_scale_action);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator makes the scale change at a constant rate instead of the
        // resource's own easing.
        scaleAnim.setInterpolator(lir);
        targetView.startAnimation(scaleAnim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down events hide the keyboard, and only when a focused view with a window
        // token exists; the event is still passed on to the base class.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                NetworkUtil.hideSoftInput(this);
            }
        }
        return super.onTouchEvent(event);
    }

    final void postDelayedAction() {
        // The Handler is bound to the calling thread's looper, so the refresh runnable runs on
        // that thread 300 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new SolveProRefreshRunnable(SolveProInfoActivity.this), 300);
    }

    /**
     * 加载缓存数据
     */
    final void loadCachedList(String helpType) {
        /** 外部缓存  */
        CacheBean cacheBean = DBUtil.getSolveAskList(context, helpType);
        // Rows are cleared first, so the list is empty rather than stale when the cache is missing
        // or cannot be parsed.
        adapter.clearItems();
        if (null != cacheBean) {
            String cachedList = cacheBean.getContent();
            BaseDataBean<BaseDataListBean<CommonListBean>> commonBean = null;
            try {
                Gson gson = new Gson();
                // The cached JSON is parsed into the same nested bean types used for list data; on
                // a JsonSyntaxException commonBean stays null.
                commonBean = gson.fromJson(cachedList,
                        new TypeToken<BaseDataBean<BaseDataListBean<CommonListBean>>>() {
                        }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // A null bean, whether from bad JSON or from JSON that parsed to nothing, shows the
            // no-data image and leaves the list empty.
            if (commonBean == null) {
                showImage(noDataView, true, R.drawable.temporarily_no_data);
                return;
            }
            // solveList is replaced by the cached rows, so it holds what the adapter was given.
            solveList = commonBean.getInfo().getList();
            if (!solveList.isEmpty()) {
                adapter.setItems(solveList);
            } else {
                /** 暂无数据图标 */
                showImage(noDataView, true, R.drawable.temporarily_no_data);
            }
        } else {
            /** 暂无数据图标 */
            showImage(noDataView, true, R.drawable.temporarily_no_data);
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the base class finishes the activity, so the caller receives
        // RESULT_OK when back is pressed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Views under rootView are recycled and the adapter is detached before the base onDestroy
        // runs.
        recycleView(rootView);
        listView.setAdapter(null);
        super.onDestroy();
    }
}
