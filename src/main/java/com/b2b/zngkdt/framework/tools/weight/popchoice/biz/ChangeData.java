package com.b2b.zngkdt.framework.tools.weight.popchoice.biz;

/**
 * Tells the owner of a picker popup what was chosen when the choice is confirmed. Each popup
 * decides what it passes: ShopTypeP the chosen category object, ShopAttP the shown name and its
 * index, ChoosePagerView the 1-based page.
 */
public interface ChangeData {

	void onChange(Object... args);
}
