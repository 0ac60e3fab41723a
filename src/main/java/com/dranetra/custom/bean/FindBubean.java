/*
 * Holds one listing entry: user fields (userAdavar, username, company, address), text content, two
 * flag fields and a list of image strings. The flags isTuiguang and isSeller are Strings, so
 * callers compare their text rather than test a boolean. Every field is null until set.
 */
package com.dranetra.custom.bean;

import a.does.not.Exists0;

import android.os.Build;

import java.util.List;

public class FindBubean {
    private String userAdavar;
    private String username;
    private String company;
    private String isTuiguang;
    private String address;
    private String mainContent;
    private String isSeller;
    /**
     * Kept by reference: setBuImgs stores the caller's list and getBuImgs returns that same list,
     * so changes made on either side show in the bean. It is null until set.
     */
    private List<String> buImgs;

    public FindBubean() {
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserAdavar() {
        return userAdavar;
    }

    public void setUserAdavar(String userAdavar) {
        this.userAdavar = userAdavar;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getIsTuiguang() {
        return isTuiguang;
    }

    public void setIsTuiguang(String isTuiguang) {
        this.isTuiguang = isTuiguang;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMainContent() {
        return mainContent;
    }

    public void setMainContent(String mainContent) {
        this.mainContent = mainContent;
    }

    public String getIsSeller() {
        return isSeller;
    }

    public void setIsSeller(String isSeller) {
        this.isSeller = isSeller;
    }

    public List<String> getBuImgs() {
        return buImgs;
    }

    public void setBuImgs(List<String> buImgs) {
        this.buImgs = buImgs;
    }
}
