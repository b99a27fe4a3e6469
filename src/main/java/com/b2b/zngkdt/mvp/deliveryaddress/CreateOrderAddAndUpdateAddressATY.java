/*
 * Screen for entering or editing one delivery address: name, phone, area, street address and a
 * toggle, plus title-bar delete and a submit button. The activity only inflates and injects
 * widgets, routes clicks and hands the widgets to CreateUpdateAddressAddPresenter through the view
 * getters. Area selection, deleting, submitting and the input listeners all live in the presenter.
 * The soft keyboard is raised on every resume. Leaving, by title image or back key, always closes
 * with the downward animation.
 */
package com.b2b.zngkdt.mvp.deliveryaddress;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.deliveryaddress.biz.CreateUpdateAddressAddView;
import com.b2b.zngkdt.mvp.deliveryaddress.presenter.CreateUpdateAddressAddPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class CreateOrderAddAndUpdateAddressATY extends BaseActivity implements CreateUpdateAddressAddView{

    private CreateUpdateAddressAddPresenter mCreateUpdateAddressAddPresenter;
    @ViewInject(R.id.create_order_address_add_layout_area_lin)
    private LinearLayout create_order_address_add_layout_area_lin;
    @ViewInject(R.id.create_order_address_add_layout_name)
    private EditText create_order_address_add_layout_name;
    @ViewInject(R.id.create_order_address_add_layout_phone)
    private EditText create_order_address_add_layout_phone;
    @ViewInject(R.id.create_order_address_add_layout_area)
    private TextView create_order_address_add_layout_area;
    @ViewInject(R.id.create_order_address_add_layout_address)
    private EditText create_order_address_add_layout_address;
    @ViewInject(R.id.create_order_address_add_layout_tb)
    private ToggleButton create_order_address_add_layout_tb;
    @ViewInject(R.id.create_order_address_add_layout_rl)
    private RelativeLayout create_order_address_add_layout_rl;
    @ViewInject(R.id.create_order_address_add_layout_submit)
    private TextView create_order_address_add_layout_submit;

    @Override
    public void setContentLayout() {
        // The inflated view is kept in the shared view field because AC bundles it with the
        // context and activity for the presenter.
        view = LayoutInflater.from(this).inflate(R.layout.create_order_address_add_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        TAG = getClass().getSimpleName();
        // Fills every @ViewInject field from the inflated layout. initView and the getters
        // dereference those fields, so injection must happen here first.
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
    }

    @Override
    public void dealLogicBeforeInitView() {
            // Must exist before dealLogicAfterInitView and before any click, since both call it
            // without a null check.
            mCreateUpdateAddressAddPresenter = new CreateUpdateAddressAddPresenter(ac, this);
    }

    @Override
    public void initView() {
        // All four targets use this activity as listener, and onClickEvent tells them apart by
        // view id.
        create_order_address_add_layout_area_lin.setOnClickListener(this);
        TitleManager.getLeft_Image().setOnClickListener(this);
        TitleManager.getRight_Text().setOnClickListener(this);
        create_order_address_add_layout_submit.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // Called once the widgets are wired, because the presenter attaches its input listeners to
        // the injected views.
        mCreateUpdateAddressAddPresenter.intelligenceListener();
    }


    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_leftImage:
                // Same closing path and animation as the hardware back key in onKeyDown.
                Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
                break;

            case R.id.create_order_address_add_layout_area_lin:
                //地址选择
                mCreateUpdateAddressAddPresenter.choiceAddress();
                break;

            case R.id.title_rightText:
                //删除地址
                mCreateUpdateAddressAddPresenter.deleteAddress();
                break;
            case R.id.create_order_address_add_layout_submit:
                //提交新的或者修改后的地址
                mCreateUpdateAddressAddPresenter.submit();
                break;
        }
    }

    @Override
    public LinearLayout getcreate_order_address_add_layout_area_lin() {
        return create_order_address_add_layout_area_lin;
    }

    @Override
    public EditText getcreate_order_address_add_layout_name() {
        return create_order_address_add_layout_name;
    }

    @Override
    public EditText getcreate_order_address_add_layout_phone() {
        return create_order_address_add_layout_phone;
    }

    @Override
    public TextView getcreate_order_address_add_layout_area() {
        return create_order_address_add_layout_area;
    }

    @Override
    public EditText getcreate_order_address_add_layout_address() {
        return create_order_address_add_layout_address;
    }

    @Override
    public ToggleButton getToggleButton() {
        return create_order_address_add_layout_tb;
    }

    @Override
    public RelativeLayout getRelativeLayout() {
        return create_order_address_add_layout_rl;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the keyboard comes back after returning from area selection too.
        InputMethodManagerWay.showInputSoft(this);

    }

    /**
     * 重写返回事件，按返回键时以向下的动画关闭页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        // For the back key super is skipped, so closing is left to finishPager with the downward
        // animation. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            bool = false;
            Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }
}
