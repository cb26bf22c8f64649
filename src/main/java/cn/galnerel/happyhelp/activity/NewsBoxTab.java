package cn.galnerel.happyhelp.activity;

/**
 * 切换按钮
 */
public enum NewsBoxTab {
    /**
     * 消息盒子
     */
    NEWS_BOX,

    /**
     * 意见建议
     */
    SUGGUST
}
