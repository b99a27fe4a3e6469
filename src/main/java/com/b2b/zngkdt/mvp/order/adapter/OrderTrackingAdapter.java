/*
 * Lists an order's tracking log entries, each row showing the client description and operation
 * time from a viewOrderTrackInfoLog. setItem replaces the list and calls notifyDataSetChanged, so
 * every row rebinds from the new data. Row taps are passed, with the holder's position, to the
 * listener set on this adapter when there is one.
 */
package com.b2b.zngkdt.mvp.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.order.model.viewOrderTrackInfoLog;

import java.util.List;

public class OrderTrackingAdapter extends RecyclerView.Adapter<OrderTrackingAdapter.ViewHolder> {
    private AC ac;
    private List<viewOrderTrackInfoLog> list;

    public OrderTrackingAdapter(AC ac, List<viewOrderTrackInfoLog> list) {
        this.ac = ac;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The layout is inflated with no parent, so its root is unattached until RecyclerView adds
        // it.
        View convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_order_tracking_layout, null);
        ViewHolder vh = new ViewHolder(convertView);
        return vh;
    }

    /**
     * The list is kept by reference, so later edits to it show after the next notify. A null list
     * would make getItemCount throw NullPointerException.
     */
    public void setItem(List<viewOrderTrackInfoLog> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        // Both texts are set on every bind, so a recycled holder never keeps an older entry's
        // text.
        h.item_order_tracking_layout_describe.setText(list.get(position).getClientDescription());
        h.item_order_tracking_layout_time.setText(list.get(position).getOperationTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Held per OrderTrackingAdapter instance. Each ViewHolder, an inner class, reads it from the
     * adapter that created it.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView item_order_tracking_layout_describe;
        private TextView item_order_tracking_layout_time;

        public ViewHolder(View convertView) {
            super(convertView);
            item_order_tracking_layout_describe = (TextView) convertView.findViewById(R.id.item_order_tracking_layout_describe);
            item_order_tracking_layout_time = (TextView) convertView.findViewById(R.id.item_order_tracking_layout_time);
            // The whole row view is the click target.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position is read from the holder at tap time.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
