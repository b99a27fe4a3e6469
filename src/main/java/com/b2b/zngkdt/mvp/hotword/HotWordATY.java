/*
 * Hosts the search screen and hands its widgets to HotWordPresenter through the HotWordView
 * getters. Typing drives the right-hand button: when the field becomes non-empty the button slides
 * out and back with the label 搜索, and when it empties it does the same with 取消, the label swap
 * posted through mHandler partway through. Clicks on that button or on delete_all go to the
 * presenter, which reads the label to choose between searching and closing. onResume reloads
 * history and onDestroy clears the presenter's callbacks.
 */
package com.b2b.zngkdt.mvp.hotword;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.listview.ReListView;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.hotword.biz.HotWordView;
import com.b2b.zngkdt.mvp.hotword.presenter.HotWordPresenter;
import com.b2b.zngkdt.mvp.productdetail.view.SwitchView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class HotWordATY extends BaseActivity implements HotWordView {

	@ViewInject(R.id.hot_word_search_layout_right_search_button)
	private TextView hot_word_search_layout_right_search_button;

	@ViewInject(R.id.hot_word_search_layout_search_editText)
	private EditText hot_word_search_layout_search_editText;

	@ViewInject(R.id.hot_word_search_layout_search_lin)
	private LinearLayout hot_word_search_layout_search_lin;

	@ViewInject(R.id.hot_word_search_layout_history_search_nohistory)
	private LinearLayout hot_word_search_layout_history_search_nohistory;

	@ViewInject(R.id.search_pager_history_lv)
	private ReListView search_pager_history_lv;

	@ViewInject(R.id.delete_all)
	private Button delete_all;

	private HotWordPresenter mHotWordPresenter;

	@ViewInject(R.id.hot_word_search_layout_tab1)
	private SwitchView hot_word_search_layout_tab1;

	@ViewInject(R.id.hot_word_search_layout_tab2)
	private SwitchView hot_word_search_layout_tab2;

	/**
	 * Created on the main thread, so the worker threads below post here instead of setting the
	 * button text themselves.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == EXITSIGIN) {

				hot_word_search_layout_right_search_button.setText("取消");

			} else if (msg.what == SEARCHSIGIN) {

				hot_word_search_layout_right_search_button.setText("搜索");
			}
		}

	};

	/**
	 * Message codes for mHandler: 17 sets the cancel label, 18 the search label.
	 */
	private static final int EXITSIGIN = 17;

	private static final int SEARCHSIGIN = EXITSIGIN + 1;

	@ViewInject(R.id.hot_word_search_layout_history_search_lin)
	private LinearLayout hot_word_search_layout_history_search_lin;

	/**
	 * True once the button has switched to the search label for the current non-empty text, so
	 * further keystrokes don't replay the animation.
	 */
	boolean isChangeStatus = false;

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.hot_word_search_layout, null);
		setContentView(view);
		context = this;
		activity = this;
		TAG = getClass().getSimpleName();
		ac = new AC(context, activity, view);
		// Injection looks up each @ViewInject field in the content view, so it must follow
		// setContentView.
		ViewUtils.inject(this);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// The text watcher and click handling call into this presenter, so it has to exist before
		// any of them can fire.
		mHotWordPresenter = new HotWordPresenter(ac, this);
		mHotWordPresenter.initsearchStatus();
	}

	@Override
	public void initView() {
		hot_word_search_layout_right_search_button.setOnClickListener(this);
		delete_all.setOnClickListener(this);
		hot_word_search_layout_search_editText.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void afterTextChanged(Editable s) {
				String password = hot_word_search_layout_search_editText.getText().toString();
				// Empty field: the button slides out downward over 150 ms, and the label switches
				// to 取消 after the same 150 ms, as the second half of the animation starts bringing
				// it back.
				if (StringUtil.isNullOrEmpty(password)) {
					mHotWordPresenter.viewToBottomAnima(hot_word_search_layout_right_search_button, 150);
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(150);
							} catch (Exception e) {
							}
							mHandler.sendEmptyMessage(EXITSIGIN);
						}
					}).start();
					isChangeStatus = false;
				} else {
					// Only the first non-empty change after an empty field animates; the flag is
					// cleared again whenever the field empties.
					if (!isChangeStatus) {
						mHotWordPresenter.viewToTopAnima(hot_word_search_layout_right_search_button, 150);
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(150);
								} catch (Exception e) {
								}
								mHandler.sendEmptyMessage(SEARCHSIGIN);
							}
						}).start();
						isChangeStatus = true;
					}
				}
			}
		});
	}

	@Override
	public void dealLogicAfterInitView() {
		// Item clicks on the history list are wired once the views exist.
		mHotWordPresenter.listenerListView();
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.hot_word_search_layout_right_search_button:
			// The presenter checks the button label: with 搜索 it searches, otherwise it closes the
			// screen.
			mHotWordPresenter.essueData();
			break;
		case R.id.delete_all:
			mHotWordPresenter.deleteAll();
			break;
		default:
			break;
		}

	}

	@Override
	public EditText getHotEditText() {

		return hot_word_search_layout_search_editText;
	}

	@Override
	public TextView getSearchAndCancel() {

		return hot_word_search_layout_right_search_button;
	}

	@Override
	public ReListView getReListView() {

		return search_pager_history_lv;
	}

	@Override
	public Button getDeleteAll() {
		return delete_all;
	}

	@Override
	public LinearLayout getHistorySearchLin() {
		return hot_word_search_layout_history_search_lin;
	}

	@Override
	public LinearLayout getSearchArea() {
		return hot_word_search_layout_search_lin;
	}

	@Override
	public SwitchView getTab1() {
		return hot_word_search_layout_tab1;
	}

	@Override
	public SwitchView getTab2() {
		return hot_word_search_layout_tab2;
	}

	@Override
	public LinearLayout getHistorySearchNoHistory() {
		return hot_word_search_layout_history_search_nohistory;
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the history for the currently selected tab each time the screen returns.
		mHotWordPresenter.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHotWordPresenter.removeCallbacksAndMessages();
	}
}
