/*
 * Drives the refund-request screen for one order. The constructor reads the order and its list
 * position from the launching Activity's intent and totals the item quantities once. loadData
 * fills the amount and order-number labels, and setListener fills in the bank name from the card
 * number as the user types. submit runs checkData and then sends saveRefundInfo, and the reply
 * comes back through callBackMessage. On success callBackMessage broadcasts
 * "order.refresh.applybackmoney" through RefreshViewManager and closes the page.
 */
package com.b2b.zngkdt.mvp.order.presenter;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.VerifyCheck;
import com.b2b.zngkdt.framework.tools.bank.BankInfo;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.order.biz.RefundApplyView;
import com.b2b.zngkdt.mvp.order.model.OrderBackJson;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemJson;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 申请退款
 */
public class RefundApplyPresenter extends BasePresenter {

    private RefundApplyView mRefundApplyView;
    private searchOrderListArray msearchOrderListArray;
    /**
     * Index of the order in the caller's list; it is copied into the success payload so a receiver
     * can tell which row changed.
     */
    private int position;
    /**
     * Total quantity across all order items, built once by totalNum from the constructor and sent
     * as a string.
     */
    private int num = 0;

    private String refundType = "1";// 退款类型
    /**
     * These five fields are overwritten by checkData from the inputs just before submit reads
     * them.
     */
    private String account = "";// 退款账号
    private String name = "";// 开户人
    private String phone = "";// 手机号码
    private String bank = "";// 银行
    private String subBank = "";// 支行

    /**
     * The intent must carry a serializable "data" order; without it msearchOrderListArray is null
     * and totalNum fails at once.
     */
    public RefundApplyPresenter(AC ac, RefundApplyView mRefundApplyView) {
        super(ac, false);
        this.mRefundApplyView = mRefundApplyView;
        mIntent = ac.getActivity().getIntent();
        msearchOrderListArray = (searchOrderListArray) mIntent.getExtras().getSerializable("data");
        position = mIntent.getExtras().getInt("position");
        // Must run after msearchOrderListArray is assigned, since it walks that order's items.
        totalNum();
    }

    /**
     * Shows the payable amount with a ￥ prefix and the order number with a label.
     */
    public void loadData() {
        mRefundApplyView.getrefund_apply_layout_money().setText("￥" + msearchOrderListArray.getPayableAmount());
        mRefundApplyView.getrefund_apply_layout_orderNo().setText("订单编号: " + msearchOrderListArray.getOrderNO());
    }

    /**
     * Adds each item's quantity string to num; items with quantities "2" and "3" give num = 5.
     */
    private void totalNum() {
        for (int i = 0; i < msearchOrderListArray.getItemJson().size(); i++) {
            num += StringConvertUtil.parseStringToInteger(((searchOrderListItemJson) msearchOrderListArray.getItemJson().get(i)).getQuantity());
        }
    }

    /**
     * Does nothing beyond the message shown by checkData when validation fails.
     */
    public void submit() {
        if (checkData()) {
            showDialog("退款中...");
            managerEngine.saveRefundInfo(refundType, msearchOrderListArray.getOrderNO(), msearchOrderListArray.getBuyerID(), account,
                    bank, subBank, num + "", msearchOrderListArray.getPayableAmount(), name, phone, mHandler);
        }
    }

    /**
     * Reads and trims all five inputs first, then checks them in a fixed order and shows only the
     * first failing message.
     */
    private boolean checkData() {
        name = mRefundApplyView.getrefund_apply_layout_name().getText().toString().trim();
        account = mRefundApplyView.getrefund_apply_layout_bankCarNum().getText().toString().trim();
        bank = mRefundApplyView.getrefund_apply_layout_bankCarName().getText().toString().trim();
        subBank = mRefundApplyView.getrefund_apply_layout_bankCarAddress().getText().toString().trim();
        phone = mRefundApplyView.getrefund_apply_layout_phoneName().getText().toString().trim();
        if (StringUtil.isNullOrEmpty(name)) {
            showMessage("请输入开户人");
            return false;
        }
        if (StringUtil.isNullOrEmpty(phone)) {
            showMessage("请输入联系号码");
            return false;
        }
        if (!VerifyCheck.isMobilePhoneVerify(phone)) {
            showMessage("请输入正确的手机号码");
            return false;
        }
        if (StringUtil.isNullOrEmpty(account)) {
            showMessage("请输入退款账号");
            return false;
        }
        // A 14-character account is rejected and a 15-character one passes; only the length is
        // checked here.
        if (account.length() < 15) {
            showMessage("请检查退款账号是否有误");
            return false;
        }
        if (StringUtil.isNullOrEmpty(bank)) {
            showMessage("请输入退款银行");
            return false;
        }
        if (StringUtil.isNullOrEmpty(subBank)) {
            showMessage("请输入退款支行");
            return false;
        }
        return true;
    }

    /**
     * Each edit of the card number looks up a bank name, and the bank field is overwritten only
     * when the lookup is non-empty, so manual entry stays when nothing matches.
     */
    public void setListener() {
        mRefundApplyView.getrefund_apply_layout_bankCarNum().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String BankName = BankInfo.getNameOfBank(s.toString());
                if (!StringUtil.isNullOrEmpty(BankName)) {
                    mRefundApplyView.getrefund_apply_layout_bankCarName().setText(BankName);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A null reply is reported as a network error; any code other than 200 shows the server
     * message, and codes 20000 and 601 also trigger their exit flows.
     */
    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.saveRefundInfo:// 退款申请结果
                if (msg.obj == null) {
                    showMessage("网络异常");
                } else {
                    OrderBackJson mOrderBackJson = (OrderBackJson) msg.obj;
                    if (mOrderBackJson.getCode().equals(constact.code.is200)) {
                        // The order position is written into the reply data before it is turned
                        // into JSON, so the broadcast carries it.
                        mOrderBackJson.getData().setPosition(position + "");
                        // sendEvent sends nothing unless some listener has already been registered
                        // with RefreshViewManager, because it needs that registration's context.
                        RefreshViewManager.getInstance().sendEvent("order.refresh.applybackmoney", Analyze.analyzeToJson(mOrderBackJson));
                        Autil.finishPager(ac.getActivity());
                    } else {
                        showMessage(mOrderBackJson.getMessage());
                        if (mOrderBackJson.getCode().equals(constact.code.is20000)) {
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
                        } else if (mOrderBackJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }
                    }
                }
                break;
        }

    }


}
