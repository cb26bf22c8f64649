package cn.galnerel.happyhelp.protocol;

import cn.galnerel.happyhelp.chat.protocol.ChatResponse;

/**
 * Receive-only: the server's "16,x" reply to a room chat request, with the ack body of ChatResponse.
 */
public class UserListMessage extends ChatResponse {
}
