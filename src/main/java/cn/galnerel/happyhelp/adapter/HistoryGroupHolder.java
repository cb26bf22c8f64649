/*
 * Holds the group header's time label so recycled header rows skip the view lookup.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

class HistoryGroupHolder
{

	TextView timeView;
}
