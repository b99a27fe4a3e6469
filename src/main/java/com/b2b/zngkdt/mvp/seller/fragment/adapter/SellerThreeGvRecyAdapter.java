/*
 * Binds a product list to RecyclerView grid cells, showing each product's default picture, name
 * and price prefixed with a yuan sign. Each ViewHolder looks up its three child views once when
 * created and registers itself as the click listener for the whole cell. A click is forwarded,
 * together with the holder's position, to the OnItemClickListener set on the adapter, if one is
 * set. setItem swaps in a new list and refreshes all rows, and getItemCount always reads the list
 * held at that moment.
 */
package com.b2b.zngkdt.mvp.seller.fragment.adapter;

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
 * 商品列表Gv
 */
public class SellerThreeGvRecyAdapter extends RecyclerView.Adapter<SellerThreeGvRecyAdapter.ViewHolder> {

    protected AC ac;
    protected List<queryGoodsArray> list;
    /**
     * The listener belongs to this adapter instance only.
     */
    private OnItemClickListener onItemClickListener;

    //图片
    private ImageLoader imageLoader;

    private DisplayImageOptions options;

    /**
     * The image loader and options are fetched once here and reused for every bind.
     */
    public SellerThreeGvRecyAdapter(AC ac, List<queryGoodsArray> list) {
        this.ac = ac;
        this.list = list;
        imageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        options = ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every cell uses the same layout whatever viewType is; the holder built here does the
        // view lookups once for this cell.
        View convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_main_first_gv_layout, null);
        ViewHolder vh = new ViewHolder(convertView);
        return vh;
    }

    /**
     * 设置刷新数据
     *
     * @param list
     */
    public void setItem(List<queryGoodsArray> list) {
        // The field points at the new list and notifyDataSetChanged makes the RecyclerView rebind
        // the visible rows, so passing 3 products after 10 makes getItemCount return 3.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder h, final int position) {
        //商品图片
        imageLoader.displayImage(list.get(position).getDefPicture(), h.item_main_first_list_layout_image, options);
        //商品名称
        h.item_main_first_list_layout_productName.setText(list.get(position).getProductName());
        //商品价格
        h.item_main_first_list_layout_price.setText("￥" + list.get(position).getProductPrice());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        // Setting the listener affects this adapter only.
        this.onItemClickListener = onItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {

        //图片
        private ImageView item_main_first_list_layout_image;
        //商品名称
        private TextView item_main_first_list_layout_productName;
        //商品价格
        private TextView item_main_first_list_layout_price;

        public ViewHolder(View convertView) {
            super(convertView);

            item_main_first_list_layout_image = (ImageView) convertView.findViewById
                    (R.id.item_main_first_list_layout_image);
            item_main_first_list_layout_productName = (TextView) convertView.findViewById
                    (R.id.item_main_first_list_layout_productName);
            item_main_first_list_layout_price = (TextView) convertView.findViewById(R.id
                    .item_main_first_list_layout_price);
            // The whole cell, not only one child view, starts the click.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks made before setOnItemClickListener is called are ignored.
            if (onItemClickListener != null) {

                // The position given is the one the holder reports when clicked, not the one
                // captured in onBindViewHolder.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
