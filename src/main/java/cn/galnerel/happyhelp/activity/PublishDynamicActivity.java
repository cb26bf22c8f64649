/*
 * Lets the user compose a post from text, at most one audio recording, up to nine images listed in
 * MediaCache.paths and a visibility level kept in settings, and upload it through FileUploader.
 * Camera results come back through onActivityResult: request 1 decodes the last captured image and
 * hands it to a background save task, and request 999 replaces the list of chosen friends.
 * submitDynamic gathers the token, audio, images, level, optional friend list and text into string
 * and file parameters for one upload. The listener and callback classes are built with this
 * activity, which is why several fields are package-private. The back key closes the page at once
 * only when nothing has been entered.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.ImageGridAdapter2;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.SelectedFriBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.FileUploader;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.LoadingDialog;
import cn.galnerel.happyhelp.view.ScopeDialog;
import cn.galnerel.happyhelp.view.SingleRecordView;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.DeviceUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发表动态页面
 */
public class PublishDynamicActivity extends HHBaseActivity {

    private RelativeLayout rootView;
    private TitleLayout titleLayout;
    EditText contentEdit;
    RelativeLayout audioContainer;
    SingleRecordView recordView;
    private ImageView deleteRecordView;
    private GridView imageGrid;
    ImageGridAdapter2 pictureAdapter;
    private ImageView scopeEyeIcon;
    TextView scopeNameText;
    ChooseDialog scopeSheet;

    ContentInputView contentInput;
    private Button submitButton;
    /**
     * Null until a recording exists; submitDynamic and onKeyDown both treat null as "no audio".
     */
    AudioBean audioBean;

    private FileUploader requestHelper;
    LoadingDialog loadingDialog;

    String draftText, draftTag;

    private final String logTag = "PublishDynamicActivity";
    /**
     * Replaced as a whole by the request-999 result; it is sent to the server only when the scope
     * level is 2.
     */
    private ArrayList<String> selectedFriends = new ArrayList<String>();
    boolean uploading = false;

    Handler handler = new PublishDynamicHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is attached before super.onCreate, so it is already in place for the
        // findViewById calls in initViews.
        setContentView(R.layout.hh_publishdynamic_layout);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.publishdynamic_rootView);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        contentEdit = (EditText) findViewById(R.id.hh_publishDynamic_contentEdit);
        audioContainer = (RelativeLayout) findViewById(R.id.hh_publishDynamic_audioParent);
        recordView = (SingleRecordView) findViewById(R.id.recordView);
        deleteRecordView = (ImageView) findViewById(R.id.hh_publishDynamic_delRecordIv);
        imageGrid = (GridView) findViewById(R.id.hh_publishDynamic_imageGrid);
        scopeEyeIcon = (ImageView) findViewById(R.id.eyeIcon);
        scopeNameText = (TextView) findViewById(R.id.hh_publishDynamic_seeScopeName);
        contentInput = (ContentInputView) findViewById(R.id.contentInputView);
        submitButton = (Button) findViewById(R.id.submitBtn);
        watchKeyboard(rootView);
    }

    @Override
    protected void initData() {
        scopeEyeIcon.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_scope_icon));
        deleteRecordView.setImageDrawable(StringUtil.getDrawable(context, R.drawable.hh_delete_person_small));
        requestHelper = FileUploader.getInstance(context);
        loadingDialog = new LoadingDialog(context);
        // Levels 0, 1 and 2 pick the labels scopeAll, scopeFri and scope_private; any other value
        // leaves the label as the layout defines it.
        if (settings.getScopeLevel() == 0) {
            scopeNameText.setText(R.string.scopeAll);
        } else if (settings.getScopeLevel() == 1) {
            scopeNameText.setText(R.string.scopeFri);
        } else if (settings.getScopeLevel() == 2) {
            scopeNameText.setText(R.string.scope_private);
        }
        // The shared input view is used here only for its record controls: the add icon is
        // disabled, voice mode is off and the record icon is hidden.
        contentInput.setAddIconEnabled(false);
        contentInput.setVoiceMode(false);
        contentInput.setRecordIconVisible(false);
        scopeSheet = new ChooseDialog(context);
        pictureAdapter = new ImageGridAdapter2(context);
        imageGrid.setAdapter(pictureAdapter);
    }

    @Override
    protected void initListeners() {
        titleLayout.setLeftClickListener(new PublishBackClickListener(this));

        imageGrid.setOnItemClickListener(new ImageGridItemClickListener(this));
        // The chooser's camera slot is wired to a cancel listener and its album slot to an album
        // listener, each holding this activity.
        scopeSheet.setCameraListener(new PublishPopupCancelListener(this));
        scopeSheet.setAlbumListener(new PublishPopupAlbumListener(this));

        contentInput.setRecordLongClickListener(new RecordLongClickListener4(this));
        contentInput.setRecordTouchListener(new RecordTouchListener5(this));
        // The record callback is registered on the shared dataManager, so recordings made through
        // the long-click and touch listeners above are reported back to this activity.
        dataManager.setRecordCallback(new AudioRecordCallback2(this));

        deleteRecordView.setOnClickListener(new DeleteRecordClickListener(this));
        // 提交按钮
        submitButton.setOnClickListener(new PublishDynamicSubmitClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hh_publishDynamic_seeScopeRl:
                // A new scope dialog is built on every click; each of its three listeners gets
                // both the activity and this dialog instance.
                final ScopeDialog scopeDialog = new ScopeDialog(context);
                scopeDialog.show();
                scopeDialog.setAllClickListener(new ScopeAllClickListener(this, scopeDialog));
                scopeDialog.setFriendClickListener(new ScopeFriendsClickListener(this, scopeDialog));
                scopeDialog.setPrivateClickListener(new ScopePrivateClickListener(this, scopeDialog));
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(logTag);
        // Refreshing on every resume lets the grid pick up images added to MediaCache.paths while
        // another screen was in front.
        pictureAdapter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(logTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so the friend list and images stay
        // unchanged.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 1:
                        Bitmap temp;
                        // One device brand decodes to smaller bounds (300 by 400) than all others
                        // (400 by 600).
                        if (DeviceUtil.getBrand().equalsIgnoreCase("Xiaomi")) {
                            temp = StringUtil.decodeBitmap(MediaCache.lastImagePath, 300, 400);
                        } else {
                            temp = StringUtil.decodeBitmap(MediaCache.lastImagePath, 400, 600);
                        }
                        // With nine paths already cached the decoded bitmap is dropped; for
                        // example, eight paths allow one more save, which then runs on the
                        // application thread pool instead of the UI thread.
                        if (null != temp && MediaCache.paths.size() < 9 && resultCode == RESULT_OK) {
                            ((HHApplication) getApplicationContext()).getThreadPool().execute(new PublishDynamicImageSaveRunnable(this, temp));
                        }
                        break;
                    case 999:
                        if (data != null) {
                            // A missing Intent keeps the previous selection; otherwise the
                            // returned list replaces it entirely.
                            selectedFriends = data.getStringArrayListExtra("FRI_DATA");
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception from either request code, including a failed decode, ends in this
                // same toast and a logged stack trace.
                ToastUtil.showToast(context,"图片选择失败,请重选");
                Logger.error(logTag, Log.getStackTraceString(e));
            }

        }
    }

    /**
     * 提交发表动态
     */
    final void submitDynamic() {


        // The selected friends are wrapped in a bean so Gson can turn them into a JSON object for
        // the "user" parameter.
        SelectedFriBean fb = new SelectedFriBean();
        fb.setUser_hhpid(selectedFriends);

        List<NameValuePair> strParams = new ArrayList<NameValuePair>();
        // The session token is always the first string parameter, whatever else is attached.
        strParams.add(new BasicNameValuePair("hhptoken", settings.getToken()));
        List<NameValuePair> fileParams = new ArrayList<NameValuePair>();

        // 语音
        if (audioBean != null) {
            // If reading the audio fields throws, the error is only logged and the upload still
            // goes ahead without the recording.
            try {
                strParams.add(new BasicNameValuePair("duration", audioBean.getRecordDuration()));
                fileParams.add(new BasicNameValuePair("voices", audioBean.getRecordUri()));
            } catch (Exception e) {
                Logger.error(logTag, "音频文件上传失败:" + e.toString());
            }
        }

        // 图片
        try {
            int size = MediaCache.paths.size();
            // Images are posted under indexed keys in cache order; for example, three cached paths
            // become pictures[0], pictures[1] and pictures[2].
            for (int i = 0; i < size; i++) {
                fileParams.add(new BasicNameValuePair("pictures[" + i + "]",
                        MediaCache.paths.get(i)));
            }
        } catch (Exception e) {
            Logger.error(logTag, "图片文件上传失败:" + e.toString());
        }
        // 公开等级
        strParams.add(new BasicNameValuePair("level", settings.getScopeLevel() + ""));
        if (settings.getScopeLevel() == 2) {
            String selectedFri = new Gson().toJson(fb);
            strParams.add(new BasicNameValuePair("user", selectedFri));
        }
        // 内容
        if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
            strParams.add(new BasicNameValuePair("content", contentEdit.getText().toString()));
        }

        String tmp = "https://server.example/index.php?m=app&c=user_dynamic&a=add_dynamic";
        // The request goes through FileUploader with string and file parameters kept apart; the
        // callback, which holds this activity, handles the response.
        requestHelper.upload(tmp, strParams, fileParams,
                new PublishDynamicCallback(this));
    }


    /**
     * 显示退出对话框
     */
    final void showExitDialog() {
        // Asks for confirmation before leaving a post with content; the right button's listener
        // handles the exit and the left one receives the same dialog.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleRes(R.string.hh_improve_info_exit_title);
        dialog.setInputVisible(false);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setLeftButtonListener(new CancelRecordDialogListener(this, dialog));
        dialog.setRightButtonListener(new ExitDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // Text, images and audio must all be absent for a silent exit, which also resets the
            // publish state to 0; anything entered brings up the exit dialog instead.
            if (TextUtils.isEmpty(contentEdit.getText().toString())
                    && (MediaCache.paths.size() == 0 || MediaCache.paths == null)
                    && audioBean == null) {
                settings.setPublishState(0);
                this.finish();
            } else {
                showExitDialog();
            }
            // Returning true consumes the back key, so the default finish only happens through the
            // paths above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch down that reaches the activity hides the soft keyboard, but only when a
                // focused view with a window token exists.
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
        recycleView(rootView);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;

        }
        // Detaching the adapter releases the grid's hold on it before the base class finishes
        // destruction.
        imageGrid.setAdapter(null);
        super.onDestroy();
    }


}
