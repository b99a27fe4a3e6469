/*
 * Builds and submits an order from the products checked in the cart. The cart data comes from the
 * launching intent. getSaveOrderArray must run first: it copies the checked products into a list
 * and sums their quantity and amount. loadData, goDetailedList and goOrderubmitSuccess all read
 * that list. Calling getSaveOrderArray twice would append the items again and double the totals.
 * loadDefaultAddress requests the buyer's default address; its reply fills the address views and
 * stores the response that goBill passes on to the invoice screen. goOrderubmitSuccess validates
 * the address and remark, groups the products by shop and posts the order. Its reply either opens
 * the success screen or handles the error codes.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;
import com.b2b.zngkdt.mvp.pay.enterprisepay.BillMessageATY;
import com.b2b.zngkdt.mvp.pay.enterprisepay.ChoosePayDeliveryWayATY;
import com.b2b.zngkdt.mvp.pay.enterprisepay.DetailedListATY;
import com.b2b.zngkdt.mvp.pay.enterprisepay.OrderSubmitSuccessATY;
import com.b2b.zngkdt.mvp.pay.enterprisepay.adapter.WriteOrderProductImageAdapter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.WriteOrderView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.model.DetailedListJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.SubmitOrderOrderItem;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.SubmitOrderProdductArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class WriteOrderPresenter extends BasePresenter {

	/**
	 * The view that owns the widgets; every screen update goes through it.
	 */
	private WriteOrderView mWriteOrderView;
	// 获取批量加入购物车数据参数
	private shoppingCartsearchProductListJson mshoppingCartsearchProductListJson;
	// 选择之后的结算数据
	private List<shoppingCartsearchProductListproductProductData> mshoppingCartsearchProductListproductProductData;
	// 支付类型
	private String paymentType = "2";
	// 计算的运费，目前写死
	private int freight = 10;
	// 计算的商品总数
	private int productNum = 0;
	// 计算的商品总额
	private float productPrice = 0;
    //我的收货地址
	private addressListArray mmymsearchAddressArray;
	/**
	 * Holds the default-address reply, or the invoice form's result via setBill; goBill only
	 * proceeds when it holds a success code.
	 */
	private defaultAddressJson mdefaultAddressJson;
	public WriteOrderPresenter(AC ac,
			WriteOrderView mWriteOrderView) {
		super(ac, false);
		this.mWriteOrderView = mWriteOrderView;
		this.mIntent = this.ac.getActivity().getIntent();
		this.mshoppingCartsearchProductListJson = (shoppingCartsearchProductListJson) mIntent
				.getExtras().getSerializable("data");
		// Starts empty and is filled only by getSaveOrderArray.
		mshoppingCartsearchProductListproductProductData = new ArrayList<shoppingCartsearchProductListproductProductData>();
	}
	/**
	 * 加载默认地址
	 */
	public void loadDefaultAddress(){
		// The reply is handled in the defaultAddress case of callBackMessage.
		showDialog("");
		managerEngine.defaultAddress(constact.mloginJson.getData().getUserID(), constact.mloginJson.getData().getProperty(), mHandler);
	}
	
	// 获取订单商品参数
	public void getSaveOrderArray() {
		// Walks every shop group and every product in it, keeping only those marked as checked.
		for (int i = 0; i < mshoppingCartsearchProductListJson.getData()
				.getProductArray().size(); i++) {
			for (int j = 0; j < mshoppingCartsearchProductListJson.getData()
					.getProductArray().get(i).getProductData().size(); j++) {
				if (mshoppingCartsearchProductListJson.getData()
						.getProductArray().get(i).getProductData().get(j)
						.isInnerIsCheck()) {
					mshoppingCartsearchProductListproductProductData
							.add(mshoppingCartsearchProductListJson.getData()
									.getProductArray().get(i).getProductData()
									.get(j));
					// 计算的商品总数
					productNum += StringConvertUtil.parseStringToInteger(mshoppingCartsearchProductListJson.getData().getProductArray().get(i).getProductData().get(j).getQuantity());
					// 计算的商品总额
					productPrice = new BigDecimal(Float.toString(productPrice)).add(new BigDecimal(Double.toString(StringConvertUtil.parseStringToFloat(mshoppingCartsearchProductListJson
							.getData().getProductArray().get(i).getProductData()
							.get(j).getTotalAmount())))).floatValue();
				}
			}
		}
	}
		
	/**
	 * The payable total adds the fixed freight by plain float addition and prints it without
	 * formatting. For example, 25.5 + 10 shows "￥35.5".
	 */
	public void loadData() {
		mWriteOrderView.getwrite_order_layout_h_product_num().setText(
				"共计" + productNum +"件");
		mWriteOrderView.getwrite_order_layout_bottom_price().setText(
				"￥"+(productPrice + freight));
		mWriteOrderView.getwrite_order_layout_mark_bottom_price().setText(
				"￥"+productPrice);
		mWriteOrderView.getReGridView()
				.setAdapter(
						new WriteOrderProductImageAdapter(
								ac,
								mshoppingCartsearchProductListproductProductData));
	}
	/**
	 * A null address clears the stored one but leaves the views unchanged, so checkData will
	 * refuse to submit.
	 */
	public void setAddress(addressListArray mmymsearchAddressArray){
		this.mmymsearchAddressArray=mmymsearchAddressArray;
		if(mmymsearchAddressArray!=null){
			mWriteOrderView.getName().setText(mmymsearchAddressArray.getReceiver());
			mWriteOrderView.getPhone().setText(StringUtil.getPassPhone(mmymsearchAddressArray.getMobilePhone()));
			String address=mmymsearchAddressArray.getProvinceName()+mmymsearchAddressArray.getCityName()+mmymsearchAddressArray.getCountyName()+mmymsearchAddressArray.getAddress();
			mWriteOrderView.getAddress().setText(address);
			// The default badge is shown only when isDefault is exactly "1".
			if(!StringUtil.isNullOrEmpty(mmymsearchAddressArray.getIsDefault())&&mmymsearchAddressArray.getIsDefault().equals("1")){
				mWriteOrderView.getSign().setVisibility(View.VISIBLE);
			}else{
				mWriteOrderView.getSign().setVisibility(View.GONE);
			}
		}
	}
	public void goOrderubmitSuccess() {
		if(checkData()){
			showDialog("提交中...");
			// One order item per shop with the chosen products, each carrying the remark.
			Map<String, SubmitOrderOrderItem> byShop = new LinkedHashMap<String, SubmitOrderOrderItem>();
			for (shoppingCartsearchProductListproductProductData data : mshoppingCartsearchProductListproductProductData) {
				// The LinkedHashMap keeps shops in the order they are first seen. Products A (shop
				// 1), B (shop 2) and C (shop 1) become two items: shop 1 with [A, C], then shop 2
				// with [B].
				if (!byShop.containsKey(data.getBusinessID())) {
					SubmitOrderOrderItem item = new SubmitOrderOrderItem();
					item.setBusinessID(data.getBusinessID());
					item.setBuyerRemark(mWriteOrderView.getEditTextValue());
					item.setProdductArray(new ArrayList<SubmitOrderProdductArray>());
					byShop.put(data.getBusinessID(), item);
				}
				SubmitOrderProdductArray product = new SubmitOrderProdductArray();
				product.setProductNO(data.getProductNO());
				product.setQuantity(data.getQuantity());
				product.setBusinessID(data.getBusinessID());
				// The unit price sent is the product's market price.
				product.setUnitPrice(data.getMarketPrice());
				byShop.get(data.getBusinessID()).getProdductArray().add(product);
			}
			// The shop items are sent as one JSON string, along with a fixed "5" and two empty
			// strings. The reply arrives in the saveOrderInfo case.
			managerEngine.saveOrderInfo(constact.mloginJson.getData().getUserID(),mmymsearchAddressArray.getReceiver(),mmymsearchAddressArray.getMobilePhone(), mmymsearchAddressArray.getAddress(), mmymsearchAddressArray.getProvinceID(), mmymsearchAddressArray.getCityID(), mmymsearchAddressArray.getCountyID(), mmymsearchAddressArray.getStreetID(), paymentType, constact.mloginJson.getData().getProperty(), "5", Analyze.analyzeToJson(new ArrayList<SubmitOrderOrderItem>(byShop.values())), constact.mloginJson.getData().getOperCenterID(), "", "", mHandler);
		}
	}
	/**
	 * An address is always required, while an empty remark is accepted as-is. A non-empty remark
	 * must pass VerifyCheck.IsSpecial and then a weighted length limit.
	 */
	private boolean checkData(){
		if(mmymsearchAddressArray==null){
			showMessage("请选择收货地址");
		}else if(StringUtil.isNullOrEmpty(mWriteOrderView.getEditTextValue())){
			return true;
		}else if(!VerifyCheck.IsSpecial(mWriteOrderView.getEditTextValue())){
			showMessage("存在特殊字符");
		}else{
			// Chinese characters count 2, letters and digits count 1, and any other character
			// counts 0. For example, 20 Chinese characters plus 6 letters give 46, which is
			// rejected; 22 Chinese characters plus 1 digit give 45, which passes.
			int num=0;
			for (int i = 0; i < mWriteOrderView.getEditTextValue().length(); i++) {
				if (VerifyCheck.IsChinese(mWriteOrderView.getEditTextValue().substring(i,i+1))) {
					num+=2;
				}else if(VerifyCheck.IsLetterOrNum(mWriteOrderView.getEditTextValue().substring(i,i+1))){
					num+=1;
				}
			}
			if(num>45){
				showMessage("请填写小于45个字符");
			}else{
				return true;
			}
	    }
		return false;
	}
	/**选择支付方式和配送方式*/
	public void goChoosePayDeliveryWay() {
		setIntent(ChoosePayDeliveryWayATY.class, null);
	}

	/**查看清单*/
	public void goDetailedList() {
		DetailedListJson modelData = new DetailedListJson();
		modelData.setData(mshoppingCartsearchProductListproductProductData);
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", modelData);
		setIntent(DetailedListATY.class, bundle);
	}
	/** The invoice form's result: the buyer info with the invoice receiver filled in. */
	public void setBill(defaultAddressJson mdefaultAddressJson) {
		this.mdefaultAddressJson = mdefaultAddressJson;
	}
	/**发票信息*/
	public void goBill() {
		// The invoice screen opens only after a successful default-address reply. It is started
		// for a result with request code 3.
		if (mdefaultAddressJson!=null &&mdefaultAddressJson.getCode().equals(constact.code.is200)) {
			Intent m = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("data", mdefaultAddressJson);
			m.setClass(ac.getContext(), BillMessageATY.class);
			m.putExtras(bundle);
			ac.getActivity().startActivityForResult(m, 3);
			ac.getActivity().overridePendingTransition(R.anim.out_to_right,
					R.anim.out_to_left);
		}else{
			showMessage("发票信息加载异常");
		}
		
	}

	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.defaultAddress:
			// The main layout is revealed on any reply, before the result is checked.
			mWriteOrderView.getwrite_order_layout_all_lin().setVisibility(View.VISIBLE);
			if (msg.obj == null) {
				showMessage("网络异常");
				// Without a reply the screen cannot show an address, so it returns to the cart.
				Autil.finishToCar();
				return;
			}
			mdefaultAddressJson = (defaultAddressJson) msg.obj;
			showMessage(mdefaultAddressJson.getMessage());
			if (mdefaultAddressJson.getCode().equals(constact.code.is200)) {
					// An address counts as present only when its province ID is non-empty;
					// otherwise the no-address layout is shown and no address is stored.
					if (!StringUtil.isNullOrEmpty(mdefaultAddressJson.getData().getAddress().getProvinceID())) {
						setAddress(mdefaultAddressJson.getData().getAddress());
						mWriteOrderView.getwrite_order_layout_has_address().setVisibility(View.VISIBLE);
						mWriteOrderView.getwrite_order_layout_no_has_address().setVisibility(View.GONE);
					}else{
						mWriteOrderView.getwrite_order_layout_has_address().setVisibility(View.GONE);
						mWriteOrderView.getwrite_order_layout_no_has_address().setVisibility(View.VISIBLE);
				}
			}else{
				// Any failure clears the stored address, which blocks submission in checkData.
				mmymsearchAddressArray=null;
				mWriteOrderView.getwrite_order_layout_has_address().setVisibility(View.GONE);
				mWriteOrderView.getwrite_order_layout_no_has_address().setVisibility(View.VISIBLE);
				showMessage(mdefaultAddressJson.getMessage());
				if(mdefaultAddressJson.getCode().equals(constact.code.is601)){
				   ExitUtils.tokenHistory(ac);
				}else if(mdefaultAddressJson.getCode().equals(constact.code.is20000)){
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {		
						@Override
						public void onClickSure() {
				    		MobclickAgent.onKillProcess(ac.getContext()); 
							int pid = android.os.Process.myPid();
							android.os.Process.killProcess(pid);
						}
						@Override
						public void onClickCancel() {
						}
					}, "请退出更新应用", null,"警告");
				}
			}
			break;
		case MessageWhat.saveOrderInfo:
			if (msg.obj == null) {
				showMessage("网络异常");
				return;
			}
			saveOrderInfoJson msaveOrderInfoJson = (saveOrderInfoJson) msg.obj;
			showMessage(msaveOrderInfoJson.getMessage());
			if (msaveOrderInfoJson.getCode().equals(constact.code.is200)) {
				// The total is replaced with the locally computed goods total plus freight as a
				// string, such as "35.5". The order type is set from the user's login property
				// before the data is passed to the success screen.
				msaveOrderInfoJson.getData().setTotalPrice((productPrice + freight)+"");
				msaveOrderInfoJson.getData().setOrderType(constact.mloginJson.getData().getProperty());
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", msaveOrderInfoJson);
				setIntent(OrderSubmitSuccessATY.class, bundle);
				// The success screen is started first, then the screens back to the cart are
				// closed.
				Autil.finishToCar();
			} else {
				showMessage(msaveOrderInfoJson.getMessage());
				if(msaveOrderInfoJson.getCode().equals(constact.code.is601)){
				   ExitUtils.tokenHistory(ac);
				}else if(msaveOrderInfoJson.getCode().equals(constact.code.is20000)){
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {		
						@Override
						public void onClickSure() {
				    		MobclickAgent.onKillProcess(ac.getContext()); 
							int pid = android.os.Process.myPid();
							android.os.Process.killProcess(pid);
						}
						@Override
						public void onClickCancel() {
						}
					}, "请退出更新应用", null,"警告");
				}else if(msaveOrderInfoJson.getCode().equals(constact.code.is508)){
					// For codes is508 and is507, confirming the dialog returns to the cart. For
					// is509, the dialog only shows the message.
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {		
						@Override
						public void onClickSure() {
							Autil.finishToCar();
						}
						@Override
						public void onClickCancel() {
						}
					}, msaveOrderInfoJson.getMessage(), null,"警告");
				}else if(msaveOrderInfoJson.getCode().equals(constact.code.is507)){
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {		
						@Override
						public void onClickSure() {
							Autil.finishToCar();
						}
						@Override
						public void onClickCancel() {
						}
					}, msaveOrderInfoJson.getMessage(), null,"警告");
				
				}else if(msaveOrderInfoJson.getCode().equals(constact.code.is509)){
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {		
						@Override
						public void onClickSure() {
						}
						@Override
						public void onClickCancel() {
						}
					}, msaveOrderInfoJson.getMessage(), null,"警告");
				
				}
			}
			break;
		}
	}
}
