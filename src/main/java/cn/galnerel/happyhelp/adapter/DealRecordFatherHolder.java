/*
 * Caches a group row's time view for reuse in recycled rows.
 */
package cn.galnerel.happyhelp.adapter;

import android.widget.TextView;

class DealRecordFatherHolder 
{
    TextView time;
}
