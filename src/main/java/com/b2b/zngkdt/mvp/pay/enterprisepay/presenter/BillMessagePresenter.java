/*
 * Drives the invoice page. The constructor takes a defaultAddressJson from the launching intent's
 * "data" extra and fills the buyer fields at once. choiceAddress opens a four-level area picker
 * whose callback stores the chosen names and ids in fields. finishPage runs checkData, which reads
 * the view and those fields and leaves one message in strB. If the checks pass, it writes the
 * receiver details into the same buyerInfo object, returns it as a RESULT_OK result under "data",
 * and closes the page.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.Gravity;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.address.SelectorAddressView;
import com.b2b.zngkdt.framework.tools.weight.address.biz.SelectorChange;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.BillMessageView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;

import java.util.List;

/**
 * Description:      发票信息
 */
public class BillMessagePresenter extends BasePresenter {
    private defaultAddressJson mdefaultAddressJson;
    private SelectorAddressView mSelectorAddressView;      //地址选择器
    private String province;  //一级地区
    private String city;  //二级地区
    private String county;  //三级地区
    private String street;  //四级地区
    private String provinceId;  //一级地区id
    private String cityId;  //二级地区id
    private String countyId;  //三级地区id
    private String streetId;  //四级地区id
    /**
     * Rebuilt on every checkData call and holds at most one message, because the checks stop at
     * the first failure.
     */
    private StringBuffer strB;  //校验提示信息
    private BillMessageView mBillMessageView;

    public BillMessagePresenter(AC ac, BillMessageView mBillMessageView) {
        super(ac, false);
        this.mBillMessageView = mBillMessageView;
        mIntent = ac.getActivity().getIntent();
        // The launching intent must carry a serializable "data" extra of this type; getExtras() is
        // dereferenced directly.
        mdefaultAddressJson = (defaultAddressJson) mIntent.getExtras().getSerializable("data");
        initView();
    }


    /**
     * 初始化view
     */
    public void initView() {
        // Runs from the constructor, so the view's text fields must already exist when the
        // presenter is built; getData() and getBuyerInfo() are dereferenced without null checks.
        mBillMessageView.getAddress().setText(mdefaultAddressJson.getData().getBuyerInfo().getRegistAreaID());  //地址
        mBillMessageView.getCompany().setText(mdefaultAddressJson.getData().getBuyerInfo().getName());  //单位名称
        mBillMessageView.getAddressDetail().setText(mdefaultAddressJson.getData().getBuyerInfo().getRegistAddress());  //地址详情
        mBillMessageView.getBank().setText(mdefaultAddressJson.getData().getBuyerInfo().getHeadBank());  //银行开户
        mBillMessageView.getBankAccount().setText(mdefaultAddressJson.getData().getBuyerInfo().getBankAccount());  //银行账号
        mBillMessageView.getCode().setText(mdefaultAddressJson.getData().getBuyerInfo().getTaxCode());  //纳税人识别号
    }

    /**
     * 选择地址
     */
    public void choiceAddress() {
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        // The keyboard is hidden first, and a new picker is created on every call, replacing any
        // earlier one.
        mSelectorAddressView = new SelectorAddressView(ac, new SelectorChange() {
            @Override
            public void onChange(List<AddressparentIdArray> stringList) {
                // The callback reads indexes 0 to 3, province down to street, so the list must
                // hold at least four entries or get(3) throws; each pick overwrites all eight
                // fields.
                province = stringList.get(0).getAreaname();
                city = stringList.get(1).getAreaname();
                county = stringList.get(2).getAreaname();
                street = stringList.get(3).getAreaname();
                provinceId = stringList.get(0).getAreaID();
                cityId = stringList.get(1).getAreaID();
                countyId = stringList.get(2).getAreaID();
                streetId = stringList.get(3).getAreaID();
                // Shows the names separated by spaces, e.g. A, B, C, D gives "A B C D".
                mBillMessageView.getArea().setText(province + " " + city + " "
                        + county + " " + street);
            }
        }, false);
        // The popup is anchored at the bottom centre of create_order_address_add_layout_lin, which
        // must exist in the current activity's layout.
        mSelectorAddressView.showAtLocation((android.view.View) ac.getActivity().findViewById(R.id.create_order_address_add_layout_lin), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //验证数据
    public boolean checkData() {
        // Fields are checked in a fixed order: name, area, detail address, empty phone, then phone
        // format; the first failure sets the message and the rest are skipped.
        boolean boo = false;
        strB = new StringBuffer();
        if (StringUtil.isNullOrEmpty(mBillMessageView.getName().getText().toString().trim())) {
            strB.append("请填写收票人名称");
        } else if (StringUtil.isNullOrEmpty(province)) {
            strB.append("请选择所在区域");
        } else if (StringUtil.isNullOrEmpty(mBillMessageView.getDetailArea().getText().toString().trim())) {
            strB.append("请填写详细地址");
        } else if (StringUtil.isNullOrEmpty(mBillMessageView.getPhone().getText().toString().trim())) {
            strB.append("请填写收票人手机号");
        } else if (!VerifyCheck.isMobilePhoneVerify(mBillMessageView.getPhone().getText().toString().trim())) {
            strB.append("请输入正确的收票人手机号");
        } else {
            boo = true;
        }
        return boo;
    }

    /**
     * 关闭页面
     */
    public void finishPage() {
        // Receiver fields are written only after validation passes. They change buyerInfo in place
        // and go back to the order form as this page's result.
        if (checkData()) {
            InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
            mdefaultAddressJson.getData().getBuyerInfo().setReceiverName(mBillMessageView.getName().getText().toString().trim());
            // The three names are joined with no separator, so A, B, C gives "ABC"; street and the
            // ids are not stored here.
            mdefaultAddressJson.getData().getBuyerInfo().setReceiverArea(province + city + county);
            mdefaultAddressJson.getData().getBuyerInfo().setReceiverAdress(mBillMessageView.getDetailArea().getText().toString().trim());
            mdefaultAddressJson.getData().getBuyerInfo().setReceiverPhone(mBillMessageView.getPhone().getText().toString().trim());
            // The same object that came in is sent back under the same "data" key, now holding the
            // receiver fields.
            ac.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", mdefaultAddressJson));
            Autil.finishPager(ac.getActivity());
        } else {
            // strB was just filled by the checkData call in the condition, so it holds that call's
            // single message.
            showMessage(strB.toString());
        }
    }

    @Override
    public void callBackMessage(Message msg) {

    }
}
