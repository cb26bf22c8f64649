/*
 * Holds one past chat message (历史记录): sender, text, an extended payload, message id, coordinates,
 * type and time. It is a serializable holder with getters and setters and no logic. CommonRoomBean
 * keeps a list of these, so they are serialized with a room.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 * 历史记录bean
 */
public class HistoryMsgBean implements Serializable {


    /**
     * Stream version stamp. Changing it makes earlier serialized history unreadable.
     */
    private static final long serialVersionUID = -8341701682539844866L;
    private String message_send;
    private String message;
    /**
     * The nested ChatStrToJsonBean is serialized with the message, so a non-null one must be
     * serializable.
     */
    private ChatStrToJsonBean message_extend;
    /*
     * 消息ID
     */
    private String message_id;
    // 经纬度
    private String message_lon;
    /**
     * Latitude is a string like message_lon. Nothing here parses the pair or checks that both are
     * present.
     */
    private String message_lat;
    /*
     * 消息类型
     */
    private int message_type;
    /**
     * message_time is a long and message_type is an int, so both read as 0 when never set, and no
     * time unit is fixed by this class.
     */
    private long message_time;

    public String getMessage_send() {
        return message_send;
    }

    public void setMessage_send(String message_send) {
        this.message_send = message_send;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored payload object itself, or null when the message has none.
     */
    public ChatStrToJsonBean getMessage_extend() {
        return message_extend;
    }

    public void setMessage_extend(ChatStrToJsonBean message_extend) {
        this.message_extend = message_extend;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_lon() {
        return message_lon;
    }

    public void setMessage_lon(String message_lon) {
        this.message_lon = message_lon;
    }

    public String getMessage_lat() {
        return message_lat;
    }

    public void setMessage_lat(String message_lat) {
        this.message_lat = message_lat;
    }

    public int getMessage_type() {
        return message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public long getMessage_time() {
        return message_time;
    }

    public void setMessage_time(long message_time) {
        this.message_time = message_time;
    }
}
