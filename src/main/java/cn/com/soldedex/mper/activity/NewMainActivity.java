package cn.com.soldedex.mper.activity;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.model2.Message2;
import cn.com.soldedex.mper.model2.MessageList;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.tabs.ActivityResultListener;
import cn.com.soldedex.mper.views.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面: the four tab groups under a bottom radio bar, a slide-out menu of functions on the
 * left, the notice dialog and the new-version badge.
 */
public class NewMainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

	/** Broadcast that returns every tab to its root and tells the user the session timed out. */
	public static final String SESSION_TIMEOUT_ACTION = "cn.com.soldedex.mper.action.sessiontimeout";
	/** Pixels the slide menu moves per animation step. */
	private static final int SLIDE_STEP = 30;

	/**
	 * Set in onCreate. onDestroy clears it only while it still points to that screen, so a newer
	 * main screen keeps its reference.
	 */
	private static NewMainActivity instance;
	public static View mainBar;
	public static BadgeView badgeView;
	public static View contentView;
	static LinearLayout.LayoutParams menuParams;
	static View menuView;
	/**
	 * Static, so it outlives a single screen; onCreate resets it to false.
	 */
	static boolean menuOpen = false;
	public static View.OnTouchListener touchListener;

	MobileBankApplication app;
	Context context;
	Handler handler;
	MessageList messageSource;
	List<Message2> messageList = new ArrayList<Message2>();
	int messageIndex = 0;
	Dialog messageDialog;
	MenuItemAdapter menuAdapter;
	ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	List<MenuItem> skinList;
	int unusedIndex = 0;
	int menuLeftMargin;
	float touchDownX;
	float touchDownY;
	float downX;
	float downY;
	float touchCurX;
	private VelocityTracker velocityTracker;
	private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

	public static NewMainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.new_main);
		instance = this;
		context = this;
		app = (MobileBankApplication) getApplication();
		handler = new NewMainHandler(this);

		mainBar = findViewById(R.id.main_bar);
		contentView = findViewById(R.id.main_content);
		// The content is pinned to the screen width, so the menu's growing margin pushes it to the
		// right instead of squeezing it.
		contentView.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
		// 皮肤: the background chosen on the language and skin screen, if any.
		int skin = getSharedPreferences("pifu", MODE_PRIVATE).getInt("pifu", 0);
		// 0 is getInt's default here and means no skin was saved; 0 is never a valid resource id.
		if (skin != 0) {
			contentView.setBackgroundResource(skin);
		}

		TabHost tabHost = getTabHost();
		// The fifth group has no radio button: it only lends its activity manager to the wealth
		// pages, so it is started once here.
		Class<?>[] groups = { OneGroupActivity.class, TwoGroupActivity.class, ThreeGroupActivity.class,
				FourGroupActivity.class, FiveGroupActivity.class };
		for (int i = 0; i < groups.length; i++) {
			tabHost.addTab(tabHost.newTabSpec("tab" + i).setIndicator("tab" + i)
					.setContent(new Intent(this, groups[i])));
		}
		tabHost.setCurrentTab(4);
		// Back to the home tab. The fifth group's activity, started by the line above, stays
		// behind it.
		tabHost.setCurrentTab(0);
		((RadioGroup) findViewById(R.id.rdoMain)).setOnCheckedChangeListener(this);

		// 侧滑功能菜单: every function that has a description can be added to the favourites.
		ListView menuList = (ListView) findViewById(R.id.main_menu_list);
		menuView = menuList;
		menuParams = (LinearLayout.LayoutParams) menuList.getLayoutParams();
		// Closed position: the margin is minus the menu width. For example, a width of 300 gives
		// -300, fully off screen.
		menuLeftMargin = -menuParams.width;
		menuParams.leftMargin = menuLeftMargin;
		menuOpen = false;
		for (MenuItem item : MenuRegistry.menuItems) {
			// Dynamic items have no description resource but are listed anyway.
			if (item.getDescRes() != 0 || item.isDynamic()) {
				menuItems.add(item);
			}
		}
		// Null when the application has no favourites yet.
		skinList = app.getMenuList();
		menuAdapter = new MenuItemAdapter(this, menuItems, app);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new FunctionItemClickListener(this));
		touchListener = new SlideTouchListener(this);

		// The badge is only made if a new version is already known at this point.
		if (app.hasNewVersion()) {
			badgeView = new BadgeView(this, (FrameLayout) mainBar);
		}

		register(new ResetReceiver(this), "closecheakVersion");
		register(new LanguageChangeReceiver(this), "notifyDataSetChanged");
		register(new SessionTimeoutReceiver(this), SESSION_TIMEOUT_ACTION);

		new Thread(new LoadNewsRunnable(this)).start();
	}

	/**
	 * Kept so that onDestroy unregisters exactly the receivers registered here.
	 */
	private void register(BroadcastReceiver receiver, String action) {
		registerReceiver(receiver, new IntentFilter(action));
		receivers.add(receiver);
	}

	@Override
	protected void onDestroy() {
		for (BroadcastReceiver receiver : receivers) {
			unregisterReceiver(receiver);
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/** A result asked for on this window (the contact a page picks) goes to the screen of the current tab. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		((ActivityResultListener) getCurrentActivity()).handleActivityResult(requestCode, resultCode, data);
	}

	/** 切换底部菜单: shows the tab group of the checked radio button. */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The index in this array is the tab index. The fifth tab has no button, and an unknown id
		// changes nothing.
		int[] ids = { R.id.rdoMainOne, R.id.rdoMainTwo, R.id.rdoMainThree, R.id.rdoMainFour };
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == checkedId) {
				getTabHost().setCurrentTab(i);
			}
		}
	}

	/** Opens the slide menu when it is closed and closes it when it is open. */
	public static void toggleMenu() {
		// Uses the static instance, so a main screen must exist. A positive step opens the menu
		// and a negative one closes it.
		new SlideAnimTask(instance).execute(menuOpen ? -SLIDE_STEP : SLIDE_STEP);
	}

	boolean wantToShowContent() {
		return touchCurX < touchDownX && menuOpen;
	}

	boolean wantToShowMenu() {
		return touchCurX > touchDownX && !menuOpen;
	}

	/** A drag over half the menu width, or a fling, finishes the slide. */
	boolean shouldScrollToContent() {
		// Example: a menu width of 300 needs a 150 px drag. Velocity is in px per second, so a
		// leftward fling past 300 px/s also counts.
		return touchDownX - touchCurX > -menuLeftMargin / 2 || flingSpeed() < -SLIDE_STEP * 10;
	}

	boolean shouldScrollToMenu() {
		return touchCurX - touchDownX > -menuLeftMargin / 2 || flingSpeed() > SLIDE_STEP * 10;
	}

	void scrollToContent() {
		new SlideAnimTask(this).execute(-SLIDE_STEP);
	}

	void scrollToMenu() {
		new SlideAnimTask(this).execute(SLIDE_STEP);
	}

	void finishSlide() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			// A recycled tracker must not be used again; setting it to null makes trackTouch
			// obtain a fresh one.
			velocityTracker = null;
		}
	}

	void trackTouch(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	private float flingSpeed() {
		if (velocityTracker == null) {
			return 0;
		}
		velocityTracker.computeCurrentVelocity(1000);
		return velocityTracker.getXVelocity();
	}

	/**
	 * Blocks the calling thread. On interrupt it returns early and sets the interrupt flag again.
	 */
	void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Called by the loader thread once the notices are in. */
	void buildMessageList() {
		// A copy, set before the message is sent, so the handler sees the whole list.
		messageList = new ArrayList<Message2>(messageSource.getMessages());
		messageIndex = 0;
		handler.sendEmptyMessage(1);
	}

	/** 1: the notices loaded, shown one by one in a dialog; 2: they could not be loaded. */
	void onNewsLoaded(int code) {
		// Code 2, an empty list or a finishing screen shows nothing.
		if (code != 1 || messageList.isEmpty() || isFinishing()) {
			return;
		}
		messageDialog = new Dialog(this);
		messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		messageDialog.setContentView(R.layout.main_notice);
		messageDialog.findViewById(R.id.notice_next_btn).setOnClickListener(new NextPageClickListener(this));
		messageDialog.findViewById(R.id.notice_detail_btn).setOnClickListener(new MainButtonClickListener(this));
		showCurrentMessage();
		messageDialog.show();
	}

	void showCurrentMessage() {
		Message2 message = messageList.get(messageIndex);
		((TextView) messageDialog.findViewById(R.id.notice_title)).setText(message.getTitle());
		((TextView) messageDialog.findViewById(R.id.notice_detail)).setText(message.getDetail());
	}

	/** Shows the current notice in full on the home tab. */
	void openMessageDetail() {
		messageDialog.dismiss();
		Message2 message = messageList.get(messageIndex);
		((RadioGroup) findViewById(R.id.rdoMain)).check(R.id.rdoMainOne);
		Intent intent = new Intent(this, cn.com.soldedex.mper.activity.messagecenter.MessageCenterInfoDetailActivity.class);
		intent.putExtra("detail_content", getString(R.string.sys_more_03));
		intent.putExtra(InfoListDetailActivity.EXTRA_MESSAGE_ID, message.getMessageId());
		intent.putExtra(InfoListDetailActivity.EXTRA_MESSAGE_TITLE, message.getTitle());
		intent.putExtra(InfoListDetailActivity.EXTRA_MESSAGE_DATE, message.getDate());
		intent.putExtra(InfoListDetailActivity.EXTRA_MESSAGE_DETAIL, message.getDetail());
		intent.putExtra(InfoListDetailActivity.EXTRA_MESSAGE_DATE_TIME, message.getDateTime());
		intent.putExtra("info_type", message.getInfoType());
		OneGroupActivity.instance.startNewActivity(intent);
	}

	/** Logs out, drops the web caches and closes the main screen. */
	void clearDataAndExit() {
		UserSession.getInstance().logout();
		// deleteDatabase returns false, not an error, when the file is absent.
		deleteDatabase("webview.db");
		deleteDatabase("webviewCache.db");
		finish();
	}
}
