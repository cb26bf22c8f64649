/*
 * Checked exception whose message field is read through getErrorMessage.
 */
package cn.galnerel.happyhelp.net;

public class ConnectionException extends Exception{
	private String message;

	public String getErrorMessage() {
		return message;
	}
}
