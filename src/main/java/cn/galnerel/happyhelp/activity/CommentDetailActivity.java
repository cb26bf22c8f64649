/*
 * Shows one dynamic entry's praise and comment totals above an expandable list of its comments,
 * and lets the viewer post a text or voice comment on it. The launching intent supplies the entry
 * id, both totals and a "MyLifeRole" value, which sets the title and whether the input bar is
 * shown. initData fills the header and starts the first comment fetch. Each listener and network
 * callback is built with this activity, so it can reach the package-visible state (comment groups,
 * selection indexes, voice record, paging fields) and call sendComment, loadComments,
 * setEmptyVisible and updateCommentCount. Leaving with back sends a local broadcast that asks the
 * dynamic page to refresh.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.adapter.NearBrokeCommentAdapter;
import cn.galnerel.happyhelp.bean.AudioBean;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.CommentGroupBean;
import cn.galnerel.happyhelp.face.ContentInputView;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.TitleLayout;

import com.fct.android.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class CommentDetailActivity extends HHBaseActivity {

    private final String TAG = "CommentDetailActivity";

    private RelativeLayout rootView;
    private TitleLayout titleLayout;
    PullToRefreshExpandableListView refreshListView;
    ExpandableListView expandableListView;
    // head view
    private View headView;
    private TextView praiseView, commentView;

    ImageView noDataImage;

    // 数据
    private Handler handler;
    NearBrokeCommentAdapter adapter;
    ArrayList<CommentGroupBean> commentGroups;
    // 评论
    ContentInputView inputView;
    int selectedPosition;
    int selectedGroup = -1;
    AudioBean voiceRecord;
    // 分页
    boolean firstPage = true;
    int pageIndex = 0;
    String lastCommentTime;
    // 回复
    int replyPosition = -1;

    public CommentDetailActivity() {

        // The handler is created in the constructor so that it already exists when initData passes
        // it to the comment adapter.
        handler = new CommentDetailHandler(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.hh_comment_detail_layout);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initViews() {

        rootView = (RelativeLayout) findViewById(R.id.commentDetailRootView);
        titleLayout = (TitleLayout) findViewById(R.id.hh_commentDetail_comment_title);
        refreshListView = (PullToRefreshExpandableListView) findViewById(R.id.hh_commentDetail_comment_elv);
        expandableListView = refreshListView.getRefreshableView();
        noDataImage = (ImageView) findViewById(R.id.imavNoDataView);
        // head view
        headView = LayoutInflater.from(context).inflate(R.layout.hh_comment_detail_headview, null);
        praiseView = (TextView) headView.findViewById(R.id.hh_near_broke_comment_head_praiseTv);
        commentView = (TextView) headView.findViewById(R.id.hh_near_broke_comment_head_commentTv);

        inputView = (ContentInputView) findViewById(R.id.hh_commentDetail_comment_input);
    }

    @Override
    protected void initData() {

        watchKeyboard(rootView);

        String role = getIntent().getStringExtra("MyLifeRole");
        // Role "me" hides the input bar and "other" shows it, and both disable the face icon. A
        // missing or different role leaves the title and the bar as the layout defines them. The
        // add icon is disabled in every case.
        if (!TextUtils.isEmpty(role) && role.equals("me")) {

            titleLayout.setTitle("我的生活");
            inputView.setVisibility(View.GONE);
            inputView.setFaceIconEnabled(false);

        } else if (!TextUtils.isEmpty(role) && role.equals("other")) {

            titleLayout.setTitle("TA的生活");
            inputView.setVisibility(View.VISIBLE);
            inputView.setFaceIconEnabled(false);

        }
        inputView.setAddIconEnabled(false);

        commentGroups = new ArrayList<CommentGroupBean>();
        adapter = new NearBrokeCommentAdapter(this, handler, getIntent().getStringExtra("MyLifeRole"), settings,
                httpClient);
        expandableListView.setDivider(null);
        expandableListView.setGroupIndicator(null);
        // On older Android versions addHeaderView must come before setAdapter, so this order has
        // to be kept.
        expandableListView.addHeaderView(headView);
        expandableListView.setAdapter(adapter);
        // 当前生活信息
        praiseView.setText("总赞数 " + getIntent().getStringExtra("praise"));
        // The label is followed by two spaces, which makes a four-character prefix that
        // updateCommentCount strips off again.
        commentView.setText("评论  " + getIntent().getStringExtra("comment"));
        // 获取评论列表
        loadComments(getIntent().getStringExtra("id"));

    }

    @Override
    protected void initListeners() {

        titleLayout.setLeftClickListener(new CommentDetailBackListener(this));
        inputView.setSendClickListener(new CommentDetailRetryListener(this));
        refreshListView.setOnRefreshListener(new CommentDetailRefreshListener(this));
        inputView.setRecordLongClickListener(new CommentDetailVoiceLongClickListener(this));
        inputView.setRecordTouchListener(new CommentDetailVoiceTouchListener(this));
        dataManager.setAudioCallback(new CommentDetailAudioCallback(this));

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Text goes out only when the input is non-empty, and the voice file with its duration only
     * when voiceRecord is set, so a voice-only comment has no content field. mainCommentId is also
     * handed to CommentPostCallback for its reply handling.
     */
    void sendComment(String mainCommentId) {

        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("dynamic_id", mainCommentId);
        String content = inputView.getInputText().toString();
        if (!TextUtils.isEmpty(content)) {

            params.addParam("content", content);
        }
        if (voiceRecord != null) {

            params.addParam("duration", voiceRecord.getRecordDuration());
            params.addFile("voices", new File(voiceRecord.getRecordUri()));
        }
        Logger.debug(TAG, "http://server.example/index.php?m=app&c=user_dynamic&a=add_dynamic_comments");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_dynamic&a=add_dynamic_comments",
                params.getParams(), new CommentPostCallback(this, context, true, mainCommentId));

    }

    /**
     * The first page sends only the token and the entry id. Once firstPage is false,
     * lastCommentTime is added as "min" so the request continues from the last comment already
     * received.
     */
    void loadComments(String id) {

        // 构建参数
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", settings.getToken());
        params.addParam("dynamic_id", id);
        if (!firstPage) {

            params.addParam("min", lastCommentTime);
        }
        Logger.debug(TAG, "http://server.example/index.php?m=app&c=user_dynamic&a=list_dynamic_comments");
        httpClient.post(context, "http://server.example/index.php?m=app&c=user_dynamic&a=list_dynamic_comments",
                params.getParams(), new CommentDetailCallback(this, context, true));

    }

    // 设置列表为空时的提示图是否显示
    public void setEmptyVisible(boolean visible) {
        noDataImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // 更新控件
    public void updateCommentCount(boolean plus) {

        // "评论  " is four characters (two letters, two spaces), so substring(4) leaves only the
        // count. For example "评论  12" gives 12, which becomes "评论  13" when plus is true and "评论
        // 11" otherwise. Any other prefix makes parseInt throw.
        String s = commentView.getText().toString().substring(4);
        int i = Integer.parseInt(s);
        if (plus) {

            commentView.setText("评论  " + (++i));
        } else {

            commentView.setText("评论  " + (--i));
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart("CommentDetailActivity");

        // 获取语音消息状态信息
        Map<String, AudioStatus> audios = adapter.getAudioStatuses();
        if (audios != null && !audios.isEmpty()) {

            dataManager.updateAudioStatuses(audios);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPageEnd("CommentDetailActivity");
    }

    @Override
    protected void onDestroy() {

        // Views are recycled first, then the adapter reference is dropped and detached from the
        // list before the base teardown runs.
        recycleView(rootView);
        adapter = null;
        expandableListView.setAdapter(adapter);

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        Intent intent = new Intent("refreshDynamicPage");
        // The broadcast is sent before super.onBackPressed finishes the activity, so receivers of
        // "refreshDynamicPage" learn about any new comments.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

        super.onBackPressed();
    }

}
