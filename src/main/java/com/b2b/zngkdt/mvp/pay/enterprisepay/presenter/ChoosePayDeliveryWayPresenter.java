/*
 * Binds three list views on the delivery-way page: pay way, home delivery and in-store pickup.
 * loadData gives each one a new adapter built from ac alone. Nothing here passes data from the
 * intent to the adapters, and callBackMessage ignores every message.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.adapter.ChoosePayDeliveryWayDistributionAdapter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.adapter.ChoosePayDeliveryWayPayWayAdapter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.adapter.ChoosePayDeliveryWaySinceAdapter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.ChoosePayDeliveryWayView;

/**
 * Description:    选择支付方式
 */
public class ChoosePayDeliveryWayPresenter extends BasePresenter {
    private ChoosePayDeliveryWayView mChoosePayDeliveryWayView;
    private ChoosePayDeliveryWayPayWayAdapter adapter1;  //线上支付
    private ChoosePayDeliveryWayDistributionAdapter adapter2;  //送货上门
    private ChoosePayDeliveryWaySinceAdapter adapter3;  //门店自提

    public ChoosePayDeliveryWayPresenter(AC ac, ChoosePayDeliveryWayView mChoosePayDeliveryWayView) {
        super(ac);
        this.mChoosePayDeliveryWayView = mChoosePayDeliveryWayView;
        mIntent = ac.getActivity().getIntent();
    }

    /**
     * 加载数据
     */
    public void loadData() {
        // The adapters get no data from this presenter, so each builds its rows on its own; the
        // view's three list views must exist before this runs. Calling it again replaces all three
        // adapters.
        adapter1 = new ChoosePayDeliveryWayPayWayAdapter(ac);
        mChoosePayDeliveryWayView.getPayLv().setAdapter(adapter1);
        adapter2 = new ChoosePayDeliveryWayDistributionAdapter(ac);
        mChoosePayDeliveryWayView.getDistributionLv().setAdapter(adapter2);
        adapter3 = new ChoosePayDeliveryWaySinceAdapter(ac);
        mChoosePayDeliveryWayView.getSinceLv().setAdapter(adapter3);
    }


    @Override
    public void callBackMessage(Message msg) {

    }
}
