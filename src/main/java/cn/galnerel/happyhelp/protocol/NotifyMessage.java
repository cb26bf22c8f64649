package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.protocol.SocketResponse;

/**
 * Receive-only: the server's "36,x" reply to a group chat request, with the ack body of SocketResponse.
 */
public class NotifyMessage extends SocketResponse {
}
