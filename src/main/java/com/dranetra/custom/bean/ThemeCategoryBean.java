/*
 * Groups a list of Tab2FramentGridViewBean items under a theme_name with an int order. order is 0
 * until set; the list is stored by reference and is null until set.
 */
package com.dranetra.custom.bean;

import java.util.List;

public class ThemeCategoryBean {

    private List<Tab2FramentGridViewBean> bean;

    private String theme_name;

    private int order;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public List<Tab2FramentGridViewBean> getBean() {
        return bean;
    }

    public void setBean(List<Tab2FramentGridViewBean> bean) {
        this.bean = bean;
    }

}
