/*
 * Holds three strings for a payment account record: number, id and name, each with a getter and
 * setter. Nothing is validated, and every field stays null until set.
 */
package com.dranetra.custom.bean;

public class AlipayNumberBean {
    private String alipay_number;
    private String alipay_id;
    private String alipay_name;

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getAlipay_number() {
        return alipay_number;
    }

    public void setAlipay_number(String alipay_number) {
        this.alipay_number = alipay_number;
    }

    public String getAlipay_id() {
        return alipay_id;
    }

    public void setAlipay_id(String alipay_id) {
        this.alipay_id = alipay_id;
    }
}
