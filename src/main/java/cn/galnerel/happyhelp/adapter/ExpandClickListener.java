/*
 * Toggles a message-box row between collapsed and expanded when its content area is clicked. The
 * coin panel's visibility serves as the current state, and the result is recorded in the adapter's
 * shared expanded flag.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

    class ExpandClickListener implements View.OnClickListener {

        private final NewsBoxAdapter adapter;
        private final NewsBoxViewHolder holder;

        ExpandClickListener(NewsBoxAdapter adapter, NewsBoxViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Any visibility other than VISIBLE, INVISIBLE included, counts as collapsed and opens
            // to 100 lines. Otherwise the text shrinks back to 2 lines.
            if(holder.coinLayout.getVisibility() != View.VISIBLE){
                holder.content.setMaxLines(100);
                holder.coinLayout.setVisibility(View.VISIBLE);
                adapter.expanded = true;
            }else{
                holder.content.setMaxLines(2);
                holder.coinLayout.setVisibility(View.GONE);
                adapter.expanded = false;
            }
        }
    }
