/*
 * Lists the value names of one attribute as plain text rows. The list is fixed at construction,
 * with no setter, and rows are recycled through a holder kept in each view's tag.
 */
package com.b2b.zngkdt.mvp.productlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeAttrValueNames;

import java.util.List;

public class ProductSelect2Adapter extends BaseAdapter {

    private AC ac;
    private ViewHolder viewHolder;
    private List<queryAttributeAttrValueNames> attrValueNames;

    public ProductSelect2Adapter(AC ac, List<queryAttributeAttrValueNames> attrValueNames) {
        this.ac = ac;
        this.attrValueNames = attrValueNames;
    }

    @Override
    public int getCount() {
        return attrValueNames.size();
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
        // A fresh row is inflated and its text view is found once; recycled rows take the holder
        // back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_product_select2_layout, null);
            viewHolder.item_product_select2_layout_text = (TextView) convertView.findViewById(R.id.item_product_select2_layout_text);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        // Set on every call so that a recycled row shows this position's name rather than the last
        // one it held.
        viewHolder.item_product_select2_layout_text.setText(attrValueNames.get(position).getAttrValueName());
        return convertView;
    }

    class ViewHolder {
        private TextView item_product_select2_layout_text;
    }
}
