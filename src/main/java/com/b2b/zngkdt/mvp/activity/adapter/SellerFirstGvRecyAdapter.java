/*
 * Shows a seller's goods list and behaves like the main page adapter: rows show the default
 * picture, product name and a ￥-prefixed price, and row clicks are forwarded with their position
 * to an optional OnItemClickListener. It inflates the same item_main_first_gv_layout, so both
 * adapters bind the same view IDs. setItem swaps the backing list and rebinds everything.
 */
package com.b2b.zngkdt.mvp.activity.adapter;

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
import com.b2b.zngkdt.mvp.productlist.model.queryGoodsArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 卖家车间的产品
 */
public class SellerFirstGvRecyAdapter extends RecyclerView.Adapter<SellerFirstGvRecyAdapter.ViewHolder> {

    protected List<queryGoodsArray> list;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    protected AC ac;

    public SellerFirstGvRecyAdapter(AC ac, List<queryGoodsArray> list) {
        this.ac = ac;
        this.list = list;
        imageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        options = ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // One layout for all view types; a null parent means the root's XML layout parameters are
        // dropped.
        View convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_main_first_gv_layout, null);
        ViewHolder vh = new ViewHolder(convertView);
        return vh;
    }

    public void setItem(List<queryGoodsArray> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Each of these three lines indexes the current list by position, so the list must not
        // shrink without a notify call.
        imageLoader.displayImage(list.get(position).getDefPicture(), viewHolder.item_main_first_list_layout_image, options);
        viewHolder.item_main_first_list_layout_productName.setText(list.get(position).getProductName());
        viewHolder.item_main_first_list_layout_price.setText("￥" + list.get(position).getProductPrice());
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null; an empty list shows nothing.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView item_main_first_list_layout_image;
        private TextView item_main_first_list_layout_productName;
        private TextView item_main_first_list_layout_price;

        public ViewHolder(View convertView) {
            super(convertView);
            item_main_first_list_layout_image = (ImageView) convertView.findViewById(R.id.item_main_first_list_layout_image);
            item_main_first_list_layout_productName
                    = (TextView) convertView.findViewById(R.id.item_main_first_list_layout_productName);
            item_main_first_list_layout_price = (TextView) convertView.findViewById(R.id.item_main_first_list_layout_price);
            // The holder itself handles the row's clicks, so onBindViewHolder needs no per-bind
            // listener setup.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Checked on each click: clicks are dropped while no listener is set, and a later
            // setter call applies to rows already on screen.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v,getPosition());
            }
        }
    }

    /**
     * Each instance of this class holds its own listener. It is separate
     * from MainFirstGvRecyAdapter's listener. The last setter call wins.
     */
    private OnItemClickListener onItemClickListener ;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }


}
