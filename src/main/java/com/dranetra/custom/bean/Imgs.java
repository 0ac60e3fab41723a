package com.dranetra.custom.bean;

/**
 * One image of a top product, with its display order.
 */
public class Imgs {
    private String img;
    private int order;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
