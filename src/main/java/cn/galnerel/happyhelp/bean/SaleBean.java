/*
 * Holds one sale listing as a Serializable value object: a title and content, an image list,
 * prices, several time values and status flags. Every scalar field is kept as a String and passed
 * through plain getters and setters with no parsing or validation. Any numeric or time arithmetic
 * happens in callers, which must parse the values first. toString prints every field, and prints
 * the image list through the list's own toString.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SaleBean implements Serializable {

    /**
     * Keeps the serialized form stable across recompiles; changing this number makes previously
     * stored instances unreadable.
     */
    private static final long serialVersionUID = 8724962412712496209L;
    /**
     * The field Id and setId's parameter id differ only in case, so the assignment in the setter
     * needs no this.
     */
    private String Id;
    private String type;
    private String title;
    /**
     * getImg returns this same list object, so changes a caller makes to it show up in the bean.
     * Serializing a bean with a non-empty list works only if ImageInfoBean is Serializable.
     */
    private ArrayList<ImageInfoBean> img;
    /**
     * price and hhpb are Strings, so callers comparing or adding amounts must parse them, and
     * parsing null or non-numeric text throws NumberFormatException.
     */
    private String price;
    private String hhpb;
    private String content;
    /**
     * currenttime, begintime, endtime and auctiontime are raw Strings with no format enforced
     * here, so ordering them needs parsing in callers.
     */
    private String currenttime;
    private String begintime;
    private String endtime;
    private String auctiontime;
    private String iscast;  // 0未拍卖，1拍卖
    private String times;
    /**
     * iscast, isbegin and isself are Strings, so a check such as "1".equals(iscast) is null-safe,
     * whereas iscast.equals("1") throws on an unset bean.
     */
    private String isbegin;
    private String hhpid;
    private String isself;
    private String betcount;
    private String bet_mantissa;
    private String auction_message;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<ImageInfoBean> getImg() {
        return img;
    }

    public void setImg(ArrayList<ImageInfoBean> img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHhpb() {
        return hhpb;
    }

    public void setHhpb(String hhpb) {
        this.hhpb = hhpb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getAuctiontime() {
        return auctiontime;
    }

    public void setAuctiontime(String auctiontime) {
        this.auctiontime = auctiontime;
    }

    public String getIscast() {
        return iscast;
    }

    public void setIscast(String iscast) {
        this.iscast = iscast;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getIsbegin() {
        return isbegin;
    }

    public void setIsbegin(String isbegin) {
        this.isbegin = isbegin;
    }

    public String getHhpid() {
        return hhpid;
    }

    public void setHhpid(String hhpid) {
        this.hhpid = hhpid;
    }

    public String getIsself() {
        return isself;
    }

    public void setIsself(String isself) {
        this.isself = isself;
    }

    public String getBetcount() {
        return betcount;
    }

    public void setBetcount(String betcount) {
        this.betcount = betcount;
    }

    public String getBet_mantissa() {
        return bet_mantissa;
    }

    public void setBet_mantissa(String bet_mantissa) {
        this.bet_mantissa = bet_mantissa;
    }

    public String getAuction_message() {
        return auction_message;
    }

    public void setAuction_message(String auction_message) {
        this.auction_message = auction_message;
    }

    @Override
    public String toString() {
        return "SaleBean [Id=" + Id + ", type=" + type + ", title=" + title + ", img=" + img + ", price="
                + price + ", hhpb=" + hhpb + ", content=" + content + ", currenttime=" + currenttime
                + ", begintime=" + begintime + ", endtime=" + endtime + ", auctiontime=" + auctiontime
                + ", iscast=" + iscast + ", times=" + times + ", isbegin=" + isbegin + ", hhpid=" + hhpid
                + ", isself=" + isself + ", betcount=" + betcount + ", bet_mantissa=" + bet_mantissa
                + ", auction_message=" + auction_message + "]";
    }
}
