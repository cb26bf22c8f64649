/*
 * Handles message 22 for FriendDynamicFragment: a param1 of 1 reloads the dynamic list, a param1
 * of 2 shows param2's text as a toast, and anything else is ignored.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.handler.MessageCallback;
import cn.galnerel.happyhelp.view.CustomToast;

class FriendDynamicActionCallback implements MessageCallback {
  final FriendDynamicFragment fragment;

  FriendDynamicActionCallback(FriendDynamicFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onMessage(int msg, int param1, Object param2) {
    if(msg == 22) {
      switch(param1) {
        case 1:
          fragment.requestData();
          break;
        case 2:
          // param2 must not be null here, since toString is called on it.
          CustomToast.showToast(fragment.context, param2.toString(), false);
          break;
        default:
          break;
      }
    }

  }
}
