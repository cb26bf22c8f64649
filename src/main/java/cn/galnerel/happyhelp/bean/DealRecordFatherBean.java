/*
 * Groups DealRecordBean entries under one time string, one list of child records per instance.
 * When serialized, the children are written along with it.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DealRecordFatherBean implements Serializable {


    private static final long serialVersionUID = -7420349378340770881L;
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ArrayList<DealRecordBean> getMchilddata() {
        return mchilddata;
    }

    public void setMchilddata(ArrayList<DealRecordBean> mchilddata) {
        this.mchilddata = mchilddata;
    }

    /**
     * Holds the caller's list reference as given. It is null until set, so readers must allow for
     * a missing list.
     */
    private ArrayList<DealRecordBean> mchilddata;

    @Override
    public String toString() {
        return "HistoryRecordFatherBean [time=" + time + ", mchilddata=" + mchilddata + "]";
    }

}
