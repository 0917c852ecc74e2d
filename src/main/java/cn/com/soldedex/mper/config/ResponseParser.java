/*
 * Turns JSON response strings into an alert description and a list of product records. parseDialog
 * copies only the keys that are present onto the parser's single AlertInfo. parseProductList reads
 * an optional top-level SAV_INTEREST and a required "List" array, then maps each element into a
 * CustomerProfile through setters whose names do not match the data they receive; for example
 * Yield goes into setIp and ProductName into setOpenDate. Both methods turn any exception into a
 * null result.
 */
package cn.com.soldedex.mper.config;

import cn.com.soldedex.mper.model2.BaseBean;
import cn.com.soldedex.mper.model2.CustomerProfile;
import cn.com.soldedex.mper.session.AlertInfo;
import cn.com.soldedex.mper.session.ProductDataManager;
import cn.com.soldedex.mper.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each parser keeps one AlertInfo, one ProductDataManager and one BaseBean for its whole
 * life, so repeated calls on the same instance write into the same objects instead of making new
 * ones.
 */
public class ResponseParser {
	private ProductDataManager productList = new ProductDataManager();
	private AlertInfo dialog = new AlertInfo();
	private BaseBean pageData = new BaseBean();

	/**
	 * Keys missing from this response leave whatever an earlier call set on the shared dialog, so
	 * a response carrying only STATUS still returns the previous title and buttons. If an
	 * exception occurs, the method returns null, but values set before the failure remain on the
	 * object.
	 */
	public AlertInfo parseDialog(String str) {
		try {
			JSONObject obj = new JSONObject(str);
			if (obj.has("STATUS")) {
				dialog.setStatus(obj.getString("STATUS"));
			}
			if (obj.has("MSG")) {
				dialog.setMessage(obj.getString("MSG"));
			}
			if (obj.has("title")) {
				dialog.setTitle(obj.getString("title"));
			}
			if (obj.has("btnleft")) {
				dialog.setBtnLeft(obj.getString("btnleft"));
			}
			if (obj.has("btnright")) {
				dialog.setBtnRight(obj.getString("btnright"));
			}
			if (obj.has("url")) {
				dialog.setUrl(obj.getString("url"));
			}
			if (obj.has("btnlefturl")) {
				dialog.setBtnLeftUrl(obj.getString("btnlefturl"));
			}
		} catch (Exception e) {
			return null;
		}
		return dialog;

	}

	/**
	 * Each call appends to the same manager's product list and never clears it, so calling twice
	 * with a three-element List leaves six products.
	 */
	public ProductDataManager parseProductList(String str) {

		Logger.logError("anl", "str=========" + str);
		try {

			JSONObject obj = new JSONObject(str);
			if (obj.has("SAV_INTEREST")) {
				productList.setSavInterest(obj.getString("SAV_INTEREST"));
			}
			// getJSONArray throws when "List" is absent or is not an array; the catch then yields
			// null, although SAV_INTEREST may already have been written to the shared manager.
			JSONArray array = obj.getJSONArray("List");
			Logger.logError("hclcURL", "获取到封闭式集合条数：" + array.length());

			// A fresh CustomerProfile is made for each element, so fields never carry over between
			// products; keys absent from an element leave that field at the profile's initial
			// value.
			for (int i = 0; i < array.length(); i++) {
				CustomerProfile cp = new CustomerProfile();
				JSONObject ch = array.getJSONObject(i);
				/** Occupation--> SAV_INTEREST 存款利率 */
				if (ch.has("SAV_INTEREST")) {
					cp.setOccupation(ch.getString("SAV_INTEREST"));
				}
				/** BankName-->ProductCode 产品代码 */
				if (ch.has("ProductCode")) {
					cp.setBankName(ch.getString("ProductCode"));
				}
				/** Company_phone--> PrftTypeName 产品类型 */
				if (ch.has("PrftTypeName")) {
					cp.setCompanyPhone(ch.getString("PrftTypeName"));
				}
				/** IMEI-->CCYNAME 产品币种 */
				if (ch.has("CcyName")) {
					cp.setImei(ch.getString("CcyName"));
				}
				/** Company-->AddupAmt 起息日累计金额 */
				if (ch.has("AddupAmt")) {
					cp.setCompany(ch.getString("AddupAmt"));
				}
				/** OpenDate--> ProductName 产品名称 */
				if (ch.has("ProductName")) {
					cp.setOpenDate((ch.getString("ProductName")));
				}
				/** AccountType-->GroovyFlag 认购方式 */
				if (ch.has("GroovyFlag")) {
					cp.setAccountType(ch.getString("GroovyFlag"));
				}
				/** OpenBranch-->QuotFlag 挂牌方式 */
				if (ch.has("QuotFlag")) {
					cp.setOpenBranch(ch.getString("QuotFlag"));
				}
				/** Province-->BeginDate 认购起始日 */
				if (ch.has("BeginDate")) {
					cp.setProvince(ch.getString("BeginDate"));
				}
				/** City-->EndDate 认购截至日 */
				if (ch.has("EndDate")) {
					cp.setCity(ch.getString("EndDate"));
				}
				/** Street-->ValueDate 起息日 */
				if (ch.has("ValueDate")) {
					cp.setStreet(ch.getString("ValueDate"));
				}
				/** Zip-->MaturityDate 到期日 */
				if (ch.has("MaturityDate")) {
					cp.setZip(ch.getString("MaturityDate"));
				}
				/** District-->RiskTypeName 风险提示 */
				if (ch.has("RiskTypeName")) {
					cp.setDistrict(ch.getString("RiskTypeName"));
				}
				/** Status-->起始金额 */
				if (ch.has("StartAmt")) {
					cp.setStatus(ch.getString("StartAmt"));
				}
				/** Memo-->递增上限 */
				if (ch.has("AddUpAmount")) {
					cp.setMemo(ch.getString("AddUpAmount"));
				}

				/** Otp-->CustHiAmount 上个起息日日均 */
				if (ch.has("CustHiAmount")) {
					cp.setOtp(ch.getString("CustHiAmount"));
				}
				/** Sessionid-->LimitAmount 个人限额 */
				if (ch.has("LimitAmount")) {
					cp.setSessionId(ch.getString("LimitAmount"));
				}
				/** Token--> IsExperience 是否体验产品 */
				if (ch.has("IsExperience")) {
					cp.setToken(ch.getString("IsExperience"));
				}
				/** Nonce-->VipFlag 是否vip 产品 */
				if (ch.has("VipFlag")) {
					cp.setNonce(ch.getString("VipFlag"));
				}
				/** TimeStamp-->SaleChannel 销售渠道 */
				if (ch.has("SaleChannel")) {
					cp.setTimestamp(ch.getString("SaleChannel"));
				}
				/** AppVersion-->ProductCurrency 产品币种 */
				if (ch.has("ProductCurrency")) {
					cp.setAppVersion(ch.getString("ProductCurrency"));
				}
				/** Sign-->IsDocFlag 是否电子签章 */
				if (ch.has("IsDocFlag")) {
					cp.setSign(ch.getString("IsDocFlag"));
				}
				/** Version-->RiskProcFlg 风险处理方式 */
				if (ch.has("RiskProcFlg")) {
					cp.setVersion(ch.getString("RiskProcFlg"));
				}
				/** Channel-->ExchangeRate */
				if (ch.has("ExchangeRate")) {
					cp.setChannel(ch.getString("ExchangeRate"));
				}
				/** Device-->Period 期限 */
				if (ch.has("Period")) {
					// ProductName is consulted only when Period exists: if the name contains 福利派,
					// the device field is forced to "7天" whatever Period says, so a Period of "30"
					// is discarded. With no Period key at all, the field becomes "0".
					if (ch.has("ProductName")&&ch.getString("ProductName")!=null&&ch.getString("ProductName").contains("福利派")) {
						
						cp.setDevice("7天");
					} else {
						cp.setDevice(ch.getString("Period"));
					}
				}else {
					cp.setDevice("0");
				}
				/** OsVersion-->InTimeFlag 是否24小时返回模式 */
				if (ch.has("InTimeFlag")) {
					cp.setOsVersion(ch.getString("InTimeFlag"));
				}
				/** IP--> Yield 预期年化收益率 */
				if (ch.has("Yield")) {
					cp.setIp(ch.getString("Yield"));
				}
				/** BankCode-->IssueDate 发行日期 */
				if (ch.has("IssueDate")) {
					cp.setBankCode(ch.getString("IssueDate"));
				}
				/** BranchCode-->IssuePrice 发行价格 */
				if (ch.has("IssuePrice")) {
					cp.setBranchCode(ch.getString("IssuePrice"));
				}
				/** CardNo-->TrsPrice 成立价格 */
				if (ch.has("TrsPrice")) {
					String strPrice = ch.getString("TrsPrice");
					cp.setCardNo(strPrice);
				}
				/** IDNO-->CRFlag 监管行信用评级 */
				if (ch.has("CRFlag")) {
					cp.setIdNo(ch.getString("CRFlag"));
				}
				/** Mobile-->ProductTerm 产品期限 */
				if (ch.has("ProductTerm")) {
					cp.setMobile(ch.getString("ProductTerm"));
				}
				/** Address--> ProductState 产品状态 */
				if (ch.has("ProductState")) {
					cp.setAddress(ch.getString("ProductState"));
				}
				/** Postcode-->SAV_MULT */
				if (ch.has("SAV_MULT")) {
					cp.setPostcode(ch.getString("SAV_MULT"));
				}
				/** Income-->PRODUCT_FLAG */
				if (ch.has("PRODUCT_FLAG")) {
					cp.setIncome(ch.getString("PRODUCT_FLAG"));
				}
				/** Marital-->NewIncRate */
				if (ch.has("NewIncRate")) {
					// Marital and Device are the only fields given a fallback ("0") when their key
					// is missing.
					cp.setMarital(ch.getString("NewIncRate"));
				} else {
					cp.setMarital("0");
				}

				/** Education-->RemdType */
				if (ch.has("RemdType")) {
					cp.setEducation(ch.getString("RemdType"));
				}
				/** 备注 PeriodInt 起息天数*/
				if (ch.has("PeriodInt")) {
					cp.setRemark(ch.getString("PeriodInt"));;
				}
				/** Email--> Recommended1 */
				if (ch.has("Recommended1")) {
					cp.setEmail(ch.getString("Recommended1"));
				}
				/** Nationality->Recommended2 */
				if (ch.has("Recommended2")) {
					cp.setNationality(ch.getString("Recommended2"));
				}
				/** Gender--> Recommended3 */
				if (ch.has("Recommended3")) {
					cp.setGender(ch.getString("Recommended3"));
				}
				/** VipFlagDesc-->Birthday */
				if (ch.has("VipFlagDesc")) {
					cp.setBirthday(ch.getString("VipFlagDesc"));
				}
				/** PrftType-->Name */
				if (ch.has("PrftType")) {
					cp.setName(ch.getString("PrftType"));
				}

				// The profile is added only after every field has been read, so an exception
				// partway through an element drops that element. Earlier elements stay in the
				// shared manager even though the method then returns null.
				productList.getProducts().add(cp);

			}
			return productList;
		} catch (Exception ex) {

		}
		return null;
	}

}
