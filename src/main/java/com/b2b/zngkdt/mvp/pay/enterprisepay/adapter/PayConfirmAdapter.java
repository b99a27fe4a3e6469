/*
 * Shows a grid of up to three chosen picture paths plus an add-picture cell. While fewer than
 * three paths are held, getCount adds one trailing cell that shows PayConfirmATY.uploadPic. For
 * each position, getView picks either a decoded thumbnail with a visible delete button or that
 * placeholder with the button hidden. Tapping delete removes the path from the list passed to the
 * constructor, so the caller's list shrinks too. The grid then refreshes, which brings the
 * placeholder back.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.image.Bimp;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.pay.enterprisepay.PayConfirmATY;

import java.util.List;

@SuppressLint("InflateParams") 
public class PayConfirmAdapter extends BaseAdapter{
	private List<String> list;
	private AC ac;
	private ViewHolder h;
	
	public PayConfirmAdapter(AC ac,List<String> list) {
		this.ac = ac;
		this.list = list;
	}

	// one extra cell for the "add picture" slot until three pictures are chosen
	@Override
	public int getCount() {return list.size() == 3? list.size() : list.size()+1;}

	@Override
	public Object getItem(int position) {return null;}

	@Override
	public long getItemId(int position) {return 0;}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_pay_confirm_image_layout, null);
			h.item_pay_confirm_image_layout_image = (ImageView)convertView.findViewById(R.id.item_pay_confirm_image_layout_image);
			h.item_pay_confirm_image_layout_delete = (ImageView)convertView.findViewById(R.id.item_pay_confirm_image_layout_delete);
			convertView.setTag(h);
		}else {
			h = (ViewHolder) convertView.getTag();
		}
		
		// With two paths getCount is 3: positions 0 and 1 show Bimp.revitionImageSize of their
		// path with delete visible, and position 2 shows uploadPic with delete gone. With zero
		// paths the single cell is the placeholder.
		try {
			if (list.size() == 0) {
				h.item_pay_confirm_image_layout_delete.setVisibility(View.GONE);
				h.item_pay_confirm_image_layout_image.setImageBitmap(PayConfirmATY.uploadPic);
			}else if (list.size() == 3) {
				h.item_pay_confirm_image_layout_delete.setVisibility(View.VISIBLE);
				h.item_pay_confirm_image_layout_image.setImageBitmap(Bimp.revitionImageSize(list.get(position)));
			}else if (list.size() > 0 && list.size() < 3) {
				if (position <= list.size() -1) {
					h.item_pay_confirm_image_layout_delete.setVisibility(View.VISIBLE);
					h.item_pay_confirm_image_layout_image.setImageBitmap(Bimp.revitionImageSize(list.get(position)));
				}else {
					h.item_pay_confirm_image_layout_delete.setVisibility(View.GONE);
					h.item_pay_confirm_image_layout_image.setImageBitmap(PayConfirmATY.uploadPic);
				}
			}
		} catch (Exception e) {
			// If decoding throws, the cell is left without a bitmap instead of failing the bind.
			h.item_pay_confirm_image_layout_image.setImageBitmap(null);
		}
		
		// Removing index position shifts any later paths down by one. notifyDataSetChanged rebinds
		// every cell, so each listener again captures the right index.
		h.item_pay_confirm_image_layout_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.remove(position);
				PayConfirmAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	class ViewHolder{
		private ImageView item_pay_confirm_image_layout_image;
		private ImageView item_pay_confirm_image_layout_delete;
	}
}
