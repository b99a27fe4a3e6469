package com.b2b.zngkdt.mvp.order.adapter;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.order.model.searchOrderListArray;

import java.util.List;

/**
 * The to-ship list's rows, the same as the to-receive list's.
 */
public class DueOutAdapter extends CollectOrderAdapter {

    public DueOutAdapter(List<searchOrderListArray> list, AC ac) {
        super(list, ac);
    }
}
