/*
 * Runnable that shows a short toast on the host uploader's context. errorType 1 shows the timeout
 * text, 0 shows the no-connection text, and any other value shows nothing.
 */
package cn.galnerel.happyhelp.net2;

import android.widget.Toast;

import cn.galnerel.happyhelp.R;

class ConnectionErrorToastTask implements Runnable {
    final FileUploader host;
    private final int errorType;

    ConnectionErrorToastTask(FileUploader host, int errorType) {
        this.host = host;
        this.errorType = errorType;
    }

    @Override
    public void run() {
        if (errorType == 1) {
            Toast.makeText(host.context, R.string.fw_connectionOutTime,
                    Toast.LENGTH_SHORT).show();
        } else if (errorType == 0) {
            Toast.makeText(host.context, R.string.fw_noConnection,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
