/*
 * Pairs a time string with the list of HistoryRecordBean entries that belong to it, so a history
 * list can be shown in groups. Both fields are plain accessor-backed values.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * for the history data
 * 
 * */
public class HistoryRecordFatherBean implements Serializable{

	private static final long serialVersionUID = -7420349378340770881L;
	
	
	
	/*时间戳,非当前时间*/
	private String time;
	
	/*相应时间下的数据*/
	private ArrayList<HistoryRecordBean> mchilddata;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ArrayList<HistoryRecordBean> getMchilddata() {
		return mchilddata;
	}

	/**
	 * Stores the list by reference, without copying it.
	 */
	public void setMchilddata(ArrayList<HistoryRecordBean> mchilddata) {
		this.mchilddata = mchilddata;
	}

	@Override
	public String toString() {
		return "HistoryRecordFatherBean [time=" + time + ", mchilddata="
				+ mchilddata + "]";
	}
	
	
	
		

}
