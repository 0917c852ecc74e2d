/*
 * Shows a screen of skin choices. initView finds the title bar's left button and three option
 * rows. initData then gives the button and each row its own click listener, each built with this
 * activity, and the back key closes the screen.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.MergeListAdapter;
import cn.com.soldedex.mper.adapter.SkinListAdapter;
import cn.com.soldedex.mper.net.EmptyPlaceholder;
import cn.com.soldedex.mper.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Map;

public class SkinInfoListActivity extends BaseActivity2 implements
		AdapterView.OnItemClickListener {

	private AlertDialog.Builder dlg = null;
	public ProgressDialog pd = null;
	public ListView list = null;
	public ArrayList<Map<String, Object>> mpList = null;
	public SkinListAdapter expandAdapter = null;
	public MergeListAdapter adapter = null;
	public ArrayList<Object> strList = null;
	EmptyPlaceholder model = new EmptyPlaceholder();
	String skinId = "";
	private ImageView imageView = null;
    private LinearLayout tongyong_ll;
    private LinearLayout tianlan_ll;
    private LinearLayout qingxin_ll;
    private Button do_finish;

	@Override
	protected int getLayoutId() {
		return R.layout.default_skin_view;
	}

	@Override
	protected void initView() {
		do_finish = (Button) findViewById(R.id.title_bar_left_button);
        tongyong_ll = (LinearLayout)findViewById(R.id.pifu01);
        tianlan_ll = (LinearLayout)findViewById(R.id.pifu02);
        qingxin_ll = (LinearLayout)findViewById(R.id.pifu03);
	}

	@Override
	protected void initData() {
        // Uses the views found in initView, so initView must have run before this.
        do_finish.setOnClickListener(new SkinListFinishListener(this));
        tongyong_ll.setOnClickListener(new SkinDefaultClickListener(this));
        tianlan_ll.setOnClickListener(new SkinBg1ClickListener(this));
        qingxin_ll.setOnClickListener(new SkinBg2ClickListener(this));
	}

	@Override
	protected void initListener() {
	}

	/** Click listener */
	private View.OnClickListener listener = new SkinListClickListener(this);

	@Override
	protected void onDestroy() {
		NavigationUtil.ignore((Object) this);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** List item click handler */
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
	}

	/** 返回键处理 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and returns true, so the event goes no further. Any
		// other key gets the default handling.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
