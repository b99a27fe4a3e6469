package com.b2b.zngkdt.mvp.company.adapter;

import android.support.v4.app.FragmentManager;

import com.b2b.zngkdt.mvp.seller.adapter.SellerPagerAdapter;

import java.util.List;

/**
 * The company pages, built from fragment class names like the seller pages.
 */
public class CompanyPagerAdapter extends SellerPagerAdapter {

    public CompanyPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm, list);
    }
}
