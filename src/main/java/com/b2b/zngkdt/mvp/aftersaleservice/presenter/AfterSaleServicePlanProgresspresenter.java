/*
 * Shows the progress of one after-sale service request. The request record passed in the launching
 * Intent fills a header view, and the flow history fetched from the server fills the list under
 * it, along with the status and reason fields. The constructor reads the record and builds the
 * header and the list settings. loadData then fills the fixed header fields and starts the first
 * fetch, and pull-to-refresh repeats the same fetch. Each reply arrives later in callBackMessage,
 * matched by MessageWhat.queryAfterSalesFlowHistory. The adapter is created on the first
 * successful reply and reused after that.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.presenter;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.AfterSaleServiceProgressAdapter;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServicePlanProgressView;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryJson;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListArray;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

public class AfterSaleServicePlanProgresspresenter extends BasePresenter {
    private AfterSaleServicePlanProgressView mAfterSaleServicePlanProgressView;

    private AfterSaleServiceProgressAdapter mAfterSaleServiceProgressAdapter;
    /**
     * Record taken from the Intent extra "queryAfterSalesListArray". Its service number is the key
     * for every history query, and its other fields feed only the fixed header text.
     */
    private queryAfterSalesListArray mqueryAfterSalesListArray;
    /**
     * Views inside the inflated header. Status and the cause views are set only from a server
     * reply; the rest are set once in loadData.
     */
    private TextView after_sale_service_plan_progress_layout_aftersalenum, after_sale_service_plan_progress_layout_time,
            after_sale_service_plan_progress_layout_name, after_sale_service_plan_progress_layout_type,
            after_sale_service_plan_progress_layout_number, after_sale_service_plan_progress_layout_status
            , after_sale_service_plan_progress_layout_cause_title
            , after_sale_service_plan_progress_layout_cause;
    /**
     * Holds the cause title and text. It is shown only when the reply carries a close or reject
     * remark.
     */
    private LinearLayout after_sale_service_plan_progress_layout_cause_ll;

    public AfterSaleServicePlanProgresspresenter(AC ac, AfterSaleServicePlanProgressView mAfterSaleServicePlanProgressView) {
        super(ac);

        this.mAfterSaleServicePlanProgressView = mAfterSaleServicePlanProgressView;

        mIntent = ac.getActivity().getIntent();

        // The launching Intent is expected to carry this record in its extras, because both
        // loadData and every refresh read from it.
        mqueryAfterSalesListArray = (queryAfterSalesListArray) mIntent.getExtras().getSerializable("queryAfterSalesListArray");

        // Builds the header views here so they exist before loadData writes into them.
        initUI();
    }

    private void initUI() {
        // Inflated with no parent because it is attached below as the list's header, not to a
        // layout of its own.
        View mainview = LayoutInflater.from(ac.getContext()).inflate(R.layout.after_sale_service_plan_progress_top_layout, null);
        after_sale_service_plan_progress_layout_aftersalenum = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_aftersalenum);
        after_sale_service_plan_progress_layout_time = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_time);
        after_sale_service_plan_progress_layout_name = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_name);
        after_sale_service_plan_progress_layout_type = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_type);
        after_sale_service_plan_progress_layout_number = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_number);
        after_sale_service_plan_progress_layout_status = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_status);

        after_sale_service_plan_progress_layout_cause_ll = (LinearLayout) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_cause_ll);
        after_sale_service_plan_progress_layout_cause_title = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_cause_title);
        after_sale_service_plan_progress_layout_cause = (TextView) mainview.findViewById(R.id.after_sale_service_plan_progress_layout_cause);

        // The header sits above the history rows and keeps showing the order details, even when
        // the history list is empty.
        mAfterSaleServicePlanProgressView.getReListView().addHeaderView(mainview);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ac.getContext());
        mAfterSaleServicePlanProgressView.getReListView().setLayoutManager(mLayoutManager);
        mAfterSaleServicePlanProgressView.getReListView().setRefreshProgressStyle(22);
        mAfterSaleServicePlanProgressView.getReListView().setLoadingMoreProgressStyle(7);
        // The history comes back in one reply, so load-more is turned off and onLoadMore below
        // does nothing; only pull-to-refresh is wired.
        mAfterSaleServicePlanProgressView.getReListView().setLoadingMoreEnabled(false);
        mAfterSaleServicePlanProgressView.getReListView().setPullRefreshEnabled(true);

        mAfterSaleServicePlanProgressView.getReListView().setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh reruns the same query. The fixed header fields from loadData are not
                // rewritten.
                onRefreshData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Call after construction, because the header TextViews are created in initUI. These fields
     * come from the Intent record, so they are set once here rather than on every refresh.
     */
    public void loadData() {
        after_sale_service_plan_progress_layout_aftersalenum.setText("服务单号 : " + mqueryAfterSalesListArray.getAfterSalesNO());
        after_sale_service_plan_progress_layout_time.setText("申请时间 : " + mqueryAfterSalesListArray.getCreateTime());
        after_sale_service_plan_progress_layout_name.setText(mqueryAfterSalesListArray.getProductName());
        after_sale_service_plan_progress_layout_type.setText("类型 : " + mqueryAfterSalesListArray.getTypeDesc());
        after_sale_service_plan_progress_layout_number.setText("数量 : " + mqueryAfterSalesListArray.getAmount());

        onRefreshData();
    }

    /**
     * Shows a loading dialog and sends the query. The result comes back asynchronously to
     * callBackMessage through mHandler.
     */
    private void onRefreshData() {
        showDialog("");
        managerEngine.queryAfterSalesFlowHistory(mqueryAfterSalesListArray.getAfterSalesNO(), mHandler);
    }

    @Override
    public void callBackMessage(Message msg) {
        switch (msg.what) {

            case MessageWhat.queryAfterSalesFlowHistory:
                // A null result is treated as a network failure; the list is told the refresh
                // failed and nothing on screen is changed.
                if (msg.obj == null) {
                    netWrong(mAfterSaleServicePlanProgressView.getReListView());
                    showMessage("网络异常");
                } else {
                    queryAfterSalesFlowHistoryJson mqueryAfterSalesFlowHistoryJson = (queryAfterSalesFlowHistoryJson) msg.obj;

                    // On code 200 the status, reason and history rows are all replaced with the
                    // new reply.
                    if (mqueryAfterSalesFlowHistoryJson.getCode().equals(constact.code.is200)) {
                        after_sale_service_plan_progress_layout_status.setText(mqueryAfterSalesFlowHistoryJson.getData().getStatusDesc());

                        // Hidden first so that a remark present on an earlier refresh but gone now
                        // does not stay on screen.
                        after_sale_service_plan_progress_layout_cause_ll.setVisibility(View.GONE);
                        if (!StringUtil.isNullOrEmpty(mqueryAfterSalesFlowHistoryJson.getData().getCloseRemark())) {
                            after_sale_service_plan_progress_layout_cause_ll.setVisibility(View.VISIBLE);
                            after_sale_service_plan_progress_layout_cause_title.setText("关闭原因");
                            after_sale_service_plan_progress_layout_cause.setText(mqueryAfterSalesFlowHistoryJson.getData().getCloseRemark());
                        }

                        // Checked after the close remark, so if both are present the reject title
                        // and text overwrite the close ones. For example, close "A" and reject "B"
                        // show "驳回原因" with "B".
                        if (!StringUtil.isNullOrEmpty(mqueryAfterSalesFlowHistoryJson.getData().getRejectRemark())) {
                            after_sale_service_plan_progress_layout_cause_ll.setVisibility(View.VISIBLE);
                            after_sale_service_plan_progress_layout_cause_title.setText("驳回原因");
                            after_sale_service_plan_progress_layout_cause.setText(mqueryAfterSalesFlowHistoryJson.getData().getRejectRemark());
                        }

                        // The adapter is created on the first success only; later refreshes hand
                        // the new rows to the same adapter through setItem.
                        if (mAfterSaleServiceProgressAdapter == null) {
                            mAfterSaleServiceProgressAdapter = new AfterSaleServiceProgressAdapter(ac, mqueryAfterSalesFlowHistoryJson.getData().getArray());
                            mAfterSaleServicePlanProgressView.getReListView().setAdapter(mAfterSaleServiceProgressAdapter);
                        } else {
                            mAfterSaleServiceProgressAdapter.setItem(mqueryAfterSalesFlowHistoryJson.getData().getArray());
                        }

                        refreshOk(mAfterSaleServicePlanProgressView.getReListView());
                    } else {
                        // Every non-200 code marks the refresh as failed. Codes 20000 and 601 also
                        // trigger the matching ExitUtils handling, and other codes do nothing
                        // more.
                        netWrong(mAfterSaleServicePlanProgressView.getReListView());
                        if (mqueryAfterSalesFlowHistoryJson.getCode().equals(constact.code.is20000)) {
                            // 强制更新
                            ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");

                        } else if (mqueryAfterSalesFlowHistoryJson.getCode().equals(constact.code.is601)) {
                            ExitUtils.tokenHistory(ac);
                        }
                    }
                }
                break;
        }
    }

}
