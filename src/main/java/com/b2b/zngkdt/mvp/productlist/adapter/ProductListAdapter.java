/*
 * Binds a list of goods records to product rows in a RecyclerView, each row showing a picture, a
 * name with title, a price and a sold count. The list reference is kept as given and swapped
 * wholesale through setItem, which redraws every row. Images load through the shared image loader,
 * with display options fetched once at construction. Row taps reach an optional listener along
 * with the row's position.
 */
package com.b2b.zngkdt.mvp.productlist.adapter;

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
 * 列表适配器
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {

    private AC ac;
    /**
     * Held by reference, and getItemCount reads its size, so it must not be null.
     */
    private List<queryGoodsArray> array;
    /**
     * Each instance of this adapter keeps its own listener. The inner ViewHolder reaches it
     * through the adapter that created it.
     */
    private OnItemClickListener onItemClickListener;//RecyclerView单击事件
    private ViewHolder viewHolder;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;

    public ProductListAdapter(List<queryGoodsArray> list, AC ac) {
        this.ac = ac;
        this.array = list;
        // Fetched once here so that binding each row reuses the same loader and options.
        mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
    }

    /**
     * Replaces the whole list and refreshes every row, with no diff of what changed.
     */
    public void setItem(List<queryGoodsArray> list) {
        this.array = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_product_list, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        mImageLoader.displayImage(array.get(i).getDefPicture(), viewHolder.item_product_list_picture, mDisplayImageOptions);
        // For a product named A with title B the text is "A B"; a price of 1999 gives "￥1999" and
        // a sales amount of 5 gives "已售5台".
        viewHolder.item_product_list_brandName.setText(array.get(i).getProductName()+" "+ array.get(i).getTitle());
        viewHolder.item_product_list_lowPrice.setText("￥"+ array.get(i).getProductPrice());
        viewHolder.item_product_list_totalAmount.setText("已售"+ array.get(i).getSalesAmount()+"台");
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    /**
     * As an inner class, the holder reads the listener of the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView item_product_list_picture;
        private TextView item_product_list_brandName;
        private TextView item_product_list_lowPrice;
        private TextView item_product_list_totalAmount;

        public ViewHolder(View view) {
            super(view);
            //实例化
            item_product_list_picture = (ImageView) view.findViewById(R.id.item_product_list_picture);
            item_product_list_brandName = (TextView) view.findViewById(R.id.item_product_list_brandName);
            item_product_list_lowPrice = (TextView) view.findViewById(R.id.item_product_list_lowPrice);
            item_product_list_totalAmount = (TextView) view.findViewById(R.id.item_product_list_totalAmount);
            //实现点击事件
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // Nothing happens until setOnItemClickListener has supplied a listener; the view
                // passed on is the whole row.
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * RecyclerView单击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Can be set after the adapter is attached, since holders read the field on each tap.
        onItemClickListener = listener;
    }
}
