package com.caltavan.app.bean;

/**
 * The signed-in user as the login answer carries it: the session token and, when the user
 * belongs to one, the organization. userType 1 is the organization's administrator.
 */
public class UserInfo {

    private int userId;
    private String nickName;
    private String phonenumber;
    private int userType;
    private String token;
    /**
     * Null when the user belongs to no organization. Check it before reading its name or id.
     */
    private Organization organization;

    /**
     * No-arg constructor for filling the bean from the login answer.
     */
    public UserInfo() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }
}
