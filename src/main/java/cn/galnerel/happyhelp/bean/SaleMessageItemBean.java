package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * One message left on an auction item.
 */
public class SaleMessageItemBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String content;
	private String createtime;
	private String is_self;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getIs_self() {
		return is_self;
	}

	public void setIs_self(String is_self) {
		this.is_self = is_self;
	}
}
