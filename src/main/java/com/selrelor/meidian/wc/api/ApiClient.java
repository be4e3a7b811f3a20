/*
 * Static façade that gives UI code a one-call way to reach each server operation. Each public
 * method builds an unexecuted Retrofit Call from the shared ApiService proxy and passes it, along
 * with the caller's ResponseCallback, to the private subscribe helper. subscribe forwards
 * everything to one shared CachedRequestLoader, so running the request, caching, and delivering
 * the result to the callback all happen there, not here. Every method passes hasCache false except
 * getMy, which passes true. No method blocks or returns a value; results arrive only through the
 * callback's Observer methods.
 */
package com.selrelor.meidian.wc.api;

import com.selrelor.meidian.wc.bean.AgreementBean;
import com.selrelor.meidian.wc.bean.ApplyInfo;
import com.selrelor.meidian.wc.bean.Balance;
import com.selrelor.meidian.wc.bean.BaseRspBean;
import com.selrelor.meidian.wc.bean.DepositInfo;
import com.selrelor.meidian.wc.bean.DepositSelect;
import com.selrelor.meidian.wc.bean.GetCodeBean;
import com.selrelor.meidian.wc.bean.HomeIndex;
import com.selrelor.meidian.wc.bean.IncomeFlow;
import com.selrelor.meidian.wc.bean.LastSupply;
import com.selrelor.meidian.wc.bean.LoginBean;
import com.selrelor.meidian.wc.bean.LogoutRspBean;
import com.selrelor.meidian.wc.bean.My;
import com.selrelor.meidian.wc.bean.MyStore;
import com.selrelor.meidian.wc.bean.MyStoreProduct;
import com.selrelor.meidian.wc.bean.PunchInfo;
import com.selrelor.meidian.wc.bean.ReceiveRedEnvelope;
import com.selrelor.meidian.wc.bean.RedEnvelope;
import com.selrelor.meidian.wc.bean.Revenue;
import com.selrelor.meidian.wc.bean.Reward;
import com.selrelor.meidian.wc.bean.SearchSupply;
import com.selrelor.meidian.wc.bean.StartupCfg;
import com.selrelor.meidian.wc.bean.SupScanBean;
import com.selrelor.meidian.wc.bean.SupplyDetail;
import com.selrelor.meidian.wc.bean.SupplyHistory;
import com.selrelor.meidian.wc.bean.Trans;
import com.selrelor.meidian.wc.bean.TransDetail;
import com.selrelor.meidian.wc.bean.UnReceiveBonus;
import com.selrelor.meidian.wc.bean.UserInfoBean;
import com.selrelor.meidian.wc.bean.VoiceSwitchBean;
import com.selrelor.meidian.wc.bean.WithDrawInfo;
import com.selrelor.meidian.wc.bean.WithdrawApplyBean;
import com.selrelor.meidian.wc.bean.WithdrawChannel;
import com.selrelor.meidian.wc.bean.WorkTwoCodeScanBean;
import com.selrelor.meidian.wc.payment.model.DepositSubmitResult;

import io.reactivex.Observer;

import retrofit2.Call;

/**
 * Extends RetrofitClient to reach getRetrofit() for building the service proxy. Every member is
 * static, so no instance is ever needed.
 */
public class ApiClient extends RetrofitClient {

    /**
     * Created once when the class is first loaded and shared by every method. The Retrofit setup
     * in effect at that moment therefore applies to every call made through this class.
     */
    protected static final ApiService service = getRetrofit().create(ApiService.class);
    /**
     * One loader instance receives every request issued here, so any cache or bookkeeping it keeps
     * is shared across all endpoints.
     */
    protected static final CachedRequestLoader loader = new CachedRequestLoader();

    /**
     * Single funnel for all endpoints. The hasCache flag is the only setting that varies per call,
     * and its effect is defined entirely by CachedRequestLoader.loadWithCache.
     */
    private static <T> void subscribe(Call<BaseRspBean<T>> call,
                                      Observer<BaseRspBean<T>> subscriber,
                                      boolean hasCache) {
        loader.loadWithCache(call, subscriber, hasCache);
    }


    public static void sendVerifyCode(String from, String mobile, String imageCode, ResponseCallback<BaseRspBean<GetCodeBean>> callback) {
        // from, mobile and imageCode are posted as the from, mobile and image_code form fields.
        // The reply's data is a GetCodeBean.
        Call<BaseRspBean<GetCodeBean>> call = service.sendVerifyCode(from, mobile, imageCode);
        // subscribe accepts the callback because ResponseCallback implements Observer.
        subscribe(call, callback, false);
    }

    /**
     * The arguments are passed by position to ApiService.dynamicLogin, whose annotations map them
     * in turn to mobile, code, from, sdk_vendor, sdk_reg_id, platform_model, platform_brand,
     * platform_type, source and device_id. Swapping two String arguments still compiles but posts
     * values under the wrong field names.
     */
    public static void dynamicLogin(String mobile,
                                    String code,
                                    String from,
                                    String sdkVendor,
                                    String sdkRegId,
                                    String platformModel,
                                    String platformBrand,
                                    String platformType,
                                    String source,
                                    String deviceId,
                                    ResponseCallback<BaseRspBean<LoginBean>> callback) {
        Call<BaseRspBean<LoginBean>> call = service.dynamicLogin(
                mobile, code, from, sdkVendor, sdkRegId, platformModel, platformBrand,
                platformType, source, deviceId);

        subscribe(call, callback, false);
    }

    /**
     * Posts the same device and push-SDK fields as dynamicLogin, without mobile, code and from.
     * The reply carries no typed data (Void).
     */
    public static void pushRegistration(String sdkVendor,
                                        String sdkRegId,
                                        String platformModel,
                                        String platformBrand,
                                        String platformType,
                                        String source,
                                        String deviceId,
                                        ResponseCallback<BaseRspBean<Void>> callback) {
        Call<BaseRspBean<Void>> call = service.pushRegistration(sdkVendor, sdkRegId,
                platformModel, platformBrand, platformType, source, deviceId);

        subscribe(call, callback, false);
    }

    /**
     * type and qrCode go out as the type and qr_code fields. The reply's data is a
     * WorkTwoCodeScanBean.
     */
    public static void switchCheckin(String type, String qrCode, ResponseCallback<BaseRspBean<WorkTwoCodeScanBean>> callback) {
        Call<BaseRspBean<WorkTwoCodeScanBean>> call = service.switchCheckin(type, qrCode);
        subscribe(call, callback, false);
    }

    /**
     * enable is posted as an integer form field. The values it accepts are defined by the server,
     * not here.
     */
    public static void switchVoice(int enable, ResponseCallback<BaseRspBean<VoiceSwitchBean>> callback) {
        Call<BaseRspBean<VoiceSwitchBean>> call = service.switchVoice(enable);
        subscribe(call, callback, false);
    }

    public static void logout(String sdkVendor, String sdkRegId, ResponseCallback<BaseRspBean<LogoutRspBean>> callback) {
        // Sends the same sdk_vendor and sdk_reg_id pair that dynamicLogin and pushRegistration
        // post.
        Call<BaseRspBean<LogoutRspBean>> call = service.logout(sdkVendor, sdkRegId);
        subscribe(call, callback, false);
    }

    public static void getUserInfo(ResponseCallback<BaseRspBean<UserInfoBean>> callback) {
        Call<BaseRspBean<UserInfoBean>> call = service.getUserInfo();
        subscribe(call, callback, false);
    }

    public static void getHomeIndex(ResponseCallback<BaseRspBean<HomeIndex>> callback) {
        Call<BaseRspBean<HomeIndex>> call = service.getHomeIndex();
        subscribe(call, callback, false);
    }

    public static void getBalance(ResponseCallback<BaseRspBean<Balance>> callback) {
        Call<BaseRspBean<Balance>> call = service.getBalance();
        subscribe(call, callback, false);
    }

    /**
     * page and pageSize become the page and page_size fields. getReplenishmentRecords and
     * getActivityList use the same paging pair.
     */
    public static void getBalanceTrans(int page, int pageSize, ResponseCallback<BaseRspBean<Trans>> callback) {
        Call<BaseRspBean<Trans>> call = service.getBalanceTrans(page, pageSize);
        subscribe(call, callback, false);
    }

    /**
     * Takes no arguments. The Weixin variant of this lookup, getWithdrawInfoForWeixin,
     * additionally sends a code field and returns the same WithDrawInfo type.
     */
    public static void getWithdrawInfo(ResponseCallback<BaseRspBean<WithDrawInfo>> callback) {
        Call<BaseRspBean<WithDrawInfo>> call = service.getWithdrawInfo();
        subscribe(call, callback, false);
    }

    /**
     * 申请银行提现
     *
     * @param bankUserName 银行开户名
     * @param bankName     银行名称
     * @param cardNo       银行卡账号
     * @param amount       提现金额
     * @param mobile       手机号
     */

    public static void applyBankWithdraw(String bankUserName, String bankName, String cardNo, String amount, String mobile, ResponseCallback<BaseRspBean<WithdrawApplyBean>> callback) {
        // Uses the typed withdraw endpoint with type "bank" and openid null. Retrofit leaves
        // @Field parameters with null values out of the form, so no openid field is sent.
        Call<BaseRspBean<WithdrawApplyBean>> call = service.applyWithdrawTyped(bankUserName, bankName, cardNo, amount, mobile, "bank", null);
        subscribe(call, callback, false);
    }

    /**
     * 申请微信提现
     *
     * @param amount 提现金额
     * @param openid 微信标识
     */
    public static void applyWeixinWithdraw(String amount, String openid, ResponseCallback<BaseRspBean<WithdrawApplyBean>> callback) {
        // Same endpoint as applyBankWithdraw, with type "weixin". The bank fields and mobile are
        // null and so are dropped from the form, leaving only amount, type and openid.
        Call<BaseRspBean<WithdrawApplyBean>> call = service.applyWithdrawTyped(null, null, null, amount, null, "weixin", openid);
        subscribe(call, callback, false);
    }

    /**
     * The reply's data is the nested WithDrawInfo.Bank type, not a full WithDrawInfo.
     */
    public static void matchBankByCard(String bankCardNo, ResponseCallback<BaseRspBean<WithDrawInfo.Bank>> callback) {
        Call<BaseRspBean<WithDrawInfo.Bank>> call = service.matchBankByCard(bankCardNo);
        subscribe(call, callback, false);
    }

    /**
     * txnId is posted as txn_id to the balance-transaction detail path.
     */
    public static void getTransDetail(String txnId, ResponseCallback<BaseRspBean<TransDetail>> callback) {
        Call<BaseRspBean<TransDetail>> call = service.getTransDetail(txnId);
        subscribe(call, callback, false);
    }


    /**
     * Reads the current person-driver application state. applyPersonDriver submits a new one.
     */
    public static void getPersonDriverApplyInfo(ResponseCallback<BaseRspBean<ApplyInfo>> callback) {
        Call<BaseRspBean<ApplyInfo>> call = service.getPersonDriverApplyInfo();
        subscribe(call, callback, false);
    }

    public static void applyPersonDriver(String name, String sex, String remark, ResponseCallback<BaseRspBean<Void>> callback) {
        // name, sex and remark are posted as same-named form fields. The reply carries no typed
        // data.
        Call<BaseRspBean<Void>> call = service.applyPersonDriver(name, sex, remark);
        subscribe(call, callback, false);
    }

    public static void getDepositInfo(ResponseCallback<BaseRspBean<DepositInfo>> callback) {
        Call<BaseRspBean<DepositInfo>> call = service.getDepositInfo();
        subscribe(call, callback, false);
    }

    public static void getDepositSelect(ResponseCallback<BaseRspBean<DepositSelect>> callback) {
        Call<BaseRspBean<DepositSelect>> call = service.getDepositSelect();
        subscribe(call, callback, false);
    }

    /**
     * paymentMethod is posted as payment_method. The reply type, DepositSubmitResult, comes from
     * the payment model package rather than the bean package.
     */
    public static void submitDeposit(String paymentMethod, ResponseCallback<BaseRspBean<DepositSubmitResult>> callback) {
        Call<BaseRspBean<DepositSubmitResult>> call = service.submitDeposit(paymentMethod);
        subscribe(call, callback, false);
    }

    public static void getStartupConfig(ResponseCallback<BaseRspBean<StartupCfg>> callback) {
        Call<BaseRspBean<StartupCfg>> call = service.getStartupConfig();
        subscribe(call, callback, false);
    }

    /**
     * Sends only page. Unlike the other list calls, there is no page_size, so the page length is
     * set by the server.
     */
    public static void getUnReceiveRedEnvelopes(int page, ResponseCallback<BaseRspBean<RedEnvelope>> callback) {
        Call<BaseRspBean<RedEnvelope>> call = service.getUnReceiveRedEnvelopes(page);
        subscribe(call, callback, false);
    }

    /**
     * getOneUnReceiveBonus and receiveRedEnvelope both post the same bonusId as bonus_id, to
     * different paths.
     */
    public static void getOneUnReceiveBonus(String bonusId, ResponseCallback<BaseRspBean<UnReceiveBonus>> callback) {
        Call<BaseRspBean<UnReceiveBonus>> call = service.getOneUnReceiveBonus(bonusId);
        subscribe(call, callback, false);
    }

    public static void receiveRedEnvelope(String bonusId, ResponseCallback<BaseRspBean<ReceiveRedEnvelope>> callback) {
        Call<BaseRspBean<ReceiveRedEnvelope>> call = service.receiveRedEnvelope(bonusId);
        subscribe(call, callback, false);
    }

    /**
     * getMyStore and getMyStoreProducts take no arguments and use V1/User paths.
     */
    public static void getMyStore(ResponseCallback<BaseRspBean<MyStore>> callback) {
        Call<BaseRspBean<MyStore>> call = service.getMyStore();
        subscribe(call, callback, false);
    }

    public static void getMyStoreProducts(ResponseCallback<BaseRspBean<MyStoreProduct>> callback) {
        Call<BaseRspBean<MyStoreProduct>> call = service.getMyStoreProducts();
        subscribe(call, callback, false);
    }

    /**
     * The seven filter strings and page are passed to RevenueList by position. Filters left null
     * are dropped from the form, so callers can omit the ones that do not apply to the chosen
     * searchType.
     */
    public static void getRevenueList(
            String subType,
            String searchType,
            String month,
            String startDate,
            String endDate,
            String startTime,
            String endTime,
            int page,
            ResponseCallback<BaseRspBean<Revenue>> callback
    ) {
        Call<BaseRspBean<Revenue>> call = service.getRevenueList(
                subType, searchType, month, startDate, endDate, startTime, endTime, page);
        subscribe(call, callback, false);
    }

    /**
     * The only method that passes hasCache true. Whether a cached result is delivered, and when,
     * is decided by CachedRequestLoader.
     */
    public static void getMy(ResponseCallback<BaseRspBean<My>> callback) {
        Call<BaseRspBean<My>> call = service.getMy();
        subscribe(call, callback, true);
    }

    public static void applyWithdraw(
            String bankUserName,
            String bankName,
            String cardNo,
            String amount,
            String mobile,
            ResponseCallback<BaseRspBean<WithdrawApplyBean>> callback
    ) {

        // Posts to the same WithdrawlApply path as applyBankWithdraw and applyWeixinWithdraw, but
        // the untyped service method has no type or openid fields at all.
        Call<BaseRspBean<WithdrawApplyBean>> call = service.applyWithdraw(
                bankUserName, bankName, cardNo, amount, mobile);
        subscribe(call, callback, false);
    }

    /**
     * 两步提现验证
     *
     * @param amount    提现金额
     * @param tradeNo   流水号
     * @param smsCode   短信验证码
     */
    public static void verifyAndApplyWithdraw(
            String amount,
            String tradeNo,
            String smsCode,
            ResponseCallback<BaseRspBean<WithdrawApplyBean>> callback
    ) {
        // amount, tradeNo and smsCode are posted as amount, trade_no and sms_code to the
        // verify-and-apply path, separate from WithdrawlApply.
        Call<BaseRspBean<WithdrawApplyBean>> call = service.verifyAndApplyWithdraw(amount, tradeNo, smsCode);
        subscribe(call, callback, false);
    }

    public static void getAgreement(ResponseCallback<BaseRspBean<AgreementBean>> callback) {
        Call<BaseRspBean<AgreementBean>> call = service.getAgreement();
        subscribe(call, callback, false);
    }

    public static void reserveReplenishment(int shopId, String reserveTime, ResponseCallback<BaseRspBean<Void>> callback) {
        // shopId is posted as an integer shop_id. reserveTime is passed through as-is, so its
        // format is whatever the server expects.
        Call<BaseRspBean<Void>> call = service.reserveReplenishment(shopId, reserveTime);
        subscribe(call, callback, false);

    }

    public static void cancelReplenishment(String replenishmentNo, ResponseCallback<BaseRspBean<Void>> callback) {
        // replenishmentNo is posted as replenishment_no. getReplenishmentDetail sends the same
        // field name.
        Call<BaseRspBean<Void>> call = service.cancelReplenishment(replenishmentNo);
        subscribe(call, callback, false);
    }

    public static void getLastReserveReplenishment(ResponseCallback<BaseRspBean<LastSupply>> callback) {
        // Takes no arguments. The reply's data is a LastSupply.
        Call<BaseRspBean<LastSupply>> call = service.getLastReserveReplenishment();
        subscribe(call, callback, false);
    }

    public static void searchSupply(double longitude, double latitude, ResponseCallback<BaseRspBean<SearchSupply>> callback) {
        // Longitude comes first, matching search_longitude then search_latitude. Each double is
        // form-encoded from its string form, e.g. 121.5 is sent as "121.5".
        Call<BaseRspBean<SearchSupply>> call = service.searchSupply(longitude, latitude);
        subscribe(call, callback, false);
    }

    public static void searchSupplyByKeyword(String keyword, ResponseCallback<BaseRspBean<SearchSupply>> callback) {
        // Same path as searchSupply, but only the keyword field is sent, with no coordinates.
        Call<BaseRspBean<SearchSupply>> call = service.searchSupplyByKeyword(keyword);
        subscribe(call, callback, false);
    }

    public static void getReplenishmentRecords(int page, int pageSize, ResponseCallback<BaseRspBean<SupplyHistory>> callback) {
        // page and pageSize go out as page and page_size. The reply's data is a SupplyHistory.
        Call<BaseRspBean<SupplyHistory>> call = service.getReplenishmentRecords(page, pageSize);
        subscribe(call, callback, false);
    }

    public static void getReplenishmentDetail(String replenishmentNo, ResponseCallback<BaseRspBean<SupplyDetail>> callback) {
        // Uses the same replenishment_no field as cancelReplenishment, so a number taken from the
        // record list can be used for either call.
        Call<BaseRspBean<SupplyDetail>> call = service.getReplenishmentDetail(replenishmentNo);
        subscribe(call, callback, false);
    }

    public static void completeScan(String qrCode, ResponseCallback<BaseRspBean<SupScanBean>> callback) {
        // qrCode is posted as qr_code, the same field name switchCheckin uses, but to the supply
        // CompleteScan path.
        Call<BaseRspBean<SupScanBean>> call = service.completeScan(qrCode);
        subscribe(call, callback, false);
    }

    public static void getIncomeFlow(int page, ResponseCallback<BaseRspBean<IncomeFlow>> callback) {
        // Sends only page, with no page size, like getUnReceiveRedEnvelopes.
        Call<BaseRspBean<IncomeFlow>> call = service.getIncomeFlow(page);
        subscribe(call, callback, false);
    }

    public static void getActivityList(String type, int page, int pageSize, ResponseCallback<BaseRspBean<Reward>> callback) {
        // type, page and pageSize become type, page and page_size. The reply's data is a Reward.
        Call<BaseRspBean<Reward>> call = service.getActivityList(type, page, pageSize);
        subscribe(call, callback, false);
    }

    /**
     * 获取提现通道
     */
    public static void getWithdrawChannels(ResponseCallback<BaseRspBean<WithdrawChannel>> callback) {
        // Takes no arguments. The reply's data is a WithdrawChannel.
        Call<BaseRspBean<WithdrawChannel>> call = service.getWithdrawChannels();
        subscribe(call, callback, false);
    }

    /**
     * 获取微信提现信息
     */
    public static void getWithdrawInfoForWeixin(String code, ResponseCallback<BaseRspBean<WithDrawInfo>> callback) {
        // code is posted as the code form field. The reply shares the WithDrawInfo type with
        // getWithdrawInfo.
        Call<BaseRspBean<WithDrawInfo>> call = service.getWithdrawInfoForWeixin(code);
        subscribe(call, callback, false);
    }

    /**
     * 获取签到流程
     */
    public static void getPunchInfo(ResponseCallback<BaseRspBean<PunchInfo>> callback) {
        // Takes no arguments. It uses the V1/User path prefix.
        Call<BaseRspBean<PunchInfo>> call = service.getPunchInfo();
        subscribe(call, callback, false);
    }
}
