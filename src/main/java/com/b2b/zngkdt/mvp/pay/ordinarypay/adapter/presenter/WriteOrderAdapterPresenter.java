/*
 * Lets an order-writing list adapter open the detailed product list screen. goDetailedList wraps
 * the product items in a DetailedListJson, puts that in a Bundle under the key "data", and passes
 * it with DetailedListATY to the inherited setIntent. The constructor keeps the view and seeds
 * mIntent from the hosting activity's intent.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.presenter;

import android.os.Bundle;
import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.pay.ordinarypay.DetailedListATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.biz.WriteOrderAdapterView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.DetailedListJson;

import java.util.List;

public class WriteOrderAdapterPresenter extends BasePresenter {
    private WriteOrderAdapterView mWriteOrderAdapterView;

    public WriteOrderAdapterPresenter(AC context,WriteOrderAdapterView writeOrderAdapterView) {
        super(context);
        this.mWriteOrderAdapterView=writeOrderAdapterView;
        // mIntent is inherited from BasePresenter; here it is set to the launching activity's own
        // intent.
        this.mIntent=context.getActivity().getIntent();
    }


    public void goDetailedList(List<shoppingCartsearchProductListproductProductData> data){
        DetailedListJson detailedListJson=new DetailedListJson();
        detailedListJson.setData(data);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",detailedListJson);
        setIntent(DetailedListATY.class,bundle);
    }

    @Override
    public void callBackMessage(Message msg) {

    }

}
