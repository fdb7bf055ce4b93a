/*
 * Wraps one SharedPreferences file ("newUserInfo" by default, or any named file) in typed getters
 * and setters for account, login, update and one-time UI flags. Each instance obtains a single
 * Editor in its constructor, and every setter puts values on it and calls commit, so a write
 * reaches storage before the setter returns. Getters read straight from prefs and fall back to
 * fixed defaults, mostly empty strings and false, when a key was never written. saveString and
 * getString give raw string access to the same file for keys without dedicated accessors.
 */
package com.melnovik.dh.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lint flags edit() results that are never applied; here the Editor is kept in a field and
 * committed by each setter instead.
 */
@SuppressLint("CommitPrefEdits")
public class UserPreferences {

	private SharedPreferences prefs;

	/**
	 * Shared by all setters of this instance; whatever has been put on it is flushed by the next
	 * commit call, and commit's boolean result is not checked anywhere here.
	 */
	private SharedPreferences.Editor editor;

	/**
	 * These key strings name entries in the preference file; renaming one leaves values already
	 * stored under the old name unread.
	 */
	private final String hxUserNameKey = "hxUserName";

	private final String hxPasswdKey = "hxPasswd";

	private final String userNameKey = "userName";

	private final String cidKey = "cid";

	private final String isLoginKey = "isLogin";

	private final String userAccountKey = "userAccount";

	private final String userAccountTempKey = "userAccountTemp";

	private final String isInitSuccessKey = "isInitSuccess";

	private final String isHasNewVersionKey = "isHasNewVersion";

	private final String newAppVersionNameKey = "newAppVersionName";

	private final String newAppSizeKey = "newAppSize";

	private final String updateTypeKey = "updateType";

	private String serviceNumKey = "serviceNum";

	private final String newAppUrlKey = "newAppUrl";

	private final String welcomeImgKey = "welcomeImg";

	private String lastUpdateTimeKey = "lastUpdateTime";

	private final String appCodeKey = "appCode";

	private final String digestRoleKey = "digestRole";

	private final String accountTypeKey = "accountType";

	private final String isHxLoginKey = "isHxLogin";

	private final String onlineofficeKey = "onlineoffice";

	/**
	 * Public, unlike the other key fields, so code outside this class can refer to the same entry
	 * name.
	 */
	public final String haveClearCacheKey = "HAVE_CLEAR_CACHE";

	public UserPreferences(Context context) {
		prefs = context.getSharedPreferences("newUserInfo", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Opens the given file name instead of newUserInfo; every accessor then works on that file,
	 * whose values are kept apart from the default one.
	 */
	public UserPreferences(Context context, String sharePrefsName) {
		prefs = context.getSharedPreferences(sharePrefsName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * Builds a new instance over the "h5InfoSave" file on each call, so the same keys there are
	 * read and written independently of the main user file.
	 */
	public static UserPreferences getH5InfoPreferences(Context context){
		return new UserPreferences(context, "h5InfoSave");
	}

	/**
	 * 是否第一次打开医生Fragment，默认true
	 */
	public void setFirstOpenDoctorFragment(boolean isFirstOpenDoctorFragment) {
		editor.putBoolean("isFirstOpenDoctorFragment", isFirstOpenDoctorFragment);
		editor.commit();
	}

	/**
	 * 是否第一次打开医生Fragment，默认true
	 */
	public boolean isFirstOpenDoctorFragment() {
		// Defaults to true, so a fresh install counts as a first open until the setter records
		// false.
		return prefs.getBoolean("isFirstOpenDoctorFragment", true);
	}

	/**
	 * 是否第一次打开医生详情页，默认true
	 */
	public void setFirstOpenDoctorDetailActivity(boolean isFirstOpenDoctorDetailActivity) {
		editor.putBoolean("isFirstOpenDoctorDetailActivity", isFirstOpenDoctorDetailActivity);
		editor.commit();
	}

	/**
	 * 是否第一次打开医生详情页，默认true
	 */
	public boolean isFirstOpenDoctorDetailActivity() {
		return prefs.getBoolean("isFirstOpenDoctorDetailActivity", true);
	}

	/**
	 * Has no dedicated getter; the value can be read back through getString("areaCode").
	 */
	public void setAreaCode(String areaCode) {
		editor.putString("areaCode", areaCode);
		editor.commit();
	}

	public String getAreaName() {
		return prefs.getString("areaName", "");
	}

	public void setAreaName(String areaName) {
		editor.putString("areaName", areaName);
		editor.commit();
	}

	public void setUserImage(String userImage) {
		editor.putString("user_image", userImage);
		editor.commit();
	}

	public String getUserImage() {
		return prefs.getString("user_image", "");
	}

	public void setServiceNum(String serviceNum) {
		editor.putString(serviceNumKey, serviceNum);
		editor.commit();
	}

	public String getServiceNum() {
		return prefs.getString(serviceNumKey, "");
	}

	public void setUserName(String userName) {
		editor.putString(userNameKey, userName);
		editor.commit();
	}

	public String getUserName() {
		return prefs.getString(userNameKey, "");
	}

	public void setLogin(boolean isLogin) {
		editor.putBoolean(isLoginKey, isLogin);
		editor.commit();
	}

	public boolean isLogin() {
		// Returns false when never set, so a fresh install starts logged out.
		return prefs.getBoolean(isLoginKey, false);
	}

	public void setUserAccount(String userAccount) {
		editor.putString(userAccountKey, userAccount);
		editor.commit();
	}

	public String getUserAccount() {
		return prefs.getString(userAccountKey, "");
	}

	public void setUserAccountTemp(String userAccountTemp) {
		editor.putString(userAccountTempKey, userAccountTemp);
		editor.commit();
	}

	public String getUserAccountTemp() {
		return prefs.getString(userAccountTempKey, "");
	}

	public void setCid(String cid) {
		editor.putString(cidKey, cid);
		editor.commit();
	}

	public String getCid() {
		return prefs.getString(cidKey, "");
	}

	public void setInitSuccess(boolean isInit) {
		editor.putBoolean(isInitSuccessKey, isInit);
		editor.commit();
	}

	public boolean isInitSuccess() {
		return prefs.getBoolean(isInitSuccessKey, false);
	}

	public void setHasNewVersion(int hasNewVersion) {
		editor.putInt(isHasNewVersionKey, hasNewVersion);
		editor.commit();
	}

	/**
	 * Returns 0 when nothing has been stored.
	 */
	public int getHasNewVersion() {
		return prefs.getInt(isHasNewVersionKey, 0);
	}

	public void setNewAppVersionName(String newAppVersionName) {
		editor.putString(newAppVersionNameKey, newAppVersionName);
		editor.commit();
	}

	public String getNewAppVersionName() {
		return prefs.getString(newAppVersionNameKey, "");
	}

	public void setNewAppSize(String newAppSize) {
		editor.putString(newAppSizeKey, newAppSize);
		editor.commit();
	}

	public String getNewAppSize() {
		return prefs.getString(newAppSizeKey, "");
	}

	public void setUpdateType(int updateType) {
		editor.putInt(updateTypeKey, updateType);
		editor.commit();
	}

	public int getUpdateType() {
		// Unlike the other int default here, an unset update type reads as 1 rather than 0.
		return prefs.getInt(updateTypeKey, 1);
	}

	public void setNewAppUrl(String newAppUrl) {
		editor.putString(newAppUrlKey, newAppUrl);
		editor.commit();
	}

	public String getNewAppUrl() {
		return prefs.getString(newAppUrlKey, "");
	}

	public void setWelcomeImg(String welcomeImg) {
		editor.putString(welcomeImgKey, welcomeImg);
		editor.commit();
	}

	public String getWelcomeImg() {
		return prefs.getString(welcomeImgKey, "");
	}

	public String getLastUpdateTime() {
		// Falls back to a fixed timestamp string in year-month-day hour:minute:second form, so
		// this getter never returns an empty string, unlike the other string getters.
		return prefs.getString(lastUpdateTimeKey, "1970-10-17 09:25:44");
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		editor.putString(lastUpdateTimeKey, lastUpdateTime);
		editor.commit();
	}

	public void setHxUserName(String hxUserName) {
		editor.putString(hxUserNameKey, hxUserName);
		editor.commit();
	}

	public String getHxUserName() {
		return prefs.getString(hxUserNameKey, "");
	}

	/**
	 * Key for the invite QR code value; the setter stores a URL string and the getter returns an
	 * empty string when unset.
	 */
	private final static String INVITE_DOCTOR_QR_CODE = "INVITE_DOCTOR_QR_CODE";
	public String getInviteDoctorQrCode() {
		return prefs.getString(INVITE_DOCTOR_QR_CODE, "");
	}

	public void setInviteDoctorQrCode(String url) {
		editor.putString(INVITE_DOCTOR_QR_CODE, url);
		editor.commit();
	}

	public void setHxPasswd(String passwd) {
		editor.putString(hxPasswdKey, passwd);
		editor.commit();
	}

	public String getHxPasswd() {
		return prefs.getString(hxPasswdKey, "");
	}

	/**
	 * 是否显示过患者引导对话框
	 */
	public boolean isHaveShowPatientGuideDialog() {
		return prefs.getBoolean("haveShowPatientGuideDialog", false);
	}

	public void setHaveShowPatientGuideDialog(boolean isHaveShowPatientGuideDialog) {
		editor.putBoolean("haveShowPatientGuideDialog", isHaveShowPatientGuideDialog);
		editor.commit();
	}

	/**
	 * 是否显示过管理患者的引导对话框
	 */
	public boolean isHaveShowManagerPatientGuideDialog() {
		return prefs.getBoolean("haveShowManagerPatientGuideDialog", false);
	}

	public void setHaveShowManagerPatientGuideDialog(boolean isHaveShowManagerPatientGuideDialog) {
		editor.putBoolean("haveShowManagerPatientGuideDialog", isHaveShowManagerPatientGuideDialog);
		editor.commit();
	}

	/**
	 * 是否有新的系统消息
	 */
	public void setHasNewSysMessage(boolean hasNewSysMessage) {
		editor.putBoolean("isHasNewSysMessage", hasNewSysMessage);
		editor.commit();
	}

	/**
	 * 是否有新的系统消息
	 */
	public boolean isHasNewSysMessage() {
		return prefs.getBoolean("isHasNewSysMessage", false);
	}

	/**
	 * 记录病程提醒框已显示过
	 */
	public void setSickChartTipDialogShowed() {
		// Only ever stores true; nothing in this class resets the flag to false.
		editor.putBoolean("saveCourseOfSickChartTipDialogHaveShowed", true);
		editor.commit();
	}

	/**
	 * 是否显示过病程提醒框 true:显示过
	 */
	public boolean isSickChartTipDialogShowed() {
		return prefs.getBoolean("saveCourseOfSickChartTipDialogHaveShowed", false);
	}

	/**
	 * onlineoffice（在线办公）
	 * */
	public void setOnlineoffice(String onlineoffice) {
		editor.putString(onlineofficeKey, onlineoffice);
		editor.commit();
	}

	/**
	 * onlineoffice（在线办公）
	 * */
	public String getOnlineoffice() {
		return prefs.getString(onlineofficeKey, "");
	}

	/**
	 * 是否是环信账号登陆
	 * @param isHxLogin 是否环信账号登录
	 * */
	public void setHxLogin(boolean isHxLogin) {
		// This class has no reader for this flag, and getString cannot read it because the stored
		// value is a boolean and SharedPreferences throws ClassCastException on the type mismatch.
		editor.putBoolean(isHxLoginKey, isHxLogin);
		editor.commit();
	}
	
	private final static String KEY_IS_REHABI_CIRCLE_PUBLISH_TIP_IS_CLOSED = "REHABI_CIRCLE_PUBLISH_TIP_IS_CLOSED";

	/**
	 * 设置康复圈提示语是否关闭
	 */
	public void setRehabiCirclePublishTipClosed(boolean isRehabiCirclePublishTipClose) {
		editor.putBoolean(KEY_IS_REHABI_CIRCLE_PUBLISH_TIP_IS_CLOSED, isRehabiCirclePublishTipClose);
		editor.commit();
	}

	public boolean isRehabiCirclePublishTipClosed() {
		return prefs.getBoolean(KEY_IS_REHABI_CIRCLE_PUBLISH_TIP_IS_CLOSED, false);
	}
	
	/**
	 * Puts all three values on the shared editor before a single commit, so they reach storage
	 * together rather than in three separate writes.
	 */
	public void saveLoginInfo(String appCode, String digestRole, int accountType) {
		editor.putString(appCodeKey, appCode);
		editor.putString(digestRoleKey, digestRole);
		editor.putInt(accountTypeKey, accountType);
		editor.commit();
	}

	/**
	 * 保存一个string键值对
	 * */
	public void saveString(String key, String value){
		// Writes under any key; using a key that a typed accessor here stores as a boolean or int
		// replaces it with a string, and that accessor's getBoolean or getInt then throws
		// ClassCastException.
		editor.putString(key, value);
		editor.commit();
	}
	
	/**
	 * 取出一个string值
	 * */
	public String getString(String key){
		// Returns an empty string for unknown keys, so an unset value and a stored empty string
		// look the same.
		return prefs.getString(key, "");
	}
	
	/**
	 * 设置是否清除过缓存
	 * */
	public void setHaveClearCache(boolean isCache){
		editor.putBoolean(haveClearCacheKey, isCache);
		editor.commit();
	}
	
	/**
	 * 是否清除过缓存
	 * */
	public boolean isHaveClearCache(){
		// Returns false until setHaveClearCache(true) has been committed.
		return prefs.getBoolean(haveClearCacheKey, false);
	}
}
