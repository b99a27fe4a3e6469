/*
 * Loads the payment types available for the products being checked out, shows them with the first
 * one preselected, and returns the chosen type to the caller. The constructor reads the province,
 * product numbers, counts and cart products from the launching intent, and loadData sends them to
 * the server. The reply lands in callBackMessage. There, screenSelected collects the cart products
 * that the reply lists in productNos into deliveryProducts. When the selected type has code "1"
 * and that list is non-empty, both setStatusSelect and essueData open DeliveryDetailedListATY with
 * the list as JSON. In every other case, essueData returns the type with result code 4.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.DeliveryDetailedListATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.ChoosePDATYAdapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.ChoosePDATYView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryPaymentTypeJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryaymentTypeArray;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 处理
 * 
 */
public class ChoosePDATYPresenter extends BasePresenter {
	private ChoosePDATYView choosePDATYView;
	private queryPaymentTypeJson mqueryPaymentTypeJson;
	/**
	 * Currently selected payment type; it stays null until a successful reply with at least one
	 * type, which essueData checks before use.
	 */
	private queryaymentTypeArray mqueryaymentTypeArray;
	/**
	 * Filled by screenSelected; setStatusSelect and essueData read its size, so they depend on a
	 * non-empty reply having arrived first.
	 */
	private List<shoppingCartsearchProductListproductProductData> deliveryProducts; // 对应支付方式商品列表集合
	private String proviceID;
	private String productNos;
	private String productNums;
	private ChoosePDATYAdapter adapter;
	private List<shoppingCartsearchProductListproductProductData> mycarselectedproduct;

	public ChoosePDATYPresenter(AC ac,
			ChoosePDATYView choosePDATYView) {
		super(ac, true);
		this.choosePDATYView = choosePDATYView;
		mIntent = ac.getActivity().getIntent();
		proviceID = mIntent.getExtras().getString("proviceID");
		productNos = mIntent.getExtras().getString("productNos");
		productNums = mIntent.getExtras().getString("productNums");
		// Cart products parsed from a JSON string extra; screenSelected matches their product
		// numbers against the reply.
		mycarselectedproduct = Analyze.analyDeliveryproducts(mIntent.getExtras()
				.getString("mycarselectedproduct"));
	}

	public void loadData() {
		showDialog("");
		managerEngine.queryPaymentType(
				constact.mloginJson.getData().getUserID(),
				constact.mloginJson.getData().getOperCenterID(), proviceID,
				productNos, productNums, mHandler);
	}

	public void essueData() {
		// Null here means no reply has arrived yet or the reply carried no payment types.
		if (mqueryaymentTypeArray == null) {
			showMessage("支付方式获取存在异常");
			return;
		}
		if (mqueryaymentTypeArray.getPaymentTypeCode().equals("1")
				&& deliveryProducts.size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putString("delieryProducts",
					Analyze.analyzeToJson(deliveryProducts));
			setIntent(DeliveryDetailedListATY.class, bundle);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("mqueryaymentTypeArray", mqueryaymentTypeArray);
		mIntent.putExtra("bundle", bundle);
		ac.getActivity().setResult(4, mIntent);
		ac.getActivity().finish();
	}

	/**
	 * Clears every item's select flag and then sets only the one at position, so the adapter shows
	 * a single selection; position must be a valid index because get(position) follows.
	 */
	public void setStatusSelect(int position) {
		if (mqueryPaymentTypeJson.getData().getArray() == null
				|| mqueryPaymentTypeJson.getData().getArray().size() == 0)
			return;
		for (int i = 0; i < mqueryPaymentTypeJson.getData().getArray().size(); i++) {
			((queryaymentTypeArray) mqueryPaymentTypeJson.getData().getArray().get(i))
					.setSelect(false);
			if (i == position) {
				((queryaymentTypeArray) mqueryPaymentTypeJson.getData().getArray().get(i))
						.setSelect(true);
			}
		}
		// The adapter already exists here because the array is non-empty, and callBackMessage
		// creates the adapter for any non-empty array.
		adapter.setItem(mqueryPaymentTypeJson.getData().getArray());
		mqueryaymentTypeArray = (queryaymentTypeArray) mqueryPaymentTypeJson.getData().getArray()
				.get(position);
		// Refreshes the payment note for the newly chosen type.
		paymessage();
		// Picking type "1" while some products matched opens the product list immediately; the
		// selection is kept, so a later essueData opens it again.
		if (mqueryaymentTypeArray.getPaymentTypeCode().equals("1")
				&& deliveryProducts.size() != 0) {
			Bundle bundle = new Bundle();
			bundle.putString("delieryProducts",
					Analyze.analyzeToJson(deliveryProducts));
			setIntent(DeliveryDetailedListATY.class, bundle);
			return;
		}
	}

	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.queryPaymentType: // 支付方式
			if (msg.obj == null) {
				showMessage("网络异常");
				return;
			}
			mqueryPaymentTypeJson = (queryPaymentTypeJson) msg.obj;
			if (mqueryPaymentTypeJson.getCode().equals(
					constact.code.is200)) {
				if (mqueryPaymentTypeJson.getData().getArray() != null
						&& mqueryPaymentTypeJson.getData().getArray()
								.size() != 0) {
					// The first type becomes the default selection and is flagged so the adapter
					// shows it checked.
					mqueryaymentTypeArray = (queryaymentTypeArray) mqueryPaymentTypeJson.getData()
							.getArray().get(0);
					((queryaymentTypeArray) mqueryPaymentTypeJson.getData().getArray().get(0))
							.setSelect(true);
					// Must run before the adapter is built, because the size of deliveryProducts
					// becomes the adapter's last argument.
					screenSelected();
					paymessage(); // 支付说明
					// Later replies reuse the existing adapter and only swap its items.
					if (adapter == null) {
						adapter = new ChoosePDATYAdapter(ac,
								mqueryPaymentTypeJson.getData().getArray(),
								this, deliveryProducts.size() != 0);
						choosePDATYView.getPayWayContainer().setAdapter(adapter);
					} else {
						adapter.setItem(mqueryPaymentTypeJson.getData()
								.getArray());
					}
				}
			} else {
				showMessage(mqueryPaymentTypeJson.getMessage());
				if (mqueryPaymentTypeJson.getCode().equals(
						constact.code.is601)) {
					// 退出应用（token失效）
					ExitUtils.tokenHistory(ac);
				} else if (mqueryPaymentTypeJson.getCode().equals(
						constact.code.is20000)) {
					// 提示退出更新应用
					ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
				}
			}
			break;
		}
	}

	/**
	 * 支付方式对应的商品集合
	 */
	private void screenSelected() {
		deliveryProducts = new ArrayList<shoppingCartsearchProductListproductProductData>();
		// With no productNos the list stays empty, so code "1" then behaves like any other type.
		if (mqueryPaymentTypeJson.getData().getProductNos() == null
				|| mqueryPaymentTypeJson.getData().getProductNos()
						.size() == 0)
			return;
		// Each cart product is added once per matching number; if productNos listed the same
		// number twice, that product would appear twice.
		for (int i = 0; i < mycarselectedproduct.size(); i++) {
			for (int j = 0; j < mqueryPaymentTypeJson.getData().getProductNos()
					.size(); j++) {
				if (mycarselectedproduct
						.get(i)
						.getProductNO()
						.equals(mqueryPaymentTypeJson.getData().getProductNos()
								.get(j))) {
					deliveryProducts.add(mycarselectedproduct.get(i));
				}
			}
		}
	}

	/**
	 * 支付说明
	 */
	private void paymessage() {
		// Hidden first so that a type without a note does not leave the previous type's text on
		// screen.
		choosePDATYView.getPayMessage().setVisibility(View.GONE);
		if (!StringUtil.isNullOrEmpty(mqueryaymentTypeArray
				.getPaymentMessage())) {
			// 支付说明
			choosePDATYView.getPayMessage().setVisibility(View.VISIBLE);
			choosePDATYView.getPayMessage().setText(
					mqueryaymentTypeArray.getPaymentMessage());
		}
	}

}
