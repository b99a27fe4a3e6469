/*
 * Runs the payment-confirmation screen: it reads the bank ID and the saved order from the
 * launching intent, checks that the required pictures were chosen, and uploads them with the order
 * data through managerEngine. The server reply comes back through mHandler into callBackMessage.
 * That method shows the server's message and then either leaves for the cart, hands off to
 * ExitUtils, or offers a dialog that ends the process. The activity must be started with both
 * intent extras, or the constructor fails.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.presenter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.EntrustATY;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.PayConfirmView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.savePayConfirmInfoJson;
import com.umeng.analytics.MobclickAgent;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class PayConfirmPresenter extends BasePresenter {
	private PayConfirmView mPayConfirmView;
	private saveOrderInfoJson msaveOrderInfoJson;

	public PayConfirmPresenter(AC ac, PayConfirmView mPayConfirmView) {
		super(ac, false);
		this.mPayConfirmView=mPayConfirmView;
		this.mIntent = this.ac.getActivity().getIntent();
		bankID=mIntent.getExtras().getString("bankID");
		// Both extras are read eagerly here, so the order data is fixed for the presenter's
		// lifetime.
		msaveOrderInfoJson=(saveOrderInfoJson) mIntent.getExtras().getSerializable("msaveOrderInfoJson");
	}
	private String bankID;
	public void initGridViewListener(){
		mPayConfirmView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid holds one cell past the last picture; only a tap on it (position equal
				// to the list size) opens the picker with mode 1. Taps on existing pictures do
				// nothing here.
				if (position >= mPayConfirmView.getListStringPic().size()) { // 如果是最后一个图片的位置
					mPayConfirmView.showSelectPic(1);
				}
			}
		});
	}
	public void goEntrust() {
		setIntent(EntrustATY.class, null,AnimaType.UP);
	}
	public void submit() {
		if(checkData()){
			showDialog("上传中...");
			// A price with a single decimal digit gets a trailing zero, so "35.5" is sent as
			// "35.50". Prices like "35" or "35.50" are sent unchanged.
			managerEngine.savePayConfirmInfo(msaveOrderInfoJson.getData().getOrderNO(),bankID,msaveOrderInfoJson.getData().getTotalPrice().split("\\.").length>1&&msaveOrderInfoJson.getData().getTotalPrice().split("\\.")[1].length()==1?msaveOrderInfoJson.getData().getTotalPrice()+"0":msaveOrderInfoJson.getData().getTotalPrice(), constact.mloginJson.getData().getUserID(), msaveOrderInfoJson.getData().getOrderType(), mPayConfirmView.getListStringPic(),constact.mloginJson.getData().getOperCenterID(), mHandler);	
		}
	}
	private boolean checkData(){
		if(mPayConfirmView.getListStringPic()!=null&&mPayConfirmView.getListStringPic().size()<1){
			showMessage("请上传交易凭证");
		}else if(msaveOrderInfoJson.getData().getOrderType().equals("2")&&mPayConfirmView.getListStringPicProxy()!=null&&mPayConfirmView.getListStringPicProxy().size()<1){
			showMessage("请上传发货委托书");
		}else{
			return true;
		}
		return false;
	}
	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		
	
		// A null result means no parsed reply arrived, so only a network error is shown.
		case MessageWhat.savePayConfirmInfo:
			if (msg.obj == null) {
				showMessage("网络异常");
				return;
			}
			savePayConfirmInfoJson msavePayConfirmInfoJson = (savePayConfirmInfoJson) msg.obj;
			showMessage(msavePayConfirmInfoJson.getMessage());
			if (msavePayConfirmInfoJson.getCode().equals(constact.code.is200)) {
				Autil.finishToCar();
			} else if(msavePayConfirmInfoJson.getCode().equals(constact.code.is601)){
			   ExitUtils.tokenHistory(ac);
			}else if(msavePayConfirmInfoJson.getCode().equals(constact.code.is20000)){
				// Confirming reports the shutdown to the analytics agent and then kills this app's
				// own process. Cancel leaves the screen as it is.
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
			break;
		}
	}
}
