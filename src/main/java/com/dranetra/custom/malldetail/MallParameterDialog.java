/*
 * Bottom-sheet dialog for putting a product into the cart. It shows the product's first picture,
 * its price, the colour swatches and a quantity box, and lets the user pick colour card, sample or
 * bulk. setMessage must supply the ProductBean before the dialog is shown, because onCreate builds
 * every view from it. cart_type ("0", "1" or "2", matching the type grid's positions) and
 * UNIT_NORMAL drive the quantity rules, which the minus button and QuantityWatcher apply. The
 * add-to-cart button's request answers through ttsHandler, whose DialogHandler toasts the outcome
 * and, on success, opens MainActivity.
 */
package com.dranetra.custom.malldetail;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;
import com.dranetra.custom.bean.ProductBean;
import com.dranetra.custom.main.MainActivity;
import com.dranetra.custom.main.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MallParameterDialog extends Dialog implements AdapterView.OnItemClickListener {
    Context context;
    /**
     * Current purchase type as a string: "0" is colour card, "1" sample and "2" bulk, equal to the
     * tapped grid position. It starts at "1" to agree with the setSeclection(1) in initData.
     */
    String cart_type="1";
    private final int TYPE_YANGBU = 1;    //1--样布
    private final int TYPE_DAHUO = 2;  //2--大货
    EditText txt_quantity;
    public ImageView firstImg;
    private GridView mListView;
    public static final int TYPE_COLOR = 0;
    public static final String MALL_DATA = "mall_firts";
    /**
     * The message codes DialogHandler tells apart. 101 carries the server reply text and 102 the
     * error text; only 101 can end in success.
     */
    private static final int PRODUCT_Collect_SUCCESS = 101;
    private static final int PRODUCT_Collect_SUCCESS1 = 102;
    private TextView mPrice;
    public int mPosition = -1;//选中色卡位置
    onYesOnclickListener yesOnclickListener;
    /**
     * The colour number of the chosen swatch; mPosition says whether it still counts.
     */
    String colorId;
    private GridView cartTypeGridview;
    private MallDetailTypeAdapter cartTypeAdapter;
    private MallDetailColorImageAdapter adapter1;
    private ArrayList<String> mCartTypeList;
    String mToastContentDAHUO = " 大货数量不得低于";
    /**
     * Read in a field initializer. That runs after the Dialog constructor, so getContext() is
     * already available.
     */
    private String mToastContentYANGBU = getContext().getResources().getString(
            R.string.change_quantity_dialog);
    ProductBean mData;
    private final String UNIT_KG_ELEVEN = "11";         //公斤
    private final String UNIT_Y_OR_M_31 = "31";         //码样布
    /**
     * Bulk minimum and also one above the sample maximum: "11" when the unit is KG, else "31". It
     * stays empty until the end of initData, and both the minus button and QuantityWatcher parse
     * it as an int.
     */
    String UNIT_NORMAL = "";
    Boolean isNow;

    /**
     * Views are not built here but in onCreate, so setMessage can still be called after
     * construction.
     */
    public MallParameterDialog(Context context,Boolean isNow) {
        super(context, R.style.DialogStyleBottom);
        setCanceledOnTouchOutside(true);
        this.context = context;
        this.isNow = isNow;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.item_popup_malltype);
        // initData dereferences mData right away, so a dialog shown without setMessage fails here.
        initData();
        initEvent();
    }

    public void setYesOnclickListener( onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    private void initEvent() {
        //确定添加购物车
        findViewById(R.id.item_popup_malltype_goAddCar).setOnClickListener(
                new MallParameterDialog$1(this));
        //减
        findViewById(R.id.item_popup_malltype_cut).setOnClickListener(
                new View.OnClickListener() {
                    static {
                        fixHelper.fixfunc(new int[]{2309, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    // One less, down to 1 for sample and to the minimum for bulk; a colour card
                    // stays at 1.
                    @Override
                    public void onClick(View v) {
                        if (cart_type.equals("0")) {
                            return;
                        }
                        // An empty box counts as 0, so minus on an empty box always ends in one of
                        // the two toasts.
                        int quantity = txt_quantity.getText().length() == 0 ? 0 : Integer.parseInt(txt_quantity.getText().toString());
                        // Bulk example with unit M (UNIT_NORMAL "31"): at 31, 30 < 31 shows the
                        // bulk toast and the box stays 31; at 32 the box drops to 31.
                        if (cart_type.equals("2") && quantity - 1 < Integer.parseInt(UNIT_NORMAL)) {
                            Toast(mToastContentDAHUO + UNIT_NORMAL + mData.getUnit());
                        } else if (quantity - 1 < 1) {
                            Toast("数量不能少于1");
                        } else {
                            txt_quantity.setText(String.valueOf(quantity - 1));
                        }
                    }
                });
        //加
        findViewById(R.id.item_popup_malltype_add).setOnClickListener(
                new View.OnClickListener() {
                    static {
                        fixHelper.fixfunc(new int[]{2237, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    // One more; QuantityWatcher keeps the result within the type's bounds.
                    @Override
                    public void onClick(View v) {
                        if (cart_type.equals("0")) {
                            return;
                        }
                        int quantity = txt_quantity.getText().length() == 0 ? 0 : Integer.parseInt(txt_quantity.getText().toString());
                        txt_quantity.setText(String.valueOf(quantity + 1));
                    }
                });
        //取消
        findViewById(R.id.item_popup_cancel).setOnClickListener(
                new View.OnClickListener() {
                    static {
                        fixHelper.fixfunc(new int[]{2268, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        // Taps on the outer containers close the dialog. item_popup_malltype_1 has its own
        // listener, so taps inside the sheet are consumed there and don't reach these.
        findViewById(R.id.malltype_ll_all).setOnClickListener(
                new View.OnClickListener() {
                    static {
                        fixHelper.fixfunc(new int[]{2174, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
         findViewById(R.id.item_popup_malltype_1).setOnClickListener(
                new View.OnClickListener() {
                    static {
                        fixHelper.fixfunc(new int[]{2219, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    // A tap inside the sheet does not close it.
                    @Override
                    public void onClick(View v) {
                    }
                });
        findViewById(R.id.item_popup_malltype_all).setOnClickListener(
                new View.OnClickListener() {
                    static {
                        fixHelper.fixfunc(new int[]{2091, 1});
                        if (Build.VERSION.SDK_INT <= 0) {
                            Exists0.class.toString();
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });


    }


    //初始化数据
    private void initData() {


        String imgUrl;
        // A null or empty picture list leaves an empty URL for ImageLoader.
        if (null != mData.getImgs() && mData.getImgs().size() != 0){
            imgUrl = mData.getImgs().get(0).getImg();
        }else{
            imgUrl ="";
        }

        firstImg = (ImageView) findViewById(R.id.item_popup_malltype_img);
        ImageLoader.getInstance().displayImage(imgUrl, firstImg);

        mPrice = (TextView) findViewById(R.id.item_popup_malltype_allPrice);
        String market_price = mData.getMarket_price();
        // Sample is the starting type, so the market price per metre is shown first; onItemClick
        // replaces it when the type changes.
        mPrice.setText("￥"+market_price+"/M");

        txt_quantity = (EditText) findViewById(R.id.item_popup_malltype_quantity);
        txt_quantity.addTextChangedListener(new QuantityWatcher());

        mListView = (GridView) findViewById(R.id.item_popup_malltype_colorimg);
        // Image loading of the swatches pauses while the grid scrolls and while it flings.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        List<ProductBean.Color_Imgs> list = new ArrayList<>();
        // The swatch list is copied into a new list; a null getColor_imgs would make addAll throw.
        list.addAll(mData.getColor_imgs());
        adapter1 = new MallDetailColorImageAdapter(context, list, this);

        mListView.setAdapter(adapter1);

        //切换样布大货控件
        cartTypeGridview = (GridView) findViewById(R.id.gridView1);
        //可选的购物类型
        mCartTypeList = new ArrayList<String>();
        // The list order fixes the positions onItemClick switches on: 0 colour card, 1 sample, 2
        // bulk.
        mCartTypeList.add("色卡");
        mCartTypeList.add("样布");
        mCartTypeList.add("大货");

        cartTypeAdapter = new MallDetailTypeAdapter(
                mCartTypeList, context);

        cartTypeAdapter.setSeclection(1);
        cartTypeGridview.setAdapter(cartTypeAdapter);
        cartTypeGridview.setOnItemClickListener(this);
        //判断单位
        if (mData.getUnit().equals("KG")){
            UNIT_NORMAL = UNIT_KG_ELEVEN;
        }else{
            UNIT_NORMAL = UNIT_Y_OR_M_31;
        }
    }
    /**
     * Each case runs only when the tapped type differs from cart_type, so tapping the current type
     * changes nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        String str;
        switch (position) {
            case 0:
                //色卡
                if (!cart_type.equals("0")){
                    String imgUrl;
                    if (null != mData.getImgs() && mData.getImgs().size() != 0){
                        imgUrl = mData.getImgs().get(0).getImg();
                    }else{
                        imgUrl ="";
                    }
                    ImageLoader.getInstance().displayImage(imgUrl, firstImg);
                    // cart_type becomes "0" before the quantity is set, so QuantityWatcher already
                    // applies the colour-card rule to the "1".
                    cart_type = position+"";

                    cartTypeAdapter.setSeclection(TYPE_COLOR);
                    cartTypeAdapter.notifyDataSetChanged();
                    txt_quantity.setText("1");
                    mPrice.setText("￥0.00/份");
                    // A colour card takes no colour, so any chosen swatch is cleared both in the
                    // adapter and in mPosition.
                    adapter1.setSeclection(-1);
                    adapter1.IS_COLOR = true;
                    adapter1.notifyDataSetChanged();
                    mPosition = -1;
                    // The box can no longer be typed in, and the minus and plus buttons return
                    // early for "0", so the quantity stays 1.
                    txt_quantity.setFocusable(false);
                    txt_quantity.setFocusableInTouchMode(false);
                    mListView.setVisibility(View.INVISIBLE);
                    findViewById(R.id.item_popup_malltype_cut).setBackgroundColor(ContextCompat.getColor(context, R.color.new_gray));
                    findViewById(R.id.item_popup_malltype_add).setBackgroundColor(ContextCompat.getColor(context, R.color.new_gray));
                }
                break;
            case 1:
                //样布
                if (!cart_type.equals(position+"")){
                    adapter1.IS_COLOR = false;
                    adapter1.notifyDataSetChanged();
                    // Coming back from the colour card, the swatch grid and editing return, but a
                    // swatch cleared there stays cleared until one is tapped again.
                    cart_type = position+"";
                    cartTypeAdapter.setSeclection(TYPE_YANGBU);
                    cartTypeAdapter.notifyDataSetChanged();
                    txt_quantity.setText("1");
                    mPrice.setText("￥"+mData.getMarket_price()+"/M");
                    txt_quantity.setFocusableInTouchMode(true);
                    txt_quantity.setFocusable(true);
                    mListView.setVisibility(View.VISIBLE);
                    findViewById(R.id.item_popup_malltype_cut).setBackground(ContextCompat.getDrawable(context, R.drawable.corners0dp));
                    findViewById(R.id.item_popup_malltype_add).setBackground(ContextCompat.getDrawable(context, R.drawable.corners0dp));

                }

                break;
            case 2:
                //大货
                if (!cart_type.equals(position+"")){
                    adapter1.IS_COLOR = false;
                    adapter1.notifyDataSetChanged();
                    // cart_type must be "2" before the quantity becomes UNIT_NORMAL. In the other
                    // order QuantityWatcher would still apply the sample cap and turn 31 into 30.
                    cart_type = position+"";
                    txt_quantity.setText(UNIT_NORMAL);
                    cartTypeAdapter.setSeclection(TYPE_DAHUO);
                    cartTypeAdapter.notifyDataSetChanged();
                    str = mData.getPrice();
                    // Bulk shows the product price per product unit, while sample shows the market
                    // price per metre.
                    mPrice.setText("￥"+str+"/"+mData.getUnit());
                    txt_quantity.setFocusableInTouchMode(true);
                    txt_quantity.setFocusable(true);
                    mListView.setVisibility(View.VISIBLE);
                    findViewById(R.id.item_popup_malltype_cut).setBackground(ContextCompat.getDrawable(context, R.drawable.corners0dp));
                    findViewById(R.id.item_popup_malltype_add).setBackground(ContextCompat.getDrawable(context, R.drawable.corners0dp));
                }
                break;
        }
    }

    /**
     * Must run before show(): initData reads mData in onCreate, and the quantity rules keep
     * reading its unit afterwards.
     */
    public void setMessage(ProductBean mData) {
        this.mData = mData;
    }

    /**
     * Takes the tapped swatch's colour number and marks it chosen.
     */
    public void setColorId(String colorId) {
        this.colorId = colorId;
        // Scans every swatch and keeps the last index whose colour number matches. With no match,
        // mPosition keeps its previous value.
        for (int i = 0; i < mData.getColor_imgs().size(); i++) {
            if (mData.getColor_imgs().get(i).getColorId().equals(colorId)) {
                mPosition = i;
            }
        }
    }

    /**
     * The label that names the chosen colour.
     */
    public TextView getTxVisitCountColor() {
        return (TextView) findViewById(R.id.item_popup_malltype_color);
    }

    public interface onYesOnclickListener {
        void onYesCFlick(MallOption ml);
    }
    /**
     * Attached in initData. Its own setText calls re-enter afterTextChanged, and the loop settles
     * because the new text already meets the rule; for example, a KG sample typed as 15 becomes
     * 10, and the re-entry leaves 10 alone.
     */
    class QuantityWatcher implements TextWatcher {
        static {
            fixHelper.fixfunc(new int[]{4916, 4917, 4918});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * Keeps the quantity within bounds: a colour card is 1, a sample stays under the bulk
         * minimum and any quantity has at most five digits.
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (cart_type.equals("0")) {
                if (!s.toString().equals("1")) {
                    txt_quantity.setText("1");
                }
            } else if (s.length() > 5) {
                txt_quantity.setText("99999");
                Toast("数量不能超过99999");
            } else if (cart_type.equals("1") && s.length() > 0
                    && Integer.parseInt(s.toString()) >= Integer.parseInt(UNIT_NORMAL)) {
                txt_quantity.setText(String.valueOf(Integer.parseInt(UNIT_NORMAL) - 1));
                Toast(mToastContentYANGBU);
            }
            // After any rewrite the caret goes back to the end of the text.
            txt_quantity.setSelection(txt_quantity.getText().length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }
    void Toast(String content) {
        ToastUtil.showToast(content);
    }

    /**
     * A pending message reaches the dialog only through a SoftReference; once that reference has
     * been cleared, handleMessage drops the message.
     */
    static class DialogHandler extends Handler {
        SoftReference<MallParameterDialog> ref;

        static {
            fixHelper.fixfunc(new int[]{4948, 1});
            if (Build.VERSION.SDK_INT <= 0) {
                Exists0.class.toString();
            }
        }

        /**
         * The no-argument Handler constructor binds to the Looper of the thread that builds the
         * dialog, and messages are handled on that thread.
         */
        DialogHandler(MallParameterDialog dialog) {
            ref = new SoftReference<MallParameterDialog>(dialog);
        }

        /**
         * The buy-now answer: once the item is in the cart, the cart tab opens.
         */
        @Override
        public void handleMessage(Message msg) {
            MallParameterDialog dialog = ref.get();
            if (dialog == null) {
                return;
            }
            // type stays "" for message 102, for a reply that isn't JSON and for a reply without a
            // "type" key (optString returns ""). Each of those cases shows the failure toast.
            String type = "";
            if (msg.what == PRODUCT_Collect_SUCCESS) {
                try {
                    type = new JSONObject((String) msg.obj).optString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (type.equals("1")) {
                dialog.Toast("加入购物车成功");
                dialog.dismiss();
                // The dialog is dismissed first, then the stored context starts MainActivity with
                // the extra from=malldetail.
                dialog.context.startActivity(new Intent(dialog.context, MainActivity.class).putExtra("from", "malldetail"));
            } else {
                dialog.Toast("加入购物车失败");
            }
        }
    }

    /**
     * Set during instance initialisation, so it exists before the constructor body runs and before
     * any request can be sent.
     */
    DialogHandler ttsHandler = new DialogHandler(this);


}
