package com.dranetra.custom.bean;

import java.util.List;

/**
 * One product, in detail or as a summary card. getId reads the product id.
 */
public class ProductBean {
    private String product_id;
    private String iscollect;
    private String name;
    private String price;
    private String unit;
    private String tip;
    private String market_price;
    private String kbid;
    private String visit_count;
    private String sale_count;
    private String transaction_complete_times;
    private String evaluate_number;
    private List<Imgs> imgs;
    private List<Color_Imgs> color_imgs;
    private List<EvaluateBean> evaluateBean;
    private List<String> detail_imgs;
    private List<String> parameters;
    private String class_;
    private String word;
    private String images;

    public String getProduct_id() {
        return product_id;
    }

    public String getId() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getIscollect() {
        return iscollect;
    }

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getKbid() {
        return kbid;
    }

    public void setKbid(String kbid) {
        this.kbid = kbid;
    }

    public String getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    public String getTransaction_complete_times() {
        return transaction_complete_times;
    }

    public void setTransaction_complete_times(String transaction_complete_times) {
        this.transaction_complete_times = transaction_complete_times;
    }

    public String getEvaluate_number() {
        return evaluate_number;
    }

    public void setEvaluate_number(String evaluate_number) {
        this.evaluate_number = evaluate_number;
    }

    public List<Imgs> getImgs() {
        return imgs;
    }

    public void setImgs(List<Imgs> imgs) {
        this.imgs = imgs;
    }

    public List<Color_Imgs> getColor_imgs() {
        return color_imgs;
    }

    public void setColor_imgs(List<Color_Imgs> color_imgs) {
        this.color_imgs = color_imgs;
    }

    public List<EvaluateBean> getEvaluateBean() {
        return evaluateBean;
    }

    public void setEvaluateBean(List<EvaluateBean> evaluateBean) {
        this.evaluateBean = evaluateBean;
    }

    public List<String> getDetail_imgs() {
        return detail_imgs;
    }

    public void setDetail_imgs(List<String> detail_imgs) {
        this.detail_imgs = detail_imgs;
    }

    public List<String> getParameters() {
        return parameters;
    }

    public void setParameters(List<String> parameters) {
        this.parameters = parameters;
    }

    public String getClass_() {
        return class_;
    }

    public void setClass_(String class_) {
        this.class_ = class_;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * One product picture.
     */
    public static class Imgs {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * One colour swatch: written as color_imgs (picture) and index (colour key), read as url,
     * colorId and color.
     */
    public static class Color_Imgs {
        private String color_imgs;
        private String index;

        public String getUrl() {
            return color_imgs;
        }

        public void setColor_imgs(String color_imgs) {
            this.color_imgs = color_imgs;
        }

        public String getColorId() {
            return index;
        }

        public String getColor() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
