/*
 * Binds supplier shops to RecyclerView rows. Each row shows the shop name with every occurrence of
 * the search word in red, then the company, business type, authorized brands, sales count, address
 * and a status label. The list and search word come from the constructor, and setItem swaps the
 * list and redraws all rows. Each ViewHolder looks up its text views once and forwards row clicks,
 * with the row position, to the listener set through setOnItemClickListener.
 */
package com.b2b.zngkdt.mvp.supplier.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.supplier.model.queryShopArray;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SupplierListAdapter extends
        RecyclerView.Adapter<SupplierListAdapter.ViewHolder> {
    /**
     * Must not be null whenever rows are counted, because getItemCount calls size() on it.
     */
    private List<queryShopArray> list = null;
    private AC ac;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;

    /**
     * Keeps the caller's list itself, so later changes to that list show up at the next redraw.
     */
    public void setItem(List<queryShopArray> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Each adapter instance has its own listener. The ViewHolder, an inner class, reads it from
     * its adapter directly.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Fixed for the adapter's lifetime; there is no setter, so a different search word needs a new
     * adapter.
     */
    private String searchWord;

    public SupplierListAdapter(AC ac, String searchWord,
                               List<queryShopArray> list) {
        this.ac = ac;
        this.list = list;
        this.searchWord = searchWord;
        mImageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(ac.getContext()).inflate(
                R.layout.item_supplier_list_layout, null);
        // The holder looks up its text views once here rather than on every bind.
        ViewHolder vh = new ViewHolder(convertView);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolder h, int position) {
        SpannableString s = new SpannableString(list.get(position).getShopName());
        // 高亮店铺名称中的搜索词
        Pattern p = Pattern.compile(Pattern.quote(searchWord));
        // Pattern.quote makes the search word literal, so characters such as "." or "+" match only
        // themselves. For shop name "ABAB" and word "AB", the loop colours 0–2 and 2–4. Matches do
        // not overlap, so "AAA" with word "AA" colours only 0–2.
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red span from growing if text is later inserted
            // at either edge.
            s.setSpan(new ForegroundColorSpan(ac.getContext().getResources().getColor(R.color.custem_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        h.item_supplier_list_layout_shopName.setText(s);
        // 公司名称
        h.item_supplier_list_layout_businessName.setText("公司名称: "
                + list.get(position).getBusinessName());
        // 经营类型
        h.item_supplier_list_layout_className.setText("经营类型: "
                + list.get(position).getClassName());
        // 授权品牌
        h.item_supplier_list_layout_brandName.setText("授权品牌: "
                + list.get(position).getBrandName());
        // 代销产品数量
        h.item_supplier_list_layout_salesCount.setText(list.get(position).getSalesCount());
        // 所在地
        h.item_supplier_list_layout_address.setText(list.get(position).getAddress());
        // 店铺状态,0：休息中，2:停运中
        if (list.get(position).getShopStatus().equals("0")) {
            h.item_supplier_list_layout_shopStatus.setText("休息中");
        } else if (list.get(position).getShopStatus().equals("2")) {
            h.item_supplier_list_layout_shopStatus.setText("停运中");
        } else {
            // Cleared for any other status so that a recycled row does not keep the label of the
            // shop it showed before.
            h.item_supplier_list_layout_shopStatus.setText("");
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 企业名称
        private TextView item_supplier_list_layout_shopName;
        // 公司名称
        private TextView item_supplier_list_layout_businessName;
        // 经营类型
        private TextView item_supplier_list_layout_className;
        // 授权品牌
        private TextView item_supplier_list_layout_brandName;
        // 代销产品数量
        private TextView item_supplier_list_layout_salesCount;
        // 所在地
        private TextView item_supplier_list_layout_address;
        // 店铺状态
        private TextView item_supplier_list_layout_shopStatus;

        public ViewHolder(View convertView) {
            super(convertView);
            item_supplier_list_layout_shopName = (TextView) convertView.findViewById(R.id.item_supplier_list_layout_shopName);
            item_supplier_list_layout_businessName = (TextView) convertView.findViewById(R.id.item_supplier_list_layout_businessName);
            item_supplier_list_layout_className = (TextView) convertView.findViewById(R.id.item_supplier_list_layout_className);
            item_supplier_list_layout_brandName = (TextView) convertView.findViewById(R.id.item_supplier_list_layout_brandName);
            item_supplier_list_layout_salesCount = (TextView) convertView.findViewById(R.id.item_supplier_list_layout_salesCount);
            item_supplier_list_layout_address = (TextView) convertView.findViewById(R.id.item_supplier_list_layout_address);
            item_supplier_list_layout_shopStatus = (TextView) convertView.findViewById(R.id.item_supplier_list_layout_shopStatus);

            // The whole row is clickable, and the holder is its own listener.
            convertView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // With no listener set, the click is ignored; getPosition gives the row index this
            // holder is bound to, which is what the listener receives.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }

    }

}
