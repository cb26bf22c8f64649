/*
 * Groups a list of SelfItemBean entries under one owner's head image and hhpid, as a Serializable
 * container with plain accessors and a one-line toString.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SelfItemFatherBean implements Serializable {

    private static final long serialVersionUID = 4074027670512436604L;
    private String headimg;
    private String hhpid;
    /**
     * The list is stored and returned by reference, with no copy, and it stays null until setList
     * runs.
     */
    private ArrayList<SelfItemBean> list;

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHhpid() {
        return hhpid;
    }

    public void setHhpid(String hhpid) {
        this.hhpid = hhpid;
    }

    public ArrayList<SelfItemBean> getList() {
        return list;
    }

    public void setList(ArrayList<SelfItemBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "HistoryRecordFatherBean [headimg=" + headimg + ",hhpid=" + hhpid + ", list=" + list + "]";
    }

}
