/*
 * Requests the logistics companies for the logged-in user's operation center and shows them in a
 * list with an alphabetic side bar. Each company becomes a SortModel keyed by the first pinyin
 * letter of its name. loadData sends the request, and the reply comes back through mHandler into
 * callBackMessage. On code 200 that calls filledData, which sorts the rows, builds the side-bar
 * letters and wires both listeners. Tapping a row hands the chosen SortModel back to the calling
 * activity with result code 6 and closes this screen.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.weight.sidebar.CharacterParser;
import com.b2b.zngkdt.framework.tools.weight.sidebar.PinyinComparator;
import com.b2b.zngkdt.framework.tools.weight.sidebar.SideBar;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.brandindex.model.SortModel;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.ChooseDPATYadapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.ChooseDPATYView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryLogistiCompanyJson;
import com.b2b.zngkdt.mvp.pay.ordinarypay.model.queryLogistiCompanyLogistics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * 处理
 * 
 */
@SuppressWarnings("unchecked")
public class ChooseDPATYPresenter extends BasePresenter {
	private ChooseDPATYView chooseDPATYView; // 视图
	private queryLogistiCompanyJson mqueryLogistiCompanyJson; // 实体集合
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	private ChooseDPATYadapter adapter;
	/**
	 * Distinct first letters of the loaded names, sorted, as handed to the side bar.
	 */
	private Object[] bSilderBar;
	/**
	 * Rows in pinyinComparator order; positions here match the adapter rows, which is why the
	 * click listener indexes straight into this list.
	 */
	private List<SortModel> SourceDateList; // 拼音集合

	public ChooseDPATYPresenter(AC ac,
			ChooseDPATYView chooseDPATYView) {
		super(ac, true);
		this.chooseDPATYView = chooseDPATYView;
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		// The launching intent is reused as the result intent, so any extras it already carries go
		// back to the caller along with the chosen item.
		mIntent = ac.getActivity().getIntent();
	}

	public void loadData() {
		showDialog("");
		managerEngine.queryLogistiCompany(
				constact.mloginJson.getData().getOperCenterID(), mHandler);
	}

	@Override
	public void callBackMessage(Message msg) {
		switch (msg.what) {
		case MessageWhat.queryLogistiCompany: // 请求配送方
			// A null object means the request failed; nothing is stored and the list keeps
			// whatever it showed before.
			if (msg.obj == null) {
				showMessage("网络异常");
				return;
			}
			mqueryLogistiCompanyJson = (queryLogistiCompanyJson) msg.obj;
			if (mqueryLogistiCompanyJson.getCode().equals(
					constact.code.is200)) {
				filledData();
			} else {
				showMessage(mqueryLogistiCompanyJson.getMessage());
				// Only 601 (token expired, logs out) and 20000 (forces an update) get extra
				// handling; any other code just shows the server message.
				if (mqueryLogistiCompanyJson.getCode().equals(
						constact.code.is601)) {
					// 退出应用（token失效）
					ExitUtils.tokenHistory(ac);
				} else if (mqueryLogistiCompanyJson.getCode().equals(
						constact.code.is20000)) {
					// 提示退出更新应用
					ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
				}
			}
			break;
		default:
			break;
		}

	}

	/**
	 * 填入数据
	 */
	private void filledData() { // 配送方
		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < mqueryLogistiCompanyJson.getData().getLogistics()
				.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(((queryLogistiCompanyLogistics) mqueryLogistiCompanyJson.getData()
					.getLogistics().get(i)).getLogisticsName()); // 名字
			sortModel.setBrandID(((queryLogistiCompanyLogistics) mqueryLogistiCompanyJson.getData()
					.getLogistics().get(i)).getId()); // ID
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(((queryLogistiCompanyLogistics) mqueryLogistiCompanyJson
					.getData().getLogistics().get(i)).getLogisticsName());
			// First pinyin character, upper-cased; a name whose pinyin starts "shun" yields "S".
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母或数字
			if (sortString.matches("[A-Z0-9]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		SourceDateList = mSortList;
		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		// The set drops repeated letters, so S, S, Y, # becomes {S, Y, #}; sorting as strings then
		// gives "#", "S", "Y" because '#' orders before digits and letters.
		Set<String> mSet = new HashSet<String>();
		for (int i = 0; i < SourceDateList.size(); i++) {
			mSet.add(SourceDateList.get(i).getSortLetters());
		}
		List<String> list = new ArrayList<String>();
		for (String string : mSet) {
			list.add(string);
		}
		// 排序
		Collections.sort(list);
		// 数组
		bSilderBar = list.toArray();
		chooseDPATYView.getSB().setStringB(bSilderBar);

		// The side bar only appears when there are more than ten distinct letters; with ten or
		// fewer it is hidden.
		if (bSilderBar.length <= 10) {
			chooseDPATYView.getSB().setVisibility(View.GONE);
		} else {
			chooseDPATYView.getSB().setVisibility(View.VISIBLE);
		}
		adapter = new ChooseDPATYadapter(ac, SourceDateList);
		chooseDPATYView.getLV().setAdapter(adapter);
		chooseDPATYView.getSB().setOnTouchingLetterChangedListener(
				new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {
						// 该字母首次出现的位置
						int position = adapter.getPositionForSection(s
								.charAt(0));
						if (position != -1) {
							chooseDPATYView.getLV().setSelection(position);
						}
					}
				});
		chooseDPATYView.getLV().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("SortModel",
								(Serializable) SourceDateList.get(position));
						mIntent.putExtra("bundle", bundle);
						// The caller reads the item from the "bundle" extra under the key
						// "SortModel" when it gets result code 6.
						ac.getActivity().setResult(6, mIntent);
						ac.getActivity().finish();
					}
				});

	}
}
