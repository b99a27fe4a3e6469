/*
 * A RecyclerView adapter for a progress timeline: each row shows one flow-history entry's status
 * description and operate time. Rows are bound by position straight from the list, in list order.
 * setItem swaps the list and redraws, and a tap on a row goes to an optional OnItemClickListener
 * with that row's position.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesFlowHistoryArray;

import java.util.List;

/**
 * @Title: AfterSaleServiceProgressAdapter
 * @Package com.b2b.zngkdt.mvp.aftersaleservice.adapter
 * @Description: 进度界面适配器
 */
public class AfterSaleServiceProgressAdapter extends RecyclerView.Adapter<AfterSaleServiceProgressAdapter.ViewHolder> {

    private AC ac;
    private List<queryAfterSalesFlowHistoryArray> list;
    private ViewHolder h;
    /**
     * Per instance, so each adapter uses only the listener set on it.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the list by reference; it must be non-null because getItemCount calls size on it.
     */
    public AfterSaleServiceProgressAdapter(AC ac, List<queryAfterSalesFlowHistoryArray> list) {
        this.ac = ac;
        this.list = list;
    }

    /**
     * Stores the new list by reference and redraws every row, so later changes to it show on the
     * next bind.
     */
    public void setItem(List<queryAfterSalesFlowHistoryArray> list) {
        this.list = list;
       notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same tracking-item layout, whatever viewType is passed.
        View view = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_order_tracking_layout, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        // Only the two texts are set, so nothing else from an earlier binding needs to be reset.
        h.item_order_tracking_layout_describe.setText(list.get(position).getStatusDesc());
        h.item_order_tracking_layout_time.setText(list.get(position).getOperateTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView item_order_tracking_layout_describe, item_order_tracking_layout_time;//说明,时间
        public ViewHolder(View view) {
            super(view);
            item_order_tracking_layout_describe = (TextView) view.findViewById(R.id.item_order_tracking_layout_describe);
            item_order_tracking_layout_time = (TextView) view.findViewById(R.id.item_order_tracking_layout_time);
            // The whole row is the tap target, and taps reach onClick below.
            view.setOnClickListener(this);
        }

        //单击事件
        @Override
        public void onClick(View view) {
            if (onItemClickListener != null) {
                // Does nothing when no listener is set; getPosition gives the holder's position at
                // tap time.
                onItemClickListener.onItemClick(view, getPosition());
            }
        }
    }

    /**
     * The field is read at tap time, so the listener can be set after rows exist; null turns off
     * row clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
