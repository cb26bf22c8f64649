package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * One bid increment of an auction.
 */
public class PriceBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String gold;

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}
}
