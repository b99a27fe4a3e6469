package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.brandindex.model.SortModel;

import java.util.List;

/**
 * 配送方选择适配器
 * 
 * One row per logistics company in the sorted order. The first row of each letter group shows
 * the letter above the name.
 */
public class ChooseDPATYadapter extends BaseAdapter
{
	private AC ac;

	private List<SortModel> list;

	public ChooseDPATYadapter(AC ac, List<SortModel> list)
	{
		this.ac = ac;
		this.list = list;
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

	/**
	 * Returns the first row whose letter is section, or -1 when no row has that letter.
	 */
	public int getPositionForSection(int section)
	{
		for (int i = 0; i < list.size(); i++)
		{
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section)
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder h;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(ac.getContext()).inflate(
					R.layout.item_choose_dp_layout, null);
			h = new ViewHolder();
			h.item_choose_dp_layout_letter = (TextView) convertView
					.findViewById(R.id.item_choose_dp_layout_letter);
			h.item_choose_dp_layout_name = (TextView) convertView
					.findViewById(R.id.item_choose_dp_layout_name);
			convertView.setTag(h);
		}
		else
		{
			h = (ViewHolder) convertView.getTag();
		}

		// The letter shows only on the first row of its group. Both branches set the visibility,
		// so a recycled row never keeps the previous row's letter.
		if (position == getPositionForSection(list.get(position).getSortLetters().toUpperCase().charAt(0)))
		{
			h.item_choose_dp_layout_letter.setVisibility(View.VISIBLE);
			h.item_choose_dp_layout_letter.setText(list.get(position).getSortLetters());
		}
		else
		{
			h.item_choose_dp_layout_letter.setVisibility(View.GONE);
		}
		h.item_choose_dp_layout_name.setText(list.get(position).getName());

		return convertView;
	}

	class ViewHolder
	{
		private TextView item_choose_dp_layout_letter;

		private TextView item_choose_dp_layout_name;
	}

}
