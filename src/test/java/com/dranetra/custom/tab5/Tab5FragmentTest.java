package com.dranetra.custom.tab5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranetra.custom.http.ServerCalls;
import com.dranetra.custom.login.LoginActivity;
import com.dranetra.custom.main.MainScreen;
import com.dranetra.custom.tab4.MeUser;
import com.dranetra.custom.tab4.demand.DemandActivity;
import com.dranetra.custom.tab5.sellbu.detail.SellBuItemActivity;
import com.dranetra.custom.tab5.sellbu.myoffer.MyOfferActivity1;
import com.dranetra.custom.tab5.user_message.CostomerDetailActivity;
import com.mivefen.dranetra.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Tab5FragmentTest {

    private Tab5Fragment fragment;

    /** The market, the main screen's fifth tab; its pager makes its pages as it is laid out, and they load their lists. */
    private FragmentActivity show() {
        FragmentActivity activity = MainScreen.open(4);
        fragment = (Tab5Fragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_tab5);
        return activity;
    }

    private static ListView page(Tab5Fragment fragment, int position) {
        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.tab5_viewpager);
        return (ListView) ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(position).getView()
                .findViewById(R.id.tab5_listview);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOutMyFindsOpensTheLogin() {
        FragmentActivity host = show();
        fragment.getView().findViewById(R.id.tab5_myfind).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aListingOpensWithItsSellersQuotesAndTheSellerIsDialled() throws Exception {
        FragmentActivity host = show();
        JSONArray market = ServerCalls.server().catalogue.getJSONArray("market");
        ListView listings = page(fragment, 0);
        assertEquals(market.length(), listings.getAdapter().getCount());

        listings.getAdapter().getView(1, null, listings).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SellBuItemActivity.class.getName(), open.getComponent().getClassName());
        JSONObject listing = market.getJSONObject(1);
        assertEquals(listing.getString("buName"), open.getStringExtra("name"));

        SellBuItemActivity item = Robolectric.buildActivity(SellBuItemActivity.class, open).setup().get();
        ServerCalls.settle();
        assertEquals(listing.getString("buName"), text(item.getWindow().getDecorView(), R.id.to_buName));
        assertEquals(listing.getString("meter"), text(item.getWindow().getDecorView(), R.id.to_amount));
        ListView quotes = (ListView) item.findViewById(R.id.offer_seller);
        assertEquals(listing.getJSONArray("sellers").length(), quotes.getAdapter().getCount());
        View quote = quotes.getAdapter().getView(0, null, quotes);
        quote.findViewById(R.id.item_tab5_quote_phone).performClick();
        Intent dial = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + listing.getJSONArray("sellers").getJSONObject(0).getString("phone"),
                dial.getData().toString());
    }

    @Test
    public void dingzuoShowsSoughtDemandsAndTheLinksOpenOffersFindsAndTheCustomer() throws Exception {
        JSONObject user = MeUser.login(RuntimeEnvironment.getApplication());
        user.put("name", "林小姐").put("identity", "2");
        JSONObject demand = new JSONObject().put("uid", user.getString("uid")).put("content", "找罗纹" + user.getString("uid"))
                .put("status", "0").put("address", new JSONObject().put("province", "浙江").put("city", "杭州"))
                .put("imgs", new JSONArray().put(new JSONObject().put("img", "/d/rib.jpg")));
        ServerCalls.server().table("demands").add(demand);
        FragmentActivity host = show();

        fragment.getView().findViewById(R.id.tab5_dingzuo).performClick();
        assertEquals(1, ((ViewPager) fragment.getView().findViewById(R.id.tab5_viewpager)).getCurrentItem());
        ListView finds = page(fragment, 1);
        View newest = finds.getAdapter().getView(0, null, finds);
        assertEquals(demand.getString("content"), text(newest, R.id.item_tab5_findbu_desc));
        assertEquals("林小姐", text(newest, R.id.item_tab5_findbu_name));
        assertEquals("供应商", text(newest, R.id.item_tab5_findbu_status));
        assertEquals("浙江杭州", text(newest, R.id.item_tab5_findbu_price));
        newest.findViewById(R.id.item_tab5_findbu_icon).performClick();
        assertEquals(CostomerDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        fragment.getView().findViewById(R.id.tab5_myfind).performClick();
        assertEquals(DemandActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        fragment.getView().findViewById(R.id.tab5_myoffer).performClick();
        Intent offers = shadowOf(host).getNextStartedActivity();
        assertEquals(MyOfferActivity1.class.getName(), offers.getComponent().getClassName());

        MyOfferActivity1 mine = Robolectric.buildActivity(MyOfferActivity1.class, offers).setup().get();
        ServerCalls.settle();
        ListView list = (ListView) mine.findViewById(R.id.my_offer);
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("XH001", text(first, R.id.my_offer_bianHao));
        assertEquals("16.5", text(first, R.id.my_offer_daHuoPrice));
    }
}
