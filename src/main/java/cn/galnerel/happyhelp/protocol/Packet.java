package cn.galnerel.happyhelp.protocol;

import java.io.Serializable;

/**
 * 数据包（接口）
 * 
 */
public interface Packet extends Serializable {
}
