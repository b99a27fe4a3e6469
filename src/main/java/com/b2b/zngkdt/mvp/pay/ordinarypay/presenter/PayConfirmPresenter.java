/*
 * Drives the payment-confirmation screen. It takes the chosen bank ID and the saved order from the
 * launching intent, lets the user add voucher pictures from a grid, and uploads them with the
 * order number, total price and login details. The reply arrives in callBackMessage, which on
 * success closes the cart and main screens and opens the order list.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseFragmentATY;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.order.AllOrderATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.EntrustATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.PayConfirmView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.savePayConfirmInfoJson;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class PayConfirmPresenter extends BasePresenter {
	
	private PayConfirmView mPayConfirmView;
	private String bankID;
	private saveOrderInfoJson msaveOrderInfoJson;
	
	public PayConfirmPresenter(AC ac, PayConfirmView mPayConfirmView) {
		super(ac, false);
		this.mPayConfirmView = mPayConfirmView;
		mIntent = ac.getActivity().getIntent();
		// Both extras must be present in the launching intent; submit reads the order without a
		// null check.
		bankID = mIntent.getExtras().getString("bankID");
		msaveOrderInfoJson = (saveOrderInfoJson)mIntent.getExtras().getSerializable("msaveOrderInfoJson");
	}
	
	public void initGridViewListener(){
		mPayConfirmView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the cell after the last picture opens the picture picker
				if(position >= mPayConfirmView.getListStringPic().size())
					mPayConfirmView.showSelectPic();
			}
		});
	}
	
	public void goEntrust(){
		setIntent(EntrustATY.class, null, BasePresenter.AnimaType.UP);
	}
	
	public void submit(){
		if(checkData()){
			showDialog("上传中...");
			// User and operation-center IDs come from the static login data, so a logged-in
			// session is needed; the total passes through parseStringToTwoSpotString before
			// sending.
			managerEngine.savePayConfirmInfo(msaveOrderInfoJson.getData().getOrderNO(), bankID, StringConvertUtil.parseStringToTwoSpotString(msaveOrderInfoJson.getData().getTotalPrice()), 
					constact.mloginJson.getData().getUserID(), "1", mPayConfirmView.getListStringPic(), constact.mloginJson.getData().getOperCenterID(), mHandler);
		}
	}
	
	private boolean checkData(){
		// Blocks submission only when the picture list exists and is empty; a null list passes and
		// is sent as it is.
		if(mPayConfirmView.getListStringPic() != null && mPayConfirmView.getListStringPic().size() < 1) {
			showMessage("请上传交易凭证");
			return false;
		}
		return true;
	}

	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.savePayConfirmInfo: // save pay confirm info
			if (msg.obj == null) {
				showMessage("网络异常");
			} else {
				savePayConfirmInfoJson msaveJson = (savePayConfirmInfoJson) msg.obj;
				showMessage(msaveJson.getMessage());
				if (msaveJson.getCode().equals(constact.code.is200)) {
					// On success both the cart and main screens are finished before the shared tab
					// index is set and the order list opened.
					Autil.finishToCar();
					Autil.finishToMain();
					BaseFragmentATY.curTab = 3;
					setIntent(AllOrderATY.class, null);
				} else {
					// Failures other than is601 and is20000 only show the message and keep the
					// screen open, as does a null reply.
					if (msaveJson.getCode().equals(constact.code.is601))
						ExitUtils.tokenHistory(ac);
					else if(msaveJson.getCode().equals(constact.code.is20000))
				    	ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
				}
			}
			break;

		default:
			break;
		}
	}

}
