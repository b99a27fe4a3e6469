/*
 * A carousel widget that inflates a pager and an indicator strip into itself and turns a list of
 * image URIs into one full-bleed ImageView page each, loaded through Universal Image Loader.
 * setImageString is the entry point: it resets the shared state, builds the page views, then
 * installs a fresh adapter and page-change listener. currentItem is written by the page-change
 * listener and read by the click handler, so a tap always reports the page most recently selected.
 * Page changes and taps both go to the single OnTouchListener, if one is set.
 */
package com.b2b.zngkdt.mvp.productdetail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.tools.ImageLoadUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ProductDetailCarouseViewPager extends FrameLayout implements View.OnClickListener {
    private ViewPager mViewPager;
    private List<ImageView> imageViewsList;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private List<String> imageString;
    private LinearLayout mLinearLayout;
    /**
     * Index of the selected page. It starts at 0, goes back to 0 in reset(), and changes only in
     * onPageSelected, so taps before any swipe report 0.
     */
    private int currentItem = 0;

    private OnTouchListener onTouchListener;


    public ProductDetailCarouseViewPager(Context context) {
        this(context, null);
    }


    public ProductDetailCarouseViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initUI runs exactly once whichever constructor
     * the layout inflater or caller uses.
     */
    public ProductDetailCarouseViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context);
    }

    private void initUI(Context context) {
        imageViewsList = new ArrayList<ImageView>();
        imageString = new ArrayList<String>();
        // Attaching to this frame puts the layout's children directly under it, which is why the
        // findViewById calls below can look them up on this view.
        LayoutInflater.from(context).inflate(R.layout.carouse_viewpager_layout, this, true);
        mLinearLayout = (LinearLayout) findViewById(R.id.carouse_linearlayout);
        mViewPager = (ViewPager) findViewById(R.id.carouse_viewpager);
        imageLoader = ImageLoadUtil.getImageLoader(context);
        options = ImageLoadUtil.getDisplayNoLoadingImageOptions();
        // The indicator strip starts hidden, and no code in this class makes it visible again.
        mLinearLayout.setVisibility(GONE);
    }

    /**
     * 设置数据源的方法
     *
     * @param imageuris
     */
    public void setImageString(List<String> imageuris) {
        // Clearing first makes each call replace the previous images rather than append to them; a
        // null list throws at size() just below.
        reset();
        for (int i = 0; i < imageuris.size(); i++) {
            imageString.add(imageuris.get(i));
        }
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        mLayoutParams.setMargins(5, 0, 0, 0);
        for (int i = 0; i < imageString.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.displayImage(imageString.get(i), imageView, options);
            // Every page shares this one listener, so onClick cannot tell which view was tapped
            // and relies on currentItem instead.
            imageView.setOnClickListener(this);
            imageViewsList.add(imageView);
        }
        mViewPager.setFocusable(true);
        // A new adapter is set on every call, so the pager reads the rebuilt imageViewsList
        // through getCount instead of a stale page count.
        MyPagerAdapter adapter = new MyPagerAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new MyPageChangeListener());
    }


    @Override
    public void onClick(View v) {
        if (onTouchListener != null)
            onTouchListener.onClickListener(currentItem);
    }



    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int pos) {
            // currentItem is stored before the callback, so the listener and any later tap see the
            // same index.
            currentItem = pos;

            if (onTouchListener != null)
                onTouchListener.onChangeListener(currentItem);
        }

    }


    private class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViewsList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page ImageView itself
            // as the page key.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // A view is removed only while its position is still inside the list, for example
            // after reset() has shrunk it while the pager still holds old pages.
            if (position < imageViewsList.size())
                ((ViewPager) container).removeView(imageViewsList.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            if (position < imageViewsList.size())
                ((ViewPager) container).addView(imageViewsList.get(position));
            return imageViewsList.get(position);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state to restore, so pages are
            // rebuilt from setImageString.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }

    /**
     * Clears the indicator strip, the page views, the URIs and the selected index together, so the
     * four stay consistent before new data is added.
     */
    private void reset() {
        mLinearLayout.removeAllViews();
        imageViewsList.clear();
        imageString.clear();
        currentItem = 0;
    }


    /**
     * 销毁所有Bitmap对象的方法
     */
    private void destoryBitmaps() {
        // Detaches each page drawable's callback so the drawable no longer points back at its
        // ImageView; pages whose image has not loaded yet have a null drawable and are skipped.
        for (int i = 0; i < imageViewsList.size(); i++) {
            ImageView imageView = imageViewsList.get(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }
    }


    /**
     * Declared inside this class, so here the name means this interface, not View.OnTouchListener.
     * onChangeListener receives the newly selected page index and onClickListener receives
     * currentItem at tap time.
     */
    public interface OnTouchListener {
        public void onChangeListener(int pos);

        public void onClickListener(int pos);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null turns both callbacks off
     * because each call site checks for null.
     */
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.onTouchListener = onTouchListener;
    }

}
