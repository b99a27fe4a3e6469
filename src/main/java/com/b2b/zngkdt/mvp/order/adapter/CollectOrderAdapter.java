/*
 * Binds searchOrderListArray orders to item_order_layout rows in a RecyclerView. Each row shows
 * the shop name, the tracking text and the payable amount, and sets a status label from status and
 * payStatus. It then shows action buttons according to status, payStatus and paymentType. Every
 * button hands the order, or the list and the position, to one AllOrderAdapterPresenter, which the
 * adapter creates with itself as the view. Each row nests the order's products through an
 * InnerAdapter, and a tap on the row or on any of its products reaches the listener given to
 * setOnItemClickListener.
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
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;

import java.util.List;

/**
 * Order rows for the lists that filter by status and pay nothing in bulk. The buttons follow the
 * same rules as the full order list; there is no selection box, since these lists keep no
 * payable total.
 */
public class CollectOrderAdapter extends RecyclerView.Adapter<CollectOrderAdapter.ViewHolder> implements AllOrderAdapterView {
    private AC ac;
    /**
     * Optional; row taps are dropped while it is null.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Kept by reference; setItem replaces it.
     */
    private List<searchOrderListArray> list;
    /**
     * Created once per adapter and shared by the buttons of every row.
     */
    private AllOrderAdapterPresenter mAllOrderAdapterPresenter;

    public CollectOrderAdapter(List<searchOrderListArray> list, AC ac) {
        this.list = list;
        this.ac = ac;
        mAllOrderAdapterPresenter = new AllOrderAdapterPresenter(ac, this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still applies the root's layout parameters.
        View inflate = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_order_layout, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new InnerAdapter is built on every bind, so each rebind rebuilds the row's nested
        // product list.
        InnerAdapter innerAdapter = new InnerAdapter(ac, list.get(position).getItemJson());
        holder.item_order_layout_lv.setAdapter(innerAdapter);
        innerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position1) {
                // A tap on a product counts as a tap on its order.
                if (position >= 0 && position < list.size()) {
                    // Goes through the holder, so the outer listener gets the order's position
                    // rather than the product index position1.
                    holder.onClick(view);
                }
            }
        });
        //物流记录
        holder.item_order_layout_ordertracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the order at the position captured when this row was last bound.
                mAllOrderAdapterPresenter.goLogist(list.get(position));
            }
        });
        // The text of the tracking strip is the order's log string, and a tap on the strip leads
        // to goLogist.
        holder.item_order_layout_company_name.setText(list.get(position).getShopName());
        holder.item_order_layout_ordertracking_text.setText(list.get(position).getLog());
        // The amount string is shown as received after the currency sign, with no rounding or
        // formatting.
        holder.item_order_layout_money.setText("￥" + list.get(position).getPayableAmount());
        // Holders are recycled, so every optional control is hidden first and the checks below
        // show only the ones this order qualifies for.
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

        // getStatus must not be null, because equals is called on it; the same holds for
        // payStatus, paymentType and timer in the checks below.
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
            // Any status not listed above leaves the label empty.
            holder.item_order_layout_status.setText("");
        }
        // This check runs after the status label is set, so payStatus "4" replaces whatever label
        // the status gave. It is also the only case that shows the confirm-money button.
        if (list.get(position).getPayStatus().equals("4")) {
            holder.item_order_layout_status.setText("退款中");
            holder.item_order_layout_getMoney.setVisibility(View.VISIBLE);
        }

        /**
         * 订单取消
         */
        if ((list.get(position).getStatus().equals("1") || list.get(position).getStatus().equals("3")) && !list.get(position).getPayStatus().equals("2")) {
            // Shown for status 1 or 3 unless payStatus is 2. For example, status 3 with payStatus
            // 1 shows it, and status 1 with payStatus 2 does not.
            holder.item_order_layout_confirm.setVisibility(View.VISIBLE);
        }

        /**
         * 订单支付
         */
        if (list.get(position).getPayStatus().equals("1") && (list.get(position).getPaymentType().equals("2") || list.get(position).getPaymentType().equals("4")) && !list.get(position).getStatus().equals("0")) {
            // Needs payStatus 1, paymentType 2 or 4, and a status other than 0. For example,
            // status 1, payStatus 1 and paymentType 4 show the pay button with the days left and
            // no countdown.
            holder.item_order_layout_pay.setVisibility(View.VISIBLE);
            if (list.get(position).getPaymentType().equals("2")) {
                // A timer of "0" keeps the countdown hidden. Any other value is parsed as a long
                // and started on every bind of a qualifying row.
                if (!list.get(position).getTimer().equals("0")) {
                    holder.item_order_layout_order_product_timer.setVisibility(View.VISIBLE);
                    OrderProductTimer.TimerOver timerOver = new OrderProductTimer.TimerOver() {
                        @Override
                        public void NoTiF() {
                            // When the countdown ends, the row is not changed directly; the
                            // "order.refresh.pay" event is posted through RefreshViewManager.
                            RefreshViewManager.getInstance().sendEvent("order.refresh.pay");
                        }
                    };
                    holder.item_order_layout_order_product_timer.setTimer(StringConvertUtil.parseStringToLong(list.get(position).getTimer()), timerOver);
                }
            } else if (list.get(position).getPaymentType().equals("4")) {
                // paymentType 4 shows a day count in place of the countdown.
                holder.item_order_layout_order_surplusDay.setVisibility(View.VISIBLE);
                // surplusDay is inserted as given; for example, "3" shows as 距付款截止日剩余: 3天.
                holder.item_order_layout_order_surplusDay.setText("距付款截止日剩余: " + list.get(position).getSurplusDay() + "天");
            }
        }

        /**
         * 在线支付
         */
        if (list.get(position).getPayStatus().equals("1") && list.get(position).getPaymentType().equals("3") && !list.get(position).getStatus().equals("0")) {
            // Uses the same payStatus and status rules as order payment but for paymentType 3, so
            // it and the pay button never show together on one order.
            holder.item_order_layout_onlinePay.setVisibility(View.VISIBLE);
        }

        /**
         * 退款
         */
        if (list.get(position).getStatus().equals("0") && list.get(position).getPayStatus().equals("3")) {
            // Only a cancelled order, status 0, whose payStatus is 3 can ask for a refund.
            holder.item_order_layout_applybackmoney.setVisibility(View.VISIBLE);
        }
        /**
         * 确定收货
         */
        if (list.get(position).getStatus().equals("4")) {
            // Shown for every status-4 order, whatever its payStatus.
            holder.item_order_layout_getGood.setVisibility(View.VISIBLE);
        }
        /**
         * 再次购买
         */
        if (list.get(position).getStatus().equals("0") || list.get(position).getStatus().equals("6")) {
            // Shown for cancelled or finished orders. A status-0 order with payStatus 3 shows both
            // this and the refund button.
            holder.item_order_layout_buyAgain.setVisibility(View.VISIBLE);
        }

        //退款申请
        holder.item_order_layout_applybackmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the single order and its position, where the other buttons pass the whole
                // list and the position.
                mAllOrderAdapterPresenter.goRefundApply(list.get(position), position);
            }
        });
        //订单支付
        holder.item_order_layout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are set even on hidden buttons; a GONE view receives no taps, so only
                // visible actions fire.
                mAllOrderAdapterPresenter.goPay(list, position);
            }
        });
        //在线支付
        holder.item_order_layout_onlinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without the order or the position.
                mAllOrderAdapterPresenter.onLinePay();
            }
        });
        //订单取消
        holder.item_order_layout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.cancelOrder(list, position);
            }
        });
        //再次购买
        holder.item_order_layout_buyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.againBuy(list, position);
            }
        });
        //确定收货
        holder.item_order_layout_getGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.getGood(list, position);
            }
        });
        //确认收款
        holder.item_order_layout_getMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only when payStatus is 4, the only case in which this button is made
                // visible.
                mAllOrderAdapterPresenter.getMoney(list, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read here.
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // May be set after rows are bound, because row taps read the field at tap time.
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list and redraws.
     */
    public void setItem(List<searchOrderListArray> list) {
        // Kept by reference and redrawn in full; no per-item change notices are sent.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Holds each row's views, found once when the row is inflated, and serves as the click
     * listener for the whole row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RecyclerView item_order_layout_lv;
        private LinearLayout item_order_layout_ordertracking;
        private OrderProductTimer item_order_layout_order_product_timer;
        private TextView item_order_layout_order_surplusDay;
        private TextView item_order_layout_company_name;
        private TextView item_order_layout_status;
        private TextView item_order_layout_money;
        private TextView item_order_layout_pay;
        private TextView item_order_layout_confirm;
        private TextView item_order_layout_buyAgain;
        private TextView item_order_layout_applybackmoney;
        private TextView item_order_layout_getGood;
        private TextView item_order_layout_getMoney;
        private TextView item_order_layout_onlinePay;
        private TextView item_order_layout_ordertracking_text;
        /**
         * Looked up only so that every bind can hide it.
         */
        private CheckBox item_order_layout_checkbox;

        public ViewHolder(View view) {
            super(view);
            item_order_layout_lv = (RecyclerView) view.findViewById(R.id.item_order_layout_lv);
            item_order_layout_ordertracking = (LinearLayout) view.findViewById(R.id.item_order_layout_ordertracking);
            item_order_layout_order_product_timer = (OrderProductTimer) view.findViewById(R.id.item_order_layout_order_product_timer);
            item_order_layout_order_surplusDay = (TextView) view.findViewById(R.id.item_order_layout_order_surplusDay);
            item_order_layout_company_name = (TextView) view.findViewById(R.id.item_order_layout_company_name);
            item_order_layout_status = (TextView) view.findViewById(R.id.item_order_layout_status);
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
            // Makes the whole row clickable; taps go through onClick below.
            view.setOnClickListener(this);
            // Gives the nested product list a vertical LinearLayoutManager once per holder,
            // because a RecyclerView without a layout manager lays out no items.
            item_order_layout_lv.setLayoutManager(new LinearLayoutManager(ac.getContext()));
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getPosition gives the holder's position at tap time; nested product taps route
                // through here as well.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
