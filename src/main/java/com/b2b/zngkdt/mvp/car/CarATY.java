/*
 * Hosts the shopping-cart view in activity mode. setContentLayout inflates the container layout,
 * builds the shared AC, injects the annotated fields and creates the BaseCarATY.
 * dealLogicBeforeInitView then sets the activity title mode and adds the cart view into the
 * container, so it relies on setContentLayout having run first. Each resume reloads the cart.
 */
package com.b2b.zngkdt.mvp.car;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.car.status.Car;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CarATY extends BaseActivity {

    private BaseCarATY baseCarView;
    @ViewInject(R.id.mycar_aty_layout_lin)
    private LinearLayout mycar_aty_layout_lin;

    /**
     * 设置布局
     */
    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.mycar_aty_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        // This must come before dealLogicBeforeInitView uses mycar_aty_layout_lin as the container
        // for the cart view.
        ViewUtils.inject(this);
        TAG=getClass().getSimpleName();
        baseCarView = new BaseCarATY(ac);
    }

    /**
     * 在initView方法前处理逻辑
     */
    @Override
    public void dealLogicBeforeInitView() {
        baseCarView.setTitle(Car.ACTIVITY);
        mycar_aty_layout_lin.addView(baseCarView);
    }

    /**
     * 初始化View
     */
    @Override
    public void initView() {


    }

    /**
     * 在initView方法后处理逻辑
     */
    @Override
    public void dealLogicAfterInitView() {

    }

    /**
     * 点击事件处理
     *
     * @param view 点击的view
     */
    @Override
    public void onClickEvent(View view) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart data every time the activity returns to the foreground.
        baseCarView.onResume();
    }
}
