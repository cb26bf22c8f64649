package cn.galnerel.happyhelp.view;

/**
 * Toast with a success or failure icon; the work is ToastUtil's (show, showToast, showColoredToast).
 */
public class MessageToast extends ToastUtil {
}
