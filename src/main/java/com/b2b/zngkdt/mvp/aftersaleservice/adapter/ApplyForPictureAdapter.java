/*
 * A BaseAdapter for picking up to three pictures on the apply screen. Each path in the list is
 * shown as a downscaled bitmap with a delete button. While fewer than three paths are present, an
 * extra trailing cell shows the activity's shared upload placeholder bitmap. Deleting a picture
 * removes its path from the list and redraws, which brings the placeholder cell back.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.image.Bimp;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.aftersaleservice.AfterSaleServiceApplyForATY;

import java.util.List;

/**
 * @Title: ApplyForPictureAdapter
 * @Package com.b2b.zngkdt.mvp.aftersaleservice.adapter
 * @Description: 申请界面图片适配器
 */
@SuppressLint("InflateParams")
public class ApplyForPictureAdapter extends BaseAdapter {
    private AC ac;
    private List<String> list;
    /**
     * A scratch holder shared by getView calls and reassigned on each one.
     */
    private ViewHolder h;

    /**
     * Keeps the caller's path list by reference; deletions here change that same list.
     */
    public ApplyForPictureAdapter(AC ac, List<String> list) {
        this.ac = ac;
        this.list = list;
    }


    @Override
    public int getCount() {
        // Adds one placeholder cell unless three paths are already held: 0 paths give 1 cell, 2
        // paths give 3 cells, and 3 paths give 3 cells.
        return list.size() == 3 ? list.size() : (list.size() + 1);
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
        // A cell is inflated only when no recycled view is offered; its holder is kept in the tag
        // for reuse.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_pay_confirm_image_layout, null);
            h.item_pay_confirm_image_layout_image = (ImageView) convertView.findViewById(R.id.item_pay_confirm_image_layout_image);
            h.item_pay_confirm_image_layout_delete = (ImageView) convertView.findViewById(R.id.item_pay_confirm_image_layout_delete);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }

        try {
            // With no paths the only cell is the placeholder; with three paths every cell is a
            // picture; otherwise positions below list.size() are pictures and the last position is
            // the placeholder.
            if (list.size() == 0) {
                //隐藏删除按钮
                h.item_pay_confirm_image_layout_delete.setVisibility(View.GONE);
                //设置加号图片
                h.item_pay_confirm_image_layout_image.setImageBitmap(AfterSaleServiceApplyForATY.uploadPic);
            } else if (list.size() == 3) {
                //显示删除按钮
                h.item_pay_confirm_image_layout_delete.setVisibility(View.VISIBLE);
                //显示图片
                h.item_pay_confirm_image_layout_image.setImageBitmap(Bimp.revitionImageSize(list.get(position)));
            } else if (list.size() > 0 && list.size() < 3) {
                // For example, with two paths the count is 3: positions 0 and 1 show their
                // pictures and position 2 shows the placeholder.
                if (position <= list.size() - 1) {
                    //显示删除按钮
                    h.item_pay_confirm_image_layout_delete.setVisibility(View.VISIBLE);
                    //显示图片
                    h.item_pay_confirm_image_layout_image.setImageBitmap(Bimp.revitionImageSize(list.get(position)));
                } else {
                    //隐藏删除按钮
                    h.item_pay_confirm_image_layout_delete.setVisibility(View.GONE);
                    //设置加号图片
                    h.item_pay_confirm_image_layout_image.setImageBitmap(AfterSaleServiceApplyForATY.uploadPic);
                }

            }

        } catch (Exception e) {
            // The picture could not be loaded: clear the recycled image so the previous one is not shown.
            h.item_pay_confirm_image_layout_image.setImageBitmap(null);
            h.item_pay_confirm_image_layout_delete.setVisibility(View.VISIBLE);
        }
        // Rebound on every call so a recycled cell deletes by its current position; on placeholder
        // cells this button is hidden.
        h.item_pay_confirm_image_layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the path from the shared list, then redraws so the count is recomputed
                // and the placeholder cell returns.
                list.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        private ImageView item_pay_confirm_image_layout_image, item_pay_confirm_image_layout_delete;
    }
}
