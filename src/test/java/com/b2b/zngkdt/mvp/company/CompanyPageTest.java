package com.b2b.zngkdt.mvp.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.mvp.productlist.ScreenSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The company page: its first tab's product grid from the stand-in, and the other two tabs. */
public class CompanyPageTest extends ScreenSteps {

	/** The screen keeps its tab in a static field that outlives it. */
	@Before
	@After
	public void firstTab() {
		companyContainer.curTab = 0;
	}

	@Test
	public void firstTabFillsAndOpensProductsAndTheTabsSwitch() {
		loginAs(PERSON);
		// as the home header and the me page start it
		companyContainer company = open(companyContainer.class);
		final RecyclerView grid = (RecyclerView) company.findViewById(R.id.company_container_first_layout_lv);
		waitFor("page 1", () -> rows(grid, 1) == 20);
		ViewGroup top = (ViewGroup) company.findViewById(R.id.company_activity_top_layout_gv);
		assertEquals(View.VISIBLE, top.getChildAt(0).getVisibility());
		scrollToEnd(grid);
		waitFor("page 2", () -> rows(grid, 1) == 40);
		tap(grid, 2);
		assertEquals("100018", productOpened(company).getTypeID());

		ViewPager pages = (ViewPager) company.findViewById(R.id.company_container_layout_viewpager);
		click(company, R.id.company_container_layout_tab2);
		assertEquals(1, pages.getCurrentItem());
		final ListView classes = (ListView) company.findViewById(R.id.main_container_second_layout_lv);
		waitFor("the categories", () -> classes.getAdapter() != null && classes.getAdapter().getCount() > 0);
		click(company, R.id.company_container_layout_tab3);
		assertEquals(2, pages.getCurrentItem());
		click(company, R.id.company_container_layout_tab);
		assertTrue(company.isFinishing());
	}
}
