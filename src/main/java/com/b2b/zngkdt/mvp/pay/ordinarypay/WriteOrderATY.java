/*
 * Drives the order-filling screen: through WriteOrderPresenter it loads the default delivery
 * address, the saved order items and the page data. It also sends the user to child screens to
 * pick an address, a payment method or a delivery method. Each child is started with its own
 * request code (1, 3, 5) and reports a choice with a matching result code (2, 4, 6).
 * onActivityResult hands a returned choice to the presenter, or on any other result reloads or
 * redisplays the current state. The presenter holds the chosen address, payment and delivery, and
 * the getters expose this screen's widgets to it through WriteOrderView.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.brandindex.model.SortModel;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateUpdateAddressATY;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.WriteOrderView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryaymentTypeArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.WriteOrderPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WriteOrderATY extends BaseActivity implements WriteOrderView {

    /**
     * Holds the order state (address via setAddress/getAddress, payment via setPay/getPay,
     * delivery via setLog/getLog) that the click handlers and onActivityResult read and update.
     */
    private WriteOrderPresenter mWriteOrderPresenter;

    /**
     * Shown when no address is set; tapping it also opens address selection.
     */
    @ViewInject(R.id.write_order_layout_no_has_address)private LinearLayout write_order_layout_no_has_address;
    /**
     * Shown once an address is chosen; onActivityResult makes it visible and hides the no-address
     * panel together.
     */
    @ViewInject(R.id.write_order_layout_has_address)private LinearLayout write_order_layout_has_address;
    @ViewInject(R.id.write_order_layout_ll_address_name)private TextView write_order_layout_ll_address_name;
    @ViewInject(R.id.write_order_layout_ll_address_phone)private TextView write_order_layout_ll_address_phone;
    @ViewInject(R.id.write_order_layout_ll_address_address)private TextView write_order_layout_ll_address_address;
    @ViewInject(R.id.write_order_layout_ll_address_sign)private TextView write_order_layout_ll_address_sign;

    @ViewInject(R.id.write_order_layout_ll_address)private LinearLayout write_order_layout_ll_address;

    @ViewInject(R.id.write_order_layout_ll_hint)private LinearLayout write_order_layout_ll_hint;
    @ViewInject(R.id.write_order_layout_tv_paydelivery)private TextView write_order_layout_tv_paydelivery;
    @ViewInject(R.id.write_order_layout_rel)private ListView write_order_layout_rel;
    @ViewInject(R.id.write_order_layout_tv_deliverypay)private TextView write_order_layout_tv_deliverypay;
    @ViewInject(R.id.write_order_layout_ll_deliverypay)private LinearLayout write_order_layout_ll_deliverypay;
    @ViewInject(R.id.write_order_layout_ll_paydelivery)private LinearLayout write_order_layout_ll_paydelivery;
    @ViewInject(R.id.write_order_layout_ll_deliveryandpay)private LinearLayout write_order_layout_ll_deliveryandpay;
    @ViewInject(R.id.write_order_layout_bottom_price)private TextView write_order_layout_bottom_price;
    @ViewInject(R.id.write_order_layout_submit)private Button write_order_layout_submit;

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.write_order_two_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
        TAG = getClass().getSimpleName();
        // Created after ViewUtils.inject, so the injected widgets are bound by the time the
        // presenter can ask for them through the getters.
        mWriteOrderPresenter = new WriteOrderPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("填写订单", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        write_order_layout_submit.setOnClickListener(this);
        write_order_layout_ll_address.setOnClickListener(this);
        write_order_layout_ll_paydelivery.setOnClickListener(this);
        write_order_layout_ll_deliverypay.setOnClickListener(this);
        write_order_layout_no_has_address.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        mWriteOrderPresenter.loadDefaultAddress();
        mWriteOrderPresenter.getSaveOrderArray();
        mWriteOrderPresenter.loadData();
    }

    /**
     * 点击事件处理
     * @param view 控件
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.title_leftImage://返回
                Autil.finishPager(this);
                break;
            // The filled address row and the empty-address prompt both lead to the same address
            // screen.
            case R.id.write_order_layout_ll_address:
                goChoiceAddress();
                break;
            case R.id.write_order_layout_no_has_address:
                goChoiceAddress();
                break;
            case R.id.write_order_layout_ll_paydelivery://送货支付选择
                // goChoosePayDeliveryWay reads the province id from the presenter's address, so
                // without an address the user is prompted instead of the chooser opening.
                if(mWriteOrderPresenter.getAddress() == null){
                    mWriteOrderPresenter.showMessage("请先设置收货地址");
                }else {
                    goChoosePayDeliveryWay();
                }
                break;
            case R.id.write_order_layout_submit://提交订单
                mWriteOrderPresenter.goOrderubmitSuccess();
                break;
            case R.id.write_order_layout_ll_deliverypay:
                goChooseDeliveryPayWay();
                break;
        }
    }

    /**
     * Opens ChoosePDATY under request code 3, passing as extras the product numbers, their
     * quantities, the address's province id and the selected cart products serialized to JSON by
     * Analyze; result code 4 carries the chosen payment.
     */
    public void goChoosePayDeliveryWay() {
        Intent mIntent = new Intent();
        mIntent.putExtra("productNos",mWriteOrderPresenter.getProductNos());
        mIntent.putExtra("productNums",mWriteOrderPresenter.getProductNums());
        mIntent.putExtra("proviceID",mWriteOrderPresenter.getAddress().getProvinceID());
        mIntent.putExtra("mycarselectedproduct",Analyze.analyzeToJson(mWriteOrderPresenter.getMyCarSelectedProduct()));
        mIntent.setClass(WriteOrderATY.this, ChoosePDATY.class);
        startActivityForResult(mIntent, 3);
    }

    /**
     * Opens ChooseDPATY under request code 5 with no extras; result code 6 carries the chosen
     * delivery method.
     */
    public void goChooseDeliveryPayWay() {
        Intent mIntent = new Intent();
        mIntent.setClass(WriteOrderATY.this, ChooseDPATY.class);
        startActivityForResult(mIntent, 5);
    }
    @Override
    public void goChoiceAddress() {
        Intent mIntent = new Intent();
        mIntent.setClass(WriteOrderATY.this, CreateUpdateAddressATY.class);
        startActivityForResult(mIntent, 1);
    }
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
    public LinearLayout getwrite_order_layout_has_address() {
        return write_order_layout_has_address;
    }

    @Override
    public LinearLayout getwrite_order_layout_no_has_address() {
        return write_order_layout_no_has_address;
    }
    @Override
    public TextView getwrite_order_layout_bottom_price() {
        return write_order_layout_bottom_price;
    }
    @Override
    public LinearLayout getLinearLayoutHint() {
        return write_order_layout_ll_hint;
    }
    @Override
    public TextView getTextViewPay() {
        return write_order_layout_tv_paydelivery;
    }
    @Override
    public ListView getReListView() {
        return write_order_layout_rel;
    }

    @Override
    public TextView getTextViewDelivery() {
        return write_order_layout_tv_deliverypay;
    }

    @Override
    public LinearLayout getwrite_order_layout_ll_paydelivery() {
        return write_order_layout_ll_paydelivery;
    }

    @Override
    public LinearLayout getwrite_order_layout_ll_deliveryandpay() {
        return write_order_layout_ll_deliveryandpay;
    }

    @Override
    public Button getSubmitButton() {
        return write_order_layout_submit;
    }

    /**
     * Each request code pairs with one success result code. Every other result, such as a back
     * press returning RESULT_CANCELED, takes the paired else branch. For the address screen that
     * branch reloads the default address. For the payment and delivery screens it rewrites the
     * label from the presenter's current choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //收货地址
        if (requestCode == 1 && resultCode == 2) {
            // The panels are swapped before the bundle is read, so the filled panel shows even
            // when no bundle came back.
            write_order_layout_has_address.setVisibility(View.VISIBLE);
            write_order_layout_no_has_address.setVisibility(View.GONE);
            Bundle bundle = data.getBundleExtra("bundle");
            if(bundle!=null){
                // The address model travels serialized under the key mymsearchAddressArray inside
                // the bundle extra.
                mWriteOrderPresenter.setAddress(((addressListArray)bundle.getSerializable("mymsearchAddressArray")));
            }
        } else if (requestCode == 1 && resultCode != 2) {
            //重新刷新地址
            mWriteOrderPresenter.loadDefaultAddress() ;
        } else if (requestCode == 3 && resultCode == 4) {//支付选择
            Bundle bundle = data.getBundleExtra("bundle");
            if(bundle!=null){
                // The payment method comes back serialized as a queryaymentTypeArray under
                // mqueryaymentTypeArray.
                mWriteOrderPresenter.setPay(((queryaymentTypeArray)bundle.getSerializable("mqueryaymentTypeArray")));
            }
        } else if (requestCode == 3 && resultCode != 4) {
            // Without a new choice the label shows the payment the presenter already holds, or the
            // prompt text when none was chosen yet.
            write_order_layout_tv_paydelivery.setText(mWriteOrderPresenter.getPay()==null?"请选择支付方式":mWriteOrderPresenter.getPay().getPaymentTypeName());
        } else if (requestCode == 5 && resultCode == 6) {//配送选择
            Bundle bundle = data.getBundleExtra("bundle");
            if(bundle!=null){
                // The delivery method comes back serialized as a SortModel under the key
                // SortModel.
                mWriteOrderPresenter.setLog(((SortModel)bundle.getSerializable("SortModel")));
            }
        } else if (requestCode == 5 && resultCode != 6) {
            // Without a new choice the label shows the delivery method the presenter already
            // holds, or the prompt text when none was chosen yet.
            write_order_layout_tv_deliverypay.setText(mWriteOrderPresenter.getLog()==null?"请选择配送方式":mWriteOrderPresenter.getLog().getName());
        }

        // Passed to the superclass for every request code, including ones not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
