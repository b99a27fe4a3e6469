/*
 * Backs the screen shown after an order is saved. initView fills the total, the counts and the
 * freight from the saveOrderInfoJson passed as "data". searchBankList then requests the banks,
 * which callBackMessage appends to array and shows through an OrderSubmitSuccessAdapter that also
 * receives the order. A failed request, or any error code other than 20000 and 601, sends the user
 * back to the cart through Autil.finishToCar. Confirming the close dialog does the same.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.OrderSubmitSuccessAdapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.OrderSubmitSuccessOtherPayView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListBanks;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 处理
 * 
 */
public class OrderSubmitSuccessOtherPayPresenter extends BasePresenter {
	/**
	 * Each successful reply appends to this list and nothing clears it, so calling searchBankList
	 * twice would list every bank twice.
	 */
	private List<searchBankListBanks> array;	// 银行列表
	private saveOrderInfoJson msaveOrderInfoJson; // 实体（保存实体的值）
	private OrderSubmitSuccessAdapter adapter;	// 适配器
	private OrderSubmitSuccessOtherPayView mOrderSubmitSuccessOtherPayView; // 视图

	public OrderSubmitSuccessOtherPayPresenter(AC ac,
			OrderSubmitSuccessOtherPayView mOrderSubmitSuccessOtherPayView) {
		super(ac);
		this.mOrderSubmitSuccessOtherPayView = mOrderSubmitSuccessOtherPayView;
		mIntent = ac.getActivity().getIntent();
		msaveOrderInfoJson = (saveOrderInfoJson) mIntent.getExtras()
				.getSerializable("data");
		// Created empty here so the callback can append without a null check.
		array = new ArrayList<searchBankListBanks>();
	}

	public void initView() {
		// 共计金额
		mOrderSubmitSuccessOtherPayView.getTotalMoney().setText(
				"￥" + msaveOrderInfoJson.getData().getTotalPrice());
		// 商品种数、件数
		mOrderSubmitSuccessOtherPayView.getType().setText(
				msaveOrderInfoJson.getData().getType() + "种,");
		// Counts are shown as, for example, "3种," followed by "12件".
		mOrderSubmitSuccessOtherPayView.getJian().setText(
				msaveOrderInfoJson.getData().getNumber() + "件");
		// 运费
		if (!StringUtil.isNullOrEmpty(msaveOrderInfoJson.getData().getFreight())) {
			double freight = StringConvertUtil.parseStringToFloat(msaveOrderInfoJson
					.getData().getFreight());
			// Only a positive amount is shown as included freight; zero or any negative value
			// displays "不含运费".
			if (freight > 0) {
				mOrderSubmitSuccessOtherPayView.getFreight().setText(
						"(含运费 ￥"
								+ StringConvertUtil.parseStringToTwoSpotString(freight
										+ "") + ")");
			} else {
				mOrderSubmitSuccessOtherPayView.getFreight().setText("不含运费");
			}
		}
	}

	public void searchBankList() {
		showDialog("");
		managerEngine.searchBankList(mHandler);
	}

	public void close() { // 支付订单关闭询问
		DialogUtil.getInstanse().showOrderSuccessClose(ac,
				new DialogUtil.OrderSubmitSuccessClose() {

					// Choosing to stay does nothing here.
					@Override
					public void leavebehind() {

					}

					@Override
					public void leavebeafter() {
						// 关闭到购物车
						Autil.finishToCar();
					}
				});
	}

	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.searchBankList: // 请求银行列表
			// Unlike the other presenters, a failed request here leaves the screen at once and
			// returns to the cart.
			if (msg.obj == null) {
				showMessage("网络异常");
				Autil.finishToCar();
				return;
			}
			searchBankListJson msearchBankListJson = (searchBankListJson) msg.obj;
			if (msearchBankListJson.getCode().equals(constact.code.is200)) {
				for (int i = 0; i < msearchBankListJson.getData().getBanks()
						.size(); i++) {
					array.add(msearchBankListJson.getData().getBanks().get(i));
				}
				// The order object goes to the adapter together with the banks, so each row can
				// use the order.
				adapter = new OrderSubmitSuccessAdapter(ac, array, msaveOrderInfoJson);
				mOrderSubmitSuccessOtherPayView.getListView().setAdapter(adapter);
			} else {
				showMessage(msearchBankListJson.getMessage());
				// 20000 forces an update and 601 logs out; any other non-200 code returns to the
				// cart.
				if (msearchBankListJson.getCode()
						.equals(constact.code.is20000)) {
					// 提示退出更新应用
					ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
				} else if (msearchBankListJson.getCode().equals(
						constact.code.is601)) {
					// 退出应用（token失效）
					ExitUtils.tokenHistory(ac);
				} else {
					Autil.finishToCar();
				}
			}
			break;
		default:
			break;
		}

	}

}
