/*
 * Shows an order's detail list. The constructor reads a DetailedListJson from the "data" extra of
 * the launching intent and logs it as JSON. getData, despite its name, returns nothing: it builds
 * a DetailedListAdapter over that object's product list and sets it on the view's list. No
 * messages are handled.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.DetailedListView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.model.DetailedListJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.DetailedListAdapter;

public class DetailedListPresenter extends BasePresenter {
    private DetailedListView mDetailedListView;
    private DetailedListJson  detailedListJson;
    private DetailedListAdapter adapter;  //订单明细适配器
    public DetailedListPresenter(AC ac, DetailedListView mDetailedListView) {
        super(ac);
        this.mDetailedListView = mDetailedListView;
        mIntent=ac.getActivity().getIntent();
        // The intent must carry a "data" extra that casts to DetailedListJson; getExtras() is used
        // without a null check.
        detailedListJson = (DetailedListJson) mIntent.getExtras().getSerializable("data");
        LogUtil.log(Analyze.analyzeToJson(detailedListJson));
    }

    /**
     * 获取数据
     */

    public void getData(){
        // The list is passed straight from the extra, so the rows show exactly what the previous
        // page sent.
        adapter=new DetailedListAdapter(ac,detailedListJson.getData());
        mDetailedListView.getListView().setAdapter(adapter);
    }

    @Override
    public void callBackMessage(Message msg) {

    }
}
