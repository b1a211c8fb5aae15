/*
 * Keeps the server endpoint URLs in one table. Each constant is the shared host prefix joined with
 * a path, grouped by feature: login and user, reports and rankings, contacts, contracts, goods and
 * costs, products, business chances, customers, activities and attendance. Two static methods
 * build approval URLs from an integer position. appLyList picks a folder and one of three list
 * paths from a fixed 8×3 table, and addApply picks the matching create endpoint. Nothing here
 * sends requests; it only produces strings.
 */
package com.pelnorex.xiaoyao.Http;

/**
 * 网络请求地址工具类
 */
public class HttpUrl {
	/**
	 * Every URL constant below is this prefix concatenated with a path at class initialization, so
	 * changing it moves all endpoints at once, including those built by appLyList and addApply.
	 */
	public static final String host = "https://crm.example:8080/crmapp/";
	public static final String login = host + "LoginApp.do";
	public static final String Update = host + "client/user/checkLogin.do";
	public static final String news_http = host + "News/showBytypeNews.do";
	public static final String mine_http = host + "updateUser.do";
	public static final String mine1_http = host + "showUser.do";

	/**
	 * Same string as crm_action_list_http below.
	 */
	public static final String marketActionList = host + "Activity/showAllActivity.do";

	// 团队业绩追踪表
	public static final String TeamAchievementTrackTable = host + "selectUserInfo.do";
	// 周报
	public static final String WeeklyTable = host + "selectUserChance.do";
	// 业务排名 按个数
	public static final String RankingNnmber = host + "showpactcustomer.do";
	// 业务排名 按金额
	public static final String RankingMoney = host + "showpact.do";

	// 月销售费用检查表
	public static final String CheckTable = host + "Monthdeatils/oneUserMonthdeatilsList.do";
	// 我的销售费用列表
	public static final String SaleCostTable = host + "mySalesChargesList.do";

	// 联系人
	public static final String contacts_all_http = host + "Contact/showAllContact.do";
	public static final String contacts_team_http = host + "showtuandui.do";
	// 合同
	public static final String contract_list_http = host + "selectPact.do";
	public static final String contract_type_http = host + "PactType/showPacttype.do";
	public static final String contract_pay_type_http = host + "PactStyle/showPaystyle.do";
	public static final String contract_add_http = host + "addPact.do";
	public static final String contract_delete_http = host + "delpact.do";
	public static final String contract_edit_http = host + "updatepact.do";
	// 活动
	public static final String market_http = host + "showAll.do";

	// 我的商品列表
	public static final String MyGoodsList = host + "showMateriel.do";
	// 我的商品详情
	public static final String MyGoodsDetatil = host + "materielDetaile.do";
	// 我的销售费用
	public static final String CostList = host + "selectExpense.do";
	// 销售费用类型
	public static final String CostType = host + "showExpensetype.do";
	// 新建销售费用
	public static final String CostAdd = host + "addExpense.do";

	// 图片上传
	public static final String img_upload_http = host + "uploadPicture.do";
	// 产品列表
	public static final String product_list_http = host + "selectProduct.do";
	/**
	 * Same string as product_list_http.
	 */
	public static final String product_http = host + "selectProduct.do";

	// 商机
	public static final String BusinessList = host + "selectChance.do";
	/**
	 * crm_bus_list_http equals BusinessList, and add_bus_http further down equals
	 * crm_bus_add_http.
	 */
	public static final String crm_bus_list_http = host + "selectChance.do";
	public static final String crm_bus_state_http = host + "showSalestage.do";
	public static final String crm_bus_add_http = host + "addSalechance.do";
	public static final String crm_bus_edit_http = host + "updateSalechance.do";
	// 客户
	public static final String customer_http = host + "showAllcustomer.do";
	/*客户列表*/
	public static final String crm_customer_list_http = host + "Customer/showCustomer.do";
	/*客户状态*/
	public static final String crm_customer_state_http = host + "Customerstatus/ShowCustomerstatus.do";
	/*客户等级*/
	public static final String crm_customer_level_http = host + "Customerlevel/showCustomerlevel.do";
	/*添加客户*/
	public static final String crm_customer_add_http = host + "Customer/addcustomer.do";
	/*更新客户*/
	public static final String crm_customer_edit_http = host + "Customer/updatecustomer.do";
	//	===============================================活动====================================================
	/*活动类型*/
	public static final String crm_action_state_http = host + "Activity/showActivitytype.do";
	/*活动列表*/
	public static final String crm_action_list_http = host + "Activity/showAllActivity.do";

	/*添加活动*/
	public static final String crm_action_add_http = host + "Activity/addActivity.do";

	public static final String add_bus_http = host + "addSalechance.do";

	//    ==============审批================//
	public static String appLyList(int poin, int state) {
		// Returns a list URL for approval kind poin (row 0–7) and variant state (column 0–2). The
		// folder comes from the if chain below and the file name from applyliet[poin][state]. A
		// poin outside 0–7 or a state outside 0–2 throws ArrayIndexOutOfBoundsException at the
		// array lookup, with urlstString still null for an out-of-range poin.
		String urlstString = null;
		// Each row holds three file names for one approval kind: the base name, then the same name
		// with suffix 0, then with suffix 1. The state argument picks the column.
		String applyliet[][] = {{"showAttholiday.do", "showAttholiday0.do", "showAttholiday1.do"},
				{"showbaoxiao.do", "showbaoxiao0.do", "showbaoxiao1.do"},
				{"showAttcard.do", "showAttcard0.do", "showAttcard1.do"},
				{"showAttout.do", "showAttout0.do", "showAttout1.do"},
				{"showjiekuan.do", "showjiekuan0.do", "showjiekuan1.do"},
				{"showAttovertime.do", "showAttovertime0.do", "showAttovertime1.do"},
				{"showputong.do", "showputong0.do", "showputong1.do"},
				{"showwupin.do", "showwupin0.do", "showwupin1.do"},};
		// Rows 1, 4, 6 and 7 share the AttApply folder, while 0, 2, 3 and 5 each have their own,
		// so the branches together cover every valid row.
		if (poin == 1 || poin == 4 || poin == 6 || poin == 7) {
			urlstString = host + "AttApply/";
		} else if (poin == 0) {
			urlstString = host + "AttHoliday/";
		} else if (poin == 2) {
			urlstString = host + "AttCard/";
		} else if (poin == 3) {
			urlstString = host + "AttOut/";
		} else if (poin == 5) {
			urlstString = host + "AttOvertime/";
		}
		// Example: appLyList(2, 1) takes the AttCard branch and returns host + "AttCard/" +
		// "showAttcard0.do".
		return urlstString + applyliet[poin][state];
	}

	/**
	 * 审批POST请求
	 */
	public static String addApply(int position) {
		// Uses the same position numbering as appLyList: 0, 2, 3 and 5 get their own create
		// endpoint. Every other int, including negatives and values above 7, falls to
		// AttApply/addApply.do, so this method never throws. Example: addApply(6) returns host +
		// "AttApply/addApply.do".
		String urlString;
		if (position == 0) {
			urlString = host + "AttHoliday/addAttholiday.do";
		} else if (position == 2) {
			urlString = host + "AttCard/addcard.do";
		} else if (position == 3) {
			urlString = host + "AttOut/addAttout.do";
		} else if (position == 5) {
			urlString = host + "AttOvertime/addAttovertime.do";
		}else {
			urlString = host + "AttApply/addApply.do";
		}
		return urlString;
	}

	/*查看当月考勤情况*/
	public static final String AttendanceRecord = host + "Monthdeatils/selectByMonth.do";
	/*签到*/
	public static final String sign_http = host + "addSign.do";
	/*考勤签到RecordList*/
	public static final String MyCheckWorkAttendanc = host + "selectSign.do";

	/*CRM模块*/
	/**CRM--活动*/
	public static final String CRMActivity = host + "selectByStage.do";

}
