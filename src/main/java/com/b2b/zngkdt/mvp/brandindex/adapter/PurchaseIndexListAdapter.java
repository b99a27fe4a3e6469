/*
 * Binds a list of letter groups, one row each, and nests a grid of that group's brands inside
 * every row. getView recycles rows through a ViewHolder that keeps the grid adapter, and on reuse
 * it swaps in the new group's brands. getPositionForSection maps a letter to the first row whose
 * group starts with it. A brand tap goes out through the listener set by setOnItemClickListener.
 */
package com.b2b.zngkdt.mvp.brandindex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.brandindex.adapter.listener.OnItemClickListener;
import com.b2b.zngkdt.mvp.brandindex.model.SortModel;

import java.util.List;

/**
 * 进货页面listadapter
 * 
 * One row per letter group: the group's letter, then its brands in a grid. A tap on a brand
 * reports that brand's ID.
 */

public class PurchaseIndexListAdapter extends BaseAdapter
{
    private AC ac;
    private List<SortModel> list;
    private OnItemClickListener onItemClickListener;

    public PurchaseIndexListAdapter(AC ac, List<SortModel> list)
    {
        this.ac = ac;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount()
    {
        // One row per group; the list is used as passed in, not copied.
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

    /**
     * Returns the row of the group whose letter is section, or -1 when no group has that letter.
     */
    public int getPositionForSection(int section)
    {
        for (int i = 0; i < list.size(); i++)
        {
            // Upper-cases the group's first letter and compares it with section as a char code, so
            // section 66 ('B') matches a group whose letters start with "b" or "B". A group's
            // sortLetters must be non-null and non-empty to get past this line.
            if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section)
            {
                return i;
            }
        }
        // -1 means no match, not a row index.
        return -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder h;
        // Inflation and the grid adapter happen once per new row; later binds reuse both from the
        // tag.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_brand_purchase_index_list_layout, null);
            h = new ViewHolder();
            h.item_brand_purchase_index_list_layout_letter = (TextView) convertView.findViewById(R.id.item_brand_purchase_index_list_layout_letter);
            h.item_brand_purchase_index_list_layout_gv = (ReGridView) convertView.findViewById(R.id.item_brand_purchase_index_list_layout_gv);
            // Starts with this position's brands and stays in the holder for every later group the
            // row shows.
            h.adapter = new PurchaseIndexLisGVAdapter(ac, list.get(position).getArray());
            h.item_brand_purchase_index_list_layout_gv.setAdapter(h.adapter);
            convertView.setTag(h);
        }
        else
        {
            h = (ViewHolder) convertView.getTag();
            // On a reused row, setItem points the same grid adapter at this position's brands.
            h.adapter.setItem(list.get(position).getArray());
        }

        h.item_brand_purchase_index_list_layout_letter.setText(list.get(position).getSortLetters());
        // Set again on each bind so the tapped grid cell is read from the group now shown.
        h.item_brand_purchase_index_list_layout_gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id)
            {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (onItemClickListener != null)
                {
                    // position is captured at bind time and index is the grid cell: a tap on cell
                    // 0 of row 2 reports the first brand ID of group 2.
                    onItemClickListener.onItemClick(list.get(position).getArray().get(index).getBrandID());
                }
            }
        });
        return convertView;
    }

    /**
     * Keeps the row's views and its grid adapter, so getView can rebind without findViewById.
     */
    class ViewHolder
    {
        private TextView item_brand_purchase_index_list_layout_letter;
        private ReGridView item_brand_purchase_index_list_layout_gv;
        private PurchaseIndexLisGVAdapter adapter;
    }
}
