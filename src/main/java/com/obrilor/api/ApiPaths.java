/*
 * Holds the endpoint paths that ApiService uses as Retrofit annotation values, plus absolute web
 * page addresses. Interface fields are implicitly public static final compile-time constants,
 * which is what lets annotations reference them. The api/ paths have no leading slash, so Retrofit
 * resolves them against the base URL's path. Some constants hold identical strings.
 */
package com.obrilor.api;

public interface ApiPaths {
    /**
     * ApiService uses this path for getLoginHistory.
     */
    String SIGIN_PATH = "api/sigin";
    String REALNAME_PATH = "api/realname";
    /**
     * Used by getGoogleKey, while bindGoogle posts to GOOGLE_PATH.
     */
    String BINDGOOGLE_PATH = "api/bindgoogle";
    String CHECKSMS_PATH = "api/checksms";
    String GOOGLECHANGE_PATH = "api/googlechange";
    String CHANGEPASSWORD_PATH = "api/chengepassword";
    String LOGOUT_PATH = "api/logout";
    String EMAILCODE_PATH = "api/emailcode";
    String BINDEMAIL_PATH = "api/bindemail";
    String UPDATEINFO_PATH = "api/updateinfo";
    String XPTWITHDRAW_PATH = "api/xptwithdraw";
    String XPTDEPOSIT_PATH = "api/xptdeposit";
    String VERSION_PATH = "api/version";
    String MESSAGE_PATH = "api/message";
    String SHARE_PATH = "api/share";
    String USER_NOTICE_SETTING_PATH = "api/user_notice_setting";
    String WITHDRAW_REMARK_AMOUNT_PATH = "api/get_withdraw_remark_amount";
    String LEVEL_AMOUNT_INFO_PATH = "api/level_amount_info";  // Path for user level amount info

    /**
     * These are full https addresses rather than relative paths, so they do not depend on the
     * Retrofit base URL.
     */
    String KNOWLEDGE_BASE_URL = "https://exchange.example/knowledge-base/";
    String NEWS_URL = "https://exchange.example/knowledge-base/category/news/";
    String TERMS_URL = "https://exchange.example/knowledge-base/terms-and-conditions/";
    String KYC_AML_URL = "https://exchange.example/knowledge-base/kyc-aml/";
    String TRADE_URL = "https://trade.exchange.example";
    String PRIVACY_URL = "https://exchange.example/knowledge-base/privacypolicy/";
    String RISK_DISCLOSURE_URL = "https://exchange.example/knowledge-base/riskdisclosurestatement/";
    /**
     * The last segment is already percent-encoded UTF-8, so use the string as it is; encoding it
     * again would turn each % into %25.
     */
    String CONTACT_US_URL = "https://exchange.example/knowledge-base/%e8%81%af%e7%b9%ab%e6%88%91%e5%80%91/";
    String PLATFORM_FEES_URL = "https://exchange.example/knowledge-base/platformfees2021/";
    String TRADE_HOME_URL = "https://trade.exchange.example/";
    /**
     * Same string as PLATFORM_FEES_URL.
     */
    String PLATFORM_FEES_URL_ALT = "https://exchange.example/knowledge-base/platformfees2021/";

    String GETPUBLICKEY_PATH = "api/getpublickey";
    String LOGIN_PATH = "api/login";
    String GOOGLE_PATH = "api/google";
    String GOOGLECERTIFICATION_PATH = "api/googlecertification";
    String NOTICE_PATH = "api/notice";
    String SMSAREA_PATH = "api/smsarea";
    String SENDSMS_PATH = "api/sendsms";
    /**
     * Same string as CHECKSMS_PATH; ApiService's checkSms uses CHECKSMS_PATH.
     */
    String CHECKSMS_PATH_ALT = "api/checksms";
    String REGISTER_PATH = "api/register";
    String FORGET_PATH = "api/forget";
    String GETBANK_PATH = "api/getbank";
    String DEPOSIT_PATH = "api/deposit";
    String WITHDRAW_PATH = "api/withdraw";
    /**
     * Same string as SENDSMS_PATH.
     */
    String SENDSMS_PATH_ALT = "api/sendsms";
    /**
     * Both getUserBalance and getUserBalanceSummary post here.
     */
    String USERBALANCE_PATH = "api/userbalance";
    String CURRENCYLIST_PATH = "api/currencylist";
    String BANNER_PATH = "api/banner";
    String DIGITAL_PATH = "api/digital";
    String CURRENCY_PATH = "api/currency";
    String FIVECURRENT_PATH = "api/fivecurrent";
    String HISTORY_PATH = "api/history";
    String CURRENT_PATH = "api/current";
    String DETAIL_PATH = "api/detail";
    String REVOKE_PATH = "api/revoke";
    String CURRENCYDETAILS_PATH = "api/currencydetails";
    String WEBUY_PATH = "api/webuy";
    String WESELL_PATH = "api/wesell";
    String ISALLOW_PATH = "api/isallow";
    String RECORD_PATH = "api/record";
}
