package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * One face (emoji) set that the user has: faceid "1" to "3".
 */
public class FaceBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String faceid;

	public String getFaceid() {
		return faceid;
	}

	public void setFaceid(String faceid) {
		this.faceid = faceid;
	}
}
