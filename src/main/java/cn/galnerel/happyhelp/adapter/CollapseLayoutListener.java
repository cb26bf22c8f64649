/*
 * Runs once after the next layout of a message-box row's content text, then shows the coin panel
 * only for the first row (position 0) and hides it for every other row.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

    class CollapseLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final NewsBoxViewHolder holder;
        private final int position;

        CollapseLayoutListener(NewsBoxViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onGlobalLayout() {
            // Removing itself first makes each registration fire only once, and getView registers
            // a new listener on every bind.
            holder.content.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            if(position == 0){
                holder.coinLayout.setVisibility(View.VISIBLE);
            }else{
                holder.coinLayout.setVisibility(View.GONE);
            }
        }
    }
