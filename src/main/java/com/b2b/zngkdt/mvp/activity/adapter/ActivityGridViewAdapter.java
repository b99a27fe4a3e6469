/*
 * Feeds a grid of brand logos. Each cell is a quarter of constact.mAppInfo.getWidth() wide, with a
 * height that keeps a 150:80 ratio, and its image is fetched by Universal Image Loader from the
 * entry's logo URL. setItem swaps in a new list and redraws the grid; the list must not be null,
 * since getCount reads its size.
 */
package com.b2b.zngkdt.mvp.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.DensityUtil;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.main.fragment.model.queryHotBrandArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ActivityGridViewAdapter extends BaseAdapter {
    private List<queryHotBrandArray> list;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private AC ac;

    public ActivityGridViewAdapter(AC ac, List<queryHotBrandArray> list) {
        this.ac = ac;
        this.list = list;
        imageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        options = ImageLoadUtil.getDisplayImageOptions();
    }

    public void setItem(List<queryHotBrandArray> list) {
        this.list = list;
        notifyDataSetChanged();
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
     * Reassigned on every getView call, so it only refers to the holder of the row being built at
     * that moment.
     */
    private ViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_activity_grid_view_hot_band_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.item_hotpinpai_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Sized on every call, so recycled cells also get it; with nothing subtracted on a width
        // of 1080, the cell is 270 wide and 1080 / 4 / 1.875 = 144 tall.
        RelativeLayout.LayoutParams lLayoutlayoutParams = new RelativeLayout.LayoutParams((int) (constact.mAppInfo.getWidth() / 4f), AutoCalculationHeight(0, 150.0f, 80.0f, 4));
        // One pixel on every side separates neighbouring logos.
        lLayoutlayoutParams.setMargins(1, 1, 1, 1);
        viewHolder.image.setLayoutParams(lLayoutlayoutParams);
        imageLoader.displayImage(list.get(position).getLogo(), viewHolder.image, options);
        return convertView;
    }

    class ViewHolder {
        private ImageView image;
    }

    /**
     * Same computation as ActivityViewStyle.AutoCalculationHeight: getWidth minus the converted
     * otherDP, divided among numin1dp cells, then divided by the width/height ratio.
     */
    private int AutoCalculationHeight(float otherDP, float width, float height, int numin1dp) {
        float rat = width / height;
        float newWidth = constact.mAppInfo.getWidth() - DensityUtil.dip2px(ac.getContext(), otherDP);
        return (int) (newWidth / numin1dp / rat);
    }
}
