/*
 * Handles the agree button on a message-box row. For type "5" messages it first stores a share
 * sentence on the adapter, then asks the adapter to claim the reward with is_ok "1", passing the
 * row position and the row's gold label so the response handler can animate that label.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

import cn.galnerel.happyhelp.bean.NewsBoxBean;

    class AgreeClickListener implements View.OnClickListener {

        private final NewsBoxAdapter adapter;
        private final NewsBoxBean newsBoxBean;
        private final int position;
        private final NewsBoxViewHolder holder;

        AgreeClickListener(NewsBoxAdapter adapter, NewsBoxBean newsBoxBean, int position, NewsBoxViewHolder holder) {
            this.adapter = adapter;
            this.newsBoxBean = newsBoxBean;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The sentence runs up to the first full-width "！" and gets "!" appended, e.g. content
            // "Abc！rest" gives shareText "Abc!". With no such mark, the whole content plus "!" is
            // kept. This runs before the request so a later share dialog can use the sentence.
            if ("5".equals(newsBoxBean.getType())) {
                String[] splitStr = newsBoxBean
                        .getContent().split("！");
                adapter.shareText = splitStr[0] + "!";
            }

            adapter.receiveHhpb("1",
                    "http://api.mutualaid.example/index.php?m=app&c=user_mail&a=receive_hhpb",position,
                    newsBoxBean.getType(),
                    newsBoxBean.getMail_id(), holder.addGold);
        }
    }
