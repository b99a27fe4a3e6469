package com.b2b.zngkdt.framework.tools.weight.sidebar;

import com.b2b.zngkdt.mvp.brandindex.model.SortModel;

import java.util.Comparator;

/**
 * Orders SortModel items by their sortLetters: the "@" group first, the "#" group last, and the
 * others in natural order (digits before A to Z). Items of one group keep their order. Every item
 * must have sortLetters set.
 */
public class PinyinComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		int rank = rank(l1) - rank(l2);
		if (rank != 0) {
			return rank;
		}
		return l1.compareTo(l2);
	}

	private static int rank(String letters) {
		if (letters.equals("@")) {
			return 0;
		}
		if (letters.equals("#")) {
			return 2;
		}
		return 1;
	}
}
