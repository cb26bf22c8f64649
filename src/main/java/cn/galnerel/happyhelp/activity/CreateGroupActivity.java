/*
 * Runs a group form in one of two modes chosen by the "type" extra: editing an existing group when
 * it is "editGroup", and creating a new one otherwise. The user taps the avatar to open a dialog
 * offering album or camera, then enters a name and an introduction. createGroup and modifyGroup
 * post the form and attach the avatar file only when avatarPath is set. Picked images come back
 * through onActivityResult, where they are decoded into a bitmap, shown at once and handed to
 * SaveGroupAvatarTask on the application's thread pool. In edit mode, loadGroupInfo fetches the
 * existing group before the user changes anything.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ChooseDialog;
import cn.galnerel.happyhelp.view.MaskImage;
import cn.galnerel.happyhelp.view.TitleLayout;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.fct.android.util.DeviceUtil;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class CreateGroupActivity extends HHBaseActivity {

    private RelativeLayout rootView;
    private TitleLayout titleLayout;

    MaskImage avatarImage;
    EditText nameInput, introInput;
    private ImageView defaultAvatarView;
    private Button nextButton;
    // 对话框
    ChooseDialog avatarDialog;
    // 临时图片
    String avatarPath;
    private Bitmap avatarBitmap = null;
    DisplayImageOptions imageOptions;
    // 群类型
    String groupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.hh_creategroup_layout);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.createGroupRootView);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);

        avatarImage = (MaskImage) findViewById(R.id.hh_createGroup_groupAvatar);
        nameInput = (EditText) findViewById(R.id.hh_createGroup_groupName);
        introInput = (EditText) findViewById(R.id.hh_createGroup_groupIntro);
        defaultAvatarView = (ImageView) findViewById(R.id.hh_createGroup_Iv);
        nextButton = (Button) findViewById(R.id.hh_createGroup_nextStepBtn);
    }

    @Override
    protected void initData() {

        watchKeyboard(rootView);
        defaultAvatarView.setImageDrawable(getResources().getDrawable(R.drawable.hh_defalut_group_avatar));
        // The default group avatar is shown while loading, for an empty URI and on failure.
        // Bitmaps use RGB_565 and are cached both in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.hh_defalut_group_avatar)
                .showImageForEmptyUri(R.drawable.hh_defalut_group_avatar).showImageOnFail(R.drawable.hh_defalut_group_avatar)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();
        avatarDialog = new ChooseDialog(context);
        avatarDialog.setTitle("设置群头像");

        groupType = getIntent().getStringExtra("type");
        // Calling equals on the constant avoids a NullPointerException when the extra is missing,
        // so a missing type means create mode.
        if ("editGroup".equals(groupType)) {

            titleLayout.setTitle("编辑群");
            // 首先初始化群信息
            loadGroupInfo();
        } else {
            // Create mode starts with the bundled default avatar shown.
            avatarImage.setImageBitmap(StringUtil.decodeResource(context, R.drawable.hh_defalut_group_avatar));
        }
    }

    @Override
    protected void initListeners() {

        titleLayout.setLeftClickListener(new FinishActivityClickListener(this));
        avatarImage.setOnClickListener(new ShowDialogClickListener2(this));
        avatarDialog.setAlbumListener(new DismissDialogWithContextClickListener(this));
        avatarDialog.setCameraListener(new DismissDialogClickListener5(this));
        nextButton.setOnClickListener(new SubmitGroupClickListener(this));

    }

    @Override
    public void onClick(View v) {


    }

    /**
     * Posts the token, the name and the intro as "info", plus the avatar as "headimg" when a path
     * exists. CreateGroupCallback receives this activity to handle the reply.
     */
    void createGroup(String name, String intro) {
        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("name", name);
        params.addParam("info", intro);
        if (!TextUtils.isEmpty(avatarPath)) {
            params.addFile("headimg", new File(avatarPath));
        }
        Logger.debug("CreateGroupActivity", "http://server.example/index.php?m=app&c=user_group&a=create_group");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_group&a=create_group",
                params.getParams(), new CreateGroupCallback(this, context, true));
    }

    private void loadGroupInfo() {
        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        // Asks the info endpoint for the group named by the "groupID" extra. LoadGroupInfoCallback
        // gets this activity so it can fill the form.
        params.addParam("group_hhpid", getIntent().getStringExtra("groupID"));
        params.addParam("hhptoken", settings.getToken());
        Logger.debug("CreateGroupActivity", "http://server.example/index.php?m=app&c=user_group&a=info_group");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_group&a=info_group",
                params.getParams(), new LoadGroupInfoCallback(this, context, true));
    }

    /**
     * Builds the same parameters as createGroup, plus the group id from the intent, and posts them
     * to the modify endpoint, handled by EditGroupCallback.
     */
    final void modifyGroup(String name, String info) {
        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("name", name);
        params.addParam("info", info);
        params.addParam("group_hhpid", getIntent().getStringExtra("groupID"));
        // 有头像时上传
        if (!TextUtils.isEmpty(avatarPath)) {
            params.addFile("headimg", new File(avatarPath));
        }
        // 发送请求
        Logger.debug("CreateGroupActivity", "http://server.example/index.php?m=app&c=user_group&a=mod_group");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_group&a=mod_group",
                params.getParams(), new EditGroupCallback(this, context, true));
    }

    private void saveAvatar(Bitmap bitmap) {
        // 放入线程池中处理
        ((HHApplication) getApplicationContext()).getThreadPool().execute(new SaveGroupAvatarTask(this, bitmap));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks are ignored. An exception thrown inside the switch, such as
        // during decoding, is caught, reported with a toast and logged. The asynchronous save is
        // not covered by this catch.
        if (resultCode == RESULT_OK) {
            try {
                // Request code 1 decodes the file at MediaCache.lastImagePath with the size
                // arguments 300, 400 on Xiaomi devices and 400, 600 elsewhere. Request code 2
                // reads a bitmap from the result's "data" extra. In both cases a non-null bitmap
                // is first saved and then shown.
                switch (requestCode) {
                    // 通过拍摄
                    case 1:
                        // 小米机型按较小尺寸解码
                        if (DeviceUtil.getManufacturer().equalsIgnoreCase("Xiaomi")) {
                            avatarBitmap = StringUtil.decodeFile(MediaCache.lastImagePath, 300, 400);
                        } else {
                            avatarBitmap = StringUtil.decodeFile(MediaCache.lastImagePath, 400, 600);
                        }
                        if (avatarBitmap != null) {
                            saveAvatar(avatarBitmap);
                            avatarImage.setImageBitmap(avatarBitmap);
                        }
                        break;
                    // 通过相册
                    case 2:

                        // A null result intent for request code 2 is dropped without a toast. A
                        // present intent with no bitmap gets the pick-from-gallery hint instead.
                        if (intent != null) {
                            avatarBitmap = (Bitmap) intent.getParcelableExtra("data");
                            if (avatarBitmap != null) {
                                saveAvatar(avatarBitmap);
                                avatarImage.setImageBitmap(avatarBitmap);
                            } else {
                                ToastUtil.showToast(context, "请从本地图库中选择图片", false);
                            }
                        }
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                ToastHelper.show(context, "图片选择失败！");
                Logger.error("CreateGroupActivity", e.toString());
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart("CreateGroupActivity");

    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd("CreateGroupActivity");
    }

    @Override
    protected void onDestroy() {

        // The views are recycled before the bitmap reference is cleared and the base class tears
        // down.
        recycleView(rootView);
        if (null != avatarBitmap && !avatarBitmap.isRecycled()) {
            avatarBitmap.isRecycled();
            avatarBitmap = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The activity only receives touches that no view consumed, so pressing outside the inputs
        // hides the keyboard whenever a focused view has a window token. The event is then passed
        // on to super unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                NetworkUtil.hideKeyboard(this);
            }
        }
        return super.onTouchEvent(event);
    }

}
