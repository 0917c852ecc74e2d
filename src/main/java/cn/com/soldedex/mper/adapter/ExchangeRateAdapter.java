/*
 * Lists foreign exchange quotes, one map per row with the keys Currency1, BuyPrice, SellPrice,
 * CashBuyPrice, MidPrice and Unit. getView recycles rows through ExchangeViewHolder. It turns the
 * currency code into a localized name and a flag drawable, using two lookup chains over the same
 * ten codes, and prints the prices as text. The constructor also prepares a horizontal,
 * non-cancelable progress dialog. DownloadHandler drives that dialog with totalSize,
 * downloadedSize and apkFileName to show a download and then start installation.
 */
package cn.com.soldedex.mper.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.ImageLoader;
import cn.com.soldedex.mper.model2.ProductGroupList;
import cn.com.soldedex.mper.views.ProgressAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeRateAdapter extends ArrayAdapter<Map<String, Object>> {

	/**
	 * Shared with DownloadHandler, which shows, advances and cancels it. It is built on the parent
	 * activity's window.
	 */
	ProgressAlertDialog progressDialog;
	private ImageLoader dialogHelper;

	Activity activity = null;

	int retryCount = 0;

	private ProductGroupList httpHolder = new ProductGroupList();
	/**
	 * The no-argument Handler constructor binds to the looper of the constructing thread, so the
	 * adapter must be created on a thread with a looper, normally the main one.
	 */
	private Handler downloadHandler = new DownloadHandler(this);

	// 下载文件总大小
	int totalSize;
	// 已下载文件大小
	int downloadedSize;
	// apk文件名称
	String apkFileName;

	private Map<Integer, View> viewCache = new HashMap<Integer, View>(); // 存放view
	
	public ExchangeRateAdapter(Activity activity, List<Map<String, Object>> items) {

		// The resource id 0 is passed because getView inflates its own layout. ArrayAdapter keeps
		// the given items list as the row source.
		super(activity, 0, items);
		this.activity = activity;
		// Both helpers use activity.getParent(), so this adapter expects its activity to be hosted
		// inside a parent activity.
		dialogHelper = new ImageLoader(activity.getParent());

		progressDialog = new ProgressAlertDialog(activity.getParent());

		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		String messageTitle = activity.getResources().getString(R.string.alertMsg);
		progressDialog.setTitle(messageTitle);
		String message = activity.getResources().getString(R.string.download_skin);
		progressDialog.setMessage(message);
		progressDialog.setIndeterminate(false);
		// Being non-cancelable, the back key cannot close the dialog. Only the cancel() calls in
		// DownloadHandler remove it.
		progressDialog.setCancelable(false);
	}

	/**
	 * Returns the flag drawable for a currency code. It returns 0 for null, empty or unlisted
	 * codes, and setBackgroundResource(0) then clears the row's flag.
	 */
	public int getFlagResourceId(String name) {
		int resID = 0;
		if (name == null || "".equals(name)) {
			resID = 0;
		} else {
			// Matching is exact and case-sensitive, so "usd" falls through to 0. TWD is the one
			// code whose drawable name differs from the code.
			if ("USD".equals(name)) {
				// 美元
				resID = R.drawable.usd;
			} else if ("SGD".equals(name)) {
				// 新币
				resID = R.drawable.sgd;
			} else if ("JPY".equals(name)) {
				// 日元
				resID = R.drawable.jpy;
			} else if ("HKD".equals(name)) {
				// 港币
				resID = R.drawable.hkd;
			} else if ("GBP".equals(name)) {
				// 英镑
				resID = R.drawable.gbp;
			} else if ("EUR".equals(name)) {
				// 欧元
				resID = R.drawable.eur;
			} else if ("CHF".equals(name)) {
				// 瑞郎
				resID = R.drawable.chf;
			} else if ("CAD".equals(name)) {
				// 加元
				resID = R.drawable.cad;
			} else if ("AUD".equals(name)) {
				// 澳元
				resID = R.drawable.aud;
			} else if ("TWD".equals(name)) {
				// 新台币
				resID = R.drawable.xtb;
			}
		}
		return resID;
	}

	/**
	 * Returns the localized currency name for a code. The result is never null: null, empty and
	 * unlisted codes all give the currency_idontknow string.
	 */
	public String getCurrencyName(String currency) {
		String name = null;
		if (currency == null || "".equals(currency)) {
			name = activity.getResources().getString(R.string.currency_idontknow);
		} else {
			if ("USD".equals(currency)) {
				// 美元
				name = activity.getResources().getString(R.string.currency_Dollar);
			} else if ("SGD".equals(currency)) {
				// 新币
				name = activity.getResources().getString(R.string.currency_NewCoins);
			} else if ("JPY".equals(currency)) {
				// 日元
				name = activity.getResources().getString(R.string.currency_JapaneseYen);
			} else if ("HKD".equals(currency)) {
				// 港币
				name = activity.getResources().getString(R.string.currency_HK_Dollar);
			} else if ("GBP".equals(currency)) {
				// 英镑
				name = activity.getResources().getString(R.string.currency_Pound);
			} else if ("EUR".equals(currency)) {
				// 欧元
				name = activity.getResources().getString(R.string.currency_Euro);
			} else if ("CHF".equals(currency)) {
				// 瑞郎
				name = activity.getResources().getString(R.string.currency_SwissFranc);
			} else if ("CAD".equals(currency)) {
				// 加元
				name = activity.getResources().getString(R.string.currency_Canada);
			} else if ("AUD".equals(currency)) {
				// 澳元
				name = activity.getResources().getString(R.string.currency_AustralianDollar);
			} else if ("TWD".equals(currency)) {
				//新台币
				name = activity.getResources().getString(R.string.currency_twDollar);
			} else {
				// Any code outside the ten listed, such as "CNY", ends up here with the unknown
				// label.
				name = activity.getResources().getString(R.string.currency_idontknow);
			}
		}
		return name;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 ExchangeViewHolder holder;
		 Map<String, Object> item;
		 if(convertView == null){
			 // The context is the activity given to the constructor, so the cast holds. Passing a
			 // null parent means the row root's layout_ attributes are not applied.
			 convertView = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.foreignexchangequotation_list_view, null);
			 holder = new ExchangeViewHolder();
			 holder.flagImage = (ImageView)convertView.findViewById(R.id.whImageName);
			 holder.nameText = (TextView)convertView.findViewById(R.id.Currency_Name);
			 holder.buyPriceText = (TextView)convertView.findViewById(R.id.whByPrice);
			 holder.sellPriceText = (TextView)convertView.findViewById(R.id.whSellPrice);
			 holder.cashBuyPriceText = (TextView)convertView.findViewById(R.id.whNoteByPrice);
			 holder.midPriceText = (TextView)convertView.findViewById(R.id.whNoteSellPrice);
			 holder.companyText = (TextView)convertView.findViewById(R.id.whCompanyValue);
			 convertView.setTag(holder);
		 }else{
			 holder = (ExchangeViewHolder)convertView.getTag();
		 }
		 // Every row map must hold all six keys with non-null values, because each one is read
		 // through toString().
		 item = getItem(position);
		 holder.nameText.setText(getCurrencyName(item.get("Currency1").toString()));
		 holder.buyPriceText.setText(item.get("BuyPrice").toString());
		 holder.sellPriceText.setText(item.get("SellPrice").toString());
		 holder.cashBuyPriceText.setText(item.get("CashBuyPrice").toString());
		 holder.midPriceText.setText(item.get("MidPrice").toString());
		 // Example: Unit "100" is shown as "(100)".
		 holder.companyText.setText("("+item.get("Unit").toString()+")");
		 // The flag uses the same Currency1 code as the name, so the two always agree.
		 holder.flagImage.setBackgroundResource(getFlagResourceId(item.get("Currency1").toString()));
		 
		return convertView;
	}
}
