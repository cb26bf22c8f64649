package cn.galnerel.happyhelp.service;

/**
 * Releases the media player 30 seconds (30000 ms) after starting.
 */
class ReleaseLockRunnable implements Runnable {
    final ConnectionService service;

    ReleaseLockRunnable(ConnectionService service) {
        this.service = service;
    }

    public void run() {
        try {
            Thread.sleep(30000);
            this.service.mediaPlayer.release();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
