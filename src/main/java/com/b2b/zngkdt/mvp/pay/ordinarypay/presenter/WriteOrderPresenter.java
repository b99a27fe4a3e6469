/*
 * Drives the order-filling screen, starting from the cart snapshot passed as the "data" extra of
 * the launching intent. getSaveOrderArray keeps the checked products, totals them, builds
 * comma-joined number, quantity and price strings, and groups the products by business ID into
 * per-shop entries that loadData hands to the list adapter. loadDefaultAddress and setAddress lead
 * to a freight query, and its reply fills per-shop freight and the bottom total through setFeight.
 * goOrderubmitSuccess checks the selections and remarks in checkData and posts the order. Every
 * network reply comes back through callBackMessage, keyed by the message's what value.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.headview.StikkyHeaderBuilder;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.brandindex.model.SortModel;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListJson;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateUpdateAddressATY;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;
import com.b2b.zngkdt.mvp.order.AllOrderATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.OrderSubmitSuccessATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.WriteOrderAdapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.WriteOrderView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.OrderListByShopId;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.SubmitOrderOrderItem;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.SubmitOrderProdductArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryProductFreightJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryaymentTypeArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class WriteOrderPresenter extends BasePresenter {
	/** 展示UI */
	private WriteOrderView mWriteOrderView;
	/** 进货单数据 */
	private shoppingCartsearchProductListJson mshoppingCartsearchProductListJson;

	/** 进货单中已选商品 */
	private List<shoppingCartsearchProductListproductProductData> mshoppingCartsearchProductListproductProductData;

	/** 提交订单 bean */
	private List<OrderListByShopId> mOrderListByShopId;

	/** 进货单ListView */
	private WriteOrderAdapter mWriteOrderAdapter;

	/** 默认地址 */
	private defaultAddressJson mdefaultAddressJson;

	/** 选中的地址 */
	private addressListArray mmymsearchAddressArray;
	/** 选中的支付类型 */
	private queryaymentTypeArray mqueryaymentTypeArray;
	/** 选中的物流 */
	private SortModel mSortModel;

	/** 是否正在提交 */
	private boolean isSubmiting = false;

	/** 商品总数 */
	private int productNum = 0;
	/** 商品种类数 */
	private int productTypeNum = 0;
	/** 商品总数总价 */
	private double productPrice = 0;

	/** 以逗号分隔的商品编号、数量、价格 */
	private StringBuffer productNos;
	/**
	 * Same layout as productNos, for example "3,1" for two products.
	 */
	private StringBuffer productNums;
	/**
	 * Each element is marketPrice times quantity, not the cart's totalAmount; for example 12.5 and
	 * 3 give "37.5".
	 */
	private StringBuffer productPrices;

	/**
	 * Last freight reply; checkData and the success branch of saveOrderInfo read it, so a submit
	 * needs a 200 freight reply first.
	 */
	private queryProductFreightJson mqueryProductFreightJson;

	/**
	 * Work map from business ID to that shop's checked products; its iteration order sets the
	 * order of the per-shop entries.
	 */
	private Map<String, List<shoppingCartsearchProductListproductProductData>> tempMap = new HashMap<String, List<shoppingCartsearchProductListproductProductData>>();

	/** 根据地址查商品省 */
	private List<shoppingCartsearchProductListproductProductData> productDataByProvinceId;
	/**
	 * Built by checkData just before submitting and sent as JSON by goOrderubmitSuccess.
	 */
	private List<SubmitOrderOrderItem> submitOrderOrderItemList;

	public WriteOrderPresenter(AC ac, WriteOrderView mWriteOrderView) {
		super(ac, false);
		this.mWriteOrderView = mWriteOrderView;
		// The intent extras must be present and hold the cart under "data", or the cast and lookup
		// fail here.
		mIntent = ac.getActivity().getIntent();
		mshoppingCartsearchProductListJson = (shoppingCartsearchProductListJson) mIntent
				.getExtras().getSerializable("data");
		mshoppingCartsearchProductListproductProductData = new ArrayList<shoppingCartsearchProductListproductProductData>();
		mOrderListByShopId = new ArrayList<OrderListByShopId>();
		productDataByProvinceId = new ArrayList<shoppingCartsearchProductListproductProductData>();
	}

	/** 查询默认地址 */
	public void loadDefaultAddress() {
		// The dialog stays up until setAddress hides it, or until the freight reply arrives.
		showDialog("");
		managerEngine.defaultAddress(constact.mloginJson.getData().getUserID(), "1", mHandler);
	}

	/**
	 * Needs at least one checked product, because the trailing-comma removal below assumes each
	 * buffer holds at least one character.
	 */
	public void getSaveOrderArray() {
		for (int i = 0; i < mshoppingCartsearchProductListJson.getData().getProductArray().size(); i++) {
			for (int j = 0; j < mshoppingCartsearchProductListJson.getData().getProductArray().get(i).getProductData()
					.size(); j++) {
				if (mshoppingCartsearchProductListJson.getData().getProductArray().get(i).getProductData().get(j)
						.isInnerIsCheck()) {
					mshoppingCartsearchProductListproductProductData.add(mshoppingCartsearchProductListJson.getData()
							.getProductArray().get(i).getProductData().get(j));
					// Quantity and total amount are strings parsed with StringConvertUtil before
					// they are summed into the screen totals.
					productNum = productNum
							+ StringConvertUtil.parseStringToInteger(mshoppingCartsearchProductListJson.getData()
									.getProductArray().get(i).getProductData().get(j).getQuantity());
					productPrice = productPrice
							+ StringConvertUtil.parseStringToFloat(mshoppingCartsearchProductListJson.getData()
									.getProductArray().get(i).getProductData().get(j).getTotalAmount());
					productTypeNum++;
				}
			}
		}
		// Clearing the map and creating fresh buffers here keeps the strings limited to this pass,
		// but the list fields above are still appended to.
		tempMap.clear();
		productNos = new StringBuffer();
		productNums = new StringBuffer();
		productPrices = new StringBuffer();
		for (int k = 0; k < mshoppingCartsearchProductListproductProductData.size(); k++) {
			productNos.append(mshoppingCartsearchProductListproductProductData.get(k).getProductNO() + ",");
			productNums.append(mshoppingCartsearchProductListproductProductData.get(k).getQuantity() + ",");
			productPrices.append(
					StringConvertUtil.parseStringToFloat(mshoppingCartsearchProductListproductProductData.get(k).getMarketPrice())
							* StringConvertUtil.parseStringToInteger(mshoppingCartsearchProductListproductProductData.get(k).getQuantity())
							+ ",");

			// Groups by business ID: products A and B from shop S1 and C from S2 give the map
			// entries S1 to [A, B] and S2 to [C].
			if (tempMap.containsKey(mshoppingCartsearchProductListproductProductData.get(k).getBusinessID())) {
				tempMap.get(mshoppingCartsearchProductListproductProductData.get(k).getBusinessID())
						.add(mshoppingCartsearchProductListproductProductData.get(k));
			} else {
				List<shoppingCartsearchProductListproductProductData> listArray = new ArrayList<shoppingCartsearchProductListproductProductData>();
				listArray.add(mshoppingCartsearchProductListproductProductData.get(k));
				tempMap.put(mshoppingCartsearchProductListproductProductData.get(k).getBusinessID(), listArray);
			}
		}
		// Removes the trailing comma, so "P1,P2," becomes "P1,P2".
		productNos.deleteCharAt(productNos.length() - 1);
		productNums.deleteCharAt(productNums.length() - 1);
		productPrices.deleteCharAt(productPrices.length() - 1);
		// Each group becomes one OrderListByShopId with its quantity and amount sums. Freight
		// starts at "0" until a freight reply fills it in.
		for (Map.Entry<String, List<shoppingCartsearchProductListproductProductData>> map : tempMap.entrySet()) {
			List<shoppingCartsearchProductListproductProductData> dataList = map.getValue();
			int num = 0;
			double price = 0;
			OrderListByShopId mOrderListByShop = new OrderListByShopId();
			for (int m = 0; m < dataList.size(); m++) {
				num = num + StringConvertUtil.parseStringToInteger(dataList.get(m).getQuantity());
				price = price + StringConvertUtil.parseStringToFloat(dataList.get(m).getTotalAmount());
			}
			// Every product in a group shares the business ID, so the first one supplies the shop
			// name and ID.
			mOrderListByShop.setShopName(dataList.get(0).getShopName());
			mOrderListByShop.setBusinessID(dataList.get(0).getBusinessID());
			mOrderListByShop.setRemaker("");
			mOrderListByShop.setNum(num + "");
			mOrderListByShop.setData(dataList);
			mOrderListByShop.setFeight("0");
			mOrderListByShop.setTotalPrice(price + "");
			mOrderListByShopId.add(mOrderListByShop);
		}

	}

	/**
	 * Writes the freight from the latest reply into each shop entry, then refreshes the adapter.
	 * It needs the adapter created by loadData.
	 */
	public void setFeight() {
		for (int i = 0; i < mOrderListByShopId.size(); i++) {
			// Resetting to "0" first stops an earlier address's freight from remaining on a shop
			// that the new reply does not list.
			mOrderListByShopId.get(i).setFeight("0");
		}
		if (mqueryProductFreightJson != null && mqueryProductFreightJson.getCode().equals(constact.code.is200)) {
			for (int i = 0; i < mOrderListByShopId.size(); i++) {
				for (int j = 0; j < mqueryProductFreightJson.getData().getArray().size(); j++) {
					// Matches each shop to its freight line by business ID; a shop missing from
					// the reply keeps "0".
					if (mOrderListByShopId.get(i).getBusinessID()
							.equals(mqueryProductFreightJson.getData().getArray().get(j).getBusinessID())) {
						mOrderListByShopId.get(i)
								.setFeight(mqueryProductFreightJson.getData().getArray().get(j).getFreight());
					}
				}
			}
			mWriteOrderAdapter.setItem(mOrderListByShopId);
		} else {
			mWriteOrderAdapter.setItem(mOrderListByShopId);
		}

	}

	/** LoadData */
	public void loadData() {
		// The first total is the product sum only; the freight reply later rewrites this text.
		mWriteOrderView.getwrite_order_layout_bottom_price()
				.setText("￥" + StringConvertUtil.parseStringToTwoSpotString(productPrice + ""));
		mWriteOrderAdapter = new WriteOrderAdapter(ac, mOrderListByShopId);
		mWriteOrderView.getReListView().setAdapter(mWriteOrderAdapter);
		try {
			final ViewTreeObserver vto2 = mWriteOrderView.getwrite_order_layout_ll_deliveryandpay().getViewTreeObserver();
			// The listener removes itself on its first call, so the sticky header is built once,
			// after layout, when the delivery-and-pay block has a measured height.
			vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() {
					mWriteOrderView.getwrite_order_layout_ll_deliveryandpay().getViewTreeObserver()
							.removeGlobalOnLayoutListener(this);
					// The list header is pinned with a minimum height equal to the
					// delivery-and-pay block, so that block stays visible while the list scrolls.
					StikkyHeaderBuilder.stickTo(mWriteOrderView.getReListView())
							.setHeader(R.id.write_order_layout_head, (ViewGroup) ac.getView())
							.minHeightHeader(mWriteOrderView.getwrite_order_layout_ll_deliveryandpay().getHeight())
							.build();
				}
			});
		} catch (Exception e) {

		}
	}

	/**
	 * Valid only after getSaveOrderArray has built the buffer.
	 */
	public String getProductNos() {
		return productNos.toString();
	}

	public String getProductNums() {
		return productNums.toString();
	}

	public List<shoppingCartsearchProductListproductProductData> getMyCarSelectedProduct() {
		return mshoppingCartsearchProductListproductProductData;
	}

	/** 设置地址 */
	public void setAddress(addressListArray array) {
		mmymsearchAddressArray = array;
		if (mmymsearchAddressArray != null) {
			mWriteOrderView.getName().setText(mmymsearchAddressArray.getReceiver());
			mWriteOrderView.getPhone().setText(StringUtil.getPassPhone(mmymsearchAddressArray.getMobilePhone()));
			String address = mmymsearchAddressArray.getProvinceName() + mmymsearchAddressArray.getCityName()
					+ mmymsearchAddressArray.getCountyName() + mmymsearchAddressArray.getStreetName()
					+ mmymsearchAddressArray.getAddress();
			mWriteOrderView.getAddress().setText(address);
			// The address stored on the logged-in account; the hint row is hidden only when the
			// two full addresses are non-empty and equal as strings.
			String addressTwo = constact.mloginJson.getData().getProvinceName()
					+ constact.mloginJson.getData().getCityName() + constact.mloginJson.getData().getCountyName()
					+ constact.mloginJson.getData().getStreetName() + constact.mloginJson.getData().getAddress();
			if (!StringUtil.isNullOrEmpty(address) && !StringUtil.isNullOrEmpty(addressTwo)
					&& address.equals(addressTwo)) {
				mWriteOrderView.getLinearLayoutHint().setVisibility(View.GONE);
			} else {
				mWriteOrderView.getLinearLayoutHint().setVisibility(View.VISIBLE);
			}

			// The default marker is shown only when isDefault is exactly "1".
			if (!StringUtil.isNullOrEmpty(mmymsearchAddressArray.getIsDefault())
					&& mmymsearchAddressArray.getIsDefault().equals("1")) {
				mWriteOrderView.getSign().setVisibility(View.VISIBLE);
			} else {
				mWriteOrderView.getSign().setVisibility(View.GONE);
			}
			compareProvince(mmymsearchAddressArray.getProvinceID());
		}
		// Hides the address-loading dialog and puts up the freight-loading one. The freight reply
		// is handled in callBackMessage under queryProductFreight.
		hideDialog();
		showDialog("运费载入中...");
		// Reads the province from the field set above, so it expects a non-null address.
		managerEngine.queryProductFreight(mmymsearchAddressArray.getProvinceID(), productNos.toString(),
				productNums.toString(), productPrices.toString(), mHandler);
	}

	public addressListArray getAddress() {
		return mmymsearchAddressArray;
	}

	/** 设置支付方式 */
	public void setPay(queryaymentTypeArray mqueryaymentTypeArray) {
		// Only the name is shown; the payment code is read later by submit and by the
		// saveOrderInfo reply.
		mWriteOrderView.getTextViewPay().setText(mqueryaymentTypeArray.getPaymentTypeName());
		this.mqueryaymentTypeArray = mqueryaymentTypeArray;
	}

	public queryaymentTypeArray getPay() {
		return mqueryaymentTypeArray;
	}

	/** 设置物流 */
	public void setLog(SortModel mSortModel) {
		// The stored model supplies the brand ID and name sent with the order.
		mWriteOrderView.getTextViewDelivery().setText(mSortModel.getName());
		this.mSortModel = mSortModel;
	}

	public SortModel getLog() {
		return mSortModel;
	}

	/** 提交订单 */
	public void goOrderubmitSuccess() {
		/** 是否提交 */
		if (!isSubmiting) {
			/** 检查信息 */
			if (checkData()) {
				isSubmiting = true;
				showDialog("提交中...");
				// Street-level detail goes in the address argument; the region comes as the
				// province, city, county and street IDs.
				managerEngine.saveOrderInfo(constact.mloginJson.getData().getUserID(),
						mmymsearchAddressArray.getReceiver(), mmymsearchAddressArray.getMobilePhone(),
						mmymsearchAddressArray.getAddress(), mmymsearchAddressArray.getProvinceID(),
						mmymsearchAddressArray.getCityID(), mmymsearchAddressArray.getCountyID(),
						mmymsearchAddressArray.getStreetID(), mqueryaymentTypeArray.getPaymentTypeCode(), "1",
						"5", Analyze.analyzeToJson(submitOrderOrderItemList), constact.mloginJson.getData().getOperCenterID(),
						mSortModel.getBrandID(), mSortModel.getName(), mHandler);
			}
		}
	}

	/** 检查信息 */
	private boolean checkData() {
		boolean chcek = false;
		// The checks run in a fixed order, and only the first missing choice is reported.
		if (mmymsearchAddressArray == null) {
			showMessage("请选择收货地址");
		} else if (mqueryaymentTypeArray == null) {
			showMessage("请选择支付方式");
		} else if (mSortModel == null) {
			showMessage("请选择配送方式");
		} else {
			if (mqueryProductFreightJson != null && mqueryProductFreightJson.getCode().equals(constact.code.is200)) {
				for (int k = 0; k < mOrderListByShopId.size(); k++) {
					// An empty remark skips both checks.
					if (!StringUtil.isNullOrEmpty(mOrderListByShopId.get(k).getRemaker())) {
						if (!VerifyCheck.IsSpecial(mOrderListByShopId.get(k).getRemaker())) {
							showMessage("存在特殊字符");
							return false;
						}
						// Weighted length: a Chinese character counts 2, a letter or digit counts
						// 1, any other character counts 0. For example, three Chinese characters
						// plus "ab" give 8.
						int length = 0;
						for (int i = 0; i < mOrderListByShopId.get(k).getRemaker().length(); i++) {
							if (VerifyCheck
									.IsChinese(mOrderListByShopId.get(k).getRemaker().substring(i, i + 1))) {
								length = length + 2;
							} else if (VerifyCheck
									.IsLetterOrNum(mOrderListByShopId.get(k).getRemaker().substring(i, i + 1))) {
								length = length + 1;
							}
						}
						// The limit is on the weighted length, so 23 Chinese characters (46) fail
						// while 45 letters pass.
						if (length > 45) {
							showMessage("请填写小于" + 45 + "个字符的留言");
							return false;
						}
					}
				}
				// One item per shop, holding its freight, remark and business ID, plus a product
				// array with the number, quantity, business ID and market price as the unit price.
				submitOrderOrderItemList = new ArrayList<SubmitOrderOrderItem>();
				for (int i = 0; i < mOrderListByShopId.size(); i++) {
					SubmitOrderOrderItem submitOrderOrderItem = new SubmitOrderOrderItem();
					submitOrderOrderItem.setFreight(mOrderListByShopId.get(i).getFeight());
					submitOrderOrderItem.setBuyerRemark(mOrderListByShopId.get(i).getRemaker());
					submitOrderOrderItem.setBusinessID(mOrderListByShopId.get(i).getBusinessID());
					List<SubmitOrderProdductArray> prodductArray = new ArrayList<SubmitOrderProdductArray>();
					for (int j = 0; j < mOrderListByShopId.get(i).getData().size(); j++) {
						SubmitOrderProdductArray submitOrderProdductArray = new SubmitOrderProdductArray();
						submitOrderProdductArray.setProductNO(mOrderListByShopId.get(i).getData().get(j).getProductNO());
						submitOrderProdductArray.setQuantity(mOrderListByShopId.get(i).getData().get(j).getQuantity());
						submitOrderProdductArray.setBusinessID(mOrderListByShopId.get(i).getData().get(j).getBusinessID());
						submitOrderProdductArray.setUnitPrice(mOrderListByShopId.get(i).getData().get(j).getMarketPrice());
						prodductArray.add(submitOrderProdductArray);
					}
					submitOrderOrderItem.setProdductArray(prodductArray);
					submitOrderOrderItemList.add(submitOrderOrderItem);
				}
				chcek = true;
			} else {
				showMessage("运费加载异常");
			}
		}
		return chcek;
	}

	/**
	 * Collects the products whose sell range is "1" and whose shop province differs from the given
	 * province. If there are any, it shows a dialog listing them.
	 */
	public void compareProvince(String provinceID) {
		productDataByProvinceId.clear();
		for (int n = 0; n < mshoppingCartsearchProductListproductProductData.size(); n++) {
			// A null or empty province ID matches no product, so no dialog is shown.
			if (mshoppingCartsearchProductListproductProductData.get(n).getSellRange().equals("1")
					&& !StringUtil.isNullOrEmpty(provinceID)
					&& !mshoppingCartsearchProductListproductProductData.get(n).getShopProvinceID()
							.equals(provinceID)) {
				productDataByProvinceId.add(mshoppingCartsearchProductListproductProductData.get(n));
			}
		}
		if (productDataByProvinceId != null && productDataByProvinceId.size() > 0) {
			DialogUtil.getInstanse().showCircleListViewTwoDialog(ac, new DialogUtil.onCircleListViewChange() {
				@Override
				public void onUpdateAddress() {
					// Opens the address editor for a result with request code 1.
					Intent mIntent = new Intent();
					mIntent.setClass(ac.getActivity(), CreateUpdateAddressATY.class);
					ac.getActivity().startActivityForResult(mIntent, 1);
				}

				@Override
				public void onbackCar() {
					// Leaves this screen for the cart.
					Autil.finishToCar();
				}
			}, productDataByProvinceId, "您选购的商品只支持省内发货");
		}
	}

	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		// 默认地址
		case MessageWhat.defaultAddress:
			// Without a default-address reply the screen cannot continue, so it returns to the
			// cart.
			if (msg.obj == null) {
				showMessage("网络异常");
				Autil.finishToCar();
			} else {
				mdefaultAddressJson = (defaultAddressJson) msg.obj;
				if (mdefaultAddressJson.getCode().equals(constact.code.is200)) {
					// A 200 reply counts as having an address only if it carries a non-empty
					// province ID. Otherwise the no-address panel is shown and no freight query is
					// sent.
					if (mdefaultAddressJson.getData() != null && mdefaultAddressJson.getData().getAddress() != null
							&& !StringUtil.isNullOrEmpty(mdefaultAddressJson.getData().getAddress().getProvinceID())) {
						mWriteOrderView.getwrite_order_layout_has_address().setVisibility(View.VISIBLE);
						mWriteOrderView.getwrite_order_layout_no_has_address().setVisibility(View.GONE);
						setAddress(mdefaultAddressJson.getData().getAddress());
					} else {
						mWriteOrderView.getwrite_order_layout_has_address().setVisibility(View.GONE);
						mWriteOrderView.getwrite_order_layout_no_has_address().setVisibility(View.VISIBLE);
					}
				} else {
					// Clearing the selection makes checkData reject a submit until an address is
					// chosen.
					mmymsearchAddressArray = null;
					mWriteOrderView.getwrite_order_layout_has_address().setVisibility(View.GONE);
					mWriteOrderView.getwrite_order_layout_no_has_address().setVisibility(View.VISIBLE);
					// Codes 601 and 20000 are passed to ExitUtils; any other non-200 code only
					// shows the no-address panel.
					if (mdefaultAddressJson.getCode().equals(constact.code.is601)) {
						ExitUtils.tokenHistory(ac);
					} else if (mdefaultAddressJson.getCode().equals(constact.code.is20000)) {
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					}
				}
			}
			break;
		// 运费查询
		case MessageWhat.queryProductFreight:
			if (msg.obj == null) {
				showMessage("网络异常");
				// A missing freight reply also returns to the cart.
				Autil.finishToCar();
			} else {
				mqueryProductFreightJson = (queryProductFreightJson) msg.obj;
				if (mqueryProductFreightJson.getCode().equals(constact.code.is200)) {
					// A zero total freight is labelled as excluding freight; otherwise the freight
					// amount is appended. For example, products 100 and freight 8 show the
					// formatted 108 followed by the 8.
					if (StringConvertUtil.parseStringToFloat(mqueryProductFreightJson.getData().getTotalFreight()) == 0) {
						mWriteOrderView.getwrite_order_layout_bottom_price()
								.setText("￥" + StringConvertUtil
										.parseStringToTwoSpotString(
												productPrice + StringConvertUtil
														.parseStringToFloat(mqueryProductFreightJson.getData().getTotalFreight())
														+ "")
								+ "(不含运费)");
					} else {
						mWriteOrderView.getwrite_order_layout_bottom_price()
								.setText("￥"
										+ StringConvertUtil
												.parseStringToTwoSpotString(
														productPrice + StringConvertUtil.parseStringToFloat(
																mqueryProductFreightJson.getData().getTotalFreight())
																+ "")
										+ "(含运费" + mqueryProductFreightJson.getData().getTotalFreight() + ")");
					}
					setFeight();
				} else {
					// A non-200 freight reply shows the product sum alone and still calls
					// setFeight, which resets every shop to "0". The stored reply then makes
					// checkData refuse the submit.
					mWriteOrderView.getwrite_order_layout_bottom_price()
							.setText("￥" + StringConvertUtil.parseStringToTwoSpotString(productPrice + ""));
					setFeight();
					if (mqueryProductFreightJson.getCode().equals(constact.code.is601)) {
						ExitUtils.tokenHistory(ac);
					} else if (mqueryProductFreightJson.getCode().equals(constact.code.is20000)) {
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					}
				}
			}
			break;
		// 提交订单
		case MessageWhat.saveOrderInfo:
			if (msg.obj == null) {
				showMessage("网络异常");
			} else {
				saveOrderInfoJson msaveOrderInfoJson = (saveOrderInfoJson) msg.obj;
				// The server message is shown for every reply code. Some codes below show it again
				// in a dialog.
				showMessage(msaveOrderInfoJson.getMessage());
				if (msaveOrderInfoJson.getCode().equals(constact.code.is200)) {
					// Payment code "2" goes on to OrderSubmitSuccessATY with totals filled in
					// locally. Any other code opens the order list and returns to the cart.
					if (mqueryaymentTypeArray.getPaymentTypeCode().equals("2")) {
						// The total is the product sum plus the parsed total freight, both as
						// doubles, and is stored as a string.
						msaveOrderInfoJson.getData().setTotalPrice(
								productPrice + StringConvertUtil.parseStringToFloat(mqueryProductFreightJson.getData().getTotalFreight()) + "");
						msaveOrderInfoJson.getData().setOrderType("1");
						msaveOrderInfoJson.getData().setFreight(mqueryProductFreightJson.getData().getTotalFreight());
						msaveOrderInfoJson.getData().setNumber(productNum + "");
						msaveOrderInfoJson.getData().setType(productTypeNum + "");
						Bundle bundle = new Bundle();
						bundle.putSerializable("data", msaveOrderInfoJson);
						setIntent(OrderSubmitSuccessATY.class, bundle);
					} else {
						setIntent(AllOrderATY.class, null);
						Autil.finishToCar();
					}
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is601)) {
					ExitUtils.tokenHistory(ac);
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is20000)) {
					ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is504)) {
					// For codes 504, 509, 510 and 511 the dialog only shows the message and both
					// buttons do nothing. For 507 and 508, confirming returns to the cart.
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
						@Override
						public void onClickSure() {

						}

						@Override
						public void onClickCancel() {

						}
					}, msaveOrderInfoJson.getMessage(), null, "警告");
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is508)) {
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
						@Override
						public void onClickSure() {
							Autil.finishToCar();
						}

						@Override
						public void onClickCancel() {

						}
					}, msaveOrderInfoJson.getMessage(), null, "警告");
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is507)) {
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
						@Override
						public void onClickSure() {
							Autil.finishToCar();
						}

						@Override
						public void onClickCancel() {

						}
					}, msaveOrderInfoJson.getMessage(), null, "警告");
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is509)) {
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
						@Override
						public void onClickSure() {

						}

						@Override
						public void onClickCancel() {

						}
					}, msaveOrderInfoJson.getMessage(), null, "警告");
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is510)) {
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
						@Override
						public void onClickSure() {

						}

						@Override
						public void onClickCancel() {

						}
					}, msaveOrderInfoJson.getMessage(), null, "警告");
				} else if (msaveOrderInfoJson.getCode().equals(constact.code.is511)) {
					DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
						@Override
						public void onClickSure() {

						}

						@Override
						public void onClickCancel() {

						}
					}, msaveOrderInfoJson.getMessage(), null, "警告");
				} else {
					showMessage(msaveOrderInfoJson.getMessage());
				}
			}
			// Reached after every saveOrderInfo reply, including an empty one, so the user can
			// submit again.
			isSubmiting = false;
			break;
		default:
			break;
		}
	}
}
