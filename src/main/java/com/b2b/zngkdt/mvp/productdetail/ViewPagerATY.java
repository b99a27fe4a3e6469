/*
 * Shows a full-screen image gallery. It reads a start position and a data string from the
 * launching intent, turns the data into a list of image URLs, builds one zoomable PhotoView per
 * URL, and pages through them with a "n/total" counter. curr tracks the page on screen: it is set
 * from the intent and updated by onPageSelected. The save button takes the current page's view
 * through ImageUtil into a JPEG in a fixed folder on a background AsyncTask. Tapping a photo or
 * pressing back closes the screen with the DOWN animation.
 */
package com.b2b.zngkdt.mvp.productdetail;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.b2b.zngkdt.framework.tools.data.Analyze;
import com.b2b.zngkdt.framework.tools.destorypager.Autil;
import com.b2b.zngkdt.framework.tools.image.ImageTool;
import com.b2b.zngkdt.framework.tools.image.ImageUtil;
import com.b2b.zngkdt.framework.tools.model.AC;
import com.b2b.zngkdt.framework.tools.toast.PromptManager;
import com.b2b.zngkdt.framework.tools.weight.viewpager.HackyViewPager;
import com.b2b.zngkdt.mvp.Base.BaseActivity;
import com.b2b.zngkdt.mvp.Base.BasePresenter;
import com.b2b.zngkdt.mvp.productdetail.adapter.ViewPagerAdapter;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ViewPagerATY extends BaseActivity implements ViewPager.OnPageChangeListener, PhotoViewAttacher.OnPhotoTapListener {

    @ViewInject(R.id.product_detail_product_viewpager_image_layout_viewpager)
    private HackyViewPager product_detail_product_viewpager_image_layout_viewpager;
    @ViewInject(R.id.product_detail_product_viewpager_image_layout_count_page)
    private TextView product_detail_product_viewpager_image_layout_count_page;
    @ViewInject(R.id.product_detail_product_viewpager_image_layout_btn_save)
    private TextView product_detail_product_viewpager_image_layout_btn_save;

    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private ViewPagerAdapter adapter;
    /**
     * Holds one PhotoView per URL, in the same order as stringList. A position in this list equals
     * the pager position, which is what curr and the save task index into.
     */
    private ArrayList<View> listViews = new ArrayList<>();

    /**
     * Zero-based index of the page on screen. For example, a position of 2 with five URLs shows
     * the third image and "3/5".
     */
    private int curr = 0;

    private List<String> stringList = null;

    /**
     * The folder under the external storage root where saved images go. The trailing slash lets
     * the save messages append the file name directly.
     */
    private String picPath = Environment.getExternalStorageDirectory() + "/在哪购/";

    @Override
    public void setContentLayout() {
        view = LayoutInflater.from(this).inflate(R.layout.product_detail_product_viewpager_image_layout, null);
        setContentView(view);
        com.lidroid.xutils.ViewUtils.inject(this);
        context = this;
        activity = this;
        ac = new AC(context, activity, view);
        TAG = getClass().getSimpleName();

        mIntent = getIntent();

        // getExtras() must be non-null and carry both "position" and "data". The data string is
        // turned into the URL list by Analyze.analyListStringJson.
        curr = mIntent.getExtras().getInt("position");
        stringList = Analyze.analyListStringJson(mIntent.getExtras().getString("data"));
        // One loader and one set of display options are shared by every page.
        imageLoader = ImageLoadUtil.getImageLoader(ac.getContext());
        imageOptions = ImageLoadUtil.getDisplayImageOptions();
    }

    @Override
    public void dealLogicBeforeInitView() {
        product_detail_product_viewpager_image_layout_btn_save.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void dealLogicAfterInitView() {
        // Clearing first keeps repeated calls from adding duplicate pages.
        listViews.clear();
        for (int j = 0; j < stringList.size(); j++) {
            PhotoView photo = new PhotoView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            photo.setLayoutParams(layoutParams);
            layoutParams.setMargins(2, 0, 2, 0);
            // Each URL is handed to the loader for its own PhotoView, so pages fill in as their
            // images arrive.
            imageLoader.displayImage(stringList.get(j), photo, imageOptions);
            photo.setOnPhotoTapListener(this);
            listViews.add(photo);
        }
        // Runs only after the list is complete, because the adapter takes listViews as it stands.
        displayPic();
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.product_detail_product_viewpager_image_layout_btn_save:
                saveImage();
                break;
            default:

                break;
        }
    }

    @Override
    public void onPhotoTap(View view, float v, float v1) {
        Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
    }

    private void displayPic() {
        adapter = new ViewPagerAdapter(listViews);
        product_detail_product_viewpager_image_layout_viewpager.setAdapter(adapter);
        // Puts a 10-pixel gap between neighbouring pages.
        product_detail_product_viewpager_image_layout_viewpager.setPageMargin(10);

        // The page listener is attached only after this jump, so the jump does not reach
        // onPageSelected. That is why the counter text is set by hand on the next line.
        product_detail_product_viewpager_image_layout_viewpager.setCurrentItem(curr);
        product_detail_product_viewpager_image_layout_count_page.setText((this.curr + 1) + "/" + listViews.size());
        product_detail_product_viewpager_image_layout_viewpager.setOnPageChangeListener(this);
    }


    private void saveImage() {
        // An empty list or an out-of-range curr makes save a no-op.
        if (curr < 0 || curr >= listViews.size()) {
            return;
        }
        try {

            // The Snackbar is anchored on the root view. Its text is turned white by finding the
            // support library's snackbar_text view.
            Snackbar sBar = Snackbar.make(view, "提示", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout snackBarView = (Snackbar.SnackbarLayout) sBar.getView();
            TextView textView = (TextView) snackBarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#FFFFFF"));


            // The message is shown as soon as the task is started; the file itself is written
            // later, in the background.
            if (!ImageUtil.checkSDCardAvailable()) {
                sBar.setText("请检查SD卡的是否存在").show();
            } else {
                String photoName = ImageUtil.getPhotoFileNameJPEG();
                new ImageLoadTask().execute(photoName);
                sBar.setText("已保存" + picPath + photoName).show();
            }
        } catch (Exception e) {
            // If building the Snackbar throws, the same check and save run again, with a toast in
            // place of the Snackbar.
            if (!ImageUtil.checkSDCardAvailable()) {
                PromptManager.showToast(context, "请检查SD卡的是否存在");
            } else {
                String photoName = ImageUtil.getPhotoFileNameJPEG();
                new ImageLoadTask().execute(photoName);
                PromptManager.showToast(context, "已保存" + picPath + photoName);
            }
        }
    }


    /**
     * ImageLoadTask AsyncTask把当前显示的图片保存到SD卡下
     */
    private class ImageLoadTask extends AsyncTask<String, Void, Void> {

        private final int index = curr;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * curr is read when the task is created, when save was pressed. A later page change does
         * not alter which page is saved.
         */
        @Override
        protected Void doInBackground(String... params) {
            // Save Bitmap
            ImageUtil.savePhotoToSDCard(ImageUtil.imageCrop(listViews.get(index)), picPath, params[0]);
            // Any exception from making the File or from ImageTool.notifyImage is ignored, so the
            // task still returns normally.
            try {
                File file = new File(picPath, params[0]);
                ImageTool.notifyImage(file, ac);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Updating curr here sends the next save to the newly shown page. The counter is
        // one-based, so position 0 of 4 shows "1/4".
        curr = position;
        product_detail_product_viewpager_image_layout_count_page.setText((position + 1) + "/" + listViews.size());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen the same way a photo tap does, and returns false so
        // super's handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Autil.finishPager(this, BasePresenter.AnimaType.DOWN);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
