package com.dranetra.custom.bean;

/**
 * One wallet record. create_time is epoch seconds.
 */
public class PurseDetailBean {
    private String purseDetialId;
    private String other_type;
    private String money;
    private String type;
    private String title;
    private int currentMoney;
    private long create_time;

    public String getPurseDetialId() {
        return purseDetialId;
    }

    public void setPurseDetialId(String purseDetialId) {
        this.purseDetialId = purseDetialId;
    }

    public String getOther_type() {
        return other_type;
    }

    public void setOther_type(String other_type) {
        this.other_type = other_type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(int currentMoney) {
        this.currentMoney = currentMoney;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
