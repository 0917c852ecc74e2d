/*
 * Shows three tabs (hot, fine, more) that share one content container. A tab click calls
 * selectTab, which calls showContent to swap in that tab's inflated layout, and then startLoad
 * starts an HclcProductInfoThread with "hot", "fine" or "more". Results arrive on handler5, and
 * the "more" tab is shown and loaded from initView. Only the hot layout has a buy button. With no
 * logged-in session, its click hands the login service URL to checkLockAndLaunch. Otherwise it
 * reads url and STATUS from a JSON reply: STATUS "1" sets finalUrl, and any other value shows the
 * reply's title and MSG in an alert.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.model2.CustomerProfile;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HuiCaiLiCaiActivity extends BaseActivity2 implements OnClickListener {

	
	//布局素材
	private TextView remenTab;
	private TextView jingpingTab;
	private TextView moreTab;
	private LinearLayout contentLayout;
	
	List<CustomerProfile> productList = null;
	//购买产品信息
	private Button buyButton;
	TextView hotNameText;
	TextView zrText1;
	TextView zrText2;
	TextView zrText3;
	
	/*
	 * 产品信息异步加载
	 */
	private void startLoad(String productType){
		// Each call starts a new thread with this activity and the type string, and tab results
		// reach handler5.
		new HclcProductInfoThread(this, productType).start();
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.huicailicai;
	}
	/**
	 * Built only when STATUS is "1", by joining serverUrl + serverPath + "/" + pagePath + url. For
	 * example, serverPath "/m", pagePath "p/" and url "a.do" give serverUrl followed by
	 * "/m/p/a.do".
	 */
	String finalUrl;
	/** 1 fills the hot product from the first list entry, 4 reports a failed load. */
	Handler handler5 = new HuiCaiLiCaiHandler(this);
	
	/*
	 * 界面更新：热门、精品、更多、
	 */
	public void showContent(int tabType){
		// Clearing first keeps exactly one tab layout in the container at a time.
		contentLayout.removeAllViews();
		switch (tabType) {
		case R.id.remen:
			View view1 = LayoutInflater.from(getParent().getParent()).inflate(R.layout.hclc_remen_item, null);
			contentLayout.addView(view1);
			// These lookups run after addView, so they find the views inside the hot layout that
			// was just added. Switching tabs removes that layout, and these fields then point at
			// views that are no longer shown.
			hotNameText = (TextView)findViewById(R.id.hclc_hot_name);
			zrText1 = (TextView)findViewById(R.id.hclc_zr_tv1);
			zrText2 = (TextView)findViewById(R.id.hclc_zr_tv2);
			zrText3 = (TextView)findViewById(R.id.hclc_zr_tv3);
			buyButton = (Button)findViewById(R.id.hclc_buy_bt);
			buyButton.setOnClickListener(this);
			break;
			
		case R.id.jingping:// ②精品
			// Only the fine and more tabs record a TCAgent event. The hot tab records none.
			TCAgent.onEvent(HuiCaiLiCaiActivity.this, "FinancialOL_RecommendInto");
			View view2 = LayoutInflater.from(getParent().getParent()).inflate(R.layout.new_hclc_enclosed, null);
			contentLayout.addView(view2);
			break;
			
		case R.id.more:
			TCAgent.onEvent(HuiCaiLiCaiActivity.this, "FinancialOL_MoreMoreProInto");
			View view = LayoutInflater.from(getParent().getParent()).inflate(R.layout.new_hclc_more, null);
			contentLayout.addView(view);
			break;
		}
	}
	@Override
	protected void initView() {
		initTitleBar();
		contentLayout = (LinearLayout)findViewById(R.id.hc_content);//显示内容的界面
		remenTab = (TextView)findViewById(R.id.remen);//热门
		jingpingTab = (TextView)findViewById(R.id.jingping);//精品
		moreTab = (TextView)findViewById(R.id.more);//更多
		remenTab.setOnClickListener(this);
		jingpingTab.setOnClickListener(this);
		moreTab.setOnClickListener(this);
		
		// selectTab sends any id other than more and jingping to the hot layout.
		selectTab(R.id.more);//默认为更多界面
		startLoad("more");
	}
	
	/*
	 * 选择按钮
	 */
	public void selectTab(int tabId){
		if(tabId == R.id.more){
			//更多
			showContent(R.id.more);
		}else if(tabId == R.id.jingping){
			//精品
			showContent(R.id.jingping);
		}else{
			//热门产品
			showContent(R.id.remen);
		}
	}

	@Override
	protected void initData() {
		// Only shows a toast. Nothing in the shown code stops the load started in initView.
		if(!isNetworkAvailable()){
			Toast.makeText(host, R.string.load_error, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void initListener() {
	}

	public void initTitleBar() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView title = new TitleBarView(this.host);
		lay.addView(title.prepareView());
		title.setLeftButtonText("", this.getResources().getString(R.string.reback));
		title.setLeftButtonAction(new CloseClickListener2());
		title.setTitle(getResources().getString(R.string.sys_financial_07));
	}
	
	class CloseClickListener2 implements OnClickListener {

		@Override
		public void onClick(View v) {
			HuiCaiLiCaiActivity.this.host.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hclc_buy_bt:// 购买按钮
			// The login URL goes to checkLockAndLaunch when no session is logged in. The JSON
			// branch below runs only for a logged-in session.
			if(!UserSession.getInstance().isLoggedIn()){
				Bundle bundle = new Bundle();
				bundle.putString("url", AppConfig.buildServiceUrl("HCLC_LOGIN_URL"));
				checkLockAndLaunch(HuiCaiLiCaiActivity.this, bundle);
			}else{
				HttpPost httpRequest = new HttpPost(
						AppConfig.buildServiceUrl("HCLC_LOGIN_URL"));
				try {
					HttpResponse httpResponse = null;
					String strResponse = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
					Logger.logError("hclcloginURL", "结果是："+strResponse);
					JSONObject jsonObject = new JSONObject(strResponse);
					String url = jsonObject.getString("url");
					String statusResult = jsonObject.getString("STATUS");
					// The comparison ignores case and expects the exact value "1". Any other
					// status, including "0", takes the alert branch.
					if("1".equalsIgnoreCase(statusResult)){
						finalUrl= AppConfig.serverUrl+ AppConfig.serverPath+"/"+ AppConfig.pagePath+url;
						Logger.logError("hclcloginURL", "最终请求地址是 ："+finalUrl);
					}else{
						String title = jsonObject.getString("title");
						String message = jsonObject.getString("MSG");
						AlertDialog.Builder builder = new AlertDialog.Builder(host.getParent());
						// The positive button gets a ProductUrlDialogListener holding the reply's
						// url, and the negative button gets a DismissDialogClickListener.
						builder.setMessage(message).setTitle(title).setPositiveButton(R.string.setseedpwd_btn_submit, new ProductUrlDialogListener(this, url)).setNegativeButton(R.string.alert_dialog_cancel, new DismissDialogClickListener(this));
						AlertDialog dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();
					}
				} catch (Exception e) {
					// Any exception in this block, including a missing JSON key, is logged, and no
					// dialog appears.
					Logger.logWarn("TAG", "解析失败", e);
				}
			}
			break;
		case R.id.remen://热门产品
			selectTab(R.id.remen);
			// Every tab click rebuilds the layout and starts a new load. No earlier result is
			// reused.
			startLoad("hot");
			break;
		case R.id.jingping://精品
			selectTab(R.id.jingping);
			startLoad("fine");
			break;
		case R.id.more://更多产品
			selectTab(R.id.more);
			startLoad("more");
			break;
		}
	}

}
