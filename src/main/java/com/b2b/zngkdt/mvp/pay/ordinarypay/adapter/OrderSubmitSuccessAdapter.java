/*
 * Lists bank accounts for an order that has just been saved: bank, account and account name, with
 * a pay button on each row. Tapping a row's pay button puts that row's bankID and the
 * saveOrderInfoJson given to the constructor into a Bundle. It then opens PayConfirmATY through
 * setIntent and IntentUtil.startATY. One Intent is created in the constructor and reused for every
 * launch.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.IntentUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.pay.ordinarypay.PayConfirmATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListBanks;

import java.util.List;

/**
 * 订单提交成功Adapter
 * 
 * 
 */
public class OrderSubmitSuccessAdapter extends BaseAdapter
{
	private ViewHolder h;

	private AC ac;

	private List<searchBankListBanks> list;

	/**
	 * Created once and reused; putExtras adds to extras already on the intent, and each tap
	 * rewrites the same two keys.
	 */
	private Intent mIntent;

	/**
	 * The same object is sent for every row; it goes into the Bundle through putSerializable,
	 * which requires it to be Serializable.
	 */
	private saveOrderInfoJson msaveOrderInfoJson;

	public OrderSubmitSuccessAdapter(AC ac, List<searchBankListBanks> list,
			saveOrderInfoJson msaveOrderInfoJson)
	{
		this.ac = ac;
		this.list = list;
		this.msaveOrderInfoJson = msaveOrderInfoJson;
		mIntent = new Intent();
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
		// The four child views are looked up only once per inflated row and then cached in the
		// tag.
		if (convertView == null)
		{
			h = new ViewHolder();
			convertView = LayoutInflater.from(ac.getContext()).inflate(
					R.layout.item_order_submit_success_layout, null);
			h.item_order_submit_success_layout_pay = (TextView) convertView
					.findViewById(R.id.item_order_submit_success_layout_pay);
			h.item_order_submit_success_layout_bank = (TextView) convertView
					.findViewById(R.id.item_order_submit_success_layout_bank);
			h.item_order_submit_success_layout_account = (TextView) convertView
					.findViewById(R.id.item_order_submit_success_layout_account);
			h.item_order_submit_success_layout_name = (TextView) convertView
					.findViewById(R.id.item_order_submit_success_layout_name);
			convertView.setTag(h);
		}
		else
		{
			h = (ViewHolder) convertView.getTag();
		}

		// A new listener is set on every bind, capturing the final position, so a recycled row's
		// button uses the bank of the row it now displays.
		h.item_order_submit_success_layout_pay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle b = new Bundle();
				b.putString("bankID", list.get(position).getBankID());
				b.putSerializable("msaveOrderInfoJson", msaveOrderInfoJson);
				setIntent(PayConfirmATY.class, b);
			}
		});

		h.item_order_submit_success_layout_bank.setText(list.get(position).getBank());
		h.item_order_submit_success_layout_account.setText(list.get(position).getAccount());
		h.item_order_submit_success_layout_name.setText(list.get(position).getAccountName());

		return convertView;
	}

	class ViewHolder
	{
		private TextView item_order_submit_success_layout_bank;

		private TextView item_order_submit_success_layout_account;

		private TextView item_order_submit_success_layout_name;

		private TextView item_order_submit_success_layout_pay;
	}

	/**
	 * 设置跳转
	 * 
	 * @param cla
	 * @param mBundle
	 */
	private void setIntent(Class cla, Bundle mBundle)
	{
		// setClass sets the target on every call; with a null bundle, extras from an earlier
		// launch stay on the reused intent.
		mIntent.setClass(ac.getContext(), cla);
		if (mBundle != null)
		{
			mIntent.putExtras(mBundle);
		}
		IntentUtil.startATY(mIntent, ac);
	}

}
