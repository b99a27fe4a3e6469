/*
 * Shows a seller's certification entries as image-and-caption cells, loading each entry's aptitude
 * image path through the Universal Image Loader and showing its statement as text. The constructor
 * gets the loader and display options once from ImageLoadUtil, and every cell reuses them. getView
 * inflates a cell only when no recycled view is offered, and caches the two child views in a
 * ViewHolder stored as the view's tag, so findViewById runs once per inflated cell.
 */
package com.b2b.zngkdt.mvp.seller.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.seller.model.businessInfoAptitudeImageArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商家介绍企业认证
 *
 */
public class SellerSecondhlvImageAdapter extends BaseAdapter {

    private AC ac;
    private List<businessInfoAptitudeImageArray> list;
    //临时的显示图片的组件
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;

    /**
     * Holds the holder for the cell being bound in the current getView call only; each call
     * reassigns it to a new holder or to the one read from the recycled view's tag.
     */
    private ViewHolder h;

    public SellerSecondhlvImageAdapter(AC ac, List<businessInfoAptitudeImageArray> list) {
        this.ac = ac;
        this.list = list;
        mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public int getCount() {
        // The cell count follows the list given to the constructor, so an empty list shows no
        // cells.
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

        // A null convertView means there is no recycled cell, so a new one is inflated and its
        // views are cached in the tag; otherwise the cached holder is read back instead of
        // searching the view tree again.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_seller_second_hlv_image_layout, null);

            h.item_seller_second_hlv_image_layout_iv = (ImageView) convertView.findViewById(R.id.item_seller_second_hlv_image_layout_iv);
            h.item_seller_second_hlv_image_layout_explain = (TextView) convertView.findViewById(R.id.item_seller_second_hlv_image_layout_explain);

            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        // The image and caption are set on every call, including for reused cells, so a recycled
        // view does not keep the previous entry's picture or statement.
        mImageLoader.displayImage(list.get(position).getAptitudeImagePath(),h.item_seller_second_hlv_image_layout_iv,
                mDisplayImageOptions);

        h.item_seller_second_hlv_image_layout_explain.setText(list.get(position).getStatement());

        return convertView;
    }

    class ViewHolder {
        private ImageView item_seller_second_hlv_image_layout_iv;
        private TextView item_seller_second_hlv_image_layout_explain;
    }
}
