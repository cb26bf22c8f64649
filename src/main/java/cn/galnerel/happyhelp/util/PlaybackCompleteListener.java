/*
 * Called by AudioController after playback finishes or fails.
 */
package cn.galnerel.happyhelp.util;

public interface PlaybackCompleteListener {
	void onPlaybackComplete();
}
