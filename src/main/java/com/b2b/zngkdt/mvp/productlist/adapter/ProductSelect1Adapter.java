/*
 * Lists filter attributes, one row each, pairing the attribute's name with the value picked for
 * it, or "全部" when none is picked. The picks come in a map keyed by the row position written as a
 * string, so the map and the attribute list must stay in the same order. setItem swaps both
 * together and redraws. Rows are recycled through a holder kept in each view's tag.
 */
package com.b2b.zngkdt.mvp.productlist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.productlist.model.SelectAttJson;
import com.b2b.zngkdt.mvp.productlist.model.queryAttributeAttribute;

import java.util.List;
import java.util.Map;

public class ProductSelect1Adapter extends BaseAdapter {
    private AC ac;
    private ViewHolder viewHolder;
    private List<queryAttributeAttribute> Attribute;
    /**
     * The key is the row index as text, for example "0" for the first attribute.
     */
    private Map<String, SelectAttJson> selectResult;


    public ProductSelect1Adapter(AC ac, List<queryAttributeAttribute> Attribute, Map<String, SelectAttJson> selectResult) {
        this.ac = ac;
        this.Attribute = Attribute;
        this.selectResult = selectResult;
    }

    public void setItem(List<queryAttributeAttribute> Attribute, Map<String, SelectAttJson> selectResult) {
        this.Attribute = Attribute;
        this.selectResult = selectResult;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return Attribute.size();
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
        // Only a fresh row inflates and looks up its views; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_product_select1_layout, null);
            viewHolder.item_product_select1_layout_att = (TextView) convertView.findViewById(R.id.item_product_select1_layout_att);
            viewHolder.item_product_select1_layout_result = (TextView) convertView.findViewById(R.id.item_product_select1_layout_result);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();
        //赋值
        viewHolder.item_product_select1_layout_att.setText(Attribute.get(position).getAttrValueName());
        // For position 2 the key is "2": if that key is present, its entry's name is shown,
        // otherwise "全部", so a recycled row never keeps an old pick.
        if (selectResult.containsKey(position + ""))
            viewHolder.item_product_select1_layout_result.setText(selectResult.get(position + "").getName());
        else
            viewHolder.item_product_select1_layout_result.setText("全部");
        return convertView;
    }

    class ViewHolder {
        private TextView item_product_select1_layout_att;
        private TextView item_product_select1_layout_result;
    }
}
