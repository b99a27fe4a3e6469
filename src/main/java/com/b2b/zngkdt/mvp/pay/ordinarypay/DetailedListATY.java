/*
 * Shows a read-only goods list. It binds one ListView, sets a title with a back arrow, and lets
 * DetailedListPresenter fill the list through getListView. The presenter is built in
 * setContentLayout so that initView can ask it for data. The only click handled is the title
 * arrow, which closes the page.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.DetailedListView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.DetailedListPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 模块 ： 商品清单
 */

public class DetailedListATY extends BaseActivity implements DetailedListView {

    @ViewInject(R.id.detailed_list_layout_lv)
    private ListView detailed_list_layout_lv;

    private DetailedListPresenter mDetailedListPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.detailed_list_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        // Unlike DeliveryDetailedListATY, which shares its title, this screen is not passed to
        // Autil.addAfterCarActivity.
        TAG = this.getClass().getSimpleName();
        mDetailedListPresenter = new DetailedListPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("商品清单", this.getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        // Uses the presenter built in setContentLayout; a later construction would leave this call
        // on a null field.
        mDetailedListPresenter.getData();
    }

    @Override
    public void dealLogicAfterInitView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(this);
                // There is no default case; only the title arrow has a listener.
                break;
        }
    }

    @Override
    public ListView getListView() {
        return detailed_list_layout_lv;
    }
}
