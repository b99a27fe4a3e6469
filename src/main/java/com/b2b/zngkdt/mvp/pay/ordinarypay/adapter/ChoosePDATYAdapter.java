/*
 * Lists payment types as tappable rows, each showing the type name with a red background and red
 * text when its item reports isSelect, and gray otherwise. A status label appears only on rows
 * whose payment type code is "1", and only when the adapter was built with isHasDelivery true.
 * Taps go to ChoosePDATYPresenter: code "3" rows get a message, and any other row passes its
 * position to setStatusSelect. The adapter keeps no selection state of its own, so a selection
 * change shows only when the rows are redrawn through setItem or notifyDataSetChanged.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryaymentTypeArray;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.ChoosePDATYPresenter;

import java.util.List;

/**
 * 支付方式选择适配器
 * 
 * 
 */
public class ChoosePDATYAdapter extends BaseAdapter
{
	/**
	 * Holder of the row bound most recently; getView reassigns it on every call, so it only means
	 * something inside a single getView call.
	 */
	private ViewHolder h;

	private AC ac;

	private List<queryaymentTypeArray> list;

	private ChoosePDATYPresenter choosePDATYPresenter;

	/**
	 * Fixed at construction; setItem does not touch it, so it gates the status label for every
	 * list passed in later.
	 */
	private boolean isHasDelivery;

	public ChoosePDATYAdapter(AC ac, List<queryaymentTypeArray> list,
			ChoosePDATYPresenter choosePDATYPresenter, boolean isHasDelivery)
	{
		this.ac = ac;
		this.list = list;
		this.isHasDelivery = isHasDelivery;
		this.choosePDATYPresenter = choosePDATYPresenter;
	}

	/**
	 * Keeps the caller's list reference and redraws every row, so changes the caller later makes
	 * to that list appear on the next redraw.
	 */
	public void setItem(List<queryaymentTypeArray> list){
		
		this.list = list;
		notifyDataSetChanged();
		
	}
	@Override
	public int getCount()
	{
		// The list must not be null here, since size() is called on it directly.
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
		// Inflates and looks up the child views only for new rows; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(ac.getContext()).inflate(
					R.layout.item_choose_pay_pd_layout, null);
			h = new ViewHolder();
			h.item_choose_pay_pd_layout_container_re = (RelativeLayout) convertView
					.findViewById(R.id.item_choose_pay_pd_layout_container_re);
			h.item_choose_pay_pd_layout_text = (TextView) convertView
					.findViewById(R.id.item_choose_pay_pd_layout_text);
			h.item_choose_pay_pd_layout_status = (TextView) convertView
					.findViewById(R.id.item_choose_pay_pd_layout_status);
			convertView.setTag(h);
		}
		else
		{
			h = (ViewHolder) convertView.getTag();
		}

		// 设置是否显示状态标签
		if (list.get(position).getPaymentTypeCode().equals("1") && isHasDelivery )
		{
			h.item_choose_pay_pd_layout_status.setVisibility(View.VISIBLE);
		}
		else
		{
			h.item_choose_pay_pd_layout_status.setVisibility(View.GONE);
		}

		// 设置是否选中
		if (list.get(position).isSelect())
		{
			h.item_choose_pay_pd_layout_container_re
					.setBackgroundResource(R.drawable.background_red);
			h.item_choose_pay_pd_layout_text.setTextColor(ac.getContext().getResources().getColor(
					R.color.custem_red));
		}
		else
		{
			h.item_choose_pay_pd_layout_container_re
					.setBackgroundResource(R.drawable.background_gray);
			h.item_choose_pay_pd_layout_text.setTextColor(ac.getContext().getResources().getColor(
					R.color.title));
		}

		h.item_choose_pay_pd_layout_text.setText(list.get(position).getPaymentTypeName());

		// A new listener is attached on every bind, capturing the final position, so a recycled
		// row acts for the row it now shows.
		h.item_choose_pay_pd_layout_container_re.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The code is read from list at click time, so after setItem the position indexes
				// the new list.
				if (list.get(position).getPaymentTypeCode().equals("3"))
				{
					choosePDATYPresenter.showMessage("抱歉,暂未开通");
				
				}
				else
				{
					choosePDATYPresenter.setStatusSelect(position);
				}
			}
		});

		return convertView;
	}

	class ViewHolder
	{
		private RelativeLayout item_choose_pay_pd_layout_container_re;

		private TextView item_choose_pay_pd_layout_text;

		private TextView item_choose_pay_pd_layout_status;
	}

}
