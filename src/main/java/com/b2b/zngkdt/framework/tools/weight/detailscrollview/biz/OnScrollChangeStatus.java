/*
 * Two no-argument callbacks, so implementers learn only which edge was reached.
 */
package com.b2b.zngkdt.framework.tools.weight.detailscrollview.biz;

/**
 * 滑动到顶部,底部回调接口
 */
public interface OnScrollChangeStatus {

    public void Top();

    public void Bottom();

}
