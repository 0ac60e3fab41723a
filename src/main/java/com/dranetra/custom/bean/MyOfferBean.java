/*
 * Holds one offer row as seven strings: buImg, buName, bianHao, phone, is_puchasing, daHuo and
 * jianYang. Each has a getter and setter and is null until set.
 */
package com.dranetra.custom.bean;

public class MyOfferBean {
    private String buImg;
    private String buName;
    private String bianHao;
    private String phone;
    /**
     * Stored as text, not a boolean, so whatever value arrives is kept unchanged and callers must
     * compare strings.
     */
    private String is_puchasing;
    private String daHuo;
    private String jianYang;

    public String getBuImg() {
        return buImg;
    }

    public void setBuImg(String buImg) {
        this.buImg = buImg;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public String getBianHao() {
        return bianHao;
    }

    public void setBianHao(String bianHao) {
        this.bianHao = bianHao;
    }

    /**
     * Phone is kept as a string, so leading zeros or a plus sign survive.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIs_puchasing() {
        return is_puchasing;
    }

    public void setIs_puchasing(String is_puchasing) {
        this.is_puchasing = is_puchasing;
    }

    public String getDaHuo() {
        return daHuo;
    }

    public void setDaHuo(String daHuo) {
        this.daHuo = daHuo;
    }

    public String getJianYang() {
        return jianYang;
    }

    public void setJianYang(String jianYang) {
        this.jianYang = jianYang;
    }
}
