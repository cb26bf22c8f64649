/*
 * Holds the data for one share: a message text for each channel, an image address and a link, an
 * item id, a token and display flags. It is a Serializable value holder whose setters store values
 * as given and whose getters return them unchanged. toString lists every field.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;

/**
 *分享内容
 */
public class ShareContentBean implements Serializable{

    /**
     * Fixes the serialization identity; changing it makes existing serialized ShareContentBean
     * data fail to deserialize.
     */
    private static final long serialVersionUID = -972769638399389433L;
    private String contentMsg;//分享信息
    private String contentQq;//QQ信息
    private String contentSina;//微博分享信息
    private String contentWeixin;//微信信息
    private String imgUrl;//分享图片地址
    private String url;//分享链接
    private String dynamicID;//动态id
    private String hhToken;//hhptoken
    /**
     * isSelf is an int, so an instance that was never given a value reads 0, not 1.
     */
    private int isSelf;//1：自己
    /**
     * Because the getter is isShowCollect() and the setter is setShowCollect, JavaBeans
     * introspection names this property showCollect, not isShowCollect. It defaults to false.
     */
    private boolean isShowCollect;//是否显示收藏
    private String titleName;//分享栏目名称
    /**
     * isBgMore is a String despite its flag-like name, so it is null until set and must be
     * compared with equals.
     */
    private String isBgMore;//是否有多个底部tab,dreamURl使用
    
    /**
     * Public no-argument constructor; every field starts at its default (null, 0 or false) until
     * the setters run.
     */
    public ShareContentBean() {
        super();
    }
    public String getContentMsg() {
        return contentMsg;
    }
    public void setContentMsg(String contentMsg) {
        this.contentMsg = contentMsg;
    }
    public String getContentQq() {
        return contentQq;
    }
    public void setContentQq(String contentQq) {
        this.contentQq = contentQq;
    }
    public String getContentSina() {
        return contentSina;
    }
    public void setContentSina(String contentSina) {
        this.contentSina = contentSina;
    }
    public String getContentWeixin() {
        return contentWeixin;
    }
    public void setContentWeixin(String contentWeixin) {
        this.contentWeixin = contentWeixin;
    }
    public String getImgUrl() {
        return imgUrl;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getDynamicID() {
        return dynamicID;
    }
    public void setDynamicID(String dynamicID) {
        this.dynamicID = dynamicID;
    }
    public String getHhToken() {
        return hhToken;
    }
    public void setHhToken(String hhToken) {
        this.hhToken = hhToken;
    }
    public int getIsSelf() {
        return isSelf;
    }
    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }
    public boolean isShowCollect() {
        return isShowCollect;
    }
    public void setShowCollect(boolean isShowCollect) {
        this.isShowCollect = isShowCollect;
    }
    public String getTitleName() {
        return titleName;
    }
    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
    public String getIsBgMore() {
        return isBgMore;
    }
    public void setIsBgMore(String isBgMore) {
        this.isBgMore = isBgMore;
    }
    
    @Override
    public String toString() {
        return "ShareContentBean [contentMsg=" + contentMsg + ", contentQq="
                + contentQq + ", contentSina=" + contentSina
                + ", contentWeixin=" + contentWeixin + ", imgUrl=" + imgUrl
                + ", url=" + url + ", dynamicID=" + dynamicID + ", hhToken="
                + hhToken + ", isSelf=" + isSelf + ", isShowCollect="
                + isShowCollect + ", titleName=" + titleName + ", isBgMore="
                + isBgMore + "]";
    }
}
