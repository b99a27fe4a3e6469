/*
 * Supplies the product thumbnails for one shop's horizontal image strip, and WriteOrderAdapter
 * creates one on each row bind. Each cell loads its item's getImage URL through a loader and
 * display options that are created once in the constructor and shared by all cells. The cell count
 * equals the list size, and no clicks are handled.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 订单内产品图片适配器
 * 
 * 
 */
public class WriteOrderProductImageAdapter extends BaseAdapter
{
	/**
	 * Reassigned on every getView call; it only refers to the cell being bound at that moment.
	 */
	private ViewHolder h;

	private AC ac;

	/**
	 * Must not be null, since getCount and getView read it directly.
	 */
	private List<shoppingCartsearchProductListproductProductData> list;

	private ImageLoader mImageLoader;

	private DisplayImageOptions mDisplayImageOptions;

	public WriteOrderProductImageAdapter(AC ac,
			List<shoppingCartsearchProductListproductProductData> list)
	{
		this.ac = ac;
		this.list = list;
		mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());// 创建Loader
		mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();// 创建图片显示样式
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
		// The ImageView lookup is done once per inflated cell and cached in its tag for reuse.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(ac.getContext()).inflate(
					R.layout.item_write_order_product_image_layout, null);
			h = new ViewHolder();
			h.item_write_order_product_image_layout_image = (ImageView) convertView
					.findViewById(R.id.item_write_order_product_image_layout_image);
			convertView.setTag(h);
		}
		else
		{
			h = (ViewHolder) convertView.getTag();
		}

		// displayImage runs on every bind, so a recycled cell is switched to its current product's
		// image.
		mImageLoader.displayImage(list.get(position).getImage(),
				h.item_write_order_product_image_layout_image, mDisplayImageOptions);
		return convertView;
	}

	class ViewHolder
	{
		// 产品图片
		private ImageView item_write_order_product_image_layout_image;

	}

}
