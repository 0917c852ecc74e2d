/*
 * Connects JavaScript in a WebView to native Android screens, dialogs, secure keyboards, shared
 * preferences and plain HTTP reads. Most entry points run on the WebView's bridge thread. They
 * hand their work to the UI thread through runOnUiThread or uiHandler, passing this object to
 * small Runnable classes that read its fields. The fields are therefore shared state: a JS call
 * first records a callback name, parameters or a pad reference, and a later runnable or native
 * event reads them and calls back into the page with webView.loadUrl("javascript:..."). Static
 * fields keep the latest instance, the active secure keyboard and the contact-pick callback, and
 * every instance sees them.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.HuiCaiBaoLoginActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewHuiCaiLiCaiActivity;
import cn.com.soldedex.mper.activity.NewModel;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.activity.lock.LockActivity;
import cn.com.soldedex.mper.activity.lock.LockResetActivity;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;
import cn.com.soldedex.mper.activity.newbusiness.BusinessActivity;
import cn.com.soldedex.mper.activity.node.NodeMapView;
import cn.com.soldedex.mper.camera.CaptureActivity;
import cn.com.soldedex.mper.data.AssetPdfSaver;
import cn.com.soldedex.mper.data.GestureDao;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.model2.RecordList;
import cn.com.soldedex.mper.jni.PassTokenUtil;
import cn.com.soldedex.mper.ui.pad.DigitPasswordKeypad;
import cn.com.soldedex.mper.ui.pad.TradeOptionPad;
import cn.com.soldedex.mper.nfc.IcNfcActivity;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.crypto.HashUtil;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.views.keyboard.SecureKeyboard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript系统接口实现类
 * 为WebView提供JavaScript与原生Android的交互桥梁
 */
public class SysClientJsImpl {

    /**
     * Static, so every instance shares one secure keyboard; each show keyboard method replaces it,
     * and hasKeybordShow checks it.
     */
    public static SecureKeyboard keyboard;
	/**
	 * Overwritten by each constructor call, so getInstance returns the most recently built bridge,
	 * or null before any has been built.
	 */
	private static SysClientJsImpl instance = null;
	/**
	 * Contact-pick callback name, static so getPhone can reach it whichever instance stored it
	 * through getPhoneNumber.
	 */
	public static String phoneCallback="";
    public static int mode;
	static {
		// mode is 1 from the moment the class is loaded.
		mode = 1;
	}

    private GestureDao lockManager;
    /**
     * Callback name for the amount pad opened by showdigitpad; scanUnitCode also writes it, so
     * whichever of the two ran last owns the value.
     */
    String keypadCallback;
    String keypadUpdate;//实时更新
    //数字键盘相关变量
    private String maxText;
    /**
     * Maximum length handed to the amount keyboard, worked out in showdigitpad from maxText.
     */
    private int digitCount;

    /**
     * Trade option pad view, built on the first showContextPadFun call and reused afterwards;
     * hideContentPad does nothing while it is null.
     */
    View contentPad;
    /**
     * Dynamic password pad view, created lazily by showTrendsPasswdPadFun; the hide and update
     * methods for it do nothing while it is null.
     */
    View trendsPad;
    String trendsCallback;
    String trendsUpdate;
    String trendsText;
    private DigitPasswordKeypad trendsPasswdPad;

    String datePickTitle;
    String datePickFormat;
    private String selectTitle;
    private String[] selectItems;
    String[] selectValues;
    String pendingSelect;
    /**
     * Built once by showAlert and then reused, so its title and confirm button stay fixed and only
     * the message changes between calls.
     */
    private AlertDialog.Builder messageBuilder;

    String contactsCallback;
    String payeeListUrl;
    String payeeType;
    String dialogMessage;
	//记录卡号和密文
	String maskedAccount;
	String accountNo;
	//IC卡核对与通知银行
	String icCheckId;
	String icCheckKey;
	IcNfcActivity icNfcActivity;

    /**
     * Written by showCallNumFun, showPasswdPadFun and showPwdKeyBoard, so it always holds the
     * callback of the keyboard opened last.
     */
    private String passwdCallback;
    String passwdUpdate;
    int openBankIndex;

    /**
     * Page function that receives the text from getDiskCaches, whether it came from the cache or a
     * fresh download; invokeCallback uses it.
     */
    private String downloadCallback;
    String downLoadUrl;
    private String downloadPwd;
    private String downloadValidCode;
    String downloadHost;
    String executeFunction;

    private AlertDialog.Builder openBankBuilder;
    AlertDialog openBankDialog;
    /**
     * Created by createDialog(0) and kept, so pushDatePick can move a dialog that already exists
     * to a new date.
     */
    private DatePickerDialog datePickerDialog;
    int datePickYear;
    int datePickMonth;
    int datePickDay;
    String datePickCallback;
    String datePickUpdate;

	Activity loginActivity;
	String lastPath;
	String loginStatus;
	String loginInfo;

	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs this
	 * object, so runnables posted here run on that thread.
	 */
	Handler uiHandler = new Handler();
    private boolean initialized = false;
    TitleBarView leftButtonPanel = null;
    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    String tag = "";
    public MsgClientJsImpl msgClient = null;
    int flag = 0;
    public String pendingText = "";
	private SharedPreferences userPrefs = null;
	private SharedPreferences lockPrefs = null;
	private SharedPreferences.Editor lockEditor = null;
    String lastValue = "";
    String lockCallback = "";
    //外部存储中的资源目录
    String resourceDir = AppConfig.skinCacheDir;
    Bitmap bitmap = null;
    BitmapDrawable bitmapDrawable = null;
    String callTelCallBack = "";
    private boolean visibleFlag = false;
    boolean hidden = false;

    /**
     * 内容面板相关
     */
    boolean contentFlag = false;
	Handler sendFirstHandler = new SendFirstHandler(this);
	private boolean sendFirstFlag = false;
    boolean passwdFlag = false;
	Handler sendSecondFlag = new SendSecondHandler(this);
    private boolean trendsPasswdFlag = false;
    private String passwdType = null;
    String challengeCode = "";
    String passToken = "";
    JSONObject pageInfo = null;
    String pageCallback = null;
    private boolean hideOnShow = false;
    private String extraInfo = "";
    Handler pageHandler = new LockRedirectHandler(this);
    RecordList configStore = null;
    private int downloadSize = 0;
    /**
     * Cached entries read by getDiskCaches are split on this string, with the URL expected before
     * it and the cached text after it.
     */
    String cacheSeparator = "qwertyuiop";
    /**
     * Receives both download results and cache hits from getDiskCaches, so the page is called back
     * through the same message path in both cases.
     */
    Handler downloadHandler = new KeyStoreHandler(this);
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Listener handed to the DatePickerDialog that createDialog(0) builds.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	 //账户二维码
	String createCodeCallback = "";
	String acName = "";
	String acNo = "";
	String produceId = "";
	//扫描二维码
	String scanCallback = "";
    String payCallback = null;
    String openBankCallback = null;
    JSONObject screenInfo = null;

	Context context;
    LinearLayout rootLayout;
    public WebView webView;
	Activity activity;

	/**
	 * 系统级的JS接口实现类
	 *
	 * @param rootView
	 * @param activity
	 * @param context
	 * @param wv
	 */
    public SysClientJsImpl(LinearLayout rootView, Activity activity, Context context, WebView wv){
    	// loginActivity starts as the same activity as activity; setLockPassword can replace it
    	// later. The constructor also makes this the instance that getInstance returns.
    	this.context = context;
    	rootLayout =  rootView;
    	webView = wv;
    	this.activity = activity;
    	instance = this;
    	loginActivity = activity;
    	// The message bridge is built with null as its first argument and is public; tomobilepay
    	// passes it to its toast runnable.
    	msgClient = new MsgClientJsImpl(null,context,wv,this.activity);
		tag = SysClientJsImpl.class.getName();
    }

    @JavascriptInterface
    private void toggleContentPad(){
    	// contentFlag chooses between showing the existing pad and the path taken on first
    	// display.
    	if(contentFlag)
    		activity.runOnUiThread(new ShowViewRunnable(this));
    	else
    		activity.runOnUiThread(new SendFirstMessageRunnable(this));
    }

    //文件下载成功之后，调用region中的回调
    @JavascriptInterface
    void invokeCallback(String cacheStr){
      // Relies on getDiskCaches having set downloadCallback. The text goes through toJsString, so
      // a"b reaches the page as the literal "a\"b".
      webView.loadUrl("javascript:"+this.downloadCallback+"("+toJsString(cacheStr)+")");
    }

    private static String toJsString(String value){
      // JSONObject.quote produces a double-quoted JavaScript string literal. U+2028 and U+2029 are
      // line terminators in older JavaScript and would break a javascript: URL, so they are
      // escaped as well.
      return JSONObject.quote(value).replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    @JavascriptInterface
    private void showTrendsPad(){
    	// passwdFlag chooses between showing the dynamic pad again and the first-display path, in
    	// the same way as toggleContentPad.
    	if(passwdFlag){
    		activity.runOnUiThread(new ShowOverlayRunnable(this));
    	}
    	else{
    		activity.runOnUiThread(new SendSecondMessageRunnable(this));
    	}
    }

    @JavascriptInterface
    final void showAlert(String s) {
        if (null == messageBuilder) {
            // The dialog is attached to the parent of the hosting activity, so the host has to be
            // embedded in a parent activity.
            messageBuilder = (new AlertDialog.Builder(activity.getParent()))
            .setTitle(R.string.messagealert)
            .setPositiveButton(R.string.setseedpwd_btn_submit, new AlertConfirmListener(this));
        }
        // Only the message changes on each call; show() then creates and shows a new dialog from
        // the shared builder.
        messageBuilder.setMessage(s);
        messageBuilder.show();
    }

	/*
	 * 根据底部导航条选中的radio判断是哪个页面打开的
	 */
    @JavascriptInterface
	private String getRadioValue(){
		String radio = "4";
		NewBBarActivity mactivity = (NewBBarActivity)activity;
		// Returns "1", "2" or "3" for the three known tab buttons and "4" for any other id,
		// including no selection. The cast requires the host activity to be a NewBBarActivity.
		switch (mactivity.getTabGroup().getCheckedRadioButtonId()) {
		case R.id.rdoMainOne:
			radio = "1";
			break;
		case R.id.rdoMainTwo:
			radio = "2";
			break;
		case R.id.rdoMainThree:
			radio = "3";
			break;
		default:
			radio = "4";
			break;
		}
		return radio;
	}

	public static SysClientJsImpl getInstance() {
		// Returns null until a bridge has been constructed, and after that the most recent one.
		return instance;
	}

    /**
     * 这个方法名不要改变，行情的SDK调用了这个方法
     */
    @JavascriptInterface
	public void TCAgent(String str){
        activity.runOnUiThread(new TalkingDataEventRunner(this, str));
    }

	 @JavascriptInterface
	 protected Dialog createDialog(int id){
			Dialog dialog = null;

			// Id 0 builds the date picker from the year, month and day stored by pushDatePick; id
			// 1 builds a single-choice list from the arrays given to initSelectData; any other id
			// returns null.
			if(0 == id){
				datePickerDialog = new DatePickerDialog(activity.getParent(),dateSetListener,this.datePickYear,this.datePickMonth,this.datePickDay);
				// The dialog itself serves as the listener for the confirm button.
				datePickerDialog.setButton(context.getResources().getString(R.string.datapickershure), datePickerDialog);
				// A null listener means the cancel button only dismisses the dialog.
				datePickerDialog.setButton2(context.getResources().getString(R.string.datapickercancle), (DialogInterface.OnClickListener)null);
				dialog = datePickerDialog;
			}
			else if(1 == id){
				// The first item is checked when the list opens; the chosen index goes to
				// SelectItemClickListener.
				dialog =  new AlertDialog.Builder(activity.getParent())
		        .setTitle(selectTitle)
		        .setSingleChoiceItems(selectItems, 0, new SelectItemClickListener(this))
		        .create();
			}
			return dialog;
		}

    /**
     * 关闭当前界面，根据是否设置手势密码跳转到手势解锁或登录页面
     */
    @JavascriptInterface
    public void activityFinish(){
    	try {
			if (activity != null) {
				// The activity is finished first; the next screen is still started from it below.
				activity.finish();
				// Reads the saved mobile number from loginActivity's preferences; if none is
				// stored the lookup uses "".
				userPrefs = loginActivity.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
				String tel = userPrefs.getString("USER_MOBILEPHOEN", "");
				Intent intent;
				// If gesture lock is enabled for that number the lock screen opens; otherwise the
				// password login screen opens.
				if (GestureDao.getInstance().isLockEnabled(tel))
					intent = new Intent(loginActivity,LockActivity.class);
				else
					intent = new Intent(loginActivity,LoginMBankActivityNew.class);
				activity.startActivity(intent);
			}
        } catch (Exception e) {
        	// Any failure, such as a missing preference context, is only logged, and no screen is
        	// started.
        	Logger.logInfo("sysclientJSIMpl", e.toString());
        }
    }

    @JavascriptInterface
    public void alerInfo(String s){
    	activity.runOnUiThread(new AlertInfoRunnable(this, s));
    }

	//	客户端主动弹出登录界面
	@JavascriptInterface
	public void backToLogin(){
		Logger.logInfo("backToLogin", "返回登录界面");
		try{
			// The session reset runs on the UI thread; the try only catches errors raised while
			// queueing it.
			activity.runOnUiThread(new SessionResetTask(this));
		}catch(Exception e){
			Logger.logInfo("sysclientJSIMpl",e.toString());
		}
	}

	@JavascriptInterface
	public void backToLoginView(String s){
		activity.runOnUiThread(new BackToLoginViewRunnable(this, s));
	}

	/**
	 * 从外部存储的皮肤目录中加载图片
	 */
	@JavascriptInterface
	public BitmapDrawable checkImageHad(String name){
		// The file comes from the unpacked skin folder. For example, skin "blue.zip" and name
		// "ti1.png" give resourceDir + "blue/drawable/ti1.png".
		bitmap = BitmapFactory.decodeFile(resourceDir + AppConfig.skinName.replace(".zip", "") + "/drawable/" + name);
		bitmapDrawable = new BitmapDrawable(bitmap);
		// The bitmap field is cleared after wrapping, so only the returned drawable keeps a
		// reference to it.
		bitmap = null;
		return bitmapDrawable;
	}

    @JavascriptInterface
    public void checklogin(String callback2){
		if(null != activity){
			 activity.runOnUiThread(new LoginCheckRunnable(this,callback2));
		}
    }

	//	设置原生刷新H5界面
	@JavascriptInterface
	public void cleanLoginStatus(){
		activity.runOnUiThread(new GroupActivityRefreshRunnable(this));
	}

	/**
	 * 清空本地缓存的数据
	 */
	@JavascriptInterface
	public void clearDiskCaches(){
		try {
			// Clears every entry in APP_KEYS_STORE, the file getDiskCaches reads, so every later
			// getDiskCaches call downloads again. commit writes synchronously.
			activity.getSharedPreferences("APP_KEYS_STORE", 0).edit().clear().commit();
			cn.com.soldedex.mper.log.Logger.warn(tag, "数据清空成功！");
		} catch (Exception e) {
			cn.com.soldedex.mper.log.Logger.warn(tag, "数据清空异常");
		}
	}

	@JavascriptInterface
	public boolean clickLeftButton(){
		boolean clicked;
		// Reports true only when the title bar's back button is visible; the click itself happens
		// later on the UI thread.
		if(isLeftButtonVisible()){
			activity.runOnUiThread(new LeftButtonClickRunnable(this));
			clicked = true;
		}else{
			clicked = false;
		}
		return clicked;
	}

	//	返回按钮触发H5界面处理方法
	@JavascriptInterface
	public void doThirdPartyCallBack(){
		String mInfo = null;
		// Name and sequence number come from the current session; LoginInfoCallbackRunner reads
		// both fields after this method returns.
		maskedAccount = UserSession.getInstance().getCifName();
		accountNo = UserSession.getInstance().getCifSeq();

		// Names longer than one character are masked, and a single character stays unmasked.
		if (null != maskedAccount && maskedAccount.length() > 1){
		    if(maskedAccount.length() != 2){
			     mInfo = String.valueOf(maskedAccount.charAt(0));
			     // Keeps the first and last characters and puts one star in place of each middle
			     // character, so "abcd" becomes "a**d".
			     for(int i=0;i<maskedAccount.length()-2;i++){
			      mInfo += "*";
			    }
			    maskedAccount = mInfo + maskedAccount.charAt(maskedAccount.length()-1);
		    }
		    else
			    maskedAccount = "*" + maskedAccount.charAt(1);
		}

		activity.runOnUiThread(new LoginInfoCallbackRunner(this));
	}

    @JavascriptInterface
	public String downLoadReadTxt(String Url) {
        // Reads the whole response synchronously on the calling bridge thread. Lines are joined
        // without separators, so "a\nb" becomes "ab".
        StringBuffer sb = new StringBuffer();
		InputStream inputstream = null;
		BufferedReader bufferedreader = null;
		try {
			inputstream = ((HttpURLConnection) new URL(Url).openConnection()).getInputStream();
			bufferedreader = new BufferedReader(new InputStreamReader(inputstream));
			String sCurrentLine;
			while ((sCurrentLine = bufferedreader.readLine()) != null) {
				sb.append(sCurrentLine);
			}
		} catch (Exception e) {
			cn.com.soldedex.mper.log.Logger.warn(tag, "downLoadReadTxt数据读取异常");
			e.printStackTrace();
		}finally{
			try {
				inputstream.close();
				bufferedreader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

    /**
	 * 下载PDF功能，用作显示更多文档而使用
	 */
	@JavascriptInterface
	public void downloadPDF(String pdfName){
		activity.runOnUiThread(new PdfDownloadRunnable(this, pdfName));
	}

	void savePdf(String pdfName){
		// "1", "2" and "3" open PDFs bundled with the app, each under a fixed file name; any other
		// value is parsed as JSON.
		if(pdfName.equals("1")){
			new AssetPdfSaver(activity).copyAssetPdf("1.pdf", "soldedex/doc");

			String path=AssetPdfSaver.savedDirPath;
			Logger.logInfo("PDF", path);
	        // The asset is copied into the document folder first, and the viewer intent then
	        // points at the copy under AssetPdfSaver.savedDirPath.
	        Intent intent = new AssetPdfSaver(activity).createViewPdfIntent(path + "/" + "理财产品协议书.pdf");
	        try {
	            // The intent is started from the activity's grandparent. If no app can show PDFs,
	            // startActivity throws and a dialog asks the user to install a reader.
	            activity.getParent().getParent().startActivity(intent);
			} catch (Exception e) {
				AlertDialog.Builder ad = new AlertDialog.Builder(activity.getParent());
				ad.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
				ad.setTitle("系统提示");
				ad.setNegativeButton("确定", new PdfAgreementDialogListener(this));
				ad.show();
			}
		}else if(pdfName.equals("2")){
			new AssetPdfSaver(activity).copyAssetPdf("2.pdf", "soldedex/doc");

			String path=AssetPdfSaver.savedDirPath;
			Logger.logInfo("PDF", path);
	        Intent intent = new AssetPdfSaver(activity).createViewPdfIntent(path + "/" + "理财协议书补充条款.pdf");
	        try {
	            activity.getParent().getParent().startActivity(intent);
			} catch (Exception e) {
				AlertDialog.Builder ad = new AlertDialog.Builder(activity.getParent());
				ad.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
				ad.setTitle("系统提示");
				ad.setNegativeButton("确定", new PdfSupplementDialogListener(this));
				ad.show();
			}
		}else if(pdfName.equals("3")){
			new AssetPdfSaver(activity).copyAssetPdf("3.pdf", "soldedex/doc");

			String path=AssetPdfSaver.savedDirPath;
			Logger.logInfo("PDF", path);
	        Intent intent = new AssetPdfSaver(activity).createViewPdfIntent(path + "/" + "基金投资人须知.pdf");
	        try {
	            activity.getParent().getParent().startActivity(intent);
			} catch (Exception e) {
				AlertDialog.Builder ad = new AlertDialog.Builder(activity.getParent());
				ad.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
				ad.setTitle("系统提示");
				ad.setNegativeButton("确定", new PdfFundNoticeDialogListener(this));
				ad.show();
			}
		}else{
		// The JSON form is {"Name": file name, "Data": encoded PDF}; the file is saved under the
		// same document folder.
		JSONObject outParam;
		String saveDir="soldedex/doc";
		String newPdfName="soldedex.pdf";
		try {
			outParam = new JSONObject(pdfName);
			// A missing or empty Name keeps the default file name.
			if(outParam.has("Name") && !outParam.getString("Name").equals("")){
	    		newPdfName = outParam.getString("Name");
	    	}
			String encodePdf = "";
			// Without Data, encodePdf stays empty, check stays 0 and the failure dialog is shown.
			if(outParam.has("Data")) encodePdf = outParam.getString("Data");
			int check = 0;
			if(!encodePdf.equals(""))
				check = new AssetPdfSaver(activity).savePdfFromEncoded(encodePdf,saveDir,newPdfName);
			AlertDialog.Builder ad;
			String path=AssetPdfSaver.savedDirPath;
	        if(check==1){
	        Intent intent = new AssetPdfSaver(activity).createViewPdfIntent(path + "/" + newPdfName);
	        try {
	            activity.getParent().getParent().startActivity(intent);
			} catch (Exception e) {
				ad = new AlertDialog.Builder(activity.getParent());
				ad.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
				ad.setTitle("系统提示");
				ad.setNegativeButton("确定", new PdfViewerDialogListener(this));
				ad.show();
			}
	        }else if(check==2){
	        	 ad = new AlertDialog.Builder(activity.getParent());
    			ad.setMessage("请插入存储卡后再下载!");
    			ad.setTitle("系统提示");
    			ad.setNegativeButton("确定", new PdfStorageDialogListener(this));
    			ad.show();
	        }else{
	        	 ad = new AlertDialog.Builder(activity.getParent());
    			ad.setMessage(newPdfName+"下载失败!");
    			ad.setTitle("系统提示");
    			ad.setNegativeButton("确定", new PdfFailedDialogListener(this));
				ad.show();
	        }

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	    }
	}

	/**
	 * 加密方法
	 * @param h5OutMsg
	 */
	@JavascriptInterface
	public void encryptData(String h5OutMsg){
		// Posted to uiHandler rather than through runOnUiThread, so it runs on the constructing
		// thread's looper.
		uiHandler.post(new EncryptPasswordRunnable(this, h5OutMsg));
	}

	/**
	 * 获取3DES加密的交易密码
	 * @param h5OutMsg
	 */
	@JavascriptInterface
	public void encryptMsg(String h5OutMsg) {
		uiHandler.post(new EncryptDataRunnable(this,h5OutMsg));
	}

	@JavascriptInterface
	public void getChallengeCode(String code){
		// setSafeImage builds its token from this stored value, so this call has to come first.
		this.challengeCode = code;
	}

	/**
	 * 从应用资源中获取默认图片
	 */
	@JavascriptInterface
	public Drawable getDefaultImage(String name){
		// An unknown name gives identifier 0, for which getDrawable throws
		// Resources.NotFoundException.
		int identifier = activity.getResources().getIdentifier(name, "drawable", AppConfig.packageName);
		return activity.getResources().getDrawable(identifier);
	}

    /**
     * JS方法：读取本地缓存的数据，缓存无效时从网络重新下载，结果通过JS回调传出。
     * @param args
     *          Json格式:{"url","callback","pwd","validCode","size"}
     */
    @JavascriptInterface
    public void getDiskCaches(String args){
    	cn.com.soldedex.mper.log.Logger.warn(tag, args);

    	try{
	    	JSONObject javaBean = new JSONObject(args);
	    	// url and callback are required: getString throws JSONException when either is
	    	// missing, and that exception is only logged below.
	    	this.downLoadUrl = javaBean.getString("url");
	    	this.downloadCallback = javaBean.getString("callback");
	    	// Optional keys overwrite their fields only when present, so pwd, validCode and size
	    	// from an earlier call carry over to a call that omits them.
	    	if(javaBean.has("pwd")){
	    		this.downloadPwd = javaBean.getString("pwd");
	    	}
	    	if(javaBean.has("validCode")){
	    		this.downloadValidCode = javaBean.getString("validCode");
	    	}
	    	// An empty size is ignored; getInt also accepts a numeric string such as "120".
	    	if(javaBean.has("size") && AppUtils.isNotEmpty(javaBean.getString("size"))){
	    		this.downloadSize = javaBean.getInt("size");
	    	}
	    	this.downloadHost = downLoadUrl.lastIndexOf("?") < 0 ? downLoadUrl : downLoadUrl.substring(0, downLoadUrl.lastIndexOf("?"));
	    	SharedPreferences store = activity.getSharedPreferences("APP_KEYS_STORE", Context.MODE_PRIVATE);
	    	String cache = store.getString(HashUtil.hash(downloadHost), null);
	    	if(cache != null){
	    		// Index 0 is the URL that was cached and index 1 the cached text.
	    		String[] c = cache.split(this.cacheSeparator);
	    		String cacheUrl = c[0];
	    		String cacheCode = c[1];
	    		// The full URLs, query included, are compared ignoring case; a changed query means
	    		// a new download.
	    		if(downLoadUrl.equalsIgnoreCase(cacheUrl)) {
	    			if(AppUtils.isNotEmpty(cacheCode)){
		    			// A size of 0 turns the length check off. For example, size 120 with
		    			// cached text of length 118 triggers a download.
		    			if(downloadSize != 0 && cacheCode.length() != downloadSize){
		    				cn.com.soldedex.mper.log.Logger.warn(tag, "长度验证未通过，重新下载");
		    				new Thread(new JsDownloadTask(this,downLoadUrl,downloadHandler)).start();
		    				return;
		    			}
	    				// When a validation code is given, it must equal the hash of the cached
	    				// text; otherwise the file is downloaded again.
	    				if(AppUtils.isNotEmpty(downloadValidCode) &&
		    					!(HashUtil.hash(cacheCode)).equals(downloadValidCode)){
		    				cn.com.soldedex.mper.log.Logger.warn(tag, "MD5验证未通过，重新下载");
		    				new Thread(new JsDownloadTask(this,downLoadUrl,downloadHandler)).start();
		    				return;
		    			}
		    			cn.com.soldedex.mper.log.Logger.warn(tag, "验证通过，直接传入页面");
			    		//验证参数，通过 则将缓存回调给web页面（在主线程，同下载所得）
		    			downloadHandler.obtainMessage(0, cacheCode).sendToTarget();
	    			} else {
	    				cn.com.soldedex.mper.log.Logger.warn(tag, "本地查找缓存为空，执行网络加载");
	    				new Thread(new JsDownloadTask(this,downLoadUrl,downloadHandler)).start();
	    			}
	    		} else {
	    			cn.com.soldedex.mper.log.Logger.warn(tag, "地址改变，执行网络加载");
	    			new Thread(new JsDownloadTask(this,downLoadUrl,downloadHandler)).start();
	    		}
	    	} else {
	    		cn.com.soldedex.mper.log.Logger.warn(tag, "未存取，执行网络加载");
	    		new Thread(new JsDownloadTask(this,downLoadUrl,downloadHandler)).start();
	    	}
	    	// Reached after a download thread has started or the cached text has been handed to
	    	// downloadHandler.
	    	cn.com.soldedex.mper.log.Logger.warn(tag, downloadCallback);
    	} catch(Exception e){
    		// Any exception during parsing or lookup is only logged, and the page gets no
    		// callback.
    		cn.com.soldedex.mper.log.Logger.error(tag, "checkKeys", e);
    	}
    }

    @JavascriptInterface
    public int getFlag(){
    	// Returns the value last stored by setFlag, 0 if it was never set.
    	return flag;
    }

    public void getIcNfcActivity(IcNfcActivity icNfcActivity){
    	// Despite its name, this stores the NFC activity rather than returning it.
    	this.icNfcActivity = icNfcActivity;
    }

    /**
     * 根据当前皮肤获取图片
     */
    @JavascriptInterface
    public Drawable getImage(String name){
    	Drawable image;
    	// When the skin name equals the package name the default skin is active, and images come
    	// from bundled resources.
    	if(AppConfig.skinName.equals(AppConfig.packageName)){
    		image = getDefaultImage(name);
    	}else{
    		// With a custom skin only two names map to skin files; "titlebar_back" and every other
    		// name give null.
    		if(!name.equals("titlebar_back")){
    			if(name.equals("title_btn_bg")){
    				return checkImageHad("title_btn_bg_n.png");
    			}
    			if(name.equals("back_btn_bg")){
    				return checkImageHad("ti1.png");
    			}
    		}
    		image = null;
    	}
    	return image;
    }

	@JavascriptInterface
	public InputStream getInputStreamFromUrl(String Url) throws IOException {
       	// Connects synchronously on the calling thread and returns the open stream, which the
       	// caller must close.
       	URL u = new URL(Url);
		HttpURLConnection httpurlconnection = (HttpURLConnection) u.openConnection();
		InputStream inputstream = httpurlconnection.getInputStream();
		return inputstream;
	}

	//h5页面主动请求是否有手势密码，以及状态
	@JavascriptInterface
	public void getLockPassOpenFlag(String callback){
		lockManager = GestureDao.getInstance();
		SkipClickListener record = lockManager.queryByPhone(UserSession.getInstance().getLoginId());
		// No stored record, or a record whose content is "0", gives psw "0"; any other content
		// gives "1".
		if(record == null || record.getContent().equals("0")){
			AppConfig.psw = "0";
		}else{
			AppConfig.psw = "1";
		}
		try {
   			if(null != activity){
   				// The runner is queued only after AppConfig.psw is set, so it sees the new value.
   				this.activity.runOnUiThread(new JsCallbackRunner(this,callback));
   			}
   			Logger.logInfo("shoushi返回", "MBankConstants.psw : "+AppConfig.psw);
       } catch (Exception e) {
       	Logger.logInfo("sysclientJSIMpl", e.toString());
       }
	}

	@JavascriptInterface
	public void  getLoginInfo(String QRInfo){
		// The QR info and the stored mobile number are both handed to the third-party login
		// starter.
		this.loginInfo = QRInfo;
		String tel = activity.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE).getString("USER_MOBILEPHOEN", "");
		activity.runOnUiThread(new ThirdPartyLoginStarter(this,tel));
	}

    /**
     * 是否已经登录了
     */
    @JavascriptInterface
    public void getLoginStatus(String callback3){
    	// The status is kept in loginStatus as "1" or "0" for LoginStatusCallbackRunner to report.
    	if(UserSession.getInstance().isLoggedIn())
    		loginStatus = "1";
    	else
    		loginStatus = "0";
		activity.runOnUiThread(new LoginStatusCallbackRunner(this,callback3));
    }

    @JavascriptInterface
    public void getPayInfo(String callback1){
    	activity.runOnUiThread(new PayInfoRunnable(this, callback1));
    }

    /**
     * 返回电话号码
     */
	@JavascriptInterface
    public void getPhone(String phoneNumber){
		Log.e("WL", "返回通讯录" + SysClientJsImpl.phoneCallback + "('"+phoneNumber+"')");
    	// Calls the page function stored by an earlier getPhoneNumber, passing the number as a
    	// quoted literal.
    	webView.loadUrl("javascript:" + SysClientJsImpl.phoneCallback + "("+toJsString(phoneNumber)+")");
    }

    /**
     * 获取通讯录电话号码
     */
    @JavascriptInterface
    public void getPhoneNumber(String callback){
    	Log.e("WL", "调用通讯录");
    	// Stored statically, so getPhone can answer even if the contact picker result reaches a
    	// different instance.
    	SysClientJsImpl.phoneCallback = callback;
    	activity.runOnUiThread(new PickContactRunnable(this));
    }

    @JavascriptInterface
    public void getSoldeDexVersion(String callback){
    	activity.runOnUiThread(new VersionCallbackRunnable(this, callback));
    }

	@JavascriptInterface
	public void getTime(String callback){
    	try {
			if(null != activity){
				activity.runOnUiThread(new JsCallWithFieldRunnable(this,callback));
			}
		} catch (Exception e) {
			Logger.logError("sysclientJSIMpl", e.toString());
		}
    }

	/**
	 * 把WebView的高度和宽度回调给页面
	 */
	@JavascriptInterface
	public void getWebHightCallBack(String callback){
		// A new object on each call, holding AppConfig.availableHeight and AppConfig.screenWidthDp
		// for WebHeightCallbackRunnable.
		screenInfo = new JSONObject();
		try {
			screenInfo.put("height", AppConfig.availableHeight);
			screenInfo.put("width", AppConfig.screenWidthDp);
			activity.runOnUiThread(new WebHeightCallbackRunnable(this, callback));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    /**
     * 回退
     */
    @JavascriptInterface
    public  void getback(){
    	try{
			if(null != activity){
				 // Only finishes the screen; unlike activityFinish, it starts no login screen.
				 activity.finish();
			}
		} catch (Exception e) {
			Logger.logInfo("sysclientJSIMpl", e.toString());
		}
    }

    /**
     * 保存登录号并跳转到手势解锁或登录页面
     */
    @JavascriptInterface
    public void goBackLogin(String loginNo){
    	 try{
    	      Logger.logInfo("goBackLogin", "loginNo"+loginNo);
              if(null != activity){
            	  // The number is saved trimmed and only when it is not empty, while the gesture
            	  // lock lookup below uses the untrimmed value.
            	  if(AppUtils.isNotEmpty(loginNo)){
            		  activity.getSharedPreferences("LOGIN_INFOS", Activity.MODE_PRIVATE).edit().putString("UserNos", loginNo.trim()).commit();
            	  }
            	  Intent intentLogin;
            	  if(GestureDao.getInstance().isLockEnabled(loginNo))
            		  intentLogin = new Intent(loginActivity,LockActivity.class);
            	  else
            		  intentLogin = new Intent(loginActivity,LoginMBankActivityNew.class);
            	  // The current screen is finished before the lock or login screen starts.
            	  activity.finish();
            	  activity.startActivity(intentLogin);
              }
        }
        catch (Exception e) {
        	Logger.logInfo("sysclientJSIMpl", e.toString());
        }
    }

    /**
     * 回退到首页
     */
    @JavascriptInterface
    public void goBackMenu() {
        Logger.logInfo("sysclientJSIMpl", "执行goBackMenu方法");
    	try {
			activity.runOnUiThread(new KeyboardHideFinisher(this));
        } catch (Exception e) {
        	Logger.logInfo("sysclientJSIMpl", e.toString());
        }
    }

    //跳转至二级菜单的方法
    @JavascriptInterface
    public void goBackTwoMenu(String string) {
    	String MODLE = string;

    	// "07", in any letter case, opens its screen directly, with no login check.
    	if("07".equalsIgnoreCase(MODLE)){
    		Intent  it  =  new  Intent(activity,NewHuiCaiLiCaiActivity. class );
    		activity. startActivity(it);
    	}else{
    		Bundle arg = new Bundle();
        	arg.putString("modle", MODLE);
        	Intent intent;
    		// Without a session the user goes to the login or lock screen, and the "modle" extra
    		// is still attached to that intent.
    		if(!UserSession.getInstance().isLoggedIn()){

    			userPrefs = loginActivity.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Activity.MODE_PRIVATE);
    			String tel = userPrefs.getString("USER_MOBILEPHOEN", "");
    			if(!GestureDao.getInstance().isLockEnabled(tel)){
					intent = new Intent(loginActivity,LoginMBankActivityNew.class);
				}else{
					intent = new Intent(loginActivity,LockActivity.class);
				}
    		}else{
    			 intent =  new  Intent(activity,NewModel. class );
    		}
    		intent.putExtras(arg);
    		activity. startActivity(intent);
    	}
    }

    @JavascriptInterface
    public void goToLoginView(String s){
    	Logger.logInfo("goToLoginView", s);
    	activity.runOnUiThread(new GoToLoginViewRunnable(this, s));
    }

	/**
     * 根据经纬度打开地图页面
     */
    @JavascriptInterface
    public void goToWebMapActivity(String posY,String posX){
    	// The keyboards hide asynchronously. parseDouble throws NumberFormatException for text
    	// that is not a number, and this method does not catch it.
    	hideAllKeybord();
		Intent intent = new Intent(activity, NodeMapView.class);
		Bundle bundle  = new Bundle();
		bundle.putDouble("posY", java.lang.Double.parseDouble(posY));
	    bundle.putDouble("posX", java.lang.Double.parseDouble(posX));
	    bundle.putString("nodeType", "0");
	    bundle.putString("bankname", "未知");
	    bundle.putString("bankadress", "");
	    bundle.putString("title",activity.getResources().getString(R.string.map_info));
		intent.putExtras(bundle);
		activity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoBar(String s){
    	Logger.logInfo("gotoBar", s);
    	activity.runOnUiThread(new GotoBarRunnable(this, s));
    }

    /**
     * IC卡核对
     */
    @JavascriptInterface
    public void gotoCheckIC(String icCheckId, String s, String icCheckKey){
    	cn.com.soldedex.mper.log.Logger.warn("WLTEST", "gotoCheckIC" + s);
    	// Id and key are stored before the starter is queued, so they are in place when it runs.
    	this.icCheckId = icCheckId;
    	this.icCheckKey = icCheckKey;
    	activity.runOnUiThread(new IcCheckStarter(this, s));
    }

    /**
     * 判断是否有键盘正在显示
     */
    @JavascriptInterface
    public  boolean hasKeybordShow(){
    	boolean flag = false;
    	try {
    		// Returns true if the content pad is visible, the secure keyboard is showing or the
    		// dynamic pad is visible.
    		if((contentPad != null && contentPad.getVisibility() == View.VISIBLE )||
    				(contentPad != null && contentPad.getVisibility() == View.VISIBLE) ||
    				(keyboard != null && keyboard.isShowing()) || (trendsPad != null && trendsPad.getVisibility() == View.VISIBLE)){
    			flag = true;
    		}else{
    			flag = false;
    		}
    	} catch (Exception e) {
    		 // If a check throws, the error is logged and false is returned.
    		 Logger.logError(tag,"sysclientJSIMpl" + e);
		  }

    	return flag;
    }

    /**
     * 隐藏所有可能的键盘
     */
    @JavascriptInterface
    public void hideAllKeybord(){
    	try {
    		if(null != activity){
    			// Which pads get hidden is up to HidePasswordPadRunnable; this call only queues
    			// it.
    			activity.runOnUiThread(new HidePasswordPadRunnable(this));
    		}
        } catch (Exception e) {
        	Logger.logError("sysclientJSIMpl", e.toString());
        }
    }

    @JavascriptInterface
    public void hideContentPad(){
    	if(activity != null){
    		if(contentPad != null){
    			// Does nothing until showContextPadFun has created the content pad.
    			activity.runOnUiThread(new HideViewRunnable(this));
    		}
    	}
    }

    @JavascriptInterface
    public void hidetrendsPasswdPad() {
    	if(activity != null){
    		if(trendsPad != null){
    			activity.runOnUiThread(new HideOverlayRunnable(this));
    		}
    	}
    }

    @JavascriptInterface
    public void hidetrendsPasswdPad(String arg) {
    	if(activity != null){
    		if(trendsPad != null){
    			activity.runOnUiThread(new HideOverlayWithCallbackRunnable(this,arg));
    		}
    	}
    }

    /**
     * Not exposed to JavaScript; native code calls it to cancel the card check on the UI thread.
     */
    public void icCheckCancel(){
    	activity.runOnUiThread(new IcCheckCancelRunnable(this));
    }

    @JavascriptInterface
    public void initSelectData(String title, String[] items, String[] values){
    	// The arrays are stored as given and read later by createDialog(1); values are matched to
    	// items by index.
    	this.selectTitle = title;
    	this.selectItems = items;
    	this.selectValues = values;
    }

    @JavascriptInterface
    public boolean isLeftButtonVisible(){
    	// Returns false until a title bar panel has been assigned.
    	return leftButtonPanel == null ? false : leftButtonPanel.isLeftBackVisible();
    }

    @JavascriptInterface
    public void isNFCEnable(String callback){
    	// The NFC state is read on the calling thread and then passed to the callback runnable.
    	String state = DeviceInfo.getNfcState(activity);
    	activity.runOnUiThread(new NfcStateCallbackRunnable(this, callback, state));
    }

    /**
     * 设置日期选择框的参数
     */
    @JavascriptInterface
    public void pushDatePick(int year, int month, int day, String callback, String update, String title, String format){
    	datePickCallback = callback;
    	datePickUpdate = update;
    	this.datePickTitle = title;
    	this.datePickFormat = format;
    	// Both branches store the date. An existing dialog is moved at once, while a dialog not
    	// yet built reads the fields in createDialog(0). The month is passed straight to
    	// DatePickerDialog, which counts from zero.
    	if(datePickerDialog == null){
    		datePickYear = year;
    		datePickMonth = month;
    		datePickDay = day;
    	}else{
    		datePickYear = year;
    		datePickMonth = month;
    		datePickDay = day;
    		datePickerDialog.updateDate(year, month, day);
    	}
    }

    @JavascriptInterface
    public void pushOpenBankPick(JSONArray obj){
    	Logger.logInfo("WLTEST1", "JS");
    	// Each entry's "text" becomes a list label; an entry that fails to parse leaves null at
    	// its index.
    	String[] stringArr1 = new String[obj.length()];
    	for(int i=0;i < obj.length();i++){
	    	JSONObject dataS = new JSONObject();
	    	try{
	    		dataS = (JSONObject) obj.get(i);
	    		stringArr1[i] = dataS.get("text").toString();
	    	} catch(JSONException e){
	    		Logger.logError("pushOpenBankPick", "convert JSONObject is error!" + e.toString());
	    	}
    	}
    	openBankBuilder = new AlertDialog.Builder(activity.getParent());
    	openBankBuilder.setTitle(R.string.openBankSelect);

    	// 设置单选框，-1为默认不选择
    	openBankBuilder.setSingleChoiceItems(stringArr1, -1, new OpenBankSelectClickListener(this));
    	openBankDialog = openBankBuilder.create();
	    openBankDialog.show();
    }

    /**
     * 接收手势密码开关状态并保存
     */
    @JavascriptInterface
    public void receivedLockPass(String state){
    	cn.com.soldedex.mper.log.Logger.info("WLTEST", "返回状态" + state);
    	AppConfig.psw = state;
    	lockManager = GestureDao.getInstance();
    	// The existing record for the logged-in user is always removed first. Only state "1", in
    	// any letter case, inserts a new record and sets the locklist flag to true; other states
    	// leave no record and do not touch the locklist entry.
    	lockManager.deleteByPhone(UserSession.getInstance().getLoginId());
    	lockPrefs = activity.getSharedPreferences("locklist", 0);
    	lockEditor = lockPrefs.edit();
    	if(state.equalsIgnoreCase("1")){
    		SkipClickListener record = new SkipClickListener();
    		record.setTitle(UserSession.getInstance().getLoginId());
    		record.setContent("1");
    		lockManager.insertLock(record);
    		lockEditor.putBoolean(UserSession.getInstance().getLoginId(), true).commit();
    	}
    }

	/**
	 * 调用摄像机
	 * @param update
	 */
	@JavascriptInterface
	public void scanUnitCode(String update){
		// The scan callback shares keypadCallback with showdigitpad.
		keypadCallback = update;
		Intent localIntent = new Intent(context, CaptureActivity.class);
		activity.startActivity(localIntent);
	}

	//显示确认支付界面
	@JavascriptInterface
	public void sendCheckDate(String description, String name,String number) {
		activity.runOnUiThread(new CardDataCallbackRunner(this,description,name,number));
	}

	/**
	 * 查询卡号按钮的大小
	 */
	@JavascriptInterface
	public void setAccountButtonHight(){
		uiHandler.post(new StopListenerRunnable(this));
	}

	@JavascriptInterface
    public void setBarcode(String ShowIdentifyinfo){
		activity.runOnUiThread(new JsCallWithNameRunnable(this,ShowIdentifyinfo));
    }

	/**
	 * 查询卡的按钮变小
	 */
	@JavascriptInterface
	public void setCreadCardButtonHight(){
		uiHandler.post(new PauseListenerRunnable(this));
	}

	@JavascriptInterface
	public void setFlag(int flag){
		this.flag = flag;
	}

	/**
	 * 设置手势密码键盘
	 */
	@JavascriptInterface
	public void setLockPassword(String s,int mLogin_password_num,Activity activity) {
		// Replaces loginActivity, which activityFinish and goBackTwoMenu use for preferences and
		// intents; the UI work still runs on this.activity.
		loginActivity = activity;
		try {
			if(null != this.activity){
				this.activity.runOnUiThread(new PwdValueUpdater(this, s,mLogin_password_num));
			}
			Logger.logInfo("WL", "MBankConstants.psw : "+lockCallback);
       } catch (Exception e) {
       	Logger.logInfo("sysclientJSIMpl", e.toString());
       }
	}

	/**
	 * 查询卡的按钮变大
	 */
	@JavascriptInterface
	public void setMoveButtonHight(){
		uiHandler.post(new StartListenerRunnable(this));
	}

	/**
	 * 首页电话号键盘和输入框输入一致
	 * @param s
	 */
	@JavascriptInterface
	public void setNumber(String s)
	{
		if(null != webView){
 			// Always calls the page function setCaptcha, passing the text as a quoted literal.
 			webView.loadUrl("javascript:setCaptcha("+toJsString(s)+")");
		}
	}

	@JavascriptInterface
	public void setOpenBank(String s){
		Logger.logInfo("OpenBank", s);
		uiHandler.post(new OpenBankRunnable(this, s));
	}

	@JavascriptInterface
	public void setOpenBank2(String s){
		Logger.logInfo("123", s);
		uiHandler.post(new OpenBankAltRunnable(this, s));
	}

	@JavascriptInterface
	public void setOpenBankCallBack(int index){
		// The chosen index is stored before the runnable is queued, so OpenBankCallbackRunnable
		// can read it.
		openBankIndex = index;
		try {
			if(activity != null){
				activity.runOnUiThread(new OpenBankCallbackRunnable(this));
			}
		} catch (Exception e) {
			Logger.logError(tag, "sysclientJSIMpl" + e);
		}
	}

	/**
	 * 根据挑战码生成令牌并回调给页面
	 */
	@JavascriptInterface
	public void setSafeImage(String s){
		Logger.logInfo("setSafeImage", s);
		// The native token is split on "_", and -1 keeps empty trailing parts. For example,
		// "abc_123" gives passToken "abc" and code "123". The token must contain an underscore for
		// index 1 to exist.
		String[] token = PassTokenUtil.getInstance().buildPassToken(challengeCode).split("_", -1);
		String code = token[1];
		passToken = token[0];
		try {
			if(activity != null){
				activity.runOnUiThread(new SafeImageRunnable(this, s, code));
			}
		} catch (Exception e) {
			Logger.logError("sysclientJSIMpl", e.toString());
		}
	}

	@JavascriptInterface
	public void setexcutFun(String function){
		executeFunction = function;
	}

    @JavascriptInterface
    public void showCallNumFun(String s) throws JSONException{
    	Logger.logError("asdasda", "数字电话键盘");
    	Logger.logInfo("scj", "showCallNumFun()");
    	Logger.logInfo("showCallNumFun==",s);

    	hideAllKeybord();
    	// Reset here and in showdigitpad before a new keyboard is built.
    	hideOnShow = false;
    	JSONObject dataS = new JSONObject(s);
    	passwdCallback = dataS.getString("callback");
    	passwdUpdate = dataS.getString("update");
    	// type is updated only when present, so a call without it reuses the type from the
    	// previous call.
    	if(dataS.has("type"))
    		passwdType = dataS.getString("type");
    	if(null != keyboard)
    		keyboard = null;//初始化键盘
    	// Type "1" builds the keyboard with mode 2; every other type, or none, uses 999.
    	if(null != passwdType && passwdType.equals("1")){
    		// 此处应用电话输入状态键盘
    		keyboard = new SecureKeyboard(activity, false, 2, this);
    	}else{
    		keyboard = new SecureKeyboard(activity, false, 999, this);
    	}
		// length and text are required; a missing key throws JSONException to the caller.
		keyboard.setMaxLengthAndText(dataS.getInt("length"), dataS.getString("text"));
		keyboard.setCallback(passwdCallback, webView);
    }

    @JavascriptInterface
    public void showContextPadFun(){
    	if(contentPad == null){
    		// Built once and reused; toggleContentPad then shows it or takes the first-display
    		// path.
    		contentPad = new TradeOptionPad(context,this,webView).createView();
    	}
    	toggleContentPad();
    }

    /**
     * 打开手势密码重置页面
     */
    @JavascriptInterface
    public void showLockPassView(String s){
    	try {
    		JSONObject dataS = new JSONObject(s);
    		lockCallback = dataS.getString("callback");
    		// minLength goes into SOLDEDEX_USER_SETTING and into the intent, so the reset screen
    		// can read it from either.
    		int minLength = dataS.getInt("minLength");
    		activity.getSharedPreferences("SOLDEDEX_USER_SETTING", 0).edit().putInt("LOCK_PASSWORD_LENGTH", minLength).commit();
    		Intent intent = new Intent(activity, LockResetActivity.class);
    		intent.putExtra("callback", lockCallback);
    		intent.putExtra("minLength", minLength);
    		activity.startActivity(intent);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }

	@JavascriptInterface
    public void showPasswdPadFun(String s) throws JSONException{

    	hideAllKeybord();

    	JSONObject dataS = new JSONObject(s);
    	passwdCallback = dataS.getString("callback");
    	passwdUpdate = dataS.getString("update");
    	if(null != keyboard)
    		keyboard = null;//初始化键盘
    	keyboard = new SecureKeyboard(activity, false, 999, this);
		// The password length defaults to 6 when the page omits it.
		int digit = dataS.has("length") ? dataS.getInt("length"):6;
		keyboard.setMaxLengthAndText(digit, dataS.getString("text"));
		keyboard.setCallback(passwdCallback, webView);
    }

	/**
	 * 登陆密码ShowKeyBord方法
	 * @param s
	 * @throws JSONException
	 */
	@JavascriptInterface
	public void showPwdKeyBoard(String s) throws JSONException{
		Logger.logError("asdasdasd", "登陆密码键盘");
		hideAllKeybord();

		JSONObject dataS = new JSONObject(s);
		passwdCallback = dataS.getString("callback");
		passwdUpdate = dataS.getString("update");
		if(null != keyboard)
			keyboard = null;
		// Unlike the other keyboards this one passes true and mode 2, and its length defaults to
		// 15.
		keyboard = new SecureKeyboard(activity, true, 2, this);
		int digit = dataS.has("length") ? dataS.getInt("length"):15;
		keyboard.setMaxLengthAndText(digit, dataS.getString("text"));
		// A callback is attached only when the page gave one that is not empty.
		if(!"".equalsIgnoreCase(passwdCallback) && passwdCallback != null){
			keyboard.setCallback(passwdCallback, webView);
		}
	}

	/**
	 * 显示选择项的列表
	 */
	@JavascriptInterface
	public void showSelect(String s){
		try {
			// The context must be a BusinessActivity, or the cast throws and the error is only
			// logged.
			BusinessActivity businessActivity = (BusinessActivity) context;
			JSONObject dataS = new JSONObject(s);
			String title = dataS.get("title").toString();
			JSONArray selectList = (JSONArray) dataS.get("selectList");
			JSONArray actionList = (JSONArray) dataS.get("actionList");
			String[] items = new String[selectList.length()];
			// Both arrays are sized from selectList; if actionList is shorter, the exception is
			// logged and no dialog appears.
			String[] actions = new String[selectList.length()];
			for(int i = 0; i < selectList.length(); i++){
				items[i] = selectList.get(i).toString();
				actions[i] = actionList.get(i).toString();
			}
			businessActivity.setDialogData(title, items, actions);
			businessActivity.runOnUiThread(new SelectDialogRunnable(businessActivity));
		} catch (Exception e) {
			Logger.logError("sysclientJSIMpl", e.toString());
		}
	}

	/**
	 * 动态密码数字键盘
	 */
	@JavascriptInterface
	public void showTrendsPasswdPadFun(String s){
		Logger.logError("??????", "动态密码数字键盘");
		Logger.logInfo("scj", "showTrendsPasswdPadFun()");
		try {
			// The pad is built only once, and passwdFlag is reset to false only at that point, so
			// the first showTrendsPad call takes the first-display path.
			if(trendsPad == null){
				trendsPasswdPad = new DigitPasswordKeypad(context, activity, this);
				trendsPad = trendsPasswdPad.createView(3);
				passwdFlag = false;
			}
			JSONObject dataS = new JSONObject(s);
			trendsText = dataS.getString("text");
			// The input length defaults to 6 when the page omits it.
			trendsPasswdPad.setInputLabel(trendsText, dataS.has("length") ? dataS.getInt("length") : 6);
			trendsPasswdPad.setEditTextIsPwd(false);
			trendsCallback = dataS.getString("callback");
			trendsUpdate = dataS.getString("update");
			showTrendsPad();
		} catch (Exception e) {
			Logger.logError("sysclientJSIMpl", e.toString());
		}
	}

	@JavascriptInterface
	public void showdatepick(String s){
		Logger.logInfo("日期", s);
		// The JSON is parsed later, in DatePickRunnable on uiHandler's thread.
		uiHandler.post(new DatePickRunnable(this, s));
	}

	 @JavascriptInterface
 	public void showdigitpad(String s) throws JSONException{
 	 	Logger.logInfo(tag, s);
 	 	hideAllKeybord();
 	 	hideOnShow = false;
 	 	JSONObject dataS = new JSONObject(s);
 	 	keypadCallback = dataS.getString("callback");
 	 	keypadUpdate = dataS.getString("update");
 	 	// max is stored only when present, so a value from an earlier call remains in force.
 	 	if (dataS.has("max")) {
 	 		maxText = dataS.getString("max");
 	 	}
 	 	if (null != keyboard) {
 	 		keyboard = null;//初始化键盘
 	 	}

 	 	// digitCount is at least 13 when max is given: "12345.67" (8 characters) gives 13, and a
 	 	// 15-character max gives 15. Without max it is 10.
 	 	if (null != maxText && !maxText.equalsIgnoreCase("")) {
 	 		digitCount = maxText.length();
 	 		if(this.digitCount < 13){
 	 			digitCount = 13;
 	 		}
 	 	}else{
 	 		digitCount = 10;
 	 	}

 	 	keyboard = new SecureKeyboard(activity, false, 888, this);
 	 	//去掉传送过来.00的字段
 	 	String Value = dataS.getString("text").replace(".00", "").trim();
 	 	keyboard.setMaxLengthAndText(digitCount,Value);
 	 	if(!"".equalsIgnoreCase(keypadCallback) && keypadCallback != null){
 	 		keyboard.setCallback(keypadCallback, webView);
 	 	}
 	}

	@JavascriptInterface
	public void toChangeSheet() {
		activity.runOnUiThread(new PdfOpener(this));
	}

    public void toCloseCustomer(){
    	activity.runOnUiThread(new CloseMobileCallback(this));
    }

    @JavascriptInterface
    public void toCloseIcCheck(){
    	activity.runOnUiThread(new ActivityFinisher(this));
    }

	//去掉手势解锁时设置、确认按钮
	@JavascriptInterface
	public void toConfirmLock(String password, int pwdLength){
		try{
			if(null != this.activity){
				this.activity.runOnUiThread(new PasswordCallbackRunner(this,password, pwdLength));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
   	}

	@JavascriptInterface
	public void toConfirmOk(String callback)
	{
		try {
			if(null != activity){
				activity.runOnUiThread(new HideKeyboardCallRunnable(this,callback));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 打开收款人列表
	 */
	@JavascriptInterface
	public void toContactsList(String s){
		try {
			JSONObject dataS = new JSONObject(s);
			// Only keys that are present overwrite their fields; the starter is queued even after
			// a parse error and uses the earlier values.
			if(dataS.has("Callback") && dataS.getString("Callback") != null){
				contactsCallback = dataS.getString("Callback");
			}
			if(dataS.has("PayeeListUrl") && dataS.getString("PayeeListUrl") != null){
				payeeListUrl = dataS.getString("PayeeListUrl");
			}
			if(dataS.has("PayeeType") && dataS.getString("PayeeType") != null){
				payeeType = dataS.getString("PayeeType");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new ContactsListStarter(this));
	}

	/**
	 * 打开账户二维码页面
	 */
	@JavascriptInterface
	public void toCreateCodeView(String s){
		Logger.logError("content", s);
		try {
			JSONObject dataS = new JSONObject(s);
			if(dataS.has("callback") && dataS.getString("callback") != null){
				createCodeCallback = dataS.getString("callback");
			}
			if(dataS.has("AcName") && dataS.getString("AcName") != null){
				acName = dataS.getString("AcName");
			}
			if(dataS.has("AcNo") && dataS.getString("AcNo") != null){
				acNo = dataS.getString("AcNo");
			}
			if(dataS.has("ProduceId") && dataS.getString("ProduceId") != null){
				produceId = dataS.getString("ProduceId");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Queued even if parsing failed, in which case the callback, name, number and id keep
		// their earlier values.
		activity.runOnUiThread(new CreateCodeStarter(this));
	}

	@JavascriptInterface
	public void toHuiCaiBao(){
		activity.runOnUiThread(new HuiCaiBaoStarter(this));
	}

	/**
	 * 关闭当前页面，未登录时跳转到登录页面
	 */
	@JavascriptInterface
	public void toMenuPage(String s){
		try {
			// A logged-in user, or the text "exit", only closes the page; otherwise login opens
			// with s passed as the phone number.
			if(UserSession.getInstance().isLoggedIn()){
				activity.finish();
			}else if("exit".equalsIgnoreCase(s)){
				activity.finish();
			}else{
				activity.finish();
				Intent intent = new Intent(activity, LoginMBankActivityNew.class);
				intent.putExtra("phonenumber", s);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
			Logger.logInfo("sysclientJSIMpl", e.toString());
		}
	}

	//我的资产
	/**
	 * 接收H5页面调用，跳转至我的资产页面
	 */
	@JavascriptInterface
	public void toMyAssetPage(){
		activity.runOnUiThread(new OpenAssetRunnable(this));
	}

	//弹窗处理
	/**
	 * 接收H5页面调用，设置蒙版再弹窗内容
	 */
	@JavascriptInterface
	public void toMyDialog(String info){
		 this.dialogMessage = info;
		 activity.runOnUiThread(new LockDialogStarter(this));
	}

	/*
	 * 接收页面调用，跳转到“我的”页面
	 */
	@JavascriptInterface
	public void  toMyPage(){
		hideAllKeybord();
		Intent intent = new Intent(activity, HuiCaiBaoLoginActivity.class);
		Bundle bundle  = new Bundle();
		// The tab comes from NewBBarActivity.getRadio, whereas toMyZPage works it out from the
		// checked tab of the host.
		intent.putExtra("radio", NewBBarActivity.getRadio());
		Logger.logError("anl", "NewBBarActivity.getRadio()=========" + NewBBarActivity.getRadio());
		intent.putExtra("fromweb","fromweb");
		// The bundle is empty, so it adds no extras.
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 *适配h5页面的分享功能
	 */
    @JavascriptInterface
    public void toMyShare(String qrInfo){
		if(null != activity){
			activity.runOnUiThread(new ShareStarter(this, qrInfo));
        }
    }

	/*
	 * 接收Href 页面调用，跳转到“我的”页面
	 */
	@JavascriptInterface
	public void  toMyZPage(){
		hideAllKeybord();
		Intent intent = new Intent(activity, HuiCaiBaoLoginActivity.class);
		Bundle bundle  = new Bundle();
		// Needs the host to be a NewBBarActivity, because getRadioValue casts it.
		intent.putExtra("radio", getRadioValue());
		Logger.logError("anl", "getRadio()=========" + getRadioValue());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void toNodeList(){
		activity.runOnUiThread(new PensionNodeListStarter(this));
	}

    @JavascriptInterface
    public void toNodeListNearby(){
    	activity.runOnUiThread(new AppointmentNodeListStarter(this));
    }

    //接收用户选择打开NFC的回调
    @JavascriptInterface
    public void toOpenNfc(){
    	activity.runOnUiThread(new NfcSettingsOpener(this));
    }

	@JavascriptInterface
	public void toPayee(String payee){
		try {
			Logger.logError("ProduceId", payee);
			if(null != activity){
		    	activity.runOnUiThread(new JsCallWithPropRunnable(this,payee));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * 打开扫描二维码页面
	 */
	@JavascriptInterface
	public void toScanView(String s){
		Logger.logInfo(tag, s);
		try {
			JSONObject dataS = new JSONObject(s);
			// Only a present callback key replaces scanCallback; the scan screen opens whether or
			// not parsing succeeded.
			if(dataS.has("callback") && dataS.getString("callback") != null){
				scanCallback = dataS.getString("callback");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new ScanViewStarter(this));
	}

	/**
     *跳转到专户页面
     */
	@JavascriptInterface
	public void toSpecialBusiness(){
		activity.runOnUiThread(new PensionMerchantListStarter(this));
	}

    /**
     * 接收H5页面调用，跳转至中间的提示页面
     */
    @JavascriptInterface
    public  void toTransGift(){
    	activity.runOnUiThread(new TradingGiftStarter(this));
    }

	@JavascriptInterface
	 public void toUpDateStatue(String mSelectIndex,String callback){
		try{
			if(null != activity){
				activity.runOnUiThread(new JsCallTwoArgsRunnable(this, mSelectIndex, callback));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	 }

	@JavascriptInterface
	public void tomobilepay(String info){
		// The toast is queued before the payment starter, and both run on the UI thread in that
		// order.
		activity.runOnUiThread(new ToastRunnable(msgClient, "\u767e\u8054\u8c03\u7528\u6210\u529f" + info));
		cn.com.soldedex.mper.log.Logger.warn("TAG", info);
		// The info is stored before MobilePayStarter is queued, so it is already set when that
		// runnable runs.
		AppConfig.mobilePayInfo = info;
		activity.runOnUiThread(new MobilePayStarter(this));
	}

    @JavascriptInterface
    public void updataTitleInfo(String json){
    	Logger.logInfo("=updataTitleInfo=",json);
    	activity.runOnUiThread(new TitleBarBuilder(this,json));
    }

    @JavascriptInterface
    public void updateFake(String s){
    	try {
    		if (activity != null) {
    			// Any exception here is discarded without logging.
    			activity.runOnUiThread(new SendCallbackAltRunnable(this, s));
    		}
    	} catch (Exception e) {
    	}
    }

    @JavascriptInterface
    public void updateHidetrendsPasswdPad(String callarg){
    	if(activity != null){
    		// Calls back only after showTrendsPasswdPadFun has created the dynamic pad.
    		if(trendsPad != null){
    			activity.runOnUiThread(new JsCallRunnable(this, callarg));
    		}
    	}
    }

    @JavascriptInterface
    public void updateMoney(String s){
    	try {
    		if (activity != null) {
    			// Any exception while queueing is discarded without logging, as in updateFake.
    			activity.runOnUiThread(new SendCallbackRunnable(this, s));
    		}
    	} catch (Exception e) {
    	}
    }

	 /**
	  * 数字电话回调
	  * @param text
	  */
	 @JavascriptInterface
	public void updateNumPad(String text){
		if(activity != null){
			// The number text is passed unchanged to JsNumberUpdateRunnable on the UI thread.
			activity.runOnUiThread(new JsNumberUpdateRunnable(this, text));
		}
	 }

	/**
	 * 校验密码
	 * @param callback2
	 */
    @JavascriptInterface
    public void updatePwdValue(String callback2){
    	try {
    		if(activity != null){
    			// The callback name goes to JsCallWithLogRunnable, which runs on the UI thread.
    			activity.runOnUiThread(new JsCallWithLogRunnable(this, callback2));
    		}
        } catch (Exception e) {
        	Logger.logInfo("sysclientJSIMpl", e.toString());
        }
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void useCall(String s){
    	// Posted to uiHandler, so the call starts on the thread that constructed this object.
    	uiHandler.post(new CallPhoneRunnable(this, s));
    }
}
