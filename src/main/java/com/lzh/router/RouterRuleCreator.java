/*
 * Builds the two lookup tables the router library asks a RouteCreator for. One maps a URL to the
 * Activity class that a page URL starts, and the other maps a URL to the ActionSupport class that
 * an action URL runs. Both are plain HashMaps rebuilt on every call, so key order has no meaning.
 * Each key must be unique, because a second put with the same key would silently replace the
 * first. Adding a route means importing the class and adding one put in the matching method; the
 * class must extend Activity or ActionSupport, or the line will not compile.
 */
package com.lzh.router;

import android.app.Activity;

import com.lzh.nonview.router.module.RouteCreator;
import com.lzh.nonview.router.route.ActionSupport;
import com.selrelor.meidian.wc.action.CallPhoneAction;
import com.selrelor.meidian.wc.action.ConfirmLogoutAction;
import com.selrelor.meidian.wc.action.DepositFailAction;
import com.selrelor.meidian.wc.action.DepositSuccessAction;
import com.selrelor.meidian.wc.action.GeoCollectionAction;
import com.selrelor.meidian.wc.action.GetBonusAction;
import com.selrelor.meidian.wc.action.LogoutAction;
import com.selrelor.meidian.wc.action.NotificationAction;
import com.selrelor.meidian.wc.action.PlayFixedSoundAction;
import com.selrelor.meidian.wc.action.PlaySoundAction;
import com.selrelor.meidian.wc.action.RefreshPunchAction;
import com.selrelor.meidian.wc.action.ShareAction;
import com.selrelor.meidian.wc.action.ShowAlertAction;
import com.selrelor.meidian.wc.action.ShowNotificationAction;
import com.selrelor.meidian.wc.action.SimpleDialogAction;
import com.selrelor.meidian.wc.action.UpdateRewardMessageAction;
import com.selrelor.meidian.wc.activity.AdsActivity;
import com.selrelor.meidian.wc.activity.DatePickerActivity;
import com.selrelor.meidian.wc.activity.DepositActivity;
import com.selrelor.meidian.wc.activity.DeveloperActivity;
import com.selrelor.meidian.wc.activity.HistorySupplyActivity;
import com.selrelor.meidian.wc.activity.LoginActivity;
import com.selrelor.meidian.wc.activity.MainActivity;
import com.selrelor.meidian.wc.activity.MaterialStatusActivity;
import com.selrelor.meidian.wc.activity.PartnerActivity;
import com.selrelor.meidian.wc.activity.PersonVerifyActivity;
import com.selrelor.meidian.wc.activity.PersonalCenterActivity;
import com.selrelor.meidian.wc.activity.PunchActivity;
import com.selrelor.meidian.wc.activity.RedPackageListActivity;
import com.selrelor.meidian.wc.activity.ReturnDepositActivity;
import com.selrelor.meidian.wc.activity.RevenueActivity;
import com.selrelor.meidian.wc.activity.RewardListActivity;
import com.selrelor.meidian.wc.activity.ScanTwoCodeActivity;
import com.selrelor.meidian.wc.activity.ShopActivity;
import com.selrelor.meidian.wc.activity.ShopQrCodeActivity;
import com.selrelor.meidian.wc.activity.SubmitMaterialActivity;
import com.selrelor.meidian.wc.activity.SupplyActivity;
import com.selrelor.meidian.wc.activity.SupplyDetailActivity;
import com.selrelor.meidian.wc.activity.WebActivity;
import com.selrelor.meidian.wc.activity.dialog.DepositSuccDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.MultiDriverDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.MultiImagePreviewActivity;
import com.selrelor.meidian.wc.activity.dialog.NeedDepositDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.NongxinDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.NormalDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.ProductDetailDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.RedPackageDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.RushOrderDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.ShareDialogActivity;
import com.selrelor.meidian.wc.activity.dialog.WithdrawVerifyMobileDialogActivity;
import com.selrelor.meidian.wc.activity.wallet.BankActivity;
import com.selrelor.meidian.wc.activity.wallet.TransDetailActivity;
import com.selrelor.meidian.wc.activity.wallet.WalletActivity;
import com.selrelor.meidian.wc.activity.wallet.WithdrawActivity;
import com.selrelor.meidian.wc.activity.wallet.WithdrawBankActivity;
import com.selrelor.meidian.wc.activity.wallet.WithdrawResultActivity;
import com.selrelor.meidian.wc.activity.wallet.WithdrawWxActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's route table, registered in WCApplication.initRouter. Page URLs open an Activity, action
 * URLs run an action class. The routes marked "server" are not written anywhere in the app: they
 * come from the server.
 */
public class RouterRuleCreator implements RouteCreator {

    /**
     * Every key here shares the same scheme and the page host, so the segment after page/ is what
     * tells routes apart; for example, page/wallet opens WalletActivity.
     */
    @Override
    public Map<String, Class<? extends Activity>> createActivityRouteRules() {
        // A new map is created on each call, so changes a caller makes to one result never show up
        // in a later one.
        Map<String, Class<? extends Activity>> rules = new HashMap<>();
        rules.put("meidianwc://page/ads", AdsActivity.class);
        rules.put("meidianwc://page/bank", BankActivity.class);
        rules.put("meidianwc://page/date_picker", DatePickerActivity.class);
        rules.put("meidianwc://page/deposit", DepositActivity.class);
        rules.put("meidianwc://page/developer", DeveloperActivity.class);
        // Several page routes open activities from the dialog package, for example
        // dialog_deposit_succ, nongxin, product_detail, rush_order and share. To this table they
        // are ordinary Activity classes like any other.
        rules.put("meidianwc://page/dialog_deposit_succ", DepositSuccDialogActivity.class);
        rules.put("meidianwc://page/dialog_multi_driver", MultiDriverDialogActivity.class);
        rules.put("meidianwc://page/dialog_need_deposit", NeedDepositDialogActivity.class);
        rules.put("meidianwc://page/dialog_normal", NormalDialogActivity.class);
        rules.put("meidianwc://page/dialog_red_package", RedPackageDialogActivity.class);
        // Keys and class names do not always match, so search by class when looking for a route:
        // home opens MainActivity, qr_scan opens ScanTwoCodeActivity, refilling_detail opens
        // SupplyDetailActivity, refilling_history opens HistorySupplyActivity and supply_preview
        // opens MultiImagePreviewActivity.
        rules.put("meidianwc://page/home", MainActivity.class);
        rules.put("meidianwc://page/login", LoginActivity.class);
        rules.put("meidianwc://page/material_status", MaterialStatusActivity.class);
        rules.put("meidianwc://page/nongxin", NongxinDialogActivity.class);
        rules.put("meidianwc://page/partner", PartnerActivity.class);
        rules.put("meidianwc://page/personal_center", PersonalCenterActivity.class);
        rules.put("meidianwc://page/product_detail", ProductDetailDialogActivity.class);
        rules.put("meidianwc://page/qr_scan", ScanTwoCodeActivity.class);
        rules.put("meidianwc://page/refilling_detail", SupplyDetailActivity.class);
        rules.put("meidianwc://page/refilling_history", HistorySupplyActivity.class);
        rules.put("meidianwc://page/rush_order", RushOrderDialogActivity.class);
        // page/share shows ShareDialogActivity, while action/share in the action table runs
        // ShareAction; the two keys differ only in the segment after the scheme.
        rules.put("meidianwc://page/share", ShareDialogActivity.class);
        rules.put("meidianwc://page/submit_material", SubmitMaterialActivity.class);
        rules.put("meidianwc://page/supply_preview", MultiImagePreviewActivity.class);
        rules.put("meidianwc://page/trans_detail", TransDetailActivity.class);
        rules.put("meidianwc://page/wallet", WalletActivity.class);
        rules.put("meidianwc://page/webview", WebActivity.class);
        // Withdrawal has one route per step or channel: withdraw, withdraw_bank, withdraw_wx,
        // withdraw_result, and the mobile-verification dialog under the key spelled
        // withdrawl_apply_need_verify_mobile.
        rules.put("meidianwc://page/withdraw", WithdrawActivity.class);
        rules.put("meidianwc://page/withdraw_bank", WithdrawBankActivity.class);
        rules.put("meidianwc://page/withdraw_result", WithdrawResultActivity.class);
        rules.put("meidianwc://page/withdraw_wx", WithdrawWxActivity.class);
        rules.put("meidianwc://page/withdrawl_apply_need_verify_mobile", WithdrawVerifyMobileDialogActivity.class);
        // server
        rules.put("meidianwc://page/refilling", SupplyActivity.class);
        rules.put("meidianwc://page/revenue", RevenueActivity.class);
        rules.put("meidianwc://page/punch", PunchActivity.class);
        rules.put("meidianwc://page/red_package_list", RedPackageListActivity.class);
        rules.put("meidianwc://page/return_deposit", ReturnDepositActivity.class);
        rules.put("meidianwc://page/reward_list", RewardListActivity.class);
        rules.put("meidianwc://page/shop", ShopActivity.class);
        rules.put("meidianwc://page/shop_qr_code", ShopQrCodeActivity.class);
        rules.put("meidianwc://page/person_verify", PersonVerifyActivity.class);
        return rules;
    }

    /**
     * Action URLs run an ActionSupport subclass instead of starting a screen, and every key uses
     * the action host except dialog_action.
     */
    @Override
    public Map<String, Class<? extends ActionSupport>> createActionRouteRules() {
        Map<String, Class<? extends ActionSupport>> rules = new HashMap<>();
        // This key uses the page/ path, yet it appears only in the action table, so no Activity is
        // bound to it and it maps to SimpleDialogAction.
        rules.put("meidianwc://page/dialog_action", SimpleDialogAction.class);
        rules.put("meidianwc://action/telephone", CallPhoneAction.class);
        rules.put("meidianwc://action/share", ShareAction.class);
        // show_notification and notification, further down, are separate keys bound to two
        // different classes, ShowNotificationAction and NotificationAction.
        rules.put("meidianwc://action/show_notification", ShowNotificationAction.class);
        // server
        rules.put("meidianwc://action/logout", LogoutAction.class);
        rules.put("meidianwc://action/confirm_logout", ConfirmLogoutAction.class);
        rules.put("meidianwc://action/deposit_success", DepositSuccessAction.class);
        rules.put("meidianwc://action/deposit_fail", DepositFailAction.class);
        rules.put("meidianwc://action/geo_collection", GeoCollectionAction.class);
        rules.put("meidianwc://action/get_bonus", GetBonusAction.class);
        rules.put("meidianwc://action/notification", NotificationAction.class);
        rules.put("meidianwc://action/show_alert", ShowAlertAction.class);
        rules.put("meidianwc://action/play_fixed_sound", PlayFixedSoundAction.class);
        rules.put("meidianwc://action/play_sound", PlaySoundAction.class);
        rules.put("meidianwc://action/refresh_punch", RefreshPunchAction.class);
        rules.put("meidianwc://action/update_reward_message", UpdateRewardMessageAction.class);
        return rules;
    }
}
