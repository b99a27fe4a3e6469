/*
 * Drives the after-sale application confirmation screen: it takes the chosen product from the
 * launching intent, prefills contact and address from the user's default address, validates the
 * form and sends the create-after-sale-order request. loadData must run before submitData, because
 * loadData builds the comma-joined imei string that submitData sends. Server replies come back
 * through callBackMessage, keyed by message type. checkType and checkData both branch on product
 * type "2", the one type that shows and requires the bank account fields. The shipping area is
 * held in a field set only by the default-address reply or the area picker, never read back from
 * the screen.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.presenter;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.model.AllJson;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.bank.BankInfo;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.address.SelectorAddressView;
import com.b2b.zngkdt.framework.tools.weight.address.biz.SelectorChange;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServicePlanATY;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServiceApplyForConfirmView;
import com.b2b.zngkdt.mvp.aftersaleservice.model.ImeiJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListProducts;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.defaultAddressJson;

import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * managerEngine, mHandler, mIntent, showDialog, showMessage and setIntent used below are
 * inherited, not declared here.
 */
public class AfterSaleServiceApplyForConfirmPresenter extends BasePresenter {
    /**
     * Screen that form values are read from and prefilled values are written to.
     */
    private AfterSaleServiceApplyForConfirmView mAfterSaleServiceApplyForConfirmView;
    //选取地址
    private SelectorAddressView mSelectorAddressView;
    //获取的收货地址
    private String consigneeAddressArea = "";
    /**
     * checkData overwrites this, the name and the phone with the trimmed screen text before each
     * submission, so default-address values matter only through what they put into the fields.
     */
    private String consigneeAddress = "";
    private String consigneeName = "";
    private String consigneePhone = "";

    /**
     * Bank details are sent with every submission but validated only for type "2"; for other types
     * they carry whatever the hidden fields hold, possibly empty.
     */
    private String account = "";
    private String subBank = "";
    private String bank = "";
    private String accountHolder = "";

    /**
     * Last default-address reply; read only inside callBackMessage.
     */
    private defaultAddressJson mdefaultAddressJson;
    //选择了的串码
    private StringBuffer stringBuffer;
    /**
     * Product chosen on the previous screen; supplies order and product identifiers, type, imei
     * list, description and pictures for the request.
     */
    private afterqueryOrderListProducts mafterqueryOrderListProducts;

    /**
     * Requires the launching intent to carry an afterqueryOrderListProducts under the extra
     * "data"; any other serializable type there makes the cast throw ClassCastException. The soft
     * keyboard is shown as soon as the presenter is built.
     */
    public AfterSaleServiceApplyForConfirmPresenter(AC ac, AfterSaleServiceApplyForConfirmView mAfterSaleServiceApplyForConfirmView) {
        super(ac, false);
        this.mAfterSaleServiceApplyForConfirmView = mAfterSaleServiceApplyForConfirmView;
        mIntent = ac.getActivity().getIntent();
        mafterqueryOrderListProducts = (afterqueryOrderListProducts) mIntent.getExtras().getSerializable("data");
        InputMethodManagerWay.showInputSoft(ac.getActivity());
    }


    /**
     * 加载数据
     */
    public void loadData() {
        // Fills stringBuffer, which submitData reads, so submitData depends on loadData having run
        // first.
        ImeiToString();
        // Shown before the default-address request, whose reply is handled in the defaultAddress
        // case of callBackMessage.
        showDialog("载入中...");
        //请求默认地址
        managerEngine.defaultAddress(constact.mloginJson.getData().getUserID(), "1", mHandler);
    }


    /**
     * 页面选择
     */
    public void checkType() {
        // checkData applies the same "2" test, so the bank fields are required only for the type
        // that shows them.
        if (mafterqueryOrderListProducts.getType().equals("2")) {
            //退货申请界面的时候需要显示账户账号填写
            mAfterSaleServiceApplyForConfirmView.getExitProductLin().setVisibility(View.VISIBLE);
        } else {
            mAfterSaleServiceApplyForConfirmView.getExitProductLin().setVisibility(View.GONE);
        }

    }

    /**
     * 监听账号确定银行卡
     */
    public void setAccountListener() {
        // On every text change the account text entered so far is looked up for a bank name.
        mAfterSaleServiceApplyForConfirmView.getAccount().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String BankName = BankInfo.getNameOfBank(s.toString());
                // An empty lookup result leaves the bank field untouched, so a name filled earlier
                // or typed by hand survives an unmatched account number.
                if (!StringUtil.isNullOrEmpty(BankName)) {
                    mAfterSaleServiceApplyForConfirmView.getBank().setText(BankName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 提交售后申请
     */
    public void submitData() {
        // checkData also copies the trimmed screen values into the fields sent below, so it must
        // run right before the request.
        if (checkData()) {
            showDialog("提交中...");
            // The imei count is the list size as a decimal string, three entries giving "3", even
            // when the imei string is empty because the unique identifier flag is not "1". Area
            // and detail address are joined with no separator, so area "AB" and detail "C" go out
            // as "ABC". The reply arrives in the createAfterSalesOrder case of callBackMessage.
            managerEngine.createAfterSalesOrder(constact.mloginJson.getData().getUserID(),
                    constact.mloginJson.getData().getHeader(),
                    mafterqueryOrderListProducts.getOrderNO(),
                    mafterqueryOrderListProducts.getProductNO(),
                    mafterqueryOrderListProducts.getClassID(),
                    constact.mloginJson.getData().getOperCenterID(),
                    mafterqueryOrderListProducts.getProductName(),
                    mafterqueryOrderListProducts.getIsHaveUniqueIdentifier(),
                    mafterqueryOrderListProducts.getBusinessID(),
                    mafterqueryOrderListProducts.getType(),
                    stringBuffer.toString(),
                    mafterqueryOrderListProducts.getImeiJsons().size() + "",
                    mafterqueryOrderListProducts.getDescribe(),
                    mafterqueryOrderListProducts.getPicStringList(),
                    consigneeName,
                    consigneePhone,
                    consigneeAddressArea + consigneeAddress,
                    account,
                    subBank,
                    bank,
                    accountHolder,
                    mHandler);
        }

    }

    /**
     * 选择收货地址
     */
    public void choiceArea() {
        // Hides the soft keyboard before the picker pops up from the bottom.
        InputMethodManagerWay.onClickhintInputSoftAlways(ac.getActivity());
        mSelectorAddressView = new SelectorAddressView(ac, new SelectorChange() {
            @Override
            public void onChange(List<AddressparentIdArray> stringList) {
                // Expects at least four levels in the list; their names are concatenated without
                // separators, and this string, not the area field's text, is what checkData and
                // submitData use.
                consigneeAddressArea = stringList.get(0).getAreaname() + stringList.get(1).getAreaname() +
                        stringList.get(2).getAreaname() + stringList.get(3).getAreaname();
                mAfterSaleServiceApplyForConfirmView.getArea().setText(consigneeAddressArea);
            }
        }, false);
        // Anchored on the screen's top layout but placed at the bottom centre with zero offset.
        mSelectorAddressView.showAtLocation((View) ac.getActivity().findViewById(R.id.after_sale_service_apply_for_confirm_layout_top_lin),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 串码要传过去的字符串
     */
    private void ImeiToString() {
        // Reset on each call, so running loadData again does not append the imeis twice.
        stringBuffer = new StringBuffer("");
        // Products whose flag is not "1" send an empty string.
        if (mafterqueryOrderListProducts.getIsHaveUniqueIdentifier().equals("1")) {
            for (int i = 0; i < mafterqueryOrderListProducts.getImeiJsons().size(); i++) {
                // Entries are cast to ImeiJson, so the list must hold only that type; for imeis A
                // and B the buffer becomes "A,B,".
                stringBuffer.append(((ImeiJson) mafterqueryOrderListProducts.getImeiJsons().get(i)).getImei() + ",");
            }
            //如果有数据要删除最后一个符号
            if (stringBuffer.length() > 0) {
                // Turns "A,B," into "A,B"; the length check skips this for an empty list.
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
    }

    private boolean checkData() {
        // Checks run in a fixed order and only the first failure is shown; returns true only when
        // every check passes.
        boolean is = false;
        // All fields are read before validating, so the presenter fields hold the screen values
        // even when validation fails.
        consigneeAddress = mAfterSaleServiceApplyForConfirmView.getAddress().getText().toString().trim();
        consigneeName = mAfterSaleServiceApplyForConfirmView.getConsigneeName().getText().toString().trim();
        consigneePhone = mAfterSaleServiceApplyForConfirmView.getConsigneePhone().getText().toString().trim();
        account = mAfterSaleServiceApplyForConfirmView.getAccount().getText().toString().trim();
        subBank = mAfterSaleServiceApplyForConfirmView.getSubBank().getText().toString().trim();
        bank = mAfterSaleServiceApplyForConfirmView.getBank().getText().toString().trim();
        accountHolder = mAfterSaleServiceApplyForConfirmView.getAccountHolder().getText().toString().trim();

        // With both name and phone empty, only the name message appears.
        if (StringUtil.isNullOrEmpty(consigneeName)) {
            showMessage("请填写联系人姓名");
        } else if (StringUtil.isNullOrEmpty(consigneePhone)) {
            showMessage("请填写联系方式");
        } else if (!VerifyCheck.isMobilePhoneVerify(consigneePhone)) {
            showMessage("请填写正确的联系方式");
        } else if (mafterqueryOrderListProducts.getType().equals("2") && StringUtil.isNullOrEmpty(account)) {
            showMessage("请输入您的账号");
        } else if (mafterqueryOrderListProducts.getType().equals("2") && StringUtil.isNullOrEmpty(subBank)) {
            showMessage("请输入您的支行名称");
        } else if (mafterqueryOrderListProducts.getType().equals("2") && StringUtil.isNullOrEmpty(bank)) {
            showMessage("请输入您的开户行");
        } else if (mafterqueryOrderListProducts.getType().equals("2") && StringUtil.isNullOrEmpty(accountHolder)) {
            showMessage("请输入您的开户人");
        } else if (StringUtil.isNullOrEmpty(consigneeAddressArea)) {
            showMessage("请选择收货地区");
        } else if (StringUtil.isNullOrEmpty(consigneeAddress)) {
            showMessage("请填写收货地址");
        } else {
            is = true;
        }
        return is;
    }

    @Override
    public void callBackMessage(Message msg) {
        // Only the two message types below are handled; any other what value is ignored.
        switch (msg.what) {
            case MessageWhat.defaultAddress://请求默认地址返回
                // A null reply object is treated as a network failure.
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    mdefaultAddressJson = (defaultAddressJson) msg.obj;
                    // Only code 200 fills the form; 601 and 20000 hand over to ExitUtils, and any
                    // other code changes nothing and shows no message.
                    if (mdefaultAddressJson.getCode().equals(constact.code.is200)) {
                        mAfterSaleServiceApplyForConfirmView.getConsigneeName().setText(mdefaultAddressJson.getData().getAddress().getReceiver());
                        if (!StringUtil.isNullOrEmpty(mdefaultAddressJson.getData().getAddress().getReceiver())) {
                            // Selects the whole prefilled name, so typing replaces it instead of
                            // appending.
                            mAfterSaleServiceApplyForConfirmView.getConsigneeName().setSelection(0, mdefaultAddressJson.getData().getAddress().getReceiver().length());
                        }
                        mAfterSaleServiceApplyForConfirmView.getConsigneePhone().setText(mdefaultAddressJson.getData().getAddress().getMobilePhone());
                        // Province, city, county and street names are joined without separators,
                        // the same format choiceArea builds.
                        consigneeAddressArea = mdefaultAddressJson.getData().getAddress().getProvinceName() + mdefaultAddressJson.getData().getAddress().getCityName() +
                                mdefaultAddressJson.getData().getAddress().getCountyName() + mdefaultAddressJson.getData().getAddress().getStreetName();
                        consigneeAddress = mdefaultAddressJson.getData().getAddress().getAddress();

                        // Stored as well as shown, though checkData replaces them with the screen
                        // text before submission.
                        consigneeName = mdefaultAddressJson.getData().getAddress().getReceiver();
                        consigneePhone = mdefaultAddressJson.getData().getAddress().getMobilePhone();

                        mAfterSaleServiceApplyForConfirmView.getArea().setText(consigneeAddressArea);
                        mAfterSaleServiceApplyForConfirmView.getAddress().setText(consigneeAddress);
                    } else if (mdefaultAddressJson.getCode().equals(constact.code.is601)) {
                        ExitUtils.tokenHistory(ac);
                    } else if (mdefaultAddressJson.getCode().equals(constact.code.is20000)) {
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                    }
                }
                break;
            case MessageWhat.createAfterSalesOrder://创建售后单返回
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    AllJson mAllJson = (AllJson) msg.obj;
                    // On success the refresh event goes out first, then the pages are closed and
                    // AfterSaleServicePlanATY is opened; codes other than 200, 601 and 20000 are
                    // ignored.
                    if (mAllJson.getCode().equals(constact.code.is200)) {
                        //刷新售后申请界面
                        RefreshViewManager.getInstance().sendEvent("single.refresh.aftersale");
                        //返回到售后中心界面，然后再从新跳转明细界面
                        Autil.finishToBackAfterSalePager();
                        setIntent(AfterSaleServicePlanATY.class,null);
                    } else if (mAllJson.getCode().equals(constact.code.is601)) {
                        ExitUtils.tokenHistory(ac);
                    } else if (mAllJson.getCode().equals(constact.code.is20000)) {
                        ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                    }
                }
                break;
        }
    }
}
