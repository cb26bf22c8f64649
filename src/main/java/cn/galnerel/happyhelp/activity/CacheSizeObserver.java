/*
 * Receives the package size statistics for the app. When storage looks too large, it posts message
 * 333 to the index activity's handler, which shows a warning to clear the cache.
 */
package cn.galnerel.happyhelp.activity;

import android.content.pm.PackageStats;
import android.os.Message;

import com.fct.android.util.Logger;

public class CacheSizeObserver extends android.content.pm.IPackageStatsObserver.Stub {

	final IndexActivity activity;
	
	public CacheSizeObserver(IndexActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		long cachesize = pStats.cacheSize;
		long datasize = pStats.dataSize;
		long codesize = pStats.codeSize;
		// The total is cache plus data plus code bytes. The warning fires when the total exceeds
		// 62914560 bytes (60 × 1024 × 1024) or when data alone exceeds 5 MB.
		long totalsize = cachesize + datasize + codesize;
		Logger.debug("", "totalsize====>>" + +totalsize + "2sdasd61440");
		// 60M
		if (totalsize > 62914560 || datasize > 1024 * 1024 * 5) {

			// Sending a Message passes the warning to the handler's thread instead of showing it
			// from inside this binder callback.
			Message msg = new Message();
			msg.what = 333;
			activity.handler.sendMessage(msg);
		}
	}
}
