/*
 * Exposes a ListView for records plus a page label and next and previous page text views, so
 * outside code can page through results.
 */
package com.b2b.zngkdt.mvp.aftersaleservice.biz;

import android.widget.ListView;
import android.widget.TextView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface AfterSaleServicePlanView extends BaseInteface {
    /**
     * 显示数据
     * @return
     */
    ListView getListView();

    /**
     * 页数
     * @return
     */
    TextView getPage();

    /**
     * 下一页
     * @return
     */
    TextView getNextPage();

    /**
     * 上一页
     * @return
     */
    TextView getBackPage();

}
