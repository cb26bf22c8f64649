package cn.galnerel.happyhelp.activity;

/**
 * Runs ModifyPwdActivity.autoLogin on a pool thread: the socket login waits on the network, so it
 * must not run on the UI thread that delivers ChangePwdCallback.success.
 */
class AutoLoginTask implements Runnable
{
    final ModifyPwdActivity activity;

    AutoLoginTask(ModifyPwdActivity modifyPwdActivity)
    {
        this.activity = modifyPwdActivity;
    }

    public void run()
    {
        this.activity.autoLogin();
    }
}
