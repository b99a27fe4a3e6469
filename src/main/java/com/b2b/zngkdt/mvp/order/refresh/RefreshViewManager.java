/*
 * Sends and receives in-app events as Android broadcasts. Each registration overload builds a
 * BroadCase whose inline override passes on only intents carrying this process's random token,
 * registers it for that listener type's actions, and records it in keep. sendEvent stamps the
 * token, limits delivery to the app's own package and broadcasts through the most recently
 * registered context. ac and broadCase always hold the latest registration, so sendEvent has no
 * effect until something registers.
 */
package com.b2b.zngkdt.mvp.order.refresh;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnBackToTopListener;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnRefreshListener;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnShopLoadListener;
import com.b2b.zngkdt.mvp.order.refresh.biz.OnSingleRefreshListener;
import com.b2b.zngkdt.mvp.order.refresh.broadcase.BroadCase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Process-wide singleton. Each registration keeps its receiver under its listener, so
 * unRegistenerEventListener(listener) removes that listener's receiver alone, while the others
 * stay registered; the form without an argument removes only the most recently registered one.
 */
public class RefreshViewManager {
	private static final String EVENT_TOKEN_KEY = "event_token";
	/**
	 * Generated once when the class loads; a broadcast without this exact value under
	 * EVENT_TOKEN_KEY is dropped by isOwnEvent.
	 */
	private static final String EVENT_TOKEN = UUID.randomUUID().toString();
	private static RefreshViewManager refreshViewManager;
	/**
	 * Created lazily on the first call and then reused.
	 */
	public static RefreshViewManager getInstance() {
		if (refreshViewManager == null) {
			refreshViewManager = new RefreshViewManager();
		}
		return refreshViewManager;
	}

	/**
	 * Both fields are replaced by every registration, and sendEvent and the no-argument unregister
	 * act on these latest values.
	 */
	private AC ac;
	private BroadCase broadCase;
	/**
	 * Keyed by the listener object, with the context used to register it, so a receiver can be
	 * removed later through the same context.
	 */
	private final Map<Object, BroadCase> receivers = new HashMap<Object, BroadCase>();
	private final Map<Object, Context> contexts = new HashMap<Object, Context>();

	/**
	 * Covers the five order actions that BroadCase forwards to OnRefreshListener.
	 */
	public void registenerEventListener(AC ac,
			OnRefreshListener onRefreshListener) {
		this.ac = ac;
		broadCase = new BroadCase(onRefreshListener) {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Token check runs before BroadCase dispatches, so broadcasts without this
				// process's token never reach the listener.
				if (isOwnEvent(intent)) {
					super.onReceive(context, intent);
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("order.refresh.cancel");
		filter.addAction("order.refresh.pay");
		filter.addAction("order.refresh.applybackmoney");
		filter.addAction("order.refresh.getgood");
		filter.addAction("order.refresh.getmoney");
		ac.getContext().registerReceiver(broadCase, filter);
		// Must follow the assignments above, because keep reads the broadCase and ac fields.
		keep(onRefreshListener);
	}
	
	/**
	 * Listens only for "shop.info.load".
	 */
	public void registenerEventListener(AC ac,
			OnShopLoadListener onShopLoadListener) {
		this.ac = ac;
		broadCase = new BroadCase(onShopLoadListener) {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (isOwnEvent(intent)) {
					super.onReceive(context, intent);
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("shop.info.load");
		ac.getContext().registerReceiver(broadCase, filter);
		keep(onShopLoadListener);
	}
	
	/**
	 * Listens only for "back.to.top".
	 */
	public void registenerEventListener(AC ac,
			OnBackToTopListener onBackToTopListener) {
		this.ac = ac;
		broadCase = new BroadCase(onBackToTopListener) {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (isOwnEvent(intent)) {
					super.onReceive(context, intent);
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("back.to.top");
		ac.getContext().registerReceiver(broadCase, filter);
		keep(onBackToTopListener);
	}
	
	/**
	 * Listens only for "single.refresh.aftersale".
	 */
	public void registenerEventListener(AC ac,
			OnSingleRefreshListener onSingleRefreshListener) {
		this.ac = ac;
		broadCase = new BroadCase(onSingleRefreshListener) {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (isOwnEvent(intent)) {
					super.onReceive(context, intent);
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction("single.refresh.aftersale");
		ac.getContext().registerReceiver(broadCase, filter);
		keep(onSingleRefreshListener);
	}

	/**
	 * Delivers param under the "param" extra; the receiver hands it to the listener unchanged or,
	 * for shop loads, parses it as a JSON list.
	 */
	public void sendEvent(String event,String param) {
		if (ac != null) {
			Intent mIntent = new Intent();
			mIntent.putExtra("param", param);
			mIntent.putExtra(EVENT_TOKEN_KEY, EVENT_TOKEN);
			mIntent.setAction(event);
			mIntent.setPackage(ac.getContext().getPackageName());
			ac.getContext().sendBroadcast(mIntent);
		}
	}
	
	/**
	 * Sent without a "param" extra, so receivers reading it get null.
	 */
	public void sendEvent(String event) {
		if (ac != null) {
			Intent mIntent = new Intent();
			mIntent.putExtra(EVENT_TOKEN_KEY, EVENT_TOKEN);
			mIntent.setAction(event);
			mIntent.setPackage(ac.getContext().getPackageName());
			ac.getContext().sendBroadcast(mIntent);
		}
	}

	private void keep(Object listener) {
		receivers.put(listener, broadCase);
		contexts.put(listener, ac.getContext());
	}

	/**
	 * Removes the receiver registered for this listener, leaving the others registered.
	 */
	public void unRegistenerEventListener(Object listener) {
		BroadCase receiver = receivers.remove(listener);
		Context context = contexts.remove(listener);
		try {
			if (receiver != null) {
				context.unregisterReceiver(receiver);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * False for a null intent or one whose token extra is missing or different.
	 */
	private static boolean isOwnEvent(Intent intent) {
		return intent != null && EVENT_TOKEN.equals(intent.getStringExtra(EVENT_TOKEN_KEY));
	}
	
	/**
	 * Unregisters the latest receiver through the current context, then drops every map entry
	 * pointing at it so a later unregister by listener skips it.
	 */
	public void unRegistenerEventListener() {
		try {
			if (ac != null) {
				ac.getContext().unregisterReceiver(broadCase);
			}
		} catch (Exception e) {
		}
		for (Iterator<Map.Entry<Object, BroadCase>> it = receivers.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Object, BroadCase> entry = it.next();
			if (entry.getValue() == broadCase) {
				contexts.remove(entry.getKey());
				it.remove();
			}
		}
	}
}
