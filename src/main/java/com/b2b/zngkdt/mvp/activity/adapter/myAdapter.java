/*
 * Drives a scrolling row of recommendation images. Each item is one image a quarter of
 * constact.mAppInfo.getWidth() wide and as tall as its parent, loaded from the entry's picture
 * URL. getItem returns the list entry and getItemId returns its position.
 */
package com.b2b.zngkdt.mvp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.mvp.main.fragment.model.queryRecommendArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 走马灯adapter
 */
public class myAdapter extends BaseAdapter {
    private List<queryRecommendArray> list;
    private Context mContext;

    public myAdapter(Context context, List<queryRecommendArray> list) {
        this.list = list;
        mContext = context;
        // Runs in the constructor so the loader and options exist before the first getView call.
        initImageLoad();
    }

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private void initImageLoad(){
        imageLoader = ImageLoadUtil.getImageLoader(mContext);
        options =ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Overwritten on each getView call; it only points at the holder of the row currently being
     * built.
     */
    private HolderView holderView = null;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holderView = new HolderView();
            // Passing parent with attachToRoot false lets the root's XML layout parameters apply
            // without adding the view to the parent yet.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_match_league_round_layout, parent, false);
            holderView.imageView = (ImageView) convertView.findViewById(R.id.item_match_league_round_layout_imageview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Set on each call, so recycled rows also take the current width; on a width of 1080 each
        // image is 270 wide.
        RelativeLayout.LayoutParams lLayoutlayoutParams=new RelativeLayout.LayoutParams((int) (constact.mAppInfo.getWidth()/4f),ViewGroup.LayoutParams.MATCH_PARENT);
        holderView.imageView.setLayoutParams(lLayoutlayoutParams);

        imageLoader.displayImage(list.get(position).getPicture(),holderView.imageView,options);

        return convertView;
    }

    class HolderView {
        ImageView imageView;
    }
}
