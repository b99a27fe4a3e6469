/*
 * Shows a cart grouped by shop in a RecyclerView by flattening the shop list into one row per
 * product. analyzeData walks each shop's product entries and stamps every entry with its shop
 * index and product index, the shop name, the shop's check state and first and last flags. A row
 * therefore draws the shop header when it is the shop's first product and the shop totals footer
 * when it is the last. onBindViewHolder fills rows from this flat list and sends shop, quantity
 * and checkbox clicks to the BaseCarPresenter, naming items by product number or by their index
 * pair. setItem replaces the source list and rebuilds the flat list before the view redraws.
 */
package com.b2b.zngkdt.mvp.car.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.DialogUtil;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.baseclick.OnItemClickListener;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductArray;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;
import com.b2b.zngkdt.mvp.car.presenter.BaseCarPresenter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> {
    private ViewHolder h;
    private AC ac;
    /**
     * This field is static, so the listener set through any adapter instance is the one every
     * ViewHolder calls.
     */
    private static OnItemClickListener onItemClickListener;
    private List<shoppingCartsearchProductListproductArray> list;
    private BaseCarPresenter mBaseCarPresenter;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;
    /**
     * Flat row list that stays the same object for the adapter's lifetime and is cleared and
     * refilled by analyzeData; getItemCount counts this list, not the shop list.
     */
    private List<shoppingCartsearchProductListproductProductData> subObjectList = new ArrayList<>();

    public CarAdapter(AC ac, List<shoppingCartsearchProductListproductArray> list, BaseCarPresenter mBaseCarPresenter) {
        this.ac = ac;
        this.list = list;
        // The list must not be null, because analyzeData reads its size at once.
        analyzeData();
        this.mBaseCarPresenter = mBaseCarPresenter;
        imageLoader= ImageLoadUtil.getImageLoader(ac.getContext());
        displayImageOptions =ImageLoadUtil.getDisplayNoLoadingImageOptions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(ac.getContext()).inflate(R.layout.item_mycarouter, null);
        ViewHolder vh = new ViewHolder(convertView);
        return vh;
    }

    /**
     * Every view is set on each bind, since a recycled holder still shows the last item it was
     * bound to.
     */
    @Override
    public void onBindViewHolder(final ViewHolder h, final int position) {
        h.item_mycarouter_check.setChecked(subObjectList.get(position).isOuterIsCheck());
        h.item_mycarinner_check.setChecked(subObjectList.get(position).isInnerIsCheck());
        h.item_mycarouter_businessName.setText(subObjectList.get(position).getShopName());
        h.item_mycar_innner_productName.setText(subObjectList.get(position).getProductName());
        h.item_mycar_inner_marketPrice.setText("￥" + subObjectList.get(position).getMarketPrice());
        h.item_mycar_storeAmount.setText(subObjectList.get(position).getQuantity());
        //加载商品图片
        imageLoader.displayImage(subObjectList.get(position).getImage(), h.item_mycar_image, displayImageOptions);
        //显示购物车商品的规格型号
        h.item_mycar_inner_speci_value.setText(subObjectList.get(position).getSpeci());
        // The shade and its label are made visible first because holders are recycled. Status "1"
        // then hides both, while "2", "3", "4" and "0" keep them and set a label. Any other code
        // leaves the shade showing with whatever label text the holder last had.
        h.item_mycar_shade.setVisibility(View.VISIBLE);
        h.item_mycar_shadeDescription.setVisibility(View.VISIBLE);
        if (subObjectList.get(position).getStatus().equals("1")) {
            h.item_mycar_shade.setVisibility(View.GONE);
            h.item_mycar_shadeDescription.setVisibility(View.GONE);
        } else if (subObjectList.get(position).getStatus().equals("2")) {
            h.item_mycar_shadeDescription.setText("已下架");
        } else if (subObjectList.get(position).getStatus().equals("3")) {
            h.item_mycar_shadeDescription.setText("禁销");
        } else if (subObjectList.get(position).getStatus().equals("4")) {
            h.item_mycar_shadeDescription.setText("店铺休息");
        } else if (subObjectList.get(position).getStatus().equals("0")) {
            h.item_mycar_shadeDescription.setText("已删除");
        }

        //处理公司栏的显示与隐藏
        if (subObjectList.get(position).isCompanyFirst()) {
            h.item_mycarouter_company_lin.setVisibility(View.VISIBLE);
        } else {
            h.item_mycarouter_company_lin.setVisibility(View.GONE);
        }
        if (subObjectList.get(position).isCompanyLast()) {
            h.item_mycar_outer_bottom_data_lin.setVisibility(View.VISIBLE);
            // The footer shows the shop's item count and total price, which analyzeData copied
            // from the shop onto its last entry.
            h.item_mycar_outer_quantity.setText(subObjectList.get(position).getCompanyNum() + "件,");
            h.item_mycar_outer_totalAmount.setText(" ￥" + subObjectList.get(position).getCompanyPrice());
        } else {
            h.item_mycar_outer_bottom_data_lin.setVisibility(View.GONE);
        }
        //点击某个商铺，进入店铺详情页面
        h.item_mycarouter_company_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseCarPresenter.onGoShop(subObjectList.get(position).getBusinessID());
            }
        });
        //点击+ -号操作
        h.item_mycar_jiahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current quantity text is parsed and raised by one, so "3" sends 4 together
                // with the product number.
                mBaseCarPresenter.changeQuantity(StringConvertUtil.parseStringToInteger(subObjectList.get(position).getQuantity()) + 1, subObjectList.get(position).getProductNO());
            }
        });
        h.item_mycar_jianhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The quantity is lowered by one with no lower bound applied here, so a quantity
                // of "1" sends 0.
                mBaseCarPresenter.changeQuantity(StringConvertUtil.parseStringToInteger(subObjectList.get(position).getQuantity()) - 1, subObjectList.get(position).getProductNO());
            }
        });
        //点击商铺和商品的checkbox
        h.item_mycarouter_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkbox clicks send the shop and product index pair so the presenter can find
                // the item in the nested shop list.
                mBaseCarPresenter.outCheckBoxOnClick(subObjectList.get(position).getPosition());
            }


        });
        h.item_mycarinner_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseCarPresenter.inCheckBoxOnClick(subObjectList.get(position).getPosition());
            }
        });
        h.item_mycar_storeAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog opens prefilled with the current quantity, and the entered text
                // is parsed and sent as the new quantity.
                DialogUtil.getInstanse().showSingleInputNum(ac, new DialogUtil.OnValueComplete() {
                    @Override
                    public void onValueComplete(String text) {
                        mBaseCarPresenter.changeQuantity(StringConvertUtil.parseStringToInteger(text), subObjectList.get(position).getProductNO());
                    }
                }, "修改所需数量", subObjectList.get(position).getQuantity());
            }
        });

    }

    @Override
    public int getItemCount() {
        return subObjectList.size();
    }

    /**
     * Writes the static field, so it replaces the listener for all adapter instances.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        CarAdapter.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebuilds the flat rows from the new shop list before notifyDataSetChanged, so the row count
     * and positions match the new data when the list redraws.
     */
    public void setItem(List<shoppingCartsearchProductListproductArray> list) {
        this.list = list;
        analyzeData();
        notifyDataSetChanged();
    }

    //数据解析
    private void analyzeData() {
        // Clearing first keeps rows from earlier passes out of the rebuilt list.
        subObjectList.clear();//先清空列表
        for (int i = 0; i < list.size(); i++) {
            // Shops with null or empty product data get no rows at all, but the index i still
            // counts them, so the pairs point into the original shop list. For shops [A empty, B
            // with two products], the rows are B's two products with pairs [1,0] and [1,1].
            if (list.get(i).getProductData() == null || list.get(i).getProductData().size() == 0) {
                continue;
            }
            for (int j = 0; j < list.get(i).getProductData().size(); j++) {
                subObjectList.add(list.get(i).getProductData().get(j));
                int position[] = new int[2];
                position[0] = i;
                position[1] = j;
                subObjectList.get(subObjectList.size() - 1).setPosition(position);
                subObjectList.get(subObjectList.size() - 1).setShopName(list.get(i).getShopName());
                subObjectList.get(subObjectList.size() - 1).setOuterIsCheck(list.get(i).isOuterisCheck());
                if (j == 0) {
                    subObjectList.get(subObjectList.size() - 1).setCompanyFirst(true);
                } else {
                    subObjectList.get(subObjectList.size() - 1).setCompanyFirst(false);
                }
                // The flag is reset to false first so a true left on an entry by an earlier pass
                // does not survive; only the shop's last entry is set true again, together with
                // the shop totals.
                subObjectList.get(subObjectList.size() - 1).setCompanyLast(false);
                if (j == list.get(i).getProductData().size() - 1) {
                    subObjectList.get(subObjectList.size() - 1).setCompanyLast(true);
                    subObjectList.get(subObjectList.size() - 1).setCompanyNum(list.get(i).getShopTotal());
                    subObjectList.get(subObjectList.size() - 1).setCompanyPrice(list.get(i).getShopTotalPrice());
                }
            }
        }

    }

    //用于返回添加suject对象后的链表
    public List<shoppingCartsearchProductListproductProductData> getSubObjectList() {
        // Returns the adapter's own list rather than a copy, so it always reflects the latest
        // analyzeData.
        return subObjectList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //商铺层
        private CheckBox item_mycarouter_check;//商铺对应的checkbox
        private TextView item_mycarouter_businessName;//商铺名称
        //商品层
        private CheckBox item_mycarinner_check;
        private TextView item_mycar_innner_productName, item_mycar_inner_marketPrice;
        private TextView item_mycar_outer_quantity, item_mycar_outer_totalAmount;//量，钱
        private EditText item_mycar_storeAmount;
        private TextView item_mycar_inner_speci_value;
        private ImageView item_mycar_jiahao;//加货按钮
        private ImageView item_mycar_jianhao;//减货按钮
        private ImageView item_mycar_image;//商品图片
        private View item_mycar_shade;
        private TextView item_mycar_shadeDescription;//取下架原因

        private RelativeLayout item_mycarouter_company_lin;
        private LinearLayout item_mycar_outer_bottom_data_lin;

        public ViewHolder(View convertView) {
            super(convertView);
            item_mycarouter_check = (CheckBox) convertView.findViewById(R.id.item_mycarouter_check);
            item_mycarinner_check = (CheckBox) convertView.findViewById(R.id.item_mycarinner_check);
            item_mycarouter_company_lin = (RelativeLayout) convertView.findViewById(R.id.item_mycarouter_company_lin);
            item_mycar_innner_productName = (TextView) convertView.findViewById(R.id.item_mycar_innner_productName);
            item_mycarouter_businessName = (TextView) convertView.findViewById(R.id.item_mycarouter_businessName);
            item_mycar_inner_marketPrice = (TextView) convertView.findViewById(R.id.item_mycar_inner_marketPrice);
            item_mycar_outer_quantity = (TextView) convertView.findViewById(R.id.item_mycar_outer_quantity);
            item_mycar_outer_totalAmount = (TextView) convertView.findViewById(R.id.item_mycar_outer_totalAmount);
            item_mycar_inner_speci_value= (TextView) convertView.findViewById(R.id.item_mycar_inner_speci_value);
            item_mycar_storeAmount = (EditText) convertView.findViewById(R.id.item_mycar_storeAmount);
            item_mycar_jianhao = (ImageView) convertView.findViewById(R.id.item_mycar_jianhao);
            item_mycar_jiahao = (ImageView) convertView.findViewById(R.id.item_mycar_jiahao);
            item_mycar_image = (ImageView) convertView.findViewById(R.id.item_mycar_image);
            item_mycar_shade = convertView.findViewById(R.id.item_mycar_shade);
            item_mycar_shadeDescription = (TextView) convertView.findViewById(R.id.item_mycar_shadeDescription);
            item_mycar_outer_bottom_data_lin = (LinearLayout) convertView.findViewById(R.id.item_mycar_outer_bottom_data_lin);
            // A click on the row itself goes to the static item listener with the holder's
            // position, and nothing happens while no listener is set.
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
