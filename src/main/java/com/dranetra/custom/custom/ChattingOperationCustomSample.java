/*
 * Customizes the chat page of the IM kit. A tapped phone number opens a dial menu, a tapped link
 * opens an in-app web view, and product, order and demand cards are sent as JSON custom messages
 * and drawn with their own row layouts. When a P2P or shop chat opens,
 * messageToSendWhenOpenChatting stores the conversation in the static mConversation and reads the
 * "from" extra of the hosting activity's intent to send one matching card. Each send method writes
 * a "customizeMessageType" key, which getCustomViewType reads back to pick view type 0, 1 or 2.
 * getCustomView then parses the same JSON keys to fill a holder kept in the row's tag.
 */
package com.dranetra.custom.custom;

import a.does.not.Exists0;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.fundamental.widget.WxAlertDialog;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.dranetra.custom.KubuApplication;
import com.dranetra.custom.bean.DemandBean;
import com.dranetra.custom.webview.WebViewActivity;
import com.mivefen.dranetra.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChattingOperationCustomSample extends IMChattingPageOperateion{

	/**
	 * View type codes returned by getCustomViewType and matched in getCustomView; they must stay
	 * between 0 and typeCount - 1.
	 */
	private final int type_0 = 0;//商品
	private final int type_1 = 1;//订单
	private final int type_2 = 2;//需求
	/**
	 * Number of custom view types reported to the list; it must be larger than the highest type
	 * code, which is 2.
	 */
	private final int typeCount = 3;
	/**
	 * Conversation of the last P2P or shop chat opened. The static send methods use it, so a chat
	 * must have been opened through messageToSendWhenOpenChatting before they are called,
	 * otherwise this is null.
	 */
	private static YWConversation mConversation;

	
	/**
	 * Intent extra key whose value (FROM_PRODUCT, FROM_ORDER or FROM_DEMAND) picks which card is
	 * sent when the chat opens; any other value sends nothing.
	 */
	public static final String FROM = "from";
	//商品字段
	public static final String FROM_PRODUCT = "product";
	/**
	 * Intent extra keys for a product card; each value is read as a string and copied unchanged
	 * into the message JSON.
	 */
	public static final String FROM_PRODUCT_PID = "pid";
	public static final String FROM_PRODUCT_MARKET_PRICE = "market_price";
	public static final String FROM_PRODUCT_NAME = "product_name";
	public static final String FROM_PRODUCT_PATH = "product_path";
	public static final String FROM_PRODUCT_PRICE = "product_price";
	public static final String FROM_PRODUCT_UNIT = "product_unit";
	
	//订单字段
	public static final String FROM_ORDER = "order";
	/**
	 * Intent extra keys for an order card, read as strings and passed to sendOrderCustomMessage.
	 */
	public static final String FROM_ORDER_OID = "oid";
	public static final String FROM_ORDER_STATE = "state";
	public static final String FROM_ORDER_NUMBER = "number";
	public static final String FROM_ORDER_IMG = "img";
	public static final String FROM_ORDER_MONEY = "money";
	/**
	 * Values of the order "state" field that getCustomView turns into status text; for any other
	 * value the state text is not set during that bind.
	 */
	public static final String FROM_ORDER_DETAIL1 = "order1"; //待付款
	public static final String FROM_ORDER_DETAIL2 = "order2"; //待发货
	public static final String FROM_ORDER_DETAIL3 = "order3"; //待收货
	public static final String FROM_ORDER_DETAIL4 = "order4"; //待评价
	public static final String FROM_ORDER_DETAIL5 = "order5"; //已完成
	public static final String FROM_ORDER_DETAIL6 = "order6"; //退货/申诉
	
	//需求字段
	public static final String FROM_DEMAND = "demand";
	/**
	 * Demand field names; sendDemandCustomMessage and getCustomView use the same literal strings
	 * as JSON keys, so a rename must change all three places.
	 */
	public static final String FROM_DEMAND_ADDRESS = "address";
	public static final String FROM_DEMAND_BACK_CONTENT = "back_content";
	public static final String FROM_DEMAND_CITY = "city";
	public static final String FROM_DEMAND_CONTENT = "content";
	public static final String FROM_DEMAND_COUNTY = "county";
	public static final String FROM_DEMAND_CREATETIME = "create_time";
	public static final String FROM_DEMAND_DEMANDID = "demand_id";
	public static final String FROM_DEMAND_DEMAND_TYPE = "demand_type";
	public static final String FROM_DEMAND_FABRIC_TYPE = "fabric_type";
	public static final String FROM_DEMAND_NAME = "name";
	public static final String FROM_DEMAND_PHONE = "phone";
	public static final String FROM_DEMAND_PROVINCE = "province";
	public static final String FROM_DEMAND_QUANTITY = "quantity";
	public static final String FROM_DEMAND_SIMILAR_TYPE = "similar_type";
	public static final String FROM_DEMAND_STATUS = "status";
	public static final String FROM_DEMAND_UNIT = "unit";
	public static final String FROM_DEMAND_UPDATE_TIME = "update_time";
	/**
	 * The "imgs" JSON array holds one object per image, with its address under "imgs_1".
	 */
	public static final String FROM_DEMAND_IMGS = "imgs";
	public static final String FROM_DEMAND_IMGS_1 = "imgs_1";
	/**
	 * The "pictures" JSON array holds one object per picture, with its address under "pictures_1".
	 */
	public static final String FROM_ORDER_PICTURES = "pictures";
	public static final String FROM_ORDER_PICTURES_1 = "pictures_1";
	/**
	 * Intent extra key holding the Serializable DemandBean to send when the chat opens.
	 */
	public static final String FROM_DEMAND_BEAN = "demand_bean";

	/**
	 * Demand status codes that getCustomView maps to labels; an unknown code is shown as the raw
	 * string.
	 */
	public static final String FROM_0_FIND = "0";
	public static final String FROM_1_PROVIDE = "1";
	public static final String FROM_2_DONOT_FIND = "2";
	public static final String FROM_3_BUXIANGFU = "3";
	public static final String FROM_4_YIQUEDING = "4";
	public ChattingOperationCustomSample(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * Shows a three-item menu for a tapped number, but only the first item does anything: it
	 * starts ACTION_DIAL with "tel:" plus the number. The other two items just close the dialog.
	 * It returns true in every case.
	 */
	@Override
	public boolean onNumberClick(final Activity activity, final String url, View view) {
		ArrayList<String> list = new ArrayList<String>();
		list.add("呼叫");
		list.add("添加到手机通讯录");
		list.add("复制到剪贴板");
		// setItems takes an array, so the list is copied into one of matching size.
		String[] items = new String[list.size()];
		list.toArray(items);
		Dialog dialog = new WxAlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel:" + url));
					activity.startActivity(intent);
				}
			}
		}).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		// A dialog built on the line above is not yet showing, so it is shown here.
		if (!dialog.isShowing()){
			dialog.show();
		}
		return true;
	}
	
	/**
	 * Opens any tapped link in WebViewActivity under the "url" extra. It returns true in every
	 * case.
	 */
	@Override
	public boolean onUrlClick(Fragment fragment, YWMessage msg, String url, YWConversation conversation) {
		if(!url.startsWith("http")){
			url = "http://" + url;
		}
		fragment.startActivity(new Intent(fragment.getActivity(), WebViewActivity.class).putExtra("url", url));
		return true;
	}
	
	/**
	 * Builds a product card as JSON tagged "Product" and sends it through mConversation with the
	 * summary "[商品]". Under org.json, putting a null value removes the key. getCustomView reads
	 * these fields with getString, so a card sent with any null field fails to parse and its row
	 * is left unfilled.
	 */
	public static void sendProductCustomMessage(String pid, String market_price, String product_name, String product_path, String product_price, String product_unit){
		YWCustomMessageBody body = new YWCustomMessageBody();
	    JSONObject object = new JSONObject();
	    try {
			object.put("customizeMessageType","Product");
			object.put("pid", pid);
			object.put("market_price", market_price);
			object.put("product_name", product_name);
			object.put("product_path", product_path);
			object.put("product_price", product_price);
			object.put("product_unit", product_unit);
		} catch (JSONException e) {}
	    //custom message structure.
	    body.setContent(object.toString());
	    //summary is shown in conversationlist.
	    body.setSummary("[商品]");
	    // create message.
	    YWMessage message = YWMessageChannel.createCustomMessage(body);
	    //send message.
	    mConversation.getMessageSender().sendMessage(message, 120L, null);
	}
	
	/**
	 * Builds an order card tagged "order" with five string fields and sends it with the summary
	 * "[订单]". If a JSONException occurs, the keys added so far are still sent.
	 */
	public static void sendOrderCustomMessage(String oid, String state, String number, String money, String img){
		YWCustomMessageBody body = new YWCustomMessageBody();
	    JSONObject object = new JSONObject();
	    try {
			object.put("customizeMessageType","order");
			object.put("oid", oid); //订单编号
			object.put("state", state); //订单状态
			object.put("money", money); //金额
			object.put("img", img); //图片地址
			object.put("number", number); //商品数量
		} catch (JSONException e) {}
	    //custom message structure.
	    body.setContent(object.toString());
	    //summary is shown in conversationlist.
	    body.setSummary("[订单]");
	    // create message.
	    YWMessage message = YWMessageChannel.createCustomMessage(body);
	    //send message.
	    mConversation.getMessageSender().sendMessage(message, 120L, null);
	}
	
	/**
	 * Builds a demand card tagged "demand" from every DemandBean field plus its image and picture
	 * lists, and sends it with the summary "[需求]". The demandBean must be non-null, because its
	 * getters are called straight away.
	 */
	public static void sendDemandCustomMessage(DemandBean demandBean){
		YWCustomMessageBody body = new YWCustomMessageBody();
	    JSONObject object = new JSONObject();
	    try {
	    	object.put("customizeMessageType","demand");
			object.put("address", demandBean.getAddress());
			object.put("back_content", demandBean.getBack_content());
			object.put("city", demandBean.getCity());
			object.put("content", demandBean.getContent());
			object.put("county", demandBean.getCounty());
			object.put("create_time", demandBean.getCreate_time());
			object.put("demand_id", demandBean.getDemand_id());
			object.put("demand_type", demandBean.getDemand_type());
			object.put("fabric_type", demandBean.getFabric_type());
			object.put("name", demandBean.getName());
			object.put("phone", demandBean.getPhone());
			object.put("province", demandBean.getProvince());
			object.put("quantity", demandBean.getQuantity());
			object.put("similar_type", demandBean.getSimilar_type());
			object.put("status", demandBean.getStatus());
			object.put("unit", demandBean.getUnit());
			object.put("update_time", demandBean.getUpdate_time());
			
			// The imgs array is written even when empty, because getCustomView calls length() on
			// it without a null check.
			JSONArray jsonArray = new JSONArray();
			if(demandBean.getImgs()!=null && demandBean.getImgs().size()!=0){
				JSONObject jsonObject;
				for(int i =0;i<demandBean.getImgs().size();i++){
					jsonObject = new JSONObject();
					jsonObject.put(FROM_DEMAND_IMGS_1, demandBean.getImgs().get(i).getImg() );
					jsonArray.put(jsonObject);
				}
			}
			object.put(FROM_DEMAND_IMGS, jsonArray);
			
			// The pictures array is always written, empty or not, for the same reason as imgs.
			JSONArray jsonArray_1 = new JSONArray();
			if(demandBean.getPictures() != null && demandBean.getPictures().size()!=0){
				JSONObject jsonObject;
				for(int i =0;i<demandBean.getPictures().size();i++){
					jsonObject = new JSONObject();
					jsonObject.put(FROM_ORDER_PICTURES_1, demandBean.getPictures().get(i).getPicture());
					jsonArray_1.put(jsonObject);
				}
			}
			object.put(FROM_ORDER_PICTURES, jsonArray_1);
		} catch (JSONException e) {}
	    //custom message structure.
	    body.setContent(object.toString());
	    //summary is shown in conversationlist.
	    body.setSummary("[需求]");
	    // create message.
	    YWMessage message = YWMessageChannel.createCustomMessage(body);
	    //send message.
	    mConversation.getMessageSender().sendMessage(message, 120L, null);
	}
	
	/**
	 * Runs when a chat opens. For P2P and SHOP conversations only, it records the conversation and
	 * sends one card chosen by the intent's "from" extra. Other conversation types leave
	 * mConversation unchanged. The card is sent directly, and the method returns null in every
	 * case.
	 */
	@Override
	public String messageToSendWhenOpenChatting(Fragment fragment, YWConversation conversation){
		int value = conversation.getConversationType().getValue();
		if (value == YWConversationType.P2P.getValue() || value == YWConversationType.SHOP.getValue()) {
			mConversation = conversation;
			Activity activity = fragment.getActivity();
			Intent intent = activity.getIntent();
			// An intent without the "from" extra sends no card, but the conversation is still
			// stored.
			if(intent.getStringExtra(FROM) != null){
				String from = intent.getStringExtra(FROM);
				if(from.equals(FROM_PRODUCT)){
					String pid = intent.getStringExtra(FROM_PRODUCT_PID);
					String market_price = intent.getStringExtra(FROM_PRODUCT_MARKET_PRICE);
					String product_name = intent.getStringExtra(FROM_PRODUCT_NAME);
					String product_path = intent.getStringExtra(FROM_PRODUCT_PATH);
					String product_price = intent.getStringExtra(FROM_PRODUCT_PRICE);
					String product_unit = intent.getStringExtra(FROM_PRODUCT_UNIT);
					sendProductCustomMessage(pid, market_price, product_name, product_path, product_price, product_unit);
				}else if(from.equals(FROM_ORDER)){
					String oid = intent.getStringExtra(FROM_ORDER_OID);
					String state = intent.getStringExtra(FROM_ORDER_STATE);
					String number = intent.getStringExtra(FROM_ORDER_NUMBER);
					String money = intent.getStringExtra(FROM_ORDER_MONEY);
					String img = intent.getStringExtra(FROM_ORDER_IMG);
					sendOrderCustomMessage(oid, state, number, money, img);
				}else if(from.equals(FROM_DEMAND)){
					// If the intent has no demand bean, null is passed on and
					// sendDemandCustomMessage fails on its first getter.
					DemandBean demandBean = (DemandBean) intent.getSerializableExtra(FROM_DEMAND_BEAN);
					sendDemandCustomMessage(demandBean);
				}
			}
		} 
	    return null;
	}

	/**
	 * Subtype 8 goes straight to the base class. Subtypes 66 and 17 are parsed as JSON, and their
	 * customizeMessageType picks the code. For example, subtype 66 with
	 * {"customizeMessageType":"order"} gives 1. Content that is not JSON, has no such key, or
	 * carries an unknown type also falls back to the base class.
	 */
	@Override
	public int getCustomViewType(YWMessage message) {
		if (message.getSubType() == 8) {
			return super.getCustomViewType(message);
		} else if (message.getSubType() == 66 || message.getSubType() == 17) {
			
			// Stays null when parsing fails, which TextUtils.isEmpty treats as no custom type.
			String customizeMessageType = null;
			try {
				String content = message.getMessageBody().getContent();
				customizeMessageType = new JSONObject(content).getString("customizeMessageType");
			} catch (Exception e) {
				
			}
			if (!TextUtils.isEmpty(customizeMessageType)) {
				if(customizeMessageType.equals("Product")){
					return type_0;
				}else if(customizeMessageType.equals("order")){
					return type_1;
				}else if(customizeMessageType.equals("demand")){
					return type_2;
				}
			}
		}
		return super.getCustomViewType(message);
	}

	@Override
	public int getCustomViewTypeCount() {
		return typeCount;
	}

	/**
	 * The position argument is compared against the type codes from getCustomViewType, so here it
	 * acts as a view type. Each branch parses the message JSON, inflates a row once and stores a
	 * holder in the row's tag, then fills the views on every bind. Values that match no code go to
	 * the base class.
	 */
	@Override
	public View getCustomView(Fragment fragment, YWMessage message, View convertView, int position, final YWContactHeadLoadHelper contactHeadLoadHelper) {
		if (position == type_0) {
			try {
				String content = message.getMessageBody().getContent();
				JSONObject object = new JSONObject(content);
				// getString throws when a key is missing, so the catch returns convertView as it
				// was passed in. That view may be null or still show an earlier product.
				String pid = object.getString("pid");
				String market_price = object.getString("market_price");
				String product_name = object.getString("product_name");
				String product_path = object.getString("product_path");
				String product_price = object.getString("product_price");
				String product_unit = object.getString("product_unit");
				ProductViewHolder holder;
				// A new row is inflated and its views looked up only when there is no row to
				// reuse. A reused row gets its holder back from the tag.
				if (convertView == null) {
					holder = new ProductViewHolder();
					convertView = View.inflate(fragment.getActivity(), R.layout.alibaichuan_item_chat_send_product, null);
					holder.name = (TextView) convertView.findViewById(R.id.pop_malldetail_shareName);
					holder.image = (ImageView) convertView.findViewById(R.id.pop_malldetail_shareImg);
					holder.marketPrice = (TextView) convertView.findViewById(R.id.pop_malldetail_shareMarketprice1);
					holder.price = (TextView) convertView.findViewById(R.id.pop_malldetail_sharePrice11);
					convertView.setTag(holder);
				} else {
					holder = (ProductViewHolder) convertView.getTag();
				}
				
				holder.name.setText(product_name);
				// The image tag remembers the last loaded address, so binding the same product
				// again does not restart the load.
				if (product_path != null && !product_path.equals(holder.image.getTag())) {
					ImageLoader.getInstance().displayImage(product_path, holder.image,KubuApplication.getInstance().getOptions());
					holder.image.setTag(product_path);  
				}
				// For example, market_price "30" shows as "30/M", and price "25" with unit "m"
				// shows as "25/m".
				holder.marketPrice.setText(market_price + "/M");
				holder.price.setText(product_price + "/" + product_unit);
				
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});
				
			} catch (Exception e) {
				return convertView;
			}
			return convertView;
		} else if (position == type_1){
			try {
				String content = message.getMessageBody().getContent();
				JSONObject object = new JSONObject(content);
				// optString gives "" for missing keys, so an order row still renders when fields
				// are absent.
				String oid = object.optString("oid");
				String number = object.optString("number");
				String state = object.optString("state");
				String img = object.optString("img");
				String money = object.optString("money");
				OrderViewHolder holder;
				if (convertView == null) {
					holder = new OrderViewHolder();
					convertView = View.inflate(fragment.getActivity(), R.layout.alibaichuan_item_chat_send_order, null);
					holder.orderNumber = (TextView) convertView.findViewById(R.id.pop_malldetail_shareName);
					holder.image = (ImageView) convertView.findViewById(R.id.pop_malldetail_shareImg);
					holder.orderState = (TextView) convertView.findViewById(R.id.textView);
					holder.itemCount = (TextView) convertView.findViewById(R.id.pop_malldetail_sharePrice11);
					holder.totalPrice = (TextView) convertView.findViewById(R.id.pop_malldetail_sharePrice22);
					convertView.setTag(holder);
				} else {
					holder = (OrderViewHolder) convertView.getTag();
				}

				holder.orderNumber.setText("订单编号：" + oid);
				
				// Maps the six known state codes to labels. With any other state, the previous
				// text of a reused row stays in place.
				if(state.equals(FROM_ORDER_DETAIL1)){
					holder.orderState.setText("订单状态：待付款");
				}else if(state.equals(FROM_ORDER_DETAIL2)){
					holder.orderState.setText("订单状态：待发货");
				}else if(state.equals(FROM_ORDER_DETAIL3)){
					holder.orderState.setText("订单状态：待收货");
				}else if(state.equals(FROM_ORDER_DETAIL4)){
					holder.orderState.setText("订单状态：待评价");
				}else if(state.equals(FROM_ORDER_DETAIL5)){
					holder.orderState.setText("订单状态：已完成");
				}else if(state.equals(FROM_ORDER_DETAIL6)){
					holder.orderState.setText("订单状态：退货/申诉");
				}
				// For example, number "3" and money "45.00" show as "共3件" and "合计：￥45.00".
				holder.itemCount.setText("共" + number +"件");
				holder.totalPrice.setText("合计：￥" + money);
				
				// optString never returns null, so the only check that matters is the tag
				// comparison that skips reloading the same image.
				if (img != null && !img.equals(holder.image.getTag())) {
					ImageLoader.getInstance().displayImage(img, holder.image,KubuApplication.getInstance().getOptions());
					holder.image.setTag(img);  
				}
				
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});
				
			} catch (Exception e) {
				return convertView;
			}
			return convertView;
		}else if (position == type_2){
			try {
				String content = message.getMessageBody().getContent();
				JSONObject object = new JSONObject(content);
				
				// Rebuilds a DemandBean from the JSON, using optString so missing fields become
				// "".
				DemandBean demandBean = new DemandBean();
				demandBean.setAddress(object.optString("address"));
				demandBean.setBack_content(object.optString("back_content"));
				demandBean.setCity(object.optString("city"));
				demandBean.setContent(object.optString("content"));
				demandBean.setCounty(object.optString("county"));
				demandBean.setCreate_time(object.optString("create_time"));
				demandBean.setDemand_id(object.optString("demand_id"));
				demandBean.setDemand_type(object.optString("demand_type"));
				demandBean.setFabric_type(object.optString("fabric_type"));
				demandBean.setName(object.optString("name"));
				demandBean.setPhone(object.optString("phone"));
				demandBean.setProvince(object.optString("province"));
				demandBean.setQuantity(object.optString("quantity"));
				demandBean.setSimilar_type(object.optString("similar_type"));
				demandBean.setStatus(object.optString("status"));
				demandBean.setUnit(object.optString("unit"));
				demandBean.setUpdate_time(object.optString("update_time"));
				
				List<DemandBean.Imgs> img = new ArrayList<DemandBean.Imgs>();
				JSONArray jsonArray = object.optJSONArray("imgs");
				// optJSONArray returns null when "imgs" is missing or not an array. length() then
				// throws and the catch returns convertView unfilled.
				if(jsonArray.length() != 0){
					JSONObject jsonObject;
					DemandBean.Imgs imgsBean; 
					for(int i =0;i<jsonArray.length();i++){
						// Each entry must be an object; a non-object entry makes optJSONObject
						// return null, which ends the bind in the catch.
						jsonObject = jsonArray.optJSONObject(i);
						imgsBean =new DemandBean.Imgs();
						imgsBean.setImg(jsonObject.optString("imgs_1"));
						img.add(imgsBean);
					}
				}
				demandBean.setImgs(img);
				
				List<DemandBean.Pictures> pic = new ArrayList<DemandBean.Pictures>();
				JSONArray jsonArray2 = object.optJSONArray("pictures");
				if(jsonArray2.length() != 0){
					JSONObject jsonObject;
					DemandBean.Pictures imgsBean; 
					for(int i =0;i<jsonArray2.length();i++){
						jsonObject = jsonArray2.optJSONObject(i);
						imgsBean =new DemandBean.Pictures();
						imgsBean.setPicture(jsonObject.optString("pictures_1"));
						pic.add(imgsBean);
					}
				}
				demandBean.setPictures(pic);
				DemandViewHolder holder;
				if (convertView == null) {
					holder = new DemandViewHolder();
					convertView = View.inflate(fragment.getActivity(), R.layout.alibaichuan_item_chat_send_demand, null);
					holder.quantity = (TextView) convertView.findViewById(R.id.pop_malldetail_shareMarketprice1);
					holder.image = (ImageView) convertView.findViewById(R.id.pop_malldetail_shareImg);
					holder.title = (TextView) convertView.findViewById(R.id.pop_malldetail_shareName);
					holder.status = (TextView) convertView.findViewById(R.id.pop_malldetail_sharePrice11);
					convertView.setTag(holder);
				} else {
					holder = (DemandViewHolder) convertView.getTag();
				}
				
				holder.title.setText("产品描述："+demandBean.getContent());
				// Quantity and unit are joined with no space, so "100" and "米" give "采购数量：100米".
				holder.quantity.setText("采购数量："+demandBean.getQuantity()+demandBean.getUnit());
				
				// Status codes 0 to 4 become labels, and any other status is shown as the raw
				// code.
				String status = demandBean.getStatus();
				if(status.equals(FROM_0_FIND)){
					status = "寻找中";
				}else if(status.equals(FROM_1_PROVIDE)){
					status = "已提供";
				}else if(status.equals(FROM_2_DONOT_FIND)){
					status = "不找了";
				}else if(status.equals(FROM_3_BUXIANGFU)){
					status = "不相符";
				}else if(status.equals(FROM_4_YIQUEDING)){
					status = "已确定";
				}
				
				holder.status.setText(status);
				// With no images, any pending load is cancelled and the picture and tag are
				// cleared, so a reused row shows no image from an earlier card. Only the first
				// image is ever shown.
				if (demandBean.getImgs().isEmpty()) {
					ImageLoader.getInstance().cancelDisplayTask(holder.image);
					holder.image.setImageDrawable(null);
					holder.image.setTag(null);
				} else if (demandBean.getImgs().get(0).getImg() != null && !demandBean.getImgs().get(0).getImg().equals(holder.image.getTag())) {
					ImageLoader.getInstance().displayImage(demandBean.getImgs().get(0).getImg(), holder.image,KubuApplication.getInstance().getOptions());
					holder.image.setTag(demandBean.getImgs().get(0).getImg()); 
				}
				
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
					}
				});
				
			} catch (Exception e) { 
				return convertView;
			}
			return convertView;
		} else {
			return super.getCustomView(fragment, message, convertView, position, contactHeadLoadHelper);
		}
	}

	/**
	 * Caches the name, image and two price views of a product row; it is stored as the row's tag
	 * so reused rows skip the lookups.
	 */
	public class ProductViewHolder {
		private TextView marketPrice;
		private TextView name;
		private TextView price;
		private ImageView image;

		public ProductViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}

	/**
	 * Caches the order number, state, item count, total and image views of an order row, kept in
	 * the row's tag.
	 */
	public class OrderViewHolder {
		private TextView orderNumber;
		private TextView orderState;
		private TextView itemCount;
		private TextView totalPrice;
		private ImageView image; 

		public OrderViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
	
	/**
	 * Caches the quantity, title, status and image views of a demand row, kept in the row's tag.
	 */
	public class DemandViewHolder{
		private TextView quantity;
		private TextView title;
		private ImageView image;
		private TextView status;

		public DemandViewHolder() {
			if (Build.VERSION.SDK_INT <= 0) {
				Exists0.class.toString();
			}
		}
	}
	public static int count=1;
}
