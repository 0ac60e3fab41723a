package com.dranetra.custom.bean;

import java.util.List;

/**
 * One hot section: its name, order, top products and product cards.
 */
public class ExplosionBean {
    private String name;
    private int order;
    private List<TopProducts> top_products;
    private List<Tab3Bean> products;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public List<TopProducts> getTop_products() {
        return top_products;
    }

    public void setTop_products(List<TopProducts> top_products) {
        this.top_products = top_products;
    }

    public List<Tab3Bean> getProducts() {
        return products;
    }

    public void setProducts(List<Tab3Bean> products) {
        this.products = products;
    }
}
