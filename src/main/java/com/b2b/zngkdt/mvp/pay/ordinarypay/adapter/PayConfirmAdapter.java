/*
 * Drives a grid of up to three payment-voucher images, plus an upload tile while fewer than three
 * are chosen. getCount adds one extra cell until the list holds three paths. That last cell shows
 * PayConfirmATY.uploadPic with its delete button hidden. Image cells decode their path through
 * Bimp.revitionImageSize and show a delete button that removes the path from the list and redraws.
 * The list belongs to the caller, so removals made here are visible to the caller as well.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.image.Bimp;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.pay.ordinarypay.PayConfirmATY;

import java.util.List;

/**
 * 支付凭证适配器
 * 
 * 
 */
@SuppressLint("InflateParams")
public class PayConfirmAdapter extends BaseAdapter
{
	private ViewHolder h;

	private AC ac;

	/**
	 * Image paths, one per cell; the delete button removes entries from this same list.
	 */
	private List<String> list;

	public PayConfirmAdapter(AC ac, List<String> list)
	{
		this.ac = ac;
		this.list = list;
	}

	@Override
	public int getCount()
	{
		// 如果图片为3个则不再有添加图片按钮
		return list.size() == 3 ? list.size() : (list.size() + 1);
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			h = new ViewHolder();
			convertView = LayoutInflater.from(ac.getContext()).inflate(
					R.layout.item_pay_confirm_image_layout, null);
			h.item_pay_confirm_image_layout_image = (ImageView) convertView
					.findViewById(R.id.item_pay_confirm_image_layout_image);
			h.item_pay_confirm_image_layout_delete = (ImageView) convertView
					.findViewById(R.id.item_pay_confirm_image_layout_delete);
			convertView.setTag(h);
		}
		else
		{
			h = (ViewHolder) convertView.getTag();
		}

		// Any exception in this block is caught. The cell's image is then cleared so that no
		// previous image is shown.
		try
		{
			// 填充数据
			if (list.size() == 0)
			{// 如果一张图片都没有，只显示图片上传按钮
				h.item_pay_confirm_image_layout_delete.setVisibility(View.GONE);
				h.item_pay_confirm_image_layout_image.setImageBitmap(PayConfirmATY.uploadPic);
			}
			else if (list.size() == 3)
			{// 如果有3张图片，不显示图片上传按钮
				// With three paths every position maps to a path, so no upload tile is drawn.
				h.item_pay_confirm_image_layout_delete.setVisibility(View.VISIBLE);
				h.item_pay_confirm_image_layout_image.setImageBitmap(Bimp
						.revitionImageSize(list.get(position)));
			}
			else if (list.size() > 0 && list.size() < 3)
			{// 如果有1~2张图片，有已有的图片+上传图片按钮
				// With 2 paths, positions 0 and 1 show images and position 2, equal to
				// list.size(), shows the upload tile.
				if (position <= list.size() - 1)
				{
					h.item_pay_confirm_image_layout_delete.setVisibility(View.VISIBLE);
					h.item_pay_confirm_image_layout_image.setImageBitmap(Bimp
							.revitionImageSize(list.get(position)));
				}
				else
				{
					h.item_pay_confirm_image_layout_delete.setVisibility(View.GONE);
					h.item_pay_confirm_image_layout_image.setImageBitmap(PayConfirmATY.uploadPic);
				}
			}
		}
		catch (Exception e)
		{
			h.item_pay_confirm_image_layout_image.setImageBitmap(null);
		}

		// The listener is attached to every cell, but the upload tile's button is GONE and so
		// cannot be tapped. After a removal, getCount can bring the tile back: removing one of
		// three leaves two images plus the tile.
		h.item_pay_confirm_image_layout_delete.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 删除某一图片
				list.remove(position);
				// 刷新图片
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	class ViewHolder
	{
		// 上传的图片
		private ImageView item_pay_confirm_image_layout_image;

		// 删除按钮
		private ImageView item_pay_confirm_image_layout_delete;

	}

}
