/*
 * Builds the loan result list. inflateView creates the layout, and showResult, which needs it
 * first, fills its ListView with one summary row and, for nonzero repay types, one row per period.
 * showResult also wires the given toggle button to ShowSummaryListener, which shows the detail
 * layout and then rewires the same button to finish parentActivity. The class extends View with an
 * empty onLayout, takes getResources from that base, and is shown only through the layout
 * inflateView returns.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepaymentResultView extends View {

	private Context context =null;
	private View resultView;
	private ListView resultList;
	/**
	 * One summary row followed by the period rows, as maps keyed by the adapter's from-names.
	 */
	private List<Map<String, String>> rows;
	
	LinearLayout summaryLayout = null;
	LinearLayout detailLayout = null;
	Button toggleButton;
	Button secondaryButton;
	TextView titleView;
	
	/**
	 * Scratch strings reused across rows: summary values first, then overwritten on each detail
	 * row.
	 */
	private String periodNumber = null;
	private String periodLabel = null;
	private String amountText3 = null;
	private String amountText1 = null;
	private String amountText2 = null;
	private String amountText4 = null;
	
	Activity parentActivity;

	public RepaymentResultView(Context context, LinearLayout detailLayout, LinearLayout summaryLayout, Activity parentActivity) {

		super(context);
		this.parentActivity = parentActivity;
		this.context = context;
		this.detailLayout = detailLayout;
		this.summaryLayout = summaryLayout;
	
	}
	
	/**
	 * Must run before showResult, which looks up the list inside resultView.
	 */
	public View inflateView(){
		resultView = LayoutInflater.from(context).inflate(R.layout.finance_count_result, null);
		return resultView;
	}

	
	/**
	 * count must not exceed the size of list; repayType 0 gives only the summary row with its
	 * fourth pair blank, and any other type adds count detail rows.
	 */
	public void showResult( Double totalLoan, Double totalPaid, Double totalInterest, int count,
			ArrayList<RepaymentItem> list, Button b1, Button b2, TextView tv,
			String summary1, String summary2, String summary3, String summary4,
			String detail1, String detail2, String detail3, String detail4,
			int repayType ) {
		titleView = tv;
		secondaryButton = b2;
		toggleButton = b1;
		// Hidden until the details are shown, when ShowSummaryListener makes it visible.
		secondaryButton.setVisibility(View.INVISIBLE);
		toggleButton.setOnClickListener(new ShowSummaryListener(this));
		
		resultList = (ListView) resultView.findViewById(R.id.financeListView);
        rows = new ArrayList<Map<String, String>>();
        Map<String, String> row = new HashMap<String, String>();
		
		amountText3 = AppUtils.formatDouble(totalLoan,2,true);
        amountText1 = AppUtils.formatDouble(totalPaid,2,true);
        amountText2 = AppUtils.formatDouble(totalInterest,2,true);
		
		// For repay type 2, the per-period value is the total interest divided by count. It is
		// parsed back from the formatted text, so that text must be parseable by parseDouble. A
		// count of 0 gives Infinity or NaN. For type 1 it is the first period's repayment.
		if(2==repayType){
			amountText4 = AppUtils.formatDouble(Double.parseDouble(amountText2)/count, 2, true);
		}else if(1==repayType && count>0){
			// The count>0 test keeps list.get(0) from running on an empty schedule.
			amountText4 = AppUtils.formatDouble(list.get(0).getRemainingBalance(), 2, true);
		}
		
		row.put("number",getResources().getString(R.string.total_num));
		row.put("name1", summary1);
		row.put("name2", summary2);
        row.put("name3", summary3);
        if(repayType==0){
        	row.put("name4", "");
        	row.put("value4", "");
        }else {

        	row.put("name4", summary4);
        	row.put("value4", amountText4);
        	
        }
        // Summary values in order: total paid, total interest, total loan, shown beside summary1
        // to summary3.
        row.put("value1", amountText1);
        row.put("value2", amountText2);
        row.put("value3", amountText3);
        
		rows.add(row);
		
		if (repayType != 0) {
			for (int i = 0; i < count; i++) {
				Map<String, String> map = new HashMap<String, String>();
				
				// Per row, amountText3 carries the principal into value1, amountText1 the interest
				// into value2, amountText2 the remaining balance into value3, and amountText4 the
				// period total into value4.
				amountText3 = AppUtils.formatDouble(
						list.get(i).getPrincipalAmount(), 2, true);
				
				amountText1 = AppUtils.formatDouble(
						list.get(i).getInterestAmount(), 2, true);
				
				amountText2 = AppUtils.formatDouble(
						list.get(i).getRemainingBalance(), 2, true);
				
				amountText4 = AppUtils.formatDouble(
						list.get(i).getRepaymentTotal(), 2, true);
				
				// Row subtitle: label string, three spaces, due date; the summary row has no such
				// key, and SimpleAdapter shows empty text for it.
				periodLabel = new StringBuilder(
						getResources().getString(R.string.cell_huankuan_lab_str))
						.append("   ").append(list.get(i).getDueDate())
						.toString();
				periodNumber = list.get(i).getPeriodNumber();
				map.put("number", new StringBuilder(getResources().getString(
						R.string.di)).append(periodNumber).append(
						getResources().getString(R.string.qi)).toString());
				map.put("strStrData", periodLabel);

				map.put("name1", detail1);

				map.put("name2", detail2);

				map.put("name3", detail3);
				
				map.put("name4", detail4);

				map.put("value1", amountText3);
				map.put("value2", amountText1);
				map.put("value3", amountText2);
				map.put("value4", amountText4);

				rows.add(map);

			}
		}
		
		// The from and to arrays pair by index, so keys and view ids must stay in the same order.
		SimpleAdapter adapter = new SimpleAdapter(context, rows, R.layout.finance_count_view,
				new String[] { "number", "strStrData", "value1", "value2","value3","value4","name1","name2","name3","name4" },
				new int[] { R.id.repayment_list_indextxt, R.id.refundData, R.id.tv_value_1,R.id.tv_value_2,R.id.tv_value_3,R.id.tv_value_4,R.id.tv_name_1,R.id.tv_name_2,R.id.tv_name_3,R.id.tv_name_4});
		resultList.setAdapter(adapter);
	}
	
	
	 @Override
	 protected void onLayout(boolean changed, int l, int t, int r, int b){
}
}
