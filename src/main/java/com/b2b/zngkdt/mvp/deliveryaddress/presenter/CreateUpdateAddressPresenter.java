/*
 * Fetches the logged-in user's saved delivery addresses and shows them in the view's list. When
 * the screen was opened without extras, tapping a row hands that address back to the calling
 * screen. onResume calls initSearchAddressNet, which shows a loading dialog and asks managerEngine
 * to post the reply to mHandler; callBackMessage then handles MessageWhat.addressList. The adapter
 * is built once, on the first 200 reply, and refilled on later loads, while other codes clear it
 * and may lead to re-login or update prompts. The last parsed reply stays in mmymsearchAddressJson
 * so row taps can index into it.
 */
package com.b2b.zngkdt.mvp.deliveryaddress.presenter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.destorypager.ExitUtils;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.deliveryaddress.CreateOrderAddAndUpdateAddressATY;
import com.b2b.zngkdt.mvp.deliveryaddress.adapter.CreateUpdateAddressAdapter;
import com.b2b.zngkdt.mvp.deliveryaddress.biz.CreateUpdateAddressView;
import com.b2b.zngkdt.mvp.deliveryaddress.model.addressListJson;

import java.io.Serializable;
import com.b2b.zngkdt.framework.netmanager.msgwhat.MessageWhat;

/**
 * @描述: 编辑和更新地址Presenter层
 */
public class CreateUpdateAddressPresenter extends BasePresenter
{
	// 适配器
	private CreateUpdateAddressAdapter adapter;

	private CreateUpdateAddressView mCreateUpdateAddressView;

	// 我的地址List对象
	private addressListJson mmymsearchAddressJson;

	public CreateUpdateAddressPresenter(AC ac, CreateUpdateAddressView mCreateUpdateAddressView)
	{
		super(ac);
		this.mCreateUpdateAddressView = mCreateUpdateAddressView;
		// The intent is kept so initListener can check its extras and later reuse it as the result
		// intent.
		this.mIntent = ac.getActivity().getIntent();
	}

	/**
	 * 初始化按钮点击监听事件
	 * */
	private void initListener()
	{
		// Only when no extras were passed does the list act as a picker; otherwise row taps are
		// left unhandled here.
		if (mIntent.getExtras() == null)
		{
			mCreateUpdateAddressView.getListView().setOnItemClickListener(new OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Bundle bundle = new Bundle();
					// position indexes the array of the latest reply, which is also the list last
					// given to the adapter, so the tapped row and the returned item match.
					bundle.putSerializable("mymsearchAddressArray", (Serializable) mmymsearchAddressJson.getData().getArray().get(position));
					mIntent.putExtra("bundle", bundle);
					// The caller gets result code 2, with the chosen address inside the "bundle"
					// extra.
					ac.getActivity().setResult(2, mIntent);
					ac.getActivity().finish();
				}
			});
		}
	}

	/**
	 * 跳转到添加地址界面
	 * */
	public void goCreateAddress()
	{
		setIntent(CreateOrderAddAndUpdateAddressATY.class, null, AnimaType.UP);
	}

	/**
	 * 加载已有的地址库信息列表_Net
	 * */
	public void initSearchAddressNet()
	{
		showDialog("数据加载中...");
		managerEngine.addressList(constact.mloginJson.getData().getUserID(), mHandler);
	}

	@Override
	public void callBackMessage(Message msg)
	{
		switch (msg.what)
		{
		case MessageWhat.addressList:
			// A null object means the request failed, so a network error is shown and the current
			// list is left untouched.
			if (null == msg.obj)
			{
				showMessage("网络异常");
				return;
			}
			mmymsearchAddressJson = (addressListJson) msg.obj;

			if (mmymsearchAddressJson.getCode().equals(constact.code.is200))
			{
				// 显示我的地址信息
				if (null == adapter)
				{
					adapter = new CreateUpdateAddressAdapter(ac, mmymsearchAddressJson.getData().getArray());
					mCreateUpdateAddressView.getListView().setAdapter(adapter);
					// The listener is attached only here, beside adapter creation, so later
					// reloads from onResume don't attach it again.
					initListener();
				} else
				{
					adapter.setItem(mmymsearchAddressJson.getData().getArray());
				}

			} else
			{
				// Clearing drops addresses from an earlier load so they aren't shown after an
				// error code.
				if (null != adapter)
				{
					// 清空数据
					adapter.clearAll();
				}
				if (mmymsearchAddressJson.getCode().equals(constact.code.is601))
				{
					// 请重新登录
					ExitUtils.tokenHistory(ac);

				} else if (mmymsearchAddressJson.getCode().equals(constact.code.is20000))
				{
					// 请退出应用重新更新
					ExitUtils.exitUpdate(ac, "请退出更新应用", "警告");
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void removeCallbacksAndMessages()
	{
		super.removeCallbacksAndMessages();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reloading on every resume refreshes the list whenever the screen comes back to the
		// front, for example after goCreateAddress.
		initSearchAddressNet();
	}

}
