package com.b2b.zngkdt.framework.tools.weight.sidebar;

import com.b2b.zngkdt.mvp.brandindex.model.SortModel;

import java.util.Comparator;

/**
 * Orders SortModel items by their sortLetters (digits before A to Z). Items of one letter keep
 * their order. Every item must have sortLetters set.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
