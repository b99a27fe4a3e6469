/*
 * A BaseAdapter for entering IMEI codes: each row is an EditText showing one ImeiJson's imei.
 * Tapping it opens DialogUtil's single-input dialog, prefilled with the current value. When the
 * dialog completes, the value is written back into that ImeiJson and the adapter redraws, so the
 * list itself holds the entered codes.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.aftersaleservice.model.ImeiJson;

import java.util.List;

/**
 * @Title: ImeiAdapter
 * @Package com.b2b.zngkdt.mvp.aftersaleservice.adapter
 * @Description: IMEI码适配器
 */
public class ImeiAdapter extends BaseAdapter {


    private AC ac;
    private List<ImeiJson> list;
    /**
     * A scratch holder shared by getView calls and reassigned on each one.
     */
    private ViewHolder h;
    public ImeiAdapter(AC ac, List<ImeiJson> list){
        this.ac = ac;
        this.list = list;
    }

    /**
     * Stores the list by reference and redraws every row; list must be non-null for getCount.
     */
    public void setItem(List<ImeiJson> list){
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
        if (convertView == null) {
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_after_sale_service_apply_for_imei_layout, null);
            h = new ViewHolder();
            h.item_after_sale_service_apply_for_imei_layout_imei = (EditText) convertView.findViewById(R.id.item_after_sale_service_apply_for_imei_layout_imei);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        // The text is reset from the model on every bind, so a recycled row never shows another
        // row's code.
        h.item_after_sale_service_apply_for_imei_layout_imei.setText(list.get(position).getImei());
        // Rebound on each call so a recycled row opens the dialog for its current position.
        h.item_after_sale_service_apply_for_imei_layout_imei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is prefilled with the stored code, so editing starts from the current
                // value.
                DialogUtil.getInstanse().showSingleInputImei(ac, new DialogUtil.OnValueComplete() {
                    @Override
                    public void onValueComplete(String value) {
                        // Writes into the shared ImeiJson at this position, then redraws so the
                        // EditText shows the new value.
                        list.get(position).setImei(value);
                        notifyDataSetChanged();
                    }
                }, "请输入商品的唯一标识码", list.get(position).getImei());
            }
        });
        return convertView;
    }

    class ViewHolder {
        private EditText item_after_sale_service_apply_for_imei_layout_imei;
    }
}
