/*
 * Runnable that waits 80 ms on its thread and then finishes the fragment's host activity. If
 * interrupted, it prints the trace and leaves the activity open.
 */
package cn.galnerel.happyhelp.fragment;

class AskNearExitTask implements Runnable {

    final AskNearFragment fragment;

    AskNearExitTask(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(80);
            this.fragment.getActivity().finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
