/*
 * Shows the list of goods to be shipped, in one ListView that DeliveryDetailedListPresenter fills
 * through getListView. Unlike the choose screens, the presenter is built in setContentLayout,
 * because initView already asks it for data. Click listeners are attached later, in
 * dealLogicAfterInitView. Three ways out are handled: the title arrow and the back_to_deliery_way
 * text both close only this page, while the back_to_car text calls Autil.finishToCar.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.DeliveryDetailedListView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.DeliveryDetailedListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 模块 ： 发货清单
 */
public class DeliveryDetailedListATY extends BaseActivity implements DeliveryDetailedListView {

    @ViewInject(R.id.delivery_detailed_list_layout_lv)
    private ListView delivery_detailed_list_layout_lv;

    @ViewInject(R.id.delivery_detailed_list_layout_back_to_car)
    private TextView delivery_detailed_list_layout_back_to_car;

    @ViewInject(R.id.delivery_detailed_list_layout_back_to_deliery_way)
    private TextView delivery_detailed_list_layout_back_to_deliery_way;

    private DeliveryDetailedListPresenter mDetailedListPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.delivery_detailed_list_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
        TAG = this.getClass().getSimpleName();
        // Created right after injection so that the list view exists and initView can use the
        // presenter at once.
        mDetailedListPresenter = new DeliveryDetailedListPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("商品清单", this.getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        // Loading relies on mDetailedListPresenter having been built in setContentLayout; the
        // presenter finds its ListView via getListView.
        mDetailedListPresenter.getData();
    }


    @Override
    public void dealLogicAfterInitView() {
        // All three listeners feed onClickEvent; here they are set after the data request, not in
        // initView.
        TitleManager.getLeft_Image().setOnClickListener(this);
        delivery_detailed_list_layout_back_to_car.setOnClickListener(this);
        delivery_detailed_list_layout_back_to_deliery_way.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            case R.id.delivery_detailed_list_layout_back_to_deliery_way:
                // Does exactly what the title arrow does: it closes only this page.
                Autil.finishPager(this);
                break;
            case R.id.delivery_detailed_list_layout_back_to_car:
                // This exit does not pass this activity; Autil.finishToCar is a static call with
                // no arguments.
                Autil.finishToCar();
                break;
            default:
                break;
        }
    }

    @Override
    public ListView getListView() {
        return delivery_detailed_list_layout_lv;
    }
}
