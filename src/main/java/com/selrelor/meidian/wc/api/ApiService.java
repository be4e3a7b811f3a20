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

import d.c.o;

/**
 * Every endpoint answers with a BaseRspBean wrapper around its payload type. ApiClient builds the
 * single instance of this interface. Keep each method's parameter order in step with its wrapper
 * in ApiClient: most parameters are Strings, so a swap still compiles.
 */
public interface ApiService {
    @o(a = "Base/User/Info")
    d.b_2<BaseRspBean<UserInfoBean>> getUserInfo();

    @o(a = "V3/Home/Index")
    d.b_2<BaseRspBean<HomeIndex>> getHomeIndex();

    @o(a = "Base/Wallet/Balance")
    d.b_2<BaseRspBean<Balance>> getBalance();

    @o(a = "Base/Income/Flow")
    @d.c.e
    d.b_2<BaseRspBean<IncomeFlow>> getIncomeFlow(@d.c.c_2(a = "page") int page);

    @o(a = "Base/Wallet/BalanceTransList")
    @d.c.e
    d.b_2<BaseRspBean<Trans>> getBalanceTrans(
            @d.c.c_2(a = "page") int page,
            @d.c.c_2(a = "page_size") int pageSize
    );

    @o(a = "Base/Wallet/WithdrawInfo")
    d.b_2<BaseRspBean<WithDrawInfo>> getWithdrawInfo();

    /**
     * Same response type as getWithdrawInfo; this variant also sends a code.
     */
    @o(a = "Base/Wallet/WithdrawInfoForWeixin")
    @d.c.e
    d.b_2<BaseRspBean<WithDrawInfo>> getWithdrawInfoForWeixin(
            @d.c.c_2(a = "code") String code
    );

    /**
     * The last seven keys are the same device and push fields that pushRegistration sends, in the
     * same order.
     */
    @o(a = "Base/Passport/DynamicLogin")
    @d.c.e
    d.b_2<BaseRspBean<LoginBean>> dynamicLogin(
            @d.c.c_2(a = "mobile") String mobile,
            @d.c.c_2(a = "code") String code,
            @d.c.c_2(a = "from") String from,
            @d.c.c_2(a = "sdk_vendor") String sdkVendor,
            @d.c.c_2(a = "sdk_reg_id") String sdkRegId,
            @d.c.c_2(a = "platform_model") String platformModel,
            @d.c.c_2(a = "platform_brand") String platformBrand,
            @d.c.c_2(a = "platform_type") String platformType,
            @d.c.c_2(a = "source") String source,
            @d.c.c_2(a = "device_id") String deviceId
    );

    @o(a = "Base/Mobile/SendVerifyCode")
    @d.c.e
    d.b_2<BaseRspBean<GetCodeBean>> sendVerifyCode(
            @d.c.c_2(a = "from") String from,
            @d.c.c_2(a = "mobile") String mobile,
            @d.c.c_2(a = "image_code") String imageCode
    );

    @o(a = "Base/Passport/Logout")
    @d.c.e
    d.b_2<BaseRspBean<LogoutRspBean>> logout(
            @d.c.c_2(a = "sdk_vendor") String sdkVendor,
            @d.c.c_2(a = "sdk_reg_id") String sdkRegId
    );

    /**
     * Shares its path with applyWithdrawTyped but sends no type or openid. Keep the path spelling
     * as it stands, because it is part of the request and any change alters which endpoint is hit.
     */
    @o(a = "Base/Wallet/WithdrawlApply")
    @d.c.e
    d.b_2<BaseRspBean<WithdrawApplyBean>> applyWithdraw(
            @d.c.c_2(a = "bank_user_name") String bankUserName,
            @d.c.c_2(a = "bank_name") String bankName,
            @d.c.c_2(a = "card_no") String cardNo,
            @d.c.c_2(a = "amount") String amount,
            @d.c.c_2(a = "mobile") String mobile
    );

    /**
     * 申请提现
     *
     * @param type   提现类型，bank 表示银行卡， weixin 表示微信
     * @param openid 如果是微信，微信的打款标识
     */
    @o(a = "Base/Wallet/WithdrawlApply")
    @d.c.e
    d.b_2<BaseRspBean<WithdrawApplyBean>> applyWithdrawTyped(
            @d.c.c_2(a = "bank_user_name") String bankUserName,
            @d.c.c_2(a = "bank_name") String bankName,
            @d.c.c_2(a = "card_no") String cardNo,
            @d.c.c_2(a = "amount") String amount,
            @d.c.c_2(a = "mobile") String mobile,
            @d.c.c_2(a = "type") String type,
            @d.c.c_2(a = "openid") String openid
    );
    /**
     * 获取可用的提现通道
     */
    @o(a = "Base/Wallet/WithdrawChannels")
    d.b_2<BaseRspBean<WithdrawChannel>> getWithdrawChannels();

    /**
     * 两步提现验证
     *
     * @param amount   提现金额
     */
    @o(a = "Base/Wallet/WithdrawlVerifyAndApply")
    @d.c.e
    d.b_2<BaseRspBean<WithdrawApplyBean>> verifyAndApplyWithdraw(
            @d.c.c_2(a = "amount") String amount,
            @d.c.c_2(a = "trade_no") String tradeNo,
            @d.c.c_2(a = "sms_code") String smsCode
    );


    /**
     * Paged by page only. Unlike getBalanceTrans and getReplenishmentRecords, no page_size is
     * sent.
     */
    @o(a = "Base/RedEnvelope/GetUnReceiveRedEnvelopeList")
    @d.c.e
    d.b_2<BaseRspBean<RedEnvelope>>
    getUnReceiveRedEnvelopes(@d.c.c_2(a = "page") int page);

    @o(a = "Base/RedEnvelope/GetOneUnReceiveBonus")
    @d.c.e
    d.b_2<BaseRspBean<UnReceiveBonus>>
    getOneUnReceiveBonus(@d.c.c_2(a = "bonus_id") String bonusId);

    @o(a = "Base/RedEnvelope/ReceiveRedEnvelope")
    @d.c.e
    d.b_2<BaseRspBean<ReceiveRedEnvelope>>
    receiveRedEnvelope(@d.c.c_2(a = "bonus_id") String bonusId);

    @o(a = "Base/Wallet/DepositInfo")
    d.b_2<BaseRspBean<DepositInfo>> getDepositInfo();


    /**
     * Shares one path with searchSupplyByKeyword. This variant sends only coordinates, longitude
     * first, and no keyword.
     */
    @o(a = "Base/Supply/SearchSupply")
    @d.c.e
    d.b_2<BaseRspBean<SearchSupply>> searchSupply(
            @d.c.c_2(a = "search_longitude") double longitude,
            @d.c.c_2(a = "search_latitude") double latitude
    );

    /**
     * Same path as searchSupply, but only the keyword is sent and no coordinates.
     */
    @o(a = "Base/Supply/SearchSupply")
    @d.c.e
    d.b_2<BaseRspBean<SearchSupply>> searchSupplyByKeyword(
            @d.c.c_2(a = "keyword") String keyword
    );

    @o(a = "Base/Supply/LastReserveReplenishment")
    d.b_2<BaseRspBean<LastSupply>> getLastReserveReplenishment();

    /**
     * shop_id is an int. reserve_time is passed through as the caller formats it, and nothing here
     * converts it.
     */
    @o(a = "Base/Supply/ReserveReplenishment")
    @d.c.e
    d.b_2<BaseRspBean<Void>> reserveReplenishment(
            @d.c.c_2(a = "shop_id") int shopId,
            @d.c.c_2(a = "reserve_time") String reserveTime
    );

    @o(a = "Base/Supply/CancelReplenishment")
    @d.c.e
    d.b_2<BaseRspBean<Void>> cancelReplenishment(
            @d.c.c_2(a = "replenishment_no") String replenishmentNo
    );

    @o(a = "Base/Supply/CompleteScan")
    @d.c.e
    d.b_2<BaseRspBean<SupScanBean>> completeScan(
            @d.c.c_2(a = "qr_code") String qrCode
    );

    @o(a = "Base/Supply/GetReplenishmentRecordList")
    @d.c.e
    d.b_2<BaseRspBean<SupplyHistory>> getReplenishmentRecords(
            @d.c.c_2(a = "page") int page,
            @d.c.c_2(a = "page_size") int pageSize
    );

    @o(a = "Base/Supply/GetReplenishmentRecordDetail")
    @d.c.e
    d.b_2<BaseRspBean<SupplyDetail>> getReplenishmentDetail(
            @d.c.c_2(a = "replenishment_no") String replenishmentNo
    );

    @o(a = "V1/User/My")
    d.b_2<BaseRspBean<My>> getMy();

    @o(a = "V1/User/MyStore")
    d.b_2<BaseRspBean<MyStore>> getMyStore();

    @o(a = "V1/User/MyStoreProducts")
    d.b_2<BaseRspBean<MyStoreProduct>> getMyStoreProducts();

    @o(a = "Base/Common/Agreement")
    d.b_2<BaseRspBean<AgreementBean>> getAgreement();

    @o(a = "Base/Deposit/Select")
    d.b_2<BaseRspBean<DepositSelect>> getDepositSelect();

    @o(a = "Base/Deposit/Submit")
    @d.c.e
    d.b_2<BaseRspBean<DepositSubmitResult>> submitDeposit(
            @d.c.c_2(a = "payment_method") String paymentMethod
    );

    /**
     * enable is sent as an int, not a boolean, and ApiClient.switchVoice forwards it unchanged.
     */
    @o(a = "Base/User/VoiceSwitch")
    @d.c.e
    d.b_2<BaseRspBean<VoiceSwitchBean>> switchVoice(
            @d.c.c_2(a = "enable") int enable
    );

    /**
     * Answers with a WorkTwoCodeScanBean. type and qr_code both arrive unchanged from
     * ApiClient.switchCheckin.
     */
    @o(a = "Base/User/CheckinSwitch")
    @d.c.e
    d.b_2<BaseRspBean<WorkTwoCodeScanBean>> switchCheckin(
            @d.c.c_2(a = "type") String type,
            @d.c.c_2(a = "qr_code") String qrCode
    );


    /**
     * 获取启动配置信息
     *
     * @return 启动配置信息
     */
    @o(a = "Base/Dynamic/StartupCfg")
    d.b_2<BaseRspBean<StartupCfg>> getStartupConfig();

    @o(a = "Base/Apply/PersonDriver")
    @d.c.e
    d.b_2<BaseRspBean<Void>> applyPersonDriver(
            @d.c.c_2(a = "name") String name,
            @d.c.c_2(a = "sex") String sex,
            @d.c.c_2(a = "remark") String remark
    );

    @o(a = "Base/Apply/GetPersonDriverApplyInfo")
    d.b_2<BaseRspBean<ApplyInfo>> getPersonDriverApplyInfo();


    @o(a = "Base/Activity/List")
    @d.c.e
    d.b_2<BaseRspBean<Reward>> getActivityList(
            @d.c.c_2(a = "type") String type,
            @d.c.c_2(a = "page") int page,
            @d.c.c_2(a = "page_size") int pageSize
    );

    @o(a = "Base/Wallet/BalanceTransDetail")
    @d.c.e
    d.b_2<BaseRspBean<TransDetail>> getTransDetail(
            @d.c.c_2(a = "txn_id") String txnId
    );

    /**
     * Every filter is a String and all of them are sent on each call. ApiClient passes them
     * positionally, so reordering these parameters silently swaps filters.
     */
    @o(a = "Base/Wallet/RevenueList")
    @d.c.e
    d.b_2<BaseRspBean<Revenue>> getRevenueList(
            @d.c.c_2(a = "sub_type") String subType,
            @d.c.c_2(a = "search_type") String searchType,
            @d.c.c_2(a = "month") String month,
            @d.c.c_2(a = "start_date") String startDate,
            @d.c.c_2(a = "end_date") String endDate,
            @d.c.c_2(a = "start_time") String startTime,
            @d.c.c_2(a = "end_time") String endTime,
            @d.c.c_2(a = "page") int page
    );

    /**
     * Answers with the nested WithDrawInfo.Bank type, not a whole WithDrawInfo.
     */
    @o(a = "Base/Wallet/MatchBankByCardNo")
    @d.c.e
    d.b_2<BaseRspBean<WithDrawInfo.Bank>> matchBankByCard(
            @d.c.c_2(a = "bank_card_no") String bankCardNo
    );

    /**
     * Sends the same device and push fields as dynamicLogin, without mobile, code or from.
     */
    @o(a = "Base/Passport/Push")
    @d.c.e
    d.b_2<BaseRspBean<Void>> pushRegistration(
            @d.c.c_2(a = "sdk_vendor") String sdkVendor,
            @d.c.c_2(a = "sdk_reg_id") String sdkRegId,
            @d.c.c_2(a = "platform_model") String platformModel,
            @d.c.c_2(a = "platform_brand") String platformBrand,
            @d.c.c_2(a = "platform_type") String platformType,
            @d.c.c_2(a = "source") String source,
            @d.c.c_2(a = "device_id") String deviceId
    );

    @o(a = "V1/User/GetPunchInfo")
    d.b_2<BaseRspBean<PunchInfo>> getPunchInfo();

}
