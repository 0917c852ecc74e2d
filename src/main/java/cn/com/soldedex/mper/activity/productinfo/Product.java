/*
 * Activity that loads a product list into a gallery and shows the selected product's detail HTML
 * in a WebView. initView builds the views and the loading dialog, then loadData starts
 * ProductInfoLoadThread, which reports to resultHandler (GalleryHandler). Selecting an item starts
 * GalleryDelayRunnable, which sends 1001 to messageHandler (ProductHandler) after a second. That
 * calls loadDetail, whose ProductDetailLoadThread replies with 123; the reply is decoded into 1002
 * and rendered. Worker threads write the package-private fields directly and reach the views
 * through these handlers and runOnUiThread.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.image.ImageLoader;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.Product2;
import cn.com.soldedex.mper.model2.ProductList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Product extends BaseActivity2{
	
	ProductGallery gallery = null;
	TextView nameView;
	ProductList productInfo;
	ProductGalleryAdapter galleryAdapter;
	List<Product2> products;
	
	public HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();	
	
	Dialog loadingDialog;
	FrameLayout loadingLayout;
	XmlLoader infoRequest;
	int selectedIndex = 0;
	String logTag = null;
	WebView webView;
	
	ImageLoader imageLoader;
	private String notificationType = "";
	
	private List<String> imageUrls = new ArrayList<String>();
	ViewGroup detailContainer;
	
	SharedPreferences preferences;	
	private ContextHolder contextHolder;
	/**
	 * Non-null while the loading animation runs. GalleryHandler sets it on message 4 and
	 * DismissLoadingRunnable clears it.
	 */
	protected AnimationDrawable loadingAnimation;
	private PlaceholderAdapter placeholderAdapter = null;
	
	@Override
	protected int getLayoutId() {
		return R.layout.product;
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void initListener() {
		
	}
	
	@Override
	protected void initView() {
		initTitleBar();
		imageLoader = ImageLoader.getInstance();
		
		contextHolder = new ContextHolder(host.getParent());
		imageUrls = new ArrayList<String>();
		// Recreated here, so at start the default product bitmap under "background_non_load" is
		// the only entry.
		bitmapCache = new HashMap<String, Bitmap>();
		Bitmap map = null;
		preferences = getSharedPreferences(AppConfig.sharedPrefsName, Activity.MODE_PRIVATE);
		MobileBankApplication.getInstance().addActivity(this);
		map = BitmapFactory.decodeResource(getResources(), R.drawable.product_default);
		bitmapCache.put("background_non_load", map);					
		detailContainer = (ViewGroup) findViewById(R.id.productDetailViewGroup);
		webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);		
        // JavaScript runs in the loaded detail HTML, while BlockingWebViewClient stops any link
        // navigation.
        webView.setWebViewClient(new BlockingWebViewClient(this));
		gallery = (ProductGallery) findViewById(R.id.prodimageGallery);
		nameView = (TextView) findViewById(R.id.prodcut_name_tv);
		
        nameView.setTextColor(Color.rgb(251, 166, 55));
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// When the "Notifaction" extra equals "Notifaction", the "pdText" extra is posted as what
		// 0 to messageHandler. No ProductHandler branch matches 0, so it only sets the WebView
		// layout algorithm.
		if(null != bundle){
			notificationType = bundle.getString("Notifaction");
			if("Notifaction".equals(notificationType)){
				Message msg = new Message();
				msg.what = 0;
				msg.obj = bundle.getString("pdText");
				messageHandler.sendMessage(msg);
			}
		}
		loadingLayout = new FrameLayout(host.getParent());
        loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // The dialog's content is a frame whose background is the loading animation.
        // GalleryHandler starts that animation once ShowDialogRunnable shows the dialog.
        loadingLayout.setBackgroundResource(R.anim.loading_animation);
        loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(loadingLayout);
				
        // Must come after the dialog is built, because loadData calls showLoading.
        loadData();
	}
	
	/**
	 * Fetches detail on a new thread, with the result arriving at messageHandler as what 123. The
	 * uptdate argument becomes the SharedPreferences key for the raw response.
	 */
	public void loadDetail(final String pdId,final String uptdate) {
		
		ProductDetailLoadThread worker = new ProductDetailLoadThread(this,pdId,uptdate);
		worker.start();		
	}
	
	/**
	 * The handlers are created during field initialisation, so each processes messages on the
	 * looper of the thread that constructs the activity.
	 */
	Handler refreshHandler = new RefreshHandler(this); 
	
	public Handler messageHandler = new ProductHandler(this);
	
	public Handler resultHandler = new GalleryHandler(this);
	
	public void initTitleBar() {
		
		LinearLayout titleBar = (LinearLayout)findViewById(R.id.login_title_layout);
		TitleBarView layout = new TitleBarView(host);
		titleBar.addView(layout.prepareView(), -1, -2);
		layout.setLeftButtonText("", "");
		layout.setLeftButtonAction(new FinishClickListener(this));
		layout.setTitle(getResources().getString(R.string.newproduct));
	}
	
	/**
	 * showLoading and hideLoading both post to host's UI thread, so worker threads may call them.
	 */
	final void showLoading() {
		this.host.runOnUiThread(new ShowDialogRunnable(this));
	}
	
	public void hideLoading() {
		this.host.runOnUiThread(new DismissLoadingRunnable(this));
	}
	
	public void loadData() {
		showLoading();
		ProductInfoLoadThread worker = new ProductInfoLoadThread(this);
		worker.start();
	}
	
	@Override
	protected void onDestroy() {
		// Bitmaps are recycled only if the gallery adapter has displayed at least one image URL;
		// otherwise nothing is freed before super.onDestroy.
		if(galleryAdapter != null && galleryAdapter.getImageUrls() != null && galleryAdapter.getImageUrls().size() > 0){			
			galleryAdapter.getImageLoader().getMemoryCache().recycleBitmaps(galleryAdapter.getImageUrls());
            galleryAdapter.recycleBitmaps();
		}
		super.onDestroy();
	}
	
	/**
	 * Each selection starts its own thread, so several quick selections each trigger a separate
	 * delayed detail load.
	 */
	final void startAutoPlay(){
		GalleryDelayRunnable runnable = new GalleryDelayRunnable(this);
		Thread tr = new Thread(runnable);
		tr.start();
	}
	

}
