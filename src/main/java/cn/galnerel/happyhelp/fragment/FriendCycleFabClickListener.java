/*
 * Starts an activity picked by FRI_CycleFragment.currentTab when clicked, so the same button
 * publishes a dynamic, adds a friend or creates a group depending on the tab shown.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.AddFriendActivity;
import cn.galnerel.happyhelp.activity.CreateGroupActivity;
import cn.galnerel.happyhelp.activity.PublishDynamicActivity;

class FriendCycleFabClickListener implements View.OnClickListener {
    final FRI_CycleFragment fragment;

    FriendCycleFabClickListener(FRI_CycleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // currentTab is set to 1, 2 or 3 by the dynamic, list and group tab listeners; any other
        // value does nothing.
        switch (fragment.currentTab) {
            case 1:
                // 朋友圈
                Intent talkIntent = new Intent(fragment.context,
                        PublishDynamicActivity.class);
                fragment.startActivity(talkIntent);
                break;
            case 2:
                // 添加好友
                Intent addIntent = new Intent(fragment.context,
                        AddFriendActivity.class);
                // Unlike the other two cases, this one starts the activity through the fragment's
                // context rather than the fragment itself.
                fragment.context.startActivity(addIntent);
                break;
            case 3:
                // 群聊
                Intent createGroupIntent = new Intent(fragment.context,
                        CreateGroupActivity.class);
                // Only the group case passes an extra, marking the request as group creation.
                createGroupIntent.putExtra("type", "createGroup");
                fragment.startActivity(createGroupIntent);
                break;
            default:
                break;
        }
    }
}
