package cn.galnerel.happyhelp.activity;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the callback that receives a Bitmap acts. It hands the loaded image to shareToSina.
 */
class ShareImageLoadListener implements com.b.a.b.f.a {
    final ShareSinaClickListener shareSina;

    ShareImageLoadListener(ShareSinaClickListener shareSinaClickListener) {
        this.shareSina = shareSinaClickListener;
    }

    @Override
    public void a(String str, View view) {
    }

    @Override
    public void a(String str, View view, Bitmap bitmap) {
        // Sharing starts only here, so a failed load shares nothing.
        this.shareSina.activity.shareToSina(bitmap);
    }

    @Override
    public void a(String str, View view, com.b.a.b.a.b failReason) {
    }

    @Override
    public void b(String str, View view) {
    }
}
