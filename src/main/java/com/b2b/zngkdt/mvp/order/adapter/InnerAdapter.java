/*
 * Binds the product rows of one order into a RecyclerView. Each row shows a picture loaded through
 * Universal Image Loader, the product name and title joined by one space, the quantity after an
 * "X", and a specification. The constructor keeps the caller's list by reference, so the caller's
 * later changes appear after a notify call. Row clicks go from each ViewHolder to the listener set
 * on the adapter, if there is one.
 */
package com.b2b.zngkdt.mvp.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class InnerAdapter extends RecyclerView.Adapter<InnerAdapter.ViewHolder> {
    private AC ac;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;
    private List<searchOrderListItemJson> list;

    /**
     * The image loader and display options are fetched once here and reused for every bind, so all
     * rows share one configuration.
     */
    public InnerAdapter(AC ac, List<searchOrderListItemJson> list) {
        this.ac = ac;
        this.list = list;
        mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_order_product_layout, null);
        ViewHolder vh = new ViewHolder(convertView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        mImageLoader.displayImage(list.get(position).getPicture(), h.item_order_product_layout_iv, mDisplayImageOptions);
        // The name and title are joined with a single space: name "Bolt" and title "M8" show as
        // "Bolt M8".
        h.item_order_product_layout_product_name.setText(list.get(position).getProductName() + " "
                + list.get(position).getTitle());
        // Quantity 3 shows as "X3".
        h.item_order_product_layout_product_num.setText("X" + list.get(position).getQuantity());
        h.item_order_product_layout_product_speci.setText(list.get(position).getSpeci());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * This stays null until setOnItemClickListener is called, and ViewHolder.onClick ignores taps
     * until then.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView item_order_product_layout_iv;
        private TextView item_order_product_layout_product_name;
        private TextView item_order_product_layout_product_speci;
        private TextView item_order_product_layout_product_num;

        public ViewHolder(View convertView) {
            super(convertView);
            item_order_product_layout_iv = (ImageView) convertView.findViewById(R.id.item_order_product_layout_iv);
            item_order_product_layout_product_name = (TextView) convertView.findViewById(R.id.item_order_product_layout_product_name);
            item_order_product_layout_product_speci = (TextView) convertView.findViewById(R.id.item_order_product_layout_product_speci);
            item_order_product_layout_product_num = (TextView) convertView.findViewById(R.id.item_order_product_layout_product_num);
            // The whole row view is the click target. onClick reads the listener at tap time, so a
            // listener set after binding still gets clicks.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // This reports the holder's position at tap time, not the position it was bound
                // with.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
