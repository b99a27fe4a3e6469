/*
 * Binds a list of order items to product rows, each showing a picture, the name with its title,
 * the spec and the quantity. The constructor keeps the caller's list and fetches the shared image
 * loader and display options once. getView reuses recycled rows through a ViewHolder stored as the
 * row's tag, then fills each row from the item at its position.
 */
package com.b2b.zngkdt.mvp.orderdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.order.model.searchOrderListItemJson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private AC ac;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;
    private List<searchOrderListItemJson> list;
    private ViewHolder holder;

    /**
     * The list is kept by reference, so it must be non-null before getCount is first called, and
     * later changes to it show on the next redraw.
     */
    public OrderDetailAdapter(AC ac, List<searchOrderListItemJson> list) {
        this.ac = ac;
        this.list = list;
        mImageLoader=ImageLoadUtil.getImageLoader(ac.getContext());
        mDisplayImageOptions=ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A null convertView gets a new row whose child views are looked up once and cached in its
     * tag; a recycled row reuses that holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(ac.getContext()).inflate(R.layout.item_order_product_layout,null);
            holder.item_order_product_layout_iv=(ImageView)convertView.findViewById(R.id.item_order_product_layout_iv);
            holder.item_order_product_layout_product_name=(TextView) convertView.findViewById(R.id.item_order_product_layout_product_name);
            holder.item_order_product_layout_product_speci=(TextView) convertView.findViewById(R.id.item_order_product_layout_product_speci);
            holder.item_order_product_layout_product_num=(TextView) convertView.findViewById(R.id.item_order_product_layout_product_num);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // The loader fetches the image with the shared options, so the picture may appear after
        // the row has been returned.
        mImageLoader.displayImage(list.get(position).getPicture(),holder.item_order_product_layout_iv,mDisplayImageOptions );
        // Name and title are joined by one space, e.g. Bolt and M8 give "Bolt M8".
        holder.item_order_product_layout_product_name.setText(list.get(position).getProductName()+" "+list.get(position).getTitle());
        holder.item_order_product_layout_product_speci.setText(list.get(position).getSpeci());
        // The quantity gets an X prefix, e.g. 3 becomes "X3".
        holder.item_order_product_layout_product_num.setText("X"+list.get(position).getQuantity());
        return convertView;
    }

    class ViewHolder{
        private ImageView item_order_product_layout_iv;
        private TextView item_order_product_layout_product_name;
        private TextView item_order_product_layout_product_speci;
        private TextView item_order_product_layout_product_num;
    }
}
