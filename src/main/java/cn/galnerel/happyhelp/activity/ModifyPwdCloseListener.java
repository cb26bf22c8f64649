/*
 * Click handler that closes the ModifyPwdActivity it was given by calling finish, whatever view
 * was clicked.
 */
package cn.galnerel.happyhelp.activity;

import android.view.View;

class ModifyPwdCloseListener implements View.OnClickListener
{
    final ModifyPwdActivity activity;

    ModifyPwdCloseListener(ModifyPwdActivity modifyPwdActivity)
    {
        this.activity = modifyPwdActivity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
