package ObvoLix.model.bridge;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;

import ad.agent.base.AdHost;
import ad.agent.base.SdkCore;

import java.util.HashMap;

public class PayBridge implements LifecycleObserver {
    private static final PayBridge INSTANCE = new PayBridge();

    public interface ResultCallback {
        void onResult(boolean isOK, String result);
    }

    public interface ExitCallBack {
        void onExit();
    }

    public static PayBridge getInstance() {
        return INSTANCE;
    }

    public void initContext(Activity activity) {
    }

    public boolean CDKeyIsSupport() {
        return false;
    }

    public void OpenWebGLGame(String webUrl) {
    }

    public void TJChargeResult(String orderid) {
    }

    public void TJCustomEvent(String eventId) {
    }

    public void TJCustomEvent(String eventId, HashMap<String,String> map) {
    }

    public void TJCustomEvent(String eventId, String map) {
    }

    public void TJEventValue(String eventId, HashMap<String,String> maps, int bindUser) {
    }

    public void TJPay(double arg0, double arg1, int bindUser) {
    }

    public void TJPayAndBuy(double arg0, String item, int itemNum, double arg3, int payType) {
    }

    public void applicationExit() {
    }

    public int authState() {
        return 0;
    }

    public void bonus(String bonusId, int count, double cost, int level) {
    }

    public void bonus(double coins, int bonus) {
    }

    public void buy(String item, int itemnumber, double priceInVirtualCurrency) {
    }

    public void cashMoney(int coinSum, String appName, String appPkg, float cashRate, int cashType) {
    }

    public void certification(String userName, String userIdCard) {
    }

    public void checkOrderId(String orderId) {
    }

    public void closeAccount() {
    }

    public void closeAd(String ad_name) {
        SdkCore.getInstance().closeAd(ad_name);
    }

    public void closeAutoPos(String type) {
        SdkCore.getInstance().closeAd(type);
    }

    public void closeMSGAD(String ad_name) {
        SdkCore.getInstance().closeAd(ad_name);
    }

    public String consumePayOrder(String orderId) {
        return "";
    }

    public void downloadApp(String appId) {
    }

    public void exposure(String scene, String source) {
        AdHost.reportEvent(scene, AdHost.Tracker.EXPOSURE, source);
    }

    public void failLevel(String levelName, String begin) {
    }

    public void finishLevel(String levelName, String begin) {
    }

    public void gameHolidays() {
    }

    public void gameSystemBind(String deviceNumber, String pageId, String uuid, String userToken, String appid, int registerPosition) {
    }

    public void gameSystemLogin(int arg0, String arg1, String phoneNumber, String pageId, String userToken, int registerPosition, int userRegisterStartTime, int userLoginTime, int userMonthlyCard, HashMap<String,String> params, String gameType, String cloudModuleId, String cloudMonitoringGameId) {
    }

    public void gameSystemLogin(int arg0, String type, String arg2, String arg3, String arg4, int arg5, int arg6, int arg7, int arg8, String arg9, String arg10, String arg11, String arg12) {
    }

    public void gameSystemReport(int arg0, String eventName, int level, int score, int duration, HashMap<String,String> params, String gameType, String userToken) {
    }

    public void gameSystemReport(int arg0, String eventName, int level, int score, int duration, String params, String gameType, String userToken) {
    }

    public void getAccountLevel() {
    }

    public String getAdPositionParam(String posType, String ad_name) {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getAppKey() {
        return "";
    }

    public String getAppName() {
        return "";
    }

    public String getAppid() {
        return "";
    }

    public String getAssetsFileData(String filename) {
        return "";
    }

    public boolean getAuditSwitch() {
        return false;
    }

    public String getAutoNodeInfo() {
        return "";
    }

    public int getBannerHeight(String adFullPosCode) {
        return SdkCore.getInstance().getBannerHeight();
    }

    public void getBlackConfig(String languageCode) {
    }

    public int getButtonType(int actId) {
        return 0;
    }

    public String getBuyChannel() {
        return "";
    }

    public String getBuyUserId() {
        return "";
    }

    public void getCashConfig() {
    }

    public String getChannel() {
        return "";
    }

    public int getChargeStatus() {
        return 0;
    }

    public void getChatList() {
    }

    public String getCity() {
        return "";
    }

    public String getConfigValue(String key) {
        return "";
    }

    public String getConfigVigameValue(String key) {
        return "";
    }

    public boolean getConsumeOrderSwitch() {
        return false;
    }

    public int getCurBatteryLev() {
        return 0;
    }

    public String getCustomSwitch(String key) {
        return "";
    }

    public String getDefaultFeeInfo() {
        return "";
    }

    public String getDefaultFeeItem(int type) {
        return "";
    }

    public int getDefaultPayType() {
        return 0;
    }

    public void getDhmInfo(String eventname) {
    }

    public String getDnid() {
        return "";
    }

    public long getElapsedRealtime() {
        return 0L;
    }

    public String getFeeInfoByType(int type) {
        return "";
    }

    public String getFeeItemByTypeAndId(int type, int id) {
        return "";
    }

    public void getGameNoticeConfig() {
    }

    public int getGiftCtrlFlagUse(int i) {
        return 0;
    }

    public void getHbGroupMsg(int type, String id) {
    }

    public int getHideAdFlag() {
        return SdkCore.getInstance().getHideAdFlag();
    }

    public String getHostUrl(String urlmsg, String defalutResult) {
        return "";
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public void getIntegralData() {
    }

    public void getInviteDevoteList(int page, int size) {
    }

    public void getInviteDrawList(int page, int size) {
    }

    public void getInviteInfo() {
    }

    public String getIp() {
        return "";
    }

    public int getIsHarmonyOs() {
        return 0;
    }

    public boolean getKeyEnable() {
        return false;
    }

    public String getLaunchOption() {
        return "";
    }

    public void getLoginNoticeConfig() {
    }

    public void getLostOrderData() {
    }

    public void getLostOrderDataV3() {
    }

    public String getLsn() {
        return "";
    }

    public void getMailConfig(String eventname) {
    }

    public int getMarketType() {
        return 0;
    }

    public int getMusicVolume() {
        return 0;
    }

    public String getNativeData(String key) {
        return "";
    }

    public int getNetState() {
        return 0;
    }

    public String getOaid() {
        return "";
    }

    public String getOpenGLVersion() {
        return "";
    }

    public void getOrderData(String orderid) {
    }

    public void getOrderDataV3(String orderid) {
    }

    public String getPkgName() {
        return "";
    }

    public String getPrjid() {
        return "";
    }

    public void getProdouctData() {
    }

    public void getProdouctDataV3() {
    }

    public int getQuestionResState() {
        return 0;
    }

    public void getQuestionWinConfig() {
    }

    public String getRedPacketSwitch() {
        return "";
    }

    public void getReportUserData() {
    }

    public String getSignature() {
        return "";
    }

    public int getSurveyResState() {
        return 0;
    }

    public void getSurveyVerForNet() {
    }

    public void getSurveyWinConfig() {
    }

    public String getTasksActvitys() {
        return "";
    }

    public String getUnshippedOrderList() {
        return "";
    }

    public void getUnshippedOrderListInThread() {
    }

    public String getUpdateInfo() {
        return "";
    }

    public void getUserInfo(int platform, ResultCallback callback) {
    }

    public void getUserSysInfo(String eventName) {
    }

    public String getUuid() {
        return "";
    }

    public void getVerForNet() {
    }

    public String getVerName() {
        return "";
    }

    public int getVideoLimitOpenNum() {
        return 0;
    }

    public void getWeChatInfo(int platform) {
    }

    public String getWifiSSID() {
        return "";
    }

    public String getXyxConfigString() {
        return "";
    }

    public boolean grantedPermission(String permission) {
        return false;
    }

    public void hideUpdateWin() {
    }

    public boolean identityCardVerification(String identityCard) {
        return false;
    }

    public void initGameConfig(int time) {
    }

    public void inviteADReport(int adType) {
    }

    public void inviteBindWX(String code, String appId, String state, String devote) {
    }

    public void inviteGetRankInfo() {
    }

    public void inviteLogin() {
    }

    public void invitePassReport(int level) {
    }

    public void inviteShare() {
    }

    public void inviteVisit() {
    }

    public void inviteWithDraw(int subject, float linkRate) {
    }

    public boolean isAdBeOpenInLevel(String adName, int minLevel) {
        return false;
    }

    public boolean isAdReady(String adType) {
        return SdkCore.getInstance().isAdReady(adType);
    }

    public boolean isAdTypeExist(String type) {
        return SdkCore.getInstance().isAdTypeExist(type);
    }

    public boolean isBillingPointExist(String point) {
        return false;
    }

    public boolean isExistModule(String name) {
        return false;
    }

    public boolean isKey() {
        return false;
    }

    public boolean isMoreGameBtn() {
        return false;
    }

    public boolean isPayReady() {
        return false;
    }

    public boolean isSupportExit() {
        return false;
    }

    public boolean isSupportSocialAgent(int type) {
        return false;
    }

    public void kafkaReport(int logtype, String msg) {
    }

    public void login(int platform, ResultCallback callback) {
    }

    public void loginAndGetUserInfo(int platform, ResultCallback callback) {
    }

    public String nativeGetConfigString() {
        return "";
    }

    public void netCashAwardCoins(int coinSum) {
    }

    public void netCashBindAL(String alNum) {
    }

    public void netCashBindWX(String code, String appId, String state, String devote) {
    }

    public void netCashCustomWithDraw(String level, float devote) {
    }

    public void netCashEnterWallet() {
    }

    public void netCashGetCoins() {
    }

    public void netCashGetNewWithDraw(String openId, String ticket, float coinCount) {
    }

    public void netCashGetPiggly() {
    }

    public void netCashGetPigglyInfo() {
    }

    public void netCashGetRecordRequire(String openId) {
    }

    public void netCashGetRequireWithDraw(String openId, String cashId, float coinCount) {
    }

    public void netCashGetRequireWithDraw(String openId, String cashId, int coinCount) {
    }

    public void netCashGetUserInfo(String openId, String levelTag) {
    }

    public void netCashGetWithDrawConfig() {
    }

    public void netCashLimitWithdraw(String levelTag, int GiftCount, float devote) {
    }

    public void netCashLogin() {
    }

    public void netCashQuickAward(int type, String openId, int lev) {
    }

    public void netCashWXLogin(String code, String appId, String state, String devote) {
    }

    public void netCashWithDrawCoins(String openId, int accountType, float coinCount) {
    }

    public void netCashWithdraw(String levelTag, int GiftCount, float devote) {
    }

    public void notifyNotification(int id, String title, long startTime, int type, HashMap<String,String> extra) {
    }

    public void onPageEnd(String pagename) {
    }

    public void onPageStart(String pagename) {
    }

    public void openActivityNotice() {
    }

    public void openActivityPage() {
    }

    public void openActivityWeb(String url, String open_way) {
    }

    public void openAd(String ad_name) {
        SdkCore.getInstance().openAd(ad_name, 0);
    }

    public void openAd(String pic, int type, int ARect, int enablebtn, int time) {
        SdkCore.getInstance().openAd(pic, type);
    }

    public void openAppraise() {
    }

    public void openAuth() {
    }

    public void openAutoPos(String type) {
        SdkCore.getInstance().openAd(type, 0);
    }

    public void openClientCenter(String title, String closeText, boolean hideRemove) {
    }

    public void openDB() {
    }

    public int openDeepLink(String link) {
        return 0;
    }

    public void openDialogWeb(String url, String open_way) {
    }

    public void openExitGame() {
    }

    public void openFeedback() {
    }

    public void openFeedback(String token) {
    }

    public void openFeedback(String token, String type) {
    }

    public void openInnerUrl(String url) {
    }

    public void openIntegralActivity() {
    }

    public void openMarket(String pkgName) {
    }

    public void openMarketPlus(String pkgName, String market) {
    }

    public void openMiniProgram(String id, String userPath) {
    }

    public void openMoreGame() {
    }

    public void openNewIntegralActivity(String jsonString) {
    }

    public void openNewIntegralActivityV3(String jsonString) {
    }

    public boolean openNotificationSettings() {
        return false;
    }

    public void openPrivacyPolicy() {
    }

    public void openQuestionH5(String Url) {
    }

    public void openQuestionnaire(String title) {
    }

    public void openRank() {
    }

    public void openSurveyH5(String Url) {
    }

    public void openUrl(String url) {
    }

    public void openUserAgreement() {
    }

    public void openUserAgreementByWeb() {
    }

    public void openUserAgreementNoCompany() {
    }

    public void openWxCustomer(String customerKey, String forwardUrl, ResultCallback callback) {
    }

    public void openYsAd(String ad_name, int type, int offsetY, int time) {
        SdkCore.getInstance().openAd(ad_name, type);
    }

    public void openYsAdLimitSize(String ad_name, int type, int ARect, int offsetY, int time, int LimitHeight) {
        SdkCore.getInstance().openAd(ad_name, type);
    }

    public void orderPay(HashMap<String,String> params) {
    }

    public void orderPay(String params) {
    }

    public void orderPay(int payCode) {
    }

    public void orderPay(int payCode, HashMap<String,String> params) {
    }

    public void orderPay(int order_code, String prounitNmber) {
    }

    public void orderPay(int payCode, int bindGuest) {
    }

    public void orderPay(int order_code, int type, String prounitNmber) {
    }

    public void orderPay(int order_code, int type, String prounitNmber, String cp_data, int fee_index, String pay_trade, String bindUser, String dataGroup) {
    }

    public void orderPay(int order_code, int type, String prounitNmber, String cp_data, int fee_index, String pay_trade, String bindUser, String dataGroup, String ext) {
    }

    public void orderPay(int order_code, int type, int prounitNmber, String bindUser) {
    }

    public void orderPayWithType(int payCode, int prounitNmber, int type, String ness) {
    }

    public void profileSignIn(String account, String source) {
    }

    public void profileSignOff() {
    }

    public void pullLaunchAppList(String localName) {
    }

    public void pvpAdReport(int actionType) {
    }

    public void pvpBindWX(String type, String openId, String referUserName) {
    }

    public void pvpGameStart(String dayNumer) {
    }

    public void pvpLogin(String type, String openId, String UserFace) {
    }

    public void pvpReceiveAward(String appName) {
    }

    public void pvpTicketReport(int actionType, int ticketNum) {
    }

    public void pvpWithDraw(String withIndex) {
    }

    public void pvpWithDrawList(int mount, int price) {
    }

    public boolean redeemEnable() {
        return false;
    }

    public void replenishmentPayOrder() {
    }

    public void reportAbTestAction(String param) {
    }

    public void reportBalance(int type, int balance) {
    }

    public void reportIntegral(String data) {
    }

    public void reportPayResult(String currencyType, int payType, int currencyAmount, int isSuccess) {
    }

    public void reportUserData(String data) {
    }

    public void reportUserGameInfo(String level, String path, int pathId, String serverName, String serverId, String roleName, int roleId, int serverVip, String tab) {
    }

    public void requestPermissions(String permissions) {
    }

    public void requestXyxConfig(String appKey) {
    }

    public void setALiYunUpData(String search_id) {
    }

    public void setAccountId(String login) {
    }

    public void setAuthForceClose(boolean isForceClose) {
    }

    public void setCommonParameter(String search_id) {
    }

    public void setConsumeOrderSwitch(boolean falg) {
    }

    public void setDomainType(int domainType) {
    }

    public void setExitCallBack(ExitCallBack callback) {
    }

    public void setForceUpdate(boolean finish) {
    }

    public void setGameName(String game_name) {
    }

    public void setGameSystemUrl(String kafkaUrl, String version) {
    }

    public void setHideAdFlag(int autoFlag) {
        SdkCore.getInstance().setHideAdFlag(autoFlag);
    }

    public void setKeyEnable(boolean enable, int delay) {
    }

    public void setLogFlag(boolean logFlag) {
    }

    public void setNodeInfo(String nodetype) {
    }

    public void setPayWxFirst() {
    }

    public void setPayZfbFirst() {
    }

    public void setSceneName(String name) {
    }

    public void setTjParameter(String jsonData) {
    }

    public void setTrackArtifact(String callTrackArtifact) {
    }

    public void share(HashMap<String,String> shareParams) {
    }

    public void shockPhone() {
    }

    public void shockPhoneTime(long value) {
    }

    public void showMsgAD(String text, String type) {
        SdkCore.getInstance().openAd(type, AdHost.TYPE_TEMPLATE);
    }

    public void showPayFailDialog() {
    }

    public void showToast(String msg) {
    }

    public void startLevel(String levelName) {
    }

    public void sumbitRankData(String rankType, int score, int min, int max, int checkDuring) {
    }

    public void updateADCfg() {
        SdkCore.getInstance().updateConfig();
    }

    public void updateOrderState(String id) {
    }

    public void updateOrderStateV3(String id) {
    }

    public void use(String item, int itemNumber, double priceInVirtualCurrency) {
    }

    public void useCDKey(String cdKey) {
    }

    public String wordFilter(String s) {
        return "";
    }

    public void wordFilterUpdate() {
    }

    public void xyxAdClickExposure(boolean isVideo, String ad_pos) {
        AdHost.reportEvent(ad_pos, AdHost.Tracker.CLICK, String.valueOf(isVideo));
    }
}
