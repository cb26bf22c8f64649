/*
 * Runnable that blocks its thread for 500 ms, then clears the fragment's screenBitmap and finishes
 * the host activity. An interrupt during the wait skips both steps and only prints the stack
 * trace.
 */
package cn.galnerel.happyhelp.fragment;

class AskNearDelayedExitTask implements Runnable {

    final AskNearFragment fragment;

    AskNearDelayedExitTask(AskNearFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            this.fragment.screenBitmap = null;
            this.fragment.getActivity().finish();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
