/*
 * Builds a fixed, ordered catalogue of menu entries once, in a static initializer that runs when
 * the class is first loaded. It exposes the catalogue through a public static list that any caller
 * can read or change. Each entry pairs an id with a string resource, an icon resource and a target
 * string, and most also carry a description resource and an integer. Entries are appended section
 * by section, so the list order is exactly the order written below. removeDynamicItems prunes
 * entries that report themselves dynamic, and findMenuItem scans the same list by id.
 */
package cn.com.soldedex.mper.config;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuRegistry {
	/**
	 * Shared and mutable: the static block fills it before any other code of this class runs, and
	 * removeDynamicItems works on it in place, so index positions shift whenever entries are
	 * removed.
	 */
	public static List<MenuItem> menuItems = new ArrayList<MenuItem>();
	public static Map<String, MenuItem> menuItemsById = new HashMap<String, MenuItem>();
	
	static {
		// The first entry uses the four-argument constructor, so it has no description resource or
		// integer, and its id and target string are the same value.
		MenuItem temp = new MenuItem("1004", R.string.addfunction, R.drawable.add_function_icon, "1004");
		menuItems.add(temp);
		/************ 理财 ****************/
		temp = new MenuItem("sys_financial_01", R.string.sys_financial_01, R.drawable.wdzh_n, "BUSINESS_01_URL",
				R.string.sys_financial_01_description, 1);
		menuItems.add(temp);
		// Target strings in this block come in several shapes: upper-case key names like this one,
		// dotted names and bare numeric codes. This class stores them unchanged and never reads
		// them itself.
		temp = new MenuItem("sys_financial_07", R.string.sys_financial_07, R.drawable.hclc_n, "BUSINESS_07_URL",
				R.string.sys_financial_07_description, 2);
		menuItems.add(temp);
		// Ids and resource names need not match: this entry's id, title and description come from
		// three different naming groups, so always look entries up by id rather than by resource
		// name.
		temp = new MenuItem("sys_hcb_09", R.string.sys_financial_15, R.drawable.btn_hcblogo_n, "HUICAIBAO_URL",
				R.string.sys_more_07_description, 3);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_02", R.string.sys_financial_02, R.drawable.account_manage_unpress,
				"BUSINESS_ZHGL_URL", R.string.sys_financial_02_description, 4);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_03", R.string.sys_financial_03, R.drawable.zcfz_unpress,
				"BUSINESS_ZCFZ_URL", R.string.sys_financial_03_description, 5);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_04", R.string.sys_financial_04, R.drawable.zzhk_n, "BUSINESS_04_URL",
				R.string.sys_financial_04_description, 6);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_05", R.string.sys_financial_05, R.drawable.xyk_n, "BUSINESS_05_URL",
				R.string.sys_financial_05_description, 7);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_06", R.string.sys_financial_06, R.drawable.cxlc_unpress, "BUSINESS_06_URL",
				R.string.sys_financial_06_description, 8);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_08", R.string.sys_financial_08, R.drawable.dsfcg_n, "BUSINESS_08_URL",
				R.string.sys_financial_08_description, 9);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_09", R.string.sys_financial_09, R.drawable.jj_n, "BUSINESS_09_URL",
				R.string.sys_financial_09_description, 10);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_10", R.string.sys_financial_10, R.drawable.grdk_n, "BUSINESS_GRDK_URL",
				R.string.sys_financial_10_description, 11);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_11", R.string.sys_financial_11, R.drawable.yljr_n, "BUSINESS_YLJR_URL",
				R.string.sys_financial_11_description, 12);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_14", R.string.sys_financial_14, R.drawable.appointment_withdrawals_n,
				"BUSINESS_YYQX_URL", R.string.sys_financial_14_description, 13);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_12", R.string.sys_financial_12, R.drawable.wdcx_n,
				"cn.com.soldedex.mper.action.node", R.string.sys_financial_12_description, 14);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_13", R.string.sys_financial_13, R.drawable.jrzs_n,
				"cn.com.soldedex.mper.activity.financialassistant.financialAssistant", R.string.sys_financial_13_description, 17);
		menuItems.add(temp);
		
		
		// The integer argument is not unique across the list: this entry and the one before it
		// both pass 17, and later entries pass 0, -1 and -2, so code that relies on it must
		// tolerate repeats and values below 1.
		temp = new MenuItem("sys_financial_17", R.string.sys_financial_18, R.drawable.xincard_n,
				"2018", R.string.sys_financial_18_description, 17);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_15", R.string.sys_financial_19, R.drawable.jsh_n, "BUSINESS_JSH_URL",
				R.string.sys_financial_15_description, 15);
		menuItems.add(temp);
		temp = new MenuItem("sys_financial_20", R.string.sys_financial_20, R.drawable.swgjs_n, "BUSINESS_SWGJS_URL",
				R.string.sys_financial_20_description, 16);
		menuItems.add(temp);
		/************ 生活 ****************/
		temp = new MenuItem("sys_life_17", R.string.sys_life_17, R.drawable.coupon_n, "EXCHANGE_PRIZE_URL",
				R.string.sys_life_17_description, 18);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_01", R.string.sys_life_01, R.drawable.jffw_n, "BUSINESS_JFFW_URL",
				R.string.sys_life_01_description, 19);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_02", R.string.sys_life_02, R.drawable.thsh_n, "cn.com.soldedex.mper.action.merchant",
				R.string.sys_life_02_description, 20);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_03", R.string.sys_life_03, R.drawable.shangquan_n,
				"cn.com.soldedex.mper.activity.shangyinshangquan", R.string.sys_life_03_description, 21);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_04", R.string.sys_life_04, R.drawable.hy99sc_n,
				"http://mallbos.99wuxian.com/wap/puzzleIndex.do?channelCode=BOS.CW.MALL",
				R.string.sys_life_04_description, 22);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_05", R.string.sys_life_05, R.drawable.dyp_n,
				"cn.com.soldedex.mper.activity.dianyingpiaoactivity", R.string.sys_life_05_description, 23);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_06", R.string.sys_life_06, R.drawable.sytg_unpress,
				"cn.com.soldedex.mper.activity.juhuasuanactivity", R.string.sys_life_06_description, 24);
		menuItems.add(temp);
		// Several entries here use short numeric strings as targets, the same form the business
		// section below uses for its ids.
		temp = new MenuItem("sys_life_08", R.string.sys_life_08, R.drawable.zqhq_n, "2016", R.string.sys_life_08_description,
				26);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_09", R.string.sys_life_09, R.drawable.sjcz_n,
				"http://mbank.chinaebi.cn:18176/mbank/shb/mobile/index.do", R.string.sys_life_09_description, 27);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_10", R.string.sys_life_10, R.drawable.yxcz_n,
				"http://mbank.chinaebi.cn:18176/mbank/shb/game/home.do", R.string.sys_life_10_description, 28);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_11", R.string.sys_life_11, R.drawable.caipiao_n,
				"http://mbank.chinaebi.cn:18176/mbank/shb/lottery/home.do", R.string.sys_life_11_description, 29);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_12", R.string.sys_life_12, R.drawable.jtfk_n,
				"http://mbank.chinaebi.cn:18176/mbank/shb/traffic/home.do", R.string.sys_life_12_description, 30);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_13", R.string.sys_life_13, R.drawable.syhsh_n, "2017", R.string.sys_life_13_description,
				31);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_07", R.string.sys_life_07, R.drawable.schd_n,
				"cn.com.soldedex.mper.activity.jiayoukaactivity", R.string.sys_life_07_description, 33);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_14", R.string.sys_life_20, R.drawable.amazon_logo, "LIFE_YMX_URL", R.string.sys_life_15_description,
				32);
		menuItems.add(temp);
		
		temp = new MenuItem("sys_life_15", R.string.sys_life_070, R.drawable.sjcz_n, "LIFE_HYSJ_URL",
				R.string.sys_life_07_description, 34);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_16", R.string.sys_life_071, R.drawable.xzyl, "LIFE_HYYL_URL",
				R.string.sys_life_16_description, -2);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_18", R.string.sys_life_16, R.drawable.amazon_logo, "LIFE_QRCODE_URL",
				R.string.sys_life_07_description, 36);
		menuItems.add(temp);
		temp = new MenuItem("sys_life_20", R.string.sys_life_21, R.drawable.jyyl, "LIFE_JYYL_URL",
				R.string.sys_life_20_description, -1);
		menuItems.add(temp);
		/************ 更多 ****************/
		temp = new MenuItem("sys_more_01", R.string.sys_more_01, R.drawable.aqzx_n, "BUSINESS_10_URL",
				R.string.sys_more_01_description, 50);
		menuItems.add(temp);
		temp = new MenuItem("sys_more_02", R.string.sys_more_02, R.drawable.zzzc_n,
				"cn.com.soldedex.mper.activity.account.person_regist", R.string.sys_more_02_description, 51);
		menuItems.add(temp);
		temp = new MenuItem("sys_more_03", R.string.sys_more_03, R.drawable.ggxx_n,
				"cn.com.soldedex.mper.action.favoritebase", R.string.sys_more_03_description, 52);
		menuItems.add(temp);
		temp = new MenuItem("sys_more_04", R.string.sys_more_04, R.drawable.zxjs_n, "cn.com.soldedex.mper.action.product",
				R.string.sys_more_04_description, 53);
		menuItems.add(temp);
		temp = new MenuItem("sys_more_05", R.string.sys_more_05, R.drawable.gxsz_n,
				"cn.com.soldedex.mper.activity.personalityset.languageset", R.string.sys_more_05_description, 54);
		menuItems.add(temp);
		temp = new MenuItem("sys_more_06", R.string.sys_more_06, R.drawable.syzn_n,
				"cn.com.soldedex.mper.activity.useguide.guideuse", R.string.sys_more_06_description, 55);
		menuItems.add(temp);
		
		// Entries built with the four-argument constructor, like this one and the whole business
		// section, carry no description resource or integer.
		temp = new MenuItem("sys_more_07", R.string.sys_more_07, R.drawable.lxwm_n,
				"cn.com.soldedex.mper.cm.action.contactus");
		menuItems.add(temp);
		temp = new MenuItem("sys_more_08", R.string.sys_more_08, R.drawable.new_bbjc, "bbjc");
		menuItems.add(temp);
		temp = new MenuItem("sys_more_09", R.string.sys_more_09, R.drawable.share, "ShareLove", R.string.sys_more_09_description, 56);
		menuItems.add(temp);
		temp = new MenuItem("sys_more_10", R.string.sys_more_10, R.drawable.zxkf, "ZXKF");
		menuItems.add(temp);
		// This id belongs to the life group, but the entry is appended in the more section, so its
		// list position comes after the more entries.
		temp = new MenuItem("sys_life_19", R.string.sys_life_19, R.drawable.cengcengli_n, "LIFE_CENGCENGLI_URL",
				R.string.sys_life_19_description, 0);
		menuItems.add(temp);
		/************ 业务查询 ****************/
		temp = new MenuItem("2001", R.string.sys_financial_02, R.drawable.account_manage_unpress, "BUSINESS_01_URL");
		menuItems.add(temp);
		temp = new MenuItem("2003", R.string.sys_financial_04, R.drawable.zzhk_n, "BUSINESS_03_URL");
		menuItems.add(temp);
		temp = new MenuItem("2004", R.string.business_04, R.drawable.wdzh_n, "BUSINESS_04_URL");
		menuItems.add(temp);
		temp = new MenuItem("2005", R.string.business_05, R.drawable.cxlc_unpress, "BUSINESS_05_URL");
		menuItems.add(temp);
		temp = new MenuItem("2006", R.string.business_06, R.drawable.grdk_n, "BUSINESS_06_URL");
		menuItems.add(temp);
		temp = new MenuItem("2007", R.string.business_07, R.drawable.dsfcg_n, "BUSINESS_07_URL");
		menuItems.add(temp);
		temp = new MenuItem("2008", R.string.business_08, R.drawable.jffw_n, "BUSINESS_08_URL");
		menuItems.add(temp);
		temp = new MenuItem("2009", R.string.business_09, R.drawable.jj_n, "BUSINESS_09_URL");
		menuItems.add(temp);
		// The shortcut bar's first slot closes the screen and its last one shows the menu again.
		temp = new MenuItem("2010", R.string.reback, R.drawable.titlebar_back, "2010");
		menuItems.add(temp);
		// The final entry, like 1004 and 2010, repeats its id as its target string.
		temp = new MenuItem("2014", R.string.business_14, R.drawable.wdcx_n, "2014");
		menuItems.add(temp);
	}

	/**
	 * Drops the server's (dynamic) entries, so a new server list can take their place.
	 */
	public static void removeDynamicItems() {
		// Walks from the end so that removing index i only shifts entries already visited. With
		// [A, B] both dynamic, a forward loop would remove A at 0, move B to 0, then test index 1
		// and stop, leaving B in place.
		for (int i = menuItems.size() - 1; i >= 0; i--)
			if (menuItems.get(i).isDynamic())
				menuItems.remove(i);
	}

	/**
	 * Linear scan that overwrites menu on every match and never breaks early, so when two entries
	 * share an id the later one wins. With no match it returns null, and a null id throws
	 * NullPointerException on the first comparison if the list is not empty.
	 */
	public static MenuItem findMenuItem(String id) {
		MenuItem menu = null;
		for (int i = 0; i < menuItems.size(); i++) {
			menu = (id.equals(menuItems.get(i).getId()) ? menuItems.get(i) : menu);
		}
		return menu;
	}
}
