/*
 * Base for the favorites list screens built on the paged list: subclasses supply loadData,
 * refreshData and removeFavoriteAt, and this class adds a title bar with a back button plus a
 * long-press handler on the list. A long press stores the row and asks host for dialog 1000, which
 * this class builds as an operation picker whose choice goes to a separate listener. Favorites
 * load as one page, because hasMoreData is always false.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.PagedListActivity;
import cn.com.soldedex.mper.views.TitleBarView;

public abstract class FavoriteListBaseActivity extends PagedListActivity {

	public abstract Object loadData();
	
	public abstract void refreshData();
	
	public void initTitleBar() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), -1, -2);
		titleBar.setLeftButtonText("","");
		titleBar.setLeftButtonAction(new BackClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.my_favorites));
	}
	
	public abstract void removeFavoriteAt(int position);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobileBankApplication.getInstance().addActivity(this);
		initTitleBar();
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));
	}

	/**
	 * Set by the long-press listener just before it asks for dialog 1000.
	 */
	public int selectedPosition;
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The picker is built on the parent of host, not on this activity.
		if(1000 == id)
			return new AlertDialog.Builder(host.getParent()).setTitle(R.string.please_select_your_operation)
				.setItems(R.array.select_operation_items, new NewSalesInfoDialogListener(this)).create();
		return super.onCreateDialog(id);
	}
	
	@Override
	public boolean hasRefreshRow() {
		return false;
	}
	
	@Override
	public void loadNextPage(){
		showDialog(0);
		new SalesInfoLoadThread(this).start();
	}
	
	@Override
	public Boolean hasMoreData() {
		return false;
	}
}
