/*
 * Shows the detail page for one financial product, filling its text views from strings passed in
 * the launching Intent's extras. initView finds the views, initData copies the extras into fields,
 * and initListener writes those fields into the views and attaches click handlers, so initListener
 * must run after the other two. A tap on the quote link shows a loading dialog and starts a
 * background fetch for the product code, and openQuoteFile turns a quote reply into a saved PDF
 * that it tries to open. The buy button either passes a URL carrying the code and flag to the
 * lock/login launcher or, when a session exists, shows loading and fetches the item URL on a
 * background thread.
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.data.AssetPdfSaver;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import com.tendcloud.tenddata.TCAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyInfoBaoBenEnclosed extends BaseActivity2  implements View.OnClickListener {

	/**
	 * Display views found once in initView; bjd is the quote link, and fsdx becomes a second quote
	 * link in one case.
	 */
	private TextView name,bjd,yjnhsyl,yjnhsyl_tv,hqlx2,beishu,fsdx,
			cpbz,cplx,fxdj,qgje,dzje,fsqsr,fsjzr,qxr,dxr,cpqx;
	private Button show;
	/**
	 * Product values copied from the Intent extras; any whose key is absent stays null.
	 */
	private String period,productName,newIncRate,savInterest,
	savMult,vipFlagDesc,ccyName,prftTypeName,riskTypeName,
	startAmt,addUpAmount,beginDate,endDate,maturityDate,valueDate;
	String productCode,productFlag;
	
	/**
	 * Runs the quote fetch on a new thread, so the UI thread is not blocked, and each call starts
	 * a separate thread.
	 */
	private void startDownload(String code){
		new BuyInfoBaoBenFetchThread(BuyInfoBaoBenEnclosed.this, code).start();
	}
	
	/**
	 * Parses the quote reply, saves the encoded PDF under soldedex/doc and tries to open it. If
	 * QuoteUploadName is absent or empty, the name falls back to soldedex.pdf.
	 */
	final void openQuoteFile(String text){
		try {
			JSONObject jo=new JSONObject(text);
			String QuoteUploadName;
			String QuoteDate;
			
			// Example: {"QuoteUploadName":""} and a reply with no such key both give the name
			// soldedex.pdf.
			if(jo.has("QuoteUploadName") && !jo.getString("QuoteUploadName").equals(""))
			{
				QuoteUploadName=jo.getString("QuoteUploadName");
			}else
			{
				QuoteUploadName="soldedex.pdf";
			}		
			
			// QuoteDate is passed to the saver as the encoded file content. When it is missing or
			// empty, nothing is saved, result stays 0, and the failure dialog is shown.
			if(jo.has("QuoteDate") )
			{
				QuoteDate=jo.getString("QuoteDate");
			}else
			{
				QuoteDate="";
			}
			
			Logger.logInfo("WLTEST", "fileName="+QuoteUploadName+"fileData="+QuoteDate);
			// Only 1 (saved) and 2 (storage card message) have their own branches; any other
			// value, including the initial 0, reaches the failure dialog.
			int result=0;
			if(!QuoteDate.equals(""))
				result=new AssetPdfSaver(host).savePdfFromEncoded(QuoteDate, "soldedex/doc", QuoteUploadName);
			// The directory is read from a static field after the save, and the viewer is given
			// that directory plus the file name.
			String sdPath = AssetPdfSaver.savedDirPath;
			if(result == 1){
				final Intent intent = new AssetPdfSaver(host).createViewPdfIntent(sdPath + "/" + QuoteUploadName);
				try {
					// The viewer is started from the grandparent of host, while the dialogs use
					// host's parent as their context.
					host.getParent().getParent().startActivity(intent);					
				} catch (Exception e) {
					// Starting the viewer failed, which the message treats as no PDF reader being
					// installed.
					Builder builder = new Builder(host.getParent());
					builder.setMessage("由于您尚未安装PDF阅读软件，建议您先到应用市场下载并安装！");
					builder.setTitle("系统提示");
					builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.show();
					// Unlike the other outcomes, this one also closes the detail screen after
					// showing the prompt.
					finish();
				}
			}
			else if(result == 2){
				Builder builder = new Builder(host.getParent());
				builder.setMessage("请插入存储卡后再下载!");
				builder.setTitle("系统提示");
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
			else{
				// Covers every result other than 1 and 2, including the 0 from empty file data.
				Builder builder = new Builder(host.getParent());
				builder.setMessage(QuoteUploadName + "下载失败!");
				builder.setTitle("系统提示");
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Clears the login session and then sets the right title button back to its login style on
	 * each tab screen. The null checks skip any tab whose static title bar reference is not set.
	 */
	final void logoutAndResetLoginButtons() {
		//删除登录标志
		UserSession.getInstance().logout();
		
		if(GengDuoActivity.titleBar!=null) {
			GengDuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		
		if(JinRongActivity.titleBar!=null) {
			JinRongActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		
		if(ShengHuoActivity.titleBar!=null) {
			ShengHuoActivity.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
		
		if(MyLoveActivity.instance!=null && MyLoveActivity.instance.titleBar!=null) {
			MyLoveActivity.instance.titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, host.getResources().getString(R.string.loginSubmit));
		}
	}
	
	Handler handler16 = new BaoBenHandler(this);

	MobileBankApplication application;
	
	String pendingUrl;
	@Override
	protected int getLayoutId() {
		return R.layout.buyinfolistbaoben_enclosed;
	}

	@Override
	protected void initView() {
		// Cast to the app's own Application subclass.
		application = (MobileBankApplication) getApplication();

		initTitleBar();

		name = ((TextView) findViewById(R.id.enclosed_detail_name));
		bjd = ((TextView) findViewById(R.id.enclosed_detail_bjd));
		yjnhsyl_tv=(TextView) findViewById(R.id.enclosed_detail_yjnhsyl_tv);
		yjnhsyl = ((TextView) findViewById(R.id.enclosed_detail_yjnhsyl));
		hqlx2 = ((TextView) findViewById(R.id.enclosed_detail_hqlx2));
		beishu = ((TextView) findViewById(R.id.enclosed_detail_beishu));
		cplx = (TextView) findViewById(R.id.enclosed_cplx_tv2);
		fsdx = (TextView) findViewById(R.id.enclosed_fsdx_tv2);
		cpbz = (TextView) findViewById(R.id.enclosed_cpbz_tv2);
		qgje = (TextView) findViewById(R.id.enclosed_qgje_tv2);
		fxdj = (TextView) findViewById(R.id.enclosed_fxdj_tv2);
		dzje = (TextView) findViewById(R.id.enclosed_dzje_tv2);
		fsqsr = (TextView) findViewById(R.id.enclosed_fsqsr_tv2);
		fsjzr = (TextView) findViewById(R.id.enclosed_fsjzr_tv2);
		qxr = (TextView) findViewById(R.id.enclosed_qxr_tv2);
		dxr = (TextView) findViewById(R.id.enclosed_dxr_tv2);
		cpqx = (TextView) findViewById(R.id.enclosed_cpqx_tv2);
		show = (Button) findViewById(R.id.enclosed_detail_show_bt);		
	}

	@Override
	protected void initData() {
		// getExtras can return null, so every read checks b. The repeated NewIncRate and
		// VipFlagDesc reads simply store the same value again.
		Bundle b = getIntent().getExtras();
		if (b != null && b.containsKey("ProductCode")) {
			productCode = b.getString("ProductCode");
		}
		if (b != null && b.containsKey("Period")) {
			period = b.getString("Period");
		}
		if (b != null && b.containsKey("Product_Flag")) {
			productFlag = b.getString("Product_Flag");
		}

		if (b != null && b.containsKey("ProductName")) {
			productName = b.getString("ProductName");
		}
		if (b != null && b.containsKey("NewIncRate")) {
			newIncRate = b.getString("NewIncRate");//预计年化收益
		}
		if (b != null && b.containsKey("PrftTypeName")) {
			prftTypeName = b.getString("PrftTypeName");
		}
		if (b != null && b.containsKey("NewIncRate")) {
			newIncRate = b.getString("NewIncRate");//预计年化收益
		}
		if (b != null && b.containsKey("SAV_INTEREST")) {
			savInterest = b.getString("SAV_INTEREST");//活期利息
		}
		if (b != null && b.containsKey("RiskTypeName")) {
			riskTypeName = b.getString("RiskTypeName");//风险等级名称
		}
		if (b != null && b.containsKey("VipFlagDesc")) {
			vipFlagDesc = b.getString("VipFlagDesc");
		}
		if (b != null && b.containsKey("CcyName")) {
			ccyName = b.getString("CcyName");//产品币种
		}
		
		if (b != null && b.containsKey("SAV_MULT")) {
			savMult = b.getString("SAV_MULT");
		}
		if (b != null && b.containsKey("VipFlagDesc")) {
			vipFlagDesc = b.getString("VipFlagDesc");
		}
		if (b != null && b.containsKey("StartAmt")) {
			startAmt = b.getString("StartAmt");//起购金额
		}
		if (b != null && b.containsKey("AddUpAmount")) {
			addUpAmount = b.getString("AddUpAmount");//递增金额
		}
		if (b != null && b.containsKey("BeginDate")) {
			beginDate = b.getString("BeginDate");//发售起始日
		}
		if (b != null && b.containsKey("EndDate")) {
			endDate = b.getString("EndDate");//发售结束日
		}
		if (b != null && b.containsKey("MaturityDate")) {
			maturityDate = b.getString("MaturityDate");//到期日
		}
		if (b != null && b.containsKey("ValueDate")) {
			valueDate = b.getString("ValueDate");//起息日
		}
		// bjd gets its click handler here, while the other handlers are attached in initListener.
		bjd.setOnClickListener(this);
	}

	@Override
	protected void initListener() {
		name.setText(productName);

		//收益率为0时隐藏收益率，显示报价单入口
		if(!"".equalsIgnoreCase(newIncRate) && newIncRate!=null){
			double temp=Double.parseDouble(newIncRate);
			// Example: "0.00" parses to 0, so the rate views are hidden and the underlined quote
			// link is shown; "4.5" is shown as "4.5%".
			if(temp==0){		
				yjnhsyl_tv.setVisibility(View.GONE);
				yjnhsyl.setVisibility(View.GONE);
				bjd.setVisibility(View.VISIBLE);
				bjd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}else{
				yjnhsyl_tv.setText(newIncRate+"%");
			}					
		}
		
		// When savInterest is null or empty, hqlx2 keeps the text it already has.
		if(!"".equalsIgnoreCase(savInterest) && savInterest!=null){
			hqlx2.setText(savInterest+"%");			
		}
		
		// A missing or empty multiple is shown as "0.00".
		if(!"".equalsIgnoreCase(savMult) && savMult!=null){
			beishu.setText(savMult);		
		}else{
			beishu.setText("0.00");
		}
		
		fsdx.setText(vipFlagDesc);
		cpbz.setText(ccyName);
		cplx.setText(prftTypeName);
		fxdj.setText(riskTypeName);
		qgje.setText(startAmt);
		dzje.setText(addUpAmount);
		fsqsr.setText(beginDate);
		fsjzr.setText(endDate);
		qxr.setText(valueDate);
		dxr.setText(maturityDate);
		cpqx.setText(period);

		show.setOnClickListener(this);
		// fsdx is made a clickable, underlined link only when its text is exactly this string, and
		// it then triggers the same download as bjd.
		if ("详见报价单".equals(vipFlagDesc)) {
			fsdx.setOnClickListener(this);
			fsdx.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		}
	}

	
	/**
	 * Adds a TitleBarView to the login_title_layout container and wires its back button to
	 * BaoBenFinishListener.
	 */
	public void initTitleBar() {
		
		LinearLayout login_title_layout=(LinearLayout)this.findViewById(R.id.login_title_layout);
		TitleBarView
		t = new TitleBarView(host);
		View tview=  t.prepareView();		
		login_title_layout.addView(tview,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		t.setLeftButtonText("", getResources().getString(R.string.reback));
		t.setLeftButtonAction(new BaoBenFinishListener(this));
		t.setTitle(getResources().getString(R.string.sys_financial_16));		

	}

	Dialog	loadingDialog;

	FrameLayout    loadingLayout;
	
	/**
	 * 显示loading动画
	 */

	private void showLoading() {
		// The loading views use the parent activity of host as their context.
		loadingLayout = new FrameLayout(host.getParent());
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,	ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingLayout.setBackgroundResource(R.anim.loading_animation);

		loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
		// The back key can cancel the dialog, but cancelling does not call hideLoading, so
		// loadingAnimation keeps its reference.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);
		loadingDialog.show();
		
		// The animation is started only when none is held. A second showLoading before
		// hideLoading creates a new dialog but keeps the old animation reference.
		if(loadingAnimation == null){
			loadingAnimation=(AnimationDrawable)loadingLayout.getBackground(); 
			if(!loadingAnimation.isRunning())
				loadingAnimation.start();   
		}
	}

	/**
	 * 取消loading动画
	 */
	protected void hideLoading() {
		if(loadingAnimation != null){
			loadingAnimation.stop();
			loadingAnimation=null;
		}
		loadingDialog.dismiss();
		loadingDialog=null;
	}
	
	AnimationDrawable loadingAnimation;
	String pendingCode;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both quote links fall through to the same download of productCode, with loading shown
		// first.
		case R.id.enclosed_fsdx_tv2:
		case R.id.enclosed_detail_bjd://点击报价单协议
			this.showLoading();
			startDownload(productCode);
			break;
		case R.id.enclosed_detail_show_bt:
			// The analytics event is sent before the login check, so it is recorded for both
			// paths.
			TCAgent.onEvent(BuyInfoBaoBenEnclosed.this, "FinancialOL_MoreBuyNow");//发送TalkingData统计事件
			
			final String url1= AppConfig.buildServiceUrl("HCLC_PRODUCT_ITEM_INFO_URL");
			// When logged out, this goes through the lock/login launcher with the code and flag in
			// the query string. When logged in, it shows loading and fetches url1 without those
			// parameters on a background thread.
			if(!UserSession.getInstance().isLoggedIn())//未登录
			{
				Bundle     bundle=new Bundle();

				// Example: productCode "P01" and productFlag "1" give the item URL plus
				// "?ProductCode=P01&Product_Flag=1"; the values are inserted without URL encoding.
				String url2= AppConfig.buildServiceUrl("HCLC_PRODUCT_ITEM_INFO_URL")+"?ProductCode="+productCode+"&Product_Flag="+productFlag;

				bundle.putString("url", url2);   
	            bundle.putString("ProductCode", productCode);
		        checkLockAndLaunch(BuyInfoBaoBenEnclosed.this,bundle);
				break;
			}else
			{
				showLoading();
				// Loading is shown before the thread starts, and every tap starts a new thread.
				new BaoBenLoginThread(BuyInfoBaoBenEnclosed.this, url1).start();	
			}		
			break;		
		default:
			break;
		}
	}

}
