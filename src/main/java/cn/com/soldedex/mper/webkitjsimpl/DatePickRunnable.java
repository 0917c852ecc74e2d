/*
 * Parses a page request and opens a date picker. The callback name is stored on SysClientJsImpl,
 * and the start date comes from "text" as year-month-day, or today when it is blank. Optional min
 * and max bounds and their error messages default to empty strings. Then dialog 0 is created and
 * shown; a missing "callback" or "text", or a malformed date, is logged and no dialog appears.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import java.util.Date;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class DatePickRunnable implements Runnable {
	final SysClientJsImpl sysClientJSIMpl;

	private final String json;

	/**
	 * 构造函数,保存页面传过来的数据
	 * 
	 * @param json
	 *            页面传入的数据
	 */
	DatePickRunnable(SysClientJsImpl asysclientjsimpl,
			String json) {
		sysClientJSIMpl = asysclientjsimpl;
		this.json = json;
	}

	/**
	 * 根据页面数据显示日期选择对话框
	 */
	@Override
	public void run() {

		try {
			JSONObject jsonObject = new JSONObject(this.json);
			sysClientJSIMpl.setexcutFun(jsonObject.getString("callback"));
	
			int showYear;
			int showMonth;
			int showDate;
			
			if("".equals(jsonObject.getString("text").trim())){
				// getYear counts from 1900 and getMonth is zero-based, matching the minus one
				// applied to a parsed month, so a text month of 3 becomes 2.
				showYear = new Date().getYear() + 1900;
				showMonth = new Date().getMonth();
				showDate = new Date().getDate();
			}else{
				String[] msg = jsonObject.getString("text").split("-");
				showYear = Integer.parseInt(msg[0]);
				showMonth = Integer.parseInt(msg[1]) - 1;
				showDate = Integer.parseInt(msg[2]);
			}
			String min = jsonObject.has("min") ? jsonObject.getString("min") :"";
			String max = jsonObject.has("max") ? jsonObject.getString("max") :"";
			String minErrMsg =  jsonObject.has("minErrMsg") ? jsonObject.getString("minErrMsg") : "";
			String maxErrMsg =  jsonObject.has("maxErrMsg") ? jsonObject.getString("maxErrMsg") : "";

			sysClientJSIMpl.pushDatePick(showYear, showMonth, showDate,min,max,minErrMsg,maxErrMsg);
			sysClientJSIMpl.createDialog(0).show();
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError("the datapick build error:", e.toString());
		}
	}

}
