/*
 * Feeds an ExpandableListView of deal records. Each group is a DealRecordFatherBean shown as a
 * time header, and its children are the DealRecordBean entries from getMchilddata(). Callers fill
 * it through setGroups or addGroups, and both call notifyDataSetChanged so the list asks again for
 * counts and views. getGroupView and getChildView reuse recycled rows through holders kept in the
 * view tag, and pictures load asynchronously through the shared ImageLoader.
 */
package cn.galnerel.happyhelp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galnerel.happyhelp.R;
import cn.galnerel.happyhelp.bean.DealRecordBean;
import cn.galnerel.happyhelp.bean.DealRecordFatherBean;
import cn.galnerel.happyhelp.view.CircleAvatarView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fct.android.util.Logger;
import com.fct.android.util.StringUtil;

import java.util.ArrayList;

/**
 * 成交记录列表adapter
 */
public class DealRecordAdapter extends BaseExpandableListAdapter 
{
    /**
     * Used to inflate row layouts and passed to the avatar view for its level badge and click
     * action.
     */
    private Context      context;
    /**
     * Starts empty, so counts are 0 before any data arrives. setGroups stores the caller's list
     * object itself, and addGroups later appends into that same object.
     */
    private ArrayList<DealRecordFatherBean>  groups;
    private ImageLoader          imageLoader;
    
    public DealRecordAdapter(Context context){
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        groups = new ArrayList<DealRecordFatherBean>();
    }
    
    /**
     * Null or empty input is ignored, so this cannot clear the list, and the earlier groups stay
     * shown.
     */
    public void setGroups(ArrayList<DealRecordFatherBean> groups){
        if (groups == null || groups.isEmpty()) {
            return;
        }
        this.groups = groups;
        notifyDataSetChanged();
    }
    
    /**
     * Appends after the existing groups, so 2 groups plus 3 gives 5. Null or empty input does
     * nothing and triggers no refresh.
     */
    public void addGroups(ArrayList<DealRecordFatherBean> groups){
        if (groups == null || groups.isEmpty()) {
            return;
        }
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        
        // Assumes every group has a non-null child list.
        return groups.get(groupPosition).getMchilddata().size();
    }

    public DealRecordFatherBean getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    public DealRecordBean getChildItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getMchilddata().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
   
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Logger.log("DealRecordAdapter", "母---------------------");
        DealRecordFatherHolder holder = null;
        // A fresh row inflates the layout and caches its time view in a holder stored as the tag.
        // A recycled row reads that holder back instead of calling findViewById again.
        if (null == convertView) {
            holder = new DealRecordFatherHolder();
            convertView = View.inflate(context, R.layout.hh_sale_record_father_item, null);
            holder.time = (TextView) convertView.findViewById(R.id.hh_saleRecord_father_item_time);
            convertView.setTag(holder);
        }else{
            holder = (DealRecordFatherHolder) convertView.getTag();
        }
        String time = getGroupItem(groupPosition).getTime();
        // An empty or null time hides the header text with GONE, so a group without a time takes
        // no space.
        if (!TextUtils.isEmpty(time)) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(time);
        }else{
            holder.time.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Logger.log("DealRecordAdapter", "子---------------------");
        DealRecordChildHolder holder = null;
        if (null == convertView) {
            holder = new DealRecordChildHolder();
            convertView = View.inflate(context, R.layout.hh_sale_record_child_item, null);
            holder.avatar = (CircleAvatarView) convertView.findViewById(R.id.avatarIv);
            holder.dealCoin = (TextView) convertView.findViewById(R.id.hh_saleRecord_childItem_dealCoin);
            holder.guessCoin = (TextView) convertView.findViewById(R.id.hh_saleRecord_childItem_guessCoin);
            holder.goodImage = (ImageView) convertView.findViewById(R.id.hh_saleRecord_childItem_goodIv);
            convertView.setTag(holder);
        }else{
            holder = (DealRecordChildHolder) convertView.getTag();
        }
        // Resets the avatar, level badge and goods picture to defaults first, so a recycled row
        // does not keep the previous record's images while the new ones load.
        holder.avatar.setAvatarResource(R.drawable.hh_small_avatar_default);
        holder.avatar.showAvatarLevel(context, "", 1, 1);
        holder.goodImage.setImageDrawable(StringUtil.getDrawable(context,R.drawable.hh_image_loading));
        
        DealRecordBean item = getChildItem(groupPosition, childPosition);
        holder.avatar.loadAvatarUrl(item.getHeadimg());
        holder.avatar.showAvatarLevel(context, item.getAvatar_circle(), item.getLevel(), item.getSlevel());
        // the last character of the price is shown in its own view
        String price = item.getPrice();
        // For example, price "120" gives dealCoin "12" and guessCoin "0", and a one-character
        // price "5" leaves dealCoin empty with "5" in guessCoin. An empty or null price clears
        // both.
        if (TextUtils.isEmpty(price)) {
            holder.dealCoin.setText("");
            holder.guessCoin.setText("");
        } else {
            holder.dealCoin.setText(price.substring(0, price.length() -  1));
            holder.guessCoin.setText(price.substring(price.length() - 1));
        }
        
        // Loads the goods picture asynchronously, replacing the loading placeholder set above.
        imageLoader.displayImage(item.getImg(), new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.goodImage));
        String hhpid = item.getHhpid();
        holder.avatar.setAvatarClickAction(context, hhpid);
        
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable as list items; taps are handled only by the avatar's own
        // click action.
        return false;
    }

}
