/*
 * Shows each product of an order as a RecyclerView row with its picture, its name, its quantity
 * prefixed with "X" and an apply-for-after-sale button. The button is enabled and red only when
 * the product's can-after-sales amount is non-empty and not "0"; otherwise it is gray and
 * disabled. Tapping the button passes that row's product and the adapter-wide isAllowReturn string
 * to InnerAfterSaleServiceAdapterPresenter.goApplyFor. Tapping elsewhere on the row reports its
 * position to an optional OnItemClickListener. The image loader and display options are fetched
 * once in the constructor and reused for every row.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.biz.InnerAfterSaleServiceAdapterView;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.presenter.InnerAfterSaleServiceAdapterPresenter;
import com.b2b.zngkdt.mvp.aftersaleservice.model.afterqueryOrderListProducts;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The adapter is also its presenter's view contract; it passes itself as that view when it builds
 * the presenter.
 */
public class InnerAfterSaleServiceAdapter extends RecyclerView.Adapter<InnerAfterSaleServiceAdapter.ViewHolder> implements InnerAfterSaleServiceAdapterView {
    /**
     * Every bind and count reads straight from this list, so it must not be null.
     */
    private List<afterqueryOrderListProducts> list;
    private AC activityContext;
    private ImageLoader mImageLoader;
    private DisplayImageOptions mDisplayImageOptions;
    private InnerAfterSaleServiceAdapterPresenter mInnerAfterSaleServiceAdapterPresenter;
    private OnItemClickListener onItemClickListener;
    /**
     * This one value applies to every row. The adapter never reads it itself; it only forwards it
     * to goApplyFor.
     */
    private String isAllowReturn;//是否允许售后
    public InnerAfterSaleServiceAdapter(AC activityContext, List<afterqueryOrderListProducts> list, String isAllowReturn) {
        this.activityContext = activityContext;
        this.list = list;
        this.isAllowReturn = isAllowReturn;
        mImageLoader = ImageLoadUtil.getImageLoader(activityContext.getContext());
        mDisplayImageOptions = ImageLoadUtil.getDisplayImageOptions();
        // Built here, before any row is bound, because every button click handler calls into this
        // presenter.
        this.mInnerAfterSaleServiceAdapterPresenter = new InnerAfterSaleServiceAdapterPresenter(activityContext, this);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each new holder gets a fresh inflated row layout.
        View view =LayoutInflater.from(activityContext.getContext()).inflate(R.layout.item_in_after_sale_service_layout,null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The listener is set again on each bind, so a recycled holder opens the product of the
        // row it now shows.
        viewHolder.item_in_after_sale_service_layout_applyfor_aftersale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInnerAfterSaleServiceAdapterPresenter.goApplyFor(list.get(position),isAllowReturn);

            }
        });
        // The check compares strings. For example, an amount of "2" enables the button, while "0",
        // an empty string or null disables it. Both branches set the enabled state, text color and
        // background, so a recycled row never keeps the look of its previous product.
        if (!StringUtil.isNullOrEmpty(list.get(position).getCanAfterSalesAmount()) && !(list.get(position).getCanAfterSalesAmount().equals("0")) ){
            viewHolder.item_in_after_sale_service_layout_applyfor_aftersale.setEnabled(true);
            viewHolder.item_in_after_sale_service_layout_applyfor_aftersale.setTextColor(activityContext.getContext().getResources().getColor(R.color.custem_red));
            viewHolder.item_in_after_sale_service_layout_applyfor_aftersale.setBackgroundResource(R.drawable.after_sale_button_red_inner_write);
        }else {
            viewHolder.item_in_after_sale_service_layout_applyfor_aftersale.setEnabled(false);
            viewHolder.item_in_after_sale_service_layout_applyfor_aftersale.setTextColor(activityContext.getContext().getResources().getColor(R.color.title));
            viewHolder.item_in_after_sale_service_layout_applyfor_aftersale.setBackgroundResource(R.drawable.background_enable_click_gray);

        }
        mImageLoader.displayImage(list.get(position).getPicture(), viewHolder.item_in_after_sale_service_layout_iv, mDisplayImageOptions);
        viewHolder.item_in_after_sale_service_layout_name.setText(list.get(position).getProductName());
        // For example, a quantity of 3 shows as "X3".
        viewHolder.item_in_after_sale_service_layout_typeandnumber.setText("X"+list.get(position).getQuantity());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * This listener is optional; while it is null, taps on a row body do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The holder is an inner class so that its click handler can read the adapter's current
     * onItemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView item_in_after_sale_service_layout_name;
        private TextView item_in_after_sale_service_layout_typeandnumber;
        private ImageView item_in_after_sale_service_layout_iv;
        private TextView item_in_after_sale_service_layout_applyfor_aftersale;

        public ViewHolder(View item) {
            super(item);
            item_in_after_sale_service_layout_applyfor_aftersale = (TextView) item.findViewById(R.id.item_in_after_sale_service_layout_applyfor_aftersale);
            item_in_after_sale_service_layout_iv = (ImageView) item.findViewById(R.id.item_in_after_sale_service_layout_iv);
            item_in_after_sale_service_layout_name  = (TextView) item.findViewById(R.id.item_in_after_sale_service_layout_name);
            item_in_after_sale_service_layout_typeandnumber  = (TextView) item.findViewById(R.id.item_in_after_sale_service_layout_typeandnumber);
            // Clicks on the whole row come to onClick below. The button inside the row has its own
            // listener, which is set on bind.
            item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }

        }
    }
}
