/*
 * Starts an activity from the AC's context and then, only when the AC also holds an Activity,
 * overrides the transition with one of several fixed pairs of enter and exit animations; the
 * methods differ only in which pair they pass.
 */
package com.b2b.zngkdt.framework.tools;

import android.content.Intent;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * 类IntentUtil:
 */

public class IntentUtil {
	public static void startATY(Intent mIntent, AC activityContext) {
		// overridePendingTransition must follow startActivity directly to affect this launch. If
		// the AC holds only a non-Activity context, the intent needs FLAG_ACTIVITY_NEW_TASK, and
		// no animation is set.
		activityContext.getContext().startActivity(mIntent);
		if (activityContext.getActivity() != null) {
			activityContext.getActivity().overridePendingTransition(R.anim.out_to_right, R.anim.out_to_left);
		}
	}

	public static void startATYUp(Intent mIntent, AC activityContext) {
		activityContext.getContext().startActivity(mIntent);
		if (activityContext.getActivity() != null) {
			activityContext.getActivity().overridePendingTransition(R.anim.in_to_up_enter, R.anim.in_to_up_exit);
		}
	}

	public static void startATYDown(Intent mIntent, AC activityContext) {
		activityContext.getContext().startActivity(mIntent);
		if (activityContext.getActivity() != null) {
			activityContext.getActivity().overridePendingTransition(R.anim.in_to_down_enter, R.anim.in_to_down_exit);
		}
	}

	/**
	 * Uses the same animation pair as startATY.
	 */
	public static void startATYLeft(Intent mIntent, AC activityContext) {
		activityContext.getContext().startActivity(mIntent);
		if (activityContext.getActivity() != null) {
			activityContext.getActivity().overridePendingTransition(R.anim.out_to_right, R.anim.out_to_left);
		}
	}

	/**
	 * R.anim.out_to_left out_to_right
	 */
	public static void startATYRight(Intent mIntent, AC activityContext) {
		activityContext.getContext().startActivity(mIntent);
		if (activityContext.getActivity() != null) {
			// Swaps the pair used by startATYLeft: out_to_left enters and out_to_right exits.
			activityContext.getActivity().overridePendingTransition(R.anim.out_to_left, R.anim.out_to_right);
		}
	}

}
