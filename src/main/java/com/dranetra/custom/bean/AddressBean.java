package com.dranetra.custom.bean;

import java.io.Serializable;

/**
 * One delivery address. Its id is written with setAddress and read with getAddress_id.
 */
public class AddressBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String detail;
    private String state;
    private String address_id;
    private String update_time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress(String address_id) {
        this.address_id = address_id;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
