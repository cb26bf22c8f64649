/*
 * Click handler for a recommended friend's follow button. It captures the row position when the
 * row is bound and asks the adapter to follow that user.
 */
package cn.galnerel.happyhelp.adapter;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final RecommendFriAdapter adapter;
    private final int position;

    FollowClickListener(RecommendFriAdapter recommendFriAdapter, int position2) {
        adapter = recommendFriAdapter;
        position = position2;
    }

    @Override
    public void onClick(View v) {
        adapter.followUser(position);
    }
}
