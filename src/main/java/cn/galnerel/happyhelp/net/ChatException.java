package cn.galnerel.happyhelp.net;

/**
 * A chat request that could not be sent over the connection.
 */
public class ChatException extends Exception {

	private static final long serialVersionUID = 1L;

	public ChatException(String message, Throwable cause) {
		super(message, cause);
	}
}
