/*
 * Persists session and settings values as key-value pairs in the default MMKV store through static
 * getters and setters, so the values outlive the process and every caller in the app sees the same
 * data. Plain values are stored directly under fixed string keys. The user and organization
 * objects are serialized to JSON text with fastjson and parsed back on read. Three reset methods
 * write blank or default values back through the same setters, grouping login, organization and
 * selection state.
 */
package com.caltavan.app.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.caltavan.app.bean.Organization;
import com.caltavan.app.bean.UserInfo;

//腾讯MMKV的使用
public class MMKVUtils {
    /**
     * The store is fetched once, when the class is first loaded, so MMKV must already be
     * initialized before any method here is first called; every key below lives in this one
     * instance.
     */
    private static MMKV kv = MMKV.defaultMMKV();
    public static void setToken(String token){
        kv.putString("token",token);
    }
    public static String getToken(){
        return kv.getString("token","");
    }
    public static void setOrganizationName(String organizationName){
        kv.putString("OrganizationName",organizationName);
    }
    public static String getOrganizationName(){
        return kv.getString("OrganizationName","");
    }
    public static void setOrganizationCode(String organizationCode){
        kv.putString("OrganizationCode",organizationCode);
    }
    public static String getOrganizationCode(){
        return kv.getString("OrganizationCode","");
    }
    public static void setOrganizationType(int type){
        kv.putInt("OrganizationType",type);
    }
    public static int getOrganizationType(){
        // Falls back to 1, not 0, when no type has ever been stored, so callers cannot tell a
        // stored 1 from an unset value.
        return kv.getInt("OrganizationType",1);
    }
    public static void setUserId(int userId){
        kv.putInt("UserId",userId);
    }
    public static int getUserId(){
        return kv.getInt("UserId",0);
    }
    public static void setUserInfo(UserInfo userInfo){
        // A null user is written as an empty string rather than removing the key, and getUserInfo
        // reads that blank back as null.
        kv.putString("UserInfo",userInfo==null?"":JSON.toJSONString(userInfo));
    }

    public static UserInfo getUserInfo(){
        String userInfoStr = kv.getString("UserInfo","");
        // A missing key and the blank left by setUserInfo(null) both give null, so callers must
        // null-check; otherwise a new UserInfo object is parsed from the stored JSON on every
        // call.
        return TextUtils.isEmpty(userInfoStr)?null:JSON.parseObject(userInfoStr,UserInfo.class);
    }
    public static void setOrganization(Organization organization){
        kv.putString("Organization",organization==null?"":JSON.toJSONString(organization));
    }
    public static Organization getOrganization(){
        String organizationStr = kv.getString("Organization","");
        return TextUtils.isEmpty(organizationStr)?null:JSON.parseObject(organizationStr,Organization.class);
    }
    public static String getBluetoothName() {
        return kv.getString("bluetooth_name", "");
    }

    public static void setBluetoothName(String name) {
        kv.putString("bluetooth_name", name);
    }
    public static String getBluetoothAddress() {
        return kv.getString("bluetooth_address", "");
    }

    public static void setBluetoothAddress(String address) {
        kv.putString("bluetooth_address", address);
    }
    public static String getPrinterList() {
        // Kept as opaque text; any structure inside it is up to the code that wrote it.
        return kv.getString("printer_list", "");
    }
    public static void setPrinterList(String printerList) {
        kv.putString("printer_list", printerList);
    }
    public static String getWasteOperator(){
        return kv.getString("wasteOperator", "");
    }
    public static void setWasteOperator(String wasteOperator){
        kv.putString("wasteOperator",wasteOperator);
    }
    public static String getOperatorNumber(){
        return kv.getString("operatorNumber","");
    }
    public static void setOperatorNumber(String operatorNumber){
        kv.putString("operatorNumber",operatorNumber);
    }
    public static String getRemarks(){
        return kv.getString("remarks","");
    }
    public static void setRemarks(String remarks){
        kv.putString("remarks",remarks);
    }
    public static int getSelectedItemPosition() {
        return kv.getInt("selectedItemPosition", 0);
    }

    public static void setSelectedItemPosition(int position) {
        kv.putInt("selectedItemPosition", position);
    }
    public static int getSelectedCodePosition() {
        return kv.getInt("selectedCodePosition", 0);
    }

    public static void setSelectedCodePosition(int position) {
        kv.putInt("selectedCodePosition", position);
    }
    /**
     * Resets only the token and user id; the cached UserInfo and Organization JSON stay until
     * clearOrganizationInfo runs.
     */
    public static void clearLoginStatus(){
        MMKVUtils.setToken("");
        MMKVUtils.setUserId(0);
    }

    public static void clearOrganizationInfo(){
        MMKVUtils.setOrganization(null);
        MMKVUtils.setUserInfo(null);
    }
    /**
     * Writes defaults over the two selection positions and the operator and remarks fields; login
     * and organization data are left untouched.
     */
    public static void clear(){
        // 清除选中的项
        MMKVUtils.setSelectedItemPosition(0);
        MMKVUtils.setSelectedCodePosition(0);
        MMKVUtils.setWasteOperator("");
        MMKVUtils.setOperatorNumber("");
        MMKVUtils.setRemarks("");
    }

}
