/*
 * Shows a list with one fixed option, whose text is the name given when the adapter is built.
 * getView inflates the option layout once, keeps its views in a ViewHolder stored as the view's
 * tag, and on every call hides the status view, sets the gray background, the title color and the
 * name. Subclasses reuse all of this and pass only their own label.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * 线上支付
 * 
 * Shows the one way this list offers, as a single option box. The screen reports no choice back,
 * so the box takes no clicks.
 */
public class ChoosePayDeliveryWayPayWayAdapter extends BaseAdapter{

	private AC ac;

	private String name;

	/**
	 * The public constructor uses the default label, while subclasses pass theirs through the
	 * protected one.
	 */
	public ChoosePayDeliveryWayPayWayAdapter(AC ac) {
		this(ac, "线上支付");
	}

	protected ChoosePayDeliveryWayPayWayAdapter(AC ac, String name) {
		this.ac = ac;
		this.name = name;
	}

	@Override
	public int getCount() {
		// The count is fixed at one, so the list asks getView only for position 0.
		return 1;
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
		// Inflates only when no recycled view is passed in; the tag then keeps the found views for
		// later reuse.
		if (convertView == null) {
			convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_choose_pay_pd_layout, null);
			h = new ViewHolder();
			h.item_choose_pay_pd_layout_container_re = (RelativeLayout) convertView.findViewById(R.id.item_choose_pay_pd_layout_container_re);
			h.item_choose_pay_pd_layout_text = (TextView) convertView.findViewById(R.id.item_choose_pay_pd_layout_text);
			h.item_choose_pay_pd_layout_status = (TextView) convertView.findViewById(R.id.item_choose_pay_pd_layout_status);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}
		// Every look is set on each call, so a reused view shows the same state as a newly
		// inflated one.
		h.item_choose_pay_pd_layout_status.setVisibility(View.GONE);
		h.item_choose_pay_pd_layout_container_re.setBackgroundResource(R.drawable.background_gray);
		h.item_choose_pay_pd_layout_text.setTextColor(ac.getContext().getResources().getColor(R.color.title));
		h.item_choose_pay_pd_layout_text.setText(name);
		return convertView;
	}

	class ViewHolder {
		private RelativeLayout item_choose_pay_pd_layout_container_re;

		private TextView item_choose_pay_pd_layout_text;

		private TextView item_choose_pay_pd_layout_status;
	}
}
