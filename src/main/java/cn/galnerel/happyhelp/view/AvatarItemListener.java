/*
 * Callbacks for a long press and a click on an avatar, identified by hhpid and user name.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;

public interface AvatarItemListener {

    void onAvatarLongClick(View view, String hhpid, String userName);

    void onClick(String hhpid, String userName);
}
