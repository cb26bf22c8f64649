/*
 * Carries one user's profile and account data as a Serializable value object. It covers identity
 * and contact details, display images, level and experience figures, social account names, group
 * membership, and lists of MajorBean and FaceBean entries. Every field is private and reached only
 * through an unchecked getter and setter pair, so the bean shares no state and needs no call
 * order. Fields are declared in two blocks, before and after the first accessors, which has no
 * effect on behavior. toString prints every field, in an order that does not follow declaration.
 */
package cn.galnerel.happyhelp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfoBean implements Serializable {

    /**
     * Fixes the serialization identity. Adding fields stays compatible, with fields missing from
     * old data left at their defaults, but changing this number or a field's type makes stored
     * instances fail to load.
     */
    private static final long serialVersionUID = -2473250649747983386L;

    private String hhpid;// user id

    /**
     * phonenum and countrynum are separate Strings; nothing here joins or validates them, so
     * callers that build a full number must combine them themselves.
     */
    private String phonenum;

    private String countrynum;

    private String name;// 妮称

    private String headimg;// 头像

    /**
     * hhpb is a String, so any arithmetic on it needs parsing, and Integer.parseInt on null or
     * non-numeric text throws NumberFormatException.
     */
    private String hhpb;
    private String notebox;
    private String true_name;// 真实名称

    private String sex;// 性别

    private String birthday;// 生日

    private String site;
    private String email;
    private String readme;
    private String dreamUrl;
    private String duration;
    private String dreamId;
    private String backimg;
    private String feats;
    /**
     * level and slevel are ints that read 0 when never set, the same as a real level 0. experience
     * and next_experience are Strings, so a progress ratio must be parsed first: "30" of "100"
     * gives 0.3.
     */
    private int level;
    private int slevel;
    private String experience;
    private String next_experience;
    /**
     * isFoucs is a String, so put the constant on the left of equals to stay null-safe for an
     * unset bean.
     */
    private String isFoucs;

    /**
     * getProfe returns this same ArrayList, so a caller's add or remove changes the bean.
     * Serialization succeeds only if MajorBean is Serializable whenever the list is non-empty.
     */
    private ArrayList<MajorBean> profe;
    /**
     * add_feats is an int that defaults to 0, while feats is a String, so combining the two needs
     * feats parsed first.
     */
    private int add_feats;
    private String is_complete;

    public String getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(String is_complete) {
        this.is_complete = is_complete;
    }

    public int getAdd_feats() {
        return add_feats;
    }

    public void setAdd_feats(int add_feats) {
        this.add_feats = add_feats;
    }

    public String getDreamId() {
        return dreamId;
    }

    public void setDreamId(String dreamId) {
        this.dreamId = dreamId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
    
    public ArrayList<MajorBean> getProfe() {
        return profe;
    }

    public void setProfe(ArrayList<MajorBean> profe) {
        this.profe = profe;
    }

    public String getHhpid() {
        return hhpid;
    }

    public void setHhpid(String hhpid) {
        this.hhpid = hhpid;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public String getCountrynum() {
        return countrynum;
    }

    public void setCountrynum(String countrynum) {
        this.countrynum = countrynum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHhpb() {
        return hhpb;
    }

    public void setHhpb(String hhpb) {
        this.hhpb = hhpb;
    }

    public String getNotebox() {
        return notebox;
    }

    public void setNotebox(String notebox) {
        this.notebox = notebox;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getReadme() {
        return readme;
    }

    public void setReadme(String readme) {
        this.readme = readme;
    }

    public String getDreamUrl() {
        return dreamUrl;
    }

    public void setDreamUrl(String dreamUrl) {
        this.dreamUrl = dreamUrl;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getNext_experience() {
        return next_experience;
    }

    public void setNext_experience(String next_experience) {
        this.next_experience = next_experience;
    }

    public String getFeats() {
        return feats;
    }

    public void setFeats(String feats) {
        this.feats = feats;
    }

    public String getBackimg() {
        return backimg;
    }

    public void setBackimg(String backimg) {
        this.backimg = backimg;
    }

    public String getIsFoucs() {
        return isFoucs;
    }

    public void setIsFoucs(String isFoucs) {
        this.isFoucs = isFoucs;
    }
    /**
     * Second block of fields; hhptoken and lettercode are kept exactly as given and are included
     * in toString output.
     */
    private String hhptoken;
    private String  lettercode;
    private String qqName;
    private String sinaName;
    private String inGroup;//0为未知，1在群里，2不在群里
    private String avatar_circle;
    private String avatar_light;
    /**
     * is_reject and reject are separate Strings with their own accessors, and nothing here keeps
     * them consistent with each other.
     */
    private String is_reject;
    private String off_message;
    /**
     * groupids is a single String, so the caller must split any list of ids it holds; inGroup is
     * set on its own and is not derived from it.
     */
    private String groupids;
    
    /**
     * face is typed as List, so setFace accepts any implementation. For serialization, both that
     * list class and FaceBean must be Serializable.
     */
    private List<FaceBean> face;
    
    /**
     * frinds and reject are returned exactly as stored and stay null until their setters run.
     */
    private String frinds;
    private String reject;
    /**
     * suggest_hhpb is a String like hhpb and is not computed from any other field.
     */
    private String suggest_hhpb;
    
    public String getHhptoken() {
        return hhptoken;
    }

    public void setHhptoken(String hhptoken) {
        this.hhptoken = hhptoken;
    }

    public String getLettercode() {
        return lettercode;
    }

    public void setLettercode(String lettercode) {
        this.lettercode = lettercode;
    }

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    public String getSinaName() {
        return sinaName;
    }

    public void setSinaName(String sinaName) {
        this.sinaName = sinaName;
    }

    public String getInGroup() {
        return inGroup;
    }

    public void setInGroup(String inGroup) {
        this.inGroup = inGroup;
    }

    public int getSlevel() {
        return slevel;
    }

    public void setSlevel(int slevel) {
        this.slevel = slevel;
    }

    public String getAvatar_circle() {
        return avatar_circle;
    }

    public void setAvatar_circle(String avatar_circle) {
        this.avatar_circle = avatar_circle;
    }

    public String getAvatar_light() {
        return avatar_light;
    }

    public void setAvatar_light(String avatar_light) {
        this.avatar_light = avatar_light;
    }

    public String getIs_reject() {
        return is_reject;
    }

    public void setIs_reject(String is_reject) {
        this.is_reject = is_reject;
    }

    public String getOff_message() {
        return off_message;
    }

    public void setOff_message(String off_message) {
        this.off_message = off_message;
    }

    public String getGroupids() {
        return groupids;
    }

    public void setGroupids(String groupids) {
        this.groupids = groupids;
    }

    public List<FaceBean> getFace() {
        return face;
    }

    public void setFace(List<FaceBean> face) {
        this.face = face;
    }

    public String getFrinds() {
        return frinds;
    }

    public void setFrinds(String frinds) {
        this.frinds = frinds;
    }

    public String getReject() {
        return reject;
    }

    public void setReject(String reject) {
        this.reject = reject;
    }

    public String getSuggest_hhpb() {
        return suggest_hhpb;
    }

    public void setSuggest_hhpb(String suggest_hhpb) {
        this.suggest_hhpb = suggest_hhpb;
    }

    @Override
    public String toString() {
        return "UserInfoBean [hhpid=" + hhpid + ", phonenum=" + phonenum
                + ", countrynum=" + countrynum + ", name=" + name
                + ", headimg=" + headimg + ", hhpb=" + hhpb + ", notebox="
                + notebox + ", true_name=" + true_name + ", sex=" + sex
                + ", birthday=" + birthday + ", site=" + site + ", email="
                + email + ", readme=" + readme + ", dreamUrl=" + dreamUrl
                + ", duration=" + duration + ", dreamId=" + dreamId
                + ", backimg=" + backimg + ", feats=" + feats + ", level="
                + level + ", slevel=" + slevel + ", experience=" + experience
                + ", next_experience=" + next_experience + ", isFoucs="
                + isFoucs + ", profe=" + profe + ", add_feats=" + add_feats
                + ", is_complete=" + is_complete + ", is_reject=" + is_reject
                + ", suggest_hhpb=" + suggest_hhpb + ", hhptoken=" + hhptoken
                + ", lettercode=" + lettercode + ", qqName=" + qqName
                + ", sinaName=" + sinaName + ", inGroup=" + inGroup
                + ", avatar_circle=" + avatar_circle + ", avatar_light="
                + avatar_light + ", off_message=" + off_message + ", groupids="
                + groupids + ", face=" + face + ", frinds=" + frinds
                + ", reject=" + reject + "]";
    }

    
}
