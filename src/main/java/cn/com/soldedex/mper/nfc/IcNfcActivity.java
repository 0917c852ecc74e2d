/*
 * Reads an IC card over NFC for authentication and hands the card data on through the shared
 * SysClientJsImpl bridge. A tag delivered by foreground dispatch reaches onNewIntent, which fills
 * ReadCardforAuthPara and calls Authentication.readCardforAuth. On result code "1000" it passes
 * the reply to handleAuthResult, which either sends the data at once or first asks
 * LockDialogActivity for a password, whose reply arrives in onActivityResult. Two Timers post
 * codes 1 and 2 to messageHandler, which re-enables dispatch and replays the card animation.
 * onResume and onPause switch dispatch and the resumed flag, and onDestroy stops both timers.
 */
package cn.com.soldedex.mper.nfc;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.lock.LockDialogActivity;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;
import cn.gov.gallador.component.client.mobile.android.tools.Authentication;
import cn.gov.gallador.component.client.mobile.android.tools.ReadCardforAuthPara;
import cn.gov.gallador.component.client.mobile.android.util.ReadCardforAuthRTN;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class IcNfcActivity extends BaseActivity2 {
	
	//手机标准接口认证类对象
	private Authentication authentication = new Authentication();
	//上一页面传递过来的卡号最后一位
	private String lastNumber = "";
	
	private Handler uiHandler = new Handler();
	
	/**
	 * Set in onResume and cleared in onPause; CardMessageHandler reads it so that timer-driven
	 * re-enabling of dispatch happens only in the foreground.
	 */
	boolean resumed;

    public static final int[] cardImages = {
        R.drawable.arrow_right,
        R.drawable.iccard
    };
	
	/**
	 * Two separate Timers, so each task runs on its own background thread and reaches the UI only
	 * through messageHandler.
	 */
	private final Timer promptTimer = new Timer();
	private final Timer animationTimer = new Timer();
	/**
	 * Holds only the newest poll task, because showNfcDisabledDialog replaces it; onDestroy
	 * cancels this one, and promptTimer.cancel stops any older ones.
	 */
	private TimerTask promptTask;
	private TimerTask animationTask;
	
	private LinearLayout titleLayout;
    private TitleBarView titleBar;
    
    /**
     * Saved from a successful read so that onActivityResult can send them once the password comes
     * back.
     */
    private String cardPan;
    private String cardData;

	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_iccard_reader;
	}

    
	@Override
	protected void initView() {
		cardInLayout = (LinearLayout)findViewById(R.id.ll_nfc_cardin);

        titleLayout = (LinearLayout)findViewById(R.id.nfc_title_layout);
        
        tipView = (TextView)findViewById(R.id.nfc_tip_message);
        tipBefore = getResources().getString(R.string.nfc_tip_message_before);
        tipLast = getResources().getString(R.string.nfc_tip_message_last);

        // Null on a device without NFC; every use in this class checks for that.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // FLAG_ACTIVITY_SINGLE_TOP brings a discovered tag back to this running instance through
        // onNewIntent instead of starting a new one.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.
                    FLAG_ACTIVITY_SINGLE_TOP), 0);
        
        // Handles a tag already carried by the launching intent; its no-tag branch reads
        // nfcAdapter, so the adapter must be set first.
        this.onNewIntent(getIntent());
        
        initTitleBar();
		
	}
	
	/**
	 * 启动NFC轮询与动画定时任务
	 */
	@Override
	protected void initData() {
		// Polling first fires at 5 s and then every 5000 ms; the animation first fires at 5.5 s
		// and then every 5500 ms.
		promptTask = new NfcPollTask(this);
		promptTimer.schedule(promptTask, 5000,5000);

		animationTask = new CardAnimationTask(this);
		animationTimer.schedule(animationTask, 5500, 5500);
	}
	
	/**
	 * 初始化组件事件
	 */
	@Override
	protected void initListener() {
        // The NFC-off dialog is left to onResume, which always follows: showing it here too
        // would stack two of them.
        
        //使当前Activity充当与Javascript沟通的桥梁
        SysClientJsImpl.getInstance().getIcNfcActivity(IcNfcActivity.this);
        
        //接收上一页面传递过来的最后一位卡号
		Bundle bundle = getIntent().getExtras();
    	// Uses tipView, tipBefore, tipLast, titleBar and cardInLayout from initView. Without a
    	// "lastNum" extra, lastNumber stays "", which sends handleAuthResult down the
    	// password-dialog path.
    	if (bundle != null) {
    		if (bundle.containsKey("lastNum")) {
    			//卡号最后一位
    			lastNumber = bundle.getString("lastNum");
    			//如果传递过来的卡号不为空，覆盖默认的提示文字
    			if(!AppUtils.isEmpty(lastNumber)) {
    				String message = tipBefore + lastNumber + tipLast;
    				tipView.setText(message);
    			}
                titleBar.setTitle("贴卡认证");
    		}
    	}
        
        // Kept in cardAnimation so that message code 2 can restart the same animation.
        cardAnimation = AnimationUtils.loadAnimation(this, R.anim.nfc_card_right_in);
        cardInLayout.startAnimation(cardAnimation);
    }
	
	String tipBefore;
	String tipLast;
	private TextView tipView;
    private String password = "";

	
	/**
	 * NFC已关闭时提示用户
	 */
    public void toastIfNfcDisabled() {
       // CardMessageHandler calls this after every message, so while NFC is off a toast appears on
       // each poll and animation tick.
       if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
           Toast.makeText(this, "您的NFC功能已关闭，请打开后再试。", Toast.LENGTH_SHORT).show();
       }
   }
	
	/**
	 * 初始化标题栏
	 */
    public void initTitleBar() {
		titleBar = new TitleBarView(this);
		titleLayout.addView(titleBar.prepareView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
        titleBar.setLeftButtonText("", getResources().getString(R.string.reback));
		titleBar.setLeftButtonAction(new BackClickListener(this));
		
		titleBar.setTitle("贴卡认证");

    }
	
	LinearLayout cardInLayout;
    Animation cardAnimation;
	
	NfcAdapter nfcAdapter;
    
    PendingIntent pendingIntent;

    /**
     * Each inner array is a set of technologies that a tag must all have, and the outer array
     * lists alternatives, so a tag with IsoDep, NfcV or NfcF matches.
     */
    public static String[][] techLists;
    public static IntentFilter[] intentFilters;

    static {
         // If building these throws, the exception is swallowed and both fields stay null.
         try {
             techLists = new String[][] { new String[] { IsoDep.class.getName() }, new String[] { NfcV.class.getName() }, new String[] { NfcF.class.getName() } };
             intentFilters = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED) };

         } catch (Exception e) {

         }
    }
    
    
    /**
     * Created during construction, so it is bound to the creating thread's Looper, the main thread
     * for an activity; this lets timer threads reach the UI.
     */
    Handler messageHandler = new CardMessageHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// Runs on every resume, so coming back from NFC settings with NFC still off shows the
		// dialog again and schedules another poll task.
		promptIfNfcDisabled();
        // Ensure that our activity is in the foreground and has priority when it comes to NFC intents
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters, techLists);
        }
	}

	@Override
	protected void onPause() {
        super.onPause();
        // resumed is cleared before dispatch is turned off, so code-1 messages handled after this
        // point leave dispatch off.
        resumed = false;
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Needs initData to have set both tasks; a cancelled Timer accepts no new tasks.
		promptTask.cancel();
		promptTimer.cancel();
		animationTask.cancel();
		animationTimer.cancel();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
		Log.v("WLTEST", "===TEST BY XYZ===成功触发NFC");
		// Null when the intent carries no tag, as with a plain launch intent passed in from
		// initView.
		Parcelable p = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if(p != null) {
			Logger.error("TestNfcActivity", "p!=null");
			ReadCardforAuthPara para = new ReadCardforAuthPara();
			// 0.01 × 100 = 1.00, formatted with twelve zero-padded digits as "000000000001".
			para.pbocAAM = new DecimalFormat("000000000000").format(new BigDecimal("0.01").multiply(new BigDecimal("100")));
			para.pbocOAM = "000000000000";
			para.pbocTCC = "0156";
			para.transDate = new Date();
			para.transType = "60";
			para.terCouCode = "0156";
			// vofDDOL below reuses this value, so both fields carry the same 8-hex-digit random
			// number.
			para.randomNumber = newUnpredictableNumber();
			para.pbocTVR = "";
			
			para.aIdPara = "A0000003330101065133020000000017";
			para.defaultDDOL = "9F3704";
			para.vofDDOL = para.randomNumber;
			
			ReadCardforAuthRTN rn = new ReadCardforAuthRTN();
			String result = null;
			try {
				para.nfcParcelable = p;
				// Only resCode "1000" counts as success; any other code is just logged, and the
				// activity keeps waiting for a tag.
				rn = authentication.readCardforAuth(this, "3", para);
				result = "readSEforCertificate resCode="+rn.resCode+";dataValue="+rn.dataValue;
				Logger.error("TestNfcActivity", result);
				if(rn.resCode.equals("1000")) {
					// Stored before handleAuthResult because the password path reads them later,
					// in onActivityResult.
					cardPan = rn.pbocPAN;
					cardData = rn.dataValue;
					handleAuthResult(rn);
					
				}
			}catch(Exception | LinkageError e) {
				// A null rn.resCode also lands here through the NullPointerException, and so does
				// the card component's native library when it cannot be loaded.
				Toast.makeText(this, "认证读卡失败=" + e.getMessage(),
						Toast.LENGTH_SHORT).show();
				Logger.error("TestNfcActivity", "认证读卡异常");
				e.printStackTrace();
			}
			// result is still null when readCardforAuth throws before it is assigned.
			Logger.error("TestNfcActivity", "认证读卡结果="+result);
		} else {
			Logger.error("TestNfcActivity", "p==null");
			if (nfcAdapter == null) {
				Logger.info("TestNfcActivity", "nfcAdapter is null");
			} else if (nfcAdapter.isEnabled()) {
				Logger.info("TestNfcActivity", "nfcAdapter is enabled");
			} else {
				Logger.info("TestNfcActivity", "nfcAdapter is disabled");
			}
		}
	}
	
	/**
	 * 生成4字节随机数（十六进制）
	 */
	private static String newUnpredictableNumber() {
		byte[] bytes = new byte[4];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff maps a negative byte to 0–255 so that it prints as two hex digits: bytes
			// 0x0A, 0xFF, 0x00, 0x7B give "0AFF007B".
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
	
	/**
	 * 处理认证结果
	 */
	private void handleAuthResult(ReadCardforAuthRTN rn) {
		// On the direct path, the password field is sent as it stands, which is "" unless an
		// earlier dialog result set it.
		if(AppUtils.isEmpty(lastNumber)) {//没有卡号最后一位，转为手动输入密码
			Intent intent = new Intent();  
    		intent.setClass(IcNfcActivity.this, LockDialogActivity.class);
    		intent.putExtra("dateValue", rn.dataValue);
    		intent.putExtra("pbocPAN", rn.pbocPAN);
    		// 0x102 is 258; onActivityResult compares the result code, not the request code, with
    		// this value.
    		startActivityForResult(intent, 0X102);
		} else {
			SysClientJsImpl.getInstance().sendCheckDate(rn.dataValue,rn.pbocPAN,password);
            finish();
		}
	}
	
	/**
	 * 输入密码框的回调方法
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Replies with any other result code, or without extras, are ignored.
		if(resultCode == 0X102) {//密码填写窗口返回
			if(data != null) {
			   Bundle b = data.getExtras();
			   if (b != null) {
					if (b.containsKey("psw")) {
						password = b.getString("psw");
					}
				}
			   // Nothing is sent, and the activity stays open, when the reply has "cancel" or the
			   // password is empty; a "psw" value is kept in password either way.
			   if (b != null && !b.containsKey("cancel")) {
					if(!AppUtils.isEmpty(password)) {
						SysClientJsImpl.getInstance().sendCheckDate(cardData,cardPan,password);
			            finish();
					}
			   }
		    }
		}
	}
	
	/**
	 * Only a present but disabled adapter shows the dialog; a device without NFC gets neither a
	 * dialog nor a toast.
	 */
	private void promptIfNfcDisabled() {
		if (nfcAdapter != null && !nfcAdapter.isEnabled()) {
			showNfcDisabledDialog();
			
		}
	}
	
	/**
	 * Shows the dialog and adds a second poll task on promptTimer.
	 */
	private void showNfcDisabledDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.systemMSG);
        builder.setMessage(R.string.nfc_tip_notopen);
        builder.setPositiveButton(R.string.alert_dialog_ok, new NfcSettingsDialogListener(this));
        builder.setNegativeButton(R.string.lock_cancel_btn, new ExitDialogListener(this));
        builder.show();
        // Each call adds one more task on promptTimer, while promptTask keeps only the newest.
        promptTask = new NfcDialogPollTask(this);
		promptTimer.schedule(promptTask, 5000,5000);
	}
}
