/*
 * Describes one image through a local path and several URL fields, plus a selected flag and a
 * sequence string. It is Serializable, so lists of it can be serialized inside HistoryRecordBean.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * image model,
 * 
 * */

public class ImageInfoBean implements Serializable {
	
	private static final long serialVersionUID = 5531242659276966498L;
	
	
	/**
	 * These public fields can be read and written directly as well as through the accessors. Both
	 * routes touch the same storage, so either one sees the other's changes.
	 */
	public String id;
	public String path;
	public String imageUrl;
	public String largeUrl;
	private String localcutpath;
	private String strSeq;
	/**
	 * Defaults to false. The accessors follow the JavaBean boolean pattern, isSelected() and
	 * setSelected().
	 */
	public boolean isSelected;
	private String chatlargeUrl;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getLargeUrl() {
		return largeUrl;
	}
	public void setLargeUrl(String largeUrl) {
		this.largeUrl = largeUrl;
	}
	public String getLocalcutpath() {
		return localcutpath;
	}
	public void setLocalcutpath(String localcutpath) {
		this.localcutpath = localcutpath;
	}
	public String getStrSeq() {
		return strSeq;
	}
	public void setStrSeq(String strSeq) {
		this.strSeq = strSeq;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getChatlargeUrl() {
		return chatlargeUrl;
	}
	public void setChatlargeUrl(String chatlargeUrl) {
		this.chatlargeUrl = chatlargeUrl;
	}
	
	
	/**
	 * Prints every field, the private ones included, in declaration order.
	 */
	@Override
	public String toString() {
		return "ImageInfoBean [id=" + id + ", path=" + path + ", imageUrl="
				+ imageUrl + ", largeUrl=" + largeUrl + ", localcutpath="
				+ localcutpath + ", strSeq=" + strSeq + ", isSelected="
				+ isSelected + ", chatlargeUrl=" + chatlargeUrl + "]";
	}
	
	

}
