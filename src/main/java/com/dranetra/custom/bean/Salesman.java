/*
 * Holds a salesman binding record as four strings: salesman_id, salesman_number, and the create
 * and disbind times. The times are not parsed, so any ordering or date arithmetic is left to
 * callers. Every field is null until set.
 */
package com.dranetra.custom.bean;

public class Salesman {
    private String create_time;
    private String disbind_time;
    private String salesman_id;
    private String salesman_number;

    public String getSalesman_number() {
        return salesman_number;
    }

    public void setSalesman_number(String salesman_number) {
        this.salesman_number = salesman_number;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDisbind_time() {
        return disbind_time;
    }

    public void setDisbind_time(String disbind_time) {
        this.disbind_time = disbind_time;
    }

    public String getSalesman_id() {
        return salesman_id;
    }

    public void setSalesman_id(String salesman_id) {
        this.salesman_id = salesman_id;
    }
}
