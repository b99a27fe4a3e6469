/*
 * Binds a list of orders to rows in a RecyclerView, one searchOrderListArray per row. Each row
 * gets a nested RecyclerView of that order's items, plus status text and action buttons chosen
 * from three string codes: status, payStatus and paymentType. Every bind first hides all optional
 * controls, then turns some back on by rule, and wires fresh listeners. Button taps go to an
 * AllOrderAdapterPresenter that the adapter creates itself. Checkbox taps and list refreshes go to
 * the AllOrderPresenter passed in. The list, the row listener and the context are shared with the
 * inner ViewHolder class.
 */
package com.b2b.zngkdt.mvp.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.timer.OrderProductTimer;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.order.adapter.biz.AllOrderAdapterView;
import com.b2b.zngkdt.mvp.order.adapter.presenter.AllOrderAdapterPresenter;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;
import com.b2b.zngkdt.mvp.order.presenter.AllOrderPresenter;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;

import java.util.List;

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.ViewHolder>implements AllOrderAdapterView {
    /**
     * Both fields belong to this adapter, and its inner ViewHolder reads them. Each adapter keeps
     * its own context and row click listener.
     */
    private AC activityContext;
    /**
     * Null until setOnItemClickListener is called. ViewHolder.onClick checks it, so row taps
     * before then do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Every bind, click and getItemCount indexes this list. setItem replaces the reference
     * outright.
     */
    private List<searchOrderListArray> list;
    /**
     * Overwritten on every bind, so it only ever holds the adapter made for the most recently
     * bound row.
     */
    private InnerAdapter mInnerAdapter;
    /**
     * Receives checkbox toggles and the refresh request from setItem.
     */
    private AllOrderPresenter mAllOrderPresenter;
    /**
     * Replaced each time a paymentType "2" row with a running timer is bound. Each timer keeps the
     * callback object it was handed.
     */
    private OrderProductTimer.TimerOver timerOver;
    /**
     * Built in the constructor with the same AC and this adapter as its view. Handles every row
     * action button.
     */
    private AllOrderAdapterPresenter mAllOrderAdapterPresenter;

    public AllOrderAdapter(List<searchOrderListArray> list, AC activityContext, AllOrderPresenter mAllOrderPresenter) {
        this.list = list;
        this.activityContext = activityContext;
        this.mAllOrderPresenter = mAllOrderPresenter;
        mAllOrderAdapterPresenter = new AllOrderAdapterPresenter(activityContext, this);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent so layout params come from the RecyclerView, and false because
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(activityContext.getContext()).inflate(R.layout.item_order_layout,parent,false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new inner adapter is built from the order's item data on every bind, so a recycled row
        // never shows the previous order's items.
        mInnerAdapter = new InnerAdapter(activityContext,list.get(position).getItemJson());
        holder.item_order_layout_lv.setAdapter(mInnerAdapter);
        // A tap on any item inside the row is forwarded as a tap on the whole row. The item's own
        // index is ignored. The row position captured at bind time is checked against the current
        // list size, so if the list has shrunk from 5 to 2, a stale holder bound at position 3
        // ignores the tap.
        mInnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                if (position>=0&&position<list.size()){
                    holder.onClick(view);
                }
            }
        });
        //物流记录
        holder.item_order_layout_ordertracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.goLogist(list.get(position));
            }
        });
        // Shop name, tracking text and amount are written unconditionally, so every bind
        // overwrites the recycled row's old values.
        holder.item_order_layout_company_name.setText(list.get(position).getShopName());
        holder.item_order_layout_ordertracking_text.setText(list.get(position).getLog());
        // The amount is shown after a yuan sign, for example "￥120.00" for a payable amount of
        // "120.00".
        holder.item_order_layout_money.setText("￥"+list.get(position).getPayableAmount());
        // Holders are recycled, so every optional control is hidden first. Without this, a button
        // shown for an earlier order would stay visible on an order that does not qualify.
        holder.item_order_layout_checkbox.setVisibility(View.GONE);
        holder.item_order_layout_order_product_timer.setVisibility(View.GONE);
        holder.item_order_layout_order_surplusDay.setVisibility(View.GONE);
        holder.item_order_layout_applybackmoney.setVisibility(View.GONE);
        holder.item_order_layout_pay.setVisibility(View.GONE);
        holder.item_order_layout_confirm.setVisibility(View.GONE);
        holder.item_order_layout_buyAgain.setVisibility(View.GONE);
        holder.item_order_layout_getGood.setVisibility(View.GONE);
        holder.item_order_layout_getMoney.setVisibility(View.GONE);
        holder.item_order_layout_onlinePay.setVisibility(View.GONE);

        // Maps status codes to text: "1", "2", "3", "4", "6" and "0". Any other code, such as "5",
        // leaves the text blank.
        if (list.get(position).getStatus().equals("1")) {
            holder.item_order_layout_status.setText("待付款");
        } else if (list.get(position).getStatus().equals("2")) {
            holder.item_order_layout_status.setText("付款确认中");
        } else if (list.get(position).getStatus().equals("3")) {
            holder.item_order_layout_status.setText("正在出库");
        } else if (list.get(position).getStatus().equals("4")) {
            holder.item_order_layout_status.setText("等待收货");
        } else if (list.get(position).getStatus().equals("6")) {
            holder.item_order_layout_status.setText("完成");
        } else if (list.get(position).getStatus().equals("0")) {
            holder.item_order_layout_status.setText("已取消");
        } else {
            holder.item_order_layout_status.setText("");
        }
        // A payStatus of "4" overrides the text set above. For example, status "4" with payStatus
        // "4" shows 退款中 instead of 等待收货, and adds the getMoney button.
        if (list.get(position).getPayStatus().equals("4")) {
            holder.item_order_layout_status.setText("退款中");
            holder.item_order_layout_getMoney.setVisibility(View.VISIBLE);
        }

        /**
         * 订单取消
         */
        if ((list.get(position).getStatus().equals("1") || list.get(position).getStatus().equals("3")) && !list.get(position).getPayStatus().equals("2")) {
            holder.item_order_layout_confirm.setVisibility(View.VISIBLE);
        }

        /**
         * 订单支付
         */
        if (list.get(position).getPayStatus().equals("1") && (list.get(position).getPaymentType().equals("2") || list.get(position).getPaymentType().equals("4")) && !list.get(position).getStatus().equals("0")) {
            holder.item_order_layout_pay.setVisibility(View.VISIBLE);

                holder.item_order_layout_checkbox.setVisibility(View.VISIBLE);
                holder.item_order_layout_checkbox.setChecked(list.get(position).isCheck());

            // For paymentType "2", the countdown shows unless the timer string is "0". When it
            // finishes, it broadcasts "order.refresh.pay" through RefreshViewManager.
            if (list.get(position).getPaymentType().equals("2")) {
                if (!list.get(position).getTimer().equals("0")) {
                    holder.item_order_layout_order_product_timer.setVisibility(View.VISIBLE);
                    timerOver = new OrderProductTimer.TimerOver() {
                        @Override
                        public void NoTiF() {
                            RefreshViewManager.getInstance().sendEvent("order.refresh.pay");
                        }
                    };
                    holder.item_order_layout_order_product_timer.setTimer(StringConvertUtil.parseStringToLong(list.get(position).getTimer()), timerOver);
                }
            } else if (list.get(position).getPaymentType().equals("4")) {
                holder.item_order_layout_order_surplusDay.setVisibility(View.VISIBLE);
                holder.item_order_layout_order_surplusDay.setText("距付款截止日剩余: " + list.get(position).getSurplusDay() + "天");
            }
        }

        /**
         * 在线支付
         */
        if (list.get(position).getPayStatus().equals("1") && list.get(position).getPaymentType().equals("3")&& !list.get(position).getStatus().equals("0")) {
            holder.item_order_layout_onlinePay.setVisibility(View.VISIBLE);
        }

        /**
         * 退款
         */
        if (list.get(position).getStatus().equals("0") && list.get(position).getPayStatus().equals("3")) {
            holder.item_order_layout_applybackmoney.setVisibility(View.VISIBLE);
        }
        /**
         * 确定收货
         */
        if (list.get(position).getStatus().equals("4")) {
            holder.item_order_layout_getGood.setVisibility(View.VISIBLE);
        }
        /**
         * 再次购买
         */
        if (list.get(position).getStatus().equals("0") || list.get(position).getStatus().equals("6")) {
            holder.item_order_layout_buyAgain.setVisibility(View.VISIBLE);
        }


        // Each listener below is attached again on every bind and captures this bind's position,
        // so a recycled holder acts on its current order. The checkbox only reports the position.
        // Its shown state comes back from isCheck on the next bind.
        holder.item_order_layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderPresenter.setCheckItem(position);
            }
        });
        //退款申请
        holder.item_order_layout_applybackmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund screen gets both the order and its position. The other actions mostly
                // receive the whole list and the position.
                mAllOrderAdapterPresenter.goRefundApply(list.get(position),position);
            }
        });
        //订单支付
        holder.item_order_layout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.goPay(list,position);
            }
        });
        //在线支付
        holder.item_order_layout_onlinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.onLinePay();
            }
        });
        //订单取消
        holder.item_order_layout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.cancelOrder(list,position);
            }
        });
        //再次购买
        holder.item_order_layout_buyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.againBuy(list,position);
            }
        });
        //确定收货
        holder.item_order_layout_getGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.getGood(list,position);
            }
        });
        //确认收款
        holder.item_order_layout_getMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.getMoney(list,position);
            }
        });

    }


    @Override
    public int getItemCount() {
            // One row per order in the current list.
            return list.size();
    }
    /**
     * Only the row-level tap uses this listener. Item taps inside a row reach it through
     * ViewHolder.onClick.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Declared as an inner class, not a static one, so it can read activityContext and
     * onItemClickListener from the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private RecyclerView item_order_layout_lv;
        private LinearLayout item_order_layout_ordertracking;
        private OrderProductTimer item_order_layout_order_product_timer;
        private TextView item_order_layout_order_surplusDay;
        private TextView item_order_layout_company_name;
        private TextView item_order_layout_status;
        /**
         * Looked up like the others, but no bind in this adapter writes to it.
         */
        private TextView item_order_layout_money_type;
        private TextView item_order_layout_money;
        private TextView item_order_layout_pay;
        private TextView item_order_layout_confirm;
        private TextView item_order_layout_buyAgain;
        private TextView item_order_layout_applybackmoney;
        private TextView item_order_layout_getGood;
        private TextView item_order_layout_getMoney;
        private TextView item_order_layout_onlinePay;
        private TextView item_order_layout_ordertracking_text;
        private CheckBox item_order_layout_checkbox;

        public ViewHolder(View view) {
            super(view);
            // Each cast assumes the id in item_order_layout points to a view of that type. A
            // mismatch fails here, when the holder is created.
            item_order_layout_lv = (RecyclerView) view.findViewById(R.id.item_order_layout_lv);
            item_order_layout_ordertracking = (LinearLayout) view.findViewById(R.id.item_order_layout_ordertracking);
            item_order_layout_order_product_timer = (OrderProductTimer) view.findViewById(R.id.item_order_layout_order_product_timer);
            item_order_layout_order_surplusDay = (TextView) view.findViewById(R.id.item_order_layout_order_surplusDay);
            item_order_layout_company_name = (TextView) view.findViewById(R.id.item_order_layout_company_name);
            item_order_layout_status = (TextView) view.findViewById(R.id.item_order_layout_status);
            item_order_layout_money_type = (TextView) view.findViewById(R.id.item_order_layout_money_type);
            item_order_layout_money = (TextView) view.findViewById(R.id.item_order_layout_money);
            item_order_layout_pay = (TextView) view.findViewById(R.id.item_order_layout_pay);
            item_order_layout_confirm = (TextView) view.findViewById(R.id.item_order_layout_confirm);
            item_order_layout_buyAgain = (TextView) view.findViewById(R.id.item_order_layout_buyAgain);
            item_order_layout_applybackmoney = (TextView) view.findViewById(R.id.item_order_layout_applybackmoney);
            item_order_layout_getGood = (TextView) view.findViewById(R.id.item_order_layout_getGood);
            item_order_layout_getMoney = (TextView) view.findViewById(R.id.item_order_layout_getMoney);
            item_order_layout_onlinePay = (TextView) view.findViewById(R.id.item_order_layout_onlinePay);
            item_order_layout_ordertracking_text = (TextView) view.findViewById(R.id.item_order_layout_ordertracking_text);
            item_order_layout_checkbox = (CheckBox) view.findViewById(R.id.item_order_layout_checkbox);
            // The whole row is clickable and reports through the adapter's listener.
            view.setOnClickListener(this);

            // The nested RecyclerView lays out nothing without a LayoutManager. This reads the
            // adapter's context, which the constructor sets before any holder exists.
            item_order_layout_lv.setLayoutManager(new LinearLayoutManager(activityContext.getContext()));//必传，LayoutManager在RecyclerView里起到一个布局的作用，像ListView的手动布局，GridView的setNumColumn().
        }

        @Override
        public void onClick(View v) {
            // Reports the holder's current position at tap time, not the position captured at
            // bind.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
    /**
     * Only swaps the reference. Nothing here calls a notify method; the refresh is left to the
     * list presenter's notifiAdapter.
     */
    public void setItem(List<searchOrderListArray> list){
        this.list = list;
        mAllOrderPresenter.notifiAdapter();
    }
}
