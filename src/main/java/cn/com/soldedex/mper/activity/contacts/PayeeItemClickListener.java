/*
 * Handles a tap on a payee row by copying eight fields of the row's PayeeDetail into a JSON object
 * and hiding the keyboard opened from filterEdit. It then passes the JSON to
 * SysClientJsImpl.toConfirmOk and closes the activity. The position indexes activity.adapter, so
 * the adapter must hold the list the view shows.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

import org.json.JSONException;
import org.json.JSONObject;

class PayeeItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Keeps the last JSON built; if building fails, the previous click's value, or null on the
	 * first click, is sent.
	 */
	private String payeeJson;
	final SortContactsActivity activity;

	PayeeItemClickListener(SortContactsActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		String strPayeeName = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getAccountName();
		String strPayeeAcNo = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getAccountNo();
		String strToPayeeNo = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getPayeeNo();
		String strToPayeeType = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getPayeeType();
		String strPayeeBankName = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getBankName();
		String strPayeeDeptName = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getDeptName();
		String strPayeeDeptId = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getDeptId();
		String strPayeeBankId = ((ContactItem) this.activity.adapter
				.getItem(position)).getDetail().getBankId();
		// Logs name, account number, payee number and type run together; any null part appears as
		// the text null.
		Logger.logInfo("WLTest", new StringBuilder(String
				.valueOf(strPayeeName)).append(strPayeeAcNo).append(
				strToPayeeNo).append(strToPayeeType).toString());

		try {
			JSONObject jobj = new JSONObject();
			// org.json's put removes the key when the value is null, so missing detail fields are
			// left out of the JSON.
			jobj.put("PayeeNo", strToPayeeNo);
			jobj.put("PayeeAcName", strPayeeName);
			jobj.put("PayeeType", strToPayeeType);
			jobj.put("PayeeAcNo", strPayeeAcNo);
			jobj.put("PayeeBankName", strPayeeBankName);
			jobj.put("PayeeDeptName", strPayeeDeptName);
			jobj.put("PayeeDeptId", strPayeeDeptId);
			jobj.put("PayeeBankId", strPayeeBankId);
			this.payeeJson = jobj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		((InputMethodManager) this.activity
				.getSystemService("input_method"))
				.hideSoftInputFromWindow(this.activity.filterEdit
						.getWindowToken(), 0);

		SysClientJsImpl.getInstance().toConfirmOk(this.payeeJson);

		this.activity.finish();
	}
}
