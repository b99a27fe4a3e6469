/*
 * Builds and shows the app's AlertDialogs on the Activity that ac supplies, and passes each user
 * choice to a small callback interface the caller hands in. Every show method builds a dialog,
 * wires its buttons to forward to the callback, and shows it at once. Nothing is kept between
 * calls, so the shared instance only saves callers from constructing one. The input dialogs all go
 * through showSingleInput and differ only in input type and whether an empty entry is reported.
 */
package com.b2b.zngkdt.framework.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.mvp.car.model.shoppingCartsearchProductListproductProductData;

import java.util.List;

/**
 * 类DialogUtil: 应用里的各种提示框，都挂在 ac 的 Activity 上
 */

public class DialogUtil {

	private static DialogUtil dialogUtil = null;

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static DialogUtil getInstanse() {
		if (dialogUtil == null) {
			dialogUtil = new DialogUtil();
		}
		return dialogUtil;
	}

	/**
	 * 确定、取消回调
	 */
	public interface onChange {
		void onClickSure();

		void onClickCancel();
	}

	/**
	 * 输入完成回调
	 */
	public interface OnValueComplete {
		void onValueComplete(String value);
	}

	/**
	 * 订单提交成功页面关闭询问：留下 / 离开
	 */
	public interface OrderSubmitSuccessClose {
		void leavebehind();

		void leavebeafter();
	}

	/**
	 * 商品不能配送到所选地址：修改地址 / 返回购物车
	 */
	public interface onCircleListViewChange {
		void onUpdateAddress();

		void onbackCar();
	}

	/**
	 * 售后客户发货：物流公司和物流单号
	 */
	public interface onDeliverGoods {
		void onConfirmSure(String logisticsName, String logisticsNumber);
	}

	/**
	 * 加入购物车后的提示：去编辑 / 继续购物 / 不再提示
	 */
	public interface showCarReminderClick {
		void onClickCompile();

		void onClickPurchase();

		void onClickCancel();
	}

	/**
	 * 确定按钮的提示框；cancelText 不为 null 时再加一个取消按钮（为空时显示“取消”）。
	 * 返回键取消时回调 onClickCancel。
	 *
	 * @param message    内容
	 * @param cancelText 取消按钮文字，null 时没有取消按钮
	 * @param title      标题
	 */
	public void showOneDialog(AC ac, final onChange change, String message, String cancelText, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ac.getActivity());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				change.onClickSure();
			}
		});
		// A null cancelText means no cancel button; an empty one gets the default label "取消", and
		// anything else is used as given.
		if (cancelText != null) {
			builder.setNegativeButton(StringUtil.isNullOrEmpty(cancelText) ? "取消" : cancelText,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							change.onClickCancel();
						}
					});
		}
		// The back key or a touch outside cancels the dialog and also calls onClickCancel, so the
		// caller gets onClickCancel even when no cancel button is shown; a button press dismisses
		// rather than cancels, so each close gives one callback.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				change.onClickCancel();
			}
		});
		builder.create().show();
	}

	/**
	 * 确定、取消两个按钮的提示框
	 *
	 * @param message 内容
	 */
	public void showTwoDialog(AC ac, onChange change, String message) {
		// Same as showOneDialog with the title "提示" and a "取消" button.
		showOneDialog(ac, change, message, "取消", "提示");
	}

	/**
	 * 加入购物车成功后的提示
	 */
	public void showCarReminder(AC ac, final showCarReminderClick click) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ac.getActivity());
		builder.setTitle("提示");
		builder.setMessage("商品已加入购物车，可到购物车中编辑");
		builder.setPositiveButton("去编辑", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				click.onClickCompile();
			}
		});
		builder.setNegativeButton("继续购物", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				click.onClickPurchase();
			}
		});
		// There is no cancel listener here, so closing with the back key calls none of the three
		// callbacks.
		builder.setNeutralButton("不再提示", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				click.onClickCancel();
			}
		});
		builder.create().show();
	}

	/**
	 * 列出不能配送的商品，选择修改地址或返回购物车
	 *
	 * @param list    商品
	 * @param message 提示内容
	 */
	public void showCircleListViewTwoDialog(AC ac, final onCircleListViewChange change,
			List<shoppingCartsearchProductListproductProductData> list, String message) {
		// The message, a blank line, then one product name per line; for message "M" and products
		// A and B the text is "M\n\nA\nB". An empty list leaves only the message.
		StringBuilder content = new StringBuilder(message);
		content.append("\n");
		for (int i = 0; i < list.size(); i++) {
			content.append("\n").append(list.get(i).getProductName());
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(ac.getActivity());
		builder.setTitle("提示");
		builder.setMessage(content.toString());
		// Not cancellable, so the dialog closes only through one of its two buttons and one
		// callback always runs.
		builder.setCancelable(false);
		builder.setPositiveButton("修改地址", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				change.onUpdateAddress();
			}
		});
		builder.setNegativeButton("返回购物车", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				change.onbackCar();
			}
		});
		builder.create().show();
	}

	/**
	 * 售后客户发货：显示商家的收货地址、收货人、电话，填写物流公司和物流单号
	 */
	public void showDeliverGoodsDialog(AC ac, final onDeliverGoods deliverGoods, String address, String name,
			String phone) {
		final Context context = ac.getActivity();
		// 16 dp of padding on the left, top and right; the bottom is left to the dialog's buttons.
		int padding = DensityUtil.dip2px(context, 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, 0);
		TextView addressText = new TextView(context);
		addressText.setText("收货地址：" + address);
		layout.addView(addressText);
		TextView nameText = new TextView(context);
		nameText.setText("收货人：" + name);
		layout.addView(nameText);
		TextView phoneText = new TextView(context);
		phoneText.setText("联系电话：" + phone);
		layout.addView(phoneText);
		final EditText logisticsName = new EditText(context);
		logisticsName.setHint("物流公司");
		logisticsName.setSingleLine(true);
		layout.addView(logisticsName);
		final EditText logisticsNumber = new EditText(context);
		logisticsNumber.setHint("物流单号");
		logisticsNumber.setSingleLine(true);
		layout.addView(logisticsNumber);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("发货");
		builder.setView(layout);
		// The listeners are null here and the positive button's click handler is replaced after
		// show, because the default handler would close the dialog even when a field is empty.
		builder.setPositiveButton("确定", null);
		builder.setNegativeButton("取消", null);
		final AlertDialog dialog = builder.create();
		// This must come before getButton, which returns null until the dialog is shown.
		dialog.show();
		// 两项都填写后才提交并关闭
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String nameValue = logisticsName.getText().toString().trim();
				String numberValue = logisticsNumber.getText().toString().trim();
				// The fields are checked in order, so only the first missing one is reported, and
				// the dialog stays open until both are filled.
				if (StringUtil.isNullOrEmpty(nameValue)) {
					PromptManager.showToast(context, "请输入物流公司");
				} else if (StringUtil.isNullOrEmpty(numberValue)) {
					PromptManager.showToast(context, "请输入物流单号");
				} else {
					// The entered values are passed on trimmed.
					dialog.dismiss();
					deliverGoods.onConfirmSure(nameValue, numberValue);
				}
			}
		});
	}

	/**
	 * 输入商品唯一标识码
	 *
	 * @param title 标题
	 * @param value 当前值
	 */
	public void showSingleInputImei(AC ac, OnValueComplete complete, String title, String value) {
		// Text input; an empty entry is still reported.
		showSingleInput(ac, complete, title, value, InputType.TYPE_CLASS_TEXT, true);
	}

	/**
	 * 输入数量，只能输入数字，不能为空
	 *
	 * @param title 标题
	 * @param value 当前数量
	 */
	public void showSingleInputNum(AC ac, OnValueComplete complete, String title, String value) {
		// Digits only; an empty entry closes the dialog without calling complete.
		showSingleInput(ac, complete, title, value, InputType.TYPE_CLASS_NUMBER, false);
	}

	/**
	 * 输入留言
	 *
	 * @param title 标题
	 * @param value 当前留言
	 */
	public void showSingleInputRemake(AC ac, OnValueComplete complete, String title, String value) {
		// Multi-line text; an empty entry is reported.
		showSingleInput(ac, complete, title, value,
				InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, true);
	}

	/**
	 * Shows one EditText prefilled with value and reports its trimmed text on "确定". With canEmpty
	 * false, an empty entry closes the dialog silently, since the button dismisses either way.
	 * "取消" and the back key never call complete.
	 */
	private void showSingleInput(AC ac, final OnValueComplete complete, String title, String value,
			int inputType, final boolean canEmpty) {
		Context context = ac.getActivity();
		int padding = DensityUtil.dip2px(context, 16);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(padding, padding, padding, 0);
		final EditText editText = new EditText(context);
		editText.setInputType(inputType);
		editText.setText(value);
		// Puts the cursor after the prefilled text so that typing appends to it.
		editText.setSelection(editText.getText().length());
		layout.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(layout);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String text = editText.getText().toString().trim();
				if (canEmpty || !StringUtil.isNullOrEmpty(text)) {
					complete.onValueComplete(text);
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * 订单提交成功页面的关闭询问
	 */
	public void showOrderSuccessClose(AC ac, final OrderSubmitSuccessClose close) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ac.getActivity());
		builder.setTitle("提示");
		builder.setMessage("确定要离开当前页面吗?");
		// "离开" maps to leavebeafter and "留下" to leavebehind; the back key closes the dialog with
		// neither called.
		builder.setPositiveButton("离开", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				close.leavebeafter();
			}
		});
		builder.setNegativeButton("留下", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				close.leavebehind();
			}
		});
		builder.create().show();
	}
}
