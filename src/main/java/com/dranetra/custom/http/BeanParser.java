/*
 * Turns server JSON into the app's bean objects. Each method takes one JSON object as a string,
 * builds a new bean and copies fields across by key; it throws JSONException only when the string
 * itself is not a JSON object. Missing keys fall back to org.json defaults: an empty string from
 * optString, 0 from optInt and optLong. Relative image paths are prefixed with a host and, for
 * most list images, a fixed-size resize query. parseOrder parses each product entry through
 * parseCartItem, and parseProduct assembles images, colour images and reviews from nested arrays.
 */
package com.dranetra.custom.http;

import com.dranetra.custom.bean.ADInfo;
import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.CollectBean;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.bean.EvaluateBean;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.ProductBean;
import com.dranetra.custom.bean.PurseDetailBean;
import com.dranetra.custom.bean.Tab1Bean;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;
import com.dranetra.custom.bean.Tab3Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeanParser {

    /**
     * 解析购物车
     * @param data
     * @return
     * @throws JSONException
     */
    public static CartBean parseCart(String data)throws JSONException {
        // Full cart row: besides the fields parseCartItem reads, it keeps create_time and the cart
        // id, which the server sends as "cid"; numbers stay as text.
        CartBean cb = new CartBean();

        JSONObject jb = new JSONObject(data);
        // The colour swatch arrives as a path and becomes an 87×87 fixed-size thumbnail URL; a
        // missing color_img still yields host plus query with an empty path.
        cb.setColor_img("http://www.shop.example"+jb.optString("color_img")+"?x-oss-process=image/resize,m_fixed,h_87,w_87");
        cb.setQuantity(jb.optString("quantity"));
        cb.setType(jb.optString("type"));
        cb.setCreate_time(jb.optString("create_time"));
        cb.setPrice(jb.optString("price"));
        // Product image from the image host at 232×232, the same size that parseCollect and
        // parseCartItem use.
        cb.setImg("http://img1.shop.example"+jb.optString("img")+"?x-oss-process=image/resize,m_fixed,h_232,w_232");
        cb.setCart_id(jb.optString("cid"));
        cb.setColor(jb.optString("color"));
        cb.setMarket_price(jb.optString("market_price"));
        cb.setName(jb.optString("name"));
        cb.setPid(jb.optString("pid"));
        cb.setUnit(jb.optString("unit"));
        cb.setIsOffShelves(jb.optString("isOffShelves"));

        return cb;
    }

    /**
     * 解析收藏
     * @param data
     * @return
     * @throws JSONException
     */
    public static CollectBean parseCollect(String data)throws JSONException {
        // Favourite entry; the product id arrives as "pid", and only the image is turned into a
        // full URL.
        CollectBean cb = new CollectBean();

        JSONObject jb = new JSONObject(data);
        cb.setProduct_id(jb.optString("pid"));
        cb.setCreate_time(jb.optString("create_time"));
        cb.setImg("http://img1.shop.example"+jb.optString("img")+"?x-oss-process=image/resize,m_fixed,h_232,w_232");
        cb.setPrice(jb.optString("price"));
        cb.setName(jb.optString("name"));

        return cb;
    }

    /**
     * //解析地址
     * @param data
     */
    public static AddressBean parseAddress(String data)throws JSONException  {
        // Every field is copied as text; a missing key leaves an empty string rather than null.
        AddressBean ab = new AddressBean();
        JSONObject jb = new JSONObject(data);
        ab.setAddress(jb.optString("aid"));
        ab.setPhone(jb.optString("phone"));
        ab.setName(jb.optString("name"));
        ab.setProvince(jb.optString("province"));
        ab.setCity(jb.optString("city"));
        ab.setCounty(jb.optString("county"));
        ab.setDetail(jb.optString("detail"));
        ab.setState(jb.optString("state"));
        ab.setUpdate_time(jb.optString("update_time"));

        return ab;
    }

    /**
     * 解析tab2fragment中的每一项
     */
    public static Tab2FramentGridViewBean parseTab2Item(String data)throws JSONException  {
        // Grid cell for the second tab: the label comes from "name" and the id from "id", and the
        // image path from "path" becomes a 270×270 thumbnail URL stored as content.
        Tab2FramentGridViewBean tf = new Tab2FramentGridViewBean();
        JSONObject jb = new JSONObject(data);
        tf.setButton(jb.optString("name"));
        tf.setContent("http://img1.shop.example"+jb.optString("path")+"?x-oss-process=image/resize,m_fixed,h_270,w_270");
        tf.setId(jb.optString("id"));
        return tf;
    }

    /**
     * 解析User里面的定制
     * @param data
     * @return
     * @throws JSONException
     */
    public static DemandBean parseDemand(String data)throws JSONException  {
        // Custom-order request: flat fields first, then an optional nested address and two image
        // arrays.
        DemandBean db = new DemandBean();
        JSONObject jb = new JSONObject(data);
        db.setDemand_id(jb.optString("did"));
        db.setContent(jb.optString("content"));
        db.setDemand_type(jb.optString("demand_type"));
        db.setFabric_type(jb.optString("fabric_type"));
        db.setSimilar_type(jb.optString("similar_type"));
        db.setQuantity(jb.optString("quantity"));

        // Without an address object the six contact fields are never set and keep the bean's
        // defaults.
        JSONObject add = jb.optJSONObject("address");
        if (add!=null){
            db.setName(add.optString("name"));
            db.setPhone(add.optString("phone"));
            db.setProvince(add.optString("province"));
            db.setCity(add.optString("city"));
            db.setCounty(add.optString("county"));
            db.setAddress(add.optString("address"));
        }

        db.setCreate_time(jb.optString("create_time"));
        db.setUnit(jb.optString("unit"));
        db.setStatus(jb.optString("status"));
        db.setBack_content(jb.optString("back_content"));

        // The null check sits in the loop condition, so a missing imgs array still gives an empty
        // list; image paths are stored as sent, with no host prefix.
        JSONArray js1 = jb.optJSONArray("imgs");
        List<DemandBean.Imgs> list = new ArrayList<>();
        for (int i=0; js1!=null && i<js1.length(); i++){
            JSONObject jso = js1.optJSONObject(i);
            String img = jso.optString("img");
            DemandBean.Imgs im = new DemandBean.Imgs();
            im.setImg(img);
            list.add(im);
        }

        db.setImgs(list);

        // Unlike imgs, setPictures runs only when the array exists; without it the bean keeps
        // whatever default it had.
        JSONArray js2 = jb.optJSONArray("pictures");
        List<DemandBean.Pictures> list2 = new ArrayList<>();
        if (js2!=null) {
            for (int i = 0; i < js2.length(); i++) {
                JSONObject jso = js2.optJSONObject(i);
                String img = jso.optString("picture");
                DemandBean.Pictures im = new DemandBean.Pictures();
                im.setPicture(img);
                list2.add(im);
            }

            db.setPictures(list2);
        }

        return db;
    }

    /**
     * 解析评论
     * @param data
     * @return
     */
    public static EvaluateBean parseEvaluate(String data)throws JSONException  {
        // Review record; avatar uses optString with a null fallback, so a missing avatar yields
        // null instead of the empty string the other fields get.
        EvaluateBean eb = new EvaluateBean();
        JSONObject jb = new JSONObject(data);
        eb.setUid(jb.optString("uid"));
        eb.setState(jb.optString("state"));
        eb.setContent(jb.optString("content"));
        eb.setProduct_id(jb.optString("pid"));
        eb.setCreate_time(jb.optString("create_time"));
        eb.setUsername(jb.optString("username"));
        eb.setType(jb.optString("type"));
        eb.setAvatar(jb.optString("avatar", null));

        return eb;
    }

    /**
     * 解析订单
     * @param data
     * @return
     */
    public static OrderBean parseOrder(String data)throws JSONException  {
        // Order with its delivery address flattened into one string, its products as CartBeans,
        // and any refunds with their proof images.
        OrderBean ob = new OrderBean();
        JSONObject jb = new JSONObject(data);

        ob.setCreate_time(jb.optString("create_time"));
        ob.setUpdate_time(jb.optString("update_time"));
        ob.setOid(jb.optString("oid"));
        JSONObject address = jb.optJSONObject("address");
        if (address!=null){
            ob.setName(address.optString("name"));
            ob.setPhone(address.optString("phone"));
           // Parts are joined with no separator, e.g. province "P", city "C", county "X" and
           // detail "12 Road" give "PCX12 Road".
           ob.setAddress(address.optString("province")+
                   address.optString("city")+
                   address.optString("county")+
                   address.optString("detail"));
        }
        ob.setLast_remind_time(jb.optString("last_remind_time"));
        // Each product element is turned back into text and parsed by parseCartItem, so order
        // lines get the same image URLs and fields as cart items, except create_time and the cart
        // id.
        JSONArray list = jb.optJSONArray("product");
        if (list!=null){
            List<CartBean> list2 = new ArrayList<>();
            for (int i =0; i<list.length(); i++){
                list2.add(parseCartItem(list.opt(i).toString()));
            }
            ob.setList(list2);
        }

        // An empty refunds array is treated like a missing one: setRefunds is not called.
        JSONArray list3 = jb.optJSONArray("refunds");
        if (list3!=null && list3.length()!=0){
            List<OrderBean.Refunds> refundsList = new ArrayList<>();
            for (int i =0; i<list3.length(); i++){
                OrderBean.Refunds refunds = new OrderBean.Refunds();
                JSONObject jsObject = list3.optJSONObject(i);
                if (jsObject!=null){
                    refunds.setRefund_type(jsObject.optString("refund_type"));
                }
                refunds.setRefund_money(jsObject.optString("refund_money"));
                refunds.setRefund_reason(jsObject.optString("refund_reason"));
                refunds.setRefund_state(jsObject.optString("refund_state"));
                refunds.setRefund_id(jsObject.optString("refund_id"));
                refunds.setRefund_update_time(jsObject.optString("refund_update_time"));
                // The proof list is always set and is empty when refund_proofs is absent or empty;
                // proof images are stored as raw paths.
                List<OrderBean.Refunds.Refund_proofs> list4 = new ArrayList<>();
                JSONArray refund_proofs = jsObject.optJSONArray("refund_proofs");
                if (refund_proofs!=null && refund_proofs.length()!=0){
                    for (int k=0; k<refund_proofs.length(); k++){
                        OrderBean.Refunds.Refund_proofs proof = new OrderBean.Refunds.Refund_proofs();
                        String img = refund_proofs.optJSONObject(k).optString("img");
                        proof.setImg(img);
                        list4.add(proof);
                    }
                }
                refunds.setRefund_proofs(list4);
                refundsList.add(refunds);
            }
            ob.setRefunds(refundsList);
        }

        return ob;
    }

    /**
     * 解析购物车子项
     * @param data
     * @return
     */
    public static CartBean parseCartItem(String data)throws JSONException  {
        // Cart fields needed for an order line; create_time and the cart id are not read here,
        // unlike in parseCart.
        CartBean cb = new CartBean();
        JSONObject jb = new JSONObject(data);
        cb.setColor_img("http://www.shop.example"+jb.optString("color_img")+"?x-oss-process=image/resize,m_fixed,h_87,w_87");
        cb.setImg("http://img1.shop.example"+jb.optString("img")+"?x-oss-process=image/resize,m_fixed,h_232,w_232");
        cb.setName(jb.optString("name"));
        cb.setPrice(jb.optString("price"));
        cb.setQuantity(jb.optString("quantity"));
        cb.setUnit(jb.optString("unit"));
        cb.setColor(jb.optString("color"));
        cb.setMarket_price(jb.optString("market_price"));
        cb.setType(jb.optString("type"));
        cb.setPid(jb.optString("pid"));
        cb.setIsOffShelves(jb.optString("isOffShelves"));

        return cb;
    }

    /**
     * //解析商品详情
     * @param data
     * @return
     * @throws JSONException
     */
    public static ProductBean parseProduct(String data)throws JSONException  {
        // Product detail page: scalar fields first, then gallery images, colour images, reviews,
        // detail images and parameters, each turned into a list that is always set and is empty
        // when its array is missing.
        ProductBean pb = new ProductBean();
        JSONObject jb = new JSONObject(data);
        pb.setIscollect(jb.optString("iscollect"));
        pb.setName(jb.optString("name"));
        pb.setPrice(jb.optString("price"));
        pb.setUnit(jb.optString("unit"));
        pb.setTip(jb.optString("tip"));
        pb.setMarket_price(jb.optString("market_price"));
        pb.setKbid(jb.optString("kbid"));
        pb.setProduct_id(jb.optString("pid"));

        pb.setVisit_count(jb.optString("visit_count"));
        pb.setSale_count(jb.optString("sale_count"));
        pb.setTransaction_complete_times(jb.optString("transaction_complete_times"));
        pb.setEvaluate_number(jb.optString("evaluate_number"));


        JSONArray array = jb.optJSONArray("imgs");
        List<ProductBean.Imgs> list = new ArrayList<>();
        for (int i =0 ; array!=null && i<array.length(); i++){
            // Gallery images are requested at 1080×1080, the largest size in this class.
            String image = "http://img1.shop.example"+array.optJSONObject(i).optString("img")+"?x-oss-process=image/resize,m_fixed,h_1080,w_1080";
            ProductBean.Imgs imgs = new ProductBean.Imgs();
            imgs.setImg(image);
            list.add(imgs);
        }
        pb.setImgs(list);

        JSONArray array_color_imgs = jb.optJSONArray("color_imgs");
        List<ProductBean.Color_Imgs> list_color_imgs = new ArrayList<>();
        for (int i =0 ; array_color_imgs!=null && i<array_color_imgs.length(); i++){
            JSONObject inner_json = array_color_imgs.optJSONObject(i);
            // 每项只取第一个键：键为颜色序号，值为图片路径
            String index = inner_json.keys().next().toString();
            String img = inner_json.optString(index);
            ProductBean.Color_Imgs imgs = new ProductBean.Color_Imgs();
            // Colour images get the main host and no resize query, unlike the gallery.
            imgs.setColor_imgs("http://www.shop.example"+img);
            imgs.setIndex(index);
            list_color_imgs.add(imgs);
        }
        pb.setColor_imgs(list_color_imgs);

        JSONArray array_evaluate = jb.optJSONArray("evaluate");
        List<EvaluateBean> list_evaluate = new ArrayList<>();
        for (int i =0 ; array_evaluate!=null && i<array_evaluate.length(); i++){
            String uid = "";
            String content = "";
            String avatar = "";
            String username = "";
            String create_time = "";

            // Review entries carry only uid, content, avatar, username and create_time; here a
            // missing avatar becomes an empty string, whereas parseEvaluate gives null.
            JSONObject inner_json = array_evaluate.optJSONObject(i);
            uid = inner_json.optString("uid");
            content = inner_json.optString("content");
            avatar = inner_json.optString("avatar");
            username = inner_json.optString("username");
            create_time = inner_json.optString("create_time");
            EvaluateBean evb = new EvaluateBean();
            evb.setUid(uid);
            evb.setContent(content);
            evb.setAvatar(avatar);
            evb.setUsername(username);
            evb.setCreate_time(create_time);
            list_evaluate.add(evb);
        }
        pb.setEvaluateBean(list_evaluate);


        List<String> list_detail_imgs = new ArrayList<>();
        JSONArray array_detail_imgs = jb.optJSONArray("detail_imgs");
        if (array_detail_imgs!=null && array_detail_imgs.length()!=0) {
            for (int i = 0; i < array_detail_imgs.length(); i++) {
                // Detail images are prefixed with the main host and kept at full size.
                String s =  "http://www.shop.example" + array_detail_imgs.optString(i);
                list_detail_imgs.add(s);
            }
        }
        pb.setDetail_imgs(list_detail_imgs);


        List<String> list_parameters = new ArrayList<>();
        JSONArray array_parameters = jb.optJSONArray("parameters");
        if (array_parameters!=null && array_parameters.length()!=0) {
            for (int i = 0; i < array_parameters.length(); i++) {
                String s =  array_parameters.optString(i);
                list_parameters.add(s);
            }
            // The product name is added as the last parameter only when at least one parameter
            // exists, e.g. ["Cotton","L"] with name "Shirt" gives ["Cotton","L","Shirt"], while an
            // empty or missing array gives an empty list; the name was set above, so getName
            // returns it here.
            list_parameters.add(pb.getName());
        }
        pb.setParameters(list_parameters);

        return pb;
    }

    /**
     * //解析产品概览
     * @param data
     * @return
     * @throws JSONException
     */
    public static ProductBean parseProductSummary(String data)throws JSONException  {
        // Summary for lists: the JSON key "class" goes to setClass_, and the image becomes a
        // 450×450 thumbnail URL.
        ProductBean pb = new ProductBean();
        JSONObject jb = new JSONObject(data);
        pb.setProduct_id(jb.optString("pid"));
        pb.setName(jb.optString("name"));
        pb.setPrice(jb.optString("price"));
        pb.setClass_(jb.optString("class"));
        pb.setWord(jb.optString("word"));
        pb.setUnit(jb.optString("unit"));
        pb.setVisit_count(jb.optString("visit_count"));
        pb.setSale_count(jb.optString("sale_count"));
        pb.setImages("http://img1.shop.example"+jb.optString("img")+"?x-oss-process=image/resize,m_fixed,h_450,w_450");

        return pb;
    }

    /**
     * //解析广告
     * @param data
     * @return
     * @throws JSONException
     */
    public static ADInfo parseAd(String data)throws JSONException  {
        // Banner ad: the image gets the host but no resize query; order uses optInt, so a missing
        // or non-numeric order is 0.
        ADInfo adInfo = new ADInfo();
        JSONObject jb = new JSONObject(data);
        adInfo.setImg("http://img1.shop.example"+jb.optString("img"));
        adInfo.setUrl(jb.optString("url"));
        adInfo.setRedirect_type(jb.optString("redirect_type"));
        adInfo.setOrder(jb.optInt("order"));

        return adInfo;
    }

    /**
     * //解析tab1的每一项
     * @param data
     * @return
     */
    public static Tab1Bean parseTab1(String data) throws JSONException  {
        // Tab-one item with its discount price and time window kept as text; order defaults to 0
        // when missing.
        Tab1Bean tb = new Tab1Bean();
        JSONObject jb = new JSONObject(data);
        tb.setImg("http://img1.shop.example"+jb.optString("img")+"?x-oss-process=image/resize,m_fixed,h_450,w_450");
        tb.setPid(jb.optString("pid"));
        tb.setDiscount_price(jb.optString("discount_price"));
        tb.setPrice(jb.optString("price"));
        tb.setStart_time(jb.optString("start_time"));
        tb.setEnd_time(jb.optString("end_time"));
        tb.setOrder(jb.optInt("order"));

        return tb;
    }

    /**
     * //解析tab3的每一项
     * @param data
     * @return
     * @throws JSONException
     */
    public static Tab3Bean parseTab3(String data)throws JSONException  {
        // Tab-three item at the same 450×450 image size as the summary and tab-one parsers.
        Tab3Bean tab3Bean = new Tab3Bean();
        JSONObject jb = new JSONObject(data);
        tab3Bean.setImg("http://img1.shop.example"+jb.optString("img")+"?x-oss-process=image/resize,m_fixed,h_450,w_450");
        tab3Bean.setPid(jb.optString("pid"));
        tab3Bean.setPrice(jb.optString("price"));
        tab3Bean.setOrder(jb.optInt("order"));
        tab3Bean.setName(jb.optString("name"));
        tab3Bean.setMarket_price(jb.optString("market_price"));

        return tab3Bean;
    }

    public static PurseDetailBean parsePurseDetail(String data)throws JSONException  {
        // Wallet record: total_money is read with optInt, so a fractional amount such as 12.5
        // becomes 12; create_time is read with optLong and is 0 when missing; the other fields
        // stay text.
        JSONObject jb = new JSONObject(data);
        PurseDetailBean purseDetailBean = new PurseDetailBean();

        purseDetailBean.setPurseDetialId(jb.optString("purse_record_id"));
        purseDetailBean.setOther_type(jb.optString("other_type"));
        purseDetailBean.setMoney(jb.optString("money"));
        purseDetailBean.setType(jb.optString("type"));
        purseDetailBean.setTitle(jb.optString("title"));
        purseDetailBean.setCurrentMoney(jb.optInt("total_money"));
        purseDetailBean.setCreate_time(jb.optLong("create_time"));

        return purseDetailBean;
    }
}
