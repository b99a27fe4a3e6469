/*
 * Binds a list of strings to rows of history_textview_layout, one text per row. Recycled rows
 * reuse a ViewHolder kept in the view's tag, so findViewById runs only once per inflated row.
 * setItem replaces the backing list and redraws.
 */
package com.b2b.zngkdt.mvp.hotword.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;

import java.util.List;

/**
 * The search history of the current tab, one word per row. getItem and getItemId carry no data,
 * so callers read the word from the list itself.
 */
public class SearchResultAdapter extends BaseAdapter {

	private List<String> list;

	private Context context;

	public SearchResultAdapter(List<String> list, Context context) {
		this.list = list;
		this.context = context;
	}

	public void setItem(List<String> list) {
		// The list is kept by reference, so later changes the caller makes to it appear on the
		// next redraw.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read here.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder h;
		if (convertView == null) {
			// Inflated with a null parent, so the layout parameters of the row's root element are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.history_textview_layout, null);
			h = new ViewHolder();
			h.histroy_textview_layout_text = (TextView) convertView.findViewById(R.id.histroy_textview_layout_text);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		h.histroy_textview_layout_text.setText(list.get(position));
		return convertView;
	}

	class ViewHolder {
		TextView histroy_textview_layout_text;
	}
}
