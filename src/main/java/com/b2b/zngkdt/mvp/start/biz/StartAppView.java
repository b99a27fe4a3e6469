/*
 * Gives the launch presenter the ImageView its fade plays on.
 */
package com.b2b.zngkdt.mvp.start.biz;

import android.widget.ImageView;

import com.b2b.zngkdt.mvp.Base.BaseInteface;

public interface StartAppView extends BaseInteface {
    public ImageView getAnimaImageView();
}
