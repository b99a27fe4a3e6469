/*
 * Binds a list of saved delivery addresses (addressListArray) to list rows showing the receiver, a
 * phone value formatted by StringUtil.getPassPhone and the joined address. An entry whose
 * isDefault is "1" gets a visible default badge and red text. Tapping a row's edit icon puts that
 * entry in a Bundle and hands it to CreateUpdateAddressAdapterPresneter, which opens the add/edit
 * screen. The adapter keeps the caller's list by reference: setItem swaps it and clearAll empties
 * it in place, and both redraw the list.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.adapter;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListArray;
import com.b2b.zngkdt.mvp.deliveryaddress.presenter.CreateUpdateAddressAdapterPresneter;

import java.io.Serializable;
import java.util.List;

public class CreateUpdateAddressAdapter extends BaseAdapter {

    /**
     * Shared holder slot, overwritten on every getView call; it only ever refers to the row
     * currently being bound.
     */
    private ViewHolder viewHolder;

    private AC activityContext;
    private List<addressListArray> list;
    private CreateUpdateAddressAdapterPresneter mCreateUpdateAddressAdapterPresneter;
    /**
     * The list is stored as given, not copied, and must not be null because getCount calls size()
     * on it. One presenter is created per adapter and is shared by all rows.
     */
    public CreateUpdateAddressAdapter(AC activityContext, List<addressListArray> list) {
        this.activityContext = activityContext;
        this.list = list;
        mCreateUpdateAddressAdapterPresneter=new CreateUpdateAddressAdapterPresneter(activityContext);
    }

    public void setItem(List<addressListArray> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Clearing works on the same list object the caller passed in, so the caller's list is emptied
     * too; a null list is skipped but still triggers a redraw.
     */
    public void clearAll(){
        if (list!=null){
            list.clear();
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is no recycled view; the holder caches the child views
        // so findViewById runs once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(activityContext.getContext()).inflate(R.layout.item_create_order_address_list_layout,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.item_create_order_address_list_layout_name=(TextView)convertView.findViewById(R.id.item_create_order_address_list_layout_name);
            viewHolder.item_create_order_address_list_layout_phone=(TextView)convertView.findViewById(R.id.item_create_order_address_list_layout_phone);
            viewHolder.item_create_order_address_list_layout_address=(TextView)convertView.findViewById(R.id.item_create_order_address_list_layout_address);
            viewHolder.item_create_order_address_list_layout_update=(ImageView)convertView.findViewById(R.id.item_create_order_address_list_layout_update);
            viewHolder.item_create_order_address_list_layout_default=(TextView)convertView.findViewById(R.id.item_create_order_address_list_layout_default);
            // The layout's own text colours are captured on a fresh inflate, before any red is
            // applied, so recycled rows can be put back to normal later.
            viewHolder.nameColors=viewHolder.item_create_order_address_list_layout_name.getTextColors();
            viewHolder.phoneColors=viewHolder.item_create_order_address_list_layout_phone.getTextColors();
            viewHolder.addressColors=viewHolder.item_create_order_address_list_layout_address.getTextColors();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //收件人姓名
        viewHolder.item_create_order_address_list_layout_name.setText(list.get(position).getReceiver());
        //收件人电话号
        viewHolder.item_create_order_address_list_layout_phone.setText(StringUtil.getPassPhone(list.get(position).getMobilePhone()));
        // Parts are joined with no separator in the order province, city, county, street, detailed
        // address.
        viewHolder.item_create_order_address_list_layout_address.setText(list.get(position).getProvinceName()+list.get(position).getCityName()+list.get(position).getCountyName()+list.get(position).getStreetName()+list.get(position).getAddress());
        //修改
        viewHolder.item_create_order_address_list_layout_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The key "mymsearchAddressArray" is the one CreateUpdateAddressAddPresenter reads
                // from its intent extras; the cast needs addressListArray to be Serializable.
                bundle.putSerializable("mymsearchAddressArray",(Serializable) list.get(position));
                mCreateUpdateAddressAdapterPresneter.goUpdateAddress(bundle);
            }
        });
        // Only the exact string "1" counts as default; null, empty or any other value takes the
        // normal branch.
        if(!StringUtil.isNullOrEmpty(list.get(position).getIsDefault())
                && list.get(position).getIsDefault().equals("1")){
            viewHolder.item_create_order_address_list_layout_default.setVisibility(View.VISIBLE);
            viewHolder.item_create_order_address_list_layout_name.setTextColor(activityContext.getActivity().getResources().getColor(R.color.red));
            viewHolder.item_create_order_address_list_layout_phone.setTextColor(activityContext.getActivity().getResources().getColor(R.color.red));
            viewHolder.item_create_order_address_list_layout_address.setTextColor(activityContext.getActivity().getResources().getColor(R.color.red));
        }else{
            // Every property changed in the default branch is reset here, because a recycled view
            // may still carry red text and a visible badge.
            viewHolder.item_create_order_address_list_layout_default.setVisibility(View.GONE);
            viewHolder.item_create_order_address_list_layout_name.setTextColor(viewHolder.nameColors);
            viewHolder.item_create_order_address_list_layout_phone.setTextColor(viewHolder.phoneColors);
            viewHolder.item_create_order_address_list_layout_address.setTextColor(viewHolder.addressColors);
        }
        return convertView;
    }


    class ViewHolder {
        private TextView item_create_order_address_list_layout_name;
        private TextView item_create_order_address_list_layout_phone;
        private TextView item_create_order_address_list_layout_address;
        private ImageView item_create_order_address_list_layout_update;
        private TextView item_create_order_address_list_layout_default;
        private ColorStateList nameColors;
        private ColorStateList phoneColors;
        private ColorStateList addressColors;
    }

}
