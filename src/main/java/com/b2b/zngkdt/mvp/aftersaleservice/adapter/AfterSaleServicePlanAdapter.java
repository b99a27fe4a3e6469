/*
 * A BaseAdapter for the list of after-sale service orders. Each row shows the service number,
 * apply time, product name, type, amount and status text, plus progress, deliver, take and cancel
 * action buttons. getView reuses rows through a ViewHolder kept in the view's tag. It hides the
 * deliver, take and cancel buttons, then shows them again according to the row's operateStatus
 * string. Each button tap passes the whole list and the row position to a presenter built in the
 * constructor, with this adapter as its view.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.biz.AfterSaleServicePlanAdapterView;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.presenter.AfterSaleServicePlanAdapterPresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.model.queryAfterSalesListArray;

import java.util.List;

/**
 * @Title: AfterSaleServicePlanAdapter
 * @Package com.b2b.zngkdt.mvp.aftersaleservice.adapter
 * @Description: 售后服务单列表适配器
 */
@SuppressLint("InflateParams")
public class AfterSaleServicePlanAdapter extends BaseAdapter implements AfterSaleServicePlanAdapterView {
    private AC ac;
    private List<queryAfterSalesListArray> list;
    /**
     * A scratch holder shared by all getView calls; it is reassigned each time, so it only means
     * something within one call.
     */
    private ViewHolder h;
    private AfterSaleServicePlanAdapterPresenter mAfterSaleServicePlanAdapterPresenter;

    public AfterSaleServicePlanAdapter(AC ac, List<queryAfterSalesListArray> list) {
        this.ac = ac;
        this.list = list;
        // The presenter is built once with this adapter as its AfterSaleServicePlanAdapterView and
        // serves every row's buttons.
        mAfterSaleServicePlanAdapterPresenter = new AfterSaleServicePlanAdapterPresenter(ac,this);
    }


    /**
     * Swaps the list by reference and redraws every row.
     */
    public void setItem(List<queryAfterSalesListArray> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // list must be non-null; it is stored as given by the constructor and setItem.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId are not used for lookup here; getView reads list by position
        // directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered; its ViewHolder is then stored
        // as the tag, so later binds skip findViewById.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_after_sale_service_plan_layout, null);

            h.item_after_sale_service_plan_layout_progress = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_progress);
            h.item_after_sale_service_plan_layout_deliver_goods = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_deliver_goods);
            h.item_after_sale_service_plan_layout_take_goods = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_take_goods);
            h.item_after_sale_service_plan_layout_cancle_goods = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_cancle_goods);
            h.item_after_sale_service_plan_layout_orderNum = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_orderNum);
            h.item_after_sale_service_plan_layout_time = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_time);
            h.item_after_sale_service_plan_layout_name = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_name);
            h.item_after_sale_service_plan_layout_type = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_type);
            h.item_after_sale_service_plan_layout_number = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_number);
            h.item_after_sale_service_plan_layout_status = (TextView) convertView.findViewById(R.id.item_after_sale_service_plan_layout_status);

            convertView.setTag(h);
        } else {
            // A recycled row brings back its holder from the tag, along with whatever visibility
            // and text it last had.
            h = (ViewHolder) convertView.getTag();
        }

        // The three buttons are hidden first because a recycled row may still show them from an
        // earlier status. The checks below then show cancel for "1", "2" or "3", deliver only for
        // "2", and take only for "7". For example, "2" shows cancel and deliver, "7" shows only
        // take, and any other value shows none of them. getOperateStatus must not be null, since
        // equals is called on it.
        h.item_after_sale_service_plan_layout_cancle_goods.setVisibility(View.GONE);
        h.item_after_sale_service_plan_layout_deliver_goods.setVisibility(View.GONE);
        h.item_after_sale_service_plan_layout_take_goods.setVisibility(View.GONE);
        //设置状态
        if (list.get(position).getOperateStatus().equals("1") || list.get(position).getOperateStatus().equals("2") || list.get(position).getOperateStatus().equals("3")) {
            h.item_after_sale_service_plan_layout_cancle_goods.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getOperateStatus().equals("2")) {
            h.item_after_sale_service_plan_layout_deliver_goods.setVisibility(View.VISIBLE);
        }
        if (list.get(position).getOperateStatus().equals("7")) {
            h.item_after_sale_service_plan_layout_take_goods.setVisibility(View.VISIBLE);
        }


        // Listeners are set again on every bind so a recycled row acts on its current position;
        // the progress button has no visibility rule, so it shows for every status.
        h.item_after_sale_service_plan_layout_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter gets the live list and the position, so it reads whatever the list
                // holds at tap time.
                mAfterSaleServicePlanAdapterPresenter.goProgress(list,position);
            }
        });
        h.item_after_sale_service_plan_layout_deliver_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAfterSaleServicePlanAdapterPresenter.deliverGoods(list,position);
            }
        });
        h.item_after_sale_service_plan_layout_take_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAfterSaleServicePlanAdapterPresenter.TakeGoods(list,position);
            }
        });
        h.item_after_sale_service_plan_layout_cancle_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAfterSaleServicePlanAdapterPresenter.CancleGoods(list,position);
            }
        });

        // All text fields are written on every bind, overwriting values left in a recycled row;
        // each label is a fixed prefix joined to the row's value.
        h.item_after_sale_service_plan_layout_orderNum.setText("服务单号: " +  list.get(position).getAfterSalesNO());
        h.item_after_sale_service_plan_layout_time.setText("申请时间: " + list.get(position).getCreateTime());
        h.item_after_sale_service_plan_layout_name.setText(list.get(position).getProductName());
        h.item_after_sale_service_plan_layout_type.setText("类型: " +list.get(position).getTypeDesc() );
        h.item_after_sale_service_plan_layout_number.setText("数量: " + list.get(position).getAmount());
        h.item_after_sale_service_plan_layout_status.setText(list.get(position).getStatusDesc());
        // The same view is returned whether it was inflated or recycled, so the list can recycle
        // it again.
        return convertView;
    }

    /**
     * Holds the row's ten TextViews so each is looked up only once per inflated row.
     */
    class ViewHolder {
        TextView item_after_sale_service_plan_layout_progress,//进度
                item_after_sale_service_plan_layout_deliver_goods,//发货
                item_after_sale_service_plan_layout_take_goods,//收货
                item_after_sale_service_plan_layout_cancle_goods,//取消
                item_after_sale_service_plan_layout_orderNum,//服务单号
                item_after_sale_service_plan_layout_time,//申请时间
                item_after_sale_service_plan_layout_name,//商品名称
                item_after_sale_service_plan_layout_type,//类型
                item_after_sale_service_plan_layout_number,//数量
                item_after_sale_service_plan_layout_status;//状态
    }



}
