/*
 * Runs the payment-confirmation screen, where the user attaches proof pictures and submits, and
 * hands entrusting, submitting and grid clicks to PayConfirmPresenter through the PayConfirmView
 * callbacks. showSelectPic, callable through that view, opens the camera or the gallery.
 * onActivityResult then scales the returned image, saves it under picPath and appends the saved
 * path to listPicString. That is the same list the grid adapter was built on and that the
 * presenter reads through getListStringPic, so the activity, adapter and presenter share it.
 */
package com.b2b.zngkdt.mvp.pay.enterprisepay;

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
import com.b2b.zngkdt.mvp.pay.enterprisepay.adapter.PayConfirmAdapter;
import com.b2b.zngkdt.mvp.pay.enterprisepay.biz.PayConfirmView;
import com.b2b.zngkdt.mvp.pay.enterprisepay.presenter.PayConfirmPresenter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * 付款确认
 */
public class PayConfirmATY extends BaseActivity implements PayConfirmView {

    @ViewInject(R.id.pay_confirm_layout_entrust_lin)
    private LinearLayout pay_confirm_layout_entrust_lin;

    @ViewInject(R.id.pay_confirm_layout_regv_proof)
    private ReGridView pay_confirm_layout_regv_proof;

    @ViewInject(R.id.pay_confirm_layout_submit)
    private Button pay_confirm_layout_submit;

    /**
     * Built with this activity as its view, so the presenter reaches the grid and the picture
     * lists through the getters below.
     */
    private PayConfirmPresenter mPayConfirmPresenter;

    private PayConfirmAdapter adapter;

    /**
     * Used both as the request code passed to openCamera and as the case matched in
     * onActivityResult, so the two must stay equal.
     */
    public final static int PHOTO_REQUEST_TAKEPHOTO = 1; // 拍照

    public final static int PHOTO_REQUEST_GALLERY = 2; // 从相册中选择

    /**
     * Opens the camera or gallery for result; its results arrive in onActivityResult under the
     * request codes above.
     */
    public CameraUtil mCameraUtil;

    public File tempFile = null; // 相机帧

    /**
     * Reset to null at the start of every onActivityResult, so only an image decoded for the
     * current result is saved.
     */
    public Bitmap picture = null; // 相机帧，先转化本地文件再转化成Bitmap，

    private static final long LIMIT_SIZE = 1024 * 512;// 0.5M

    /**
     * Static, so it is shared by every instance of this class and is replaced with the add-image
     * resource each time an instance sets its layout.
     */
    public static Bitmap uploadPic = null;

    /**
     * Folder under external storage where each accepted picture is written before its path is
     * added to listPicString.
     */
    private String picPath = Environment.getExternalStorageDirectory()
            + "/在哪购/";

    public static final int REQUEST_CODE = 101;

    /**
     * Local paths of the accepted pictures, in the order they were added; the adapter and the
     * presenter hold this same list object.
     */
    private List<String> listPicString = new ArrayList<String>();

    /**
     * Second list exposed to the presenter through getListStringPicProxy; this class only clears
     * it.
     */
    private List<String> listPicStringProxy = new ArrayList<String>();

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this)
                .inflate(R.layout.pay_confirm_layout, null);
        setContentView(view);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        ViewUtils.inject(this);
        Autil.addAfterCarActivity(this);
        TAG = getClass().getSimpleName();
        // Both lists are emptied here, before the adapter and the presenter are given them, so
        // each new screen starts with no pictures.
        listPicString.clear();
        listPicStringProxy.clear();
        uploadPic = BitmapFactory.decodeResource(getResources(),
                R.mipmap.addimg);
        mCameraUtil = new CameraUtil(context);
        // Created last, after injection and the AC wrapper exist, because the presenter is given
        // both ac and this view.
        mPayConfirmPresenter = new PayConfirmPresenter(ac, this);
    }

    @Override
    public void dealLogicBeforeInitView() {
        TitleManager.getInstanse(ac).setTitle04(R.drawable.back)
                .setTitle02("付款确认", getResources().getColor(R.color.title));
    }

    @Override
    public void initView() {
        TitleManager.getLeft_Image().setOnClickListener(this);
        pay_confirm_layout_submit.setOnClickListener(this);
        pay_confirm_layout_entrust_lin.setOnClickListener(this);
    }

    @Override
    public void dealLogicAfterInitView() {
        // The adapter keeps a reference to listPicString, so later additions appear once
        // notifyDataSetChanged is called.
        adapter = new PayConfirmAdapter(ac, listPicString);
        pay_confirm_layout_regv_proof.setAdapter(adapter);
        // Left to the presenter, which receives the grid through getGridView.
        mPayConfirmPresenter.initGridViewListener();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.pay_confirm_layout_entrust_lin:
                mPayConfirmPresenter.goEntrust();
                break;
            case R.id.pay_confirm_layout_submit:
                mPayConfirmPresenter.submit();
                break;
            case R.id.title_leftImage:
                Autil.finishPager(this);
                break;
        }
    }

    @Override
    public ReGridView getGridView() {
        return pay_confirm_layout_regv_proof;
    }

    @Override
    public void showSelectPic(int status) {
        // The dialog items come from the picture_opertions array: index 0 opens the camera and
        // index 1 opens the gallery.
        new AlertDialog.Builder(ac.getContext())
                .setTitle("请选择")
                .setItems(R.array.picture_opertions,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                switch (which) {
                                    case 0: // 拍照
                                        // Without external storage no camera or gallery screen is
                                        // opened; only a message is shown.
                                        if (!ImageTool.checkSDCardAvailable()) {
                                            mPayConfirmPresenter.showMessage("请安装SD卡后使用");
                                            return;
                                        }
                                        // The target file is kept in tempFile so onActivityResult
                                        // can read the photo back from the same path.
                                        tempFile = new File(
                                                Environment.getExternalStorageDirectory(),
                                                ImageTool.getPhotoFileName());
                                        mCameraUtil.openCamera(activity,
                                                PHOTO_REQUEST_TAKEPHOTO, tempFile);
                                        break;
                                    case 1:
                                        if (!ImageTool.checkSDCardAvailable()) {
                                            mPayConfirmPresenter.showMessage("请安装SD卡后使用");
                                            return;
                                        }
                                        mCameraUtil.openPhotos(activity,
                                                PHOTO_REQUEST_GALLERY);
                                        break;
                                }
                            }
                        }).setNegativeButton("取消", null).show();
    }

    @Override
    public List<String> getListStringPic() {
        return listPicString;
    }

    @Override
    public List<String> getListStringPicProxy() {
        return listPicStringProxy;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result whose image cannot be read leaves picture null, and nothing is saved or added.
        picture = null;
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                if (tempFile != null) {
                    Uri uri = Uri.fromFile(tempFile);
                    try {
                        // The camera result is read from tempFile rather than from the returned
                        // Intent.
                        picture = Bimp.revitionImageSize(uri.getPath());
                    } catch (Exception e) {

                    }
                }
                break;
            case PHOTO_REQUEST_GALLERY:
                if (data != null) {
                    ContentResolver resolver = getContentResolver();
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};

                    // Looks up the file path of the picked image in the MediaStore DATA column; a
                    // null cursor or a missing column ends the case with no picture.
                    Cursor cursor = managedQuery(uri, proj, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    int column_index = cursor
                            .getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column_index == -1) {
                        break;
                    }
                    cursor.moveToFirst();
                    String path = cursor.getString(column_index);

                    try {
                        picture = Bimp.revitionImageSize(path);
                    } catch (Exception e) {

                    }
                }
                break;
        }
        // The image is written to disk before its size is known, and the check uses the saved
        // file's length.
        if (picture != null) {
            String pictureName = ImageTool.getPhotoFileName();
            ImageTool.savePhotoToSDCard(picture, picPath, pictureName);

            // With LIMIT_SIZE 524288 bytes, a saved file of 600 KB (614400 bytes) is refused with
            // a toast and not added, while one of 400 KB (409600 bytes) is added.
            if (new File(picPath, pictureName).length() > LIMIT_SIZE) {
                PromptManager.showToast(context, "图片过大");
                return;
            }
            // The stored path is the folder plus the generated name, the same pair used to save
            // and measure the file.
            listPicString.add(picPath + pictureName);
            adapter.notifyDataSetChanged();

        }
        super
                .onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
    }

}
