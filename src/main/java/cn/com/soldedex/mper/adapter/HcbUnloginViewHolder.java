/*
 * Keeps the text views and buy button of one list row together, so a row's views can be reused
 * without looking each one up again.
 */
package cn.com.soldedex.mper.adapter;

import android.widget.Button;
import android.widget.TextView;

class HcbUnloginViewHolder {
	TextView titleText;
	TextView incomeText;
	TextView sevenDayRateText;
	TextView bankRateText;
	TextView multipleText;
	TextView riskPrefixText;
	TextView riskText;
	TextView installmentPrefixText;
	TextView installmentText;
	TextView redeemPrefixText;
	TextView redeemText;
	TextView topLeftTitleText;
	Button buyButton;
}
