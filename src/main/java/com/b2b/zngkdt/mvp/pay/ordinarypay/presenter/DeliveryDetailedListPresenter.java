/*
 * Shows a list of products that the launching screen passed as a JSON string under
 * "delieryProducts", the same key ChoosePDATYPresenter writes. The constructor parses that string
 * once, and getData attaches a DetailedListAdapter over the parsed list to the view's list. No
 * network replies are handled, so callBackMessage is empty.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.DetailedListAdapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.DeliveryDetailedListView;

import java.util.List;

/**
 * 处理
 * 
 */
public class DeliveryDetailedListPresenter extends BasePresenter {
	private DetailedListAdapter adapter;	// 适配器
	private List<shoppingCartsearchProductListproductProductData> deliveryProducts;	// 商品列表集合
	private DeliveryDetailedListView mDeliveryDetailedListView; // 视图

	public DeliveryDetailedListPresenter(AC ac,
			DeliveryDetailedListView mDeliveryDetailedListView) {
		super(ac);
		this.mDeliveryDetailedListView = mDeliveryDetailedListView;
		mIntent = ac.getActivity().getIntent();
		// The key must stay spelled exactly as the sender writes it, or the string read here will
		// not match what the sender put in.
		deliveryProducts = Analyze.analyDeliveryproducts(mIntent.getExtras()
				.getString("delieryProducts"));
	}

	public void getData() {
		adapter = new DetailedListAdapter(ac, deliveryProducts);
		mDeliveryDetailedListView.getListView().setAdapter(adapter);
	}

	@Override
	public void callBackMessage(Message msg) {

	}

}
