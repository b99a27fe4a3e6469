/*
 * Shows a read-only list of cart product entries, each with an image, name, market price, spec
 * text and quantity. The Universal Image Loader fetches each row's image asynchronously. The
 * loader and display options are fetched once from ImageLoadUtil in the constructor and shared by
 * all rows. The list is fixed at construction, and no clicks are handled.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter;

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

/**
 * 查看清单
 * 
 */
public class DetailedListAdapter extends BaseAdapter
{
	/**
	 * Reassigned on every getView call, so it only refers to the row being bound at that moment.
	 */
	private ViewHolder h;

	private AC ac;

	private List<shoppingCartsearchProductListproductProductData> list;

	private ImageLoader mImageLoader;

	private DisplayImageOptions mDisplayImageOptions;

	public DetailedListAdapter(AC ac,
			List<shoppingCartsearchProductListproductProductData> list)
	{
		this.ac = ac;
		this.list = list;
		// Obtained once and reused for every row, instead of being fetched on each bind.
		mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
		mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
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
		// The holder and its view lookups are built only for newly inflated rows; recycled rows
		// take the holder from the tag.
		if (convertView == null)
		{
			h = new ViewHolder();
			convertView = LayoutInflater.from(ac.getContext()).inflate(
					R.layout.item_detailed_list, null);
			h.item_detailed_list_iv = (ImageView) convertView
					.findViewById(R.id.item_detailed_list_iv);
			h.item_detailed_list_name = (TextView) convertView
					.findViewById(R.id.item_detailed_list_name);
			h.item_detailed_list_price = (TextView) convertView
					.findViewById(R.id.item_detailed_list_price);
			h.item_detailed_list_info = (TextView) convertView
					.findViewById(R.id.item_detailed_list_info);
			h.item_detailed_list_number = (TextView) convertView
					.findViewById(R.id.item_detailed_list_number);
			convertView.setTag(h);
		}
		else
		{
			h = (ViewHolder) convertView.getTag();
		}

		// Called on every bind, recycled rows included, so the loader replaces whatever image the
		// view showed for its earlier row.
		mImageLoader.displayImage(list.get(position).getImage(), h.item_detailed_list_iv,
				mDisplayImageOptions);

		h.item_detailed_list_name.setText(list.get(position).getProductName());
		// Price and quantity are joined to fixed prefixes as given, with no number formatting; a
		// quantity of 2 shows as "X2".
		h.item_detailed_list_price.setText("\uffe5" + list.get(position).getMarketPrice());
		// Made visible on every bind, so the spec line always shows, whatever state a recycled
		// view was left in.
		h.item_detailed_list_info.setVisibility(View.VISIBLE);
		h.item_detailed_list_info.setText(list.get(position).getSpeci());
		h.item_detailed_list_number.setText("X" + list.get(position).getQuantity());

		return convertView;
	}

	class ViewHolder
	{
		private ImageView item_detailed_list_iv;

		private TextView item_detailed_list_name;

		private TextView item_detailed_list_price;

		private TextView item_detailed_list_info;

		private TextView item_detailed_list_number;

	}

}
