package com.b2b.zngkdt.mvp.productdetail.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.b2b.zngkdt.mvp.main.fragment.adapter.MainPagerAdapter;

import java.util.List;

/**
 * The product page's two fragments, paged like the main tabs.
 */
public class ProductPagerAdapter extends MainPagerAdapter {

    public ProductPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
