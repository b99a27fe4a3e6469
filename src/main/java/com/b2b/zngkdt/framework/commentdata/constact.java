/*
 * Holds app-wide shared values: the saved login result and current app info, both null until some
 * code assigns them, plus page sizes, payment, message and address type codes, and the string
 * codes the server returns for each request outcome. Every field is a public static, and the ones
 * not marked final can be reassigned from anywhere with no synchronisation, so a change is seen by
 * every later reader.
 */
package com.b2b.zngkdt.framework.commentdata;

import com.b2b.zngkdt.framework.tools.model.AppInfo;
import com.b2b.zngkdt.mvp.login.model.loginJson;

/**
 * Members are static and read through the class name, so no instance is ever needed; the nested
 * code class groups server result codes as strings.
 */
public class constact {

    /** 登录成功后保存的数据 */
    public static loginJson mloginJson = null;

    /** 当前APP数据 */
    public static AppInfo mAppInfo = null;

    /** 分页的每页条数 */
    public static int pagerSize = 20;
    /**
     * A second page size for lists that load ten rows per page instead of the default twenty.
     */
    public static int pagerSizeTen = 10;

    /** 全部 */
    public static int isAll = 1;
    /**
     * Paired with isAll as a 1/0 flag; both are plain non-final ints rather than constants.
     */
    public static int NotAll = 0;

    /** 货到付款 */
    public static final String CASH_ON_DELIVERY = "1";

    /** 在线支付 */
    public static final String PAY_ON_LINE = "2";

    /** 其他在线支付 */
    public static final String PAY_OTHER_ON_LINE = "3";

    /** 分销具体类型 */
    public static final String SHOW_TYPE = "1";

    /** 微店来源 */
    public static final String SOURCE = "5";

    /** 注册Msgtype */
    public static final String MSGTYPE_REGISTER = "0";

    /** 修改密码和找回密码的msgtype */
    public static final String MSGTYPE_FANDPSW = "1";

    /** 收货地址内分别表示地产、公司 */
    public static final String ORDER_PROPERTY = "1";
    /**
     * The address type codes, like the payment and message types above, are strings, so
     * comparisons must use equals rather than reference equality.
     */
    public static final String ORDER_COMPANY = "2";

    /** 接口返回值 */
    public static final class code {
        /** 获取到最新版本 */
        public static String is601 = "601";

        /** 操作成功 */
        public static String is200 = "200";

        /** 操作失败 */
        public static String is404 = "404";

        /** token失效 */
        public static String is401 = "401";

        /** applicationID or platform非法 */
        public static String is402 = "402";

        /** code发送失败 */
        public static String is403 = "403";

        /** 验证码发送过于频繁 */
        public static String is430 = "430";

        /** 手机号码已经被使用 */
        public static String is440 = "440";

        /** 系统内部错误 */
        public static String is500 = "500";

        /** 请求没有携带Token */
        public static String is501 = "501";

        /** 请求的类型非法 */
        public static String is503 = "503";

        /** JSON格式有误 */
        public static String is504 = "504";

        /** 验证码过期 */
        public static String is505 = "505";

        /** 验证码错误 */
        public static String is506 = "506";

        /** 传入的待验证手机号码格式有误 */
        public static String is507 = "507";

        /** 传入的待验证的手机号码已经注册 */
        public static String is508 = "508";

        /** 传入的ID非法 */
        public static String is509 = "509";

        /** predictSendDate 非法 */
        public static String is510 = "510";

        /** 当前分销或促销活动没有更多商品 */
        public static String is511 = "511";

        /** 用户余额不足 */
        public static String is550 = "550";

        /** 跳过指导页面，直接登录界面 */
        public static String is300 = "300";

        /** 登录失败 账号或者密码错误 */
        public static String is1001 = "1001";

        /** 登录失败 账号被禁用 */
        public static String is1100 = "1100";

        /** 注册手机号码已存在 */
        public static String is2001 = "2001";

        /** 注册验证码过期 */
        public static String is2004 = "2004";

        /** 注册验证码错误 */
        public static String is2003 = "2003";

        /** 购物车中存在无效的商品 */
        public static String is3001 = "3001";

        /** 申请分销权 */
        public static String is20000 = "20000";
    }

}
