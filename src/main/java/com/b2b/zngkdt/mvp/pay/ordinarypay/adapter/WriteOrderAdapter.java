/*
 * Renders the order-entry list with one row per shop. Each row shows the shop name, a horizontal
 * strip of product images, the item count, a total that includes freight, a freight note and a
 * remark field. Tapping the image strip hands that shop's products to
 * WriteOrderAdapterPresenter.goDetailedList. Tapping the remark field opens a single-input dialog
 * through DialogUtil, stores the text on the item with setRemaker, and redraws all rows. Remarks
 * therefore live in the OrderListByShopId items, and the EditText is refilled from them on each
 * bind.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.listview.HorizontalListView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.biz.WriteOrderAdapterView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.presenter.WriteOrderAdapterPresenter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.OrderListByShopId;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 填写订单
 * 
 */
public class WriteOrderAdapter extends BaseAdapter implements WriteOrderAdapterView
{
	private ViewHolder h;

	private AC ac;

	/**
	 * Built in the constructor with this adapter passed as its WriteOrderAdapterView.
	 */
	private WriteOrderAdapterPresenter mWriteOrderAdapterPresenter;

	private List<OrderListByShopId> list;

	private ImageLoader mImageLoader;

	private DisplayImageOptions mDisplayImageOptions;

	public WriteOrderAdapter(AC ac, List<OrderListByShopId> list)
	{
		this.ac = ac;
		this.list = list;
		mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
		mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
		mWriteOrderAdapterPresenter = new WriteOrderAdapterPresenter(ac, this);
	}

	/**
	 * Replaces the backing list and redraws; remarks set earlier stay only on the old items unless
	 * the new list holds the same objects.
	 */
	public void setItem(List<OrderListByShopId> list)
	{
		this.list = list;
		notifyDataSetChanged();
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
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(ac.getContext()).inflate(
					R.layout.item_write_order_two_layout, null);
			h = new ViewHolder();
			h.item_write_order_two_layout_shopName = (TextView) convertView
					.findViewById(R.id.item_write_order_two_layout_shopName);
			h.item_write_order_two_layout_hlv = (HorizontalListView) convertView
					.findViewById(R.id.item_write_order_two_layout_hlv);
			h.item_write_order_two_layout_number = (TextView) convertView
					.findViewById(R.id.item_write_order_two_layout_number);
			h.item_write_order_two_layout_et = (EditText) convertView
					.findViewById(R.id.item_write_order_two_layout_et);
			h.item_write_order_two_layout_totalnumber = (TextView) convertView
					.findViewById(R.id.item_write_order_two_layout_totalnumber);
			h.item_write_order_two_layout_money = (TextView) convertView
					.findViewById(R.id.item_write_order_two_layout_money);
			h.item_write_order_two_layout_freight = (TextView) convertView
					.findViewById(R.id.item_write_order_two_layout_freight);
			h.item_write_order_two_layout_hlv_lin = (LinearLayout) convertView
					.findViewById(R.id.item_write_order_two_layout_hlv_lin);
			convertView.setTag(h);
		}
		else
		{
			h = (ViewHolder) convertView.getTag();
		}

		// A null or empty remark is shown here as empty text.
		h.item_write_order_two_layout_et.setText(StringUtil.isNullOrEmpty(list.get(position)
				.getRemaker()) ? "" : list.get(position).getRemaker());
		h.item_write_order_two_layout_shopName.setText(list.get(position).getShopName());
		// A new image adapter is made on every bind, so a recycled row's strip shows the current
		// shop's products.
		h.item_write_order_two_layout_hlv.setAdapter(new WriteOrderProductImageAdapter(ac, list
				.get(position).getData()));
		// Both count labels wrap the same getNum value in fixed text, so they always show the same
		// number.
		h.item_write_order_two_layout_number.setText("\u5171" + list.get(position).getNum() + "\u4ef6");
		h.item_write_order_two_layout_totalnumber.setText("\u5171" + list.get(position).getNum() + "\u4ef6 ");
		// The total is the float sum of the parsed TotalPrice and Feight. Appending "" turns it
		// back into a String before parseStringToTwoSpotString formats it; "100" and "12.5" give
		// the sum 112.5.
		h.item_write_order_two_layout_money.setText("\uffe5"
				+ StringConvertUtil.parseStringToTwoSpotString(StringConvertUtil
						.parseStringToFloat(list.get(position).getTotalPrice())
						+ StringConvertUtil.parseStringToFloat(list.get(position).getFeight())
						+ ""));
		// A freight value above zero shows its formatted amount; a value of zero or below shows
		// the fixed no-freight note.
		if (StringConvertUtil.parseStringToFloat(list.get(position).getFeight()) > 0.00)
		{
			h.item_write_order_two_layout_freight.setText("(\u542b\u8fd0\u8d39\uffe5"
					+ StringConvertUtil.parseStringToTwoSpotString(list.get(position).getFeight())
					+ ")");
		}
		else
		{
			h.item_write_order_two_layout_freight.setText("(\u4e0d\u542b\u8fd0\u8d39)");
		}

		// The captured final position means the click always opens the list for the shop this row
		// currently shows.
		h.item_write_order_two_layout_hlv_lin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mWriteOrderAdapterPresenter.goDetailedList(list.get(position).getData());
			}
		});

		// This second setText runs after the first, so the raw remark from the item is what the
		// field keeps.
		h.item_write_order_two_layout_et.setText(list.get(position).getRemaker());
		h.item_write_order_two_layout_et.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// The dialog is prefilled with the current remark, and its prompt is built from
				// the shop name. On completion, the text is saved on the item and all rows redraw
				// from the model.
				DialogUtil.getInstanse().showSingleInputRemake(ac,
						new DialogUtil.OnValueComplete()
						{
							@Override
							public void onValueComplete(String text)
							{
								list.get(position).setRemaker(text);
								notifyDataSetChanged();

							}
						}, "\u8bf7\u8f93\u5165\u7ed9" + list.get(position).getShopName() + "\u7684\u7559\u8a00",
						list.get(position).getRemaker());
			}
		});

		return convertView;
	}

	class ViewHolder
	{
		// 店铺名称
		private TextView item_write_order_two_layout_shopName;

		// 图列表
		private HorizontalListView item_write_order_two_layout_hlv;

		// 点击查看清单
		private LinearLayout item_write_order_two_layout_hlv_lin;

		// 商品数量
		private TextView item_write_order_two_layout_number;

		// 留言
		private EditText item_write_order_two_layout_et;

		// 总商品数
		private TextView item_write_order_two_layout_totalnumber;

		// 总商品价格
		private TextView item_write_order_two_layout_money;

		// 是否含运费
		private TextView item_write_order_two_layout_freight;

	}
}
