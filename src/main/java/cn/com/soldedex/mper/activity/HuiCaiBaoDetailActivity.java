/*
 * Shows one fund's transaction records in a pull-to-refresh list with three tabs, identified by
 * list types "1", "2" and "3". Each load builds a request URL from a configured template and hands
 * it to a DetailRequestThread; refreshList then ends the list's refresh and load-more indicators
 * and hides the loading dialog. Tapping the title bar toggles a tab drop-down and rotates its
 * arrow. Choosing a tab re-requests from start id "1", except that the purchase and redemption
 * tabs send nothing when already selected. Every load first shows the shared loading dialog and
 * sends message 3 to loadingHandler.
 */
package cn.com.soldedex.mper.activity;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.HcbDetailAdapter;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.huicaibao.model.HcbDataManager;
import cn.com.soldedex.mper.huicaibao.model.HcbRecord;
import cn.com.soldedex.mper.huicaibao.model.TransferListResult;
import cn.com.soldedex.mper.huicaibao.view.HcbListListener;
import cn.com.soldedex.mper.huicaibao.view.XListView;
import cn.com.soldedex.mper.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class HuiCaiBaoDetailActivity extends BaseActivity2 implements
		View.OnClickListener, HcbListListener {

	/** LinearLayout:组件布局 **/
	private LinearLayout titleBarLayout, mingXiLayout, gouMaiLayout,
			shuHuiLayout, titleInfoLayout;

	/** 提示信息 **/
	TextView noteInfoText;

	/** TextView:标题 */
	private TextView titleText;

	/** 返回按钮 */
	private Button backButton;

	/** 明细：1、购买：2、赎回：3 **/
	private ImageView mingXiCheck, gouMaiCheck, shuHuiCheck;

	/** app管理组件 */
	MobileBankApplication app4;

	/** ImageView:下拉title的箭头 **/
	private ImageView titleArrow;

	/** 加载动画 */
	private Dialog loadingDialog;

	/** 加载进度条 */
	AnimationDrawable loadingAnimation;

	/** 基金 **/
	TransferListResult detailModel = null;

	/** 基金处理类 **/
	HcbDataManager dataManager;

	// 列表显示
	List<HcbRecord> records;

	HcbDetailAdapter adapter;

	/** 交易明细listView组件 **/
	XListView listView;

	/** loadingFrame组件 **/
	FrameLayout loadingFrame;

	/** 基金代码 **/
	private String fundCode = "";

	/** 请求的url **/
	private String requestUrl = "";

	/** 列表每页的条数 **/
	private final String pageSize = "10";

	/** 当前类型 **/
	String currentListType = "1";

	/** 页签是否未改变 **/
	boolean tabUnchanged = true;

	/** radio状态 **/
	String radioType = "2";

	boolean pullLoadEnabled = true;

	boolean clickHandled = false;

	boolean pullRefreshEnabled = true;

	/** ui handler */
	Handler uiHandler;

	/**
	 * Bound to this activity; it receives message 3 from showLoading and message 5 from title-bar
	 * clicks.
	 */
	Handler loadingHandler = new HuiCaiBaoDetailHandler(this);

	@Override
	protected int getLayoutId() {
		return R.layout.huicaibaodetail_activity;
	}

	@Override
	protected void initView() {
		// 组件实例化
		Bundle bundle = this.getIntent().getExtras();
		// When the extra is absent fundCode stays "", and requestList then substitutes an empty
		// string for @FundCode.
		if (bundle != null && bundle.containsKey("fundCode")) {
			fundCode = bundle.getString("fundCode");
		}

		// 相关组件实例化
		app4 = (MobileBankApplication) getApplication();
		// Both the frame and the dialog are built on the host's parent as their context; the
		// frame's background is the loading animation resource.
		loadingFrame = new FrameLayout(this.host.getParent());
		loadingFrame.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingFrame.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(this.host.getParent(),
				R.style.loading_dialog);
		// The back key can close the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingFrame);

		backButton = (Button) this.findViewById(R.id.btnTopLeft);
		titleBarLayout = (LinearLayout) this.findViewById(R.id.llHCBTitle);
		titleArrow = (ImageView) this.findViewById(R.id.ivUpSanJiao);
		titleInfoLayout = (LinearLayout) this.findViewById(R.id.llTitleInfo);
		mingXiLayout = (LinearLayout) this.findViewById(R.id.llMingXi);
		gouMaiLayout = (LinearLayout) this.findViewById(R.id.llGouMai);
		shuHuiLayout = (LinearLayout) this.findViewById(R.id.llShuHui);
		titleText = (TextView) this.findViewById(R.id.tvTopBarMiddle);
		gouMaiCheck = (ImageView) this.findViewById(R.id.ivGouMaiGou);
		shuHuiCheck = (ImageView) this.findViewById(R.id.ivShuHuiGou);
		mingXiCheck = (ImageView) this.findViewById(R.id.ivMingXiGou);
		noteInfoText = (TextView) this.findViewById(R.id.tvNoteInfo);
		detailModel = new TransferListResult();
		dataManager = new HcbDataManager();

		// 列表初始化
		records = new ArrayList<HcbRecord>();

		// 交易明细列表组件
		listView = (XListView) this.findViewById(R.id.xListView);
		// Both pull-to-load and pull-to-refresh are switched on. They land in onRefresh and
		// onLoadMore through the HcbListListener callbacks.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		adapter = new HcbDetailAdapter(this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);

		// A no-argument Handler binds to the current thread's Looper, so the runnables posted by
		// onRefresh and onLoadMore run on the thread that ran initView.
		uiHandler = new Handler();
		// The first load always starts at id "1" with the default list type "1".
		this.showLoading();
		this.requestList("1", this.currentListType);
	}

	@Override
	protected void initData() {
		backButton.setOnClickListener(this);
		titleBarLayout.setOnClickListener(this);
		mingXiLayout.setOnClickListener(this);
		gouMaiLayout.setOnClickListener(this);
		shuHuiLayout.setOnClickListener(this);
	}

	@Override
	protected void initListener() {
		// 获取intent返回的参数
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("radio")) {
				radioType = bundle.getString("radio");
			}
		}
	}

	/**
	 * 显示加载动画，延时执行列表处理
	 */
	@Override
	public void onRefresh() {
		this.showLoading();
		// Waits 1000 ms, then runs DetailLoadRunnable; the loading dialog stays up until something
		// calls hideLoading.
		uiHandler.postDelayed(new DetailLoadRunnable(this), 1000);
	}

	/**
	 * 显示加载动画，延时执行列表处理
	 */
	@Override
	public void onLoadMore() {
		this.showLoading();
		// Same one-second delay as onRefresh, but this posts DetailRefreshRunnable.
		uiHandler.postDelayed(new DetailRefreshRunnable(this), 1000);
	}

	/**
	 * 描述：设置页面展示tab标题
	 * 
	 * @param tabText
	 */
	private void showTabTitle(String tabText) {
		// Every check mark is hidden here so that the calling tab can make only its own mark
		// visible; the drop-down closes and the list reappears.
		this.titleText.setText(tabText);
		this.gouMaiCheck.setVisibility(View.INVISIBLE);
		this.shuHuiCheck.setVisibility(View.INVISIBLE);
		this.mingXiCheck.setVisibility(View.INVISIBLE);
		this.titleInfoLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		// 箭头旋转回原方向
		rotateArrow(2, this.titleArrow);
	}

	/**
	 * 描述：箭头方向动画
	 * 
	 * @param direction
	 * @param view
	 */
	private void rotateArrow(int direction, ImageView view) {
		RotateAnimation rotateAnimation = null;
		// Direction 1 turns the arrow from 0 to 180 degrees about its centre, and any other value
		// turns it back from 180 to 0. setFillAfter keeps the final angle after the 250 ms
		// animation ends.
		if (direction == 1) {
			rotateAnimation = new RotateAnimation(0, 180,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		} else {
			rotateAnimation = new RotateAnimation(180, 0,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		rotateAnimation.setDuration(250);
		rotateAnimation.setFillAfter(true);
		view.startAnimation(rotateAnimation);
	}

	/**
	 * 描述：基金请求数据
	 * 
	 * @param url
	 */
	private void fetchList(String url) {
		Logger.logInfo("anl", "url" + url);
		DetailRequestThread thread = new DetailRequestThread(this, url);
		thread.start();
	}

	/**
	 * 描述：通过listType 拼接请求url并请求
	 * 
	 * @param param
	 * @param listType
	 */
	void requestList(String param, String listType) {
		// The template is read again on every call, so placeholders replaced by an earlier request
		// never carry over. Example: requestList("1", "2") replaces @startId with 1, @pageSize
		// with 10, @listType with 2 and @FundCode with fundCode. A listType other than "1"-"3"
		// sends the template with no replacements.
		requestUrl = UrlConfig.getBankUrl("HuiCaiBaoMX_URL");
		if ("1".equals(listType)) {
			requestUrl = requestUrl.replace("@startId", param);
			requestUrl = requestUrl.replace("@pageSize", pageSize);
			requestUrl = requestUrl.replace("@listType", listType);
			requestUrl = requestUrl.replace("@FundCode", fundCode);
		} else if ("2".equals(listType)) {
			requestUrl = requestUrl.replace("@startId", param);
			requestUrl = requestUrl.replace("@pageSize", pageSize);
			requestUrl = requestUrl.replace("@listType", listType);
			requestUrl = requestUrl.replace("@FundCode", fundCode);
		} else if ("3".equals(listType)) {
			requestUrl = requestUrl.replace("@startId", param);
			requestUrl = requestUrl.replace("@pageSize", pageSize);
			requestUrl = requestUrl.replace("@listType", listType);
			requestUrl = requestUrl.replace("@FundCode", fundCode);
		}
		fetchList(requestUrl);
		Logger.logInfo("WLTEST", requestUrl);
	}

	final void refreshList() {
		// Scrolls to the position equal to the adapter's item count, stops both list indicators,
		// clears the refresh-time text and hides the loading dialog.
		listView.setSelection(adapter.getCount());
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("");
		hideLoading();
	}

	/**
	 * 显示loading动画
	 */
	private void showLoading() {
		// The dialog appears at once; message 3 goes to loadingHandler for the animation side of
		// loading.
		loadingDialog.show();
		Message msg = new Message();
		msg.what = 3;
		loadingHandler.sendMessage(msg);
	}

	/**
	 * 描述：隐藏资源加载动画
	 */
	protected void hideLoading() {
		// 取消loading动画
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}

	/**
	 * 重写按钮点击事件监听
	 ** */
	@Override
	public void onClick(View view) {
		// Reset on every click, before the view id is checked.
		clickHandled = false;
		switch (view.getId()) {
		case R.id.btnTopLeft:
			finish();
			break;
		case R.id.llHCBTitle:
			Message msg = new Message();
			msg.what = 5;
			loadingHandler.sendMessage(msg);
			// 切换标题下拉信息的显示
			if (this.titleInfoLayout.getVisibility() == View.GONE) {
				this.titleInfoLayout.setVisibility(View.VISIBLE);
				rotateArrow(1, this.titleArrow);
			} else {
				this.titleInfoLayout.setVisibility(View.GONE);
				rotateArrow(2, this.titleArrow);
			}
			break;
		case R.id.llMingXi:
			showTabTitle(getResources().getString(R.string.hcb_mingxi));
			// This tab compares against "0", so it sets currentListType to "1" and requests page
			// one whenever currentListType holds any other value; tabUnchanged records whether the
			// request was skipped.
			if (this.currentListType.equals("0")) {
				this.tabUnchanged = true;
			} else {
				this.tabUnchanged = false;
				this.currentListType = "1";
				this.showLoading();
				this.requestList("1", "1");
			}
			// 勾图片显示
			mingXiCheck.setVisibility(View.VISIBLE);
			break;
		case R.id.llGouMai:
			showTabTitle(getResources().getString(R.string.hcb_goumai));
			// Selecting the tab that is already active sends no request and only refreshes the
			// title and check mark.
			if (this.currentListType.equals("2")) {
				// 相同不发送请求
				this.tabUnchanged = true;
			} else {
				this.tabUnchanged = false;
				this.currentListType = "2";
				this.showLoading();
				this.requestList("1", "2");
			}
			// 勾图片显示
			gouMaiCheck.setVisibility(View.VISIBLE);
			break;
		case R.id.llShuHui:
			showTabTitle(getResources().getString(R.string.hcb_shuhui));
			if (this.currentListType.equals("3")) {
				// 相同不发送请求
				this.tabUnchanged = true;
			} else {
				this.tabUnchanged = false;
				this.currentListType = "3";
				this.showLoading();
				this.requestList("1", "3");
			}
			// 勾图片显示
			shuHuiCheck.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 页面结束时的处理
	 */
	@Override
	protected void onDestroy() {
		// Stops the animation, dismisses the dialog and drops the list, result and data-manager
		// references before requesting garbage collection.
		super.onDestroy();
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			loadingAnimation = null;
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		// 基金
		if (records != null) {
			records = null;
		}
		if (detailModel != null) {
			detailModel = null;
		}
		if (dataManager != null) {
			dataManager = null;
		}
		System.gc();
	}
}
