/*
 * Holds string keys for refresh and UI events: order-list actions, scrolling back to the top and
 * loading shop info. Each key is a distinct dotted string.
 */
package com.b2b.zngkdt.mvp.order.refresh.event;

public class EventType {
    //订单列表点击支付 刷新
    public static final String ON_PAY = "order.refresh.pay";
    //订单列表点击取消 刷新
    public static final String ON_CANCEL = "order.refresh.cancel";
    //订单列表点击申请退款 刷新
    public static final String ON_APPLY_BACK_MONEY = "order.refresh.applybackmoney";
    //订单列表点击确认收货刷新
    public static final String ON_GET_GOOD = "order.refresh.getgood";
    //订单列表点击查詢退款刷新
    public static final String ON_GET_MONEY = "order.refresh.getmoney";
    //返回顶部
    public static final String ON_BACK_TOTOP = "back.to.top";
    //请求店铺信息
    public static final String ON_SHOP_INFO = "shop.info.load";

    /**
     * Unlike the keys above, this one carries no description of its own.
     */
    public static final String ON_SINGLE_REFRESH = "single.refresh.aftersale";
}
