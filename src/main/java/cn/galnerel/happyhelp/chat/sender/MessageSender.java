/*
 * Process-wide singleton that forwards chat requests, acks and queries over one ChatConnection
 * supplied through setConnection. Nothing can be sent before that call. Every entry point first
 * checks the connection. sendRequest reconnects and then sends within the same call. The other
 * three send methods only attempt a reconnect when disconnected and return null without sending,
 * so the caller must resend. Acks are dropped and queries return 0 while disconnected.
 */
package cn.galnerel.happyhelp.chat.sender;

import cn.galnerel.happyhelp.net.ChatConnection;
import cn.galnerel.happyhelp.net.ChatException;
import cn.galnerel.happyhelp.protocol.BaseMessage;
import cn.galnerel.happyhelp.protocol.ChatPacket;
import cn.galnerel.happyhelp.protocol.ChatRequest;
import cn.galnerel.happyhelp.protocol.CountQuery;
import cn.galnerel.happyhelp.protocol.HistoryQuery;
import cn.galnerel.happyhelp.protocol.SimpleRequestMessage;
import cn.galnerel.happyhelp.protocol.SocketRequest;
import cn.galnerel.happyhelp.protocol.StatusQuery;
import cn.galnerel.happyhelp.protocol.TextRequestMessage;
import com.fct.android.util.Logger;

/**
 * @Description 封装发送消息的帮助类<br>
 */
public class MessageSender {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static MessageSender mInstance;
    /**
     * Shared by every method. While it is null, sends return null, acks are dropped and queries
     * return 0.
     */
    private ChatConnection mConnection;

    public static MessageSender getInstance() {
        if (mInstance == null)
            mInstance = new MessageSender();
        return mInstance;
    }

    public void setConnection(ChatConnection connection) {
        mConnection = connection;
    }

    private boolean isConnected() {
        // The null check comes first, so a connection that was never set counts as disconnected
        // instead of throwing.
        return mConnection != null && mConnection.isConnected();
    }

    /**
     * @Description: 发送一条消息；未连接时先重连，重连失败时返回null
     */
    public BaseMessage sendRequest(TextRequestMessage chatMessage) throws ChatException {
        BaseMessage message = null;
        // Nothing is queued here. If disconnected, this reconnects first (a first login comes
        // before any connection); a null result means the message was not sent.
        if (!isConnected()) {
            // Reconnect failures are printed and swallowed, so the method goes on and returns null
            // rather than throwing. A ChatException from the send itself still propagates.
            try {
                if (mConnection != null) {
                    mConnection.reconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The second check means a successful reconnect lets this same call send the message.
        if (isConnected()) {
            message = mConnection.sendRequest(chatMessage);
        }
        return message;
    }

    
    public BaseMessage sendMessage2(ChatRequest chatMessage) throws ChatException {
        BaseMessage message = null;
        // Here it is either reconnect or send: even a successful reconnect sends nothing and
        // returns null.
        if (!isConnected()) {
            try {
                if (mConnection != null) {
                    mConnection.reconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("SendMsgHelper", "sendMessage()重连出错");
            }
        } else {
            message = mConnection.sendMessage(chatMessage);
        }
        return message;
    }

    /**
     * 发送私聊信息
     * 
     * @param chatMessage
     * @return
     */
    public BaseMessage sendPrivateMessage(ChatPacket chatMessage) throws ChatException {
        BaseMessage message = null;
        // Same reconnect-or-send branch as sendMessage2; a null result means the packet was not
        // sent.
        if (!isConnected()) {
            try {
                if (mConnection != null) {
                    mConnection.reconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("SendMsgHelper", "sendMessage()重连出错");
            }
        } else {
            message = mConnection.sendMessage(chatMessage);
        }
        return message;
    }

    /**
     * @Description: 发送群消息
     */
    public BaseMessage sendGroupMessage2(SocketRequest cm) throws ChatException {
        // Same reconnect-or-send branch; only a call made while already connected reaches
        // sendMessage.
        BaseMessage message = null;
        if (!isConnected()) {
            try {
                if (mConnection != null) {
                    mConnection.reconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.d("SendMsgHelper", "sendGroupMessage()重连出错");
            }
        } else {
            message = mConnection.sendMessage(cm);
        }
        return message;
    }

    /**
     * 
     * @Description 消息确认回执
     * @param ack
     * @throws ChatException
     */
    public void sendAck(final SimpleRequestMessage ack) throws ChatException {
        // With no connection the ack is silently skipped and no reconnect is attempted.
        if (isConnected())
            mConnection.sendAck(ack);
    }

    /**
     * 
     * @Description 请求群历史消息
     * @param history
     * @return int
     * @throws ChatException
     */
    public int queryHistory(HistoryQuery history) throws ChatException {
        // A result of 0 can mean either no connection or a query that returned 0.
        if (!isConnected()) {
            return 0;
        }
        return mConnection.query(history);
    }

    /**
     * 
     * @Description 请求单人未读数(相对于客户端)
     * @param countQuery
     * @return int
     * @throws ChatException
     */
    public int queryCount(CountQuery countQuery) throws ChatException {
        if (!isConnected()) {
            return 0;
        }
        return mConnection.query(countQuery);
    }

    /**
     * Follows the same rule as the other queries: it returns 0 while disconnected and does not try
     * to reconnect.
     */
    public int queryStatus(StatusQuery statusQuery) throws ChatException {
        if (!isConnected()) {
            return 0;
        }
        return mConnection.query(statusQuery);
    }
    
}
