/*
 * A serializable pair of an Id and an experts string, each with a plain getter and setter, printed
 * by toString.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

public class MajorBean implements Serializable{

	private static final long serialVersionUID = -1084586140330226462L;
	private String Id;
	private String experts;
	
	
	public String getId() {
		return Id;
	}
	/**
	 * Assigns the capitalized field directly because the parameter name differs.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getExperts() {
		return experts;
	}
	public void setExperts(String experts) {
		this.experts = experts;
	}
	@Override
	public String toString() {
		return "MajorBean [Id=" + Id + ", experts=" + experts + "]";
	}
	
	
}
