/*
 * Runs the order-form screen. After injection the presenter loads the default address, the saved
 * order data and the rest of the order, and this activity acts as the passive WriteOrderView. Its
 * getters return the injected widgets so that the presenter, built with this view, can read or
 * fill them. Clicks go to the presenter, except the two address rows, which open the address
 * screen under request code 1. onActivityResult feeds the chosen address, a reloaded default
 * address or invoice data back to the presenter.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateUpdateAddressATY;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.WriteOrderView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.presenter.WriteOrderPresenter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/*
 * 填写订单
 */
public class WriteOrderATY extends BaseActivity implements WriteOrderView {

    @ViewInject(R.id.write_order_layout_all_lin)
    private LinearLayout write_order_layout_all_lin;

    @ViewInject(R.id.write_order_layout_ll_address_name)
    private TextView write_order_layout_ll_address_name;

    @ViewInject(R.id.write_order_layout_ll_address_phone)
    private TextView write_order_layout_ll_address_phone;

    // 区域
    @ViewInject(R.id.write_order_layout_ll_address_address)
    private TextView write_order_layout_ll_address_address;

    // 地址
    @ViewInject(R.id.write_order_layout_ll_address_sign)
    private TextView write_order_layout_ll_address_sign;

    @ViewInject(R.id.write_order_layout_ll_address)
    private LinearLayout write_order_layout_ll_address;

    @ViewInject(R.id.write_order_layout_ll_paydelivery)
    private LinearLayout write_order_layout_ll_paydelivery;

    /**
     * Shown in place of write_order_layout_has_address when no address is set; onActivityResult
     * switches the two when an address is picked.
     */
    @ViewInject(R.id.write_order_layout_no_has_address)
    private LinearLayout write_order_layout_no_has_address;

    @ViewInject(R.id.write_order_layout_has_address)
    private LinearLayout write_order_layout_has_address;

    @ViewInject(R.id.write_order_layout_h_product_list_lin)
    private LinearLayout write_order_layout_h_product_list_lin;

    @ViewInject(R.id.write_order_layout_h_product_num)
    private TextView write_order_layout_h_product_num;

    @ViewInject(R.id.write_order_layout_mark_bottom_price)
    private TextView write_order_layout_mark_bottom_price;

    @ViewInject(R.id.write_order_layout_bottom_price)
    private TextView write_order_layout_bottom_price;

    @ViewInject(R.id.write_order_layout_bill)
    private LinearLayout write_order_layout_bill;

    @ViewInject(R.id.write_order_layout_submit)
    private Button write_order_layout_submit;

    @ViewInject(R.id.write_order_layout_h_lv)
    private HorizontalListView write_order_layout_h_lv;

    @ViewInject(R.id.write_order_layout_et)
    private EditText write_order_layout_et;

    /**
     * Created at the end of setContentLayout with the AC wrapper and this view, so it exists
     * before dealLogicAfterInitView calls it.
     */
    private WriteOrderPresenter mWriteOrderPresenter;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.write_order_layout,
                null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
        TAG = getClass().getSimpleName();
        // Needs ac, so it must stay after the AC wrapper is built.
        mWriteOrderPresenter = new WriteOrderPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back)
                .setTitle02("填写订单", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        write_order_layout_submit.setOnClickListener(this);
        write_order_layout_ll_address.setOnClickListener(this);
        write_order_layout_ll_paydelivery.setOnClickListener(this);
        // Registers the same handler as the address row, so both open the address screen.
        write_order_layout_no_has_address.setOnClickListener(this);
        write_order_layout_h_product_list_lin.setOnClickListener(this);
        write_order_layout_bill.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // 获取默认地址
        mWriteOrderPresenter.loadDefaultAddress();
        // 读取保存的订单数据
        mWriteOrderPresenter.getSaveOrderArray();
        // 加载数据
        mWriteOrderPresenter.loadData();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
            case R.id.write_order_layout_ll_address:
                goChoiceAddress();
                break;
            case R.id.write_order_layout_no_has_address:
                goChoiceAddress();
                break;
            case R.id.write_order_layout_h_product_list_lin:
                mWriteOrderPresenter.goDetailedList();
                break;
            case R.id.write_order_layout_ll_paydelivery:
                mWriteOrderPresenter.goChoosePayDeliveryWay();
                break;
            case R.id.write_order_layout_bill:
                mWriteOrderPresenter.goBill();
                break;
            case R.id.write_order_layout_submit:
                mWriteOrderPresenter.goOrderubmitSuccess();
                break;
        }
    }

    /**
     * Returns the horizontal product list under the name getReGridView, as the WriteOrderView
     * interface requires.
     */
    @Override
    public HorizontalListView getReGridView() {
        return write_order_layout_h_lv;
    }

    @Override
    public String getEditTextValue() {
        // Trimmed before returning, so "  note  " gives "note" and text made only of spaces gives
        // an empty string.
        return write_order_layout_et.getText().toString().trim();
    }

    @Override
    public void goChoiceAddress() {
        Intent mIntent = new Intent();
        mIntent.setClass(this, CreateUpdateAddressATY.class);
        // Request code 1 is the one onActivityResult checks to tell address results from other
        // results.
        startActivityForResult(mIntent, 1);
    }

    /**
     * These getters return the injected widgets themselves, so whatever the presenter sets on them
     * appears on screen directly.
     */
    @Override
    public TextView getName() {
        return write_order_layout_ll_address_name;
    }

    @Override
    public TextView getPhone() {
        return write_order_layout_ll_address_phone;
    }

    @Override
    public TextView getAddress() {
        return write_order_layout_ll_address_address;
    }

    @Override
    public TextView getSign() {
        return write_order_layout_ll_address_sign;
    }

    @Override
    public LinearLayout getwrite_order_layout_all_lin() {
        return write_order_layout_all_lin;
    }

    @Override
    public LinearLayout getwrite_order_layout_has_address() {
        return write_order_layout_has_address;
    }

    @Override
    public LinearLayout getwrite_order_layout_no_has_address() {
        return write_order_layout_no_has_address;
    }

    @Override
    public TextView getwrite_order_layout_h_product_num() {
        return write_order_layout_h_product_num;
    }

    @Override
    public TextView getwrite_order_layout_mark_bottom_price() {
        return write_order_layout_mark_bottom_price;
    }

    @Override
    public TextView getwrite_order_layout_bottom_price() {
        return write_order_layout_bottom_price;
    }

    @Override
    public LinearLayout getBill() {
        return write_order_layout_bill;
    }

    @Override
    public Button getSubmitButton() {
        return write_order_layout_submit;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first here, so the base class handles every result before the branches below.
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 2 from the address screen means an address was chosen: the has-address block
        // is shown and the chosen address object is passed to the presenter.
        if (requestCode == 1 && resultCode == 2) {
            // 选择地址处理
            write_order_layout_has_address.setVisibility(View.VISIBLE);
            write_order_layout_no_has_address.setVisibility(View.GONE);
            // The address is read from the "bundle" extra under the key "mymsearchAddressArray";
            // when that bundle is absent, only the visibility changes.
            Bundle bundle = data.getBundleExtra("bundle");
            if (bundle != null) {
                mWriteOrderPresenter
                        .setAddress((addressListArray) bundle
                                .getSerializable("mymsearchAddressArray"));
            }
        } else if (requestCode == 1 && resultCode != 2) {
            // 添加地址跳PAGE处理
            mWriteOrderPresenter.loadDefaultAddress();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // 发票信息
            mWriteOrderPresenter.setBill((defaultAddressJson) data.getSerializableExtra("data"));
        }

    }
}
