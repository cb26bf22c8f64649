/*
 * Shows a share dialog for a ShareContentBean passed in the launching intent and sends its content
 * to Weibo, WeChat's timeline or QQ, or posts a collect request to the backend. initData reads the
 * bean, fills in a missing token, and picks the title, background and whether the collect row is
 * shown; initListeners gives each row a listener built with this activity. Weibo registration
 * happens in initData, and the Weibo client's result comes back through onNewIntent into
 * onResponse, which always finishes the dialog. The application object's push token names the page
 * that opened the dialog: onResponse and notifyPreviousPage read it, and notifyPreviousPage then
 * clears it.
 */
package cn.galnerel.happyhelp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.HHBaseActivity;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.handler.MessageEnvelope;
import cn.galnerel.happyhelp.net2.NetRequests;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.view.CustomToast;

import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;
import com.fct.android.util.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

/**
 * 分享
 */
public class ShareActivity extends HHBaseActivity implements IWeiboHandler.Response {
    
    private RelativeLayout shareLayout;
    private LinearLayout shareLl01;
    private TextView introTv;
    private RelativeLayout collectLayout;
    private RelativeLayout cycleLayout;
    private RelativeLayout msgLayout;
    private RelativeLayout sinaLayout;
    private RelativeLayout weixinLayout;
    private RelativeLayout qqLayout;
    /**
     * Stays null until registerWeibo runs from initData, so onNewIntent and shareToWeibo depend on
     * initData having run.
     */
    private IWeiboShareAPI weiboApi = null;
    /**
     * Stays false when the Weibo app is not installed, which makes shareToWeibo show the
     * not-installed toast.
     */
    private boolean weiboRegistered;
    ShareContentBean shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android only accepts window features requested before content is added, so this must
        // come before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.hh_share_dialog);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initViews() {
        shareLayout = (RelativeLayout) findViewById(R.id.hh_shareRl);
        shareLl01=(LinearLayout) findViewById(R.id.hh_shareLl01);
        introTv=(TextView) findViewById(R.id.hh_share_introTv);
        collectLayout = (RelativeLayout) findViewById(R.id.hh_share_collectRl);
        cycleLayout = (RelativeLayout) findViewById(R.id.hh_share_toCycleRl);
        msgLayout = (RelativeLayout) findViewById(R.id.hh_share_toMsgRl);
        sinaLayout = (RelativeLayout) findViewById(R.id.hh_share_toSinaRl);
        weixinLayout = (RelativeLayout) findViewById(R.id.hh_share_toWeiXinRl);
        qqLayout = (RelativeLayout) findViewById(R.id.hh_share_toQQRl);
    }

    @Override
    protected void initData() {
        registerWeibo();
        collectLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_dialog_btn_seletor));
        cycleLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_dialog_btn_seletor));
        msgLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_dialog_btn_seletor));
        sinaLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_dialog_btn_seletor));
        weixinLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_dialog_btn_seletor));
        qqLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hh_dialog_btn_seletor));
        shareContent=(ShareContentBean) getIntent().getSerializableExtra("SHARE_CONTENT");
        // A bean without a token falls back to the token stored in settings; both collectDynamic
        // and the backend calls send it as hhptoken.
        if (shareContent.getHhToken() == null) {
            shareContent.setHhToken(settings.getToken());
        }
        String title=shareContent.getTitleName();
        // TextUtils.isEmpty treats null and "" alike, so either one shows the default title.
        if(!TextUtils.isEmpty(title)){
            introTv.setText(title);
        }
        else{
            introTv.setText("分享");
        }
        // Only the exact string "1" picks the taller background; null or any other value uses the
        // shorter one.
        if("1".equals(shareContent.getIsBgMore())){
            shareLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_more));
        }
        else{
            shareLayout.setBackgroundDrawable(StringUtil.readDrawable(context, R.drawable.hh_content_few));
        }
        // The collect row and its button are shown or hidden together so no empty row stays
        // visible.
        if (shareContent.isShowCollect()) {
            shareLl01.setVisibility(View.VISIBLE);
            collectLayout.setVisibility(View.VISIBLE);
        } else {
            shareLl01.setVisibility(View.GONE);
            collectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        shareLayout.setOnClickListener(new ShareBackClickListener(this));
        collectLayout.setOnClickListener(new FavoriteClickListener(this));
        cycleLayout.setOnClickListener(new ShareDynamicClickListener(this));
        msgLayout.setOnClickListener(new ShareMessageClickListener(this));
        sinaLayout.setOnClickListener(new ShareSinaClickListener(this));
        weixinLayout.setOnClickListener(new WeixinShareClickListener(this));
        qqLayout.setOnClickListener(new QqShareClickListener(this));
    }
    
    
    @Override
    protected void onClick(View v) {
    }
    
    /*
     * 收藏-》start================================================================================================
     */
    
    /**
     * 收藏动态【收藏网络请求】
     */
    final void collectDynamic() {
        RequestParamsBuilder paramsBuilder=new RequestParamsBuilder();
        paramsBuilder.addParam("hhptoken", shareContent.getHhToken());
        paramsBuilder.addParam("id", shareContent.getDynamicID());//收藏ID
        paramsBuilder.addParam("type", "1");
        // Logs the same parameters as a GET URL for debugging only; the request itself is sent as
        // a POST.
        Logger.debug(ShareActivity.class.getSimpleName(), AsyncHttpClient.getUrlWithQueryString("http://api.sharehost.example/index.php?m=app&c=user_collect&a=add_collect", paramsBuilder.getParams()));// 打印GET形式提交表单的URL
        // Uses the shared httpClient, unlike sendCollectRequest, and sends the fixed type "1"
        // together with the bean's dynamic ID.
        httpClient.post(context, "http://api.sharehost.example/index.php?m=app&c=user_collect&a=add_collect", paramsBuilder.getParams(), new CollectResultCallback(this, context,false));
    }
    
    /*
     * 收藏-》end================================================================================================
     */
    
    /*
     * 新浪微博分享-》start================================================================================================
     */
    
    /**
     * 注册微博
     */
    private void registerWeibo() {
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        // Registration is only attempted when the client is installed; otherwise weiboRegistered
        // keeps its previous value.
        if (weiboApi.isWeiboAppInstalled()) {
            weiboRegistered = weiboApi.registerApp();
            Logger.info(ShareActivity.class.getSimpleName(), "微博注册成功：" + weiboRegistered);
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo client returns its share result as a new intent to this activity, and passing
        // this as the handler sends it on to onResponse.
        weiboApi.handleWeiboResponse(intent, this);
        Logger.debug(ShareActivity.class.getSimpleName(), "微博分享回调onNewIntent");
    }
    
    @Override
    public void onResponse(BaseResponse baseResp) {
        Logger.debug(ShareActivity.class.getSimpleName(), "微博分享回调");
        // The push token holds the name of the page that opened the dialog; only three names lead
        // to a notification on cancel or failure.
        String pageName = ((HHApplication) context.getApplicationContext()).getPushToken();
        switch (baseResp.errCode) {
            case WBConstants.ErrorCode.ERR_OK:
                // 分享成功,通知后台
                NetRequests.shareDynamic(context, settings, "2");
                CustomToast.showColoredToast(ShareActivity.this, "分享成功", true, 0);
                break;
            case WBConstants.ErrorCode.ERR_CANCEL:
                CustomToast.showColoredToast(ShareActivity.this, "分享取消", false, 0);
                if ("AskNearFragment".equals(pageName) || "InputQuestionActivity".equals(pageName) || "NewsBoxFragment".equals(pageName)) {
                    notifyPreviousPage();
                }
                break;
            case WBConstants.ErrorCode.ERR_FAIL:
                CustomToast.showColoredToast(ShareActivity.this, "分享失败", false, 0);
                if ("AskNearFragment".equals(pageName) || "InputQuestionActivity".equals(pageName) || "NewsBoxFragment".equals(pageName)) {
                    notifyPreviousPage();
                }
                break;
        }
        // Runs for every error code, including ones with no case, so the dialog always closes
        // after a Weibo result.
        finish();
    }
    
    /**
     * 分享至新浪微博
     */
    void shareToWeibo(Bitmap bm) {
        // All three checks must pass: client installed, API supported, and registerApp succeeded
        // in registerWeibo.
        if (weiboApi.isWeiboAppInstalled() && weiboApi.isWeiboAppSupportAPI() && weiboRegistered) {
            int supportApi = weiboApi.getWeiboAppSupportAPI();
            // Per the existing note, the installed client's API level must reach this value before
            // a multi-message request is sent.
            if (supportApi >= 10351) {// 判断当前版本是否支持当前API调用
                // Text comes from the bean's Weibo-specific content, and bm may be null, in which
                // case no image is attached.
                sendWeiboMultiMessage(shareContent.getContentSina(), bm);
            } else {
                ToastUtil.showToast(context, "不支持多信息分享");
            }
        } else {
            ToastUtil.showToast(context, "对不起,未安装微博客户端");
        }
    }
    
    /**
     * 多信息分享
     */
    @SuppressWarnings("static-access")
    private void sendWeiboMultiMessage(String phoneNum, Bitmap bm) {
        // Always carries a webpage card with fixed title, description, thumbnail and link; the
        // text and image parts are added only when present.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化微博的分享消息
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "乐助：";
        mediaObject.description = "乐助:你助人我买单！好玩！任性！";
        mediaObject.setThumbImage(StringUtil.readBitmap(context, R.drawable.hh_share_app_weibo_icon));
        mediaObject.actionUrl = "http://m.sharehost.example/";
        mediaObject.defaultText = "";
        weiboMessage.mediaObject = mediaObject;
        // Null or empty text leaves textObject unset, so only the webpage card and any image are
        // shared.
        if (!TextUtils.isEmpty(phoneNum)) {
            TextObject textObject = new TextObject();
            // A download link is appended only when the application status ends with one of these
            // two page names; for example, text "abc" then becomes "abc" plus the download suffix.
            if (((HHApplication) context.getApplicationContext()).getStatus().endsWith("AskNearFragment") || ((HHApplication) context.getApplicationContext()).getStatus().endsWith("InputQuestionActivity")) {
                textObject.text = phoneNum + "---下载:http://m.sharehost.example";
            } else {
                textObject.text = phoneNum;
            }
            weiboMessage.textObject = textObject;
        }
        if (bm != null) {
            ImageObject imageObject = new ImageObject();
            imageObject.setImageObject(bm);
            weiboMessage.imageObject = imageObject;
        }
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds gives each request its own transaction string.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        weiboApi.sendRequest(request);
    }
    
    /*
     * 新浪微博分享-》end================================================================================================
     */

    /*
     * 微信分享-》start================================================================================================
     */
    
    /**
     * 分享至微信
     */
    final void shareToWeixin(String phoneNum, Bitmap b) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject mediaObject = new WXWebpageObject();
        mediaObject.webpageUrl = "http://m.sharehost.example/d/index.html";
        WXMediaMessage msg = new WXMediaMessage(mediaObject);
        // The same text fills both title and description of the WeChat card.
        msg.title = phoneNum;
        msg.description = phoneNum;
        // A recycled bitmap can no longer be drawn or compressed, so it is skipped and the card is
        // sent without a thumbnail.
        if (b != null && !b.isRecycled()) {
            msg.setThumbImage(b);
        }
        req.transaction = buildTransaction("img");
        req.message = msg;
        // Sends to the timeline scene rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The boolean only reports whether the request was handed to WeChat; it is logged and
        // never acted on.
        boolean weixinShare = ((HHApplication) getApplicationContext()).getWxApi().sendReq(req);
        Logger.print("微信发送 weixinShare = " + weixinShare);
    }
    
    private String buildTransaction(final String type) {
        // Prefixes the current milliseconds with the type, so "img" at 12345 ms gives "img12345";
        // a null type yields just the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    
    /*
     * 微信分享-》end================================================================================================
     */
    
    /*
     * QQ分享-》start================================================================================================
     */
    
    /**
     * 分享到QQ
     */
    @SuppressWarnings("static-access")
    void shareToQQ2(String phoneNum, String url) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "乐助");
        params.putString("summary", phoneNum);
        // A null or empty URL falls back to a fixed image on the share host, so the QQ card always
        // has an image.
        if (!TextUtils.isEmpty(url)) {
            params.putString("imageUrl", url);
        } else {
            params.putString("imageUrl", "http://api.sharehost.example/html/qqnew.png");
        }
        params.putString("targetUrl", "http://m.sharehost.example/");
        params.putInt("cflag", 1);
        ((HHApplication) getApplicationContext()).getTencent().shareToQQ(this, params, new ShareUiListener(this));
    }
    
    /*
     * QQ分享-》end================================================================================================
     */
    
    /**
     * 发送网络请求（收藏、分享）
     */
    void sendCollectRequest(String url, String hh, String dynamicid) {
        // Unlike collectDynamic, the caller supplies the URL, the ID is sent as dynamicid, and a
        // new AsyncHttpClient is built for each call.
        RequestParamsBuilder paramsBuilder=new RequestParamsBuilder();
        paramsBuilder.addParam("hhptoken", hh);
        paramsBuilder.addParam("dynamicid", dynamicid);
        Logger.debug(ShareActivity.class.getSimpleName(), AsyncHttpClient.getUrlWithQueryString(url, paramsBuilder.getParams()));// 打印GET形式提交表单的URL
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(context, url, paramsBuilder.getParams(), new ShareCallback(this, context));
    }
    
    /**
     * 通知之前页面页面
     */
    final void notifyPreviousPage() {
        // Exactly one page is notified: the one whose handler matches the push token, and only
        // when that static handler is not null.
        if ("AskNearFragment".equals(((HHApplication) context.getApplicationContext()).getPushToken())) {
            if (QuizActivity.quizData != null) {
                Message msg = QuizActivity.quizData.obtainMessage();
                // The quiz and input-question pages receive the same envelope code and arg1; the
                // news box receives a different pair.
                MessageEnvelope envelope = new MessageEnvelope(40);
                envelope.setArg1(5);
                msg.obj = envelope;
                QuizActivity.quizData.sendMessage(msg);
            }
        } else if ("InputQuestionActivity".equals(((HHApplication) context.getApplicationContext()).getPushToken())) {
            if (InputQuestionActivity.eventHub != null) {
                Message msg = InputQuestionActivity.eventHub.obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(40);
                envelope.setArg1(5);
                msg.obj = envelope;
                InputQuestionActivity.eventHub.sendMessage(msg);
            }
        } else if ("NewsBoxFragment".equals(((HHApplication) context.getApplicationContext()).getPushToken())) {
            if (NewsBoxActivity.requestQueue != null) {
                Message msg = NewsBoxActivity.requestQueue.obtainMessage();
                MessageEnvelope envelope = new MessageEnvelope(41);
                envelope.setArg1(1);
                msg.obj = envelope;
                NewsBoxActivity.requestQueue.sendMessage(msg);
            }
        }
        ((HHApplication) context.getApplicationContext()).setPushToken("");
        ((HHApplication) context.getApplicationContext()).setPushToken("");
        ((HHApplication) context.getApplicationContext()).setUserId("");
    }
    
    @Override
    protected void onDestroy() {
        // The layout is recycled before super.onDestroy runs.
        recycleView(shareLayout); //回收
        super.onDestroy();
    }
    
}
