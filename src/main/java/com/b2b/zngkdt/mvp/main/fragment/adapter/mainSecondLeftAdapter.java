/*
 * Adapter for a ListView of class names taken from a list of queryClassArray items, with exactly
 * one highlighted row. The highlight is the position stored in index, which starts at 0, so the
 * first row is highlighted before any call. setSelectColor moves the highlight and redraws the
 * list, and setItem swaps in a new list and redraws. getView styles each row either as selected,
 * with a white background, red text and a visible marker view, or as unselected, with a light grey
 * background, black text and a hidden marker.
 */
package com.b2b.zngkdt.mvp.main.fragment.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassArray;

import java.util.List;

public class mainSecondLeftAdapter extends BaseAdapter
{
	private AC activityContext;

	private List<queryClassArray> list;

	private int index = 0;

	/**
	 * Reassigned on every getView call, so it only holds the current row's views during that call.
	 */
	private ViewHolder holder;

	public mainSecondLeftAdapter(AC activityContext, List<queryClassArray> list)
	{
		super();

		this.activityContext = activityContext;
		this.list = list;
	}

	public void setItem(List<queryClassArray> list)
	{
		this.list = list;

		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// The list must not be null here, whether it came from the constructor or from setItem.
		return this.list.size();
	}

	public void setSelectColor(int index)
	{
		this.index = index;
		notifyDataSetChanged();
	}

	public int getSelectIndex()
	{
		return this.index;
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
		// Rows are inflated once and then recycled; the holder stored as the tag saves repeating
		// the view lookups on reuse.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.activityContext.getContext()).inflate(R.layout.item_main_container_second__left_layout, null);

			holder = new ViewHolder();

			holder.item_main_container_second_left_layout_text = (TextView) convertView.findViewById(R.id.item_main_container_second_left_layout_text);

			holder.item_main_container_second_left_layout_view = convertView.findViewById(R.id.item_main_container_second_left_layout_view);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Both branches set every style property, because a recycled row may still carry the other
		// state's colours and marker visibility.
		if (position == index)
		{
			convertView.setBackgroundColor(Color.parseColor("#ffffff"));

			holder.item_main_container_second_left_layout_text.setTextColor(Color.parseColor("#f23030"));

			holder.item_main_container_second_left_layout_view.setVisibility(View.VISIBLE);
		}
		else
		{
			convertView.setBackgroundColor(Color.parseColor("#f6f6f6"));

			holder.item_main_container_second_left_layout_text.setTextColor(Color.parseColor("#000000"));

			holder.item_main_container_second_left_layout_view.setVisibility(View.INVISIBLE);
		}
		// position is always below getCount, so get never runs past the current list.
		holder.item_main_container_second_left_layout_text.setText(this.list.get(position).getClassName());
		return convertView;
	}

	class ViewHolder
	{
		TextView item_main_container_second_left_layout_text;

		View item_main_container_second_left_layout_view;
	}
}
