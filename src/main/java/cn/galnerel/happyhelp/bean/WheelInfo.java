package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * A picked wheel row: its name and its index in that level's list.
 */
public class WheelInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private int index;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
