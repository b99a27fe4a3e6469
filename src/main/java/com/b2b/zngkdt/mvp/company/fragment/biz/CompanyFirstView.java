/*
 * Declares the list widget and the button that a company front-page screen exposes to its
 * presenter.
 */
package com.b2b.zngkdt.mvp.company.fragment.biz;

import android.widget.Button;

import com.b2b.zngkdt.framework.tools.XRecyclerView.rlistview.XRecyclerView;
import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface CompanyFirstView extends BaseInteface {
    XRecyclerView getXListView();
    public Button getButton();
}
