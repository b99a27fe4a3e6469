package com.b2b.zngkdt.mvp.seller.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages built from fragment class names, one page per name in list order. Each fragment is
 * created by its no-argument constructor when the pager first asks for its page.
 */
public class SellerPagerAdapter extends FragmentPagerAdapter {

    private List<String> list;

    public SellerPagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            return (Fragment) Class.forName(list.get(position)).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
