/*
 * When a RecordView completes, refreshes the whole adapter so every row rebinds from the shared
 * audio status map.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class FindLoserRecordListener implements ActionCallback {
    final FindLoserAdapter adapter;
    
    FindLoserRecordListener(FindLoserAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onComplete() {
        adapter.notifyDataSetChanged();
    }
}
