package com.dranetra.custom.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dranetra.custom.bean.AddressBean;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.bean.ProductBean;
import com.dranetra.custom.bean.PurseDetailBean;
import com.dranetra.custom.bean.Tab2FramentGridViewBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class BeanParserTest {

    private static final String ORDER = "{\"oid\":\"o7\",\"create_time\":\"1500000000\","
            + "\"address\":{\"name\":\"李\",\"phone\":\"138\",\"province\":\"浙江\",\"city\":\"杭州\",\"county\":\"西湖\",\"detail\":\"1号\"},"
            + "\"product\":[{\"pid\":\"p1\",\"img\":\"/i/1.jpg\",\"color_img\":\"/c/1.jpg\",\"color\":\"3\",\"quantity\":\"2\",\"type\":\"2\",\"unit\":\"KG\",\"price\":\"1200\"}],"
            + "\"refunds\":[{\"refund_id\":\"r1\",\"refund_state\":\"0\",\"refund_money\":\"300\",\"refund_proofs\":[{\"img\":\"/p/1.jpg\"}]}]}";

    private static final String DEMAND = "{\"did\":\"d1\",\"content\":\"要红布\",\"fabric_type\":\"针织\",\"status\":\"1\","
            + "\"address\":{\"name\":\"王\",\"phone\":\"139\",\"province\":\"江苏\",\"city\":\"苏州\",\"county\":\"吴中\",\"address\":\"2号\"},"
            + "\"imgs\":[{\"img\":\"http://f/a.jpg\"}]}";

    /** Values written under one name are read under the one the screens and requests use. */
    @Test
    public void joinedNamesReadWhatWasWritten() throws Exception {
        AddressBean address = BeanParser.parseAddress("{\"aid\":\"a9\",\"name\":\"张\",\"state\":\"1\"}");
        assertEquals("a9", address.getAddress_id());

        Tab2FramentGridViewBean cell = BeanParser.parseTab2Item("{\"name\":\"棉布\",\"path\":\"/t/1.png\",\"id\":\"12\"}");
        assertEquals("棉布", cell.getName());
        assertEquals("http://img1.shop.example/t/1.png?x-oss-process=image/resize,m_fixed,h_270,w_270", cell.getImage_url());
        assertEquals("12", cell.getTab_id());

        ProductBean summary = BeanParser.parseProductSummary("{\"pid\":\"p5\",\"name\":\"雪纺\",\"img\":\"/i/5.jpg\"}");
        assertEquals("p5", summary.getId());

        CartBean line = BeanParser.parseCartItem(new org.json.JSONObject(ORDER).getJSONArray("product").get(0).toString());
        line.setComment("很好");
        assertEquals("很好", line.getContent());
    }

    @Test
    public void productDetailBuildsSwatchesImagesAndParameters() throws Exception {
        ProductBean p = BeanParser.parseProduct("{\"pid\":\"p1\",\"name\":\"真丝\",\"iscollect\":\"1\","
                + "\"imgs\":[{\"img\":\"/i/1.jpg\"}],\"color_imgs\":[{\"3\":\"/c/3.jpg\"},{\"7\":\"/c/7.jpg\"}],"
                + "\"evaluate\":[{\"uid\":\"u1\",\"content\":\"好\",\"create_time\":\"1500000000000\"}],"
                + "\"detail_imgs\":[\"/d/1.jpg\"],\"parameters\":[\"宽幅 150cm\"]}");
        ProductBean.Color_Imgs swatch = p.getColor_imgs().get(1);
        assertEquals("http://www.shop.example/c/7.jpg", swatch.getUrl());
        assertEquals("7", swatch.getColorId());
        assertEquals("7", swatch.getColor());
        assertEquals("http://img1.shop.example/i/1.jpg?x-oss-process=image/resize,m_fixed,h_1080,w_1080", p.getImgs().get(0).getImg());
        assertEquals("好", p.getEvaluateBean().get(0).getContent());
        assertEquals("http://www.shop.example/d/1.jpg", p.getDetail_imgs().get(0));
        // the product name is appended after the given parameters
        assertEquals(2, p.getParameters().size());
        assertEquals("真丝", p.getParameters().get(1));

        ProductBean bare = BeanParser.parseProduct("{\"pid\":\"p2\",\"imgs\":[],\"color_imgs\":[],\"evaluate\":[]}");
        assertTrue(bare.getParameters().isEmpty());
        assertTrue(bare.getDetail_imgs().isEmpty());
    }

    @Test
    public void orderJoinsAddressAndParsesLinesAndRefunds() throws Exception {
        OrderBean o = BeanParser.parseOrder(ORDER);
        assertEquals("浙江杭州西湖1号", o.getAddress());
        CartBean line = o.getList().get(0);
        assertEquals("http://img1.shop.example/i/1.jpg?x-oss-process=image/resize,m_fixed,h_232,w_232", line.getImg());
        assertEquals("http://www.shop.example/c/1.jpg?x-oss-process=image/resize,m_fixed,h_87,w_87", line.getColor_img());
        assertEquals("KG", line.getUnit());
        OrderBean.Refunds refund = o.getRefunds().get(0);
        assertEquals("r1", refund.getRefund_id());
        assertEquals("/p/1.jpg", refund.getRefund_proofs().get(0).getImg());

        assertNull(BeanParser.parseOrder("{\"oid\":\"o8\",\"refunds\":[]}").getRefunds());
    }

    @Test
    public void demandTakesAddressPartsAndOptionalPictures() throws Exception {
        DemandBean d = BeanParser.parseDemand(DEMAND);
        assertEquals("d1", d.getDemand_id());
        assertEquals("2号", d.getAddress());
        assertEquals("苏州", d.getCity());
        assertEquals("http://f/a.jpg", d.getImgs().get(0).getImg());
        assertNull(d.getPictures());

        DemandBean answered = BeanParser.parseDemand(DEMAND.replace("}]}", "}],\"pictures\":[{\"picture\":\"http://f/b.jpg\"}]}"));
        assertEquals("http://f/b.jpg", answered.getPictures().get(0).getPicture());
    }

    @Test
    public void purseRecordKeepsNumericTimeAndBalance() throws Exception {
        PurseDetailBean r = BeanParser.parsePurseDetail("{\"purse_record_id\":\"9\",\"money\":\"500\",\"type\":\"1\","
                + "\"total_money\":2500,\"create_time\":1500000000}");
        assertEquals(1500000000L, r.getCreate_time());
        assertEquals(2500, r.getCurrentMoney());
    }

    /** Orders, demands and addresses travel in Intents as Serializable extras, nested parts included. */
    @Test
    public void parsedBeansSurviveIntentSerialization() throws Exception {
        OrderBean o = roundTrip(BeanParser.parseOrder(ORDER));
        assertEquals("p1", o.getList().get(0).getPid());
        assertEquals("/p/1.jpg", o.getRefunds().get(0).getRefund_proofs().get(0).getImg());
        DemandBean d = roundTrip(BeanParser.parseDemand(DEMAND));
        assertEquals("http://f/a.jpg", d.getImgs().get(0).getImg());
        assertEquals("a1", roundTrip(BeanParser.parseAddress("{\"aid\":\"a1\"}")).getAddress_id());
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T bean) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(bean);
        out.close();
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
