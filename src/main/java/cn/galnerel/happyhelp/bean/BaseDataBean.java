package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * The reply of every HTTP API call, {status, message, info}: status "1" is success, message is
 * the text to show, info the payload of type T.
 */
public class BaseDataBean<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private String status;
	private String message;
	private T info;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getInfo() {
		return info;
	}

	public void setInfo(T info) {
		this.info = info;
	}
}
