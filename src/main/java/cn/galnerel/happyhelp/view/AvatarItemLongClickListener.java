/*
 * Forwards long presses on AdapterView items to AvatarShowView's clickListener with that user's
 * hhpid and name, skipping entries whose hhpid equals "00000".
 */
package cn.galnerel.happyhelp.view;

import android.view.View;
import android.widget.AdapterView;

import cn.galnerel.happyhelp.bean.RoomUserBean;

class AvatarItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AvatarShowView view;

    AvatarItemLongClickListener(AvatarShowView avatarShowView) {
        view = avatarShowView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
        // position indexes users directly, so the adapter's rows must line up with that list.
        if (!"00000".equals(view.users.get(position).getHhpid())) {
            if (view.clickListener != null)
                view.clickListener.onAvatarLongClick(itemView, view.users.get(position).getHhpid(),
                        view.users.get(position).getName());
        }
        // Returning true consumes the long press even when nothing is forwarded.
        return true;
    }
}
