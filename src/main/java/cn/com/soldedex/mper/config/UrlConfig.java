/*
 * Holds the relative paths of server endpoints in two static maps, filled once when the class is
 * initialized, and joins them to a base URL on request. getUrl appends mainUrls paths to
 * AppConfig.mainBaseUrl, getBankUrl appends bankUrls paths to AppConfig.bankBaseUrl, and
 * getAbsoluteUrl appends any given path to the bank base. The base URLs are read at each call,
 * while the paths are fixed when the class loads. Tokens starting with @ stay in the returned
 * string for callers to replace; nothing here substitutes them.
 */
package cn.com.soldedex.mper.config;

import java.util.HashMap;
import java.util.Map;

public class UrlConfig {
	/**
	 * Keys map to paths relative to AppConfig.mainBaseUrl. The map is public and mutable, so
	 * callers can add or replace entries after the static block runs.
	 */
	public static Map<String, String> mainUrls = new HashMap<String, String>();

	/**
	 * Maps a key to a path relative to AppConfig.bankBaseUrl. It is created inside the static
	 * block, after mainUrls has been filled.
	 */
	public static Map<String, String> bankUrls;

	/**
	 * Joins with no separator, so the base must supply any slash. An unknown key makes get return
	 * null, which StringBuffer appends as the text null, so the result ends in null instead of
	 * failing.
	 */
	public static String getUrl(String key) {

		return new StringBuffer().append(AppConfig.mainBaseUrl).append(
				mainUrls.get(key)).toString();

	}

	/**
	 * Same join as getUrl, but against the bank base. Calling this static method triggers class
	 * initialization first, so bankUrls is already filled.
	 */
	public static String getBankUrl(String key) {
		return new StringBuffer().append(AppConfig.bankBaseUrl).append(
				bankUrls.get(key)).toString();
	}

	/**
	 * Prefixes the bank base to a caller-supplied relative path with the same no-separator join; a
	 * null path yields the base followed by the text null.
	 */
	public static String getAbsoluteUrl(String relateUrl) {
		return new StringBuffer().append(AppConfig.bankBaseUrl).append(
				relateUrl).toString();
	}

	static {
		// Entries are put in source order, and a later put with a key already present replaces the
		// earlier value. AppConfig.skinVersion and productVersion, concatenated into SKIN_URL and
		// PRODUCT_INTRODUCTION below, are read only once, here, so later changes to them do not
		// reach those entries.
		mainUrls.put("countiesSelect",
				"mobile.shtml?action=act021&mobileType=android&mobileMac=@mobileMac&fstAreaNameCn=@fstAreaNameCn");
		// 密码锁定

		mainUrls
				.put("pswLocked",
						"svt/SignPWDServlet.shtml?flag=setlocked&phoneNo=@phoneNo");
		mainUrls.put("setLockPsw", "SetHandPWD.do");
		// 密码锁定查询

		mainUrls.put("LockCheck",
				"svt/SignPWDServlet.shtml?flag=select&phoneNo=@phoneNo");

		// 获取华彩理财产品信息列表网址
		mainUrls.put("HCLC_PRODUCT_INFO_URL",
				"ProfolioProductApplyQuery.do?ProductFlag=");

		// This key and HCLC_LOGIN_URL map to the same path, ProductLogic.do, so both resolve to
		// the same URL.
		mainUrls.put("HCLC_PRODUCT_ITEM_INFO_URL", "ProductLogic.do");

		mainUrls.put("HCLC_HOT_CHICANG", "forward/MCProfolioCustHoldQry.do");
		mainUrls.put("HCLC_HOT_CHEDAN", "forward/PP07012.do");

		mainUrls.put("HCLC_LOGIN_URL", "ProductLogic.do");

		// pageSize is fixed at 2000 in the path; only @mobileMac and @pdId are left for the caller
		// to fill.
		mainUrls
				.put(
						"PRODUCT_INFO_URL",
						"mobile.shtml?action=act104&mobileType=android&mobileMac=@mobileMac&pageSize=2000&pdId=@pdId");
		// 网上开卡
		mainUrls
				.put(
						"BANKING_CREATE_CARD_URL",
						"mobile.shtml?action=act017&mobileType=android&mobileMac=@mobileMac&custName=@name&custSex=@sex&phone=@tel&visitTime=@time");
		// 今日推荐
		mainUrls
				.put(
						"TODAY_RECOMMEND_URL",
						"mobile.shtml?action=act004&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		// 活动列表
		mainUrls
				.put(
						"SALES_INFO_LIST_URL",
						"mobile.shtml?action=act007&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");

		// 独家优惠
		mainUrls
				.put(
						"EXCLUSIVE_SALES_INFO_LIST_URL",
						"mobile.shtml?action=act101&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");
		// 公告
		mainUrls
				.put("NEWS_ANOUNCEMENT_LIST_URL",
						"mobile.shtml?action=act009&mobileType=android&mobileMac=@mobileMac");
		// 金融资讯
		mainUrls
				.put("NEWS_AND_INFO_LIST_URL",
						"mobile.shtml?action=act010&mobileType=android&mobileMac=@mobileMac");
		// 附近商户
		mainUrls
				.put(
						"MERCHANT_NEARBY_LIST_URL",
						"mobile.shtml?action=act013&mobileType=iphone&mobileMac=@mobileMac&pageSize=@pageSize&pageNo=@pageNo&businessType=@businessType&posX=@posX&posY=@posY&range=@range");
		// 商户查询
		mainUrls
				.put(
						"MERCHANT_SEARCH_LIST_URL",
						"mobile.shtml?action=act014&mobileType=iphone&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo&businessType=@businessType&fstArea=@fstArea&secAreaCN=@secAreaNameCn&secAreaEN=@secAreaNameEn&encode=iso&posX=@posX&posY=@posY");
		// 特约商户按区域
		mainUrls
				.put("AREA_MERCHANT_URL",
						"mobile.shtml?action=act020&mobileType=android&mobileMac=@mobileMac&areaType=0");
		// 营业网点按区域
		mainUrls
				.put("AREA_NODE_URL",
						"mobile.shtml?action=act020&mobileType=android&mobileMac=@mobileMac&areaType=1");

		// 附近网点
		mainUrls
				.put(
						"NODE_SEARCH_NEAR_URL",
						"mobile.shtml?action=act015&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo&bankType=@bankType&posX=@posX&posY=@posY&range=@range");

		// 列表查询
		mainUrls
				.put(
						"NODE_SEARCH_LIST_URL",
						"mobile.shtml?action=act017&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo&bankType=@bankType&secAreaCN=@secAreaNameCn&bkRegion=@bkRegion&encode=iso&bkp=@bkp");

		// 皮肤更换
		mainUrls
				.put(
						"SKIN_URL",
						"mobile.shtml?action=act045&mobileType=android&mobileMac=@mobileMac&appVersion=@appVersion&skinVersion="
								+ AppConfig.skinVersion);

		// 产品介绍更换
		mainUrls
				.put(
						"PRODUCT_INTRODUCTION",
						"mobile.shtml?action=act046&mobileType=android&mobileMac=@mobileMac&version=@version&skinVersion="
								+ AppConfig.productVersion);
		// 版本检查

		mainUrls
				.put("VersionCheck",
						"mobile.shtml?action=act036&mobileMac=@MAC&mobileType=android&version=@Version");
		// 当地商户
		mainUrls
				.put("MOBILE_MERCHANT_AREA_URL",
						"mobile.shtml?action=act050&mobileType=android&mobileMac=@mobileMac");
		// The merchant area, type and list keys use act050 to act052. LANGUAGESET_TATION_URL and
		// NITIFACTION_INFO_URL below reuse act050 and act052 with other parameters, so the key,
		// not the action, picks the request string.
		mainUrls
				.put("MOBILE_MERCHANT_TYPE_URL",
						"mobile.shtml?action=act051&mobileType=android&mobileMac=@mobileMac");
		mainUrls
				.put("MOBILE_MERCHANT_LIST_URL",
						"mobile.shtml?action=act052&mobileType=android&mobileMac=@mobileMac&pageSize=8&pageNo=@pageNo");

		// 首页零存网址

		mainUrls.put("FINANCE_SAVE_URL", "mobile.shtml?action=act039");
		// 首页贷款网址

		mainUrls.put("FINANCE_LOAN_URL", "mobile.shtml?action=act039");
		// 基金净值网址
		mainUrls.put("FUNDNETWORTH_URL", "public/forward/PP00090.do");
		// 基金使用指南网址
		mainUrls.put("GUIDE_USE_LIST_URL", "public/forward/PP00094.do");
		// 贵金属行情网址
		mainUrls.put("GOLEQUOTATION_URL", "mobile.shtml?action=act042");
		// Entries without @ tokens, like these, are complete once the base is prefixed.
		mainUrls.put("INTERESTRATE_URL", "public/forward/PP00070.do");
		mainUrls.put("YJLP_URL", "public/forward/PP00092.do");
		mainUrls.put("FOREIGNEXCHANGEQUOTATION_URL",
				"mobile.shtml?action=act040");
		mainUrls
				.put("NOCONFIRMTRANSNUM_TATION_URL", "mobile.shtml?action=act049");
		// Ends with an empty Locale= value, so the caller appends the language to the returned
		// string.
		mainUrls.put("LANGUAGESET_TATION_URL", "mobile.shtml?action=act050&Locale=");
		// Carries three tokens, and each must be replaced by the caller, or the literal @ text is
		// sent as the parameter value.
		mainUrls.put("NITIFACTION_INFO_URL",
				"mobile.shtml?action=act052&mobileMac=@mobileMac&mobileType=android&upt_date_note=@upt_date_note&upt_date_product=@upt_date_product");
		mainUrls.put("GETUSERINFOBYMAC_URL", "mobile.shtml?action=act053&mobileMac=@mobileMac&mobileType=android");
		// The token here is spelled @phoneNO, unlike @phoneNo in other entries, so replacement
		// must match this exact spelling.
		mainUrls.put("SEND_MOBILE_CODE_URL", "mobile.shtml?action=act054&phoneNO=@phoneNO");
		// 下载pdf文档地址
		mainUrls
				.put("DOWNLOAD_PDF_DOCUMENT_URL", "svt/DownloadPDFServlet.shtml");
		
		// 银行地址
		bankUrls = new HashMap<String, String>();
		
		// 设置支付密码
		bankUrls.put("setSignPWD",
				"forward/PP05030.do");
		
		// 网点查询url
		bankUrls
				.put("WD_SEARCH_URL",
						"public/forward/PP19010.do?version=@version&loginStatus=@loginstatus&bankId=@bankId&posX=@posX&posY=@posY&tableType=@tableType");
		// Bank paths have no leading slash, so getBankUrl yields the base followed by the path
		// exactly as written.
		bankUrls.put("WD_SEARCH_LOGIN_URL",
				"forward/PP19020.do");
		// 首页重置密码
		bankUrls
				.put(
						"LOGIN_RESET_URL",
						"public/forward/PP18011.do?version=@version&ostype=android&CheckState=@CheckState");
		// 开户
		bankUrls
				.put(
						"SF_OPEN",
						"public/forward/PP00010.do?flag=0&ostype=android&loginPhoneNo=@phoneNo&version=@version&OutIsClentMenu=1");
		// 销户
		bankUrls
				.put(
						"SF_CLOSE",
						"public/forward/PP00020.do?ostype=android&loginPhoneNo=@phoneNo&version=@version&OutIsClentMenu=1");

		// 基金查询地址
		bankUrls
				.put(
						"HuiCaiBaoSH_URL",
						"forward/HuiPostInfoDetail.do?FundCode=@fundCode");
		// 基金查询地址
		bankUrls
				.put(
						"HuiCaiBaoMX_URL",
						"HuiFundDealDetailQry.do?startId=@startId&pageSize=@pageSize&listType=@listType&FundCode=@FundCode");
		// 基金查询地址
		bankUrls.put("HuiCaiBaoCC_URL",
				"HuiFundPostInfoQry.do");
		// 基金查询地址
		bankUrls.put("HuiCaiBao_URL",
				"HuiFundApplyListQry.do");
		// 基金购买
		bankUrls.put("HuiCaiBao_BUY_URL",
				"HuiProductLogic.do?FundCode=@fundCode");
		bankUrls.put("HuiCaiBao_Problem_URL",
				"public/forward/PP17000.do");

		// 基金查询地址
		bankUrls.put("HuiCaiBao_MyCC_URL",
				"HuiFundPostInfoQry.do");
		// 随机数获取地址
		bankUrls.put("RANDOM_CODE",
				"common/RandomCode.do");

		// 获取产品信息列表地址
		bankUrls.put("HCLC_PRODUCT_INFO_URL",
				"ProfolioProductApplyQuery.do");

		// 获取华彩7日理财产品信息
		bankUrls.put("HCLC_FDF_URL",
				"data/PD07019.do");

		// getBankUrl("LOGIN_IN"), for example, returns the bank base followed directly by
		// svt/loginservlet.do.
		bankUrls.put("TWO_MENU", "common/ClientMenu.do?method=load");
		bankUrls.put("LOGIN_IN", "svt/loginservlet.do");
		bankUrls.put("LOGIN_OUT", "svt/logoutservlet.do");
		// 01_账户管理
		bankUrls.put("BUSINESS_01_URL", "forward/PP01001.do");
		// 02_汇款_EBK
		bankUrls
				.put("BUSINESS_02_URL",
						"forward/quickQuery/01/PP01071.do");
		// 03_转账汇款
		bankUrls.put("BUSINESS_03_URL",
				"app/01/03_L_1.jsp");

		// 04_银行账户对帐
		bankUrls.put("BUSINESS_04_URL",
				"forward/PP03001.do");
		// 05_定活互转
		bankUrls.put("BUSINESS_05_URL",
				"forward/PP02001.do");
		// 06_贷款还款_EBK
		bankUrls.put("BUSINESS_06_URL",
				"forward/PP04001.do");
		// 07_银证转帐
		bankUrls.put("BUSINESS_07_URL",
				"forward/PP07001.do");
		// 08_生活缴费
		bankUrls.put("BUSINESS_08_URL",
				"forward/PP08001.do");
		// 09_财富管理
		bankUrls.put("BUSINESS_09_URL",
				"forward/PP06000.do");
		// 10_银证管家
		bankUrls.put("BUSINESS_10_URL",
				"forward/PP05001.do");
		// Points to PP01000, while BUSINESS_01_URL above points to PP01001; the two keys are
		// separate entries.
		bankUrls.put("BUSINESS_ZHGL_URL",
				"forward/PP01000.do");
		// 资产负债
		bankUrls
				.put("BUSINESS_ZCFZ_URL",
						"getAssetsBalanceQry/client/10/PD10001.do");

		bankUrls.put("BUSINESS_YLJR_URL", "forward/PP12001.do");
		bankUrls
				.put("BUSINESS_GRDK_URL", "forward/PP11000.do");
		bankUrls
				.put("BUSINESS_JFFW_URL", "forward/PP09001.do");
		bankUrls
				.put("BUSINESS_YYQX_URL", "forward/PP14001.do");
		bankUrls
				.put("TRANSACTION_URL", "svt/transservlet.shtml");
		// The SYS_LINK keys are not in numeric order, and SYS_LINK_12 shares its path with
		// BUSINESS_03_URL; lookups go by key, so neither matters.
		bankUrls.put("SYS_LINK_01_URL", "app/01/01_L.jsp");
		bankUrls.put("SYS_LINK_02_URL", "app/03/01_L.jsp");
		bankUrls.put("SYS_LINK_03_URL", "app/02/01_L.jsp");
		bankUrls.put("SYS_LINK_04_URL", "app/04/01_L.jsp");
		bankUrls.put("SYS_LINK_12_URL", "app/01/03_L_1.jsp");
		bankUrls.put("SYS_LINK_05_URL", "app/07/01_L.jsp");
		bankUrls.put("SYS_LINK_06_URL", "app/08/01_L.jsp");
		bankUrls.put("SYS_LINK_07_URL", "app/06/01_L.jsp");
		bankUrls.put("SYS_LINK_08_URL", "app/05/01_L.jsp");
		// The query string here has a fixed value and no @ token.
		bankUrls.put("SYS_LINK_11_URL", "app/01/01_M.jsp?seqflag=1");
		// 首页

		bankUrls
				.put("loadPicUrl",
						"mobile.shtml?action=act004&mobileType=android&mobileMac=@mobileMac");
		// marketActUrl and DyMenuUrl are put again further down with the same values; those later
		// puts replace these, and each key keeps one unchanged entry.
		bankUrls
				.put(
						"marketActUrl", "mobile.shtml?action=act061&mobileType=android&mobileMac=@mobileMac");
		
		bankUrls
		.put("DyMenuUrl", "mobile.shtml?action=act062&mobileType=android&mobileMac=@mobileMac&pageSize=20");
		


		

		// 地方联通
		bankUrls
				.put(
						"SYS_LINK_09_URL",
						"public/forward/PP00001.do?phoneNo=@phoneNoStr&appVersion=@appVersion&version=@version");
		// 地方开户
		bankUrls
				.put(
						"SYS_LINK_10_URL",
						"public/forward/PP00010.do?ostype=android&appVersion=@appVersion&version=@version");

		// 验证码
		bankUrls
				.put("ImageCoder", "svt/ImageCodeServlet2.shtml");

		// 兑换礼品
		bankUrls
				.put("EXCHANGE_PRIZE_URL", "public/forward/PP22000.do");


		
		// 联系返回
		bankUrls.put("CODE_GOBACK_URL", "forward/PP03101.do");
		// 身份锁定设置
		bankUrls.put("Lock_Set_URL", "forward/PP05030.do");
		// 2代菜单
		bankUrls
				.put("SECOND_MENU_URL",
						"public/common/ClientMenuNew.do?method=checkVersion&Version=@Version&DebugState=@DebugState&Model=@Model");
		// 支付宝
		bankUrls
				.put(
						"Pay_Treasure_URL","forward/PP24001.do");
		
		// 二维码转帐
		bankUrls
				.put(
						"QRCodeTrasfer_URL","forward/PP03100.do");

		// 活动公告
		bankUrls
				.put(
						"marketActUrl", "mobile.shtml?action=act061&mobileType=android&mobileMac=@mobileMac");
		// Repeats the DyMenuUrl entry put earlier; the HashMap keeps one entry per key, and the
		// value stays the same.
		bankUrls
		.put("DyMenuUrl", "mobile.shtml?action=act062&mobileType=android&mobileMac=@mobileMac&pageSize=20");
		
		// 收款人管理
		bankUrls
		.put(
				"Contracts_URL","ManagePayees.do");
		

	// 添加收款人
	bankUrls
	.put(
			"AddContracts_URL","forward/PP03031.do");
	// 删除收款人
	bankUrls
	.put(
			"DeleteContracts_URL", "deletePayees.do");
	// 编辑收款人
	bankUrls
	.put(
			"EditContracts_URL","forward/PP03120.do");
// Credit keeps its @version token for the caller. The two puts after it end the block, and from
// then on bankUrls holds every key put in this static initializer.
bankUrls
.put(
		"Credit","public/forward/PP0200301.do?ostype=android&version=@version");
		//二维码付款
		bankUrls.put("CodePay", "forward/PP03108.do");
		//交易赠礼
		bankUrls.put("TradingGift_URL", "forward/PP26010.do");
	}

}
