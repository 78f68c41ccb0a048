/*
 * Plain data holder for one organization, with a public no-argument constructor and a getter and
 * setter for each of its five fields, so a bean-style JSON mapper can fill it field by field.
 * Unset int fields stay 0 and unset strings stay null. UserInfo carries one of these.
 */
package com.caltavan.app.bean;

/**
 * A company (organization) as the backend sends it; nickName is the signed-in user's
 * staff name within it.
 */
public class Organization {

    private int id;
    private String organizationName;
    private String organizationCode;
    private int type;
    /**
     * Unlike UserInfo's own nickName, this name belongs to the user's place in this organization.
     */
    private String nickName;

    public Organization() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
