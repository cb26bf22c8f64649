/*
 * Groups CoinDetailBean entries under one time value for a two-level list; the list is kept by
 * reference, so later changes to it show through getMchilddata.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 明细页面父集对象
 */
public class CoinDetailFatherBean implements Serializable {

	private static final long serialVersionUID = -7420349378340770881L;
	private String time;
	/**
	 * Null until setMchilddata is called.
	 */
	private ArrayList<CoinDetailBean> mchilddata;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public ArrayList<CoinDetailBean> getMchilddata() {
		return mchilddata;
	}

	public void setMchilddata(ArrayList<CoinDetailBean> mchilddata) {
		this.mchilddata = mchilddata;
	}

	@Override
	public String toString() {
		return "CoinDetailFatherBean [time=" + time + ", mchilddata="
				+ mchilddata + "]";
	}
}
