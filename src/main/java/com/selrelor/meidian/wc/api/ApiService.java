/*
 * Retrofit declarations for the server endpoints used by ApiClient. Each method names a path,
 * resolved against the Retrofit base URL, and the form fields to post. Every endpoint is a POST;
 * methods with arguments are @FormUrlEncoded and map each argument to a snake_case field, while
 * methods without arguments post an empty body. Each returns an unexecuted Call wrapping a
 * BaseRspBean whose data type is the generic argument. Two paths are declared twice with different
 * field sets: Base/Wallet/WithdrawlApply and Base/Supply/SearchSupply.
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

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Implemented at runtime by Retrofit's create. ApiClient builds the proxy once and shares it.
 */
public interface ApiService {
    @POST("Base/User/Info")
    Call<BaseRspBean<UserInfoBean>> getUserInfo();

    @POST("V3/Home/Index")
    Call<BaseRspBean<HomeIndex>> getHomeIndex();

    @POST("Base/Wallet/Balance")
    Call<BaseRspBean<Balance>> getBalance();

    @POST("Base/Income/Flow")
    @FormUrlEncoded
    Call<BaseRspBean<IncomeFlow>> getIncomeFlow(@Field("page") int page);

    /**
     * page_size appears only on the paged lists that let the caller choose the page length.
     */
    @POST("Base/Wallet/BalanceTransList")
    @FormUrlEncoded
    Call<BaseRspBean<Trans>> getBalanceTrans(
            @Field("page") int page,
            @Field("page_size") int pageSize
    );

    @POST("Base/Wallet/WithdrawInfo")
    Call<BaseRspBean<WithDrawInfo>> getWithdrawInfo();

    /**
     * Returns the same WithDrawInfo type as getWithdrawInfo, but posts a code field.
     */
    @POST("Base/Wallet/WithdrawInfoForWeixin")
    @FormUrlEncoded
    Call<BaseRspBean<WithDrawInfo>> getWithdrawInfoForWeixin(
            @Field("code") String code
    );

    /**
     * The sdk_vendor through device_id fields are repeated exactly in pushRegistration. logout
     * reuses the sdk_vendor and sdk_reg_id pair.
     */
    @POST("Base/Passport/DynamicLogin")
    @FormUrlEncoded
    Call<BaseRspBean<LoginBean>> dynamicLogin(
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("from") String from,
            @Field("sdk_vendor") String sdkVendor,
            @Field("sdk_reg_id") String sdkRegId,
            @Field("platform_model") String platformModel,
            @Field("platform_brand") String platformBrand,
            @Field("platform_type") String platformType,
            @Field("source") String source,
            @Field("device_id") String deviceId
    );

    /**
     * image_code accompanies from and mobile when asking the server to send a verification code.
     */
    @POST("Base/Mobile/SendVerifyCode")
    @FormUrlEncoded
    Call<BaseRspBean<GetCodeBean>> sendVerifyCode(
            @Field("from") String from,
            @Field("mobile") String mobile,
            @Field("image_code") String imageCode
    );

    /**
     * Posts only the push SDK vendor and registration id.
     */
    @POST("Base/Passport/Logout")
    @FormUrlEncoded
    Call<BaseRspBean<LogoutRspBean>> logout(
            @Field("sdk_vendor") String sdkVendor,
            @Field("sdk_reg_id") String sdkRegId
    );

    /**
     * The same path is declared again below as applyWithdrawTyped, which adds type and openid.
     * This variant never sends those two fields.
     */
    @POST("Base/Wallet/WithdrawlApply")
    @FormUrlEncoded
    Call<BaseRspBean<WithdrawApplyBean>> applyWithdraw(
            @Field("bank_user_name") String bankUserName,
            @Field("bank_name") String bankName,
            @Field("card_no") String cardNo,
            @Field("amount") String amount,
            @Field("mobile") String mobile
    );

    /**
     * 申请提现
     *
     * @param type   提现类型，bank 表示银行卡， weixin 表示微信
     * @param openid 如果是微信，微信的打款标识
     */
    @POST("Base/Wallet/WithdrawlApply")
    @FormUrlEncoded
    Call<BaseRspBean<WithdrawApplyBean>> applyWithdrawTyped(
            @Field("bank_user_name") String bankUserName,
            @Field("bank_name") String bankName,
            @Field("card_no") String cardNo,
            @Field("amount") String amount,
            @Field("mobile") String mobile,
            @Field("type") String type,
            @Field("openid") String openid
    );
    /**
     * 获取可用的提现通道
     */
    @POST("Base/Wallet/WithdrawChannels")
    Call<BaseRspBean<WithdrawChannel>> getWithdrawChannels();

    /**
     * 两步提现验证
     *
     * @param amount   提现金额
     */
    @POST("Base/Wallet/WithdrawlVerifyAndApply")
    @FormUrlEncoded
    Call<BaseRspBean<WithdrawApplyBean>> verifyAndApplyWithdraw(
            @Field("amount") String amount,
            @Field("trade_no") String tradeNo,
            @Field("sms_code") String smsCode
    );


    /**
     * Posts only page, with no page_size.
     */
    @POST("Base/RedEnvelope/GetUnReceiveRedEnvelopeList")
    @FormUrlEncoded
    Call<BaseRspBean<RedEnvelope>>
    getUnReceiveRedEnvelopes(@Field("page") int page);

    /**
     * Fetches one bonus by bonus_id. receiveRedEnvelope posts the same field to a different path.
     */
    @POST("Base/RedEnvelope/GetOneUnReceiveBonus")
    @FormUrlEncoded
    Call<BaseRspBean<UnReceiveBonus>>
    getOneUnReceiveBonus(@Field("bonus_id") String bonusId);

    @POST("Base/RedEnvelope/ReceiveRedEnvelope")
    @FormUrlEncoded
    Call<BaseRspBean<ReceiveRedEnvelope>>
    receiveRedEnvelope(@Field("bonus_id") String bonusId);

    @POST("Base/Wallet/DepositInfo")
    Call<BaseRspBean<DepositInfo>> getDepositInfo();


    /**
     * Shares its path with searchSupplyByKeyword. The two differ only in the fields they post:
     * coordinates here, a keyword there.
     */
    @POST("Base/Supply/SearchSupply")
    @FormUrlEncoded
    Call<BaseRspBean<SearchSupply>> searchSupply(
            @Field("search_longitude") double longitude,
            @Field("search_latitude") double latitude
    );

    @POST("Base/Supply/SearchSupply")
    @FormUrlEncoded
    Call<BaseRspBean<SearchSupply>> searchSupplyByKeyword(
            @Field("keyword") String keyword
    );

    /**
     * Takes no form fields. The reply's data is a LastSupply.
     */
    @POST("Base/Supply/LastReserveReplenishment")
    Call<BaseRspBean<LastSupply>> getLastReserveReplenishment();

    /**
     * shop_id is an integer field. reserve_time is a free-form string whose format is not checked
     * here.
     */
    @POST("Base/Supply/ReserveReplenishment")
    @FormUrlEncoded
    Call<BaseRspBean<Void>> reserveReplenishment(
            @Field("shop_id") int shopId,
            @Field("reserve_time") String reserveTime
    );

    @POST("Base/Supply/CancelReplenishment")
    @FormUrlEncoded
    Call<BaseRspBean<Void>> cancelReplenishment(
            @Field("replenishment_no") String replenishmentNo
    );

    /**
     * qr_code is the same field name that switchCheckin uses, but this one goes to the supply
     * path.
     */
    @POST("Base/Supply/CompleteScan")
    @FormUrlEncoded
    Call<BaseRspBean<SupScanBean>> completeScan(
            @Field("qr_code") String qrCode
    );

    /**
     * Paged with both page and page_size.
     */
    @POST("Base/Supply/GetReplenishmentRecordList")
    @FormUrlEncoded
    Call<BaseRspBean<SupplyHistory>> getReplenishmentRecords(
            @Field("page") int page,
            @Field("page_size") int pageSize
    );

    @POST("Base/Supply/GetReplenishmentRecordDetail")
    @FormUrlEncoded
    Call<BaseRspBean<SupplyDetail>> getReplenishmentDetail(
            @Field("replenishment_no") String replenishmentNo
    );

    /**
     * The V1 paths here and in getPunchInfo sit beside the Base and V3 prefixes used elsewhere.
     * All of them resolve against the same base URL.
     */
    @POST("V1/User/My")
    Call<BaseRspBean<My>> getMy();

    @POST("V1/User/MyStore")
    Call<BaseRspBean<MyStore>> getMyStore();

    @POST("V1/User/MyStoreProducts")
    Call<BaseRspBean<MyStoreProduct>> getMyStoreProducts();

    @POST("Base/Common/Agreement")
    Call<BaseRspBean<AgreementBean>> getAgreement();

    /**
     * Takes no fields. submitDeposit posts the chosen payment_method.
     */
    @POST("Base/Deposit/Select")
    Call<BaseRspBean<DepositSelect>> getDepositSelect();

    @POST("Base/Deposit/Submit")
    @FormUrlEncoded
    Call<BaseRspBean<DepositSubmitResult>> submitDeposit(
            @Field("payment_method") String paymentMethod
    );

    /**
     * enable is sent as an integer form value.
     */
    @POST("Base/User/VoiceSwitch")
    @FormUrlEncoded
    Call<BaseRspBean<VoiceSwitchBean>> switchVoice(
            @Field("enable") int enable
    );

    /**
     * Posts type together with qr_code. The reply's data is a WorkTwoCodeScanBean.
     */
    @POST("Base/User/CheckinSwitch")
    @FormUrlEncoded
    Call<BaseRspBean<WorkTwoCodeScanBean>> switchCheckin(
            @Field("type") String type,
            @Field("qr_code") String qrCode
    );


    /**
     * 获取启动配置信息
     *
     * @return 启动配置信息
     */
    @POST("Base/Dynamic/StartupCfg")
    Call<BaseRspBean<StartupCfg>> getStartupConfig();

    /**
     * name, sex and remark are posted as strings. The reply carries no typed data.
     */
    @POST("Base/Apply/PersonDriver")
    @FormUrlEncoded
    Call<BaseRspBean<Void>> applyPersonDriver(
            @Field("name") String name,
            @Field("sex") String sex,
            @Field("remark") String remark
    );

    @POST("Base/Apply/GetPersonDriverApplyInfo")
    Call<BaseRspBean<ApplyInfo>> getPersonDriverApplyInfo();


    /**
     * type picks the activity list, with page and page_size controlling paging.
     */
    @POST("Base/Activity/List")
    @FormUrlEncoded
    Call<BaseRspBean<Reward>> getActivityList(
            @Field("type") String type,
            @Field("page") int page,
            @Field("page_size") int pageSize
    );

    /**
     * txn_id identifies one balance transaction.
     */
    @POST("Base/Wallet/BalanceTransDetail")
    @FormUrlEncoded
    Call<BaseRspBean<TransDetail>> getTransDetail(
            @Field("txn_id") String txnId
    );

    /**
     * Eight fields, all sent when non-null. Retrofit omits any that are null.
     */
    @POST("Base/Wallet/RevenueList")
    @FormUrlEncoded
    Call<BaseRspBean<Revenue>> getRevenueList(
            @Field("sub_type") String subType,
            @Field("search_type") String searchType,
            @Field("month") String month,
            @Field("start_date") String startDate,
            @Field("end_date") String endDate,
            @Field("start_time") String startTime,
            @Field("end_time") String endTime,
            @Field("page") int page
    );

    /**
     * Returns only the nested WithDrawInfo.Bank type.
     */
    @POST("Base/Wallet/MatchBankByCardNo")
    @FormUrlEncoded
    Call<BaseRspBean<WithDrawInfo.Bank>> matchBankByCard(
            @Field("bank_card_no") String bankCardNo
    );

    /**
     * Same device and push fields as dynamicLogin, without the login credentials.
     */
    @POST("Base/Passport/Push")
    @FormUrlEncoded
    Call<BaseRspBean<Void>> pushRegistration(
            @Field("sdk_vendor") String sdkVendor,
            @Field("sdk_reg_id") String sdkRegId,
            @Field("platform_model") String platformModel,
            @Field("platform_brand") String platformBrand,
            @Field("platform_type") String platformType,
            @Field("source") String source,
            @Field("device_id") String deviceId
    );

    @POST("V1/User/GetPunchInfo")
    Call<BaseRspBean<PunchInfo>> getPunchInfo();

}
