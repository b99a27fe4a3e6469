/*
 * Backs the screen shown after an order is submitted. The saved order from the launching intent
 * fills the price, type count, piece count and freight labels, and searchBankList then requests
 * the bank list and the order's remaining time. Both replies return through callBackMessage, which
 * fills the bank list adapter or starts the countdown, and on failure shows the message and closes
 * or exits.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.headview.StikkyHeaderBuilder;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderSubmitSuccessTimer;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.order.AllOrderATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.OrderSubmitSuccessAdapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.OrderSubmitSuccessView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListBanks;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchTimerByOrderNOsJson;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class OrderSubmitSuccessPresenter extends BasePresenter {
	
	/**
	 * Filled only from bank-list replies and never cleared, so each successful reply appends its
	 * banks after any already held.
	 */
	private List<searchBankListBanks> array;
	private OrderSubmitSuccessView mOrderSubmitSuccessView;
	private OrderSubmitSuccessAdapter adapter;
	private saveOrderInfoJson msaveOrderInfoJson;
	
	public OrderSubmitSuccessPresenter(AC ac, OrderSubmitSuccessView mOrderSubmitSuccessView) {
		super(ac);
		this.mOrderSubmitSuccessView = mOrderSubmitSuccessView;
		
		mIntent = ac.getActivity().getIntent();
		// The launching intent must carry the order under "data"; the later methods read it
		// without null checks.
		msaveOrderInfoJson = (saveOrderInfoJson)mIntent.getExtras().getSerializable("data");
		
		array = new ArrayList<searchBankListBanks>();
	}
	
	public void initView(){
		mOrderSubmitSuccessView.getTotalMoney().setText("￥" + msaveOrderInfoJson.getData().getTotalPrice());
		mOrderSubmitSuccessView.getType().setText(msaveOrderInfoJson.getData().getType() + "种,");
		mOrderSubmitSuccessView.getJian().setText(msaveOrderInfoJson.getData().getNumber() + "件");
		// Null or empty freight leaves the label unchanged; a value such as "8" is above zero and
		// is shown formatted inside the parentheses, while zero or less shows the no-freight text.
		if(!StringUtil.isNullOrEmpty(msaveOrderInfoJson.getData().getFreight())){
			double freight = StringConvertUtil.parseStringToFloat(msaveOrderInfoJson.getData().getFreight());
			if(freight > 0){
				mOrderSubmitSuccessView.getFreight().setText("(含运费 ￥" + StringConvertUtil.parseStringToTwoSpotString(freight+"") + ")");
			}else{
				mOrderSubmitSuccessView.getFreight().setText("不含运费");
			}
		}
		
	}
	
	public void searchBankList(){
		showDialog("");
		managerEngine.searchBankList(mHandler);
		// Both replies share one handler and are told apart by msg.what in callBackMessage, in
		// whichever order they arrive.
		managerEngine.searchTimerByOrderNOs(msaveOrderInfoJson.getData().getOrderNO(), mHandler);
		ViewTreeObserver vto2 = mOrderSubmitSuccessView.getorder_submit_success_timer_lin().getViewTreeObserver();  
		// The sticky header needs the timer row's measured height, known only after layout, so
		// setup waits for the first global layout and removes the listener so the header is built
		// once.
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		    @Override
		    public void onGlobalLayout() { 
		    	mOrderSubmitSuccessView.getorder_submit_success_timer_lin().getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		    	StikkyHeaderBuilder.stickTo(mOrderSubmitSuccessView.getListView()).setHeader(R.id.order_submit_success_head, (ViewGroup) ac.getView()).minHeightHeader(mOrderSubmitSuccessView.getorder_submit_success_timer_lin().getHeight()).build();
		    }
		});
	}
	
	public void close(){
		DialogUtil.getInstanse().showOrderSuccessClose(ac, new DialogUtil.OrderSubmitSuccessClose() {
			@Override
			public void leavebehind() {

			}

			@Override
			public void leavebeafter() {
				// The countdown is stopped before the cart screens close and the order list opens.
				mOrderSubmitSuccessView.getTimer().stop();
				Autil.finishToCar();
				setIntent(AllOrderATY.class, null);
			}
		});
	}
	
	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.searchBankList: // bank list
			if (msg.obj == null) {
				showMessage("网络异常");
				Autil.finishToCar();
			} else {
				searchBankListJson msjson = (searchBankListJson) msg.obj;
				if (msjson.getCode().equals(constact.code.is200)) {
					for(int i = 0; i < msjson.getData().getBanks().size(); i++){
						array.add(msjson.getData().getBanks().get(i));
					}
					adapter = new OrderSubmitSuccessAdapter(ac, array, msaveOrderInfoJson);
					mOrderSubmitSuccessView.getListView().setAdapter(adapter);
				} else {
					showMessage(msjson.getMessage());
					// After the reply's message is shown, is20000 prompts exit and update, is601
					// goes to token handling, and any other code finishes the cart screens.
					if(msjson.getCode().equals(constact.code.is20000))
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					else if(msjson.getCode().equals(constact.code.is601))
						ExitUtils.tokenHistory(ac);
					else
						Autil.finishToCar();
				}
			}
			break;
		case MessageWhat.searchTimerByOrderNOs: // order timer
			if (msg.obj == null) {
				showMessage("网络异常");
				Autil.finishToCar();
			} else {
				final searchTimerByOrderNOsJson msjson = (searchTimerByOrderNOsJson) msg.obj;
				if (msjson.getCode().equals(constact.code.is200)) {
					
					// The remaining time comes as a string and is parsed to a long; when the
					// countdown ends the cancellation message is shown and the cart screens
					// finish.
					mOrderSubmitSuccessView.getTimer().setTimer(StringConvertUtil.parseStringToLong(msjson.getData().getTimer()), new OrderSubmitSuccessTimer.TimerOver() {
						
						@Override
						public void NoTiF() {
							showMessage("订单取消");
							Autil.finishToCar();
						}
					});
					
				} else {
					showMessage(msjson.getMessage());
					if(msjson.getCode().equals(constact.code.is20000))
						ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
					else if(msjson.getCode().equals(constact.code.is601))
						ExitUtils.tokenHistory(ac);
					else
						Autil.finishToCar();
				}
			}
			break;
		default:
			break;
		}
	}

}
