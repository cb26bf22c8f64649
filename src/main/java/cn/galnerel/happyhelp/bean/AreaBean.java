/*
 * Holds area detail entries in one static list shared process-wide.
 */
package cn.galnerel.happyhelp.bean;

import java.util.ArrayList;

/**
 * 获取服务器区域对象实体类
 */
public class AreaBean {
	public static ArrayList<AreaDetailBean> areaDetailData;

}
