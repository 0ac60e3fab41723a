package com.dranetra.custom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order with its product lines, refunds and delivery.
 */
public class OrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String oid;
    private String create_time;
    private String update_time;
    private String name;
    private String phone;
    private String address;
    private String last_remind_time;
    private List<CartBean> list;
    private List<Refunds> refunds;
    private String brand_id;
    private String store_id;
    private String seller_id;
    private String order_code;
    private String order_type;
    private String pay_type;
    private String pay_time;
    private String delivery_time;
    private String delivery_state;
    private String price_original;
    private String price_promotion;
    private String price_coupon;
    private String price_total;
    private String course_type;
    private String order_status;
    private double percent_totalBeUsed;
    private double fare;
    private double percentageOnChangePrice;
    private String remark;
    private String details;
    private String delivery_name;
    private Delivery delivery;
    private String allMoney;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLast_remind_time() {
        return last_remind_time;
    }

    public void setLast_remind_time(String last_remind_time) {
        this.last_remind_time = last_remind_time;
    }

    public List<CartBean> getList() {
        return list;
    }

    public void setList(List<CartBean> list) {
        this.list = list;
    }

    public List<Refunds> getRefunds() {
        return refunds;
    }

    public void setRefunds(List<Refunds> refunds) {
        this.refunds = refunds;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_state() {
        return delivery_state;
    }

    public void setDelivery_state(String delivery_state) {
        this.delivery_state = delivery_state;
    }

    public String getPrice_original() {
        return price_original;
    }

    public void setPrice_original(String price_original) {
        this.price_original = price_original;
    }

    public String getPrice_promotion() {
        return price_promotion;
    }

    public void setPrice_promotion(String price_promotion) {
        this.price_promotion = price_promotion;
    }

    public String getPrice_coupon() {
        return price_coupon;
    }

    public void setPrice_coupon(String price_coupon) {
        this.price_coupon = price_coupon;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public double getPercent_totalBeUsed() {
        return percent_totalBeUsed;
    }

    public void setPercent_totalBeUsed(double percent_totalBeUsed) {
        this.percent_totalBeUsed = percent_totalBeUsed;
    }

    public double getFare() {
        return fare;
    }

    public void setFare(double fare) {
        this.fare = fare;
    }

    public double getPercentageOnChangePrice() {
        return percentageOnChangePrice;
    }

    public void setPercentageOnChangePrice(double percentageOnChangePrice) {
        this.percentageOnChangePrice = percentageOnChangePrice;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(String delivery_name) {
        this.delivery_name = delivery_name;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(String allMoney) {
        this.allMoney = allMoney;
    }

    /**
     * One refund request of the order with its proof pictures.
     */
    public static class Refunds implements Serializable {
        private static final long serialVersionUID = 1L;

        private String refund_type;
        private String refund_money;
        private String refund_reason;
        private String refund_state;
        private String refund_id;
        private String refund_update_time;
        private List<Refund_proofs> refund_proofs;

        public String getRefund_type() {
            return refund_type;
        }

        public void setRefund_type(String refund_type) {
            this.refund_type = refund_type;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getRefund_reason() {
            return refund_reason;
        }

        public void setRefund_reason(String refund_reason) {
            this.refund_reason = refund_reason;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public void setRefund_state(String refund_state) {
            this.refund_state = refund_state;
        }

        public String getRefund_id() {
            return refund_id;
        }

        public void setRefund_id(String refund_id) {
            this.refund_id = refund_id;
        }

        public String getRefund_update_time() {
            return refund_update_time;
        }

        public void setRefund_update_time(String refund_update_time) {
            this.refund_update_time = refund_update_time;
        }

        public List<Refund_proofs> getRefund_proofs() {
            return refund_proofs;
        }

        public void setRefund_proofs(List<Refund_proofs> refund_proofs) {
            this.refund_proofs = refund_proofs;
        }

        /**
         * One proof picture of a refund.
         */
        public static class Refund_proofs implements Serializable {
            private static final long serialVersionUID = 1L;

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }

    /**
     * The logistics state of the order with its trace lines.
     */
    public static class Delivery implements Serializable {
        private static final long serialVersionUID = 1L;

        private String eBusinessID;
        private String shipperCode;
        private String logisticCode;
        private String state;
        private List<Traces> traces;

        public String getEBusinessID() {
            return eBusinessID;
        }

        public void setEBusinessID(String eBusinessID) {
            this.eBusinessID = eBusinessID;
        }

        public String getShipperCode() {
            return shipperCode;
        }

        public void setShipperCode(String shipperCode) {
            this.shipperCode = shipperCode;
        }

        public String getLogisticCode() {
            return logisticCode;
        }

        public void setLogisticCode(String logisticCode) {
            this.logisticCode = logisticCode;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public List<Traces> getTraces() {
            return traces;
        }

        public void setTraces(List<Traces> traces) {
            this.traces = traces;
        }
    }

    /**
     * One logistics trace line.
     */
    public static class Traces implements Serializable {
        private static final long serialVersionUID = 1L;

        private String acceptStation;
        private String acceptTime;
        private String remark;

        public String getAcceptStation() {
            return acceptStation;
        }

        public void setAcceptStation(String acceptStation) {
            this.acceptStation = acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public void setAcceptTime(String acceptTime) {
            this.acceptTime = acceptTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
