package cn.galnerel.happyhelp.chat.protocol;

/**
 * The server's reply to a group chat request ("36,x", decoded as NotifyMessage).
 */
public abstract class SocketResponse extends ChatResponse {
}
