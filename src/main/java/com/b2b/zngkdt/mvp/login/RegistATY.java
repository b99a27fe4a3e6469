/*
 * Runs the shop-registration form as the view half of RegistPresenter. The activity injects the
 * form widgets and hands them to the presenter through the RegistView getters. Clicks for sending
 * a code, choosing area, shop type and attribute, submitting, reading the agreement and switching
 * to login are all forwarded to the presenter. The licence picture is handled here instead: a
 * dialog offers camera or gallery, and onActivityResult loads the chosen image and saves a copy
 * under a fixed external-storage folder. If that copy is at most LIMIT_SIZE bytes, it is shown and
 * its path recorded for getregister_layout_shopLicenseImage.
 */
package com.b2b.zngkdt.mvp.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.InputMethodManagerWay;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.image.Bimp;
import com.b2b.zngkdt.framework.tools.image.CameraUtil;
import com.b2b.zngkdt.framework.tools.image.ImageTool;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.login.biz.RegistView;
import com.b2b.zngkdt.mvp.login.presenter.RegistPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;

public class RegistATY extends BaseActivity implements RegistView {
	/**
	 * Upper bound on the saved licence file: 1024 * 1024 = 1,048,576 bytes. A larger file is
	 * rejected in onActivityResult.
	 */
	private static final long LIMIT_SIZE = 1024 * 1024;

	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.register_layout,
				null);
		setContentView(view);
		this.context = this;
		this.activity = this;
		this.ac = new AC(context, activity, view);
		TAG = this.getClass().getSimpleName();
		ViewUtils.inject(this);
		Autil.addToBeforeLoginActivity(activity);
		// CameraUtil starts the camera and gallery intents from showSelectPic.
		mCameraUtil = new CameraUtil(context);
	}

	@Override
	public void dealLogicBeforeInitView() {
		// 标题设置
		TitleManager
				.getInstanse(ac)
				.setTitle02("注册", getResources().getColor(R.color.title))
				.setTitle04(R.drawable.back)
				.setTitle03("登录",
						getResources().getColor(R.color.title));
		// The presenter is created here rather than in setContentLayout. onClickEvent,
		// showSelectPic and onDestroy all call it, so it must exist before any click.
		mRegistPresenter = new RegistPresenter(ac, this);
	}

	@ViewInject(R.id.register_layout_phone)
	private EditText register_layout_phone;
	@ViewInject(R.id.register_layout_sendvode)
	private TextView register_layout_sendvode;
	@ViewInject(R.id.register_layout_psw)
	private EditText register_layout_psw;
	@ViewInject(R.id.register_layout_vode)
	private EditText register_layout_vode;
	@ViewInject(R.id.register_layout_submit)
	private Button register_layout_submit;

	@ViewInject(R.id.register_layout_shopName)
	private EditText register_layout_shopName;
	@ViewInject(R.id.register_layout_shopLicenseImage)
	private ImageView register_layout_shopLicenseImage;
	@ViewInject(R.id.register_layout_address)
	private EditText register_layout_address;
	@ViewInject(R.id.register_layout_area)
	private TextView register_layout_area;
	@ViewInject(R.id.register_layout_area_lin)
	private LinearLayout register_layout_area_lin;
	/** 店铺类型 **/
	@ViewInject(R.id.register_layout_shoptype_edittext)
	private TextView register_layout_shoptype_edittext;
	/** 用户属性 **/
	@ViewInject(R.id.register_layout_shopattribute_textview)
	private TextView register_layout_shopattribute_textview;
	@ViewInject(R.id.register_layout_shoptype_lin)
	private LinearLayout register_layout_shoptype_lin;
	@ViewInject(R.id.register_layout_shopattribute_lin)
	private LinearLayout register_layout_shopattribute_lin;
	@ViewInject(R.id.register_layout_header)
	private EditText register_layout_header;
	@ViewInject(R.id.register_layout_psw_again)
	private EditText register_layout_psw_again;
	@ViewInject(R.id.register_layout_agreement)
	private TextView register_layout_agreement;

	@Override
	public void initView() {
		TitleManager.getLeft_Image().setOnClickListener(this);
		TitleManager.getRight_Text().setOnClickListener(this);
		register_layout_sendvode.setOnClickListener(this);
		register_layout_area_lin.setOnClickListener(this);
		register_layout_shoptype_lin.setOnClickListener(this);
		register_layout_shopattribute_lin.setOnClickListener(this);
		register_layout_submit.setOnClickListener(this);
		register_layout_shopLicenseImage.setOnClickListener(this);
		register_layout_agreement.setOnClickListener(this);
	}

	@Override
	public void dealLogicAfterInitView() {
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.register_layout_sendvode:
			mRegistPresenter.getVode();
			break;
		case R.id.register_layout_shopLicenseImage:
			// The licence picture is the only click handled in the activity itself; the rest go to
			// the presenter.
			showSelectPic();
			break;
		case R.id.register_layout_area_lin:
			mRegistPresenter.choiceArea();
			break;
		case R.id.register_layout_shoptype_lin:
			mRegistPresenter.shopType();
			break;
		case R.id.register_layout_shopattribute_lin:
			mRegistPresenter.shopAttribute();
			break;
		case R.id.register_layout_submit:
			mRegistPresenter.registerSubmit();
			break;
		case R.id.title_leftImage:
			// Same handler as the hardware back key in onKeyDown.
			mRegistPresenter.statusToFinishPager();
			break;
		case R.id.title_rightText:
			mRegistPresenter.goLogin();
			break;
		case R.id.register_layout_agreement:
			mRegistPresenter.lookRegister();
			break;
		default:
			break;
		}
	}

	// *******获取验证码相关***********//
	private RegistPresenter mRegistPresenter;

	@Override
	public EditText getregister_phone_number() {
		return register_layout_phone;
	}

	@Override
	public TextView getregister_getPhone_Send_Yanzhengma() {
		return register_layout_sendvode;
	}

	@Override
	public EditText getregister_PassWord() {
		return register_layout_psw;
	}

	@Override
	public EditText getregister_Yanzhengma() {
		return register_layout_vode;
	}

	@Override
	public ImageView getregister_exchange_pass() {
		return null;
	}

	@Override
	public Button getregister_submit() {
		return register_layout_submit;
	}

	@Override
	public CheckBox getregister_cb() {
		return null;
	}

	@Override
	public TextView getregister_agreement() {
		return register_layout_agreement;
	}

	@Override
	public TextView getregister_layout_shoptype_edittext() {
		return register_layout_shoptype_edittext;
	}

	@Override
	public TextView getregister_layout_shopattribute_textview() {
		return register_layout_shopattribute_textview;
	}

	@Override
	public LinearLayout getregister_layout_shopattribute_lin() {
		return register_layout_shopattribute_lin;
	}

	@Override
	public EditText getregister_layout_psw_again() {
		return register_layout_psw_again;
	}

	@Override
	public EditText getregister_layout_shopName() {
		return register_layout_shopName;
	}

	/**
	 * Stays empty until an accepted picture sets it to its saved path in onActivityResult. The
	 * presenter reads it through getregister_layout_shopLicenseImage.
	 */
	private String shopLicenseImage = "";

	@Override
	public String getregister_layout_shopLicenseImage() {
		return shopLicenseImage;
	}

	@Override
	public EditText getregister_layout_address() {
		return register_layout_address;
	}

	@Override
	public EditText getregister_layout_header() {
		return register_layout_header;
	}

	@Override
	public TextView getregister_layout_area() {
		return register_layout_area;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the presenter's pending callbacks and messages on destroy.
		mRegistPresenter.removeCallbacksAndMessages();
	}

	// *******上传店铺执照图片***********//
	// 拍照的照片存储位置 先调用照相机
	public File tempFile = null;
	/**
	 * Request codes passed to CameraUtil and matched in onActivityResult to tell a camera result
	 * from a gallery one.
	 */
	public static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
	public static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
	public static final int REQUEST_CODE = 101;// 返回的结果
	public CameraUtil mCameraUtil;
	public Bitmap picture = null;
	/**
	 * Folder the accepted licence copy is written to, built from the external-storage root when
	 * the activity is constructed.
	 */
	private String picPath = Environment.getExternalStorageDirectory()
			+ "/在哪购/";

	private void showSelectPic() {
		new AlertDialog.Builder(ac.getContext()).setTitle("请选择")
				.setItems(R.array.picture_opertions, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						// Item order follows R.array.picture_opertions: index 0 opens the camera
						// and index 1 the gallery. Both require ImageTool to report the SD card
						// available; otherwise a message is shown.
						case 0:
							// 拍照
							if (ImageTool.checkSDCardAvailable()) {
								// tempFile is set before the camera opens because onActivityResult
								// reads the photo back from this same file.
								tempFile = new File(Environment
										.getExternalStorageDirectory(),
										ImageTool.getPhotoFileName());
								mCameraUtil.openCamera(ac.getActivity(),
										PHOTO_REQUEST_TAKEPHOTO, tempFile);
							} else {
								mRegistPresenter.showMessage("请安装SD卡后使用");
							}
							break;
						case 1:
							// 相册
							if (ImageTool.checkSDCardAvailable()) {
								mCameraUtil.openPhotos(ac.getActivity(),
										PHOTO_REQUEST_GALLERY);
							} else {
								mRegistPresenter.showMessage("请安装SD卡后使用");
							}
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("取消", null).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reset first so a bitmap from an earlier result is never reused when this one fails to
		// load.
		picture = null;
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO:
				if (tempFile != null) {
					Uri uri = Uri.fromFile(tempFile);
					try {
						// An exception while loading is caught and ignored, leaving picture null
						// so nothing further happens for this result.
						picture = Bimp.revitionImageSize(uri.getPath());
					} catch (Exception e) {
					}
				}
				break;
			case PHOTO_REQUEST_GALLERY:
				if (data != null) {
					this.getContentResolver();
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					// Resolves the gallery Uri to a file path through the DATA column. A null
					// cursor or a missing column ends the case with picture still null.
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) == -1) {
						break;
					}
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// Only the first row of the cursor is read.
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					try {
						picture = Bimp.revitionImageSize(path);
					} catch (Exception e) {
					}
				}
				break;
			default:
				break;
			}
			if (picture != null) {
				String pictureName = ImageTool.getPhotoFileName();
				// The copy is written first and its size on disk is checked afterwards, so the
				// limit applies to the saved file, not the source image.
				ImageTool.savePhotoToSDCard(picture, picPath, pictureName);
				File file = new File(picPath, pictureName);
				// Worked case: a saved copy of 1,500,000 bytes exceeds 1,048,576, so a toast is
				// shown and the method returns. The preview and shopLicenseImage are left
				// unchanged, keeping any earlier picture.
				if (file.length() > LIMIT_SIZE) {
					PromptManager.showToast(context, "图片过大");
					return;
				}
				register_layout_shopLicenseImage.setImageBitmap(picture);
				// The recorded path is the folder plus the generated name, matching the file just
				// checked.
				shopLicenseImage = picPath + pictureName;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed to statusToFinishPager like the title's back icon, skipping
			// super.onKeyDown.
			mRegistPresenter.statusToFinishPager();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Raises the soft keyboard whenever the screen resumes.
		InputMethodManagerWay.showInputSoft(this);
	}
}
