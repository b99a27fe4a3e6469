/*
 * Handles the first step of password recovery. It sends an SMS code to the entered phone number;
 * the reply comes back through mHandler into callBackMessage, which on success locks the phone
 * field, focuses the code field, shows the keyboard and starts a countdown on the send button.
 * checkVode only checks that the phone number is valid and the code is present. It then closes
 * this screen and passes both values in a Bundle to RetrievePswSubmitATY.
 */
package com.b2b.zngkdt.mvp.login.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.timer.CountDownButtonHelper;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.login.RetrievePswSubmitATY;
import com.b2b.zngkdt.mvp.login.biz.RetrievePswView;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/***************************************
 *  找回密码
 **************************************/
public class RetrievePswPresenter extends BasePresenter {
	private RetrievePswView mRetrievePswView;
	private StringBuffer strB;
	public RetrievePswPresenter(AC ac,RetrievePswView mRetrievePswView) {
		super(ac,false);
		this.mRetrievePswView=mRetrievePswView;
		mIntent=ac.getActivity().getIntent();
	}

	/**
	 * 发送验证码
	 */
	public void senderVode(){
		// The text is read without trimming; the request passes "1" where registration passes "0".
		if(StringUtil.isNullOrEmpty(mRetrievePswView.getPhone().getText().toString())){
			showMessage("手机号不能为空");
		}else if(!VerifyCheck.isMobilePhoneVerify(mRetrievePswView.getPhone().getText().toString())){
			showMessage("手机号格式不对");
		}else{
			showDialog("发送中...");
			managerEngine.sendSMS(mRetrievePswView.getPhone().getText().toString(), "1",mHandler);
		}
	}
	
	/**
	 * 验证验证码是否正确
	 */
	public void checkVode(){
		boolean isSubmit=CheckData();
		if(isSubmit){
			String mobilePhoneNum=mRetrievePswView.getPhone().getText().toString();
			String yanzhengma=mRetrievePswView.getVode().getText().toString();
			Bundle bundle =new Bundle();
			// The keys "mobilePhoneNum" and "yanzhengma" are how both values reach the next
			// screen.
			bundle.putString("mobilePhoneNum", mRetrievePswView.getPhone().getText().toString());
			bundle.putString("yanzhengma", mRetrievePswView.getVode().getText().toString());
			// This screen finishes before the submit screen opens with an upward animation.
			Autil.finishPager(ac.getActivity());
			setIntent(RetrievePswSubmitATY.class, bundle,AnimaType.UP);
		}else{
			showMessage(strB.toString());
		}
	}
	
	/**
	 * 集中验证数据
	 * @return
	 */
	private boolean CheckData() {
		// Checks in order and stops at the first failure; unlike registration, any non-empty code
		// passes, with no length check.
		boolean result = false;
		strB = new StringBuffer();
		String mobilePhoneNum = mRetrievePswView.getPhone().getText().toString();
		String yanzhengma =mRetrievePswView.getVode().getText().toString();
		if (StringUtil.isNullOrEmpty(mobilePhoneNum)) {
			strB.append("手机号为空!");
		} else if (!VerifyCheck.isMobilePhoneVerify(mobilePhoneNum)) {
			strB.append("手机号格式不对");
		} else if (StringUtil.isNullOrEmpty(yanzhengma)) {
			strB.append("验证码为空");
		} else {
			result = true;
		}
		return result;
	}
	
	@Override
	public void removeCallbacksAndMessages() {
		super.removeCallbacksAndMessages();
	}

	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.sendSMS:
			if(msg.obj==null){
				showMessage("网络异常");
			}else{
				AllJson allJson=(AllJson) msg.obj;
				showMessage(allJson.getMessage());
				// The server message is shown first; the countdown starts only when the server
				// returns is200, so after an error the phone field stays open to be corrected.
				if (!allJson.getCode().equals(constact.code.is200)) {
					break;
				}
				final CountDownButtonHelper mCountDownHelper =new CountDownButtonHelper(mRetrievePswView.getSendBtn(),60, 1);
				mRetrievePswView.getPhone().setEnabled(false);
				// Focus moves to the code field and the keyboard opens so the user can type the
				// received code at once.
				mRetrievePswView.getVode().requestFocus();
				InputMethodManagerWay.showInputSoft(ac.getActivity());
				mCountDownHelper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
		            @Override
		            public void finish() {
		            	// When the countdown ends, the button reads "重新发送" and the phone field can
		            	// be edited again.
		            	mRetrievePswView.getSendBtn().setText("重新发送");
		            	mRetrievePswView.getPhone().setEnabled(true);
		            }
		        });
		        mCountDownHelper.start();
			}
			break;
		default:
			break;
		}
	}


}
