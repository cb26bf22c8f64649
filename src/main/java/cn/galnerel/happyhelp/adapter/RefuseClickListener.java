/*
 * Handles the refuse button on a message-box row by calling receiveHhpb with is_ok "0", the claim
 * URL, and the row's position, type, message id and gold label. Unlike the agree path it leaves
 * shareText untouched, and for types 1 and 2 the response handler shows an ignore toast.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.NewsBoxBean;

    class RefuseClickListener implements View.OnClickListener {

        private final NewsBoxAdapter adapter;
        private final int position;
        private final NewsBoxBean newsBoxBean;
        private final NewsBoxViewHolder holder;

        RefuseClickListener(NewsBoxAdapter adapter, int position, NewsBoxBean newsBoxBean, NewsBoxViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.newsBoxBean = newsBoxBean;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            adapter.receiveHhpb("0",
                    "http://api.mutualaid.example/index.php?m=app&c=user_mail&a=receive_hhpb",position,
                    newsBoxBean.getType(),
                    newsBoxBean.getMail_id(), holder.addGold);
        }
    }
