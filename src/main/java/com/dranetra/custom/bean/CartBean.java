package com.dranetra.custom.bean;

import java.io.Serializable;

/**
 * One cart line, also one product line of an order. isSelect marks it chosen in the cart; the
 * review typed for it is written with setComment and sent as its content.
 */
public class CartBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pid;
    private String color;
    private String quantity;
    private String type;
    private String cart_id;
    private String color_img;
    private String unit;
    private String create_time;
    private String price;
    private String img;
    private String market_price;
    private String name;
    private String isOffShelves;
    private String content;
    private boolean isSelect;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getColor_img() {
        return color_img;
    }

    public void setColor_img(String color_img) {
        this.color_img = color_img;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsOffShelves() {
        return isOffShelves;
    }

    public void setIsOffShelves(String isOffShelves) {
        this.isOffShelves = isOffShelves;
    }

    public String getContent() {
        return content;
    }

    public void setComment(String content) {
        this.content = content;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
