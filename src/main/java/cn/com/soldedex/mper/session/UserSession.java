package cn.com.soldedex.mper.session;

/**
 * The signed-in customer, one per process. The password login (LoginTask,
 * LoginMBankActivityNew.handleLoginResponse) and the gesture login (LoginRequestTask,
 * LockActivity.onLoginResponse) fill it; logout() empties it again in place, so screens that keep
 * a reference see the change.
 */
public class UserSession {
	/**
	 * Made lazily; getInstance is synchronized so two threads cannot create two sessions.
	 */
	private static UserSession instance;

	private boolean loggedIn;
	/** The mobile phone number the customer logs in with (LoginIdType "M"). */
	private String loginId;
	/** Customer number (CIF sequence). */
	private String cifSeq;
	/** Customer name. */
	private String cifName;
	private String userSeq;
	private String isNewUser;
	private String otpDeviceNo;
	private String otpNo;
	private String otpSeed;
	private String otpState;
	/** Key the OTP seed is stored under. */
	private String otpKey;
	private String lastLoginTime;
	private String mchTimestamp;
	/**
	 * An int, so logout resets it to 0 instead of null.
	 */
	private int noConfirmTransNum;

	private UserSession() {
	}

	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
	}

	/**
	 * Ends the login: every value the login wrote is dropped.
	 */
	public void logout() {
		// Clearing in place keeps every held reference valid and logged out at once.
		loggedIn = false;
		loginId = null;
		cifSeq = null;
		cifName = null;
		userSeq = null;
		isNewUser = null;
		otpDeviceNo = null;
		otpNo = null;
		otpSeed = null;
		otpState = null;
		otpKey = null;
		lastLoginTime = null;
		mchTimestamp = null;
		// A new login field has to be cleared here too, or it outlives the logout.
		noConfirmTransNum = 0;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getCifSeq() {
		return cifSeq;
	}

	public void setCifSeq(String cifSeq) {
		this.cifSeq = cifSeq;
	}

	public String getCifName() {
		return cifName;
	}

	public void setCifName(String cifName) {
		this.cifName = cifName;
	}

	public String getUserSeq() {
		return userSeq;
	}

	public void setUserSeq(String userSeq) {
		this.userSeq = userSeq;
	}

	public String getIsNewUser() {
		return isNewUser;
	}

	public void setIsNewUser(String isNewUser) {
		this.isNewUser = isNewUser;
	}

	public void setOtpDeviceNo(String otpDeviceNo) {
		this.otpDeviceNo = otpDeviceNo;
	}

	public void setOtpNo(String otpNo) {
		this.otpNo = otpNo;
	}

	public String getOtpSeed() {
		return otpSeed;
	}

	public void setOtpSeed(String otpSeed) {
		this.otpSeed = otpSeed;
	}

	public void setOtpState(String otpState) {
		this.otpState = otpState;
	}

	public String getOtpKey() {
		return otpKey;
	}

	public void setOtpKey(String otpKey) {
		this.otpKey = otpKey;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setMchTimestamp(String mchTimestamp) {
		this.mchTimestamp = mchTimestamp;
	}

	public void setNoConfirmTransNum(int noConfirmTransNum) {
		this.noConfirmTransNum = noConfirmTransNum;
	}

	/**
	 * Time the dynamic login password is made for, in milliseconds.
	 */
	public long getTimestamp() {
		// Read from the clock on every call and never stored, so logout does not touch it and two
		// calls can differ.
		return System.currentTimeMillis();
	}
}
