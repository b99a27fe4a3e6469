/*
 * Tracks open activities in static lists, one per screen group, so that a whole group can be
 * closed together. Callers register an activity in one or more groups with the add methods. Each
 * finish method later calls finish on every non-null entry in its own list and then empties that
 * list. finishPager closes a single activity and applies an exit animation chosen by type.
 */
package com.b2b.zngkdt.framework.tools.destorypager;

import android.app.Activity;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.Base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class Autil {

	/**
	 * 用list存取所有Activity, 以便在退出应用程序的时候关闭所有Activity
	 */
	public static List<Activity> allActivity = new ArrayList<Activity>();

	/**
	 * 用list存取所有Activity, 以便在退出应用程序的时候关闭所有Activity
	 */
	public static List<Activity> mycarActivity = new ArrayList<Activity>();
	/**
	 * 用list存取所有Activity, 以便在退出应用程序的时候关闭所有Activity
	 */
	public static List<Activity> mainActivity = new ArrayList<Activity>();
	/**
	 * 用list存取所有Activity, 以便在退出应用程序的时候关闭所有Activity
	 */
	public static List<Activity> productdetailActivity = new ArrayList<Activity>();
	/**
	 *  用list存取所有Activity, 以便在退出应用程序的时候关闭所有Activity
	 */
	public static List<Activity> sellerActivity = new ArrayList<Activity>();
	/**
	 *  用list存取所有Activity, 以便在退出应用程序的时候关闭所有Activity
	 */
	public static List<Activity> backAfterSaleActivity = new ArrayList<Activity>();

	/**
	 *  用list存取所有Activity, 以便在退出应用程序的时候关闭所有Activity
	 */
	public static List<Activity> beforeLoginActivity = new ArrayList<Activity>();

	/**
	 * 添加到所有Activity堆
	 * @param activity 基类
	 */
	public static void addActivity(Activity activity) {
		// The same activity can be added twice; duplicates are kept, and each copy is finished in
		// turn.
		allActivity.add(activity);
	}

	/**
	 * 添加到购物车的Activity堆
	 * @param activity 基类
	 */
	public static void addAfterCarActivity(Activity activity) {
		mycarActivity.add(activity);
	}

	/**
	 * 添加到主页的Activity堆
	 * @param activity 基类
	 */
	public static void addToMainActivity(Activity activity) {
		mainActivity.add(activity);
	}

	/**
	 * 添加到产品详情activity堆
	 * @param activity 基类
	 */
	public static void addToProductDetailtActivity(Activity activity) {
		productdetailActivity.add(activity);
	}

	/**
	 * 添加到商家详情activity堆
	 * @param activity 基类
	 */
	public static void addTSellerActivity(Activity activity) {
		sellerActivity.add(activity);
	}

	/**
	 * 添加到售后的Activity
	 * @param activity 基类
	 */
	public static void addToBackAfterSaleActivity(Activity activity) {
		backAfterSaleActivity.add(activity);
	}
	/**
	 * 添加到未登录前的Activity
	 * @param activity 基类
	 */
	public static void addToBeforeLoginActivity(Activity activity) {
		beforeLoginActivity.add(activity);
	}

	/**
	 * 销毁所有Activity
	 */
	public static void finish() {
		// Only allActivity is walked here; activities registered only in a group list stay open,
		// and the group lists keep their entries.
		for (Activity activity : allActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		// The list is cleared after the loop rather than inside it, so it is never modified during
		// iteration.
		allActivity.clear();
	}

	/**
	 * 销毁购物车所有的页面
	 */
	public static void finishToCar() {
		// Like the other group methods, this leaves allActivity untouched, so a finished activity
		// can remain there until finish() clears it.
		for (Activity activity : mycarActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		mycarActivity.clear();
	}

	/**
	 * 销毁主页面所有的页面
	 */
	public static void finishToMain() {
		for (Activity activity : mainActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		mainActivity.clear();
	}

	/**
	 *销毁产品详情页面所有的页面
	 */
	public static void finishToProductDetailPager() {
		for (Activity activity : productdetailActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		productdetailActivity.clear();
	}

	/**
	 *销毁未登录前的页面
	 */
	public static void finishToBeforeLoginPager() {
		for (Activity activity : beforeLoginActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		beforeLoginActivity.clear();
	}

	/**
	 *销毁商家详情页面的页面
	 */
	public static void finishToSellerPager() {
		for (Activity activity : sellerActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		sellerActivity.clear();
	}

	/**
	 *销毁售后页面的page
	 */
	public static void finishToBackAfterSalePager() {
		for (Activity activity : backAfterSaleActivity) {
			if (activity != null) {
				activity.finish();
			}
		}
		backAfterSaleActivity.clear();
	}

	/**
	 * 销毁页面
	 */
	public static void finishPager(Activity currentPager){
		// finish comes first and overridePendingTransition right after it, the order Android needs
		// for the pair to apply to this exit.
		currentPager.finish();
		currentPager.overridePendingTransition(
				R.anim.finsh_out_to_left,
				R.anim.finsh_out_to_right
		);
	}
	/**
	 * 按指定动画销毁页面
	 */
	public static void finishPager(Activity currentPager,BasePresenter.AnimaType animaType){
		currentPager.finish();
		// A null type, or a type with no branch below, finishes the activity with the default
		// transition.
		if (animaType!=null) {
			if (animaType == BasePresenter.AnimaType.RIGHT) {
				// RIGHT uses the same animation pair as the one-argument finishPager.
				currentPager.overridePendingTransition(
						R.anim.finsh_out_to_left,
						R.anim.finsh_out_to_right
				);
			}else if (animaType == BasePresenter.AnimaType.LEFT) {
				currentPager.overridePendingTransition(
						R.anim.out_to_right,
						R.anim.out_to_left
				);
			}else if (animaType == BasePresenter.AnimaType.DOWN) {
				currentPager.overridePendingTransition(
						R.anim.finsh_out_to_down_enter,
						R.anim.finsh_out_to_down_exit);
			}else if (animaType == BasePresenter.AnimaType.UP) {
				currentPager.overridePendingTransition(
						R.anim.finsh_out_to_up_enter,
						R.anim.out_to_up
				);
			}
		}
	}
}
