/*
 * Detail screen for a sales or announcement message. initListener reads the extras sent by the
 * list screens and builds a title bar titled with the detail_content string. It then copies each
 * message field into a Message2 and shows the begin and end dates together in one text view. The
 * result handler and the dismiss runnable are separate classes that receive this activity.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.InfoListDetailActivity;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.model2.Message2;

public class NewSalesInfoDetailActivity extends InfoListDetailActivity{
	private Activity activity = this;
	private Message2 salesInfo = new Message2();
	ProgressDialog progressDialog;
	boolean loading = false;
	AlertDialog.Builder dialogBuilder = null;

	public void initTitleBar(Bundle b) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setLeftButtonText("","");
		titleBar.setLeftButtonAction(new NewSalesInfoFinishListener(this));
		titleBar.rightButton.setVisibility(View.INVISIBLE);
		boolean isFavorite = b != null && b.getBoolean("is_favorite");
		// Without extras, no title is set on the bar.
		if(b!=null){
			titleBar.setTitle(b.getString("detail_content"));
		}
	}
	
	@Override
	protected void initData() {
		
	}
	
	@Override
	protected void initListener() {
		// host must point at this activity before initTitleBar runs, because the title bar view is
		// built with host.
		host = this;
		Bundle bundle = getIntent().getExtras();
		initTitleBar(bundle);
		if (bundle != null) {
			salesInfo.setTitle(bundle.getString(InfoListDetailActivity.EXTRA_MESSAGE_TITLE));
			salesInfo.setMessageId(bundle.getString(InfoListDetailActivity.EXTRA_MESSAGE_ID));
			salesInfo.setDate(bundle.getString(InfoListDetailActivity.EXTRA_MESSAGE_DATE));
			salesInfo.setImgUrl(bundle.getString(InfoListDetailActivity.EXTRA_IMG_URL));
			salesInfo.setDetail(bundle.getString(InfoListDetailActivity.EXTRA_MESSAGE_DETAIL));
			salesInfo.setBeginDate(bundle.getString(InfoListDetailActivity.EXTRA_BEGIN_DATE));
			salesInfo.setEndDate(bundle.getString(InfoListDetailActivity.EXTRA_END_DATE));
			// getInt yields 0 when info_type is absent.
			salesInfo.setInfoType(bundle.getInt("info_type"));
			((TextView)findViewById(R.id.infolist_detail_date_textview)).setText(formatDateRange(salesInfo));
			
		}
	}
	
	/**
	 * Joins the begin label and begin date, a tab, then the end label and end date; StringBuilder
	 * appends a missing date as the text null.
	 */
	public String formatDateRange(Message2 message) {
		return new StringBuilder(getResources().getString(R.string.begindate)).append(message.getBeginDate())
			.append("\t").append(getResources().getString(R.string.enddate)).append(message.getEndDate()).toString();
	}
	
	Handler handler23 = new NewSalesInfoResultHandler(this); 
	
	/**
	 * The dismiss work is posted to the UI thread, so this may be called from a background thread.
	 */
	public void dismissOnUiThread() {
		activity.runOnUiThread(new NewSalesInfoDismissRunnable(this));
	}
}
