/*
 * Carries a customer's card, identity, contact, personal, account-opening and address details,
 * plus per-request fields such as session id, token, nonce, timestamp and signature. Every field
 * is a String that starts as null. Each setter stores its argument exactly as given, with no
 * checking or trimming, so a getter returns null until its setter has run.
 */
package cn.com.soldedex.mper.model2;

public class CustomerProfile {

	/**
	 * The card and branch codes are plain strings, so leading zeros in a card number are kept.
	 */
	private String bankCode;
	private String branchCode;
	private String cardNo;
	private String idNo; // 持卡人身份证码
	private String mobile; // 手机号码
	private String address; // 地址
	private String postcode; // 邮编
	private String occupation; // 职业
	private String income; // 收入
	private String marital; // 婚姻状况
	private String education; // 学历
	private String email; // Email
	private String nationality; // 国籍
	private String gender; // 性别
	private String birthday; // 生日
	private String company; // 公司名称
	private String companyPhone; // 公司电话
	private String name; // 持卡人姓名

	private String bankName; // 开户行
	private String openDate; // 开户时间
	private String accountType; // 账户种类
	private String openBranch; // 开户支行

	private String province; // 省份
	private String city; // 市
	private String district; // 区县
	private String street; // 街道
	/**
	 * zip is separate from postcode: setZip leaves getPostcode unchanged and the reverse, so a
	 * caller that reads both has to set both.
	 */
	private String zip; // 邮政编码
	private String status; // 状态
	private String remark; // 注释
	/**
	 * memo is a separate field from remark; setting one never changes the other.
	 */
	private String memo; // 内部备注
	private String otp; // 短信一次性密码

	// 通讯类
	private String sessionId;
	private String token;
	private String nonce;
	private String timestamp;
	private String sign;

	/**
	 * version and appVersion are separate fields, as are device and imei; each pair is set
	 * independently.
	 */
	private String version;
	private String channel;
	private String device;
	private String osVersion;
	private String appVersion;
	private String imei;
	private String ip;

	/**
	 * Each setter assigns the reference directly, so passing null clears the field.
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getRemark() {
		return remark;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getStatus() {
		return status;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDistrict() {
		return district;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEducation() {
		return education;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getMarital() {
		return marital;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setMarital(String marital) {
		this.marital = marital;
	}

	public String getIncome() {
		return income;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getBankName() {
		return bankName;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getOpenDate() {
		return openDate;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	public String getProvince() {
		return province;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCity() {
		return city;
	}

	public void setOpenBranch(String openBranch) {
		this.openBranch = openBranch;
	}

	public String getStreet() {
		return street;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getZip() {
		return zip;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getNonce() {
		return nonce;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getDevice() {
		return device;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getIp() {
		return ip;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getName() {
		return name;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

}
