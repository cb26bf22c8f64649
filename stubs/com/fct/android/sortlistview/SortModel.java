// Stand-in replacement for the maker's library com.fct.android, written from the app's calls.
package com.fct.android.sortlistview;

import java.io.Serializable;

/**
 * A contact in a letter-sorted list, as the server lists it (name, telNum, type, hhpid); the list
 * sets sortLetters and, when a search matched the number, group.
 */
public class SortModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String telNum;
	private String type;
	private String hhpid;
	private String sortLetters;
	private String group;

	public String getName() {
		return name;
	}

	public String getTelNum() {
		return telNum;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHhpid() {
		return hhpid;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	@Override
	public String toString() {
		return "SortModel [name=" + name + ", telNum=" + telNum + ", type=" + type + ", hhpid=" + hhpid
				+ ", sortLetters=" + sortLetters + ", group=" + group + "]";
	}
}
