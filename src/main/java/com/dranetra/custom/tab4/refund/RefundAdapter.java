/*
 * Renders each OrderBean in the shared list as a row with its order id, a nested product list, a
 * computed total and its refund state. getView rebuilds the total in cents from the order's
 * CartBeans every time a row is bound and writes it back into the bean with setAllMoney. Tapping a
 * product in the nested list opens FillInDetailActivity with the whole order.
 */
package com.dranetra.custom.tab4.refund;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.CartBean;
import com.dranetra.custom.bean.OrderBean;
import com.dranetra.custom.tab3.ProducAdapter;
import com.dranetra.custom.tab3.Tab3Fragment;
import com.dranetra.custom.view.MListView;

import java.util.List;

public class RefundAdapter extends BaseAdapter {

    private Context context;
    private List<OrderBean> listdata;
    private LayoutInflater inflater;
    /**
     * Holds the order being bound and is overwritten on every getView call, so the click listener
     * captures it into the final local order instead.
     */
    private OrderBean list;

    @Override
    public int getCount() {
        return listdata.size();
    }

    public RefundAdapter(Context context, List<OrderBean> listdata) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout and caches its lookups in a ViewHolder; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_tab4_refund, parent, false);

            holder.orderIdText = (TextView) convertView.findViewById(R.id.item_tab4_order_tab2_oid);
            holder.productListView = (MListView) convertView.findViewById(R.id.fragment_tab4_order_produc2);
            holder.allMoneyText = (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_allMoney);
            holder.postText = (TextView) convertView.findViewById(R.id.item_tab4_order_tab1_post);
            holder.refundTipText = (TextView) convertView.findViewById(R.id.tab4_refund_refundtip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        list = listdata.get(position);
        // A new ProducAdapter is set on every bind, so a recycled row's nested list always shows
        // this position's products.
        ProducAdapter producAdapter = new ProducAdapter(context, listdata.get(position).getList());
        holder.productListView.setAdapter(producAdapter);
        holder.orderIdText.setText(list.getOid());
        List<CartBean> productBeanList = listdata.get(position).getList();
        int productCount = 0;
        int orderAllMoney = 0;
        int allMoney = 0;
        for (int i = 0; i < productBeanList.size(); i++) {
            CartBean productBean = productBeanList.get(i);
            // A quantity that fails to parse stays 0, so that line adds nothing to the total.
            int quantity = 0;
            try {
                quantity = Integer.parseInt(productBean.getQuantity());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Type "0" lines only raise productCount. Types "1" and "2" add market price or price
            // times quantity, and any other type adds nothing.
            if (productBean.getType().equals("0")) {
                productCount += 1;
            } else if (productBean.getType().equals("1")) {
                String market_price = productBean.getMarket_price();
                // Turns "12.50" into 1250 cents and "12.5" into 1250 too. A price that is not a
                // number or not whole cents counts as 0.
                int market_price2 = Tab3Fragment.cents(market_price);
                allMoney += market_price2 * quantity;
            } else if (productBean.getType().equals("2")) {
                String price = productBean.getPrice();
                int price2 = Tab3Fragment.cents(price);
                allMoney += price2 * quantity;
            }
        }
        // Each type-0 line beyond the third adds 500 cents: five such lines add (5 - 3) * 500 =
        // 1000, shown as 10.00.
        if (productCount > 3) {
            orderAllMoney += (productCount - 3) * 500;
        }
        allMoney += orderAllMoney;
        holder.postText.setText(context.getResources().getString(R.string.daofu));
        // Pads the cents to two digits: a total of 1205 gives 12 and "05", which shows as 12.05.
        String allmoney1 = "" + allMoney % 100;
        if (allmoney1.length() == 1) {
            allmoney1 = "0" + allmoney1;
        }
        holder.postText.setText("￥" + allMoney / 100 + "." + allmoney1);

        // The formatted total is stored on the bean, so the order later passed to
        // FillInDetailActivity carries it.
        listdata.get(position).setAllMoney(allMoney / 100 + "." + allmoney1);
        final OrderBean order = list;
        holder.productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, FillInDetailActivity.class);
                intent.putExtra("orderBean", order);
                context.startActivity(intent);
            }
        });
        List<OrderBean.Refunds> refunds = listdata.get(position).getRefunds();
        // a recycled row must not keep another order's refund
        holder.refundTipText.setText("");
        holder.allMoneyText.setText("");
        // Only refunds of type "1" are shown. If several match, the last one sets the tip and
        // amount. A state other than "1" or "3" leaves the tip empty while the amount still shows.
        for (int i = 0; i < refunds.size(); i++) {
            if (refunds.get(i).getRefund_type().equals("1")) {
                if (refunds.get(i).getRefund_state().equals("1"))
                    holder.refundTipText.setText("退款中");
                else if (refunds.get(i).getRefund_state().equals("3"))
                    holder.refundTipText.setText("退款成功");
                holder.allMoneyText.setText("￥" + refunds.get(i).getRefund_money());
            }
        }
        return convertView;
    }


    class ViewHolder {
        private TextView orderIdText;
        private MListView productListView;
        private TextView postText;
        private TextView allMoneyText;
        private TextView refundTipText;
    }
}
