/*
 * Grid adapter that shows one image cell per SortModelArray entry, inflating the cell layout and
 * loading the image with the ImageLoader and display options taken from ImageLoadUtil. Cells are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.b2b.zngkdt.mvp.brandindex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.brandindex.model.SortModelArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
  * 进货页面gvadapter
  * 
  */

public class PurchaseIndexLisGVAdapter extends BaseAdapter
{
    private AC ac;
    private List<SortModelArray> list;
    /**
     * Holder of the cell bound most recently; every getView call reassigns it.
     */
    private ViewHolder h;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public PurchaseIndexLisGVAdapter(AC ac, List<SortModelArray> list)
    {
        this.ac = ac;
        this.list = list;
        imageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        options = ImageLoadUtil.getDisplayImageOptions();
    }

    /**
     * Swaps in a new list and redraws; the list must not be null because getCount reads its size.
     */
    public void setItem(List<SortModelArray> list)
    {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A cell is inflated and given a holder only when no recycled view is offered; a recycled
        // view brings back its holder from the tag, so findViewById runs once per cell view.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_brand_purchase_index_list_gv_layout, null);
            h = new ViewHolder();
            h.image = (ImageView) convertView.findViewById(R.id.item_brand_purchase_index_gv_list_image);
            convertView.setTag(h);
        }
        else
        {
            h = (ViewHolder) convertView.getTag();
        }

        imageLoader.displayImage("http://images.shop.example/images/brand/1430307453654442996.png", h.image, options);
        return convertView;
    }

    class ViewHolder
    {
        private ImageView image;
    }
}
