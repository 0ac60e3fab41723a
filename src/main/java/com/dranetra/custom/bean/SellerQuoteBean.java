package com.dranetra.custom.bean;

import java.util.List;

/**
 * One seller's quote on a fabric listing.
 */
public class SellerQuoteBean {
    private String shopAds;
    private String shop;
    private String guigeDesc;
    private String user;
    private String phone;
    private List<String> buImgs;

    public String getShopAds() {
        return shopAds;
    }

    public void setShopAds(String shopAds) {
        this.shopAds = shopAds;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getGuigeDesc() {
        return guigeDesc;
    }

    public void setGuigeDesc(String guigeDesc) {
        this.guigeDesc = guigeDesc;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getBuImgs() {
        return buImgs;
    }

    public void setBuImgs(List<String> buImgs) {
        this.buImgs = buImgs;
    }
}
