/*
 * Shows a seller's brand logos as image-only cells, loading each entry's brand logo through the
 * Universal Image Loader. The loader and display options come once from ImageLoadUtil in the
 * constructor and are shared by all cells. getView inflates a cell only when no recycled view is
 * offered and caches its single ImageView in a ViewHolder kept in the view's tag.
 */
package com.b2b.zngkdt.mvp.seller.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.seller.model.businessBrandArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 主营品牌
 *
 */
public class SellerSecondrgvImageAdapter extends BaseAdapter {

    private AC ac;
    private List<businessBrandArray> list;
    //临时的显示图片的组件
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;

    /**
     * Refers only to the holder of the cell bound in the current getView call, and is reassigned
     * on every call.
     */
    private ViewHolder h;

    public SellerSecondrgvImageAdapter(AC ac, List<businessBrandArray> list) {
        this.ac = ac;
        this.list = list;
        mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public int getCount() {
        // One cell per list entry; an empty list yields no cells.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflation and the view lookup happen only for a fresh cell; a recycled cell gets its
        // holder back from the tag.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_seller_second_rgv_image_layout, null);

            h.item_seller_second_rgv_image_layout_iv = (ImageView) convertView.findViewById(R.id.item_seller_second_rgv_image_layout_iv);

            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        // The logo is requested again on every bind, so a reused cell is pointed at the logo for
        // its new position.
        mImageLoader.displayImage(list.get(position).getBrandLogo(),h.item_seller_second_rgv_image_layout_iv,
                mDisplayImageOptions);

        return convertView;
    }

    class ViewHolder {
        private ImageView item_seller_second_rgv_image_layout_iv;
    }
}
