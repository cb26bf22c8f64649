/*
 * Sleeps 80 ms on whichever thread runs it. It then sets the application status to "0" and
 * finishes the activity hosting the AskFreeHandler's fragment.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.HHApplication;

class DelayedExitTask implements Runnable {
    final AskFreeHandler owner;

    DelayedExitTask(AskFreeHandler ownerVar) {
        this.owner = ownerVar;
    }

    @Override
    public void run() {
        try {
            // An interrupted sleep is only printed, and the status change and finish still happen.
            Thread.sleep(80);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ((HHApplication) this.owner.fragment.context.getApplicationContext()).setStatus("0");
        owner.fragment.getActivity().finish();
    }
}
