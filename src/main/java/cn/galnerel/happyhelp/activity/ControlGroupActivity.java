/*
 * Shows the members of one group in a grid and labels the bottom action button "disband" for the
 * owner or "leave" for a member. The intent supplies the group id, the title and an "owner" flag.
 * initData reads them, builds the disband confirmation dialog and requests the member list.
 * initListeners then attaches listener classes that hold this activity to the title, the add,
 * delete and action buttons and both dialog buttons. Whether disbanding needs the login password
 * is decided by settings.needPassword(). The same check controls whether the dialog shows a
 * password field and whether disbandGroup sends one.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.GroupMemberAdapter;
import cn.galnerel.happyhelp.bean.GroupMemberInfoBean;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ControlGroupActivity extends HHBaseActivity {

    private RelativeLayout rootView;
    private TitleLayout titleLayout;
    private GridView gridView;

    private ImageView addButton;
    ImageView deleteButton;
    private Button actionButton;

    CustomDialog confirmDialog;

    GroupMemberAdapter memberAdapter;
    ArrayList<GroupMemberInfoBean> members;
    private String groupId;
    /**
     * 1 marks the group owner. Any other value, including the default 0 when the extra is missing,
     * is treated as a member.
     */
    int isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.hh_controlgroup_layout);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {
        rootView = (RelativeLayout) findViewById(R.id.controlGroupRootView);
        titleLayout = (TitleLayout) findViewById(R.id.title_layout);
        gridView = (GridView) findViewById(R.id.hh_controlGroup_gridView);

        addButton = (ImageView) findViewById(R.id.hh_controlGroup_addPerson);
        deleteButton = (ImageView) findViewById(R.id.hh_controlGroup_deletePerson);
        actionButton = (Button) findViewById(R.id.hh_controlGroup_btn);
    }

    @Override
    protected void initData() {
        watchKeyboard(rootView);
        // 设置背景
        setBackgroundRes(rootView, R.drawable.hh_sale_bg);
        // 群组ID
        groupId = getIntent().getStringExtra("groupID");
        // 解散群组对话框
        showDissolveDialog();
        titleLayout.setTitle(getIntent().getStringExtra("GROUP_NAME"));
        // 群主还是群成员
        isOwner = getIntent().getIntExtra("owner", 0);
        // 群主
        if (isOwner == 1) {
            actionButton.setText("解散");
            addButton.setVisibility(View.VISIBLE);
            titleLayout.setRightVisible(true);
            titleLayout.setRightImageRes(R.drawable.hh_setting_seletor);
        }
        // 群成员
        else {
            actionButton.setText("退群");
            addButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        members = new ArrayList<GroupMemberInfoBean>();
        memberAdapter = new GroupMemberAdapter(context);
        memberAdapter.setEditable(false);
        // The grid starts with an empty, non-editable adapter until loadMembers gets its reply.
        gridView.setAdapter(memberAdapter);
        loadMembers();
    }

    @Override
    protected void initListeners() {
        titleLayout.setLeftClickListener(new FinishClickListener2(this));
        titleLayout.setRightClickListener(new EditGroupClickListener(this));
        addButton.setOnClickListener(new InviteJoinClickListener(this));
        deleteButton.setOnClickListener(new EnableSelectClickListener(this));
        actionButton.setOnClickListener(new CancelSelectClickListener(this));
        confirmDialog.setLeftButtonListener(new DismissDialogClickListener4(this));
        confirmDialog.setRightButtonListener(new PasswordConfirmClickListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ControlGroupActivity");
    }

    private void showDissolveDialog() {
        confirmDialog = new CustomDialog(context);
        // The password input type is set in both modes. The title and field visibility are fixed
        // once, when the dialog is built, from the needPassword() value at that moment.
        confirmDialog.setPasswordInput();
        confirmDialog.showTitle(true);
        if (!settings.needPassword()) {
            confirmDialog.setTitle("确定要解散该群么？");
            confirmDialog.setInputVisible(false);
        } else {
            confirmDialog.setTitle("解散群需要输入登录密码");
            confirmDialog.setInputVisible(true);
        }
        confirmDialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        confirmDialog.setLeftButtonText(R.string.hh_btn_cancelTv);
        confirmDialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        confirmDialog.setRightButtonText(R.string.hh_btn_okTv);
    }

    /**
     * Posts the token and group id to the member-list endpoint. LoadMembersCallback receives this
     * activity so it can apply the result.
     */
    private void loadMembers() {
        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("group_hhpid", groupId);
        Logger.debug("ControlGroupActivity",
                "http://server.example/index.php?m=app&c=user_group&a=list_group_user");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_group&a=list_group_user",
                params.getParams(), new LoadMembersCallback(this, context, true));
    }

    /**
     * Sends only the token and group id to the removal endpoint. RefreshGroupCallback handles the
     * reply.
     */
    final void removeMember() {
        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("group_hhpid", groupId);
        Logger.debug("ControlGroupActivity",
                "http://server.example/index.php?m=app&c=user_group&a=detrusion_group_user");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_group&a=detrusion_group_user",
                params.getParams(), new RefreshGroupCallback(this, context, true));
    }

    /**
     * The group id is read from the same intent extra that initData stores in groupId. The
     * password is added only when needPassword() is true, which matches when the dialog shows its
     * field.
     */
    void disbandGroup(String password) {
        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("group_hhpid", getIntent().getStringExtra("groupID"));
        if (settings.needPassword()) {
            params.addParam("pwd", password);
        }
        Logger.debug("ControlGroupActivity", "http://server.example/index.php?m=app&c=user_group&a=del_group");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_group&a=del_group",
                params.getParams(), new DismissGroupCallback(this, context, true));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ControlGroupActivity");
    }

    @Override
    protected void onDestroy() {
        // The views are recycled and the grid adapter is cleared before the base class tears down.
        recycleView(rootView);
        gridView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK returned for request code 9 closes this screen as well.
        if (9 == requestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

}
