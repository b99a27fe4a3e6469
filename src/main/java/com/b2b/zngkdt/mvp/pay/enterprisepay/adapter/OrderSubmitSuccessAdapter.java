/*
 * Lists bank accounts, showing the bank, the account number and the account name, with a pay
 * control on each row. Tapping that control opens PayConfirmATY with that row's bank ID and the
 * saved order info. getView binds each row and attaches the click listener. The listener calls
 * setIntent, which reuses the single Intent field: it sets the target class, merges in the extras
 * and hands the Intent to IntentUtil.startATY. getItem and getItemId return null and 0.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay.adapter;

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
import com.b2b.zngkdt.mvp.pay.enterprisepay.PayConfirmATY;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.saveOrderInfoJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.searchBankListBanks;

import java.util.List;

public class OrderSubmitSuccessAdapter extends BaseAdapter{
	private AC ac;
	private List<searchBankListBanks> list;
	private ViewHolder h;
	private Intent mIntent;
	private saveOrderInfoJson msaveOrderInfoJson;
	
	public OrderSubmitSuccessAdapter(AC ac,List<searchBankListBanks> list,saveOrderInfoJson msaveOrderInfoJson) {
		this.ac = ac;
		this.list = list;
		this.msaveOrderInfoJson = msaveOrderInfoJson;
		// One Intent is created here and reused for every launch. Because putExtras merges, a
		// later tap only replaces bankID and msaveOrderInfoJson, since both keys are written each
		// time.
		mIntent = new Intent();
	}
		
	@Override
	public int getCount() {return list.size();}

	@Override
	public Object getItem(int position) {return null;}

	@Override
	public long getItemId(int position) {return 0;}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			h = new ViewHolder();
			convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_order_submit_success_layout, null);
			h.item_order_submit_success_layout_pay = (TextView)convertView.findViewById(R.id.item_order_submit_success_layout_pay);
			h.item_order_submit_success_layout_bank = (TextView)convertView.findViewById(R.id.item_order_submit_success_layout_bank);
			h.item_order_submit_success_layout_account = (TextView)convertView.findViewById(R.id.item_order_submit_success_layout_account);
			h.item_order_submit_success_layout_name = (TextView)convertView.findViewById(R.id.item_order_submit_success_layout_name);
			convertView.setTag(h);
		}else {
			h = (ViewHolder) convertView.getTag();
		}
		// The listener is re-attached on every bind, so a recycled row captures the position it
		// now shows rather than the one it was inflated for.
		h.item_order_submit_success_layout_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					Bundle b = new Bundle();
					b.putString("bankID", list.get(position).getBankID());
					// putSerializable only accepts a Serializable, so saveOrderInfoJson must stay
					// Serializable for this line to compile.
					b.putSerializable("msaveOrderInfoJson",msaveOrderInfoJson);
					setIntent(PayConfirmATY.class,b);
			}
		});
		h.item_order_submit_success_layout_bank.setText(list.get(position).getBank());
		h.item_order_submit_success_layout_account.setText(list.get(position).getAccount());
		h.item_order_submit_success_layout_name.setText(list.get(position).getAccountName());
		return convertView;
	}
	
	/**
	 * A null bundle is allowed; the Intent then starts with whatever extras it already holds.
	 */
	private void setIntent(Class cla,Bundle mBundle){
		mIntent.setClass(ac.getContext(), cla);
		if (mBundle != null) {
			mIntent.putExtras(mBundle);
		}
		IntentUtil.startATY(mIntent, ac);
	}
	
	class ViewHolder{
		private TextView item_order_submit_success_layout_pay;
		private TextView item_order_submit_success_layout_bank;
		private TextView item_order_submit_success_layout_account;
		private TextView item_order_submit_success_layout_name;
	}
}
