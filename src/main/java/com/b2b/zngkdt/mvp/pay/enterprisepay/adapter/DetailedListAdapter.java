/*
 * Binds a list of cart product records to rows of item_detailed_list, each showing the product
 * image, its name and its market price. The constructor fetches the image loader and its display
 * options once, and every row reuses them. getView recycles rows through a ViewHolder stored as
 * the row's tag, then hands the record's image string to the loader. getItem and getItemId return
 * null and 0, so callers must read the list directly.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DetailedListAdapter extends BaseAdapter{
	private AC ac;
	private List<shoppingCartsearchProductListproductProductData> list;
	/**
	 * Shared across getView calls, this field only holds the holder of the row currently being
	 * bound.
	 */
	private ViewHolder h;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mDisplayImageOptions;
	
	public DetailedListAdapter(AC ac,List<shoppingCartsearchProductListproductProductData> list) {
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
			h = new ViewHolder();
			convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_detailed_list, null);
			h.item_detailed_list_iv = (ImageView)convertView.findViewById(R.id.item_detailed_list_iv);
			h.item_detailed_list_name = (TextView)convertView.findViewById(R.id.item_detailed_list_name);
			h.item_detailed_list_price = (TextView)convertView.findViewById(R.id.item_detailed_list_price);
			convertView.setTag(h);
		}else {
			h = (ViewHolder) convertView.getTag();
		}
		mImageLoader.displayImage(list.get(position).getImage(), h.item_detailed_list_iv, mDisplayImageOptions);
		h.item_detailed_list_name.setText(list.get(position).getProductName());
		// The price text is the currency sign joined to getMarketPrice, so a market price of 12.5
		// shows as "￥12.5".
		h.item_detailed_list_price.setText("￥"+list.get(position).getMarketPrice());
		return convertView;
	}
	
	class ViewHolder{
		private ImageView item_detailed_list_iv;
		private TextView item_detailed_list_name;
		private TextView item_detailed_list_price;
	}
}
