package cn.galnerel.happyhelp.chat.protocol;

/**
 * The server's reply to a private chat packet ("26,x", decoded as protocol.ChatMessage).
 */
public abstract class PacketResponse extends ChatResponse {
}
