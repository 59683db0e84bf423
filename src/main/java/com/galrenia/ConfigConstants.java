/*
 * Central compile-time constants: a debug switch, the server domain with the API path appended to
 * form the API base URL, and the key names under which user, company and counter values are stored
 * in SharedPreferences. The API URL is the domain plus "yql-api/api/", so both end in a slash and
 * relative endpoint paths can be appended directly.
 */
package com.galrenia;

/**
 * @class describe 全局变量
 */
public class ConfigConstants {
    /**
     * As a static final boolean this is a compile-time constant, so code that reads it is compiled
     * against its value and must be rebuilt when it changes.
     */
    public static final boolean IS_DEBUG = false;     //Debug测试服

    //服务器的数据域名
    public static final String SERVE_DATA_DOMAIN = "http://www.server.example:8060/";
    //接口域名
    public static final String SERVE_DATA_URL = SERVE_DATA_DOMAIN + "yql-api/api/";

    /** SharedPreferences 的Key */
    public static final String SP_TOKEN = "token";
    /**
     * Each key string names a stored entry, so renaming one leaves values already saved under the
     * old string unreachable.
     */
    public static final String SP_IS_LOGIN = "is_login";
    public static final String SP_USER_ID = "user_id";
    public static final String SP_REAL_NAME = "real_name";
    public static final String SP_NICK_NAME = "nickname";
    public static final String SP_PHONE = "phone";
    public static final String SP_ID_NUM = "id_num";
    public static final String SP_PAY_PASSWORD_STATE = "pay_pwd_state";
    public static final String SP_AUTH_STATE = "auth_state";
    public static final String SP_GENDER = "gender";
    public static final String SP_CITY = "city";
    public static final String SP_BIRTHDAY = "birthday";
    public static final String SP_AVATAR = "avatar";
    public static final String SP_RECRUITMENT_TIME = "recruitment_time";
    public static final String SP_PROFESSION = "profession";
    public static final String SP_COMPANY_REAL_NAME = "company_real_name";
    public static final String SP_COMPANY_POST = "company_post";
    public static final String SP_COMPANY_PHONE = "company_phone";
    public static final String SP_COMPANY_ID = "company_id";
    public static final String SP_COMPANY_ADDRESS = "company_address";
    public static final String SP_COMPANY_NAME = "company_name";
    public static final String SP_COMPANY_LOGO = "company_logo";
    /**
     * These three keys are camelCase, unlike the snake_case keys around them; only the exact
     * strings matter for lookups.
     */
    public static final String SP_VOUCHER_COUNT = "voucherCount";
    public static final String SP_GREETING_COUNT = "greetingCardCount";
    public static final String SP_BANK_CARD_COUNT = "bankCardCount";
    public static final String SP_IS_FIRST = "is_first";
}
