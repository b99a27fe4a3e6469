/*
 * Binds product records to a strip of one-image cells and asks the image loader to show each
 * record's image string. The loader and its display options are obtained once in the constructor
 * and shared by every cell. Cells are recycled through a ViewHolder stored as the view tag.
 * getItem and getItemId return null and 0, so callers use the list itself.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.adapter;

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
 * Horizontal strip of product thumbnails, one per chosen product.
 */
public class WriteOrderProductImageAdapter extends BaseAdapter{
	private List<shoppingCartsearchProductListproductProductData> list;
	private AC ac;
	/**
	 * This field only holds the holder of the cell being bound at the moment and is overwritten on
	 * each getView call.
	 */
	private ViewHolder h;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mDisplayImageOptions;
	
	public WriteOrderProductImageAdapter(AC ac,List<shoppingCartsearchProductListproductProductData> list) {
		this.ac = ac;
		this.list = list;
		mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
		mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
	}

	@Override
	public int getCount() {return list.size();}

	@Override
	public Object getItem(int position) {return null;}

	@Override
	public long getItemId(int position) {return 0;}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_write_order_product_image_layout, null);
			h = new ViewHolder();
			h.item_write_order_product_image_layout_image = (ImageView)convertView.findViewById(R.id.item_write_order_product_image_layout_image);
			convertView.setTag(h);
		}else {
			h = (ViewHolder) convertView.getTag();
		}
		// The image is requested on every bind, so a recycled cell is pointed at the current
		// position's image rather than keeping its old one.
		mImageLoader.displayImage(list.get(position).getImage(),
				h.item_write_order_product_image_layout_image, mDisplayImageOptions);
		return convertView;
	}
	
	class ViewHolder{
		private ImageView item_write_order_product_image_layout_image;
	}
}
