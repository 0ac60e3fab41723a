/*
 * Builds the JSON request bodies and endpoint paths for calls to a backend, with one static
 * factory method per operation. Each method copies its arguments, or getters of a bean, into a
 * nested "content" value. It wraps that in an envelope whose string "type" code picks the
 * operation on an endpoint that sibling methods share, serializes the envelope to text with
 * setJson, and names the target with setPath, or with setUrl in two cases. No state is shared
 * between calls, so the methods may be called in any order. Account-bound calls take the uid and
 * password as arguments every time.
 */
package com.dranetra.custom.http;

import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.AlipayNumberBean;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.CollectBean;
import com.dranetra.custom.bean.CreditCardBean;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.bean.FeedBackBean;
import com.dranetra.custom.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and only static methods, so every RequestParams it returns is a new object the
 * caller owns. The envelope's "content" may be a JSON object, a JSON array (the bulk collect and
 * cart builders), or the empty string when the operation takes no arguments. "uid" and "password"
 * sit beside it at top level, never inside content.
 */
public class ApiRequestFactory {

    /** Account **/

    //手机号登录
    public static RequestParams loginWithPhone(String phone) {
        // Phone-only login is type "0" on /user/login. loginWithPhoneCode sends the same phone
        // plus a code under type "1". Neither sends a uid or password, unlike the account-bound
        // builders further down.
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("phone", phone);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("content", content);

            // The envelope is turned into text here, so any put on json or content after this line
            // would not reach the request.
            params.setJson(json.toString());
            params.setPath("/user/login");

        } catch (JSONException e) {
            // setJson and setPath are reached only after every put has succeeded. When a
            // JSONException is caught, the trace is printed and the caller gets back a RequestParams
            // on which neither was called. Every builder below follows this pattern.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Only the type code "1" and the extra "code" key set this body apart from loginWithPhone's,
     * which goes to the same path.
     */
    public static RequestParams loginWithPhoneCode(String phone, String code) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("phone", phone);
            content.put("code", code);

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/login");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Login with a weixin id and three profile keys (name, gender, photo_url) under type "2".
     * loginWithQq builds the same shape with "qq_id" and type "3".
     */
    public static RequestParams loginWithWeixin(String weixinId, String name, String gender, String photoUrl) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("weixin_id", weixinId);
            content.put("name", name);
            content.put("gender", gender);
            content.put("photo_url", photoUrl);

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/login");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Mirrors loginWithWeixin, differing only in the id key "qq_id" and the type "3"; the three
     * profile keys are spelled the same in both.
     */
    public static RequestParams loginWithQq(String qqId, String name, String gender, String photoUrl) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("qq_id", qqId);
            content.put("name", name);
            content.put("gender", gender);
            content.put("photo_url", photoUrl);

            JSONObject json = new JSONObject();
            json.put("type", "3");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/login");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Logs in again from a stored UserBean, picking the id by which one is non-empty, with the
     * weixin id tested first. Both id getters must return non-null strings: equals is called on
     * them directly, and a NullPointerException would not be caught by the JSONException handler.
     */
    public static RequestParams loginWithSavedUser(UserBean user) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            // When both ids are set, only weixin_id is sent. When both are empty, neither id key
            // is added to content.
            if (!user.getWeixin_id().equals("")) {
                content.put("weixin_id", user.getWeixin_id());
            } else if (!user.getQq_id().equals("")) {
                content.put("qq_id", user.getQq_id());
            }
            content.put("name", user.getName());
            content.put("gender", user.getGender());
            content.put("photo_url", user.getPhoto_url());

            JSONObject json = new JSONObject();
            json.put("content", content);
            // The same test is repeated so that the type matches the id chosen above: a weixin id
            // gives type "6", and otherwise a qq id gives "5". Example: weixin_id "" and qq_id
            // "abc" send qq_id with type "5". If both are empty, the envelope has no "type" key at
            // all.
            if (!user.getWeixin_id().equals("")) {
                json.put("type", "6");
            } else if (!user.getQq_id().equals("")) {
                json.put("type", "5");
            }
            // Unlike the first-time logins, this body also carries the stored uid and password at
            // top level, beside content.
            json.put("uid", user.getUid());
            json.put("password", user.getPassword());

            params.setJson(json.toString());
            params.setPath("/user/login");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    //编辑资料
    public static RequestParams editUserProfile(UserBean userInfo) {

        //修改什么值就改传入的bean中的值
        String uid = userInfo.getUid();
        // All fourteen profile fields are read and sent on every call, whatever the caller
        // changed. With org.json, a null getter result removes that key from content instead of
        // sending an empty value, so unset fields simply go missing from the body.
        String name = userInfo.getName();
        String gender = userInfo.getGender();
        String photo_url = userInfo.getPhoto_url();
        String introduction = userInfo.getIntroduction();
        String identity = userInfo.getIdentity();
        String company_name = userInfo.getCompany_name();
        String company_type = userInfo.getCompany_type();
        String position = userInfo.getPosition();
        String other_phone = userInfo.getOther_phone();
        String wechat_number = userInfo.getWechat_number();
        String qq_number = userInfo.getQq_number();
        String email = userInfo.getEmail();
        String label_purchase = userInfo.getLabel_purchase();
        String label_sell = userInfo.getLabel_sell();

        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("name", name);
            content.put("gender", gender);
            content.put("introduction", introduction);
            content.put("photo_url", photo_url);
            content.put("identity", identity);
            content.put("company_name", company_name);
            content.put("company_type", company_type);
            content.put("position", position);
            content.put("other_phone", other_phone);
            content.put("wechat_number", wechat_number);
            content.put("qq_number", qq_number);
            content.put("email", email);
            content.put("label_purchase", label_purchase);
            content.put("label_sell", label_sell);

            JSONObject json = new JSONObject();
            // Type "0" is the full profile body on /user/edit. editPhoneNumber and
            // editPhoneWithCode use "1" and "2" at the same path, with only phone data in content.
            json.put("type", "0");
            json.put("content", content);
            json.put("uid", uid);
            json.put("password", userInfo.getPassword());

            params.setJson(json.toString());
            params.setPath("/user/edit");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Sends just the new phone under type "1", together with the current uid and password, at the
     * same path as editUserProfile.
     */
    public static RequestParams editPhoneNumber(String phone, String uid, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("phone", phone);

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("content", content);
            json.put("uid", uid);
            json.put("password", password);

            params.setJson(json.toString());
            params.setPath("/user/edit");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same body as editPhoneNumber, with a "code" key added beside the phone and type "2".
     */
    public static RequestParams editPhoneWithCode(String phone, String code, String uid, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("phone", phone);
            content.put("code", code);

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("content", content);
            json.put("uid", uid);
            json.put("password", password);

            params.setJson(json.toString());
            params.setPath("/user/edit");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Address **/

    public static RequestParams getAddressList(String uid, String password) {
        // Type "0" needs no arguments, so content is the empty string rather than an empty JSON
        // object. The user is named only by uid and password.
        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("content", "");
            json.put("password", password);

            params.setJson(json.toString());
            params.setPath("/user/address");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" sends the bean's seven address fields. No address id is included, unlike
     * updateAddress, which adds "aid" under type "3".
     */
    public static RequestParams addAddress(String uid, AddressBean address, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("name", address.getName());
            content.put("phone", address.getPhone());
            content.put("province", address.getProvince());
            content.put("city", address.getCity());
            content.put("county", address.getCounty());
            content.put("detail", address.getDetail());
            content.put("state", address.getState());

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("uid", uid);
            json.put("content", content);
            json.put("password", password);

            params.setJson(json.toString());
            params.setPath("/user/address");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "2" names the address only by its id, sent as "aid". No other address field goes with
     * it.
     */
    public static RequestParams deleteAddress(String uid, String addressId, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("aid", addressId);

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("content", content);
            json.put("password", password);

            params.setJson(json.toString());
            params.setPath("/user/address");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "3" sends the address id as "aid" together with all seven fields that addAddress uses,
     * so the two builders share their key names one for one.
     */
    public static RequestParams updateAddress(String uid, AddressBean address, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("aid", address.getAddress_id());
            content.put("name", address.getName());
            content.put("phone", address.getPhone());
            content.put("province", address.getProvince());
            content.put("city", address.getCity());
            content.put("county", address.getCounty());
            content.put("detail", address.getDetail());
            content.put("state", address.getState());

            JSONObject json = new JSONObject();
            json.put("type", "3");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/address");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "5" with empty content. The body names only the user, by uid and password, and carries
     * no address id.
     */
    public static RequestParams setDefaultAddress(String uid, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "5");
            json.put("uid", uid);
            json.put("content", "");
            json.put("password", password);

            params.setJson(json.toString());
            params.setPath("/user/address");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Demand **/

    public static RequestParams getDemandList(String uid, String password) {
        // json and content are created before the try. The page is fixed at 1, so this builder has
        // no way to ask for later pages.
        JSONObject json = new JSONObject();
        JSONObject content = new JSONObject();
        RequestParams params = new RequestParams();
        try {
            content.put("page", 1);

            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/demand");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static RequestParams addDemand(DemandBean demandBean, String uid, String password) {
        // Builds the full demand body for type "1". updateDemand repeats this layout with a "did"
        // key, so the two must keep the same key names.
        RequestParams params = new RequestParams();
        try {
            //图片数组
            JSONArray array = new JSONArray();
            // Each image bean becomes an object with a single "img" key, kept in list order. An
            // empty list gives an empty array, which is still sent. getImgs must not return null,
            // or size() throws outside the JSONException catch.
            for (int i = 0; i < demandBean.getImgs().size(); i++) {
                JSONObject json_img = new JSONObject();
                json_img.put("img", demandBean.getImgs().get(i).getImg());
                array.put(json_img);
            }

            //需求
            JSONObject content = new JSONObject();
            content.put("content", demandBean.getContent());
            content.put("demand_type", demandBean.getDemand_type());
            content.put("fabric_type", demandBean.getFabric_type());
            content.put("similar_type", demandBean.getSimilar_type());
            content.put("quantity", demandBean.getQuantity());

            // Contact and place fields sit flat on DemandBean but are grouped here into a nested
            // "address" object. The bean's getAddress value fills "detail", not "address".
            JSONObject address = new JSONObject();
            address.put("name", demandBean.getName());
            address.put("phone", demandBean.getPhone());
            address.put("province", demandBean.getProvince());
            address.put("city", demandBean.getCity());
            address.put("county", demandBean.getCounty());
            address.put("detail", demandBean.getAddress());

            content.put("address", address);
            content.put("unit", demandBean.getUnit());
            content.put("status", demandBean.getStatus());
            content.put("imgs", array);

            JSONObject json = new JSONObject();
            // Type "1" on /user/demand; updateDemand sends the same content plus "did" under type
            // "3".
            json.put("type", "1");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/demand");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static RequestParams updateDemand(DemandBean demandBean, String uid, String password) {
        RequestParams params = new RequestParams();
        try {
            //图片数组
            JSONArray array = new JSONArray();
            // Same image loop as addDemand, with the same null and empty-list behaviour.
            for (int i = 0; i < demandBean.getImgs().size(); i++) {
                JSONObject json_img = new JSONObject();
                json_img.put("img", demandBean.getImgs().get(i).getImg());
                array.put(json_img);
            }

            //需求
            JSONObject content = new JSONObject();
            // The demand id goes in as "did". Every other content key, including the nested
            // address object and "imgs", matches addDemand.
            content.put("did", demandBean.getDemand_id());
            content.put("content", demandBean.getContent());
            content.put("demand_type", demandBean.getDemand_type());
            content.put("fabric_type", demandBean.getFabric_type());
            content.put("similar_type", demandBean.getSimilar_type());
            content.put("quantity", demandBean.getQuantity());

            JSONObject address = new JSONObject();
            address.put("name", demandBean.getName());
            address.put("phone", demandBean.getPhone());
            address.put("province", demandBean.getProvince());
            address.put("city", demandBean.getCity());
            address.put("county", demandBean.getCounty());
            address.put("detail", demandBean.getAddress());

            content.put("address", address);
            content.put("unit", demandBean.getUnit());
            content.put("status", demandBean.getStatus());
            content.put("imgs", array);

            JSONObject json = new JSONObject();
            json.put("type", "3");
            json.put("uid", uid);
            json.put("content", content);
            json.put("password", password);

            params.setJson(json.toString());
            params.setPath("/user/demand");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Others **/

    public static RequestParams submitFeedback(FeedBackBean fbBean, String uid, String password) {
        RequestParams params = new RequestParams();
        try {
            //图片数组
            JSONArray array = new JSONArray();
            // Each feedback image becomes an {"img"} object, in list order. getImgs must not
            // return null.
            for (int i = 0; i < fbBean.getImgs().size(); i++) {
                JSONObject json_img = new JSONObject();
                json_img.put("img", fbBean.getImgs().get(i).getImg());
                array.put(json_img);
            }

            //反馈
            JSONObject content = new JSONObject();
            content.put("imgs", array);
            content.put("content", fbBean.getContent());
            content.put("phone", fbBean.getPhone());
            // This "type" comes from the bean and lives inside content. It is separate from the
            // envelope "type", which is fixed at "0" below.
            content.put("type", fbBean.getType());

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/feedback");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "0" with the page passed exactly as given. Unlike getPurseRecords, 0 is not turned into
     * 1 here.
     */
    public static RequestParams getCollectList(String uid, int page, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", page);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/collect");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" with one "pid" in a content object. addCollect and removeCollects both send type
     * "2" with a content array of {"pid"} objects instead, so those two bodies differ only in
     * which products they list.
     */
    public static RequestParams removeCollect(String uid, String productId, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("pid", productId);

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/user/collect");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Reads only the first list element. The list must be non-empty, because get(0) on an empty
     * list throws IndexOutOfBoundsException, which the catch does not handle. Any further elements
     * are ignored, so the array always holds exactly one {"pid"} object.
     */
    public static RequestParams addCollect(String uid, List<CollectBean> collects, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONArray array = new JSONArray();
            JSONObject product = new JSONObject();
            product.put("pid", collects.get(0).getProduct_id());
            array.put(product);

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", array);

            params.setJson(json.toString());
            params.setPath("/user/collect");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Only beans whose getIsDelete is true go into the array, in list order. Example: three beans
     * flagged true, false, true give an array holding the first and third product ids. If none is
     * flagged, the array is empty and is still sent.
     */
    public static RequestParams removeCollects(String uid, List<CollectBean> collects, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < collects.size(); i++) {
                if (collects.get(i).getIsDelete()) {
                    JSONObject product = new JSONObject();
                    product.put("pid", collects.get(i).getProduct_id());
                    array.put(product);
                }
            }

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("password", password);
            json.put("uid", uid);
            json.put("content", array);

            params.setJson(json.toString());
            params.setPath("/user/collect");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Product **/

    public static RequestParams searchProducts(String keyword, String conditionSort, int page, String searchType,
                                     String searchStyle,ArrayList<String> fabric, ArrayList<String> product,
                                     ArrayList<String> style, ArrayList<String> season, ArrayList<String> priceSection) {
        // url is assigned on every branch below, so it is always set before setPath reads it.
        RequestParams params = new RequestParams();
        String url;
        try {
            JSONObject content = new JSONObject();
            // searchType picks both the content key and the path. "0" sends keyword as "class",
            // "1" as "word", and "2" as "img" with path /product/search. "3" sends searchStyle as
            // "topstyle" and keyword as "style". Any other value adds neither keyword nor style
            // and uses /product/search1. searchType must be non-null, because equals is called on
            // it.
            if (searchType.equals("0")) {
                content.put("class", keyword);
                url = "/product/search1";
            } else if (searchType.equals("1")) {
                content.put("word", keyword);
                url = "/product/search1";
            } else if (searchType.equals("2")) {
                content.put("img", keyword);
                url = "/product/search";
            } else {
                if (searchType.equals("3")){
                    content.put("topstyle", searchStyle);
                    content.put("style", keyword);
                }
                url = "/product/search1";
            }

            // Page, sort and the five filter lists are added for every search type, image search
            // included. Each list is copied into a JSONArray of its strings, so later changes to
            // the caller's lists do not alter the body.
            content.put("page", page);
            content.put("condition_sort", conditionSort);
            content.put("condition_limit_fabrics", new JSONArray(fabric));
            content.put("condition_limit_product", new JSONArray(product));
            content.put("condition_limit_style", new JSONArray(style));
            content.put("condition_limit_season", new JSONArray(season));
            content.put("price_section", new JSONArray(priceSection));

            JSONObject json = new JSONObject();
            // The envelope type repeats searchType, so the code that chose the key and path is
            // also sent in the body.
            json.put("type", searchType);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath(url);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "0" on /product/get sends the uid but no password. The type "1" and "2" builders that
     * follow drop the uid as well.
     */
    public static RequestParams getProductDetail(String productId, String uid) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("pid", productId);
            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" on /product/get with the product id and a caller-given page. No user data is sent.
     */
    public static RequestParams getProductPage(String productId, int page) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("pid", productId);
            content.put("page", page);
            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "2" on /product/get with only the product id in content.
     */
    public static RequestParams getProductExtra(String productId) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("pid", productId);
            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Cart **/

    public static RequestParams addToCart(CartBean cartItem, String uid, String password) {
        // Adds one item under type "1". content carries the item's own "type" from the bean, which
        // is distinct from the envelope type.
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("pid", cartItem.getPid());
            content.put("color", cartItem.getColor());
            content.put("quantity", cartItem.getQuantity());
            content.put("type", cartItem.getType());

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/cart");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "0" with the page fixed at 1, like getDemandList, so only the first page can be
     * requested.
     */
    public static RequestParams getCart(String uid, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/cart");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Each selected entry carries both the cart id "cid" and the product id "pid". The list is
     * only read, never changed.
     */
    public static RequestParams removeCartItems(String uid, List<CartBean> cart, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONArray array = new JSONArray();
            // Walks the cart from last to first, so selected items land in the array in reverse
            // cart order. Example: a cart of A, B, C with A and C selected gives [C, A]. With
            // nothing selected, an empty array is sent under type "2".
            for (int i = cart.size()-1; i > -1; i--) {
                if (cart.get(i).getIsSelect()) {

                    JSONObject product = new JSONObject();
                    product.put("cid", cart.get(i).getCart_id());
                    product.put("pid", cart.get(i).getPid());
                    array.put(product);
                }
            }

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", array);

            params.setJson(json.toString());
            params.setPath("/product/cart");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Order **/

    public static RequestParams createOrder(String uid, List<CartBean> cart, String remark, String name, String phone,
                                  String province, String city, String county, String detail,
                                  String password) {
        // Combines the selected cart items with a delivery address that arrives as six separate
        // strings rather than as an AddressBean.
        RequestParams params = new RequestParams();
        try {
            //商品
            JSONArray array = new JSONArray();
            // Only items whose getIsSelect is true are included, in cart order. Unselected items
            // are skipped, so the array can be empty.
            for (int i = 0; i < cart.size(); i++) {
                if (cart.get(i).getIsSelect()) {
                    JSONObject product = new JSONObject();
                    // A missing colour is sent as "" so that the "color" key is always present.
                    // With org.json, putting null would remove the key instead, as happens in
                    // syncCart's loop.
                    if (cart.get(i).getColor() != null) {
                        product.put("color", cart.get(i).getColor());
                    } else {
                        product.put("color", "");
                    }

                    product.put("pid", cart.get(i).getPid());
                    product.put("quantity", cart.get(i).getQuantity());
                    product.put("type", cart.get(i).getType());
                    product.put("cid", cart.get(i).getCart_id());
                    array.put(product);
                }
            }

            //订单
            JSONObject content = new JSONObject();
            content.put("products", array);
            // The order state starts as the empty string. Several order builders below also send
            // an empty state, while the salesman builders send "0".
            content.put("state", "");
            content.put("remark", remark);

            JSONObject address = new JSONObject();
            address.put("name", name);
            address.put("phone", phone);
            address.put("province", province);
            address.put("city", city);
            address.put("county", county);
            address.put("detail", detail);

            content.put("address", address);

            JSONObject json = new JSONObject();
            // Type "2" on /product/order. Order listing, reading and actions all share this path
            // and differ only by type.
            json.put("type", "2");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" with an empty state and the order id. getOrderDetail differs by using type "3" and
     * adding a page of 1.
     */
    public static RequestParams getOrder(String uid, String orderId, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("state", "");
            content.put("oid", orderId);

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Sends every cart item, selected or not, under type "3" on /product/cart. Colour is put
     * unchecked, so a null colour drops the "color" key for that entry instead of sending "".
     */
    public static RequestParams syncCart(String uid, List<CartBean> cart, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < cart.size(); i++) {
                JSONObject product = new JSONObject();
                product.put("cid", cart.get(i).getCart_id());
                product.put("pid", cart.get(i).getPid());
                product.put("quantity", cart.get(i).getQuantity());
                product.put("color", cart.get(i).getColor());
                product.put("type", cart.get(i).getType());
                array.put(product);
            }

            JSONObject json = new JSONObject();
            json.put("type", "3");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", array);

            params.setJson(json.toString());
            params.setPath("/product/cart");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "0" filtered by a caller-given state and page. content is filled before it is attached,
     * and both happen before the envelope is serialized.
     */
    public static RequestParams getOrderList(String uid, String state, int page, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("state", state);
            content.put("page", page);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same body as getOrderList with the state fixed to "5". Example: page 2 gives content
     * {"state":"5","page":2}.
     */
    public static RequestParams getPendingPaymentOrders(String uid, int page, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("state", "5");
            content.put("page", page);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "3" with an empty state, the order id and the page fixed at 1.
     */
    public static RequestParams getOrderDetail(String uid, String orderId, String password) {
        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "3");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("state", "");
            content.put("oid", orderId);
            content.put("page", 1);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "5" on one order, named by id, with an empty state. submitOrderAction6 and
     * submitOrderAction8 build the same body with types "6" and "8".
     */
    public static RequestParams submitOrderAction5(String uid, String orderId, String password) {

        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "5");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("state", "");
            content.put("oid", orderId);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Identical to submitOrderAction5 except for type "6". The order of the top-level puts does
     * not change the keys sent.
     */
    public static RequestParams submitOrderAction6(String uid, String orderId, String password) {

        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "6");
            json.put("password", password);
            json.put("uid", uid);

            JSONObject content = new JSONObject();
            content.put("state", "");
            content.put("oid", orderId);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "7" sends an order id with per-product details, including colour image and free-text
     * content. The array goes under "product", singular, unlike the "products" key in createOrder.
     */
    public static RequestParams submitOrderProducts(String uid, List<CartBean> orders,
                                          String orderId, String password) {

        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("oid", orderId);

            //商品
            JSONArray array = new JSONArray();
            // Every bean in orders is sent; no selection flag is checked here. Colour and colour
            // image are put unchecked, so null values drop those keys.
            for (int i = 0; i < orders.size(); i++) {
                JSONObject product = new JSONObject();
                product.put("pid", orders.get(i).getPid());
                product.put("type", orders.get(i).getType());
                product.put("color", orders.get(i).getColor());
                product.put("color_img", orders.get(i).getColor_img());
                product.put("content", orders.get(i).getContent());

                //单位
                if (orders.get(i).getType().equals("1")) {
                    product.put("unit", "M");
                } else if (orders.get(i).getType().equals("2")) {
                    product.put("unit", orders.get(i).getUnit());
                } else {
                    product.put("unit", "");
                }
                array.put(product);
            }
            content.put("product", array);

            JSONObject json = new JSONObject();
            json.put("type", "7");
            json.put("uid", uid);
            json.put("password", password);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same body as submitOrderAction5, with type "8".
     */
    public static RequestParams submitOrderAction8(String uid, String orderId, String password) {

        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "8");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("state", "");
            content.put("oid", orderId);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "41" with the state "0" rather than the empty state the other order actions use. The
     * salesman number goes at top level as "currentSalesmanNumber". salesmanOrderType42 differs
     * only in its type, "42".
     */
    public static RequestParams salesmanConfirmOrder(String uid, String orderId, String salesmanNumber, String password) {
        RequestParams params = new RequestParams();
        try {
            //订单
            JSONObject content = new JSONObject();
            content.put("oid", orderId);
            content.put("state", "0");

            JSONObject json = new JSONObject();
            json.put("type", "41");
            json.put("uid", uid);
            json.put("password", password);
            json.put("currentSalesmanNumber", salesmanNumber);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Body matches salesmanConfirmOrder exactly, apart from the type "42".
     */
    public static RequestParams salesmanOrderType42(String uid, String orderId, String salesmanNumber, String password) {

        RequestParams params = new RequestParams();
        try {

                //订单
                JSONObject content = new JSONObject();
                content.put("oid", orderId);
                content.put("state", "0");

                JSONObject json = new JSONObject();
                json.put("type", "42");
                json.put("uid", uid);
                json.put("password", password);
                json.put("currentSalesmanNumber", salesmanNumber);
                json.put("content", content);

                params.setJson(json.toString());
                params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "13" sends the order id and refund id together in content, with an empty state.
     */
    public static RequestParams applyRefund(String uid, String orderId, String refundId, String password) {

        RequestParams params = new RequestParams();
        try {
            JSONObject json = new JSONObject();
            json.put("type", "13");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("state", "");
            content.put("oid", orderId);
            content.put("refund_id", refundId);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Home **/

    public static RequestParams getHomeIndex() {
        // The home data comes from six builders on /index/get that differ only in type, from "0"
        // here up to "5" in getHomeSection5. All of them fix the page at 1.
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/index/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" of the six home builders; the body is otherwise identical to getHomeIndex.
     */
    public static RequestParams getHomeSection1() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/index/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "2" of the six home builders, with the same fixed page.
     */
    public static RequestParams getHomeSection2() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/index/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "3" of the six home builders, with the same fixed page.
     */
    public static RequestParams getHomeSection3() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "3");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/index/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "4" of the six home builders, with the same fixed page.
     */
    public static RequestParams getHomeSection4() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "4");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/index/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "5" of the six home builders. Its body has the same keys and values as those of
     * getTopLineUrl and getTab1SuspendUrl; only the target differs.
     */
    public static RequestParams getHomeSection5() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "5");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/index/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Sends the same body as getHomeSection5. setPath is not called, so the target comes from
     * setUrl alone.
     */
    public static RequestParams getTopLineUrl() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "5");
            json.put("content", content);

            params.setJson(json.toString());

            // full URL instead of a path on the API host
            params.setUrl("http://shop.example/uploads/wxxcx/html/api/top_line.php");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same pattern as getTopLineUrl, differing only in the address given to setUrl.
     */
    public static RequestParams getTab1SuspendUrl() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "5");
            json.put("content", content);

            params.setJson(json.toString());

            // full URL instead of a path on the API host
            params.setUrl("http://shop.example/uploads/wxxcx/html/api/tab1_suspend.php");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Finding **/

    public static RequestParams getCategories() {
        // Type "0" on /category/get with the page fixed at 1. getCategorySub uses type "1" with
        // the same content.
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/category/get");

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" on /category/get. No uid is sent, so the request does not depend on a user.
     */
    public static RequestParams getCategorySub() {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", 1);

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/category/get");

        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * json is created before the try. This builder and submitOrderAction420 send only the order
     * id, with no state key at all, under types "410" and "420".
     */
    public static RequestParams submitOrderAction410(String uid, String orderId, String password) {
        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        try {

            json.put("type", "410");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("oid", orderId);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same as submitOrderAction410, with type "420".
     */
    public static RequestParams submitOrderAction420(String uid, String orderId, String password) {
        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        try {

            json.put("type", "420");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("oid", orderId);

            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/product/order");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Check Version **/

    public static RequestParams checkVersion140(String uid) {

        // Sends a hard-coded version string in content under type "2", with the uid but no
        // password. The literal is not read from the build, so it stays the same whatever build
        // runs it.
        RequestParams params = new RequestParams();
        try {

            JSONObject json_content = new JSONObject();
            json_content.put("version", "1.4.0");

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("content", json_content);

            params.setJson(json.toString());
            params.setPath("/version/check");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same as checkVersion140 except for the version literal in content.
     */
    public static RequestParams checkVersion100(String uid) {

        RequestParams params = new RequestParams();
        try {

            JSONObject json_content = new JSONObject();
            json_content.put("version", "1.0.0");

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("content", json_content);

            params.setJson(json.toString());
            params.setPath("/version/check");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Top Styles, Styles, Explosions **/

    public static RequestParams getHotSearchStyles(String uid, int page) {
        // Type "0" with a caller-given page and the uid, without a password.
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", page);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/style/hot_search");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "0" with empty content. getStylesByType lets the caller pick the type, so
     * getStylesByType(uid, "0") builds this same body.
     */
    public static RequestParams getStyles(String uid) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("content", "");

            params.setJson(json.toString());
            params.setPath("/style/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The type is passed straight through; nothing here restricts it to the codes used elsewhere.
     */
    public static RequestParams getStylesByType(String uid, String type) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("uid", uid);
            json.put("content", "");

            params.setJson(json.toString());
            params.setPath("/style/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "0" with a page and a "name" filter in content, on /explosion/get.
     */
    public static RequestParams getExplosionList(String uid, int page, String name) {
        RequestParams params = new RequestParams();
        try {

            JSONObject content = new JSONObject();
            content.put("page", page);
            content.put("name", name);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/explosion/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The caller picks the type. content holds only the page, without the name that
     * getExplosionList sends.
     */
    public static RequestParams getExplosionByType(String uid, String type, int page) {
        RequestParams params = new RequestParams();
        try {
            JSONObject content = new JSONObject();
            content.put("page", page);

            JSONObject json = new JSONObject();
            json.put("type", type);
            json.put("uid", uid);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/explosion/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Salesman **/

    public static RequestParams getSalesmanUser(String uid, String salesmanNumber, String password) {
        // Type "0" on /salesman/user, with the salesman number at top level as "salesman_number".
        // That spelling differs from the "currentSalesmanNumber" key used by the salesman order
        // builders.
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("password", password);
            json.put("type", "0");
            json.put("content", "");
            json.put("salesman_number", salesmanNumber);

            params.setJson(json.toString());
            params.setPath("/salesman/user");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" on /salesman/user with empty content and only the caller's credentials, with no
     * salesman number.
     */
    public static RequestParams getSalesmanInfo(String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("password", password);
            json.put("type", "1");
            json.put("content", "");

            params.setJson(json.toString());
            params.setPath("/salesman/user");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same envelope as getSalesmanInfo, but with type "0" on /salesman/register.
     */
    public static RequestParams registerSalesman(String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("uid", uid);
            json.put("password", password);
            json.put("type", "0");
            json.put("content", "");

            params.setJson(json.toString());
            params.setPath("/salesman/register");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** TryCloth **/

    public static RequestParams getTryClothList() {
        // Needs no user: type "0" with empty content and neither uid nor password.
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("content", "");

            params.setJson(json.toString());
            params.setPath("/trycloth/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" names one entry by the caller's filename string, put in content unchanged.
     */
    public static RequestParams getTryClothFile(String filename) {
        RequestParams params = new RequestParams();
        try {

            JSONObject content = new JSONObject();
            content.put("filename", filename);

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/trycloth/get");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Purse **/
    public static RequestParams getPurseRecords(String uid, String password, int page) {
        RequestParams params = new RequestParams();
        try {

            // A page of 0 is sent as 1; any other value, negatives included, passes through
            // unchanged. Example: 0 gives "page":1 and 3 gives "page":3.
            int currentPage = page==0 ? 1 : page;
            JSONObject content = new JSONObject();
            content.put("page", currentPage);

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("content", content);
            json.put("password", password);
            json.put("uid", uid);

            params.setJson(json.toString());
            params.setPath("/purse/record");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" on /purse/record sends the caller's paycode in content with the uid and password.
     */
    public static RequestParams payPurseRecord(String paycode, String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("paycode", paycode);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/record");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Type "2" with the phone and code, the same content keys as editPhoneWithCode but on
     * /purse/record.
     */
    public static RequestParams verifyPurseByPhone(String phone, String code, String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("phone", phone);
            content.put("code", code);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/record");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "4" sends the name under "identity_verify_name" and the card number under "idcard".
     */
    public static RequestParams verifyPurseIdentity(String identityName, String idcard, String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "4");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("identity_verify_name", identityName);
            content.put("idcard", idcard);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/record");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Alipay Account **/

    public static RequestParams saveAlipayAccount(AlipayNumberBean alipayBean, String uid, String password) {
        // Type "0" takes the name and number from the bean. removeAlipayAccount and
        // getAlipayAccounts use types "1" and "2" on the same /purse/alipaynumber path.
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("alipay_name", alipayBean.getAlipay_name());
            content.put("alipay_number", alipayBean.getAlipay_number());
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/alipaynumber");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "1" names the account only by its "alipay_id".
     */
    public static RequestParams removeAlipayAccount(String alipayId, String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "1");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("alipay_id", alipayId);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/alipaynumber");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "2" with empty content; only the uid and password identify what is asked for.
     */
    public static RequestParams getAlipayAccounts(String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", "");

            params.setJson(json.toString());
            params.setPath("/purse/alipaynumber");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "4" sends the money as the caller's string, with no parsing or range check here,
     * together with the account id and paycode. withdrawToCreditCard uses the same shape with
     * "credit_card_id" on /purse/creditcard.
     */
    public static RequestParams withdrawToAlipay(String uid, String password, String money,
                                       String alipayId, String paycode) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "4");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("alipay_id", alipayId);
            content.put("money", money);
            content.put("paycode", paycode);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/alipaynumber");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }


    /** Credit Card **/

    public static RequestParams saveCreditCard(CreditCardBean creditCardBean, String uid, String password) {
        // Type "0" sends only the card number taken from the bean.
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "0");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("credit_card_number", creditCardBean.getCredit_card_number());
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/creditcard");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Type "2" with empty content on /purse/creditcard.
     */
    public static RequestParams getCreditCards(String uid, String password) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "2");
            json.put("uid", uid);
            json.put("password", password);
            json.put("content", "");

            params.setJson(json.toString());
            params.setPath("/purse/creditcard");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same shape as withdrawToAlipay: money as an unchecked string, the card id under
     * "credit_card_id" and a paycode, all under type "4".
     */
    public static RequestParams withdrawToCreditCard(String uid, String password, String money,
                                           String creditCardId, String paycode) {
        RequestParams params = new RequestParams();
        try {

            JSONObject json = new JSONObject();
            json.put("type", "4");
            json.put("uid", uid);
            json.put("password", password);

            JSONObject content = new JSONObject();
            content.put("credit_card_id", creditCardId);
            content.put("money", money);
            content.put("paycode", paycode);
            json.put("content", content);

            params.setJson(json.toString());
            params.setPath("/purse/creditcard");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

}
