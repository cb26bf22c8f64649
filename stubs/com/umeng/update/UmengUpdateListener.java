// Stand-in for Umeng update's UmengUpdateListener: receives the result of an update check (0 update, 1 no update).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
