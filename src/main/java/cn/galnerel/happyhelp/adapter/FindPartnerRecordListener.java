/*
 * Triggers notifyDataSetChanged when a RecordView completes, so every row rebinds from the shared
 * audio status map.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class FindPartnerRecordListener implements ActionCallback {
    final FindPartnerAdapter adapter;
    
    FindPartnerRecordListener(FindPartnerAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        adapter.notifyDataSetChanged();
    }

}
