/*
 * Starts RecommendFriActivity through FriendListFragment when the view this listener is attached
 * to is clicked.
 */
package cn.galnerel.happyhelp.fragment;

import android.content.Intent;
import android.view.View;

import cn.galnerel.happyhelp.activity.RecommendFriActivity;

class RecommendFriendClickListener implements View.OnClickListener {
  final FriendListFragment fragment;

  RecommendFriendClickListener(FriendListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(fragment.context, RecommendFriActivity.class);
    fragment.startActivity(intent);
  }
}
