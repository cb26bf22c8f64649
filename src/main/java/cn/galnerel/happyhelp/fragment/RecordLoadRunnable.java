/*
 * Loads HIS_RecordFragment's records for its current recordType: cached records when NetworkUtil
 * reports no network, otherwise a fresh request through requestRecords.
 */
package cn.galnerel.happyhelp.fragment;

import cn.galnerel.happyhelp.util.NetworkUtil;

class RecordLoadRunnable implements Runnable {
  final HIS_RecordFragment fragment;

  RecordLoadRunnable(HIS_RecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    if(!NetworkUtil.isNetworkAvailable(fragment.context)) {
      fragment.showCachedRecords(fragment.recordType);
    } else {
      fragment.requestRecords();
    }

  }
}
