package com.dranetra.custom.tab3;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranetra.custom.bean.CartBean;
import com.mivefen.dranetra.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProducAdapterTest {
    private static CartBean bean(String type, String quantity) {
        CartBean bean = new CartBean();
        bean.setName("精梳棉汗布");
        bean.setType(type);
        bean.setQuantity(quantity);
        bean.setPrice("26.00");
        bean.setMarket_price("30.00");
        bean.setUnit("KG");
        bean.setImg("http://img1.shop.example/uploads/product/1003.jpg");
        bean.setColor_img("http://www.shop.example/uploads/color/1003-1.jpg");
        bean.setIsOffShelves("1");
        return bean;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A refund's product lines: each shows its name, quantity, kind and price as the order lines do. */
    @Test
    public void rowsShowTheProductLine() {
        ProducAdapter adapter = new ProducAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(bean("2", "11"), bean("0", "4")));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View bulk = adapter.getView(0, null, parent);
        assertEquals("精梳棉汗布", text(bulk, R.id.item_tab4_order_tab1_name));
        assertEquals("11", text(bulk, R.id.item_tab4_order_tab1_quantity));
        assertEquals("大货", text(bulk, R.id.item_tab4_order_tab1_type));
        assertEquals("￥26.00/KG", text(bulk, R.id.item_tab4_order_tab1_price));
        assertEquals(View.VISIBLE, bulk.findViewById(R.id.item_tab3_collect_listview_isOffShelves).getVisibility());

        View card = adapter.getView(1, bulk, parent);
        assertEquals("色卡", text(card, R.id.item_tab4_order_tab1_type));
        assertEquals("￥0.00/份", text(card, R.id.item_tab4_order_tab1_price));
        assertEquals(View.INVISIBLE, card.findViewById(R.id.item_tab4_order_tab1_LL).getVisibility());
    }
}
