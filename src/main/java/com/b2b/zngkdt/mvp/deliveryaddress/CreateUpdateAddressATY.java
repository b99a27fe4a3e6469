/*
 * List screen of delivery addresses with an add entry that leads to address creation. It sets the
 * title and back icon, injects the ListView and the add row, and gives them to
 * CreateUpdateAddressPresenter through getListView. Loading and showing the addresses is left to
 * the presenter. Each resume, including returning from the create page, is forwarded to the
 * presenter.
 */
package com.b2b.zngkdt.mvp.deliveryaddress;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.deliveryaddress.biz.CreateUpdateAddressView;
import com.b2b.zngkdt.mvp.deliveryaddress.presenter.CreateUpdateAddressPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CreateUpdateAddressATY extends BaseActivity implements CreateUpdateAddressView {
    private CreateUpdateAddressPresenter mCreateUpdateAddressPresenter;
    @ViewInject(R.id.create_order_address_list_layout_lv)
    private ListView create_order_address_list_layout_lv;
    @ViewInject(R.id.create_order_address_list_layout_add)
    private LinearLayout create_order_address_list_layout_add;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.create_order_address_list_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // Injection fills the ListView and the add row that initView and getListView use.
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
        TAG = getClass().getSimpleName();
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Title text and colour plus the back icon are set before the presenter is created, so the
        // title bar is configured when initView attaches its click listener.
        TitleManager.getInstanse(ac).setTitle02("选择收货地址", getResources().getColor(R.color.title)).setTitle04(R.drawable.back);
        mCreateUpdateAddressPresenter = new CreateUpdateAddressPresenter(ac, this);
    }

    @Override
    public void initView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        create_order_address_list_layout_add.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_leftImage:
                // Closes without an animation type, unlike the edit page, which slides down.
                Autil.finishPager(this);
                break;
            case R.id.create_order_address_list_layout_add:
                mCreateUpdateAddressPresenter.goCreateAddress();
                break;
        }
    }

    @Override
    public ListView getListView() {
        return create_order_address_list_layout_lv;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter must already exist, since it is created during setup before the activity
        // can resume.
        mCreateUpdateAddressPresenter.onResume();
    }
}
