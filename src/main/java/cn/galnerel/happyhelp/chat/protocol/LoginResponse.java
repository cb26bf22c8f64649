package cn.galnerel.happyhelp.chat.protocol;

import cn.galnerel.happyhelp.protocol.HandshakeMessage;

/**
 * The server's reply to the "11,11" login: a HandshakeMessage (result code, user index, bind
 * flag, token).
 */
public class LoginResponse extends HandshakeMessage {
}
