/*
 * Wraps one Android SharedPreferences file as a process-wide singleton that holds the app's
 * profile fields, login state, guide and notification flags, and several semicolon-separated ID
 * lists. init must run first, storing a Context and file name in static fields; the private
 * constructor reads them, opens the file and caches one shared Editor. Every setter stages its key
 * on that Editor and calls apply(), while getters read the cached SharedPreferences with a per-key
 * default. When one of three of the ID lists is emptied while HelperService is running, its
 * new-message flag is cleared and a local helperDelNewMsg broadcast is sent. Most public methods
 * in the second half are one-line aliases that reach the same keys through another accessor.
 */
package cn.galnerel.happyhelp.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.galnerel.happyhelp.bean.MajorBean;

import com.fct.android.util.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.util.ArrayList;

/**
 * All state lives in static fields, so the single instance serves only as the access point to the
 * shared prefs and editor.
 */
public class SpUtil {
	/**
	 * File name given to init; the constructor replaces a null or empty value with fct_sp.
	 */
	private static String prefsName;
	/**
	 * Context stored by init; the remove*Id methods also use it for the service check and the
	 * local broadcast.
	 */
	private static Context context;
	/**
	 * Opened by the constructor and read directly by every getter.
	 */
	private static SharedPreferences prefs;
	/**
	 * One Editor shared by every setter: each stages its keys here and calls apply(), so writes
	 * from all methods pass through this single object.
	 */
	private static SharedPreferences.Editor editor;

	/**
	 * Created lazily by the first getInstance call that gets past the constructor's check.
	 */
	private static SpUtil instance;

	/**
	 * Double-checked creation under the class lock. The context argument is not read; the
	 * constructor uses the Context stored by init, so calling getInstance before init throws from
	 * the constructor and leaves instance null, and a later call retries.
	 */
	public static SpUtil getInstance(Context context) {
		if (instance == null) {
			synchronized (SpUtil.class) {
				if (instance == null) {
					instance = new SpUtil();
				}
			}
		}
		return instance;
	}

	/**
	 * Precondition: init has stored a non-null Context. Otherwise the NullPointerException below
	 * is thrown before any field is touched.
	 */
	private SpUtil() {
		if (context == null) {
			throw new NullPointerException("此类没有进行初始化");
		}
		if (TextUtils.isEmpty(prefsName)) {// 未指定时使用默认文件名
			prefsName = "fct_sp";
		}
		// Opens the file only while no prefs are cached, and takes its Editor in the same step, so
		// prefs and editor are set together.
		if (prefs == null && context != null) {
			prefs = context.getSharedPreferences(prefsName,
					Context.MODE_APPEND);// 得到存储的首选项文件
			editor = prefs.edit();
		}
	}

	// 全局保存一次
	public static void init(Context context, String prefsName) {
		// Only stores the values; nothing is opened here. The file is opened by the constructor,
		// so an init call made after the singleton exists does not change prefs or editor.
		SpUtil.context = context;
		SpUtil.prefsName = prefsName;
	}

	/**
	 * A null token writes nothing. Otherwise uid, access_token and expires_in are staged together
	 * and written by one apply(); expires_in holds the long from getExpiresTime. saveAccessToken
	 * and saveSinaToken forward here and keep the null rule.
	 */
	public void saveToken(Oauth2AccessToken accessToken) {
		if (accessToken != null) {
			editor.putString("uid", accessToken.getUid());
			Logger.d("SpUtil", accessToken.getUid());
			editor.putString("access_token", accessToken.getToken());
			editor.putLong("expires_in", accessToken.getExpiresTime());
			Logger.d("SpUtil", accessToken.getExpiresTime() + "");
			editor.apply();
		}
	}

	/**
	 * 是否重置146升级数据
	 **/
	public void setResetData146(boolean resetData146) {
		// Removing and then putting the same key in one edit leaves the new value stored; most
		// setters below use this remove-then-put pattern.
		editor.remove("resetData146");
		editor.putBoolean("resetData146", resetData146);
		editor.apply();
	}

	/**
	 * description:是否是第一次146启动
	 * 
	 * **/
	public boolean isResetData146() {
		// Defaults to true, so the key reads as true until setResetData146(false) has been
		// applied.
		return prefs.getBoolean("resetData146", true);
	}

	/**
	 * 记录广告对应的ID值
	 **/
	public void setAdId(String adId) {
		editor.remove("adID");
		editor.putString("adID", adId);
		editor.apply();
	}

	/**
	 * 记录广告对应的ID值
	 **/
	public String getAdId() {
		// Returns "" when no ad ID has been saved.
		return prefs.getString("adID", "");
	}

	/**
	 * description:是否显示过新手指引页
	 * 
	 * **/
	public void setHelp(boolean help) {
		// The help flag defaults to false on read, unlike the guide flags further down.
		editor.remove("help");
		editor.putBoolean("help", help);
		editor.apply();
	}

	/**
	 * description:是否显示过新手指引页
	 * 
	 * **/
	public boolean isHelp() {
		return prefs.getBoolean("help", false);
	}

	/**
	 * description:首页显示小红点
	 * 
	 * **/
	public void setHomeRedDot(boolean value) {
		// setAuctionFlag and setAuctionRead write this key negated.
		editor.remove("homeRedDot");
		editor.putBoolean("homeRedDot", value);
		editor.apply();
	}

	/**
	 * description:首页显示小红点
	 * 
	 * **/
	public boolean isHomeRedDot() {
		return prefs.getBoolean("homeRedDot", false);
	}

	/**
	 * description:无忧求助指引
	 * 
	 * **/
	public void setAskFreeGuide(boolean askFree) {
		// Guide flags from askFreeGuide through pandectGuide all read true until their setter
		// stores false. isAskFreeGuideEnabled and setAskFreeGuideEnabled reach this key.
		editor.remove("askFreeGuide");
		editor.putBoolean("askFreeGuide", askFree);
		editor.apply();
	}

	/**
	 * description:无忧求助指引
	 * 
	 * **/
	public boolean isAskFreeGuide() {
		return prefs.getBoolean("askFreeGuide", true);
	}

	/**
	 * description:有问就问指引
	 * 
	 * **/
	public void setQueAskGuide(boolean queAsk) {
		// isGuideEnabled, isQuizGuideEnabled and setQuizGuideEnabled reach queAskGuide too.
		editor.remove("queAskGuide");
		editor.putBoolean("queAskGuide", queAsk);
		editor.apply();
	}

	/**
	 * description:有问就问指引
	 * 
	 * **/
	public boolean isQueAskGuide() {
		return prefs.getBoolean("queAskGuide", true);
	}

	/**
	 * description: 广场页 是否第一次进入 是否展示指引页
	 * 
	 * **/
	public void setInRoomGuide(boolean flag) {
		// setFirstImageVisible and shouldShowRoomGuide also reach inRoomGuide.
		editor.remove("inRoomGuide");
		editor.putBoolean("inRoomGuide", flag);
		editor.apply();
	}

	/**
	 * description:广场页 是否第一次进入 是否展示指引页
	 * 
	 * **/
	public boolean isInRoomGuide() {
		return prefs.getBoolean("inRoomGuide", true);
	}

	/**
	 * description:其他页 是否第一次进入 是否展示指引页
	 * 
	 * **/
	public void setInOtherRoomGuide(boolean flag) {
		// setSecondImageVisible writes and shouldShowEarGuide reads inOtherRoomGuide.
		editor.remove("inOtherRoomGuide");
		editor.putBoolean("inOtherRoomGuide", flag);
		editor.apply();
	}

	/**
	 * description:其他页 是否第一次进入 是否展示指引页
	 * 
	 * **/
	public boolean isInOtherRoomGuide() {
		return prefs.getBoolean("inOtherRoomGuide", true);
	}

	/**
	 * description:专家页 是否第一次进入 是否展示指引页
	 * 
	 * **/
	public void setInMajorRoomGuide(boolean flag) {
		// setGuideVisible writes this key as well.
		editor.remove("inMajorRoomGuide");
		editor.putBoolean("inMajorRoomGuide", flag);
		editor.apply();
	}

	/**
	 * description:专家页 是否第一次进入 是否展示指引页
	 * 
	 * **/
	public boolean isInMajorRoomGuide() {
		return prefs.getBoolean("inMajorRoomGuide", true);
	}

	/**
	 * description:专家页 是否第一次进入的进入竞拍问答按钮 是否展示指引页
	 * 
	 * **/
	public void setMajorRoomGuide(boolean flag) {
		// isShowMajorGuide reads this key.
		editor.remove("majorRoomGuide");
		editor.putBoolean("majorRoomGuide", flag);
		editor.apply();
	}

	/**
	 * description:专家页 是否第一次进入的进入竞拍问答按钮 是否展示指引页
	 * 
	 * **/
	public boolean isMajorRoomGuide() {
		return prefs.getBoolean("majorRoomGuide", true);
	}

	/**
	 * description:专家页 是否第一次进入的点击竞拍问答按钮 是否展示指引页
	 * 
	 * **/
	public void setMajorAskGuide(boolean flag) {
		editor.remove("majorAskGuide");
		editor.putBoolean("majorAskGuide", flag);
		editor.apply();
	}

	/**
	 * description:专家页 是否第一次进入的点击竞拍问答按钮 是否展示指引页
	 * 
	 * **/
	public boolean isMajorAskGuide() {
		return prefs.getBoolean("majorAskGuide", true);
	}

	/**
	 * 喜马拉雅设置指引
	 * 
	 * @param flag
	 */
	public void setXmSetGuide(boolean flag) {
		// setShowLoginGuide writes xmSetGuide.
		editor.remove("xmSetGuide");
		editor.putBoolean("xmSetGuide", flag);
		editor.apply();
	}

	/**
	 * 喜马拉雅设置指引
	 */
	public boolean isXmSetGuide() {
		return prefs.getBoolean("xmSetGuide", true);
	}

	/**
	 * 首页全景图指引
	 * 
	 * @param flag
	 */
	public void setPandectGuide(boolean flag) {
		// setShowGuide, setHasPicture and setShowLostAskGuide all write pandectGuide, so a call to
		// any one of them changes what isShowGuide and isPandectGuide return.
		editor.remove("pandectGuide");
		editor.putBoolean("pandectGuide", flag);
		editor.apply();
	}

	/**
	 * 首页全景图指引
	 */
	public boolean isPandectGuide() {
		return prefs.getBoolean("pandectGuide", true);
	}

	/**
	 * chatWarn defaults to true on read; setChatGuideShown writes it.
	 */
	public void setChatWarn(boolean flag) {
		editor.remove("chatWarn");
		editor.putBoolean("chatWarn", flag);
		editor.apply();
	}

	public boolean isChatWarn() {
		return prefs.getBoolean("chatWarn", true);
	}

	/**
	 * description:保存最后删除聊天记录的时间
	 * 
	 * **/
	public void setClearSqlDate(long date) {
		editor.remove("clearsqldate");
		editor.putLong("clearsqldate", date);
		editor.apply();
	}

	/**
	 * description:是否登录成功
	 * 
	 * **/
	public void setLogin(boolean login) {
		// Written without a prior remove, which stores the same result. setLoggedIn, setOnline,
		// setAutoLogin and setServiceStarted pass the value through, while setLoggedOut, setGuest
		// and setVisitor pass it negated.
		editor.putBoolean("login", login);
		editor.apply();
	}

	/**
	 * description:是否登录成功
	 * 
	 * **/
	public boolean isLogin() {
		return prefs.getBoolean("login", false);
	}

	/**
	 * description:是否验证联系方式
	 * 
	 * **/
	public void setContactInfo(boolean contact) {
		// isContactsUploaded reads contactInfo, default false.
		editor.remove("contactInfo");
		editor.putBoolean("contactInfo", contact);
		editor.apply();
	}

	/**
	 * description:是否验证联系方式
	 * 
	 * **/
	public boolean isContactInfo() {
		return prefs.getBoolean("contactInfo", false);
	}

	/**
	 * description:软件是否上传位置命名
	 * 
	 * **/
	public void setDeviceInfo(boolean contact) {
		// setDeviceUploaded writes deviceInfo.
		editor.remove("deviceInfo");
		editor.putBoolean("deviceInfo", contact);
		editor.apply();
	}

	/**
	 * description:软件是否上传位置命名
	 * 
	 * **/
	public Boolean isDeviceInfo() {
		// The Boolean is boxed from getBoolean's primitive result, so it is never null.
		return prefs.getBoolean("deviceInfo", false);
	}

	/**
	 * The argument is unboxed by Double.toString, so it must be non-null; the value is stored as
	 * text, e.g. 31.25 becomes "31.25", and readers get the string back and must parse it.
	 */
	public void setLocLatitude(Double latitude) {
		editor.remove("locLatitude");
		editor.putString("locLatitude", Double.toString(latitude));
		editor.apply();
	}

	public String getLocLatitude() {
		return prefs.getString("locLatitude", "");
	}

	public void setLocLongitude(Double longitude) {
		editor.remove("locLongitude");
		editor.putString("locLongitude", Double.toString(longitude));
		editor.apply();
	}

	public String getLocLongitude() {
		return prefs.getString("locLongitude", "");
	}

	public void setLocAddress(String address) {
		editor.remove("locAddress");
		editor.putString("locAddress", address);
		editor.apply();
	}

	public String getLocAddress() {
		return prefs.getString("locAddress", "");
	}

	// 最后聊天的时间(聊天记录时间)
	public long getLastChatTime() {
		// Returns 0 until setLastChatTime runs; getLastMsgTime, getLastMessageTime and
		// getLastSendTime read this same key, and their setters write it.
		return prefs.getLong("last_chattime", 0);
	}

	// 最后聊天的时间
	public void setLastChatTime(long l) {
		editor.remove("last_chattime");
		editor.putLong("last_chattime", l);
		editor.apply();
	}

	/**
	 * description:建站编号
	 * 
	 * area用于记录用户的区域信息，street用于记录用户的街道信息，community用于记录用
	 * 户的小区信息
	 * **/
	public int getArea() {
		// Each of these three ints returns 0 when its key is unset; getProvinceIndex, getCityIndex
		// and getDistrictIndex forward to them in order.
		return prefs.getInt("area", 0);
	}

	public int getStreet() {
		return prefs.getInt("street", 0);
	}

	public int getCommunity() {
		return prefs.getInt("community", 0);
	}

	/**
	 * description:范围类型
	 * 
	 * **/
	public void setScopeType(int scopeType) {
		// setPublishScope and setPublishState also write scope_type; getScopeLevel reads it with
		// default 0.
		editor.remove("scope_type");
		editor.putInt("scope_type", scopeType);
		editor.apply();
	}

	public int getScopeType() {
		return prefs.getInt("scope_type", 0);
	}

	/**
	 * 用户ID
	 * 
	 * @param userId
	 */
	public void setUserId(String userId) {
		editor.remove("userID");
		editor.putString("userID", userId);
		editor.apply();
	}

	public String getUserId() {
		// getHhpid, getHhpId, getUserHhpid and getLoginAccount also read userID.
		return prefs.getString("userID", "");
	}

	/**
	 * userToken backs all token aliases below, including getToken, getHhpToken, getHhptoken,
	 * getVerifyCode, setLoginToken, setHhpToken, setHhptoken and setLoginContent, so writing
	 * through any of them replaces the one stored value.
	 */
	public void setUserToken(String userToken) {
		editor.remove("userToken");
		editor.putString("userToken", userToken);
		editor.apply();
	}

	public String getUserToken() {
		return prefs.getString("userToken", "");
	}

	// 手机号
	public void setUserPhone(String userPhone) {
		// setPhoneNum and setPhonenum forward here.
		editor.remove("userPhone");
		editor.putString("userPhone", userPhone);
		editor.apply();
	}

	public String getUserPhone() {
		return prefs.getString("userPhone", "");
	}

	/**
	 * 用户名
	 * 
	 * @param userName
	 */
	public void setUserName(String userName) {
		// getNickName, getNickname and setNickName use userName.
		editor.remove("userName");
		editor.putString("userName", userName);
		editor.apply();
	}

	public String getUserName() {
		return prefs.getString("userName", "");
	}

	// QQ
	public void setUserNameQq(String userNAmeQq) {
		editor.remove("userNameQq");
		editor.putString("userNameQq", userNAmeQq);
		editor.apply();
	}

	public String getUserNameQq() {
		return prefs.getString("userNameQq", "");
	}

	// sina
	public void setUserNameSina(String userNameSina) {
		editor.remove("userNameSina");
		editor.putString("userNameSina", userNameSina);
		editor.apply();
	}

	public String getUserNameSina() {
		return prefs.getString("userNameSina", "");
	}

	/**
	 * The key is spelled userCountrynum; setCountryCode forwards here.
	 */
	public void setUserCountryNum(String userCountryNum) {
		editor.remove("userCountrynum");
		editor.putString("userCountrynum", userCountryNum);
		editor.apply();
	}

	/**
	 * description:用户积分金额
	 * 
	 * **/
	public void setUserHhpb(String userHhpb) {
		// Amount kept as a String, "" when unset; getCoinNum reads it.
		editor.remove("userHhpb");
		editor.putString("userHhpb", userHhpb);
		editor.apply();
	}

	public String getUserHhpb() {
		return prefs.getString("userHhpb", "");
	}

	public void setUserNotebox(String userNotebox) {
		editor.remove("userNotebox");
		editor.putString("userNotebox", userNotebox);
		editor.apply();
	}

	/**
	 * 用户头像
	 * 
	 * @param cachePhoto
	 */
	public void setUserImgUrl(String cachePhoto) {
		editor.remove("userImgurl");
		editor.putString("userImgurl", cachePhoto);
		editor.apply();
	}

	public String getUserImgUrl() {
		return prefs.getString("userImgurl", "");
	}

	/**
	 * 用户性别
	 * 
	 * @param sex
	 */
	public void setUserSex(String sex) {
		editor.remove("userSex");
		editor.putString("userSex", sex);
		editor.apply();
	}

	public String getUserSex() {
		return prefs.getString("userSex", "");
	}

	// 真实姓名
	public void setUserRealName(String realName) {
		editor.remove("userRealName");
		editor.putString("userRealName", realName);
		editor.apply();
	}

	public String getUserRealName() {
		return prefs.getString("userRealName", "");
	}

	/**
	 * 生日
	 * 
	 * @param birthday
	 */
	public void setUserBirthday(String birthday) {
		editor.remove("userBirthday");
		editor.putString("userBirthday", birthday);
		editor.apply();
	}

	public String getUserBirthday() {
		return prefs.getString("userBirthday", "");
	}

	// 居住地址
	public void setUserAddress(String address) {
		editor.remove("userAddress");
		editor.putString("userAddress", address);
		editor.apply();
	}

	public String getUserAddress() {
		return prefs.getString("userAddress", "");
	}

	/**
	 * 邮箱
	 * 
	 * @param email
	 */
	public void setUserEmail(String email) {
		// The key is spelled userEmial in both this setter and getUserEmail, so renaming it on one
		// side only would make the getter return "".
		editor.remove("userEmial");
		editor.putString("userEmial", email);
		editor.apply();
	}

	public String getUserEmail() {
		return prefs.getString("userEmial", "");
	}

	/**
	 * 个人简介
	 * 
	 * @param readme
	 */
	public void setUserReadme(String readme) {
		editor.remove("userReadme");
		editor.putString("userReadme", readme);
		editor.apply();
	}

	public String getUserReadme() {
		return prefs.getString("userReadme", "");
	}

	public void setUserDream(String userDream) {
		editor.remove("userDream");
		editor.putString("userDream", userDream);
		editor.apply();
	}

	public String getUserDream() {
		return prefs.getString("userDream", "");
	}

	public void setUserDreamId(String userDreamId) {
		editor.remove("userDreamId");
		editor.putString("userDreamId", userDreamId);
		editor.apply();
	}

	/**
	 * description:用户背景图
	 * 
	 * **/
	public void setUserBgUrl(String userBgUrl) {
		editor.remove("userBgUrl");
		editor.putString("userBgUrl", userBgUrl);
		editor.apply();
	}

	public String getUserBgUrl() {
		return prefs.getString("userBgUrl", "");
	}

	/**
	 * 等级
	 * 
	 * @param big
	 */
	public void setUserLevelBig(int big) {
		// Both level keys default to 1, not 0, so an unset level reads as 1.
		editor.remove("userLevelBig");
		editor.putInt("userLevelBig", big);
		editor.apply();
	}

	public int getUserLevelSmall() {
		return prefs.getInt("userLevelSmall", 1);
	}

	public void setUserLevelSmall(int big) {
		editor.remove("userLevelSmall");
		editor.putInt("userLevelSmall", big);
		editor.apply();
	}

	/**
	 * 等级
	 */
	public int getUserLevelBig() {
		return prefs.getInt("userLevelBig", 1);
	}

	/**
	 * 经验
	 * 
	 * @param exper
	 */
	public void setUserExperience(String exper) {
		editor.remove("userExperience");
		editor.putString("userExperience", exper);
		editor.apply();
	}

	public String getUserExperience() {
		return prefs.getString("userExperience", "");
	}

	// 下等级经验值
	public void setNextExperience(String experi) {
		editor.remove("next_experience");
		editor.putString("next_experience", experi);
		editor.apply();
	}

	public String getNextExperience() {
		return prefs.getString("next_experience", "");
	}

	// 功绩
	public void setUserFeats(String feats) {
		editor.remove("userFeats");
		editor.putString("userFeats", feats);
		editor.apply();
	}

	public String getUserFeats() {
		return prefs.getString("userFeats", "");
	}

	// 新增粉丝数
	public void setNewFans(String fans) {
		editor.remove("newFans");
		editor.putString("newFans", fans);
		editor.apply();
	}

	public String getNewFans() {
		return prefs.getString("newFans", "");
	}

	// 环聊号
	public void setAccount(String acc) {
		// The account key is read by getLoginName, getUserAccount, getAccountNum and getOpenId,
		// and written by setLoginAccount.
		editor.remove("account");
		editor.putString("account", acc);
		editor.apply();
	}

	public String getAccount() {
		return prefs.getString("account", "");
	}

	public void setSelfGroupIds(String selfGroupId) {
		editor.remove("self_groupIds");
		editor.putString("self_groupIds", selfGroupId);
		editor.apply();
	}

	public String getSelfGroupIds() {
		return prefs.getString("self_groupIds", "");
	}

	/**
	 * 头像背景图
	 * 
	 * @param cachedir
	 */
	public void setAvatarCircle(String cachedir) {
		editor.remove("avatarCircle");
		editor.putString("avatarCircle", cachedir);
		editor.apply();
	}

	public String getAvatarCircle() {
		return prefs.getString("avatarCircle", "");
	}

	// 本地头像背景图
	public void setLocalAvatarCircle(String cachedir) {
		editor.remove("localavatarCircle");
		editor.putString("localavatarCircle", cachedir);
		editor.apply();
	}

	public String getLocalAvatarCircle() {
		return prefs.getString("localavatarCircle", "");
	}

	// 用户登录环聊的帐号密码
	public void setAccountPwd(String acc_pwd) {
		// setLoginPassword and setPassword write account_pwd; getLoginPwd reads it.
		editor.remove("account_pwd");
		editor.putString("account_pwd", acc_pwd);
		editor.apply();
	}

	public String getAccountPwd() {
		return prefs.getString("account_pwd", "");
	}

	/**
	 * 登录环聊的类型
	 * 
	 * @param acc_type
	 */
	public void setAccountType(int acc_type) {
		// account_type defaults to 0; setLoginType, setUserIndex and the int overload of setUserId
		// write it.
		editor.remove("account_type");
		editor.putInt("account_type", acc_type);
		editor.apply();
	}

	public int getAccountType() {
		return prefs.getInt("account_type", 0);
	}

	/**
	 * 保存环仪楼
	 * 
	 * @param list
	 */
	public void saveMajorRooms(ArrayList<MajorBean> list) {
		// Only the first two elements are stored: index 0 fills the userMajorRoom1 name and id
		// pair and index 1 the userMajorRoom2 pair, taking getExperts as the name and getId as the
		// id. Elements past index 1 are ignored, and each pair is applied as soon as it is staged.
		int len = list.size();
		for (int i = 0; i < len; i++) {
			if (i == 0) {
				editor.remove("userMajorRoom1");
				editor.putString("userMajorRoom1", list.get(i).getExperts());
				editor.remove("userMajorRoom1id");
				editor.putString("userMajorRoom1id", list.get(i).getId());
				editor.apply();
			}
			if (i == 1) {
				editor.remove("userMajorRoom2");
				editor.putString("userMajorRoom2", list.get(i).getExperts());
				editor.remove("userMajorRoom2id");
				editor.putString("userMajorRoom2id", list.get(i).getId());
				editor.apply();

			}
		}
		// An empty list removes both name and id keys for both slots.
		if (list.size() == 0 || list == null) {
			editor.remove("userMajorRoom1");
			editor.remove("userMajorRoom1id");
			editor.remove("userMajorRoom2");
			editor.remove("userMajorRoom2id");
			editor.apply();
		}
		// A one-element list removes slot 2, so a second room saved earlier does not remain:
		// saving [A] after [A, B] leaves only A's room-1 keys.
		if (list != null && list.size() == 1) {
			editor.remove("userMajorRoom2");
			editor.remove("userMajorRoom2id");
			editor.apply();
		}
	}

	/**
	 * 用户专业一级专家
	 * 
	 * @param roomName
	 */
	public void setUserMajorRoom1(String roomName) {
		editor.remove("userMajorRoom1");
		editor.putString("userMajorRoom1", roomName);
		editor.apply();
	}

	public String getUserMajorRoom1() {
		return prefs.getString("userMajorRoom1", "");
	}

	/**
	 * 用户专业一级专家Id
	 * 
	 * @param uId
	 */
	public void setUserMajorRoom1Id(String uId) {
		editor.remove("userMajorRoom1id");
		editor.putString("userMajorRoom1id", uId);
		editor.apply();
	}

	public String getUserMajorRoom1Id() {
		return prefs.getString("userMajorRoom1id", "");
	}

	/**
	 * 用户专业二级专家
	 * 
	 * @param roomName
	 */
	public void setUserMajorRoom2(String roomName) {
		editor.remove("userMajorRoom2");
		editor.putString("userMajorRoom2", roomName);
		editor.apply();
	}

	public String getUserMajorRoom2() {
		return prefs.getString("userMajorRoom2", "");
	}

	/**
	 * 用户专业二级专家Id
	 * 
	 * @param roomId
	 */
	public void setUserMajorRoom2Id(String roomId) {
		editor.remove("userMajorRoom2id");
		editor.putString("userMajorRoom2id", roomId);
		editor.apply();
	}

	public String getUserMajorRoom2Id() {
		return prefs.getString("userMajorRoom2id", "");
	}

	/**
	 * 一级专家是否显示动画
	 * 
	 * @param anim
	 */
	public void setUserMajorRoom1Anim(Boolean anim) {
		// The boxed Boolean is unboxed by putBoolean, so the argument must be non-null; this also
		// holds for setFirstRoomUpdated, which forwards here.
		editor.remove("userMajorRoom1anim");
		editor.putBoolean("userMajorRoom1anim", anim);
		editor.apply();
	}

	public boolean isUserMajorRoom1Anim() {
		// Animation flags default to false on read.
		return prefs.getBoolean("userMajorRoom1anim", false);
	}

	/**
	 * 二级专家是否显示动画
	 * 
	 * @param anim
	 */
	public void setUserMajorRoom2Anim(Boolean anim) {
		editor.remove("userMajorRoom2anim");
		editor.putBoolean("userMajorRoom2anim", anim);
		editor.apply();
	}

	public boolean isUserMajorRoom2Anim() {
		return prefs.getBoolean("userMajorRoom2anim", false);
	}

	/**
	 * description:资料是否填写完整
	 * 
	 * **/
	public void setInfoComplete(String info) {
		// Stored as a String, not a boolean; getIsComplete reads it.
		editor.remove("infoComplete");
		editor.putString("infoComplete", info);
		editor.apply();
	}

	/**
	 * description:资料是否填写完整
	 * 
	 * **/
	public String getInfoComplete() {
		return prefs.getString("infoComplete", "");
	}

	public void setOtherLogin(boolean flag) {
		// The key begins with a capital I; setThirdPartyLogin and isThirdPartyLogin reach it.
		editor.remove("IsOtherLogin");
		editor.putBoolean("IsOtherLogin", flag);
		editor.apply();
	}

	public boolean isOtherLogin() {
		return prefs.getBoolean("IsOtherLogin", false);
	}

	public void setOtherToken(String token) {
		editor.remove("OtherToken");
		editor.putString("OtherToken", token);
		editor.apply();
	}

	public String getOtherToken() {
		return prefs.getString("OtherToken", "");
	}

	/**
	 * description:是否设置过环聊号 密码
	 * 
	 * **/
	public void setHasPwd(boolean hasPwd) {
		// setBound and setRememberPassword write has_pwd; hasLoginPassword, isPasswordSet,
		// needPassword and isPasswordMissing all return the stored flag as read.
		editor.remove("has_pwd");
		editor.putBoolean("has_pwd", hasPwd);
		editor.apply();
	}

	/**
	 * description:是否设置过环聊号 密码
	 * 
	 * **/
	public boolean isHasPwd() {
		return prefs.getBoolean("has_pwd", false);
	}

	/**
	 * description:梦想持续天数
	 * 
	 * **/
	public void setUserDreamDuration(String duration) {
		editor.remove("userDreamDuration");
		editor.putString("userDreamDuration", duration);
		editor.apply();
	}

	public String getUserDreamDuration() {
		return prefs.getString("userDreamDuration", "");
	}

	/**
	 * description:消息的序列号
	 * 
	 * **/
	public int getMsgSeq() {
		// Defaults to 0. This class only stores the number given to setMsgSeq; it never increments
		// it.
		return prefs.getInt("msgSeq", 0);
	}

	/**
	 * description:消息的序列号
	 * 
	 * **/
	public void setMsgSeq(int seq) {
		editor.putInt("msgSeq", seq);
		editor.apply();
	}

	/**
	 * description:被踢掉线
	 * 
	 * **/
	public void setKicked(boolean kicked) {
		editor.remove("isKicked");
		editor.putBoolean("isKicked", kicked);
		editor.apply();
	}

	/**
	 * description:静音模式
	 * 
	 * **/
	public void setSlientMode(boolean slient) {
		// The key is spelled slientMode; isMuted and setMuted reach it.
		editor.remove("slientMode");
		editor.putBoolean("slientMode", slient);
		editor.apply();
	}

	/**
	 * description:静音模式
	 * 
	 * **/
	public boolean isSlientMode() {
		return prefs.getBoolean("slientMode", false);
	}

	/**
	 * 推送---接收留言
	 * 
	 * @param isCheek
	 */
	public void setGetLeaveChat(boolean isCheek) {
		editor.remove("is_getleave_chat");
		editor.putBoolean("is_getleave_chat", isCheek);
		editor.apply();
	}

	public boolean isGetLeaveChat() {
		// Leave-message push defaults to false, while the room and private chat push flags below
		// default to true.
		return prefs.getBoolean("is_getleave_chat", false);
	}

	/**
	 * 推送---群组聊天
	 * 
	 * @param isCheek
	 */
	public void setPushRoomChat(boolean isCheek) {
		editor.remove("is_push_roomchat");
		editor.putBoolean("is_push_roomchat", isCheek);
		editor.apply();
	}

	/**
	 * 推送---群组聊天
	 */
	public boolean isPushRoomChat() {
		// isRoomPushEnabled and isAllEventNewMsgOn read this key too.
		return prefs.getBoolean("is_push_roomchat", true);
	}

	/**
	 * 推送---私人聊天
	 * 
	 * @param isCheek
	 */
	public void setPushChat(boolean isCheek) {
		editor.remove("is_push_chat");
		editor.putBoolean("is_push_chat", isCheek);
		editor.apply();
	}

	/**
	 * 推送---私人聊天
	 */
	public boolean isPushChat() {
		// isChatPushEnabled and isGroupNewMsgOn read this key too.
		return prefs.getBoolean("is_push_chat", true);
	}

	/**
	 * 用户点击接收状态改变
	 * 
	 * @param isPush
	 */
	public void setPushNearAsk(String isPush) {
		// Stored as a String rather than a boolean; "" when never set.
		editor.remove("is_push_nearask");
		editor.putString("is_push_nearask", isPush);
		editor.apply();
	}

	/**
	 * 用户点击状态
	 */
	public String getPushNearAsk() {
		return prefs.getString("is_push_nearask", "");
	}

	/**
	 * The four new-message flags default to false. helpNewMsg, sosNewMsg and chatNewMsg are reset
	 * by the remove and clear methods for their lists; nearAskNewMsg is written only through its
	 * own setter and aliases.
	 */
	public void setNearAskNewMsg(boolean value) {
		editor.remove("nearAskNewMsg");
		editor.putBoolean("nearAskNewMsg", value);
		editor.apply();
	}

	public boolean isNearAskNewMsg() {
		return prefs.getBoolean("nearAskNewMsg", false);
	}

	public void setHelpNewMsg(boolean value) {
		editor.remove("helpNewMsg");
		editor.putBoolean("helpNewMsg", value);
		editor.apply();
	}

	public boolean isHelpNewMsg() {
		return prefs.getBoolean("helpNewMsg", false);
	}

	public void setSosNewMsg(boolean value) {
		editor.remove("sosNewMsg");
		editor.putBoolean("sosNewMsg", value);
		editor.apply();
	}

	public boolean isSosNewMsg() {
		return prefs.getBoolean("sosNewMsg", false);
	}

	public void setChatNewMsg(boolean value) {
		editor.remove("chatNewMsg");
		editor.putBoolean("chatNewMsg", value);
		editor.apply();
	}

	public boolean isChatNewMsg() {
		return prefs.getBoolean("chatNewMsg", false);
	}

	/**
	 * 添加需要指导小助手接收并通知的事件id
	 * 
	 * @param eventId
	 */
	public void addHelperEventId(String eventId) {
		// The list is a string where each ID ends in a semicolon, e.g. "7;12;". Prefixing the
		// stored text with ";" lets contains match whole IDs only: adding "2" to "12;" searches
		// ";12;" for ";2;", finds none, and stores "12;2;". A duplicate is not appended, but the
		// unchanged string is still written back.
		String helperIds = getHelperEventId();
		StringBuilder sb = new StringBuilder();
		sb.append(helperIds);
		// An empty list always gets the ID appended, so "" plus "5" gives "5;".
		if (TextUtils.isEmpty(helperIds) || !(";" + helperIds).contains(";" + eventId + ";")) {
			sb.append(eventId + ";");
		}
		editor.remove("helperEventId");
		editor.putString("helperEventId", sb.toString());
		editor.apply();
	}

	/**
	 * 获取需要指导小助手接收并通知的事件id
	 */
	public String getHelperEventId() {
		return prefs.getString("helperEventId", "");
	}

	public void removeHelperEventId(String eventId) {
		String helperIds = getHelperEventId();
		if (!TextUtils.isEmpty(helperIds)) {
			// Wrapping with ";" and replacing ";id;" by ";" cuts the entry, then substring(1)
			// drops the added prefix. Example: removing "7" from "7;12;" gives ";7;12;", then
			// ";12;", then "12;". An absent ID leaves the text as it was.
			String removeId = (";" + helperIds).replace(";" + eventId + ";", ";").substring(1);
			editor.remove("helperEventId");
			editor.putString("helperEventId", removeId);
			editor.apply();
			// Runs only when this removal leaves the list empty and the named service is running:
			// helpNewMsg is cleared and an intent with action helperDelNewMsg and empty extras
			// goes out through LocalBroadcastManager. An already empty list skips the whole block,
			// so nothing is written or sent.
			if (TextUtils.isEmpty(removeId)
					&& NetworkUtil.isServiceRunning(context,
							"cn.galnerel.happyhelp.service.HelperService")) {
				setHelpNewMsg(false);
				Intent intent = new Intent("helperDelNewMsg");
				intent.putExtras(new Bundle());
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		}
	}

	/**
	 * Unlike removeHelperEventId, this clears helpNewMsg every time and sends no broadcast.
	 */
	public void clearHelperEventId() {
		editor.remove("helperEventId");
		editor.apply();
		setHelpNewMsg(false);
	}

	/**
	 * Same list format and duplicate rule as addHelperEventId; the two branches differ only in
	 * their log line.
	 */
	public void addSosEventId(String eventId) {
		String sosIds = getSosEventId();
		StringBuilder sb = new StringBuilder();
		sb.append(sosIds);
		String fine = eventId + ";";
		if (TextUtils.isEmpty(sosIds) || !(";" + sosIds).contains(";" + eventId + ";")) {
			sb.append(fine);
			Logger.log("SpUtil", "dev.不重复" + sb.toString());
		} else {
			Logger.log("SpUtil", "重复=========================dev" + sb.toString());
		}
		editor.remove("sosEventId");
		editor.putString("sosEventId", sb.toString());
		editor.apply();
	}

	public String getSosEventId() {
		return prefs.getString("sosEventId", "");
	}

	public void removeSosEventId(String eventId) {
		String sosIds = getSosEventId();
		if (!TextUtils.isEmpty(sosIds)) {
			// Same removal steps as removeHelperEventId; emptying the list with the service
			// running clears sosNewMsg and sends the same helperDelNewMsg action.
			String removeId = (";" + sosIds).replace(";" + eventId + ";", ";").substring(1);
			editor.remove("sosEventId");
			editor.putString("sosEventId", removeId);
			editor.apply();
			if (TextUtils.isEmpty(removeId)
					&& NetworkUtil.isServiceRunning(context,
							"cn.galnerel.happyhelp.service.HelperService")) {
				setSosNewMsg(false);
				Intent intent = new Intent("helperDelNewMsg");
				intent.putExtras(new Bundle());
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		}
	}

	public void clearSosEventId() {
		editor.remove("sosEventId");
		editor.apply();
		setSosNewMsg(false);
	}

	/**
	 * Same list format as the other add methods; no new-message flag is tied to myGroupId.
	 */
	public void addMyGroupId(String groupId) {
		String myGroupId = getMyGroupId();
		StringBuilder sb = new StringBuilder();
		sb.append(myGroupId);
		if (TextUtils.isEmpty(myGroupId) || !(";" + myGroupId).contains(";" + groupId + ";")) {
			sb.append(groupId + ";");
		}
		editor.remove("myGroupId");
		editor.putString("myGroupId", sb.toString());
		editor.apply();
	}

	public String getMyGroupId() {
		return prefs.getString("myGroupId", "");
	}

	public void removeMyGroupId(String groupId) {
		String myGroupId = getMyGroupId();
		if (!TextUtils.isEmpty(myGroupId)) {
			// Removal here never changes a flag or broadcasts, even when the list becomes empty.
			String removeId = (";" + myGroupId).replace(";" + groupId + ";", ";").substring(1);
			editor.remove("myGroupId");
			editor.putString("myGroupId", removeId);
			editor.apply();
		}
	}

	public void clearMyGroupId() {
		editor.remove("myGroupId");
		editor.apply();
	}

	/**
	 * The duplicate case is tested first, but the result matches the other add methods: the ID is
	 * appended only if the list is empty or lacks ";id;". Example: adding "2" to "1;2;" leaves
	 * "1;2;".
	 */
	public void addPrivateChatId(String peerId) {// 1;2
		String peerIds = getPrivateChatId();

		StringBuilder sb = new StringBuilder();
		sb.append(peerIds);
		if (!TextUtils.isEmpty(peerIds) && (";" + peerIds).contains(";" + peerId + ";")) {
			// 有重复
			Logger.log("SpUtil", "dev.重复====" + sb.toString());
		} else {
			sb.append(peerId + ";");
			Logger.log("SpUtil", "dev.不重复===" + sb.toString());
		}
		editor.remove("privateChatId");
		editor.putString("privateChatId", sb.toString());
		editor.apply();

	}

	public String getPrivateChatId() {
		return prefs.getString("privateChatId", "");
	}

	public void removePrivateChatId(String peerId) {
		String peerIds = getPrivateChatId();
		if (!TextUtils.isEmpty(peerIds)) {
			String removeId = (";" + peerIds).replace(";" + peerId + ";", ";").substring(1);
			editor.remove("privateChatId");
			editor.putString("privateChatId", removeId);
			editor.apply();
			// Emptying the list with the service running clears chatNewMsg and sends
			// helperDelNewMsg.
			if (TextUtils.isEmpty(removeId)
					&& NetworkUtil.isServiceRunning(context,
							"cn.galnerel.happyhelp.service.HelperService")) {
				setChatNewMsg(false);
				Intent intent = new Intent("helperDelNewMsg");
				intent.putExtras(new Bundle());
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		}
	}

	public void clearPrivateChatId() {
		editor.remove("privateChatId");
		// Stores "" instead of leaving the key absent; getPrivateChatId returns "" in both cases.
		editor.putString("privateChatId", "");
		editor.apply();
		setChatNewMsg(false);
	}

	/**
	 * 提醒功能新消息提示
	 **/
	public void setRemindNewMsg(boolean newMsg) {
		editor.remove("remindNewMsg");
		editor.putBoolean("remindNewMsg", newMsg);
		editor.apply();
	}

	/**
	 * 提醒功能新消息提示
	 **/
	public boolean isRemindNewMsg() {
		return prefs.getBoolean("remindNewMsg", false);
	}

	public void setHomeGuide(boolean f) {
		editor.remove("homeGuide");
		editor.putBoolean("homeGuide", f);
		editor.apply();
	}

	public boolean isHomeGuide() {
		// homeGuide defaults to false, unlike the guide flags above; getGuideShown and
		// setGuideShown reach it.
		return prefs.getBoolean("homeGuide", false);
	}

	// 建议园丁返回的消息
	public void setSuggestHhpb(String suggestHhpb) {
		editor.remove("suggest_hhpb");
		editor.putString("suggest_hhpb", suggestHhpb);
		editor.apply();
	}

	public String getSuggestHhpb() {
		return prefs.getString("suggest_hhpb", "");
	}

	/**
	 * From here on, every method except getFansNum, setMajorRoomChanged, isShowMajorCategory and
	 * setSendState forwards to an accessor above, so it uses that accessor's key and default.
	 */
	public String getToken() {
		return getUserToken();
	}

	public String getHhpToken() {
		return getUserToken();
	}

	public String getHhptoken() {
		return getUserToken();
	}

	public void setLoginToken(String token) {
		setUserToken(token);
	}

	public void setHhpToken(String token) {
		setUserToken(token);
	}

	public void setHhptoken(String token) {
		setUserToken(token);
	}

	public String getHhpid() {
		return getUserId();
	}

	public String getHhpId() {
		return getUserId();
	}

	public String getUserHhpid() {
		return getUserId();
	}

	public void setHhpid(String id) {
		setUserId(id);
	}

	public boolean isLoggedIn() {
		return isLogin();
	}

	public void setLoggedIn(boolean login) {
		setLogin(login);
	}

	public void setOnline(boolean login) {
		setLogin(login);
	}

	/**
	 * These three store the negated value, so setLoggedOut(true), setGuest(true) and
	 * setVisitor(true) each store login=false.
	 */
	public void setLoggedOut(boolean loggedOut) {
		setLogin(!loggedOut);
	}

	public void setGuest(boolean guest) {
		setLogin(!guest);
	}

	public void setVisitor(boolean visitor) {
		setLogin(!visitor);
	}

	public void setLoginAccount(String acc) {
		setAccount(acc);
	}

	/**
	 * getLoginAccount reads userID, while the account key written by setLoginAccount is read by
	 * the getters that follow.
	 */
	public String getLoginAccount() {
		return getUserId();
	}

	public String getLoginName() {
		return getAccount();
	}

	public String getUserAccount() {
		return getAccount();
	}

	public String getAccountNum() {
		return getAccount();
	}

	public void setLoginPassword(String pwd) {
		setAccountPwd(pwd);
	}

	public void setPassword(String pwd) {
		setAccountPwd(pwd);
	}

	public String getLoginPwd() {
		return getAccountPwd();
	}

	public void setLoginType(int type) {
		setAccountType(type);
	}

	public int getLoginType() {
		return getAccountType();
	}

	public void setThirdPartyLogin(boolean flag) {
		setOtherLogin(flag);
	}

	public boolean isThirdPartyLogin() {
		return isOtherLogin();
	}

	public void setLoginContent(String token) {
		setUserToken(token);
	}

	// 第三方登录时帐号即第三方的access_token (LoginResultCallback: setLoginAccount)
	public String getOpenId() {
		return getAccount();
	}

	public boolean hasLoginPassword() {
		return isHasPwd();
	}

	public boolean isPasswordSet() {
		return isHasPwd();
	}

	public boolean needPassword() {
		return isHasPwd();
	}

	public boolean isPasswordMissing() {
		return isHasPwd();
	}

	public void setCountryCode(String code) {
		setUserCountryNum(code);
	}

	public void setPhoneNum(String phone) {
		setUserPhone(phone);
	}

	public void setPhonenum(String phone) {
		setUserPhone(phone);
	}

	public void setQqName(String name) {
		setUserNameQq(name);
	}

	public void setSinaName(String name) {
		setUserNameSina(name);
	}

	public void saveAccessToken(Oauth2AccessToken token) {
		saveToken(token);
	}

	public void saveSinaToken(Oauth2AccessToken token) {
		saveToken(token);
	}

	public String getNickName() {
		return getUserName();
	}

	public String getNickname() {
		return getUserName();
	}

	public void setNickName(String name) {
		setUserName(name);
	}

	/**
	 * The five head-image readers share userImgurl; getAvatarPath and getLevelIcon read
	 * avatarCircle instead.
	 */
	public String getAvatarHeadImg() {
		return getUserImgUrl();
	}

	public String getHeadImg() {
		return getUserImgUrl();
	}

	public String getHeadimg() {
		return getUserImgUrl();
	}

	public String getUserAvatar() {
		return getUserImgUrl();
	}

	public String getAvatarUrl() {
		return getUserImgUrl();
	}

	public String getAvatarPath() {
		return getAvatarCircle();
	}

	public void setHeadImg(String url) {
		setUserImgUrl(url);
	}

	public String getBackimg() {
		return getUserBgUrl();
	}

	public String getThemeImageUrl() {
		return getUserBgUrl();
	}

	public void setBackImg(String url) {
		setUserBgUrl(url);
	}

	public String getTrueName() {
		return getUserRealName();
	}

	public void setTrueName(String name) {
		setUserRealName(name);
	}

	public String getBirthday() {
		return getUserBirthday();
	}

	public void setBirthday(String birthday) {
		setUserBirthday(birthday);
	}

	public String getEmail() {
		return getUserEmail();
	}

	public void setEmail(String email) {
		setUserEmail(email);
	}

	public String getAddress() {
		return getUserAddress();
	}

	public void setAddress(String address) {
		setUserAddress(address);
	}

	public void setSex(String sex) {
		setUserSex(sex);
	}

	public String getReadme() {
		return getUserReadme();
	}

	public String getDreamUrl() {
		return getUserDream();
	}

	public String getDreamDuration() {
		return getUserDreamDuration();
	}

	public String getIsComplete() {
		return getInfoComplete();
	}

	public String getExperience() {
		return getUserExperience();
	}

	public String getNewFansNum() {
		return getNewFans();
	}

	public void setNewFansNum(String fans) {
		setNewFans(fans);
	}

	public String getSuggustTip() {
		return getSuggestHhpb();
	}

	/**
	 * getUserLevel, getLevel and getRecordStyle read userLevelBig; the five readers after them
	 * read userLevelSmall; all default to 1.
	 */
	public int getUserLevel() {
		return getUserLevelBig();
	}

	public int getLevel() {
		return getUserLevelBig();
	}

	public int getRecordStyle() {
		return getUserLevelBig();
	}

	public int getUserSLevel() {
		return getUserLevelSmall();
	}

	public int getSubLevel() {
		return getUserLevelSmall();
	}

	public int getSlevel() {
		return getUserLevelSmall();
	}

	public int getSLevel() {
		return getUserLevelSmall();
	}

	public int getStar() {
		return getUserLevelSmall();
	}

	public String getLevelValue() {
		// String.valueOf of the int, so an unset level gives "1".
		return String.valueOf(getUserLevelBig());
	}

	public String getStarValue() {
		return String.valueOf(getUserLevelSmall());
	}

	public String getLevelIcon() {
		return getAvatarCircle();
	}

	public String getLatitude() {
		// Returns the text stored by setLocLatitude, "" when unset; getLongitude below works the
		// same way.
		return getLocLatitude();
	}

	public String getLongitude() {
		return getLocLongitude();
	}

	public long getLastMsgTime() {
		return getLastChatTime();
	}

	public void setLastMsgTime(long time) {
		setLastChatTime(time);
	}

	public long getLastMessageTime() {
		return getLastChatTime();
	}

	public void setLastMessageTime(long time) {
		setLastChatTime(time);
	}

	public long getLastSendTime() {
		return getLastChatTime();
	}

	public void setLastSendTime(long time) {
		setLastChatTime(time);
	}

	/**
	 * The First and Primary aliases map to the userMajorRoom1 and userMajorRoom1id keys; the
	 * Second and Secondary ones below map to the room-2 keys.
	 */
	public String getFirstMajorRoom() {
		return getUserMajorRoom1();
	}

	public String getFirstRoomName() {
		return getUserMajorRoom1();
	}

	public void setFirstRoomName(String name) {
		setUserMajorRoom1(name);
	}

	public void setPrimaryRoomExtra(String name) {
		setUserMajorRoom1(name);
	}

	public String getFirstMajorId() {
		return getUserMajorRoom1Id();
	}

	public String getFirstMajorRoomId() {
		return getUserMajorRoom1Id();
	}

	public String getPrimaryRoomId() {
		return getUserMajorRoom1Id();
	}

	public void setFirstRoomId(String id) {
		setUserMajorRoom1Id(id);
	}

	public void setPrimaryRoomId(String id) {
		setUserMajorRoom1Id(id);
	}

	public String getSecondMajorRoom() {
		return getUserMajorRoom2();
	}

	public String getSecondRoomName() {
		return getUserMajorRoom2();
	}

	public void setSecondRoomName(String name) {
		setUserMajorRoom2(name);
	}

	public void setSecondaryRoomExtra(String name) {
		setUserMajorRoom2(name);
	}

	public String getSecondMajorId() {
		return getUserMajorRoom2Id();
	}

	public String getSecondMajorRoomId() {
		return getUserMajorRoom2Id();
	}

	public String getSecondaryRoomId() {
		return getUserMajorRoom2Id();
	}

	public void setSecondRoomId(String id) {
		setUserMajorRoom2Id(id);
	}

	public void setSecondaryRoomId(String id) {
		setUserMajorRoom2Id(id);
	}

	public void setFirstRoomUpdated(Boolean anim) {
		setUserMajorRoom1Anim(anim);
	}

	public void setFirstRoomNew(boolean anim) {
		setUserMajorRoom1Anim(anim);
	}

	/**
	 * Reads userMajorRoom1anim, default false.
	 */
	public boolean isFirstRoomNew() {
		return isUserMajorRoom1Anim();
	}

	public void setSecondRoomUpdated(Boolean anim) {
		setUserMajorRoom2Anim(anim);
	}

	public void setSecondRoomNew(boolean anim) {
		setUserMajorRoom2Anim(anim);
	}

	public boolean isSecondRoomNew() {
		return isUserMajorRoom2Anim();
	}

	public String getGroupIds() {
		return getMyGroupId();
	}

	/**
	 * Goes through removeMyGroupId, so it neither broadcasts nor changes a flag.
	 */
	public void removeGroupData(String id) {
		removeMyGroupId(id);
	}

	public String getChatIds() {
		return getPrivateChatId();
	}

	public void removeChatId(String id) {
		// Goes through removePrivateChatId, so emptying the list can clear chatNewMsg and
		// broadcast.
		removePrivateChatId(id);
	}

	public void resetPrivateChat() {
		clearPrivateChatId();
	}

	public boolean hasChatNewMessage() {
		return isChatNewMsg();
	}

	public void setHasNewMsg(boolean value) {
		setChatNewMsg(value);
	}

	public boolean hasHelpNewMessage() {
		return isHelpNewMsg();
	}

	public boolean hasSosNewMessage() {
		return isSosNewMsg();
	}

	public void setRemindHasNew(boolean value) {
		setRemindNewMsg(value);
	}

	public void setNearAskFlag(boolean value) {
		// setNearAskFlag and setNearAskNeedRefresh both write nearAskNewMsg.
		setNearAskNewMsg(value);
	}

	public void setNearAskNeedRefresh(boolean value) {
		setNearAskNewMsg(value);
	}

	public boolean isRoomPushEnabled() {
		return isPushRoomChat();
	}

	public void setRoomPushEnabled(boolean value) {
		setPushRoomChat(value);
	}

	public boolean isChatPushEnabled() {
		return isPushChat();
	}

	public void setChatPushEnabled(boolean value) {
		setPushChat(value);
	}

	public String getNearAskPushState() {
		return getPushNearAsk();
	}

	public boolean isMuted() {
		return isSlientMode();
	}

	public void setMuted(boolean value) {
		setSlientMode(value);
	}

	public boolean isShowGuide() {
		return isPandectGuide();
	}

	public void setShowGuide(boolean flag) {
		setPandectGuide(flag);
	}

	public void setHasPicture(boolean flag) {
		setPandectGuide(flag);
	}

	public void setShowLostAskGuide(boolean flag) {
		setPandectGuide(flag);
	}

	public void setGuideVisible(boolean flag) {
		setInMajorRoomGuide(flag);
	}

	public boolean isGuideEnabled() {
		return isQueAskGuide();
	}

	public void setQuizGuideEnabled(boolean flag) {
		setQueAskGuide(flag);
	}

	public boolean isQuizGuideEnabled() {
		return isQueAskGuide();
	}

	public boolean isAskFreeGuideEnabled() {
		return isAskFreeGuide();
	}

	public void setAskFreeGuideEnabled(boolean flag) {
		setAskFreeGuide(flag);
	}

	public boolean isShowMajorGuide() {
		return isMajorRoomGuide();
	}

	public boolean shouldShowRoomGuide() {
		return isInRoomGuide();
	}

	public void setFirstImageVisible(boolean flag) {
		setInRoomGuide(flag);
	}

	public boolean shouldShowEarGuide() {
		return isInOtherRoomGuide();
	}

	public void setSecondImageVisible(boolean flag) {
		setInOtherRoomGuide(flag);
	}

	public void setShowLoginGuide(boolean flag) {
		setXmSetGuide(flag);
	}

	public void setChatGuideShown(boolean flag) {
		setChatWarn(flag);
	}

	public boolean getGuideShown() {
		return isHomeGuide();
	}

	public void setGuideShown(boolean flag) {
		setHomeGuide(flag);
	}

	public void setPublishScope(int type) {
		setScopeType(type);
	}

	public int getScopeLevel() {
		return getScopeType();
	}

	public void setDeviceUploaded(boolean flag) {
		setDeviceInfo(flag);
	}

	/**
	 * The Red and Local names use sosEventId; the Yellow, Joined and RedAdd names use
	 * helperEventId.
	 */
	public String getRedRoomIds() {
		return getSosEventId();
	}

	public void removeRedRoomId(String id) {
		removeSosEventId(id);
	}

	// 房间结束(推送): 从两个新消息房间集合中移除
	public void saveRoomId(String id) {
		// Removing from both lists can clear both flags, and can send helperDelNewMsg twice if
		// each list becomes empty.
		removeHelperEventId(id);
		removeSosEventId(id);
	}

	public String getYellowRoomIds() {
		return getHelperEventId();
	}

	public void removeYellowRoomId(String id) {
		removeHelperEventId(id);
	}

	public void saveNoticeRoomId(String id) {
		// Removes the ID from sosEventId only.
		removeSosEventId(id);
	}

	public String getJoinedRoomIds() {
		return getHelperEventId();
	}

	public void removeJoinedRoomId(String id) {
		removeHelperEventId(id);
	}

	public String getLocalRoomIds() {
		return getSosEventId();
	}

	public void removeLocalRoomId(String id) {
		removeSosEventId(id);
	}

	public String getRedAddRoomIds() {
		return getHelperEventId();
	}

	public String getUnreadGroupIds() {
		return getMyGroupId();
	}

	public void setCurrentGroupId(String id) {
		// Removes the ID from myGroupId through removeMyGroupId.
		removeMyGroupId(id);
	}

	public String getRecentPeers() {
		return getPrivateChatId();
	}

	public void addRecentPeer(String id) {
		// Removes the peer from privateChatId; setNewMsgSenderId below is the one that appends.
		removePrivateChatId(id);
	}

	public void setNewMsgSenderId(String id) {
		addPrivateChatId(id);
	}

	public int getAvatarWidth() {
		// Returns userLevelBig, default 1; getAvatarHeight returns userLevelSmall.
		return getUserLevelBig();
	}

	public int getAvatarHeight() {
		return getUserLevelSmall();
	}

	public String getCoinNum() {
		return getUserHhpb();
	}

	// 总粉丝数
	public String getFansNum() {
		// Returns "" until fansNum has been stored.
		return prefs.getString("fansNum", "");
	}

	public String getVocation() {
		// Returns userMajorRoom1; getMajor returns userMajorRoom2.
		return getUserMajorRoom1();
	}

	public String getMajor() {
		return getUserMajorRoom2();
	}

	public String getVerifyCode() {
		return getUserToken();
	}

	public int getProvinceIndex() {
		return getArea();
	}

	public int getCityIndex() {
		return getStreet();
	}

	public int getDistrictIndex() {
		return getCommunity();
	}

	public boolean isAllEventNewMsgOn() {
		return isPushRoomChat();
	}

	public void setAllEventNewMsgOn(boolean value) {
		setPushRoomChat(value);
	}

	public boolean isGroupNewMsgOn() {
		return isPushChat();
	}

	public void setGroupNewMsgOn(boolean value) {
		setPushChat(value);
	}

	/**
	 * description:专家房间有变动(变动时不显示专业分类)
	 * 
	 * **/
	public void setMajorRoomChanged(boolean changed) {
		// isShowMajorCategory reads this key negated: storing true makes it return false, and an
		// unset key reads false, so it returns true.
		editor.remove("majorRoomChanged");
		editor.putBoolean("majorRoomChanged", changed);
		editor.apply();
	}

	public boolean isShowMajorCategory() {
		return !prefs.getBoolean("majorRoomChanged", false);
	}

	// 拍卖已读: 首页不再显示小红点
	public void setAuctionFlag(boolean read) {
		// read=true stores homeRedDot=false, so isHomeRedDot then returns false.
		setHomeRedDot(!read);
	}

	public void setAuctionRead(boolean read) {
		setHomeRedDot(!read);
	}

	public boolean isRegistered() {
		return isLogin();
	}

	public void setAutoLogin(boolean login) {
		setLogin(login);
	}

	public void setServiceStarted(boolean login) {
		setLogin(login);
	}

	public void setBound(boolean hasPwd) {
		setHasPwd(hasPwd);
	}

	public void setRememberPassword(boolean hasPwd) {
		setHasPwd(hasPwd);
	}

	public void setRemindEnabled(boolean newMsg) {
		setRemindNewMsg(newMsg);
	}

	// 登录返回的index即登录类型
	public void setUserIndex(int type) {
		setAccountType(type);
	}

	/**
	 * This int overload writes account_type, as setUserIndex does; the String overload of
	 * setUserId writes userID.
	 */
	public void setUserId(int type) {
		setAccountType(type);
	}

	public boolean isContactsUploaded() {
		return isContactInfo();
	}

	public void setPublishState(int type) {
		setScopeType(type);
	}

	/**
	 * description:图片上传发送状态
	 * 
	 * **/
	public void setSendState(int state) {
		// Every alias below writes this one sendState key, so a call through any of them replaces
		// the value another stored.
		editor.remove("sendState");
		editor.putInt("sendState", state);
		editor.apply();
	}

	public void setUploadCount(int state) {
		setSendState(state);
	}

	public void setUploadStatus(int state) {
		setSendState(state);
	}

	public void setUploadState(int state) {
		setSendState(state);
	}

	public void setSelectedImageCount(int state) {
		setSendState(state);
	}

	public void setSuggestState(int state) {
		setSendState(state);
	}

	public void setChatStatus(int state) {
		setSendState(state);
	}
}
