/*
 * Binds collected posts (text, up to three thumbnails, an optional voice recording, and share,
 * comment, praise and report counts) to list rows, and turns taps on a row into screens or server
 * requests. getView fills a CollectDynamicViewHolder cached in each row's tag and attaches per-row
 * listeners that capture the bean and its position. Praise, report and confirmed delete go through
 * requestDynamicAction, which posts to the server. ActionResponseCallback then applies the result
 * to the adapter's items at the captured position before calling notifyDataSetChanged. Voice
 * playback state is shared with the RecordViews through audioStatusMap.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galnerel.happyhelp.HHApplication;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.activity.CommentDetailActivity;
import cn.galnerel.happyhelp.activity.ImageScanActivity;
import cn.galnerel.happyhelp.activity.ShareActivity;
import cn.galnerel.happyhelp.bean.AudioStatus;
import cn.galnerel.happyhelp.bean.BaseDataBean;
import cn.galnerel.happyhelp.bean.CollectDynamicBean;
import cn.galnerel.happyhelp.bean.ImageInfoBean;
import cn.galnerel.happyhelp.bean.ShareContentBean;
import cn.galnerel.happyhelp.net2.BaseResponseHandler;
import cn.galnerel.happyhelp.net2.RequestParamsBuilder;
import cn.galnerel.happyhelp.util.EventTimer;
import cn.galnerel.happyhelp.util.MediaCache;
import cn.galnerel.happyhelp.util.NetworkUtil;
import cn.galnerel.happyhelp.view.ActionCallback;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import cn.galnerel.happyhelp.view.CustomDialog;
import cn.galnerel.happyhelp.view.RecordView;
import cn.galnerel.happyhelp.view.ToastUtil;

import com.fct.android.util.DateUtil;
import com.fct.android.util.ErrorToast;
import com.fct.android.util.FileUtil;
import com.fct.android.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CollectDynamicAdapter extends ListBaseAdapter<CollectDynamicBean>
{
    /**
     * Log tag for request URLs, responses and failures.
     */
    private final String tag = "CollectDynamicAdapter";
    /**
     * Position of the row whose text is shown in full; -1 matches no position, so rows start
     * clamped to two lines.
     */
    private int expandedPosition = -1;
    /**
     * Playback status per recording path or URL. It is shared with every RecordView bound here, so
     * recycled rows keep the state of their own recording.
     */
    private Map<String, AudioStatus> audioStatusMap = new HashMap<>();
    public CollectDynamicAdapter(Context context)
    {
        super(context);
    }

    /**
     * Returns the live map itself, so changes made outside affect what the rows display.
     */
    public Map<String, AudioStatus> getAudioStatusMap()
    {
        return audioStatusMap;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CollectDynamicViewHolder viewHolder = null;
        // Without a view to recycle, inflate the row and look up every child once into a holder
        // stored as the view's tag; recycled rows read that holder back.
        if (convertView == null)
        {
            viewHolder = new CollectDynamicViewHolder();
            convertView = View.inflate(context, R.layout.hh_collect_dynamic_item, null);
            viewHolder.avatarView = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
            viewHolder.nickNameTv = (TextView) convertView.findViewById(R.id.hh_collect_dynamic_item_nickName);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.hh_collect_dynamic_item_time);
            viewHolder.contentContainer = (RelativeLayout) convertView.findViewById(R.id.hh_collect_record_item_contentRl);
            viewHolder.contentTv = (TextView) convertView.findViewById(R.id.hh_collect_dynamic_item_content);
            viewHolder.imageContainer = (RelativeLayout) convertView.findViewById(R.id.hh_collect_dynamic_item_imageRl);
            viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.hh_collect_dynamic_item_imageLl);
            viewHolder.moreIv = (ImageView) convertView.findViewById(R.id.hh_collect_dynamic_item_moreIv);
            viewHolder.recordView = (RecordView) convertView.findViewById(R.id.recordView);
            viewHolder.shareLayout = (LinearLayout) convertView.findViewById(R.id.hh_collect_dynamic_item_shareLl);
            viewHolder.commentLayout = (LinearLayout) convertView.findViewById(R.id.hh_collect_dynamic_item_commentLl);
            viewHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.hh_collect_dynamic_item_praiseLl);
            viewHolder.reportLayout = (LinearLayout) convertView.findViewById(R.id.hh_collect_dynamic_item_reportLl);
            viewHolder.shareNumTv = (TextView) convertView.findViewById(R.id.hh_collect_dynamic_item_shareNum);
            viewHolder.commentNumTv = (TextView) convertView.findViewById(R.id.hh_collect_dynamic_item_commentNum);
            viewHolder.praiseNumTv = (TextView) convertView.findViewById(R.id.hh_collect_dynamic_item_praiseNum);
            viewHolder.reportTv = (TextView) convertView.findViewById(R.id.hh_collect_dynamic_item_reportTv);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (CollectDynamicViewHolder) convertView.getTag();
        }
        CollectDynamicBean bean = getItem(position);
        viewHolder.avatarView.loadAvatarUrl(bean.getHeadimg());
        viewHolder.avatarView.showAvatarLevel(context, bean.getAvatar_circle(), bean.getLevel(), bean.getSlevel());
        viewHolder.nickNameTv.setText(bean.getName());
        viewHolder.timeTv.setText(DateUtil.formatTime(Long.parseLong(bean.getCreate_time())));
        // Posts with no text hide the whole content container rather than showing an empty area.
        if (bean.getContent().isEmpty())
        {
            viewHolder.contentContainer.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.contentContainer.setVisibility(View.VISIBLE);
            viewHolder.contentTv.setText(bean.getContent());
        }
        viewHolder.shareNumTv.setText(bean.getShare());
        viewHolder.commentNumTv.setText(bean.getComments_count());
        viewHolder.praiseNumTv.setText(bean.getGood());
        // The label follows the same rules as ReportClickListener. Report "0" with isself "1"
        // offers delete (删除), report "1" offers report (举报), and every other case hides the label.
        if ("0".equals(bean.getReport()))
        {
            if ("1".equals(bean.getIsself()))
            {
                viewHolder.reportTv.setVisibility(View.VISIBLE);
                viewHolder.reportTv.setText("删除");
            }
            else
            {
                viewHolder.reportTv.setVisibility(View.GONE);
            }
        }
        else if ("1".equals(bean.getReport()))
        {
            viewHolder.reportTv.setVisibility(View.VISIBLE);
            viewHolder.reportTv.setText("举报");
        }
        else
        {
            viewHolder.reportTv.setVisibility(View.GONE);
        }
        // Only the expanded row shows up to 200 lines; every other row is clamped to two, which
        // also resets recycled rows.
        if (expandedPosition == position)
        {
            viewHolder.contentTv.setMaxLines(200);
        }
        else
        {
            viewHolder.contentTv.setMaxLines(2);
        }
        if (!TextUtils.isEmpty(bean.getVoiceUrl()))
        {
            String tempURL = bean.getVoiceUrl();
            String[] str_list = tempURL.split("/");
            // The cache file name is the last path segment, e.g. a/b/c.amr gives c.amr. It is
            // checked under MediaCache.recordCacheDir before falling back to the remote address.
            String fileName = str_list[str_list.length - 1];
            // A finished playback action redraws the list, so each row picks up its new status
            // from audioStatusMap.
            viewHolder.recordView.setActionCallback(new DataChangeListener());
            // Prefer the locally cached recording when it exists
            if (FileUtil.exists(MediaCache.recordCacheDir + fileName))
            {
                bindRecordView(MediaCache.recordCacheDir + fileName, viewHolder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
            }
            else
            {
                bindRecordView(bean.getVoiceUrl(), viewHolder.recordView, bean.getVoiceId(), bean.getDuration(), bean.getHhpid(), bean.getLevel());
            }
        }
        else
        {
            viewHolder.recordView.setVisibility(View.GONE);
        }
        viewHolder.imageContainer.setVisibility(View.VISIBLE);
        // Thumbnails are rebuilt on every bind, so the ones left from a recycled row must be
        // removed first.
        viewHolder.imageLayout.removeAllViews();
        ArrayList<ImageInfoBean> imageInfoBeans = bean.getPictures();
        if (imageInfoBeans == null || imageInfoBeans.isEmpty())
        {
            viewHolder.imageContainer.setVisibility(View.GONE);
        }
        else
        {
            viewHolder.imageContainer.setVisibility(View.VISIBLE);
            // Each thumbnail is an itemHeight square with itemSpacing to its right; both sizes are
            // inherited from ListBaseAdapter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemHeight, itemHeight);
            params.setMargins(0, 0, itemSpacing, 0);
            int imageTotal = imageInfoBeans.size();
            // At most three thumbnails are shown; the rest is indicated by moreIv
            for (int i = 0; i < imageTotal; i++)
            {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The index in the tag tells ImageClickListener which picture to open first.
                imageView.setTag(i);
                imageLoader.displayImage(bean.getPictures().get(i).getImageUrl(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView));
                viewHolder.imageLayout.addView(imageView);
                imageView.setOnClickListener(new ImageClickListener(
                        imageInfoBeans));
                // With five pictures, indices 0, 1 and 2 are added and the loop ends; 5 > 3 then
                // shows moreIv, while exactly three pictures keeps it hidden.
                if (i == 2) break;
            }
            if (imageInfoBeans.size() > 3)
            {
                viewHolder.moreIv.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.moreIv.setVisibility(View.GONE);
            }
        }
        String hhpid = bean.getHhpid();
        viewHolder.avatarView.setAvatarClickAction(context, hhpid);
        // Listeners are recreated on every bind so that a recycled row acts on its current bean
        // and position.
        viewHolder.shareLayout.setOnClickListener(new ShareClickListener(bean));
        viewHolder.commentLayout.setOnClickListener(new CommentClickListener(bean));
        viewHolder.praiseLayout.setOnClickListener(new PraiseClickListener(bean, position));
        viewHolder.reportLayout.setOnClickListener(new ReportClickListener(bean, position));
        // A no-op listener makes the text view clickable, so taps on the text stop there and do
        // nothing.
        viewHolder.contentTv.setOnClickListener(new EmptyClickListener());
        return convertView;
    }

    /**
     * Opens ImageScanActivity with the post's full picture list, including pictures beyond the
     * three thumbnails, starting at the tapped index.
     */
    class ImageClickListener implements View.OnClickListener
    {

        private final ArrayList imageList;

        ImageClickListener(ArrayList imageList)
        {
            this.imageList = imageList;
        }

        @Override
        public void onClick(View v)
        {
            // Records the image-browse event in analytics and starts its timer before leaving the
            // list.
            MobclickAgent.onEvent(context, "J_BROWSE_IMAGE");
            EventTimer.startEvent(context, "J_BROWSE_IMAGE");
            int currentPosition = (Integer) v.getTag();
            Intent intent = new Intent(context, ImageScanActivity.class);
            intent.putExtra("image_data", imageList);
            intent.putExtra("currentItem", currentPosition);
            context.startActivity(intent);
        }
    }

    /**
     * Builds a ShareContentBean for the tapped post and opens ShareActivity with it.
     */
    class ShareClickListener implements View.OnClickListener
    {

        private final CollectDynamicBean bean;

        ShareClickListener(CollectDynamicBean bean)
        {
            this.bean = bean;
        }

        @Override
        public void onClick(View v)
        {
            ((HHApplication) context.getApplicationContext()).setUserId("0");
            ((HHApplication) context.getApplicationContext()).setUserToken(bean.getId());
            // Voice posts share a fixed slogan instead of their text. The image is the first
            // picture, or an empty string when there are no pictures.
            ShareContentBean shareContent = new ShareContentBean();
            shareContent.setShowCollect(true);
            shareContent.setTitleName("分享");
            shareContent.setIsBgMore("1");
            shareContent.setContentMsg("乐助:你助人我买单！好玩！任性！软件下载地址：http://download.example/");
            shareContent.setHhToken(prefs.getHhpToken());
            shareContent.setDynamicID(bean.getId());
            // isself is parsed as an int, so it has to be a numeric string such as "0" or "1".
            shareContent.setIsSelf(Integer.parseInt(bean.getIsself()));
            String imgUrl = "";
            String pContent = bean.getContent();
            if (bean.getPictures() != null && bean.getPictures().size() > 0)
            {
                imgUrl = bean.getPictures().get(0).getImageUrl();
            }
            if (!TextUtils.isEmpty(bean.getVoiceUrl()))
            {
                shareContent.setContentSina("乐助:你助人我买单！好玩！任性！");
                shareContent.setContentWeixin("乐助:你助人我买单！好玩！任性！");
                shareContent.setContentQq("乐助:你助人我买单！好玩！任性！");
            }
            else
            {
                shareContent.setContentSina(pContent);
                shareContent.setContentWeixin(pContent);
                shareContent.setContentQq(pContent);
            }
            shareContent.setImgUrl(imgUrl);
            Intent intent = new Intent(context, ShareActivity.class);
            intent.putExtra("SHARE_CONTENT", shareContent);
            context.startActivity(intent);
        }
    }

    /**
     * For posts not deleted by their publisher, opens the comment detail and passes the id, the
     * praise and comment counts, and whether the viewer owns the post; deleted posts only get a
     * toast.
     */
    class CommentClickListener implements View.OnClickListener
    {

        private final CollectDynamicBean bean;

        CommentClickListener(CollectDynamicBean bean)
        {
            this.bean = bean;
        }

        @Override
        public void onClick(View v)
        {
            if ("0".equals(bean.getIsDelete()))
            {
                Intent intent = new Intent(context, CommentDetailActivity.class);
                // isself "0" marks someone else's post; any other value, including null, is
                // treated as the viewer's own.
                if ("0".equals(bean.getIsself()))
                {
                    intent.putExtra("MyLifeRole", "other");
                }
                else
                {
                    intent.putExtra("MyLifeRole", "me");
                }

                intent.putExtra("id", bean.getId());
                intent.putExtra("praise", bean.getGood() + "");
                intent.putExtra("comment", bean.getComments_count() + "");
                context.startActivity(intent);
            }
            else
            {
                ToastUtil.showToast(context, "动态已被发布者删除", false);
            }
        }
    }

    /**
     * Sends a praise request (type 2) for the captured bean and position.
     */
    class PraiseClickListener implements View.OnClickListener
    {

        private final CollectDynamicBean bean;
        private final int position;

        PraiseClickListener(CollectDynamicBean bean, int position)
        {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            requestDynamicAction(bean, position, 2);
        }
    }

    /**
     * Does nothing once the post is deleted. Reportable posts send a report request (type 3) at
     * once; otherwise the viewer's own posts (isself not "0") ask for confirmation before
     * deleting.
     */
    class ReportClickListener implements View.OnClickListener
    {

        private final CollectDynamicBean bean;
        private final int position;

        ReportClickListener(CollectDynamicBean bean, int position)
        {
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            if ("0".equals(bean.getIsDelete()))
            {
                if ("1".equals(bean.getReport()))
                {
                    requestDynamicAction(bean, position, 3);
                }
                else if (!"0".equals(bean.getIsself()))
                {
                    showDeleteConfirm(bean, position);
                }
            }
        }
    }


    /**
     * Has no action; getView attaches it to the content text.
     */
    class EmptyClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {

        }
    }

    // type: 1 delete, 2 praise, 3 report, 5 collect voice
    final void requestDynamicAction(CollectDynamicBean bean, int position, int type)
    {
        // Every request carries the stored hhptoken; each type then adds its own parameters and
        // picks its endpoint.
        RequestParamsBuilder params = new RequestParamsBuilder();
        params.addParam("hhptoken", prefs.getHhpToken());

        String url = "";
        switch (type)
        {
            case 1:
                params.addParam("dynamic_id", bean.getId());
                url = "http://server.example/index.php?m=app&c=user_dynamic&a=del_dynamic";
                break;
            case 2:
                params.addParam("dynamic_id", bean.getId());
                url = "http://server.example/index.php?m=app&c=user_dynamic&a=add_good";
                break;
            case 3:
                // Reports send the post id as room_id, with type "1".
                params.addParam("room_id", bean.getId());
                params.addParam("type", "1");
                url = "http://server.example/index.php?m=app&c=user_opinion&a=report";
                break;
            case 5:
                url = "http://server.example/index.php?m=app&c=user_collect&a=add_collect_voice";
                params.addParam("voice", bean.getVoiceUrl());
                params.addParam("duration", bean.getDuration());
                break;
        }
        // Logs the request as a URL with a query string, even though it is sent as a POST body.
        Logger.info(tag, AsyncHttpClient.getUrlWithQueryString(url, params.getParams()));
        // The callback carries the type and position so the response can update the matching item.
        httpClient.post(context, url, params.getParams(), new ActionResponseCallback(context, true, type, position));
    }

    /**
     * Parses the response into BaseDataBean<String>. On status "1" it updates the local list to
     * match the action, then redraws and shows the server message.
     */
    class ActionResponseCallback extends BaseResponseHandler
    {
        private final int action;
        private final int position;

        ActionResponseCallback(Context activityContext, boolean toast, int action, int position)
        {
            super(activityContext, toast);
            this.action = action;
            this.position = position;
        }

        @Override
        public void success(String responseBody)
        {
            // An empty body, unparsable JSON (caught and left null) and a null result all end in
            // the data-error toast.
            if (!TextUtils.isEmpty(responseBody))
            {
                Logger.info(tag, responseBody);
                Gson gson = new Gson();
                Type dataType = new TypeToken<BaseDataBean<String>>()
                {}.getType();
                BaseDataBean<String> dataBean = null;
                try
                {
                    dataBean = gson.fromJson(responseBody, dataType);
                }
                catch (JsonSyntaxException e)
                {
                    e.printStackTrace();
                }
                if (dataBean == null)
                {
                    ErrorToast.showDataError(context);
                }
                else
                {
                    // Any status other than "1" leaves the list untouched and shows the server
                    // message as a failure toast.
                    if (dataBean.getStatus().equals("1"))
                    {
                        switch (action)
                        {
                            case 1:
                                // Delete removes the item at the position captured when the row
                                // was bound.
                                getItems().remove(position);
                                break;
                            case 2:
                                // Praise bumps the count string locally, e.g. "7" becomes "8",
                                // without fetching it again.
                                getItem(position).setGood((Integer.parseInt(getItem(position).getGood()) + 1) + "");
                                break;
                            // Report changes nothing locally; only the message is shown.
                            case 3:
                                break;
                        }
                        notifyDataSetChanged();
                        ToastUtil.showToast(context, dataBean.getMessage(), true);
                    }
                    else
                    {
                        ToastUtil.showToast(context, dataBean.getMessage(), false);
                    }
                }
            }
            else
            {
                ErrorToast.showDataError(context);
            }
        }

        @Override
        public void failure(Throwable error, String responseBody)
        {
            // Failures show a network-error toast when no connection is available and a
            // server-error toast otherwise.
            Logger.error(tag, error.getMessage());
            if (!NetworkUtil.isNetworkAvailable(context))
            {
                ErrorToast.showNetworkError(context);
            }
            else
            {
                ErrorToast.showServerError(context);
            }
        }
    }

    /**
     * Confirm button of the delete dialog: it closes the dialog first, then sends the delete
     * request (type 1).
     */
    class DeleteClickListener implements View.OnClickListener
    {

        private final CustomDialog dialog;
        private final CollectDynamicBean bean;
        private final int position;

        DeleteClickListener(CustomDialog dialog, CollectDynamicBean bean, int position)
        {
            this.dialog = dialog;
            this.bean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v)
        {
            dialog.dismiss();
            requestDynamicAction(bean, position, 1);
        }
    }

    /**
     * Cancel button of the delete dialog: it only closes the dialog.
     */
    class CancelClickListener implements View.OnClickListener
    {

        private final CustomDialog dialog;

        CancelClickListener(CustomDialog dialog)
        {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v)
        {
            dialog.dismiss();
        }
    }

    /**
     * Builds a confirmation dialog with cancel on the left and OK on the right; only OK leads to
     * deletion, through DeleteClickListener.
     */
    final void showDeleteConfirm(CollectDynamicBean bean, int position)
    {
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleRes(R.string.confirmDelete);
        dialog.setInputVisible(false);
        dialog.setLeftButtonText(R.string.hh_cancel);
        dialog.setLeftButtonIcon(R.drawable.hh_cancel_icon);
        dialog.setRightButtonText(R.string.hh_ok);
        dialog.setRightButtonIcon(R.drawable.hh_ok_icon);
        dialog.setLeftButtonListener(new CancelClickListener(dialog));
        dialog.setRightButtonListener(new DeleteClickListener(dialog, bean, position));
        dialog.show();
    }

    /**
     * Given to each RecordView; it redraws all rows when a playback action completes, so their
     * statuses are read again from audioStatusMap.
     */
    class DataChangeListener implements ActionCallback
    {
        @Override
        public void onComplete()
        {
            notifyDataSetChanged();
        }
    }


    /**
     * Shares the status map with the view and registers a NOT_PLAY entry for a recording seen for
     * the first time. It then applies that status, the record data, the level and the duration.
     */
    private void bindRecordView(String recordUrl, RecordView recordView, String recordId, String duration, String hhpid, int role)
    {
        recordView.setAudioStatusMap(audioStatusMap);
        if (audioStatusMap != null)
        {
            if (!audioStatusMap.containsKey(recordUrl))
            {
                AudioStatus audioStatus = AudioStatus.NOT_PLAY;
                audioStatusMap.put(recordUrl, audioStatus);
            }
        }
        // Keys are the chosen path or URL, so one recording bound from the cache and from the
        // network gets two entries.
        recordView.setAudioStatus(audioStatusMap.get(recordUrl));
        recordView.setRecordData(recordId, recordUrl, null, null, null);
        recordView.setVisibility(View.VISIBLE);
        recordView.setLevel(role);
        recordView.setDuration(duration);
        int seconds = 0;
        try {
            seconds = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            // 时长为空或无效时按0处理
        }
        // A duration such as "15" sizes the player for 15 seconds.
        recordView.resizeByDuration(context, seconds, false);
    }
}
