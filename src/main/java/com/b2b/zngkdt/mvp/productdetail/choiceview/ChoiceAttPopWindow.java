/*
 * Shows a popup where the user picks a product variant and a quantity, then hands the quantity
 * text to an OnChoiceProduct listener. initView creates a ChoiceAttPopWindowPresenter, and
 * initData feeds it the product JSON. The window serves as the presenter's ChoiceAttPopWindowView:
 * onChoiceProduct and onChoiceFailProduct update the picture, price and product number, and decide
 * whether the quantity controls and submit are enabled. Once bindComponentEvent has registered the
 * window as the field's TextWatcher, plus, minus and typing are all bounded in onTextChanged.
 * Closing the window also calls the presenter's onDestroy.
 */
package com.b2b.zngkdt.mvp.productdetail.choiceview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.StringConvertUtil;
import com.b2b.zngkdt.framework.tools.StringUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.framework.tools.weight.basepopwindow.BasePopupWindow;
import com.b2b.zngkdt.mvp.productdetail.biz.OnChoiceProduct;
import com.b2b.zngkdt.mvp.productdetail.choiceview.biz.ChoiceAttPopWindowView;
import com.b2b.zngkdt.mvp.productdetail.choiceview.presenter.ChoiceAttPopWindowPresenter;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailArray;
import com.b2b.zngkdt.mvp.productdetail.model.queryProductsDetailJson;

public class ChoiceAttPopWindow extends BasePopupWindow implements ChoiceAttPopWindowView,
		TextWatcher {
	private LinearLayout product_detail_choice_att_layout_speci_lin;

	private TextView product_detail_choice_att_layout_submit;

	private ImageView product_detail_choice_att_layout_defPicture;

	private TextView product_detail_choice_att_layout_productprice;

	private EditText product_detail_choice_att_layout_edit_num;

	private ImageView product_detail_choice_att_layout_reduce;

	private ImageView product_detail_choice_att_layout_plus;

	private TextView product_detail_choice_att_layout_productNO;

	private ChoiceAttPopWindowPresenter mChoiceAttPopWindowPresenter;

	/**
	 * Its top edge is the boundary the root touch listener compares the touch Y against.
	 */
	private View ContextView;

	private queryProductsDetailJson mquerySpeciJson;

	private OnChoiceProduct onChoiceProduct;

	/**
	 * False while the shown variant has no stock or the selection failed, and submit then only
	 * shows a toast. Each onChoiceProduct call sets it again.
	 */
	private boolean isCanSubmit = true;

	/**
	 * Variant currently shown; its stock string bounds the quantity in onTextChanged.
	 */
	private queryProductsDetailArray mqueryProductsDetailArray;

	public ChoiceAttPopWindow(AC ac, queryProductsDetailJson mquerySpeciJson,
			OnChoiceProduct onChoiceProduct, queryProductsDetailArray mqueryProductsDetailArray) {
		super(ac, R.layout.product_detail_choice_att_layout);
		this.mquerySpeciJson = mquerySpeciJson;
		this.onChoiceProduct = onChoiceProduct;
		this.mqueryProductsDetailArray = mqueryProductsDetailArray;
		// initData dereferences the presenter that initView creates, so initView must have run
		// before this line.
		initData();
		// Renders the variant passed in and reports it to the listener, so the host also sees the
		// initial selection.
		onChoiceProduct(mqueryProductsDetailArray);
	}

	@Override
	protected void initView(View parent) {
		product_detail_choice_att_layout_speci_lin = (LinearLayout) parent
				.findViewById(R.id.product_detail_choice_att_layout_speci_lin);
		product_detail_choice_att_layout_submit = (TextView) parent
				.findViewById(R.id.product_detail_choice_att_layout_submit);
		product_detail_choice_att_layout_defPicture = (ImageView) parent
				.findViewById(R.id.product_detail_choice_att_layout_defPicture);
		product_detail_choice_att_layout_reduce = (ImageView) parent
				.findViewById(R.id.product_detail_choice_att_layout_reduce);
		product_detail_choice_att_layout_plus = (ImageView) parent
				.findViewById(R.id.product_detail_choice_att_layout_plus);
		product_detail_choice_att_layout_productprice = (TextView) parent
				.findViewById(R.id.product_detail_choice_att_layout_productprice);
		product_detail_choice_att_layout_edit_num = (EditText) parent
				.findViewById(R.id.product_detail_choice_att_layout_edit_num);
		product_detail_choice_att_layout_productNO = (TextView) parent
				.findViewById(R.id.product_detail_choice_att_layout_productNO);
		ContextView = (View) parent.findViewById(R.id.product_detail_choice_att_layout_lin);
		// Touching above the content area dismisses the window
		parent.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = ContextView.getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the root view, whether or not it
				// dismisses.
				return true;
			}
		});
		mChoiceAttPopWindowPresenter = new ChoiceAttPopWindowPresenter(ac, this);
	}

	@Override
	protected void bindComponentEvent() {
		product_detail_choice_att_layout_submit.setOnClickListener(this);
		product_detail_choice_att_layout_reduce.setOnClickListener(this);
		product_detail_choice_att_layout_plus.setOnClickListener(this);
		product_detail_choice_att_layout_edit_num.addTextChangedListener(this);
	}

	@Override
	protected void initData() {
		mChoiceAttPopWindowPresenter.initData(mquerySpeciJson);
	}

	@Override
	protected void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.product_detail_choice_att_layout_reduce:
			// Example: "1" becomes "0", and onTextChanged then resets zero to "1", so minus stops
			// at one.
			product_detail_choice_att_layout_edit_num.setText((StringConvertUtil
					.parseStringToInteger(
							product_detail_choice_att_layout_edit_num.getText().toString().trim()) - 1)
					+ "");
			break;
		case R.id.product_detail_choice_att_layout_plus:
			// Example with stock "5": "5" becomes "6", which onTextChanged clamps back to "5".
			product_detail_choice_att_layout_edit_num.setText((StringConvertUtil
					.parseStringToInteger(
							product_detail_choice_att_layout_edit_num.getText().toString().trim()) + 1)
					+ "");
			break;
		case R.id.product_detail_choice_att_layout_submit:
			if (!isCanSubmit) {
				PromptManager.showToast(ac.getContext(), "请选择规格");
			} else {
				// Closing first also runs the presenter's onDestroy; the listener then gets the
				// trimmed quantity text from the field.
				dismiss();
				onChoiceProduct.onJoinCar(product_detail_choice_att_layout_edit_num.getText()
						.toString().trim());
			}
			break;
		default:
			break;
		}
	}

	@Override
	public LinearLayout getproduct_detail_choice_att_layout_speci_lin() {
		return product_detail_choice_att_layout_speci_lin;
	}

	@Override
	public void onChoiceProduct(queryProductsDetailArray product) {
		// Assigned before the setText calls below, because each one fires onTextChanged, which
		// reads this variant's stock.
		mqueryProductsDetailArray = product;
		mChoiceAttPopWindowPresenter.imageLoader.displayImage(
				mqueryProductsDetailArray.getDefPicture(), product_detail_choice_att_layout_defPicture,
				mChoiceAttPopWindowPresenter.options);
		product_detail_choice_att_layout_productprice.setText("￥" + product.getProductPrice());
		product_detail_choice_att_layout_productNO.setText("商品编号:" + product.getProductNO());
		// This is a plain string test, so only a null stock or exactly "0" counts as out of stock.
		// Both branches reset the quantity to "1".
		if ((mqueryProductsDetailArray.getStock() != null)
				&& (mqueryProductsDetailArray.getStock().equals("0") == false)) {
			isCanSubmit = true;
			product_detail_choice_att_layout_edit_num.setText("1");
			product_detail_choice_att_layout_edit_num.setEnabled(true);
			product_detail_choice_att_layout_reduce.setEnabled(true);
			product_detail_choice_att_layout_plus.setEnabled(true);
		} else {
			isCanSubmit = false;
			product_detail_choice_att_layout_edit_num.setText("1");
			product_detail_choice_att_layout_edit_num.setEnabled(false);
			product_detail_choice_att_layout_reduce.setEnabled(false);
			product_detail_choice_att_layout_plus.setEnabled(false);
		}
		// Forwards each selection, including the initial one from the constructor, to the host
		// listener.
		if (onChoiceProduct != null) {
			onChoiceProduct.onChoiceProduct(product);
		}
	}

	@Override
	public void onChoiceFailProduct() {
		// Same lock-down as the out-of-stock branch of onChoiceProduct, but the shown price,
		// number and picture stay as they were.
		isCanSubmit = false;
		product_detail_choice_att_layout_edit_num.setText("1");
		product_detail_choice_att_layout_edit_num.setEnabled(false);
		product_detail_choice_att_layout_reduce.setEnabled(false);
		product_detail_choice_att_layout_plus.setEnabled(false);
	}

	@Override
	public void dismiss() {
		// Every close path, including the outside touch and submit, goes through here, so the
		// presenter's onDestroy runs each time.
		super.dismiss();
		mChoiceAttPopWindowPresenter.onDestroy();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the field puts "1" back instead of leaving it empty.
		if (StringUtil.isNullOrEmpty(s.toString())) {
			product_detail_choice_att_layout_edit_num.setText("1");
		} else {
			// Example with stock "5": typing "8" sets "5", and the nested call sees 5, which is
			// not above 5, and stops. Typing "0" sets "1".
			int num = StringConvertUtil.parseStringToInteger(s.toString());
			int stock = StringConvertUtil.parseStringToInteger(mqueryProductsDetailArray.getStock());
			// Each setText here fires onTextChanged again with the new text. An item out of stock
			// keeps the "1" it was given (its field is disabled).
			if (num > stock && stock > 0) {
				product_detail_choice_att_layout_edit_num.setText(mqueryProductsDetailArray.getStock());
			} else if (num == 0) {
				product_detail_choice_att_layout_edit_num.setText("1");
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
