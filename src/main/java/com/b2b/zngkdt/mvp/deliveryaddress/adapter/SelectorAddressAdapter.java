/*
 * Lists region names (AddressparentIdArray) inside the address-picker popup, with the checked
 * entry drawn in custem_red and all others in edittext_left. The list is held by reference and
 * setItem swaps it and redraws; it must be non-null because getCount calls size() on it.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.address.model.AddressparentIdArray;

import java.util.List;

public class SelectorAddressAdapter extends BaseAdapter {

    private ViewHolder viewHolder;

    private AC activityContext;
    private List<AddressparentIdArray> list;

    public SelectorAddressAdapter(AC activityContext, List<AddressparentIdArray> list) {
        this.activityContext = activityContext;
        this.list = list;
    }

    public void setItem(List<AddressparentIdArray> list) {
        this.list = list;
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
        // Inflates a row only when none is recycled and caches its single TextView in the holder,
        // which is stored as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activityContext.getContext()).inflate(R.layout.item_show_popwindow_selector_address_layout,
                    null);
            viewHolder = new ViewHolder();
            viewHolder.item_show_popwindow_selector_address_layout_text=(TextView)convertView.findViewById(R.id.item_show_popwindow_selector_address_layout_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_show_popwindow_selector_address_layout_text.setText(list.get(position).getAreaname());
        // Both branches set a colour, so a recycled row that was highlighted does not keep the red
        // text after its entry is unchecked.
        if(list.get(position).isCheck()){
            viewHolder.item_show_popwindow_selector_address_layout_text.setTextColor(activityContext.getActivity().getResources().getColor(R.color.custem_red));
        }else{
            viewHolder.item_show_popwindow_selector_address_layout_text.setTextColor(activityContext.getActivity().getResources().getColor(R.color.edittext_left));
        }
        return convertView;
    }


    class ViewHolder {
        private TextView item_show_popwindow_selector_address_layout_text;
    }

}
