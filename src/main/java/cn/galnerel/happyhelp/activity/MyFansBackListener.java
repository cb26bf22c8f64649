/*
 * Click handler that closes MyFansActivity by calling finish on the activity passed to its
 * constructor.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

/**
 * 后退按钮监听
 */
class MyFansBackListener implements View.OnClickListener
{
    final MyFansActivity activity;

    MyFansBackListener(MyFansActivity myFansActivity)
    {
        this.activity = myFansActivity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
