/*
 * Backend endpoint addresses used by the app's HTTP calls, kept as string constants. Every
 * constant except UPDATEPROFILE is built by appending a path to the one private root, so changing
 * the host, port or API prefix there moves nearly all of them at once. The constants that end with
 * a slash (DEACTIVATE, ENABLE, INVITEAGAIN, GETORGANIZATION, GETISLEDGER, GET_WASTE_INFO) are
 * prefixes, so a path segment can be appended directly.
 */
package com.caltavan.app.api;

public class UrlConfig {
    /**
     * Shared prefix for every constant but one. Because it is private, other code reaches it only
     * through the composed constants.
     */
    private static final String URL_ROOT = "https://backend.example:8007/prod-api/app";
    public static final String LOGIN = URL_ROOT + "/login";
    public static final String VERIFYCODE = URL_ROOT + "/register/verifyCode";
    public static final String SENDCODE = URL_ROOT + "/register/sendCode";
    public static final String RESETPASSWORD = URL_ROOT + "/register/resetPassword";
    public static final String REGISTER = URL_ROOT + "/register/register";
    public static final String REGISTERVERIFYCODE = URL_ROOT + "/register/registerVerifyCode";
    public static final String UPDATEPHONE = URL_ROOT+"/user/person/updatePhone";
    public static final String UPDATEPWD = URL_ROOT+"/user/person/resetPwd";
    public static final String ISINVITE = URL_ROOT+"/hw/adminStaff/isInvite";
    public static final String CONFIRMED = URL_ROOT+"/hw/adminStaff/confirmed";
    /**
     * The trailing slash makes this a path prefix: appending 42 gives the root plus
     * "/hw/adminStaff/deactivate/42" with no extra separator.
     */
    public static final String DEACTIVATE = URL_ROOT+"/hw/adminStaff/deactivate/";
    public static final String ENABLE = URL_ROOT+"/hw/adminStaff/enable/";
    public static final String INVITEAGAIN = URL_ROOT+"/hw/adminStaff/inviteAgain/";
    public static final String SELECTSTAFF = URL_ROOT+"/hw/adminStaff/list";
    public static final String SELECTBYUSER = URL_ROOT+"/hw/adminStaff/selectByUser";
    /**
     * Not built from URL_ROOT, since it targets the system path instead of the app path. A change
     * to URL_ROOT does not reach this constant, so it has to be edited here by hand.
     */
    public static final String UPDATEPROFILE = "https://backend.example:8007/prod-api/system/user/profile";
    public static final String GETWASTETYPELIST = URL_ROOT + "/hw/wasteType/list";
    public static final String GETUSERINFO = URL_ROOT+"/getInfo";
    public static final String INSERTSTAFF = URL_ROOT+"/hw/adminStaff";
    public static final String ADDWASTRLEDGER = URL_ROOT+"/hw/wasteLedger";
    public static final String ADDWASTE = URL_ROOT+"/hw/waste";
    public static final String GETORGANIZATION = URL_ROOT+"/hw/organization/list/";
    public static final String GETISLEDGER = URL_ROOT+"/hw/waste/isLedger/";
    public static final String GETWASTELIST = URL_ROOT+"/hw/waste/list";
    public static final String WASTELEDGER = URL_ROOT+"/hw/wasteLedger/list";
    public static final String WASTELEDGERBYID = URL_ROOT+"/hw/wasteLedger/listById";
    public static final String GET_WASTE_INFO = URL_ROOT+"/hw/wasteLedger/getInfo/";
    public static final String GETPACKAGE= URL_ROOT+"/appPackage/getPackage";
    public static final String ADDORGANIZATION= URL_ROOT+"/hw/organization";
    public static final String PRIVACYPOLICY= URL_ROOT+"/register/getPrivacyPolicy";
    public static final String REGISTETPROTOCOL= URL_ROOT+"/register/getRegisterProtocol";
}
