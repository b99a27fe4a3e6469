/*
 * Wraps a ProgressDialog whose window content is swapped for an inflated loading layout with a
 * message text. The constructor builds the dialog on the AC's activity, or on that activity's
 * parent if it has one. waitFor shows the dialog with a message, and hitePD closes it.
 */
package com.b2b.zngkdt.framework.tools;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;

public class MyProgressDialog {
	private RelativeLayout mContentView;
	private TextView mMessageView;
	private ProgressDialog pd;

	public void showDialog(String message) {
		// pd is null when the AC had no activity at construction, and then nothing is shown.
		if (pd != null) {
			waitFor(message);
		}
	}

	// ----普通提示框----message提示内容
	public void waitFor(String msg) {
		if (pd != null) {
			if (pd.isShowing()) {
				pd.dismiss();
			}
		}
		// msg must not be null; an empty string shows the default loading text.
		if (msg.equals("")) {
			mMessageView.setText("载入中...");
		} else {
			mMessageView.setText(msg);
		}
		pd.show();
		// The custom layout is set after show() so that it replaces the dialog's own content.
		pd.getWindow().setContentView(mContentView);
	}

	public void hitePD() {
		if (pd != null) {
			if (pd.isShowing()) {
				// cancel() also runs any cancel listener; both calls happen only while the dialog
				// is showing.
				pd.cancel();// 取消
				pd.dismiss();// 关闭
			}
		}
	}

	public MyProgressDialog(AC activityContext, boolean isCancelable) {
		if (activityContext.getActivity() == null) {
			return;
		}
		if (activityContext.getActivity().getParent() != null) {
			// Replaces the activity stored in the shared AC object with the parent, so later users
			// of that AC see the parent.
			activityContext.setActivity(activityContext.getActivity().getParent());
		}
		pd = new ProgressDialog(activityContext.getActivity());
		pd.setCancelable(true);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd = new ProgressDialog(activityContext.getActivity());
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mContentView = (RelativeLayout) LayoutInflater.from(activityContext.getActivity()).inflate(R.layout.loading_view_layout, null);// 加载显示的布局文件
		mMessageView = (TextView) mContentView.findViewById(R.id.loading_text);
		// Touches outside never close the dialog; isCancelable decides whether the back key does.
		pd.setCanceledOnTouchOutside(false);
		pd.setCancelable(isCancelable);
	}

}
