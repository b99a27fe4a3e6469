/*
 * Holds one process-wide count loader that hands its badge and order-count views to a lazily built
 * ShowNumPresenter.
 */
package com.b2b.zngkdt.mvp.shownum;

import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.weight.NavigationChild;
import com.b2b.zngkdt.mvp.shownum.biz.ShowNumView;
import com.b2b.zngkdt.mvp.shownum.presenter.ShowNumPresenter;

/**
 * 加载各部分数量
 */

public class ShowNum implements ShowNumView {

    private ShowNumPresenter mShowNumPresenter;
    private static ShowNum showNum;

    /**
     * Created on the first call and reused afterwards; the presenter is likewise built once per
     * instance.
     */
    public static ShowNum getInstanse() {
        if (showNum == null) {
            showNum = new ShowNum();
        }
        return showNum;
    }

    public ShowNumPresenter getPresenter() {
        if (mShowNumPresenter == null) {
            mShowNumPresenter = new ShowNumPresenter(this);
        }
        return mShowNumPresenter;
    }

    public void showCarNum(NavigationChild view) {
        getPresenter().loadNetCarNum(view);
    }

    /**
     * Sets the badge from a number the caller already has, with no request; a null view or an
     * empty string leaves it unchanged.
     */
    public void showCarNum(NavigationChild view,String newlynum) {
        if (view!= null && !StringUtil.isNullOrEmpty(newlynum)) {
            view.setNum(newlynum);
        }
    }
    public void showOrderNum(TextView... textViews) {
        getPresenter().loadNetOrderNum(textViews);
    }
}
