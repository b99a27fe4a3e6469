/*
 * The outer list adapter for after-sale orders: each row shows one order's number, creation time
 * and a fixed state text, above a nested RecyclerView of that order's products. On bind, each
 * product is stamped with its order's business ID and order number. A new
 * InnerAfterSaleServiceAdapter is then built from that product list and the order's return flag.
 * Whole-row taps go to an optional OnItemClickListener, and setItem swaps the data and redraws.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListArray;

import java.util.List;

/**
 * @Title: AfterSaleServiceAdapter
 * @Package com.b2b.zngkdt.mvp.aftersaleservice.adapter
 * @Description: 售后类表适配器(外层)
 */
public class AfterSaleServiceAdapter extends RecyclerView.Adapter<AfterSaleServiceAdapter.ViewHolder> {
    /**
     * Held per adapter so its ViewHolder can reach a context.
     */
    private AC ac;
    private List<afterqueryOrderListArray> list;
    /**
     * Holds only the inner adapter from the most recent bind, since onBindViewHolder replaces it
     * each time.
     */
    private InnerAfterSaleServiceAdapter mInnerAfterSaleServiceAdapter;
    /**
     * Held per adapter, so the listener applies only to rows of this instance.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the list by reference; it must be non-null because getItemCount calls size on it.
     */
    public AfterSaleServiceAdapter(AC ac, List<afterqueryOrderListArray> list) {
        this.ac = ac;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_after_sale_service_layout, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        h.item_after_sale_service_layout_orderNO.setText("订单编号: " + list.get(position).getOrderNO());
        // Every row gets the same fixed state text, whatever the order's data holds.
        h.item_after_sale_service_layout_state.setText("完成");
        h.item_after_sale_service_layout_time.setText("下单时间: " + list.get(position).getCreateTime());

        // Copies the order's business ID and order number into each of its products before the
        // inner adapter gets them, so product rows carry their order's keys; this writes into the
        // shared model objects and repeats on every rebind.
        for (int i = 0; i < list.get(position).getProducts().size(); i++) {
            list.get(position).getProducts().get(i).setBusinessID(list.get(position).getBusinessID());
            list.get(position).getProducts().get(i).setOrderNO(list.get(position).getOrderNO());
        }

        // A new inner adapter is made on every bind, so a recycled row always shows the products
        // of its current order.
        mInnerAfterSaleServiceAdapter = new InnerAfterSaleServiceAdapter(ac, list.get(position).getProducts(), list.get(position).getIsAllowReturn());
        h.item_after_sale_service_layout_rlv.setAdapter(mInnerAfterSaleServiceAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RecyclerView item_after_sale_service_layout_rlv;
        private TextView item_after_sale_service_layout_orderNO;
        private TextView item_after_sale_service_layout_state;
        private TextView item_after_sale_service_layout_time;

        public ViewHolder(View view) {
            super(view);
            item_after_sale_service_layout_rlv = (RecyclerView) view.findViewById(R.id.item_after_sale_service_layout_rlv);
            item_after_sale_service_layout_orderNO = (TextView) view.findViewById(R.id.item_after_sale_service_layout_orderNO);
            item_after_sale_service_layout_state = (TextView) view.findViewById(R.id.item_after_sale_service_layout_state);
            item_after_sale_service_layout_time = (TextView) view.findViewById(R.id.item_after_sale_service_layout_time);

            view.setOnClickListener(this);
            // Each nested list gets its vertical LinearLayoutManager once, when the holder is
            // created, and later binds reuse it.
            item_after_sale_service_layout_rlv.setLayoutManager(new LinearLayoutManager(ac.getContext()));
        }

        //单击事件
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Does nothing when no listener is set; getPosition reports the holder's position
                // at tap time.
                onItemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    /**
     * The listener field is read at tap time, so it can be set or changed after rows already
     * exist; null turns off row clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Replaces the reference without copying and redraws all rows; later changes to the passed
     * list show on the next bind.
     */
    public void setItem(List<afterqueryOrderListArray> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
