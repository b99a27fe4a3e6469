/*
 * Shows the entries of a DetailedListJson that arrives as the Serializable extra "data", using a
 * DetailedListAdapter. The constructor reads the object once and getData builds the adapter from
 * its data. Network messages are ignored.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.DetailedListAdapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.DetailedListView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.DetailedListJson;

/**
 * 处理
 * 
 */
public class DetailedListPresenter extends BasePresenter {
	private DetailedListJson detailedListJson;	// 实体（保存实体的值）
	private DetailedListAdapter adapter;	// 适配器
	private DetailedListView mDetailedListView; // 视图

	public DetailedListPresenter(AC ac,
			DetailedListView mDetailedListView) {
		super(ac);
		this.mDetailedListView = mDetailedListView;
		mIntent = ac.getActivity().getIntent();
		// The cast requires the sender to have stored a DetailedListJson under "data"; any other
		// type throws ClassCastException here.
		detailedListJson = (DetailedListJson) mIntent.getExtras()
				.getSerializable("data");
	}

	public void getData() {
		adapter = new DetailedListAdapter(ac, detailedListJson.getData());
		mDetailedListView.getListView().setAdapter(adapter);
	}

	@Override
	public void callBackMessage(Message msg) {

	}

}
