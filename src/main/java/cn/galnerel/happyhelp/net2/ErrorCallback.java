/*
 * Receives a client-side error as an integer error code.
 */
package cn.galnerel.happyhelp.net2;

/**
 * 负责客户端错误（错误码）
 */
public interface ErrorCallback {

    void onError(int errorCode);

}
