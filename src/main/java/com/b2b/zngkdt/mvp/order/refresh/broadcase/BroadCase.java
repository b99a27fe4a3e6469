/*
 * Receives broadcasts and dispatches them by action to the single listener passed to its
 * constructor. The other three listener fields stay null, so an action meant for another listener
 * type matches its case but calls nothing. RefreshViewManager subclasses it inline to check its
 * token before this dispatch runs.
 */
package com.b2b.zngkdt.mvp.order.refresh.broadcase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnBackToTopListener;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnRefreshListener;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnShopLoadListener;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnSingleRefreshListener;

import java.util.List;

public class BroadCase extends BroadcastReceiver {
	/**
	 * Each constructor sets exactly one of these four fields.
	 */
	private OnRefreshListener onRefreshListener;
	private OnShopLoadListener onShopLoadListener;
	private OnBackToTopListener onBackToTopListener;
	private OnSingleRefreshListener onSingleRefreshListener;

	public BroadCase(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}
	
	public BroadCase(OnShopLoadListener onShopLoadListener) {
		this.onShopLoadListener = onShopLoadListener;
	}
	
	public BroadCase(OnBackToTopListener onBackToTopListener) {
		this.onBackToTopListener = onBackToTopListener;
	}
	
	public BroadCase(OnSingleRefreshListener onSingleRefreshListener) {
		this.onSingleRefreshListener = onSingleRefreshListener;
	}

	/**
	 * Actions matching no case are ignored.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		String acction=intent.getAction();
		switch(acction)
		{
		    case "order.refresh.cancel":
			   if(onRefreshListener!=null)
			   {
				   // The "param" extra is passed on as sent; for "order.refresh.applybackmoney"
				   // RefundApplyPresenter sends the JSON of its reply object.
				   onRefreshListener.onCancel(intent.getStringExtra("param"));
			   }
			   break;
		    case "order.refresh.pay":
		    	if(onRefreshListener!=null)
				   {
					   onRefreshListener.onPay();
				   }
		    	break;
		    case "order.refresh.applybackmoney":
		    	if(onRefreshListener!=null)
				{
					onRefreshListener.onApplyBackMoney(intent.getStringExtra("param"));
				}
		    	break;
		    case "order.refresh.getgood":
		    	if(onRefreshListener!=null)
				{
					onRefreshListener.onGetGood(intent.getStringExtra("param"));
				}
		    	break;
		    case "order.refresh.getmoney":
		    	if(onRefreshListener!=null)
				{
					onRefreshListener.onGetMoney(intent.getStringExtra("param"));
				}
		    	break;
		    case "shop.info.load":
		    	if(onShopLoadListener!=null)
				{
					// Expects a JSON list of two strings, name then icon; a null result or any
					// other size calls nothing.
					List<String> list = Analyze.analyListStringJson(intent.getStringExtra("param"));
					if (list != null && list.size()==2) {
						onShopLoadListener.onComplete(list.get(0), list.get(1));
					}
				}
		    	break;
		    case "back.to.top":
		    	if(onBackToTopListener!=null)
				{
					onBackToTopListener.onBackToTop();
				}
		    	break;
		    case "single.refresh.aftersale":
		    	if(onSingleRefreshListener!=null)
				{
					onSingleRefreshListener.onRefresh();
				}
		    	break;
		}
	}

	/**
	 * Only the getter for the listener given to the constructor returns non-null.
	 */
	public OnRefreshListener getOnRefreshListener() {
		return onRefreshListener;
	}

	public OnShopLoadListener getOnShopLoadListener() {
		return onShopLoadListener;
	}

	public OnBackToTopListener getOnBackToTopListener() {
		return onBackToTopListener;
	}

	public OnSingleRefreshListener getOnSingleRefreshListener() {
		return onSingleRefreshListener;
	}
}
