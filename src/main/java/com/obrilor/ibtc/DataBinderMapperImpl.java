/*
 * Maps inflated layouts to their binding classes for Android data binding. A layout resource id
 * goes through layoutCodes to a small local id from 1 to 64. getDataBinder then checks the root
 * view's tag and picks one of two switch methods by that local id. Each case builds its binding
 * only when the tag equals the expected "layout/<name>_0" string. getLayoutId runs the reverse
 * path, from a tag string through LayoutTagLookup back to the resource id, and convertBrIdToString
 * resolves bindable property ids through BindableNames. All three tables are static and filled
 * once by static initialisers, and collectDependencies adds the base adapters mapper to the
 * lookup.
 */
package com.obrilor.ibtc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obrilor.ibtc.binding.ForgetPwdBindingImpl;
import com.obrilor.ibtc.binding.GoogleCertificationBindingImpl;
import com.obrilor.ibtc.binding.HomeBindingImpl;
import com.obrilor.ibtc.binding.CurrencyFillBoxItemBindingImpl;
import com.obrilor.ibtc.binding.HomeDrawerCurrencyItemBindingImpl;
import com.obrilor.ibtc.binding.FragmentHomeTopItemBindingImpl;
import com.obrilor.ibtc.binding.ItemAssertBindingImpl;
import com.obrilor.ibtc.binding.ItemAssetsRecordBindingImpl;
import com.obrilor.ibtc.binding.BankItemBindingImpl;
import com.obrilor.ibtc.binding.CurrencyItemBindingImpl;
import com.obrilor.ibtc.binding.RecordItemBindingImpl;
import com.obrilor.ibtc.binding.LanguageActivityBindingImpl;
import com.obrilor.ibtc.binding.LoginAuthenticationBindingImpl;
import com.obrilor.ibtc.binding.LoginLayoutBindingImpl;
import com.obrilor.ibtc.binding.SetLoginHistoryLayoutBindingImpl;
import com.obrilor.ibtc.binding.LoginHistoryItemLayoutBindingImpl;
import com.obrilor.ibtc.binding.ActivityMainBindingImpl;
import com.obrilor.ibtc.binding.MessageItemLayoutBindingImpl;
import com.obrilor.ibtc.binding.ModifyEmailBindingImpl;
import com.obrilor.ibtc.binding.ModifyPasswordBindingImpl;
import com.obrilor.ibtc.binding.MessageLayoutBindingImpl;
import com.obrilor.ibtc.binding.NewNotificationSettingBindingImpl;
import com.obrilor.ibtc.binding.NotificationSettingBindingImpl;
import com.obrilor.ibtc.binding.EntrustItemLayout1BindingImpl;
import com.obrilor.ibtc.binding.EntrustItemLayout3BindingImpl;
import com.obrilor.ibtc.binding.EntrustItemLayout2BindingImpl;
import com.obrilor.ibtc.binding.PricingWayBindingImpl;
import com.obrilor.ibtc.binding.PropertyBindingImpl;
import com.obrilor.ibtc.binding.QuotationsBindingImpl;
import com.obrilor.ibtc.binding.RechargeBankBindingImpl;
import com.obrilor.ibtc.binding.ActivityRechargeBindingImpl;
import com.obrilor.ibtc.binding.ActivityRechargeCashBindingImpl;
import com.obrilor.ibtc.binding.FragmentRechargeRecordBindingImpl;
import com.obrilor.ibtc.binding.ActivityRechargeRecordBindingImpl;
import com.obrilor.ibtc.binding.RechargeFpsBindingImpl;
import com.obrilor.ibtc.binding.RechargeZskBindingImpl;
import com.obrilor.ibtc.binding.RecommendCodeBindingImpl;
import com.obrilor.ibtc.binding.AssetsRecordBindingImpl;
import com.obrilor.ibtc.binding.RegisterLayoutBindingImpl;
import com.obrilor.ibtc.binding.SmsAreaItemBindingImpl;
import com.obrilor.ibtc.binding.AccountSecurityBindingImpl;
import com.obrilor.ibtc.binding.ScanCodeBindingImpl;
import com.obrilor.ibtc.binding.SetLayoutBindingImpl;
import com.obrilor.ibtc.binding.SettingBindingImpl;
import com.obrilor.ibtc.binding.ViewPhotoBindingImpl;
import com.obrilor.ibtc.binding.WebBindingImpl;
import com.obrilor.ibtc.binding.WithdrawalBankBindingImpl;
import com.obrilor.ibtc.binding.WithdrawalBindingImpl;
import com.obrilor.ibtc.binding.WithdrawalRecordBindingImpl;
import com.obrilor.ibtc.binding.AssetsRecordDetailsBindingImpl;
import com.obrilor.ibtc.binding.WithdrawalXptBindingImpl;
import com.obrilor.ibtc.binding.HomeImg3LayoutBindingImpl;
import com.obrilor.ibtc.binding.ItemLevelAmountBindingImpl;
import com.obrilor.ibtc.binding.ActivityAssetsRecordBindingImpl;
import com.obrilor.ibtc.binding.TradeLayoutBindingImpl;
import com.obrilor.ibtc.binding.BusinessRecordBindingImpl;
import com.obrilor.ibtc.binding.CertificationNameBindingImpl;
import com.obrilor.ibtc.binding.BindGoogleBindingImpl;
import com.obrilor.ibtc.binding.EntrustItemBindingImpl;
import com.obrilor.ibtc.binding.ForgetGoogleBindingImpl;
import com.obrilor.ibtc.binding.AssetsDetailsBindingImpl;
import com.obrilor.ibtc.binding.FragmentAssetsAllRecordBindingImpl;
import com.obrilor.ibtc.binding.ImageBinding;
import com.obrilor.ibtc.binding.ImagePairBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so one instance can serve every lookup. Adding a layout touches four
 * places that must agree: a new LAYOUT_ constant, a put into layoutCodes, a case in the switch for
 * that constant's group, and a tag entry in LayoutTagLookup. If any one is missing, that layout's
 * view either gets no binding (null) or fails with an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local ids are dense and unique, from 1 to 64, although they are not declared in numeric
     * order; this one is 4 while the next is 1. Only the numeric value matters. getDataBinder
     * routes by it, so each id must sit in the switch for its range. An id of 0 is never used,
     * because 0 is also what layoutCodes returns for an unknown layout.
     */
    private static final int LAYOUT_ACTIVITYASSETSRECORDDETAIL = 4;

    /**
     * Local id 1 opens the first switch group. (1 - 1) / 50 = 0 in getDataBinder sends it to
     * createFirstGroupBinding.
     */
    private static final int LAYOUT_ACTIVITYADVANCEDCERT = 1;

    private static final int LAYOUT_ACTIVITYASSERTSDETAILS = 2;

    private static final int LAYOUT_ACTIVITYASSETSRECORD = 3;

    /**
     * Gets 5 while the layout with the similar name activity_assets_record_detail gets 4. The two
     * layouts have separate tags and separate binding classes, so the two ids must not be swapped.
     */
    private static final int LAYOUT_ACTIVITYASSETSRECORDDETAIL2 = 5;

    private static final int LAYOUT_ACTIVITYCERTIFICATIONNAME = 6;

    private static final int LAYOUT_ACTIVITYCHANGEGOOGLE = 7;

    private static final int LAYOUT_ACTIVITYLANGUAGE = 8;

    private static final int LAYOUT_ACTIVITYMAIN = 9;

    private static final int LAYOUT_ACTIVITYMESSAGELAYOUT = 10;

    private static final int LAYOUT_ACTIVITYMODIFYEMAIL = 11;

    private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 12;

    private static final int LAYOUT_ACTIVITYNEWNOTIFICATIONSETTING = 13;

    private static final int LAYOUT_ACTIVITYNOTIFICATIONSETTING = 14;

    private static final int LAYOUT_ACTIVITYPRICINGWAY = 15;

    private static final int LAYOUT_ACTIVITYRECHARGE = 16;

    private static final int LAYOUT_ACTIVITYRECHARGEBANK = 17;

    private static final int LAYOUT_ACTIVITYRECHARGECASH = 18;

    private static final int LAYOUT_ACTIVITYRECHARGERECORD = 19;

    private static final int LAYOUT_ACTIVITYRECHARGEXPT = 20;

    private static final int LAYOUT_ACTIVITYRECHARGEZSK = 21;

    private static final int LAYOUT_ACTIVITYRECOMMENDCODE = 22;

    private static final int LAYOUT_ACTIVITYSAFETYCENTER = 23;

    private static final int LAYOUT_ACTIVITYSCANCODE = 24;

    private static final int LAYOUT_ACTIVITYSETTING = 25;

    private static final int LAYOUT_ACTIVITYVIEWPHOTO = 26;

    private static final int LAYOUT_ACTIVITYWEB = 27;

    private static final int LAYOUT_ACTIVITYWITHDRAWAL = 28;

    private static final int LAYOUT_ACTIVITYWITHDRAWALBANK = 29;

    private static final int LAYOUT_ACTIVITYWITHDRAWALXPT = 30;

    private static final int LAYOUT_BUSINESSLAYOUT = 31;

    private static final int LAYOUT_BUSINESSRECORDLAYOUT = 32;

    private static final int LAYOUT_ENTRUSTITEMHISTORY = 33;

    private static final int LAYOUT_ENTRUSTITEMLAYOUT = 34;

    private static final int LAYOUT_ENTRUSTITEMLAYOUT2 = 35;

    private static final int LAYOUT_ENTRUSTITEMLAYOUT3 = 36;

    private static final int LAYOUT_FORGETGOOGLELAYOUT = 37;

    private static final int LAYOUT_FORGETPWDLAYOUT = 38;

    private static final int LAYOUT_FRAGMENTASSETSALLRECORD = 39;

    private static final int LAYOUT_FRAGMENTHOMETOPITEM = 40;

    private static final int LAYOUT_FRAGMENTRECHARGERECORD = 41;

    private static final int LAYOUT_FRAGMENTWITHDRAWALRECORD = 42;

    private static final int LAYOUT_GOOGLECERTIFICATIONLAYOUT = 43;

    private static final int LAYOUT_HOMECURRENCYITEMLAYOUT = 44;

    private static final int LAYOUT_HOMEDRAWERCURRENCYITEMLAYOUT = 45;

    private static final int LAYOUT_HOMEIMG1LAYOUT = 46;

    private static final int LAYOUT_HOMEIMG2LAYOUT = 47;

    private static final int LAYOUT_HOMEIMG3LAYOUT = 48;

    private static final int LAYOUT_HOMELAYOUT = 49;

    /**
     * Local id 50 is the last one in the first group: (50 - 1) / 50 = 49 / 50 = 0. Its case
     * therefore belongs in createFirstGroupBinding.
     */
    private static final int LAYOUT_ITEMASSERT = 50;

    /**
     * Local id 51 is the first one in the second group: (51 - 1) / 50 = 1. Every constant from
     * here to 64 must have its case in createSecondGroupBinding. A case placed in the other method
     * would never be reached, and getDataBinder would return null for that layout.
     */
    private static final int LAYOUT_ITEMASSETSRECORD = 51;

    private static final int LAYOUT_ITEMBANK = 52;

    private static final int LAYOUT_ITEMCURRENCY = 53;

    private static final int LAYOUT_ITEMRECORD = 54;

    private static final int LAYOUT_LOGINAUTHENTICATIONLAYOUT = 55;

    private static final int LAYOUT_LOGINHISTORYITEMLAYOUT = 56;

    private static final int LAYOUT_LOGINLAYOUT = 57;

    private static final int LAYOUT_MESSAGEITEMLAYOUT = 58;

    private static final int LAYOUT_PROPERTYLAYOUT = 59;

    private static final int LAYOUT_QUOTATIONSLAYOUT = 60;

    private static final int LAYOUT_REGISTERLAYOUT = 61;

    private static final int LAYOUT_SETLAYOUT = 62;

    private static final int LAYOUT_SETLOGINHISTORYLAYOUT = 63;

    /**
     * 64 is the highest local id. (64 - 1) / 50 = 1 keeps it in the second group. A constant of
     * 101 or more would give 2, and the routing switch in getDataBinder has no case for 2.
     */
    private static final int LAYOUT_SMSAREAITEMLAYOUT = 64;

    /**
     * Translates layout resource ids, which are large and scattered, into the dense local ids
     * above. The initial capacity of 64 matches the number of entries put in the static block, so
     * the array does not grow while it is filled. For a key that was never put, SparseIntArray.get
     * returns 0, and both getDataBinder overloads use that to tell an unknown layout apart.
     */
    private static final SparseIntArray layoutCodes = new SparseIntArray(64);

    static {
        // The static block runs once, when the class is initialised, so the table is complete
        // before any getDataBinder call reads it. Each resource id maps to exactly one local id.
        // If the same resource id were put twice, the later put would replace the earlier one.
        layoutCodes.put(R.layout.activity_advanced_cert, LAYOUT_ACTIVITYADVANCEDCERT);
        layoutCodes.put(R.layout.activity_asserts_details, LAYOUT_ACTIVITYASSERTSDETAILS);
        layoutCodes.put(R.layout.activity_assets_record, LAYOUT_ACTIVITYASSETSRECORD);
        // This layout and the next have nearly the same names but are different resources, mapped
        // to local ids 4 and 5.
        layoutCodes.put(R.layout.activity_assets_record_detail, LAYOUT_ACTIVITYASSETSRECORDDETAIL);
        layoutCodes.put(R.layout.activity_assets_record_details, LAYOUT_ACTIVITYASSETSRECORDDETAIL2);
        layoutCodes.put(R.layout.activity_certification_name, LAYOUT_ACTIVITYCERTIFICATIONNAME);
        layoutCodes.put(R.layout.activity_change_google, LAYOUT_ACTIVITYCHANGEGOOGLE);
        layoutCodes.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
        layoutCodes.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        layoutCodes.put(R.layout.activity_message_layout, LAYOUT_ACTIVITYMESSAGELAYOUT);
        layoutCodes.put(R.layout.activity_modify_email, LAYOUT_ACTIVITYMODIFYEMAIL);
        layoutCodes.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
        layoutCodes.put(R.layout.activity_new_notification_setting, LAYOUT_ACTIVITYNEWNOTIFICATIONSETTING);
        layoutCodes.put(R.layout.activity_notification_setting, LAYOUT_ACTIVITYNOTIFICATIONSETTING);
        layoutCodes.put(R.layout.activity_pricing_way, LAYOUT_ACTIVITYPRICINGWAY);
        layoutCodes.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
        layoutCodes.put(R.layout.activity_recharge_bank, LAYOUT_ACTIVITYRECHARGEBANK);
        layoutCodes.put(R.layout.activity_recharge_cash, LAYOUT_ACTIVITYRECHARGECASH);
        layoutCodes.put(R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
        layoutCodes.put(R.layout.activity_recharge_xpt, LAYOUT_ACTIVITYRECHARGEXPT);
        layoutCodes.put(R.layout.activity_recharge_zsk, LAYOUT_ACTIVITYRECHARGEZSK);
        layoutCodes.put(R.layout.activity_recommend_code, LAYOUT_ACTIVITYRECOMMENDCODE);
        layoutCodes.put(R.layout.activity_safety_center, LAYOUT_ACTIVITYSAFETYCENTER);
        layoutCodes.put(R.layout.activity_scan_code, LAYOUT_ACTIVITYSCANCODE);
        layoutCodes.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
        layoutCodes.put(R.layout.activity_view_photo, LAYOUT_ACTIVITYVIEWPHOTO);
        layoutCodes.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
        layoutCodes.put(R.layout.activity_withdrawal, LAYOUT_ACTIVITYWITHDRAWAL);
        layoutCodes.put(R.layout.activity_withdrawal_bank, LAYOUT_ACTIVITYWITHDRAWALBANK);
        layoutCodes.put(R.layout.activity_withdrawal_xpt, LAYOUT_ACTIVITYWITHDRAWALXPT);
        layoutCodes.put(R.layout.business_layout, LAYOUT_BUSINESSLAYOUT);
        layoutCodes.put(R.layout.business_record_layout, LAYOUT_BUSINESSRECORDLAYOUT);
        layoutCodes.put(R.layout.entrust_item_history, LAYOUT_ENTRUSTITEMHISTORY);
        layoutCodes.put(R.layout.entrust_item_layout, LAYOUT_ENTRUSTITEMLAYOUT);
        layoutCodes.put(R.layout.entrust_item_layout2, LAYOUT_ENTRUSTITEMLAYOUT2);
        layoutCodes.put(R.layout.entrust_item_layout3, LAYOUT_ENTRUSTITEMLAYOUT3);
        layoutCodes.put(R.layout.forget_google_layout, LAYOUT_FORGETGOOGLELAYOUT);
        layoutCodes.put(R.layout.forget_pwd_layout, LAYOUT_FORGETPWDLAYOUT);
        layoutCodes.put(R.layout.fragment_assets_all_record, LAYOUT_FRAGMENTASSETSALLRECORD);
        layoutCodes.put(R.layout.fragment_home_top_item, LAYOUT_FRAGMENTHOMETOPITEM);
        layoutCodes.put(R.layout.fragment_recharge_record, LAYOUT_FRAGMENTRECHARGERECORD);
        layoutCodes.put(R.layout.fragment_withdrawal_record, LAYOUT_FRAGMENTWITHDRAWALRECORD);
        layoutCodes.put(R.layout.google_certification_layout, LAYOUT_GOOGLECERTIFICATIONLAYOUT);
        layoutCodes.put(R.layout.home_currency_item_layout, LAYOUT_HOMECURRENCYITEMLAYOUT);
        layoutCodes.put(R.layout.home_drawer_currency_item_layout, LAYOUT_HOMEDRAWERCURRENCYITEMLAYOUT);
        layoutCodes.put(R.layout.home_img1_layout, LAYOUT_HOMEIMG1LAYOUT);
        layoutCodes.put(R.layout.home_img2_layout, LAYOUT_HOMEIMG2LAYOUT);
        layoutCodes.put(R.layout.home_img3_layout, LAYOUT_HOMEIMG3LAYOUT);
        layoutCodes.put(R.layout.home_layout, LAYOUT_HOMELAYOUT);
        layoutCodes.put(R.layout.item_assert, LAYOUT_ITEMASSERT);
        layoutCodes.put(R.layout.item_assets_record, LAYOUT_ITEMASSETSRECORD);
        layoutCodes.put(R.layout.item_bank, LAYOUT_ITEMBANK);
        layoutCodes.put(R.layout.item_currency, LAYOUT_ITEMCURRENCY);
        layoutCodes.put(R.layout.item_record, LAYOUT_ITEMRECORD);
        layoutCodes.put(R.layout.login_authentication_layout, LAYOUT_LOGINAUTHENTICATIONLAYOUT);
        layoutCodes.put(R.layout.login_history_item_layout, LAYOUT_LOGINHISTORYITEMLAYOUT);
        layoutCodes.put(R.layout.login_layout, LAYOUT_LOGINLAYOUT);
        layoutCodes.put(R.layout.message_item_layout, LAYOUT_MESSAGEITEMLAYOUT);
        layoutCodes.put(R.layout.property_layout, LAYOUT_PROPERTYLAYOUT);
        layoutCodes.put(R.layout.quotations_layout, LAYOUT_QUOTATIONSLAYOUT);
        layoutCodes.put(R.layout.register_layout, LAYOUT_REGISTERLAYOUT);
        layoutCodes.put(R.layout.set_layout, LAYOUT_SETLAYOUT);
        layoutCodes.put(R.layout.set_login_history_layout, LAYOUT_SETLOGINHISTORYLAYOUT);
        layoutCodes.put(R.layout.sms_area_item_layout, LAYOUT_SMSAREAITEMLAYOUT);
    }

    /**
     * Handles local ids 1 to 50. It only ever receives an id that getDataBinder found in
     * layoutCodes and a tag that is not null. Each case either returns a new binding for the given
     * view or throws. The binding class comes from this case, not from any match on names, so if a
     * layout is renamed or rebound, its case here must be edited by hand.
     */
    private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view,
        int layoutId, Object tag) {
            // Each case compares the full tag string exactly. The "_0" suffix is part of the
            // expected value, so a view whose tag holds any other string, or a non-String object,
            // falls through to the IllegalArgumentException. The message includes the received
            // tag, which helps trace which inflated view was wrong.
            switch(layoutId) {
                // The comparison is written as the literal's equals(tag) rather than
                // tag.equals(literal). A tag that is not a String then simply compares false and
                // leads to the exception below, instead of failing inside the tag's own equals
                // method.
                case LAYOUT_ACTIVITYADVANCEDCERT: {
                    if ("layout/activity_advanced_cert_0".equals(tag)) {
                        return new ItemLevelAmountBindingImpl(bindingComponent, view);
                    }
                    // Throwing here, instead of returning null, means a layout known to
                    // layoutCodes but inflated with the wrong root tag fails loudly. It does not
                    // come back as a binding the caller cannot tell apart from the unknown-layout
                    // case.
                    throw new IllegalArgumentException("The tag for activity_advanced_cert is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYASSERTSDETAILS: {
                    if ("layout/activity_asserts_details_0".equals(tag)) {
                        return new AssetsDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_asserts_details is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYASSETSRECORD: {
                    if ("layout/activity_assets_record_0".equals(tag)) {
                        return new ActivityAssetsRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_assets_record is invalid. Received: " + tag);
                }
                // Local id 4 is checked here, in the same group as 1 to 3, because routing depends
                // only on the id's value and not on where the constant was declared.
                case LAYOUT_ACTIVITYASSETSRECORDDETAIL: {
                    if ("layout/activity_assets_record_detail_0".equals(tag)) {
                        return new AssetsRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_assets_record_detail is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYASSETSRECORDDETAIL2: {
                    if ("layout/activity_assets_record_details_0".equals(tag)) {
                        return new AssetsRecordDetailsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_assets_record_details is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCERTIFICATIONNAME: {
                    if ("layout/activity_certification_name_0".equals(tag)) {
                        return new CertificationNameBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_certification_name is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYCHANGEGOOGLE: {
                    if ("layout/activity_change_google_0".equals(tag)) {
                        return new BindGoogleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_google is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYLANGUAGE: {
                    if ("layout/activity_language_0".equals(tag)) {
                        return new LanguageActivityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMAIN: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMESSAGELAYOUT: {
                    if ("layout/activity_message_layout_0".equals(tag)) {
                        return new MessageLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_message_layout is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMODIFYEMAIL: {
                    if ("layout/activity_modify_email_0".equals(tag)) {
                        return new ModifyEmailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_email is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYMODIFYPASSWORD: {
                    if ("layout/activity_modify_password_0".equals(tag)) {
                        return new ModifyPasswordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYNEWNOTIFICATIONSETTING: {
                    if ("layout/activity_new_notification_setting_0".equals(tag)) {
                        return new NewNotificationSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_new_notification_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYNOTIFICATIONSETTING: {
                    if ("layout/activity_notification_setting_0".equals(tag)) {
                        return new NotificationSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_notification_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPRICINGWAY: {
                    if ("layout/activity_pricing_way_0".equals(tag)) {
                        return new PricingWayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pricing_way is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRECHARGE: {
                    if ("layout/activity_recharge_0".equals(tag)) {
                        return new ActivityRechargeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRECHARGEBANK: {
                    if ("layout/activity_recharge_bank_0".equals(tag)) {
                        return new RechargeBankBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_bank is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRECHARGECASH: {
                    if ("layout/activity_recharge_cash_0".equals(tag)) {
                        return new ActivityRechargeCashBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_cash is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRECHARGERECORD: {
                    if ("layout/activity_recharge_record_0".equals(tag)) {
                        return new ActivityRechargeRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
                }
                // The tag and the binding class are fixed pairs in each case. For example, the tag
                // "layout/activity_recharge_xpt_0" produces a RechargeFpsBindingImpl. Keep each
                // pair together when cases are moved or copied.
                case LAYOUT_ACTIVITYRECHARGEXPT: {
                    if ("layout/activity_recharge_xpt_0".equals(tag)) {
                        return new RechargeFpsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_xpt is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRECHARGEZSK: {
                    if ("layout/activity_recharge_zsk_0".equals(tag)) {
                        return new RechargeZskBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recharge_zsk is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYRECOMMENDCODE: {
                    if ("layout/activity_recommend_code_0".equals(tag)) {
                        return new RecommendCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_recommend_code is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSAFETYCENTER: {
                    if ("layout/activity_safety_center_0".equals(tag)) {
                        return new AccountSecurityBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_safety_center is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSCANCODE: {
                    if ("layout/activity_scan_code_0".equals(tag)) {
                        return new ScanCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan_code is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYSETTING: {
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new SettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYVIEWPHOTO: {
                    if ("layout/activity_view_photo_0".equals(tag)) {
                        return new ViewPhotoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_view_photo is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWEB: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new WebBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWITHDRAWAL: {
                    if ("layout/activity_withdrawal_0".equals(tag)) {
                        return new WithdrawalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdrawal is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWITHDRAWALBANK: {
                    if ("layout/activity_withdrawal_bank_0".equals(tag)) {
                        return new WithdrawalBankBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdrawal_bank is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYWITHDRAWALXPT: {
                    if ("layout/activity_withdrawal_xpt_0".equals(tag)) {
                        return new WithdrawalXptBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_withdrawal_xpt is invalid. Received: " + tag);
                }
                case LAYOUT_BUSINESSLAYOUT: {
                    if ("layout/business_layout_0".equals(tag)) {
                        return new TradeLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for business_layout is invalid. Received: " + tag);
                }
                case LAYOUT_BUSINESSRECORDLAYOUT: {
                    if ("layout/business_record_layout_0".equals(tag)) {
                        return new BusinessRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for business_record_layout is invalid. Received: " + tag);
                }
                case LAYOUT_ENTRUSTITEMHISTORY: {
                    if ("layout/entrust_item_history_0".equals(tag)) {
                        return new EntrustItemLayout1BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for entrust_item_history is invalid. Received: " + tag);
                }
                case LAYOUT_ENTRUSTITEMLAYOUT: {
                    if ("layout/entrust_item_layout_0".equals(tag)) {
                        return new EntrustItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for entrust_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_ENTRUSTITEMLAYOUT2: {
                    if ("layout/entrust_item_layout2_0".equals(tag)) {
                        return new EntrustItemLayout2BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for entrust_item_layout2 is invalid. Received: " + tag);
                }
                case LAYOUT_ENTRUSTITEMLAYOUT3: {
                    if ("layout/entrust_item_layout3_0".equals(tag)) {
                        return new EntrustItemLayout3BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for entrust_item_layout3 is invalid. Received: " + tag);
                }
                case LAYOUT_FORGETGOOGLELAYOUT: {
                    if ("layout/forget_google_layout_0".equals(tag)) {
                        return new ForgetGoogleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for forget_google_layout is invalid. Received: " + tag);
                }
                case LAYOUT_FORGETPWDLAYOUT: {
                    if ("layout/forget_pwd_layout_0".equals(tag)) {
                        return new ForgetPwdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for forget_pwd_layout is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTASSETSALLRECORD: {
                    if ("layout/fragment_assets_all_record_0".equals(tag)) {
                        return new FragmentAssetsAllRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_assets_all_record is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTHOMETOPITEM: {
                    if ("layout/fragment_home_top_item_0".equals(tag)) {
                        return new FragmentHomeTopItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home_top_item is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTRECHARGERECORD: {
                    if ("layout/fragment_recharge_record_0".equals(tag)) {
                        return new FragmentRechargeRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recharge_record is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTWITHDRAWALRECORD: {
                    if ("layout/fragment_withdrawal_record_0".equals(tag)) {
                        return new WithdrawalRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_withdrawal_record is invalid. Received: " + tag);
                }
                case LAYOUT_GOOGLECERTIFICATIONLAYOUT: {
                    if ("layout/google_certification_layout_0".equals(tag)) {
                        return new GoogleCertificationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for google_certification_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMECURRENCYITEMLAYOUT: {
                    if ("layout/home_currency_item_layout_0".equals(tag)) {
                        return new CurrencyFillBoxItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_currency_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEDRAWERCURRENCYITEMLAYOUT: {
                    if ("layout/home_drawer_currency_item_layout_0".equals(tag)) {
                        return new HomeDrawerCurrencyItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_drawer_currency_item_layout is invalid. Received: " + tag);
                }
                // home_img1_layout is the only case that builds ImageBinding. Every other case
                // builds a class ending in BindingImpl, so code that assumes that suffix will not
                // match this layout.
                case LAYOUT_HOMEIMG1LAYOUT: {
                    if ("layout/home_img1_layout_0".equals(tag)) {
                        return new ImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_img1_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEIMG2LAYOUT: {
                    if ("layout/home_img2_layout_0".equals(tag)) {
                        return new ImagePairBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_img2_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMEIMG3LAYOUT: {
                    if ("layout/home_img3_layout_0".equals(tag)) {
                        return new HomeImg3LayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_img3_layout is invalid. Received: " + tag);
                }
                case LAYOUT_HOMELAYOUT: {
                    if ("layout/home_layout_0".equals(tag)) {
                        return new HomeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_layout is invalid. Received: " + tag);
                }
                // Local id 50, the last one handled by this method. Id 51 and above belong to
                // createSecondGroupBinding.
                case LAYOUT_ITEMASSERT: {
                    if ("layout/item_assert_0".equals(tag)) {
                        return new ItemAssertBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_assert is invalid. Received: " + tag);
                }
        }
        // Reached only when layoutId has no case in this switch, such as an id of 51 or more
        // passed here directly. getDataBinder never does that, so in normal routing every call
        // returns from a case or throws.
        return null;
    }

    /**
     * Handles local ids 51 to 64 under the same rules as createFirstGroupBinding. The caller has
     * already checked that the tag is not null and found the id in layoutCodes, and each case
     * returns a new binding or throws IllegalArgumentException when the tag does not match.
     */
    private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
        View view, int layoutId, Object tag) {
            // Splitting the cases across two methods keeps each switch bounded. A new local id of
            // 65 up to 100 would still route here, since (65 - 1) / 50 = 1.
            switch(layoutId) {
                case LAYOUT_ITEMASSETSRECORD: {
                    if ("layout/item_assets_record_0".equals(tag)) {
                        return new ItemAssetsRecordBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_assets_record is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMBANK: {
                    if ("layout/item_bank_0".equals(tag)) {
                        return new BankItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_bank is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMCURRENCY: {
                    if ("layout/item_currency_0".equals(tag)) {
                        return new CurrencyItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_currency is invalid. Received: " + tag);
                }
                case LAYOUT_ITEMRECORD: {
                    if ("layout/item_record_0".equals(tag)) {
                        return new RecordItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
                }
                // Each tag string here must match its entry in LayoutTagLookup, character for
                // character. getLayoutId turns the same tag back into the resource id that
                // layoutCodes maps to this case.
                case LAYOUT_LOGINAUTHENTICATIONLAYOUT: {
                    if ("layout/login_authentication_layout_0".equals(tag)) {
                        return new LoginAuthenticationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_authentication_layout is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINHISTORYITEMLAYOUT: {
                    if ("layout/login_history_item_layout_0".equals(tag)) {
                        return new LoginHistoryItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_history_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_LOGINLAYOUT: {
                    if ("layout/login_layout_0".equals(tag)) {
                        return new LoginLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_layout is invalid. Received: " + tag);
                }
                case LAYOUT_MESSAGEITEMLAYOUT: {
                    if ("layout/message_item_layout_0".equals(tag)) {
                        return new MessageItemLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for message_item_layout is invalid. Received: " + tag);
                }
                case LAYOUT_PROPERTYLAYOUT: {
                    if ("layout/property_layout_0".equals(tag)) {
                        return new PropertyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for property_layout is invalid. Received: " + tag);
                }
                case LAYOUT_QUOTATIONSLAYOUT: {
                    if ("layout/quotations_layout_0".equals(tag)) {
                        return new QuotationsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for quotations_layout is invalid. Received: " + tag);
                }
                case LAYOUT_REGISTERLAYOUT: {
                    if ("layout/register_layout_0".equals(tag)) {
                        return new RegisterLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for register_layout is invalid. Received: " + tag);
                }
                case LAYOUT_SETLAYOUT: {
                    if ("layout/set_layout_0".equals(tag)) {
                        return new SetLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for set_layout is invalid. Received: " + tag);
                }
                case LAYOUT_SETLOGINHISTORYLAYOUT: {
                    if ("layout/set_login_history_layout_0".equals(tag)) {
                        return new SetLoginHistoryLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for set_login_history_layout is invalid. Received: " + tag);
                }
                // Local id 64, the last defined id. It is also why layoutCodes and layoutIdByTag
                // are sized to 64.
                case LAYOUT_SMSAREAITEMLAYOUT: {
                    if ("layout/sms_area_item_layout_0".equals(tag)) {
                        return new SmsAreaItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for sms_area_item_layout is invalid. Received: " + tag);
                }
        }
        // Same as the first group: null only when the id has no case here, which does not happen
        // through getDataBinder.
        return null;
    }

    /**
     * Builds a binding for one inflated root view. Example: for R.layout.item_bank, layoutCodes
     * gives 52, and the tag must not be null. (52 - 1) / 50 = 1 routes the call to
     * createSecondGroupBinding. There the tag "layout/item_bank_0" produces a BankItemBindingImpl.
     * A layout id missing from layoutCodes returns null without looking at the view at all.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unmapped resource id. Any layoutId this mapper does
        // not know therefore yields 0 rather than an exception.
        int localizedLayoutId = layoutCodes.get(layoutId);
        // Only positive local ids belong to this mapper. Returning null for the rest lets data
        // binding try other mappers, such as the one from collectDependencies.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so the case methods compare the same object
            // that was checked for null here.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is a hard error, not a null result. The
            // case methods rely on this and never see a null tag.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Ids 1..50 are handled by the first group, 51..64 by the second.
            switch((localizedLayoutId - 1) / 50) {
                case  0: {
                    return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
                }
                case  1: {
                    return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for unknown layouts. It would also be reached for a local id outside both
        // routing cases, which the current 1 to 64 range never produces.
        return null;
    }

    /**
     * The overload for layouts that inflate into several root views. It returns null in every
     * path. The only other outcome is an exception, thrown when a layout known to layoutCodes
     * arrives with a first view that has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // A null or empty array returns null before view[0] is read, so the index below cannot go
        // out of bounds.
        if(view == null || view.length == 0) {
            return null;
        }
        // Uses the same positive-id test as the single-view overload. For unknown layouts the
        // views are not inspected.
        if(layoutCodes.get(layoutId) > 0) {
            // Only the first view's tag is checked. Later elements of the array are not read.
            if(view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root tag string to its layout resource id. It returns 0 when nothing
     * matches, the same value layoutCodes uses for unknown ids. For example,
     * "layout/login_layout_0" returns R.layout.login_layout, while "layout/login_layout_1" or any
     * other string returns 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the map is touched. This keeps the HashMap lookup below and
        // the unboxing after it from handling null.
        if (tag == null) {
            return 0;
        }
        // The nested holder class is initialised on its first use, so the tag table is built the
        // first time a tag is looked up, not when this class loads.
        Integer tmpVal = LayoutTagLookup.layoutIdByTag.get(tag);
        // A missing key gives null from HashMap.get. Mapping it to 0 avoids a NullPointerException
        // when the Integer is unboxed into the int return type.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Returns the bindable property name registered for a numeric id, using BindableNames. An id
     * with no entry gives null, because SparseArray.get returns null for a missing key. The
     * parameter name suggests a layout id, but the value is looked up in the bindable-name table,
     * not in layoutCodes.
     */
    @Override
    public String convertBrIdToString(int localizedLayoutId) {
        String tmpVal = BindableNames.brNames.get(localizedLayoutId);
        // May return null. Callers must allow for ids above 27 or below 0, which have no name.
        return tmpVal;
    }

    /**
     * Returns other mappers to consult alongside this one. Layouts and bindable ids that this
     * class returns null or 0 for can still be resolved by them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on each call. No reference to it is kept here.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the bindable-name table in a nested class, so it is filled only when
     * convertBrIdToString first reaches it.
     */
    private static class BindableNames {
        /**
         * Keys run densely from 0 to 27. Each key maps to one name.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(29);
        static {
            // Id 0 maps to "_all". The other ids map to individual property names.
            brNames.put(0, "_all");
            brNames.put(1, "img");
            brNames.put(2, "LoginHistoryBean");
            brNames.put(3, "type");
            brNames.put(4, "saleInputPrice");
            brNames.put(5, "url3");
            brNames.put(6, "adType");
            brNames.put(7, "buyInputPrice");
            brNames.put(8, "assets");
            brNames.put(9, "url1");
            brNames.put(10, "url2");
            // "currency" at 12 is a separate entry from "Currency" at 11. Lookups here are by
            // number, and the names are stored as they are, so case differences stay distinct. The
            // same holds for order and Order, area and Area, and entrust and Entrust.
            brNames.put(11, "Currency");
            brNames.put(12, "currency");
            brNames.put(13, "newMessage");
            brNames.put(14, "bean");
            brNames.put(15, "email");
            brNames.put(16, "order");
            brNames.put(17, "Order");
            brNames.put(18, "area");
            brNames.put(19, "loginHistoryBean");
            brNames.put(20, "level");
            brNames.put(21, "priceType");
            brNames.put(22, "banner");
            brNames.put(23, "entrust");
            brNames.put(24, "hide");
            brNames.put(25, "Area");
            brNames.put(26, "Entrust");
            // 27 is the highest key. convertBrIdToString returns null for any id past it.
            brNames.put(27, "step");
        }
    }

    /**
     * The tag-to-resource table behind getLayoutId, held in its own nested class so it is built
     * lazily, on first use.
     */
    private static class LayoutTagLookup {
        /**
         * Sized for the 64 tags put below, one for each local layout id. Each key is the exact
         * root tag string that the switch cases compare against.
         */
        static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(64);
        static {
            // Every tag has the form "layout/" plus the layout's resource name plus "_0". A tag
            // entered here with a different spelling than in its switch case would make
            // getLayoutId and getDataBinder disagree about the same view.
            layoutIdByTag.put("layout/activity_advanced_cert_0", R.layout.activity_advanced_cert);
            layoutIdByTag.put("layout/activity_asserts_details_0", R.layout.activity_asserts_details);
            layoutIdByTag.put("layout/activity_assets_record_0", R.layout.activity_assets_record);
            layoutIdByTag.put("layout/activity_assets_record_detail_0", R.layout.activity_assets_record_detail);
            layoutIdByTag.put("layout/activity_assets_record_details_0", R.layout.activity_assets_record_details);
            layoutIdByTag.put("layout/activity_certification_name_0", R.layout.activity_certification_name);
            layoutIdByTag.put("layout/activity_change_google_0", R.layout.activity_change_google);
            layoutIdByTag.put("layout/activity_language_0", R.layout.activity_language);
            layoutIdByTag.put("layout/activity_main_0", R.layout.activity_main);
            layoutIdByTag.put("layout/activity_message_layout_0", R.layout.activity_message_layout);
            layoutIdByTag.put("layout/activity_modify_email_0", R.layout.activity_modify_email);
            layoutIdByTag.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
            layoutIdByTag.put("layout/activity_new_notification_setting_0", R.layout.activity_new_notification_setting);
            layoutIdByTag.put("layout/activity_notification_setting_0", R.layout.activity_notification_setting);
            layoutIdByTag.put("layout/activity_pricing_way_0", R.layout.activity_pricing_way);
            layoutIdByTag.put("layout/activity_recharge_0", R.layout.activity_recharge);
            layoutIdByTag.put("layout/activity_recharge_bank_0", R.layout.activity_recharge_bank);
            layoutIdByTag.put("layout/activity_recharge_cash_0", R.layout.activity_recharge_cash);
            layoutIdByTag.put("layout/activity_recharge_record_0", R.layout.activity_recharge_record);
            layoutIdByTag.put("layout/activity_recharge_xpt_0", R.layout.activity_recharge_xpt);
            layoutIdByTag.put("layout/activity_recharge_zsk_0", R.layout.activity_recharge_zsk);
            layoutIdByTag.put("layout/activity_recommend_code_0", R.layout.activity_recommend_code);
            layoutIdByTag.put("layout/activity_safety_center_0", R.layout.activity_safety_center);
            layoutIdByTag.put("layout/activity_scan_code_0", R.layout.activity_scan_code);
            layoutIdByTag.put("layout/activity_setting_0", R.layout.activity_setting);
            layoutIdByTag.put("layout/activity_view_photo_0", R.layout.activity_view_photo);
            layoutIdByTag.put("layout/activity_web_0", R.layout.activity_web);
            layoutIdByTag.put("layout/activity_withdrawal_0", R.layout.activity_withdrawal);
            layoutIdByTag.put("layout/activity_withdrawal_bank_0", R.layout.activity_withdrawal_bank);
            layoutIdByTag.put("layout/activity_withdrawal_xpt_0", R.layout.activity_withdrawal_xpt);
            layoutIdByTag.put("layout/business_layout_0", R.layout.business_layout);
            layoutIdByTag.put("layout/business_record_layout_0", R.layout.business_record_layout);
            layoutIdByTag.put("layout/entrust_item_history_0", R.layout.entrust_item_history);
            layoutIdByTag.put("layout/entrust_item_layout_0", R.layout.entrust_item_layout);
            layoutIdByTag.put("layout/entrust_item_layout2_0", R.layout.entrust_item_layout2);
            layoutIdByTag.put("layout/entrust_item_layout3_0", R.layout.entrust_item_layout3);
            layoutIdByTag.put("layout/forget_google_layout_0", R.layout.forget_google_layout);
            layoutIdByTag.put("layout/forget_pwd_layout_0", R.layout.forget_pwd_layout);
            layoutIdByTag.put("layout/fragment_assets_all_record_0", R.layout.fragment_assets_all_record);
            layoutIdByTag.put("layout/fragment_home_top_item_0", R.layout.fragment_home_top_item);
            layoutIdByTag.put("layout/fragment_recharge_record_0", R.layout.fragment_recharge_record);
            layoutIdByTag.put("layout/fragment_withdrawal_record_0", R.layout.fragment_withdrawal_record);
            layoutIdByTag.put("layout/google_certification_layout_0", R.layout.google_certification_layout);
            layoutIdByTag.put("layout/home_currency_item_layout_0", R.layout.home_currency_item_layout);
            layoutIdByTag.put("layout/home_drawer_currency_item_layout_0", R.layout.home_drawer_currency_item_layout);
            layoutIdByTag.put("layout/home_img1_layout_0", R.layout.home_img1_layout);
            layoutIdByTag.put("layout/home_img2_layout_0", R.layout.home_img2_layout);
            layoutIdByTag.put("layout/home_img3_layout_0", R.layout.home_img3_layout);
            layoutIdByTag.put("layout/home_layout_0", R.layout.home_layout);
            layoutIdByTag.put("layout/item_assert_0", R.layout.item_assert);
            layoutIdByTag.put("layout/item_assets_record_0", R.layout.item_assets_record);
            layoutIdByTag.put("layout/item_bank_0", R.layout.item_bank);
            layoutIdByTag.put("layout/item_currency_0", R.layout.item_currency);
            layoutIdByTag.put("layout/item_record_0", R.layout.item_record);
            layoutIdByTag.put("layout/login_authentication_layout_0", R.layout.login_authentication_layout);
            layoutIdByTag.put("layout/login_history_item_layout_0", R.layout.login_history_item_layout);
            layoutIdByTag.put("layout/login_layout_0", R.layout.login_layout);
            layoutIdByTag.put("layout/message_item_layout_0", R.layout.message_item_layout);
            layoutIdByTag.put("layout/property_layout_0", R.layout.property_layout);
            layoutIdByTag.put("layout/quotations_layout_0", R.layout.quotations_layout);
            layoutIdByTag.put("layout/register_layout_0", R.layout.register_layout);
            layoutIdByTag.put("layout/set_layout_0", R.layout.set_layout);
            layoutIdByTag.put("layout/set_login_history_layout_0", R.layout.set_login_history_layout);
            layoutIdByTag.put("layout/sms_area_item_layout_0", R.layout.sms_area_item_layout);
        }
    }
}
