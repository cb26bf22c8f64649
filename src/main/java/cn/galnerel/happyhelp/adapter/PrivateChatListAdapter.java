package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.PrivateChatBean;
import cn.galnerel.happyhelp.ListBaseAdapter;
import cn.galnerel.happyhelp.view.CircleAvatarView;
import com.fct.android.util.DateUtil;

/**
 * Lists private chats and marks rows whose hhpid is in the unread list.
 */
public class PrivateChatListAdapter extends ListBaseAdapter<PrivateChatBean> {

    /**
     * Ids joined with ";", each followed by one. Example: "12;34;" marks rows 12 and 34.
     */
    private String unreadHhpids;

    public PrivateChatListAdapter(Context context) {
        super(context);
    }

    public void setUnreadHhpids(String unreadHhpids) {
        this.unreadHhpids = unreadHhpids;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Every field below is set on each call, so a recycled row keeps nothing from its earlier
        // item.
        PrivateChatBean bean = getItem(position);

        PrivateChatViewHolder holder;
        if (view == null) {
            holder = new PrivateChatViewHolder();
            view = View.inflate(context, R.layout.hh_private_chat_list_item,
                    null);
            holder.avatarView = (CircleAvatarView) view
                    .findViewById(R.id.avatarIv);
            holder.nameView = (TextView) view
                    .findViewById(R.id.hh_privateChatList_nameTv);
            holder.timeView = (TextView) view
                    .findViewById(R.id.hh_privateChatList_timeTv);
            holder.contentView = (TextView) view
                    .findViewById(R.id.hh_privateChatList_contentTv);
            holder.newMsgIcon = (ImageView) view
                    .findViewById(R.id.hh_private_caht_list_new_msg_tag);

            view.setTag(holder);
        } else {
            holder = (PrivateChatViewHolder) view.getTag();
        }

        holder.avatarView.loadAvatarUrl(bean.getAvatarHeadImg());
        holder.avatarView.showAvatarLevel(context, bean.getAvatarCircle(),
                bean.getUserLevel(), bean.getUserSLevel());
        holder.nameView.setText(bean.getNickName());
        holder.timeView.setText(DateUtil.formatDate(bean.getDate()));
        holder.contentView.setText(bean.getContent());
        String hhpid = bean.getHhpid();
        holder.avatarView.setAvatarClickAction(context, hhpid);

        String hhpid1 = bean.getHhpid();
        // A null or empty unread list hides the marker on every row.
        if (TextUtils.isEmpty(unreadHhpids)) {
            holder.newMsgIcon.setVisibility(View.GONE);
        } else if ((";" + unreadHhpids + ";").contains(";" + hhpid1 + ";")) {
            holder.newMsgIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newMsgIcon.setVisibility(View.GONE);
        }

        return view;
    }
}
