/*
 * Click handler that finishes MyCollectActivity, so a tap on the back control closes the
 * collection screen.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class MyCollectBackListener implements View.OnClickListener
{
    final MyCollectActivity activity;

    MyCollectBackListener(MyCollectActivity myCollectActivity)
    {
        this.activity = myCollectActivity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
