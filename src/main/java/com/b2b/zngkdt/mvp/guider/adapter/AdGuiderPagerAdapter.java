package com.b2b.zngkdt.mvp.guider.adapter;

import android.support.v4.app.FragmentManager;

import com.b2b.zngkdt.mvp.seller.adapter.SellerPagerAdapter;

import java.util.List;

/**
 * The guide pages, built from fragment class names like the seller pages.
 */
public class AdGuiderPagerAdapter extends SellerPagerAdapter {

	public AdGuiderPagerAdapter(FragmentManager fm, List<String> list) {
		super(fm, list);
	}
}
