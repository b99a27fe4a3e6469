/*
 * One node of the category tree: an id, a display name, an orders string and classs, the child
 * list whose names mainSecondRightAdapter shows one per row.
 */
package com.b2b.zngkdt.mvp.main.fragment.model;

import com.b2b.zngkdt.framework.model.HttpEntity;

import java.util.List;

/**
 * One first-level category with its sub-categories.
 */
public class queryClassArray extends HttpEntity {
	private String id;
	private String className;
	/**
	 * Kept as a string; nothing here sorts by it.
	 */
	private String orders;
	/**
	 * Null until set; pass a non-null list to mainSecondRightAdapter, because its getCount reads
	 * the size.
	 */
	private List<queryClassArrayClasss> classs;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getOrders() {
		return orders;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}

	public List<queryClassArrayClasss> getClasss() {
		return classs;
	}

	public void setClasss(List<queryClassArrayClasss> classs) {
		this.classs = classs;
	}
}
