/*
 * Turns each queryClassArrayClasss into one row of item_main_container_second_right_layout that
 * shows its className. Rows are recycled through a ViewHolder stored in the view's tag. The list
 * is kept by reference, and setItem replaces it and calls notifyDataSetChanged. The AC wrapper
 * supplies the Context used for inflating.
 */
package com.b2b.zngkdt.mvp.main.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.main.fragment.model.queryClassArrayClasss;

import java.util.List;

/**
 * Right-column list adapter: the sub-categories of the category selected on the left, one name
 * per row. getItem and getItemId carry no data, so callers read rows from the list itself.
 */
public class mainSecondRightAdapter extends BaseAdapter
{
	private AC activityContext;

	private List<queryClassArrayClasss> list;

	public mainSecondRightAdapter(AC activityContext, List<queryClassArrayClasss> list)
	{
		super();

		this.activityContext = activityContext;
		// Must not be null, because getCount reads its size.
		this.list = list;
	}

	public void setItem(List<queryClassArrayClasss> list)
	{
		this.list = list;

		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// getCount tells the ListView how many rows to ask getView for, one per sub-category in
		// the list.
		return this.list.size();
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
		ViewHolder holder;
		if (convertView == null)
		{
			// Inflated with a null parent, so the root layout parameters of the row layout are
			// dropped.
			convertView = LayoutInflater.from(this.activityContext.getContext()).inflate(R.layout.item_main_container_second_right_layout, null);

			holder = new ViewHolder();

			holder.item_main_container_second_right_layout_text = (TextView) convertView.findViewById(R.id.item_main_container_second_right_layout_text);

			convertView.setTag(holder);
		}
		else
		{
			// A recycled row already carries its holder, so the TextView is not looked up again.
			holder = (ViewHolder) convertView.getTag();
		}

		// setText with a null className leaves the row blank, because TextView shows null as empty
		// text.
		holder.item_main_container_second_right_layout_text.setText(this.list.get(position).getClassName());
		return convertView;
	}

	class ViewHolder
	{
		TextView item_main_container_second_right_layout_text;
	}
}
