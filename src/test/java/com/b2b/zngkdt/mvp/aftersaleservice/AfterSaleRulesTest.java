package com.b2b.zngkdt.mvp.aftersaleservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.b2b.zngkdt.R;
import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.engine.impl.AfterSaleAppEngineImpl;
import com.b2b.zngkdt.mvp.login.model.loginData;

import org.junit.Test;

import java.util.ArrayList;

/** The rules the after-sale jobs rest on. */
public class AfterSaleRulesTest extends AfterSaleScreens {

	@Test
	public void quantityStaysWithinWhatIsLeftWithOneImeiRowAUnit() {
		AfterSaleServiceATY list = openEligible(PERSON);
		AfterSaleServiceApplyForATY apply = apply(list, "红米Note");
		click(apply, R.id.after_sale_service_apply_for_layout_jianhao);
		assertEquals("最少一个", lastToast());
		assertEquals("1", text(apply, R.id.after_sale_service_apply_for_layout_num));
		enterImei(apply, 0, "860000000000021");
		click(apply, R.id.after_sale_service_apply_for_layout_jiahao);
		click(apply, R.id.after_sale_service_apply_for_layout_jiahao);
		assertEquals("最多2个", lastToast());
		assertEquals("2", text(apply, R.id.after_sale_service_apply_for_layout_num));
		assertEquals(2, imeiList(apply).getAdapter().getCount());
		assertEquals("", imei(apply, 1));
		// an empty IMEI row stops the application, then a missing description does
		type(apply, R.id.after_sale_service_apply_for_layout_edit, "无法开机");
		click(apply, R.id.after_sale_service_apply_for_layout_confirm);
		assertEquals("请填写唯一标识符", lastToast());
		enterImei(apply, 1, "860000000000022");
		type(apply, R.id.after_sale_service_apply_for_layout_edit, " ");
		click(apply, R.id.after_sale_service_apply_for_layout_confirm);
		assertEquals("请描述详细问题", lastToast());
		assertNull(shadowOf(apply).getNextStartedActivity());
		// one unit less drops the last row and keeps the typed one
		click(apply, R.id.after_sale_service_apply_for_layout_jianhao);
		assertEquals(1, imeiList(apply).getAdapter().getCount());
		assertEquals("860000000000021", imei(apply, 0));
		// a product without an identifier has no IMEI rows
		apply = apply(list, "数据线");
		assertEquals("最多可以添加4个商品", text(apply, R.id.after_sale_service_apply_for_layout_max_product_warim));
		assertEquals(View.GONE, apply.findViewById(R.id.after_sale_service_apply_for_layout_lv_lin).getVisibility());
	}

	@Test
	public void returnRefusedWhereOrderDoesNotAllowItAndNeedsBankAccount() {
		AfterSaleServiceATY list = openEligible(PERSON);
		// a finished credit order not yet paid for
		AfterSaleServiceApplyForATY apply = apply(list, "电磁炉");
		click(apply, R.id.after_sale_service_apply_for_layout_exitProduct);
		assertEquals("该信用支付订单未完成支付，无法发起退货", lastToast());
		type(apply, R.id.after_sale_service_apply_for_layout_edit, "不加热");
		click(apply, R.id.after_sale_service_apply_for_layout_confirm);
		AfterSaleServiceApplyForConfirmATY confirm = next(apply);
		assertEquals(View.GONE, confirm.findViewById(R.id.after_sale_service_apply_for_confirm_layout_exitProduct_lin).getVisibility());

		apply = apply(list, "数据线");
		click(apply, R.id.after_sale_service_apply_for_layout_exitProduct);
		type(apply, R.id.after_sale_service_apply_for_layout_edit, "不想要了");
		click(apply, R.id.after_sale_service_apply_for_layout_confirm);
		final AfterSaleServiceApplyForConfirmATY returning = next(apply);
		assertEquals(View.VISIBLE, returning.findViewById(R.id.after_sale_service_apply_for_confirm_layout_exitProduct_lin).getVisibility());
		waitFor("the default address", () -> text(returning, R.id.after_sale_service_apply_for_confirm_layout_consigneeName).length() > 0);
		click(returning, R.id.after_sale_service_apply_for_confirm_layout_submit);
		assertEquals("请输入您的账号", lastToast());
		type(returning, R.id.after_sale_service_apply_for_confirm_layout_account, "6225880123456789");
		assertEquals("招商银行", text(returning, R.id.after_sale_service_apply_for_confirm_layout_bank));
		click(returning, R.id.after_sale_service_apply_for_confirm_layout_submit);
		assertEquals("请输入您的支行名称", lastToast());
		type(returning, R.id.after_sale_service_apply_for_confirm_layout_subBank, "福田支行");
		click(returning, R.id.after_sale_service_apply_for_confirm_layout_submit);
		assertEquals("请输入您的开户人", lastToast());
		assertNull(shadowOf(returning).getNextStartedActivity());
	}

	@Test
	public void pageCountIsTheTotalOverTenRoundedUp() {
		AfterSaleServiceATY list = openEligible(COMPANY);
		AfterSaleServicePlanATY plan = openRequests(list);
		assertEquals("1/1", text(plan, R.id.after_sale_service_plan_layout_page));
		assertEquals(3, requests(plan).getAdapter().getCount());
		click(plan, R.id.after_sale_service_plan_layout_nextpage);
		assertEquals("已经为最后一页", lastToast());
		click(plan, R.id.after_sale_service_plan_layout_backpage);
		assertEquals("已经为第一页", lastToast());
		// seven more requests make ten: still one page; the eleventh opens a second
		for (int i = 0; i < 7; i++) {
			claimOne(i < 6 ? "20170600052" : "20170600053", i < 6 ? "10005902" : "10006401");
		}
		assertEquals("1/1", text(openRequests(list), R.id.after_sale_service_plan_layout_page));
		claimOne("20170600053", "10006401");
		assertEquals("1/2", text(openRequests(list), R.id.after_sale_service_plan_layout_page));
	}

	@Test
	public void buttonsFollowTheOperateStatus() {
		AfterSaleServicePlanATY plan = openRequests(openEligible(PERSON));
		String[] rows = {"SH2017800001 待审核 C--", "SH2017800011 待审核 C--", "SH2017800002 审核通过，待寄回商品 CS-",
				"SH2017800012 审核通过，待寄回商品 CS-", "SH2017800003 商品已寄回，待商家收货 C--", "SH2017800004 商家已收货，处理中 ---",
				"SH2017800005 审核未通过 ---", "SH2017800006 已退款 ---", "SH2017800007 商家已发货，待确认收货 --R",
				"SH2017800008 已完成 ---"};
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i], request(request(plan, i)));
		}
		// a row shown again for another request keeps none of the old buttons
		ListView lv = requests(plan);
		View shipRow = lv.getAdapter().getView(2, null, lv);
		assertEquals(rows[8], request(lv.getAdapter().getView(8, shipRow, lv)));
		assertEquals(rows[5], request(lv.getAdapter().getView(5, shipRow, lv)));
	}

	private static String imei(AfterSaleServiceApplyForATY apply, int i) {
		ListView lv = imeiList(apply);
		return text(lv.getAdapter().getView(i, null, lv), R.id.item_after_sale_service_apply_for_imei_layout_imei);
	}

	/** One unit of an enterprise order line goes to exchange, through the app's engine. */
	private static void claimOne(String orderNO, String productNO) {
		loginData me = constact.mloginJson.getData();
		assertEquals("200", new AfterSaleAppEngineImpl().createAfterSalesOrder(me.getUserID(), me.getHeader(), orderNO,
				productNO, "", me.getOperCenterID(), "", "0", "", "1", "", "1", "坏了", new ArrayList<String>(),
				"赵会计", COMPANY, "深南中路2008号", "", "", "", "").getCode());
	}
}
