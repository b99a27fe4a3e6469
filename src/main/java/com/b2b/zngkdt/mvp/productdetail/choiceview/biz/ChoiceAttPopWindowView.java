/*
 * Contract for the specification choice popup: it hands over the layout that holds the
 * specification rows, and it receives either a matched product or a no-match signal.
 */
package com.b2b.zngkdt.mvp.productdetail.choiceview.biz;

import android.widget.LinearLayout;

import com.b2b.zngkdt.mvp.Base.BaseInteface;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailArray;

public interface ChoiceAttPopWindowView extends BaseInteface {
    LinearLayout getproduct_detail_choice_att_layout_speci_lin();

    void onChoiceProduct(queryProductsDetailArray queryProductsDetailArray);

    void onChoiceFailProduct();
}
