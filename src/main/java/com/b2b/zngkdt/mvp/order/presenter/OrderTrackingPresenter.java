/*
 * Shows an order's logistics trail in an XRecyclerView below a header that holds the order number,
 * plus the logistics company and waybill number when the intent supplies them. The constructor
 * reads these three extras, inflates the header and sends viewOrderTrackInfo, so the first request
 * goes out before loadData sets the layout manager. Pull-to-refresh repeats the request and
 * load-more is switched off. callBackMessage attaches a new OrderTrackingAdapter built from the
 * response log; code 20000 offers a dialog that ends the process, and 601 calls tokenHistory.
 */
package com.b2b.zngkdt.mvp.order.presenter;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.order.adapter.OrderTrackingAdapter;
import com.b2b.zngkdt.mvp.order.biz.OrderTrackingView;
import com.b2b.zngkdt.mvp.order.model.viewOrderTrackInfoJson;
import com.umeng.analytics.MobclickAgent;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 物流跟踪的Presenter
 *
 */
public class OrderTrackingPresenter extends BasePresenter {

    private OrderTrackingView mOrderTrackingView;

    private OrderTrackingAdapter adapter;
    // 头部背景view
    private View topView;
    /**
     * Extras from the starting intent; orderNO is the key sent to viewOrderTrackInfo.
     */
    private String orderNO;
    private String logisticsName;
    private String logisticsNO;
    private TextView order_tracking_layout_order_number;
    private TextView order_tracking_layout_logisticsName;
    private TextView order_tracking_layout_logisticsNO;

    public OrderTrackingPresenter(AC ac,
                                  OrderTrackingView mOrderTrackingView) {
        super(ac);
        this.mOrderTrackingView = mOrderTrackingView;
        mIntent = ac.getActivity().getIntent();
        // The starting intent must carry extras, because getExtras() is dereferenced directly.
        orderNO = mIntent.getExtras().getString("orderNO");
        logisticsName = mIntent.getExtras().getString("logisticsName");
        logisticsNO = mIntent.getExtras().getString("logisticsNO");
        initTopView();
    }

    /**
     * Inflates the header with no parent and adds it to the list before any adapter exists. The
     * company and waybill rows are made visible only for non-empty values, otherwise they keep
     * their layout's visibility. The method ends by sending the first request.
     */
    private void initTopView() {
        topView = LayoutInflater.from(ac.getContext()).inflate(R.layout.order_tracking_top_layout, null);
        order_tracking_layout_order_number = (TextView) topView.findViewById(R.id.order_tracking_layout_order_number);
        order_tracking_layout_logisticsName = (TextView) topView.findViewById(R.id.order_tracking_layout_logisticsName);
        order_tracking_layout_logisticsNO = (TextView) topView.findViewById(R.id.order_tracking_layout_logisticsNO);
        mOrderTrackingView.getXRecyclerView().addHeaderView(topView);
        order_tracking_layout_order_number.setText("订单编号 : " + orderNO);
        if (!StringUtil.isNullOrEmpty(logisticsName)) {
            order_tracking_layout_logisticsName.setVisibility(View.VISIBLE);
            order_tracking_layout_logisticsName.setText("物流公司 : " + logisticsName);
        }
        if (!StringUtil.isNullOrEmpty(logisticsNO)) {
            order_tracking_layout_logisticsNO.setVisibility(View.VISIBLE);
            order_tracking_layout_logisticsNO.setText("运单编号 : " + logisticsNO);
        }


        onRefreshData();
    }

    /**
     * 加载初始化数据
     *
     * @Title: loadData
     */
    public void loadData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(ac
                .getContext());
        mOrderTrackingView.getXRecyclerView().setLayoutManager(layoutManager);
        mOrderTrackingView.getXRecyclerView().setRefreshProgressStyle(
                22);
        mOrderTrackingView.getXRecyclerView().setLoadingMoreProgressStyle(
                7);
        // The trail arrives in one response, so only pull-to-refresh stays enabled and onLoadMore
        // is left empty.
        mOrderTrackingView.getXRecyclerView().setLoadingMoreEnabled(false);
        mOrderTrackingView.getXRecyclerView().setPullRefreshEnabled(true);
        // 设置监听
        mOrderTrackingView.getXRecyclerView().setLoadingListener(
                new XRecyclerView.LoadingListener() {
                    @Override
                    public void onRefresh() {
                        onRefreshData();
                    }

                    @Override
                    public void onLoadMore() {

                    }
                });
    }


    /**
     * Shows a progress dialog and sends the request; the reply is handled in callBackMessage under
     * MessageWhat.viewOrderTrackInfo.
     */
    private void onRefreshData() {
        showDialog("");
        managerEngine.viewOrderTrackInfo(orderNO, mHandler);
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {
            case MessageWhat.viewOrderTrackInfo:
                if (msg.obj == null) {
                    // A null reply means the network call failed; netWrong resets the list's
                    // refresh state and the current trail stays on screen.
                    netWrong(mOrderTrackingView.getXRecyclerView());
                    showMessage("网络异常");
                } else {
                    viewOrderTrackInfoJson mviewOrderTrackInfoJson = (viewOrderTrackInfoJson) msg.obj;
                    if (mviewOrderTrackInfoJson.getCode().equals(
                            constact.code.is200)) {
                        // 成功
                        refreshOk(mOrderTrackingView.getXRecyclerView());
                        // Each successful reply builds a new adapter from getData().getLog() and
                        // replaces the old one, instead of updating it.
                        adapter = new OrderTrackingAdapter(ac, mviewOrderTrackInfoJson.getData().getLog());
                        mOrderTrackingView.getXRecyclerView().setAdapter(adapter);
                    } else {
                        // 失败
                        netWrong(mOrderTrackingView.getXRecyclerView());
                        if (mviewOrderTrackInfoJson.getCode().equals(
                                constact.code.is20000)) {
                            // A one-button dialog whose confirm reports the kill to MobclickAgent
                            // and then ends this process with killProcess; cancel does nothing.
                            DialogUtil.getInstanse().showOneDialog(ac, new DialogUtil.onChange() {
                                        @Override
                                        public void onClickSure() {
                                            // 删除统计
                                            MobclickAgent.onKillProcess(ac.getContext());
                                            // 退出程序
                                            int pid = android.os.Process.myPid();
                                            android.os.Process.killProcess(pid);
                                        }

                                        @Override
                                        public void onClickCancel() {

                                        }
                                    }, "请退出更新应用", null, "警告"
                            );
                        } else if (mviewOrderTrackInfoJson.getCode().equals(
                                constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

}
