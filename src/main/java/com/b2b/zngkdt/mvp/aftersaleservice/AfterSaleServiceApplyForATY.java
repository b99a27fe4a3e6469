/*
 * Runs the after-sale application screen. It inflates and injects the layout, then gives each
 * widget to AfterSaleServiceApplyForPresenter through the view-interface getters. Clicks on the
 * three type tabs, the jianhao and jiahao images, confirm and the title back image become
 * presenter calls. The picture grid shows the presenter's picture path list. showSelectPic opens
 * the camera or gallery, and onActivityResult decodes the returned image, saves it under picPath
 * and adds its path to that list if the saved file is no larger than LIMIT_SIZE.
 * dealLogicAfterInitView and onClickEvent depend on initView having already created the presenter.
 */
package com.b2b.zngkdt.mvp.aftersaleservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.LogUtil;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.image.Bimp;
import com.b2b.zngkdt.framework.tools.image.CameraUtil;
import com.b2b.zngkdt.framework.tools.image.ImageTool;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.framework.tools.weight.listview.ReListView;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.aftersaleservice.adapter.ApplyForPictureAdapter;
import com.b2b.zngkdt.mvp.aftersaleservice.biz.AfterSaleServiceApplyForView;
import com.b2b.zngkdt.mvp.aftersaleservice.presenter.AfterSaleServiceApplyForPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** 
 * @文件名：AfterSaleServiceApplyForATY
 * @功能： 售后申请
 */
public class AfterSaleServiceApplyForATY extends BaseActivity implements AfterSaleServiceApplyForView{

	@ViewInject(R.id.after_sale_service_apply_for_layout_lv)
	private ReListView after_sale_service_apply_for_layout_lv;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_jianhao)
	private ImageView after_sale_service_apply_for_layout_jianhao;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_num)
	private EditText after_sale_service_apply_for_layout_num;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_jiahao)
	private ImageView after_sale_service_apply_for_layout_jiahao;
	
	@ViewInject(R.id.adter_sale_service_apply_for_layout_image)
	private ImageView adter_sale_service_apply_for_layout_image;
	
	@ViewInject(R.id.adter_sale_service_apply_for_layout_name)
	private TextView adter_sale_service_apply_for_layout_name;
	
	@ViewInject(R.id.adter_sale_service_apply_for_layout_speci)
	private TextView adter_sale_service_apply_for_layout_speci;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_max_product_warim)
	private TextView after_sale_service_apply_for_layout_max_product_warim;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_picture)
	private ReGridView after_sale_service_apply_for_layout_picture;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_confirm)
	private TextView after_sale_service_apply_for_layout_confirm;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_exangeProduct)
	private TextView after_sale_service_apply_for_layout_exangeProduct;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_exitProduct)
	private TextView after_sale_service_apply_for_layout_exitProduct;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_repair)
	private TextView after_sale_service_apply_for_layout_repair;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_lv_lin)
	private LinearLayout after_sale_service_apply_for_layout_lv_lin;
	
	@ViewInject(R.id.after_sale_service_apply_for_layout_edit)
	private EditText after_sale_service_apply_for_layout_edit;
	
	private ApplyForPictureAdapter adapter ;
	
	private AfterSaleServiceApplyForPresenter mAfterSaleServiceApplyForPresenter ;
	
	private List<TextView> textViewList ;
	
	/**
	 * 1024 * 512 = 524,288 bytes. In onActivityResult a saved picture larger than this gets a
	 * toast and is not added to the picture list.
	 */
	private static final long LIMIT_SIZE = 1024 * 512;
	/** 上传图像 */
	public static Bitmap uploadPic = null;
	/** 拍照 */
	public File tempFile = null;
	/**
	 * Request codes passed to CameraUtil and matched again in the onActivityResult switch. The two
	 * values must stay distinct.
	 */
	public final static int PHOTO_REQUEST_TAKEPHOTO = 1;
	/** 相册选取 */
	public final static int PHOTO_REQUEST_GALLERY = 2;
	/** 图像 */
	public Bitmap picture = null;
	/** 系统相机 */
	public CameraUtil mCameraUtil;
	/** 图片路径 */
	private String picPath = Environment.getExternalStorageDirectory() + "/在哪购/";
	
	@Override
	public void setContentLayout() {
		view = LayoutInflater.from(this).inflate(R.layout.after_sale_service_apply_for_layout, null) ;
		setContentView(view) ;
		context = this ;
		activity = this ;
		// ac bundles the context, the activity and the root view. The presenter built in initView
		// takes it, so it must exist before initView runs.
		ac = new AC(context,activity, view) ;
		// Fills every @ViewInject field from the layout just set as content view. It must come
		// after setContentView, or the fields stay null.
		ViewUtils.inject(this) ;
		Autil.addToBackAfterSaleActivity(activity);
		TAG = getClass().getSimpleName() ;
		
		uploadPic = BitmapFactory.decodeResource(getResources(), R.mipmap.addimg);// 取得图像
		mCameraUtil = new CameraUtil(context);
		textViewList = new ArrayList<TextView>();
		
		
	}

	@Override
	public void dealLogicBeforeInitView() {
		TitleManager.getInstanse(ac)
		.setTitle04(R.drawable.back)
		.setTitle02("售后服务申请", getResources().getColor(R.color.title)) ;
	}

	@Override
	public void initView() {
		// The presenter takes both ac and this activity as its view. verCheckCondition runs before
		// addTextView, so the tab list is still empty during that call.
		mAfterSaleServiceApplyForPresenter = new AfterSaleServiceApplyForPresenter(ac, this) ;
		mAfterSaleServiceApplyForPresenter.verCheckCondition() ;
		addTextView() ;
	}

	/**
	 * Collects the type tabs in a fixed order: exangeProduct, exitProduct, repair. This matches
	 * the changeType codes 1, 2 and 3 in onClickEvent, and the presenter gets the list through
	 * getListTextView. A second call would add each tab twice.
	 */
	private void addTextView(){
		textViewList.add(getExangeProduct()) ;
		textViewList.add(getExitProduct()) ;
		textViewList.add(getRepair()) ;
		for(int i = 0; i < textViewList.size(); i++){
			// This activity is the listener for every tab, and onClickEvent tells them apart by
			// view id.
			textViewList.get(i).setOnClickListener(this); ;
		}
		
	}
	
	@Override
	public void dealLogicAfterInitView() {
		TitleManager.getLeft_Image().setOnClickListener(this) ;
		after_sale_service_apply_for_layout_confirm.setOnClickListener(this) ;
		after_sale_service_apply_for_layout_jianhao.setOnClickListener(this) ;
		after_sale_service_apply_for_layout_jiahao.setOnClickListener(this) ;
		
		// The adapter gets the list from getPicStringList. onActivityResult adds to the list from
		// the same getter and then calls notifyDataSetChanged so the grid redraws.
		adapter = new ApplyForPictureAdapter(ac, mAfterSaleServiceApplyForPresenter.getMafterqueryOrderListProducts().getPicStringList()) ;
		after_sale_service_apply_for_layout_picture.setAdapter(adapter) ;
		mAfterSaleServiceApplyForPresenter.initGridViewListener() ;
	}

	@Override
	public void onClickEvent(View view) {
		switch(view.getId())
		{
		// Type codes: exangeProduct is 1, exitProduct is 2, repair is 3.
		case R.id.after_sale_service_apply_for_layout_exangeProduct : mAfterSaleServiceApplyForPresenter.changeType(1) ; break ;
		case R.id.after_sale_service_apply_for_layout_exitProduct   : mAfterSaleServiceApplyForPresenter.changeType(2) ; break ;
		case R.id.after_sale_service_apply_for_layout_repair 		: mAfterSaleServiceApplyForPresenter.changeType(3) ; break ;
		case R.id.after_sale_service_apply_for_layout_jianhao 		: mAfterSaleServiceApplyForPresenter.jianhao() ; break ;
		case R.id.after_sale_service_apply_for_layout_jiahao 		: mAfterSaleServiceApplyForPresenter.jiahao() ; break ;
		case R.id.after_sale_service_apply_for_layout_confirm 		: mAfterSaleServiceApplyForPresenter.goApplyForConfirm() ; break ;
		case R.id.title_leftImage									: Autil.finishPager(this) ; break ;
		}	
	}

	@Override
	public TextView getApplyForConfirm() {	
		return after_sale_service_apply_for_layout_confirm;
	}

	@Override
	public ReGridView getGridView() {
		
		return after_sale_service_apply_for_layout_picture;
	}

	@Override
	public List<String> getListStringPic() {
		// Reads the list through the presenter on every call, so callers see paths added since the
		// adapter was built.
		return mAfterSaleServiceApplyForPresenter.getMafterqueryOrderListProducts().getPicStringList();	
	}

	@Override
	public EditText getNum() {
		return after_sale_service_apply_for_layout_num;
	}

	@Override
	public ReListView getReListView() {
		return after_sale_service_apply_for_layout_lv;
	}

	@Override
	public ImageView getImageView() {
		return adter_sale_service_apply_for_layout_image;
	}

	@Override
	public TextView getProductName() {
		return adter_sale_service_apply_for_layout_name;
	}

	@Override
	public TextView getProductPrice() {
		return adter_sale_service_apply_for_layout_speci;
	}

	@Override
	public TextView getExangeProduct() {
		return after_sale_service_apply_for_layout_exangeProduct;
	}

	@Override
	public TextView getExitProduct() {
		return after_sale_service_apply_for_layout_exitProduct;
	}

	@Override
	public TextView getRepair() {
		return after_sale_service_apply_for_layout_repair;
	}

	@Override
	public List<TextView> getListTextView() {
		return textViewList;
	}

	@Override
	public LinearLayout getListViewLin() {
		return after_sale_service_apply_for_layout_lv_lin;
	}

	@Override
	public TextView getMaxpRroductNum() {
		return after_sale_service_apply_for_layout_max_product_warim;
	}

	@Override
	public EditText getAfterProblem() {
		return after_sale_service_apply_for_layout_edit;
	}

	@Override
	public void showSelectPic() {
		// Item index 0 of R.array.picture_opertions opens the camera and index 1 opens the
		// gallery. Both options first check that an SD card is available and only show a message
		// if it is not. The cancel button has a null listener and just closes the dialog.
		new AlertDialog.Builder(ac.getContext()).setTitle("请选择").setItems(R.array.picture_opertions, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							// 拍照
							if (ImageTool.checkSDCardAvailable()) {
								// The photo file is created in the external storage root with a
								// generated name and kept in tempFile. onActivityResult reads the
								// photo from this file, not from the result intent.
								tempFile = new File(Environment.getExternalStorageDirectory(), ImageTool.getPhotoFileName());
								mCameraUtil.openCamera(ac.getActivity(), PHOTO_REQUEST_TAKEPHOTO, tempFile);
							} else {
								mAfterSaleServiceApplyForPresenter.showMessage("请安装SD卡后使用");
							}
							break;
						case 1:
							// 相册选取
							if (ImageTool.checkSDCardAvailable()) {
								mCameraUtil.openPhotos(ac.getActivity(), PHOTO_REQUEST_GALLERY);
							} else {
								mAfterSaleServiceApplyForPresenter.showMessage(("请安装SD卡后使用"));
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
		// Results that are not RESULT_OK, such as a cancelled pick, skip all the work below.
		picture = null;
		LogUtil.log("requestCode===" + requestCode + "       resultCode======" + resultCode);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PHOTO_REQUEST_TAKEPHOTO:	
				if (tempFile != null) {
					Uri uri = Uri.fromFile(tempFile);
					try {
						// Bimp.revitionImageSize loads the image from the file path. Any exception
						// is only logged, and the resulting null picture leads to the "read
						// failed" toast.
						picture = Bimp.revitionImageSize(uri.getPath());
					} catch (Exception e) {
						LogUtil.log("revitionImageSize failed: " + e);
					}
					if (picture == null) {
						PromptManager.showToast(context, "图片读取失败");
					}
				}
				break;
			case PHOTO_REQUEST_GALLERY:	
				if (data != null) {
					getContentResolver();
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					// Turns the gallery URI into a file path through the MediaStore DATA column.
					// path stays null if the cursor is null, the column is missing or there is no
					// first row, and then the failure toast is shown.
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					String path = null;
					if (cursor != null) {
						int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						if (column_index >= 0 && cursor.moveToFirst()) {
							path = cursor.getString(column_index);
						}
					}
					if (path != null) {
						try {
							picture = Bimp.revitionImageSize(path);
						} catch (Exception e) {
							LogUtil.log("revitionImageSize failed: " + e);
						}
					}
					if (picture == null) {
						PromptManager.showToast(context, "图片读取失败");
					}
				}
				break;
			default:
				break;
			}
		
			if (picture != null) {  
				// Every accepted image is saved again under picPath with a fresh name. The size
				// check reads the length of this saved copy, not of the source file.
				String pictureName = ImageTool.getPhotoFileName();
				ImageTool.savePhotoToSDCard(picture, picPath, pictureName); 
				File file = new File(picPath, pictureName);
				// 判断文件大小
				if (file.length() > LIMIT_SIZE) {
					PromptManager.showToast(context, "图片过大");
				} else {
					// The stored entry is the full path picPath + pictureName, which the adapter
					// then displays.
					mAfterSaleServiceApplyForPresenter.getMafterqueryOrderListProducts().getPicStringList().add(picPath + pictureName);
					adapter.notifyDataSetChanged();
					super.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

}
