/*
 * Holds a row's title and content text views plus its voice RecordView.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

import cn.galnerel.happyhelp.view.RecordView;

class TextVoiceViewHolder {
	TextView titleView, contentView;
	RecordView voiceView;
	
}
