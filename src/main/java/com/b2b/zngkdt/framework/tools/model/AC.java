/*
 * Bundles one page's Context, Activity and root View behind getters and setters; the Context is
 * fixed at construction while the Activity and View may be swapped later.
 */
package com.b2b.zngkdt.framework.tools.model;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 页面上下文：一个页面的 Context、Activity 和根布局 View，交给 Presenter、适配器和工具类使用。
 * 没有页面的地方（Application、广播）只传 Context，Activity 和 View 为 null。
 */
public class AC {
	private Context context;
	private Activity activity;
	private View view;

	public AC(Context context, Activity activity, View view) {
		this.context = context;
		this.activity = activity;
		this.view = view;
	}

	public Context getContext() {
		return context;
	}

	public Activity getActivity() {
		return activity;
	}

	/**
	 * Nothing here checks for null: the setters accept it and the getters return it as is.
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
}
