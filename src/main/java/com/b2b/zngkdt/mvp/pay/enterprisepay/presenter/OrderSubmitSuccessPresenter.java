/*
 * Runs the order-submitted page. The constructor takes the saved order from the "data" extra, and
 * initView shows its totals. searchBankList sends two requests, for the bank list and the order
 * countdown, and pins the page header once layout is done. callBackMessage handles both replies
 * through one pattern. A null reply or most error codes return to the cart, code is20000 offers to
 * kill the process, and code is601 calls ExitUtils.tokenHistory. close asks for confirmation, then
 * stops the countdown and returns to the cart.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.presenter;

import android.os.Message;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.headview.StikkyHeaderBuilder;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderSubmitSuccessTimer;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.adapter.OrderSubmitSuccessAdapter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.OrderSubmitSuccessView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListBanks;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchTimerByOrderNOsJson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class OrderSubmitSuccessPresenter extends BasePresenter {
    private OrderSubmitSuccessView mOrderSubmitSuccessView;
    private saveOrderInfoJson msaveOrderInfoJson;
    private OrderSubmitSuccessAdapter adapter;  //订单成功订单银行适配器
    /**
     * Filled only by bank-list replies and never cleared here, so a repeated reply appends to the
     * earlier entries.
     */
    private List<searchBankListBanks> array;  //银行列表

    public OrderSubmitSuccessPresenter(AC ac, OrderSubmitSuccessView mOrderSubmitSuccessView) {
        super(ac);
        this.mOrderSubmitSuccessView = mOrderSubmitSuccessView;
        mIntent = ac.getActivity().getIntent();
        msaveOrderInfoJson = (saveOrderInfoJson) mIntent.getExtras().getSerializable("data");
        LogUtil.log(Analyze.analyzeToJson(msaveOrderInfoJson) + "咕咕咕");
        array = new ArrayList<>();
    }

    /**
     * Shows the handed order's total, kinds, pieces and freight, as the ordinary page does.
     */
    public void initView() {
        mOrderSubmitSuccessView.getTotalMoney().setText("￥" + msaveOrderInfoJson.getData().getTotalPrice());
        mOrderSubmitSuccessView.getType().setText(msaveOrderInfoJson.getData().getType() + "种,");
        mOrderSubmitSuccessView.getJian().setText(msaveOrderInfoJson.getData().getNumber() + "件");
        // A null or empty freight leaves the freight text as laid out; "0" gives "不含运费"; a
        // positive value such as "12.5" gives "(含运费 ￥…)" with the amount formatted by
        // parseStringToTwoSpotString.
        if (!StringUtil.isNullOrEmpty(msaveOrderInfoJson.getData().getFreight())) {
            double freight = StringConvertUtil.parseStringToFloat(msaveOrderInfoJson.getData().getFreight());
            mOrderSubmitSuccessView.getFreight().setText(freight > 0 ? "(含运费 ￥" + StringConvertUtil.parseStringToTwoSpotString(freight + "") + ")" : "不含运费");
        }
    }

    /**
     * 查询银行账号
     */
    public void searchBankList() {
        // One loading dialog covers both requests; only the countdown reply hides it, so it stays
        // up until that reply arrives, whatever order the replies come in.
        showDialog("");
        managerEngine.searchBankList(mHandler);  //查询银行
        managerEngine.searchTimerByOrderNOs(msaveOrderInfoJson.getData().getOrderNO(), mHandler);  //获取到倒计时时间
        //布局完成后固定头部
        ViewTreeObserver vto2 = mOrderSubmitSuccessView.getorder_submit_success_timer_lin().getViewTreeObserver();

        // The timer row's height is only known after layout, so the sticky header is built in the
        // first global-layout pass; it uses that height as the header's minimum height.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the header is built once and not again on
                // each later layout pass.
                mOrderSubmitSuccessView.getorder_submit_success_timer_lin().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                StikkyHeaderBuilder.stickTo(mOrderSubmitSuccessView.getListView())
                        .setHeader(R.id.order_submit_success_head, (ViewGroup) ac.getView())
                        .minHeightHeader(mOrderSubmitSuccessView.getorder_submit_success_timer_lin().getHeight())
                        .build();
            }
        });
    }

    /**
     * 点击关闭
     */
    public void close() {
        // leavebehind does nothing here, so the user stays on the page; only leavebeafter leaves.
        DialogUtil.getInstanse().showOrderSuccessClose(ac, new DialogUtil.OrderSubmitSuccessClose() {
            @Override
            public void leavebehind() {

            }

            @Override
            public void leavebeafter() {
                // The countdown is stopped before leaving, so its NoTiF callback cannot show
                // "订单取消" after the user has already left.
                mOrderSubmitSuccessView.getTimer().stop();
                Autil.finishToCar();
            }
        });
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.searchBankList:  //查询银行列表
                if (msg.obj == null) {
                    showMessage("网络异常");
                    Autil.finishToCar();
                } else {
                    searchBankListJson msearchBankListJson = (searchBankListJson) msg.obj;
                    // Only code is200 fills the list; a fresh adapter over the whole array is set
                    // on each success.
                    if (msearchBankListJson.getCode().equals(constact.code.is200)) {
                        for (int i = 0; i < msearchBankListJson.getData().getBanks().size(); i++) {
                            array.add(msearchBankListJson.getData().getBanks().get(i));
                        }
                        adapter = new OrderSubmitSuccessAdapter(ac, array, msaveOrderInfoJson);
                        mOrderSubmitSuccessView.getListView().setAdapter(adapter);
                    } else {
                        showMessage(msearchBankListJson.getMessage());
                        if (msearchBankListJson.getCode().equals(constact.code.is20000)) {
                            DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
                                @Override
                                public void onClickSure() {
                                    // The analytics SDK is told before this process kills itself,
                                    // so it can save its data first.
                                    MobclickAgent.onKillProcess(ac.getContext());
                                    int id = android.os.Process.myPid();
                                    android.os.Process.killProcess(id);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            }, "请退出更新应用", null, "警告");
                        } else if (msearchBankListJson.getCode().equals(constact.code.is601)) {  //说明需要重新登录
                            // The inline note says code is601 means the user must log in again;
                            // the page is not sent back to the cart in this branch.
                            ExitUtils.tokenHistory(ac);
                        } else {
                            Autil.finishToCar();
                        }
                    }

                }
                break;
            case MessageWhat.searchTimerByOrderNOs:  //查询时间
                hideDialog();
                if (msg.obj == null) {
                    showMessage("网络异常");
                    Autil.finishToCar();
                } else {
                    searchTimerByOrderNOsJson msearchTimerByOrderNOsJson = (searchTimerByOrderNOsJson) msg.obj;
                    if (msearchTimerByOrderNOsJson.getCode().equals(constact.code.is200)) {
                        // The timer string is parsed to a long and handed to the view's timer;
                        // when it runs out, NoTiF reports the order as cancelled and returns to
                        // the cart.
                        mOrderSubmitSuccessView.getTimer().setTimer(StringConvertUtil.parseStringToLong(msearchTimerByOrderNOsJson.getData().getTimer()), new OrderSubmitSuccessTimer.TimerOver() {
                            @Override
                            public void NoTiF() {
                                showMessage("订单取消");
                                Autil.finishToCar();
                            }
                        });
                    } else {
                        showMessage(msearchTimerByOrderNOsJson.getMessage());
                        // The same error handling as the bank-list branch: a quit-and-update
                        // dialog for is20000, the login path for is601, and back to the cart for
                        // anything else.
                        if (msearchTimerByOrderNOsJson.getCode().equals(constact.code.is20000)) {
                            DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
                                @Override
                                public void onClickSure() {
                                    MobclickAgent.onKillProcess(ac.getContext());
                                    int id = android.os.Process.myPid();
                                    android.os.Process.killProcess(id);
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            }, "请退出更新应用", null, "警告");
                        } else if (msearchTimerByOrderNOsJson.getCode().equals(constact.code.is601)) {  //说明需要重新登录
                            ExitUtils.tokenHistory(ac);
                        } else {
                            Autil.finishToCar();
                        }
                    }

                }
                break;
        }
    }
}
