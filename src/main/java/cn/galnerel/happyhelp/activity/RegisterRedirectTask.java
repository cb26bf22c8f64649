/*
 * Delayed follow-up to a successful registration: calls executeWithDialog on the callback's
 * activity, passing the fixed value 3 with the account and password that were just registered.
 */
package cn.galnerel.happyhelp.activity;

class RegisterRedirectTask implements Runnable {
    final RegisterCallback callback;
    private final String account;
    private final String password;

    RegisterRedirectTask(RegisterCallback registerCallback, String account, String password) {
        this.callback = registerCallback;
        this.account = account;
        this.password = password;
    }

    public void run() {
        this.callback.activity.executeWithDialog(3, this.account, this.password);
    }
}
