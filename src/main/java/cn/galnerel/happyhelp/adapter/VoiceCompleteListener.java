/*
 * Redraws the post list when a voice clip finishes, so each row re-reads its playback state from
 * the shared status map.
 */
package cn.galnerel.happyhelp.adapter;

import cn.galnerel.happyhelp.view.ActionCallback;

class VoiceCompleteListener implements ActionCallback {
    final ProInfoAdapter adapter;

    VoiceCompleteListener(ProInfoAdapter proInfoAdapter) {
        this.adapter = proInfoAdapter;
    }

    @Override
    public void onComplete() {
        this.adapter.notifyDataSetChanged();
    }
}
