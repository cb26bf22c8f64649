/*
 * Updates an AvatarShowView's selection when an avatar animation ends. With skipClear set, it only
 * records the target view and name. Otherwise, a set busy flag is cleared and only the name
 * changes. When busy is already false, the animation on the old selected view is cleared before
 * the target becomes selected.
 */
package cn.galnerel.happyhelp.view;

import android.view.View;
import android.view.animation.Animation;

class AvatarAnimationListener implements android.view.animation.Animation.AnimationListener {

    final AvatarShowView avatarView;
    private final boolean skipClear;
    private final View targetView;
    private final String targetName;

    AvatarAnimationListener(AvatarShowView avatarShowView, boolean flag, View view, String s) {
        avatarView = avatarShowView;
        skipClear = flag;
        targetView = view;
        targetName = s;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (skipClear) {
            avatarView.selectedView = targetView;
            avatarView.selectedId = targetName;
        } else {
            if (avatarView.busy) {
                avatarView.busy = false;
            } else {
                // Requires selectedView to be non-null on this path.
                avatarView.selectedView.setAnimation(null);
                avatarView.selectedView = targetView;
            }
            avatarView.selectedId = targetName;
        }
    }
}
