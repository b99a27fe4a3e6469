/*
 * Opens the large-image screen EntrustLookBigImageATY with no extras and an upward transition, and
 * handles no network messages.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.EntrustLookBigImageATY;

/**
 * 处理
 * 
 */
public class EntrustPresenter extends BasePresenter  {

	public EntrustPresenter(AC ac) {
		super(ac);
		mIntent = ac.getActivity().getIntent();
	}
	
	public void lookBigImage(){
		setIntent(EntrustLookBigImageATY.class, null, AnimaType.UP);
	}


	@Override
	public void callBackMessage(Message msg) {
		
	}

}
