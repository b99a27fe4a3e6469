/*
 * Puts a BaseCarATY view, titled with Car.FRAGMENT, into the cart tab's parent container when the
 * presenter is built. It forwards onResume to that view so it can refresh when the tab resumes.
 */
package com.b2b.zngkdt.mvp.main.fragment.presenter;

import android.os.Message;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.car.BaseCarATY;
import com.b2b.zngkdt.mvp.car.status.Car;
import com.b2b.zngkdt.mvp.main.fragment.biz.mainThreeView;

/**
 * 购物车
 * */

public class mainThreePresenter extends BasePresenter {
    private mainThreeView mmainThreeView;
    private BaseCarATY baseCar;

    public mainThreePresenter(AC ac, mainThreeView mmainThreeView) {
        super(ac);
        this.mmainThreeView = mmainThreeView;
        // Called from the constructor so baseCar exists before any onResume; calling initView
        // again would add a second view.
        initView();
    }
    public void initView(){
        baseCar =new BaseCarATY(ac);
        baseCar.setTitle(Car.FRAGMENT);
        mmainThreeView.getmain_container_three_layout_parent().addView(baseCar);
    }
    @Override
    public void callBackMessage(Message msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the lifecycle resume on to the embedded view after the base presenter's own
        // handling.
        baseCar.onResume();
    }
}
