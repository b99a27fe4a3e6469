/*
 * Shows a list of orders. Each row has a shop name, tracking text, payable amount, a status label
 * and a nested InnerAdapter list of products. On each bind, the order's status, payStatus and
 * paymentType strings decide which action buttons, checkbox, countdown and deadline text appear.
 * Button taps go to an AllOrderAdapterPresenter built in the constructor, except the checkbox,
 * which goes to the ObligationPresenter. ac and the click listener are static and read by the
 * static ViewHolder, so all instances and holders use whichever values were set last.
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
import com.b2b.zngkdt.mvp.order.presenter.ObligationPresenter;
import com.b2b.zngkdt.mvp.order.refresh.RefreshViewManager;

import java.util.List;

public class ObligationAdapter extends RecyclerView.Adapter<ObligationAdapter.ViewHolder> implements AllOrderAdapterView {
    /**
     * This is static because the static ViewHolder reads ac.getContext() when it sets up its
     * nested list. Each new adapter overwrites it for all holders.
     */
    private static AC ac;
    private List<searchOrderListArray> list;
    private InnerAdapter mInnerAdapter;
    /**
     * Receives checkbox taps and the refresh request from setItem.
     */
    private ObligationPresenter mObligationPresenter;
    private AllOrderAdapterPresenter mAllOrderAdapterPresenter;
    /**
     * Reassigned on each bind that starts a countdown. It holds only the latest callback, while
     * each timer keeps the one it was given.
     */
    private OrderProductTimer.TimerOver timerOver;

    public ObligationAdapter(List<searchOrderListArray> list, AC ac, ObligationPresenter mObligationPresenter) {
        this.list = list;
        this.ac = ac;
        this.mObligationPresenter = mObligationPresenter;
        // Built once per adapter and shared by every row's button listeners, with this adapter
        // passed in as its AllOrderAdapterView.
        mAllOrderAdapterPresenter = new AllOrderAdapterPresenter(ac, ObligationAdapter.this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated against the parent but not attached, so it keeps its layout
        // params and RecyclerView attaches it itself.
        View convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_order_layout, viewGroup, false);
        ViewHolder vh = new ViewHolder(convertView);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder h, final int position) {
        // A new InnerAdapter is made on every bind from this order's item list, so a recycled
        // holder never shows an earlier order's products. The field keeps only the most recently
        // bound one.
        mInnerAdapter = new InnerAdapter(ac, list.get(position).getItemJson());
        h.item_order_layout_lv.setAdapter(mInnerAdapter);
        // Product taps ignore the inner position and are forwarded to the outer holder's onClick,
        // so the listener receives the order row's position. The bound position is checked against
        // the list size at tap time because the list may have shrunk since the bind.
        mInnerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (position >= 0 && position < list.size()) {
                    h.onClick(view);
                }
            }
        });
        // A tap on tracking passes the whole order to goLogist.
        h.item_order_layout_ordertracking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.goLogist(list.get(position));
            }
        });
        h.item_order_layout_company_name.setText(list.get(position).getShopName());
        h.item_order_layout_ordertracking_text.setText(list.get(position).getLog());
        h.item_order_layout_money.setText("￥" + list.get(position).getPayableAmount());
        // Every optional control is hidden first because holders are recycled. Without this, a
        // button shown for an earlier order would stay visible on this one. The checks below only
        // switch controls on.
        h.item_order_layout_checkbox.setVisibility(View.GONE);
        h.item_order_layout_order_product_timer.setVisibility(View.GONE);
        h.item_order_layout_order_surplusDay.setVisibility(View.GONE);
        h.item_order_layout_applybackmoney.setVisibility(View.GONE);
        h.item_order_layout_pay.setVisibility(View.GONE);
        h.item_order_layout_confirm.setVisibility(View.GONE);
        h.item_order_layout_buyAgain.setVisibility(View.GONE);
        h.item_order_layout_getGood.setVisibility(View.GONE);
        h.item_order_layout_getMoney.setVisibility(View.GONE);
        h.item_order_layout_onlinePay.setVisibility(View.GONE);
        // Known status codes map to fixed labels, and any other code clears the label. getStatus,
        // getPayStatus and getPaymentType must not return null, because calling equals on null
        // throws NullPointerException.
        if (list.get(position).getStatus().equals("1")) {
            h.item_order_layout_status.setText("待付款");
        } else if (list.get(position).getStatus().equals("2")) {
            h.item_order_layout_status.setText("付款确认中");
        } else if (list.get(position).getStatus().equals("3")) {
            h.item_order_layout_status.setText("正在出库");
        } else if (list.get(position).getStatus().equals("4")) {
            h.item_order_layout_status.setText("等待收货");
        } else if (list.get(position).getStatus().equals("6")) {
            h.item_order_layout_status.setText("完成");
        } else if (list.get(position).getStatus().equals("0")) {
            h.item_order_layout_status.setText("已取消");
        } else {
            h.item_order_layout_status.setText("");
        }
        // This check runs after the status chain, so pay status "4" overrides whatever label was
        // set and also shows the getMoney button.
        if (list.get(position).getPayStatus().equals("4")) {
            h.item_order_layout_status.setText("退款中");
            h.item_order_layout_getMoney.setVisibility(View.VISIBLE);
        }
        // Status "1" with pay status "1" shows confirm. Status "3" with pay status "2" does not.
        if (list.get(position).getStatus().equals("1") || list.get(position).getStatus().equals("3")) {
            if (!list.get(position).getPayStatus().equals("2")) {
                h.item_order_layout_confirm.setVisibility(View.VISIBLE);
            }
        }
        // Pay status "1" with payment type "2" or "4" shows pay and the checkbox unless status is
        // "0". The checkbox state comes from the model's isCheck, not from the view.
        if (list.get(position).getPayStatus().equals("1") && (list.get(position).getPaymentType().equals("2") || list.get(position).getPaymentType().equals("4"))) {
            if (!list.get(position).getStatus().equals("0")) {
                h.item_order_layout_pay.setVisibility(View.VISIBLE);
                h.item_order_layout_checkbox.setVisibility(View.VISIBLE);
                h.item_order_layout_checkbox.setChecked(list.get(position).isCheck());
                if (list.get(position).getPaymentType().equals("2")) {
                    // A timer string of "0" leaves the countdown hidden, and any other value is
                    // parsed with StringConvertUtil.parseStringToLong and started. Status "1", pay
                    // status "1", type "2" and timer "0" show confirm, pay and checkbox but no
                    // countdown.
                    if (!list.get(position).getTimer().equals("0")) {
                        timerOver = new OrderProductTimer.TimerOver() {
                            @Override
                            public void NoTiF() {
                                // When the countdown calls back, an "order.refresh.pay" event is
                                // sent through the RefreshViewManager singleton instead of
                                // changing this row directly.
                                RefreshViewManager.getInstance().sendEvent("order.refresh.pay");
                            }
                        };
                        h.item_order_layout_order_product_timer.setVisibility(View.VISIBLE);
                        h.item_order_layout_order_product_timer.setTimer(StringConvertUtil.parseStringToLong(list.get(position).getTimer()), timerOver);
                    }
                } else if (list.get(position).getPaymentType().equals("4")) {
                    h.item_order_layout_order_surplusDay.setVisibility(View.VISIBLE);
                    // The surplus day value is placed between the fixed prefix and the day suffix,
                    // so "5" shows as the prefix, then 5, then the suffix.
                    h.item_order_layout_order_surplusDay.setText("距付款截止日剩余: " + list.get(position).getSurplusDay() + "天");
                }
            }
        }
        // Payment type "3" with pay status "1" shows only online pay, never the checkbox, and only
        // when status is not "0".
        if (list.get(position).getPayStatus().equals("1") && list.get(position).getPaymentType().equals("3")) {
            if (!list.get(position).getStatus().equals("0")) {
                h.item_order_layout_onlinePay.setVisibility(View.VISIBLE);
            }
        }
        // The refund-apply button needs both status "0" and pay status "3".
        if (list.get(position).getStatus().equals("0") && list.get(position).getPayStatus().equals("3")) {
            h.item_order_layout_applybackmoney.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getStatus().equals("4")) {
            h.item_order_layout_getGood.setVisibility(View.VISIBLE);
        }
        // Orders in status "0" or "6" offer buy again.
        if (list.get(position).getStatus().equals("0") || list.get(position).getStatus().equals("6")) {
            h.item_order_layout_buyAgain.setVisibility(View.VISIBLE);
        }
        // Listeners are set on every bind, even on hidden controls, and capture this bind's
        // position. The checkbox tap only passes the position to ObligationPresenter, so updating
        // the model's check flag and refreshing must happen there.
        h.item_order_layout_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mObligationPresenter.setCheckItem(position);
            }
        });
        h.item_order_layout_applybackmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.goRefundApply(list.get(position), position);
            }
        });
        h.item_order_layout_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list and the position go to goPay, as they do for cancel, buy again,
                // receive goods and receive money below.
                mAllOrderAdapterPresenter.goPay(list, position);
            }
        });
        h.item_order_layout_onlinePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.onLinePay();
            }
        });
        h.item_order_layout_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.cancelOrder(list, position);
            }
        });
        h.item_order_layout_buyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.againBuy(list, position);
            }
        });
        h.item_order_layout_getGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.getGood(list, position);
            }
        });
        h.item_order_layout_getMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAllOrderAdapterPresenter.getMoney(list, position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This is static because the static ViewHolder reads it, so setting it on one adapter replaces
     * it for all instances.
     */
    private static OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Swaps the backing list, then leaves the refresh to ObligationPresenter.notifiAdapter. This
     * method sends no notify itself.
     */
    public void setItem(List<searchOrderListArray> list) {
        this.list = list;
        mObligationPresenter.notifiAdapter();
    }

    /**
     * As a static nested class it cannot reach instance fields, which is why ac and
     * onItemClickListener are static.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView item_order_layout_applybackmoney;
        private TextView item_order_layout_company_name;
        private TextView item_order_layout_status;
        private TextView item_order_layout_money_type;
        private TextView item_order_layout_money;
        private TextView item_order_layout_getMoney;
        private RecyclerView item_order_layout_lv;
        private TextView item_order_layout_confirm;
        private TextView item_order_layout_pay;
        private TextView item_order_layout_buyAgain;
        private TextView item_order_layout_getGood;
        private TextView item_order_layout_ordertracking_text;
        private CheckBox item_order_layout_checkbox;
        private LinearLayout item_order_layout_ordertracking;
        private TextView item_order_layout_order_surplusDay;
        private OrderProductTimer item_order_layout_order_product_timer;
        private TextView item_order_layout_onlinePay;

        public ViewHolder(View convertView) {
            super(convertView);
            item_order_layout_lv = (RecyclerView) convertView.findViewById(R.id.item_order_layout_lv);
            item_order_layout_order_product_timer = (OrderProductTimer) convertView.findViewById(R.id.item_order_layout_order_product_timer);
            item_order_layout_order_surplusDay = (TextView) convertView.findViewById(R.id.item_order_layout_order_surplusDay);
            item_order_layout_ordertracking = (LinearLayout) convertView.findViewById(R.id.item_order_layout_ordertracking);
            item_order_layout_company_name = (TextView) convertView.findViewById(R.id.item_order_layout_company_name);
            item_order_layout_status = (TextView) convertView.findViewById(R.id.item_order_layout_status);
            item_order_layout_money_type = (TextView) convertView.findViewById(R.id.item_order_layout_money_type);
            item_order_layout_money = (TextView) convertView.findViewById(R.id.item_order_layout_money);
            item_order_layout_pay = (TextView) convertView.findViewById(R.id.item_order_layout_pay);
            item_order_layout_confirm = (TextView) convertView.findViewById(R.id.item_order_layout_confirm);
            item_order_layout_buyAgain = (TextView) convertView.findViewById(R.id.item_order_layout_buyAgain);
            item_order_layout_applybackmoney = (TextView) convertView.findViewById(R.id.item_order_layout_applybackmoney);
            item_order_layout_getGood = (TextView) convertView.findViewById(R.id.item_order_layout_getGood);
            item_order_layout_getMoney = (TextView) convertView.findViewById(R.id.item_order_layout_getMoney);
            item_order_layout_onlinePay = (TextView) convertView.findViewById(R.id.item_order_layout_onlinePay);
            item_order_layout_ordertracking_text = (TextView) convertView.findViewById(R.id.item_order_layout_ordertracking_text);
            item_order_layout_checkbox = (CheckBox) convertView.findViewById(R.id.item_order_layout_checkbox);
            convertView.setOnClickListener(this);
            // The layout manager is set once per holder, and binds only swap the nested adapter.
            item_order_layout_lv.setLayoutManager(new LinearLayoutManager(ac.getContext()));
            // The nested RecyclerView gets its own click listener, which reports the tap like a
            // row click.
            item_order_layout_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getPosition());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Reports the position read at tap time, and does nothing while no listener is set.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

}
