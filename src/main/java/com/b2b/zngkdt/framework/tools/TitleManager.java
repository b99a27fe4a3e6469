/*
 * Drives a title bar made of three text views, three image views, an edit text and an outer
 * layout, all found by id in the AC's view. Each new TitleManager looks the widgets up again,
 * stores them in static fields shared by every instance, and hides all of them except the outer
 * layout. The setTitle methods then each show and fill one widget. Call getInstanse after the
 * title layout is in the AC's view, then chain setters: getInstanse(ac).setTitle02(name,
 * color).setTitle04(icon) shows only the center text and the left image.
 */
package com.b2b.zngkdt.framework.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.model.AC;

/**
 * 类TitleManager:
 */

public class TitleManager {
	// 最外层布局
	private static LinearLayout Lin;
	// 左边的文本框
	private static TextView left_Text;
	// 中间的文本框
	private static TextView center_Text;
	// 右边的文本框
	private static TextView right_Text;
	//中间文本编辑框
	private static EditText centerEditText;
	// 左边的图片框
	private static ImageView left_Image;
	// 中间的图片框
	private static ImageView center_Image;
	// 右边的图片框
	private static ImageView right_Image;

	/**
	 * Set only by getInstanse. Every setter returns this field rather than this, so chaining from
	 * a directly constructed instance returns null or an older instance.
	 */
	private static TitleManager titleManager = null;

	private AC activityContext;

	public static TitleManager getInstanse(AC activityContext) {
		// Creates a new instance on each call instead of reusing the stored one, so each call also
		// resets the visibility of every widget.
		titleManager = new TitleManager(activityContext);
		return titleManager;
	}

	public TitleManager(AC activityContext) {
		this.activityContext = activityContext;
		// initAllwidget needs getView() to contain every title id; a missing id leaves a field
		// null, and the following setVisibility call fails.
		initAllwidget(activityContext);
	}

	/**
	 * 左边文本框设置
	 * 
	 * @param leftText
	 * @param leftTextcolor
	 * @return
	 */
	public TitleManager setTitle01(String leftText, int leftTextcolor) {
		// Makes the widget visible even if an earlier call hid it; the color is a resolved color
		// value, not a resource id.
		left_Text.setVisibility(View.VISIBLE);
		left_Text.setText(leftText);
		left_Text.setTextColor(leftTextcolor);
		return titleManager;
	}

	/**
	 * 中间文本框设置
	 * 
	 * @param centerText
	 * @param centerTextcolor
	 * @return
	 */
	public TitleManager setTitle02(String centerText, int centerTextcolor) {
		center_Text.setVisibility(View.VISIBLE);
		center_Text.setText(centerText);
		center_Text.setTextColor(centerTextcolor);
		return titleManager;
	}

	/**
	 * 右边文本框设置
	 * 
	 * @param rightText
	 * @param rightTextcolor
	 * @return
	 */
	public TitleManager setTitle03(String rightText, int rightTextcolor) {
		right_Text.setVisibility(View.VISIBLE);
		right_Text.setText(rightText);
		right_Text.setTextColor(rightTextcolor);
		return titleManager;
	}

	/**
	 * 左边图片设置
	 * 
	 * @return
	 */
	public TitleManager setTitle04(int leftImage) {
		// leftImage is a drawable resource id.
		left_Image.setVisibility(View.VISIBLE);
		left_Image.setImageResource(leftImage);
		return titleManager;
	}

	public TitleManager setTitle05(int centerImage) {
		center_Image.setVisibility(View.VISIBLE);
		center_Image.setImageResource(centerImage);
		return titleManager;
	}

	public TitleManager setTitle06(int rightImage) {
		right_Image.setVisibility(View.VISIBLE);
		right_Image.setImageResource(rightImage);
		return titleManager;
	}

	/**
	 * 中间编辑框标题
	 * @return
	 */
	public TitleManager setTitle07() {
		// Only shows the edit field; no text or listener is set here.
		centerEditText.setVisibility(View.VISIBLE);
		return titleManager;
	}

	private static void initAllwidget(AC activityContext) {

		left_Text = (TextView) activityContext.getView().findViewById(R.id.title_leftText);
		center_Text = (TextView) activityContext.getView().findViewById(R.id.title_centerText);
		right_Text = (TextView) activityContext.getView().findViewById(R.id.title_rightText);
		left_Image = (ImageView) activityContext.getView().findViewById(R.id.title_leftImage);
		center_Image = (ImageView) activityContext.getView().findViewById(R.id.title_centerImage);
		right_Image = (ImageView) activityContext.getView().findViewById(R.id.title_rightImage);
		centerEditText=(EditText) activityContext.getView().findViewById(R.id.title_centerEditText);
		// The outer layout is stored, but unlike the other widgets it keeps its current
		// visibility.
		Lin = (LinearLayout) activityContext.getView().findViewById(R.id.title_layout_all);

		// Everything starts GONE so that only the widgets a screen asks for through setTitle01 to
		// setTitle07 appear.
		left_Text.setVisibility(View.GONE);
		center_Text.setVisibility(View.GONE);
		right_Text.setVisibility(View.GONE);
		left_Image.setVisibility(View.GONE);
		center_Image.setVisibility(View.GONE);
		right_Image.setVisibility(View.GONE);
		centerEditText.setVisibility(View.GONE);
	}
	
	
	public static LinearLayout getLin() {
		return Lin;
	}

	
	/**
	 * The static setters replace the widget for every instance, and a later constructor call
	 * overwrites them again with the views it finds.
	 */
	public static void setLin(LinearLayout lin) {
		Lin = lin;
	}

	
	public static TextView getLeft_Text() {
		return left_Text;
	}

	
	public static void setLeft_Text(TextView left_Text) {
		TitleManager.left_Text = left_Text;
	}

	
	public static TextView getCenter_Text() {
		return center_Text;
	}

	
	public static void setCenter_Text(TextView center_Text) {
		TitleManager.center_Text = center_Text;
	}

	
	public static TextView getRight_Text() {
		return right_Text;
	}

	
	public static void setRight_Text(TextView right_Text) {
		TitleManager.right_Text = right_Text;
	}

	
	public static ImageView getLeft_Image() {
		return left_Image;
	}

	
	public static void setLeft_Image(ImageView left_Image) {
		TitleManager.left_Image = left_Image;
	}

	
	public static ImageView getCenter_Image() {
		return center_Image;
	}

	
	public static void setCenter_Image(ImageView center_Image) {
		TitleManager.center_Image = center_Image;
	}

	
	public static ImageView getRight_Image() {
		return right_Image;
	}

	
	public static void setRight_Image(ImageView right_Image) {
		TitleManager.right_Image = right_Image;
	}

}
