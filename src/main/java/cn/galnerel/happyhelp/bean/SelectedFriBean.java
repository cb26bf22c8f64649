/*
 * Wraps one list of user id strings in a BaseBean subclass. That base class makes it declare
 * conversion methods between the bean, Android ContentValues and Cursor rows.
 */
package cn.galnerel.happyhelp.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class SelectedFriBean extends BaseBean<SelectedFriBean> {

    private static final long serialVersionUID = -5588035457270344666L;
    /**
     * getUser_hhpid hands back this same list, so a caller that adds ids changes the bean.
     */
    private ArrayList<String> user_hhpid;

    public ArrayList<String> getUser_hhpid() {
        return user_hhpid;
    }

    public void setUser_hhpid(ArrayList<String> user_hhpid) {
        this.user_hhpid = user_hhpid;
    }

    @Override
    public String toString() {
        return "SelectedFriBean [user_hhpid=" + user_hhpid + "]";
    }

    @Override
    public ContentValues bean2Values() {
        return null;
    }

    @Override
    public SelectedFriBean cursor2Bean(Cursor cursor) {
        return null;
    }

    @Override
    public SelectedFriBean values2Bean(ContentValues values) {
        return null;
    }

}
