/*
 * Runs the payment-confirmation screen, where the user attaches proof images taken with the camera
 * or picked from the gallery. showSelectPic opens the chosen source. onActivityResult decodes the
 * returned image through Bimp.revitionImageSize and writes it under picPath with a generated name.
 * If the written file is at most LIMIT_SIZE bytes, it appends the file's path to listPicString.
 * That list is passed to PayConfirmAdapter and returned by getListStringPic, and submission, the
 * entrust screen and the grid's listeners are delegated to PayConfirmPresenter.
 */
package com.b2b.zngkdt.mvp.pay.ordinarypay;

import android.app.AlertDialog;
import android.content.ContentResolver;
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.TitleManager;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.image.Bimp;
import com.b2b.zngkdt.framework.tools.image.CameraUtil;
import com.b2b.zngkdt.framework.tools.image.ImageTool;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.framework.tools.weight.gridview.ReGridView;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.pay.ordinarypay.adapter.PayConfirmAdapter;
import com.b2b.zngkdt.mvp.pay.ordinarypay.biz.PayConfirmView;
import com.b2b.zngkdt.mvp.pay.ordinarypay.presenter.PayConfirmPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PayConfirmATY extends BaseActivity implements PayConfirmView {

    private PayConfirmPresenter mPayConfirmPresenter;
    private PayConfirmAdapter adapter;
    @ViewInject(R.id.pay_confirm_layout_submit)private Button pay_confirm_layout_submit;
    @ViewInject(R.id.pay_confirm_layout_entrust_lin)private LinearLayout pay_confirm_layout_entrust_lin;

    @ViewInject(R.id.pay_confirm_layout_regv_proof)private ReGridView pay_confirm_layout_regv_proof;
    /**相机请求码*/
    public static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    /**凭证最大尺寸 512KB */
    private static final long LIMIT_SIZE = 1024 *  512;
    /**
     * Static, so one bitmap is shared by every instance; it is replaced with the decoded
     * R.mipmap.addimg resource each time setContentLayout runs.
     */
    public static Bitmap uploadPic;
    /**相册请求码*/
    public static final int PHOTO_REQUEST_GALLERY = 2;
    public CameraUtil mCameraUtil;
    /**
     * Target file of a camera capture; set in showSelectPic just before the camera opens and read
     * back in onActivityResult, where null means no capture was started.
     */
    public File tempFile = null;
    /**
     * Bitmap decoded from the latest activity result; it is the only thing the save step in
     * onActivityResult looks at.
     */
    public Bitmap picture = null;
    /**
     * Directory for the saved copies; it ends with a slash, so picPath + pictureName in
     * onActivityResult forms the full file path.
     */
    private String picPath = Environment.getExternalStorageDirectory() + "/DemoShop/";
    /**
     * Paths of accepted proof images in the order they were added; the same list object is given
     * to the adapter and returned to the presenter.
     */
    private List<String> listPicString = new ArrayList<String>();

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.pay_confirm_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
        TAG = getClass().getSimpleName();
        listPicString.clear();
        uploadPic = BitmapFactory.decodeResource(getResources(), R.mipmap.addimg);
        mCameraUtil = new CameraUtil(context);
        // The presenter receives this activity as its PayConfirmView.
        mPayConfirmPresenter = new PayConfirmPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back).setTitle02("付款确认", getResources().getColor(R.color.title));

    }

    @Override
    public void initView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        pay_confirm_layout_submit.setOnClickListener(this);
        pay_confirm_layout_entrust_lin.setOnClickListener(this);

    }

    @Override
    public void dealLogicAfterInitView() {
        // Built from listPicString here; onActivityResult calls notifyDataSetChanged on this
        // field, so it must exist before any image result is handled.
        adapter = new  PayConfirmAdapter(ac,listPicString);
        pay_confirm_layout_regv_proof.setAdapter(adapter);
        mPayConfirmPresenter.initGridViewListener();

    }

    /**
     * 点击事件处理
     * @param view 控件
     */
    @Override
    public void onClickEvent(View view) {
        // Dispatches by view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.pay_confirm_layout_entrust_lin:
                mPayConfirmPresenter.goEntrust();
                break;
            case R.id.pay_confirm_layout_submit:
                mPayConfirmPresenter.submit();
                break;
            // The title bar's left image, registered in initView, closes the page through Autil.
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
        }

    }

    @Override
    public ReGridView getGridView() {
        return pay_confirm_layout_regv_proof;
    }
    /**
     * 选择使用哪个上传凭证
     */
    @Override
    public void showSelectPic() {
        new AlertDialog.Builder(ac.getContext()).setTitle("请选择")
                .setItems(R.array.picture_opertions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry in R.array.picture_opertions; 0
                        // opens the camera and 1 the gallery, and both need external storage to be
                        // available.
                        switch (which) {
                            case 0:// 照相
                                if (ImageTool.checkSDCardAvailable()) {
                                    // The capture goes to a freshly named file in the external
                                    // storage root, kept in tempFile so onActivityResult can find
                                    // it.
                                    tempFile = new File(Environment.getExternalStorageDirectory(),
                                            ImageTool.getPhotoFileName());
                                    mCameraUtil.openCamera(ac.getActivity(), PHOTO_REQUEST_TAKEPHOTO, tempFile);

                                }else {
                                    mPayConfirmPresenter.showMessage("请安装SD卡后使用");
                                }
                                break;
                            case 1:// 相册选取
                                if (ImageTool.checkSDCardAvailable()) {
                                    mCameraUtil.openPhotos(ac.getActivity(), PHOTO_REQUEST_GALLERY);
                                }else {
                                    mPayConfirmPresenter.showMessage("请安装SD卡后使用");
                                }
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    public List<String> getListStringPic() {
        return listPicString;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cleared first so a bitmap left from an earlier result is never saved again when this
        // result yields nothing.
        picture = null;
        // Cancelled or failed picks skip everything below and leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    if (tempFile != null) {
                        Uri uri = Uri.fromFile(tempFile);
                        try {
                            picture = Bimp.revitionImageSize(uri.getPath());
                        } catch (Exception e) {
                            PromptManager.showToast(context, "图片读取失败");
                        }
                    }
                    break;
                case PHOTO_REQUEST_GALLERY:
                    if (data != null) {
                        ContentResolver resolver = getContentResolver();
                        Uri uri = data.getData();
                        String[] proj = { MediaStore.Images.Media.DATA};
                        // Resolves the gallery Uri to a file path through the MediaStore DATA
                        // column.
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        if (cursor == null || cursor.getColumnIndex(MediaStore.Images.Media.DATA) == -1) {
                            PromptManager.showToast(context, "图片读取失败");
                            // This break leaves the switch, so picture stays null and the save
                            // step below is skipped.
                            break;
                        }
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        try {
                            picture = Bimp.revitionImageSize(path);
                        } catch (Exception e) {
                            PromptManager.showToast(context, "图片读取失败");
                        }
                    }
                    break;
            }

            // Reached by both sources; a failed decode left picture null, so nothing is written.
            if (picture != null) {

                String pictureName = ImageTool.getPhotoFileName();
                ImageTool.savePhotoToSDCard(picture, picPath, pictureName);
                File Img = new File(picPath,pictureName);
                //判断大小
                if(Img.length() > LIMIT_SIZE){
                    PromptManager.showToast(context, "图片过大");
                }else{
                    // Only accepted images get their path recorded, and the grid is refreshed from
                    // the list.
                    listPicString.add(picPath+pictureName);
                    adapter.notifyDataSetChanged();
                    super.onActivityResult(requestCode, resultCode, data);
                }

            }

        }


    }

    @Override
    public void finish() {
        super.finish();
    }
}
