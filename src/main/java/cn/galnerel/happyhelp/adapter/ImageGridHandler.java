/*
 * Redraws ImageGridAdapter2 when message 1 arrives, which LoadBitmapsTask sends after each decode;
 * other codes do nothing.
 */
package cn.galnerel.happyhelp.adapter;

import android.os.Handler;
import android.os.Message;

class ImageGridHandler extends Handler {
    final ImageGridAdapter2 adapter;

    ImageGridHandler(ImageGridAdapter2 in_adapter){
        adapter = in_adapter;
    }
    @Override
    public void handleMessage(Message msg) {  
        switch (msg.what) {  
            case 1:  
                adapter.notifyDataSetChanged();  
                break;  
        }  
        super.handleMessage(msg);  
    }  
}
