/*
 * Loan calculator screen: it reads the amount, the term in months, an annual rate in percent, a
 * base date, a repayment method and a frequency, then builds a per-period schedule and totals for
 * a RepaymentResultView. The date, method and frequency are shown in TextViews, and tapping one
 * opens a DatePickerDialog or a hidden Spinner. The year, month and day fields hold the base date,
 * which the date dialog, the date display and the due-date calculation all share. Pressing the
 * repay button checks the inputs in a fixed order, then computes one of three schemes: single
 * repayment at maturity, equal principal or equal installment. On success the input layout is
 * hidden and the result layout is shown.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.TitleBarView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/********************************************
 * 类描述: 贷款计算器
 ********************************************/
public class FinanceLoanActivity extends BaseActivity2 implements View.OnClickListener {
	private View rootView;// 根视图
	private TitleBarView titleBar;
	InputMethodManager inputMethodManager;
	RepaymentResultView resultPanel;
	LinearLayout resultLayout = null;
	LinearLayout inputLayout = null;
	LinearLayout containerLayout = null;
	/**
	 * Rows built by the latest repay click; each press starts a new list, so rows from earlier
	 * clicks are never added to it.
	 */
	private ArrayList<RepaymentItem> schedule = null;
	private Button refundButton;
	private EditText amountEdit;  
	private String amountText = "";
	private TextView dateView;  
	private Spinner repaymentSpinner;
	Spinner frequencySpinner;
    /**
     * Base date year; with month and day it starts as today and changes only when the date dialog
     * reports a pick.
     */
    int year;  
    /**
     * Zero-based month as returned by Calendar.MONTH, so January is 0; the display and
     * dateAfterMonths both add 1.
     */
    int month;  
    int day;  
    /**
     * Holds the last value computed by daysInMonth(int); only that method writes it.
     */
    private int daysInMonth;
    EditText termEdit;
    TextView refundTypeView;
    TextView frequencyView;
    EditText rateEdit;
    /**
     * Result labels chosen per repayment method in onClick and passed to the result panel; the
     * single-repayment method blanks the five per-period ones.
     */
    private String totalLoanLabel;
    private String totalRepayLabel;
    private String totalInterestLabel;
    private String paymentLabel;
    private String interestPartLabel;
    private String principalPartLabel;
    private String principalInterestLabel;
    private String balanceLabel;
    /**
     * Months per repayment period; it is not assigned in this class, so it stays 0 unless other
     * code sets it, and the schedule branches divide the term by it.
     */
    int paymentPeriodMonths = 0;
    
    private DecimalFormat decimalFormat = new DecimalFormat("#,###,##0.##");
    ArrayAdapter<String> frequencyAdapter = null;
    /**
     * Scheme code sent to the result panel: 0 single repayment at maturity, 1 equal principal, 2
     * equal installment; it is -1 before any calculation.
     */
    private int repayType = -1;
    private RepaymentItem currentRow;
    /**
     * Application object whose variable list lookupVariable searches; it is set in initView.
     */
    MobileBankApplication app11 = null;
    private LinearLayout headerLayout = null;
    
    /** 指定月份(1-12)有多少天 */  
    private int daysInMonth(int month){  
        // Takes a one-based month; February always gives 28 whatever the year, and any value
        // outside 1 to 12 falls to the default of 30.
        switch (month) {  
        case 1:  
        case 3:  
        case 5:  
        case 7:  
        case 8:  
        case 10:  
        case 12:  
            daysInMonth = 31;  
            break;  
        case 2:  
            daysInMonth = 28;  
            break;  
        default:  
            daysInMonth = 30;  
            break;  
        }  
        return daysInMonth;  
    }  
    /**
	 * 格式化到至小数点后2位
	 */
	private String formatMoney(Double money){
		// Delegates to AppUtils.formatWithZeros with 2 and true; the result is later parsed back
		// with Double.parseDouble or cut at its dot by countPeriods.
		String str = AppUtils.formatWithZeros(String.valueOf(money),2,true);
		return str;
	}
    
    /** 
     * 获取指定id变量的值
     * @param id 变量名
     * @return String
     */  
    String lookupVariable(String id){  
        // Scans the application's variable maps for the first one whose varName equals id and
        // returns its varValue; if none matches, the result is an empty string. Any exception
        // during the scan, for example from a null list, shows a toast asking for the rate and
        // also yields an empty string.
        try{
        	for (Map<String, String> myMap : app11.getVariableList()) {
    			if(id.equals(myMap.get("varName"))){
    				return myMap.get("varValue");
    			}
    		}
        }catch(Exception e){
        	Toast.makeText(this,"未获取利率，请输入...",Toast.LENGTH_SHORT).show();
			return "";
        }
    	return "";
    }  
    /**
     * 由贷款期限(月)和还贷周期(月)取得一共需要还的贷款期数
     * @param money 期数(小数)
     * @return int 整数部分
     */
    private int countPeriods(Double money){
    	String mb = "";
    	int num = 0;
    	mb = formatMoney(money);
    	// Keeps the text before the first dot, so 12.00 becomes 12 and 2.67 becomes 2; the
    	// fraction is dropped, not rounded. The formatted text must contain a dot, or indexOf
    	// returns -1 and substring throws.
    	num = Integer.parseInt(mb.substring(0,mb.indexOf(".")));
    	return num;
    }
    /**
     * 由基准日期和月份算到期日
     * @param num 月数
     * @return String
     */
    private String dateAfterMonths(int num){
    	int sum = 0;
    	// Turns the zero-based month into a one-based one before adding num, then carries whole
    	// years. Example: a base of November (month 10) plus 3 gives a sum of 14, which becomes
    	// month 2 of the next year.
    	sum = (month+1)+num;
    	int y = year;
    	int m = month;
    	while(sum>12){
    		sum -= 12;
    		y += 1;
    	}
    	m = sum;
    	int d = day;
    	int man = daysInMonth(m);
    	// Clamps the day to the length of the target month: a base day of 31 with February as the
    	// target gives 28, and a day equal to the month length is unchanged.
    	if(day >= man){
    		d = man;
    	}
    	// The result has the form year/month/day, with a one-based month and no zero padding.
    	return y+"/"+m+"/"+d+"";
    }
    
	/** 显示基准日期 */
	final void showBaseDate() {
		// Adds 1 because month is zero-based; onClick compares this text with the date placeholder
		// string to find a missing date.
		dateView.setText(year + "年" + (month + 1) + "月" + day + "日");//初始化显示
	}
	
	@Override
	protected int getLayoutId() {
		// Returns 0 because initView inflates and sets the content view itself.
		return 0;
	}
	
	@Override
	/** 组件初始化 */
	protected void initView() {
		// Inflates with the grandparent activity as context; the view is set as content before any
		// findViewById call, and the rest of initView relies on that order.
		rootView = LayoutInflater.from(getParent().getParent()).inflate(R.layout.daikuan_xml, null);
		setContentView(rootView);
		// initTitleBar looks up the title layout in the content view, so it must run after
		// setContentView.
		initTitleBar();
		app11 = (MobileBankApplication) getApplication();
		refundButton = (Button)findViewById(R.id.loan_refundReBtn);
		// The three TextViews are the visible fields for method, frequency and date; onClick opens
		// the two Spinners from them through performClick.
		refundTypeView = (TextView)findViewById(R.id.refundTypeSpinner);
		repaymentSpinner = (Spinner) this.findViewById(R.id.count_spinner3);
		frequencyView = (TextView)findViewById(R.id.refundPLSpinner);
		frequencySpinner = (Spinner) this.findViewById(R.id.count_spinner4);
		dateView = (TextView)findViewById(R.id.loanRQSpinner);
	}
	
	@Override
	/** 组件设置点击监听 */
	protected void initData() {
		//还款按钮
		refundButton.setOnClickListener(this);
		//还款方式
		refundTypeView.setOnClickListener(this);
		//还款频率
		frequencyView.setOnClickListener(this);
		//日期转换
		dateView.setOnClickListener(this); 
	}
	
	@Override
	/** 组件赋初值及设置适配器 */
	protected void initListener() {
		//初始化系统时间为基准日  
        final Calendar c = Calendar.getInstance();  
        // Seeds the base date with today so the date field shows a value at start.
        year = c.get(Calendar.YEAR);  
        month = c.get(Calendar.MONTH);  
        day = c.get(Calendar.DAY_OF_MONTH);  
		showBaseDate();
        amountEdit = (EditText)findViewById(R.id.loan_JE);  
        amountEdit.setText("100");//预设金额
        amountEdit.setSelection(0);
        termEdit = (EditText)findViewById(R.id.loanQX);//期限
        termEdit.setText("12");//预设12个月
        rateEdit = (EditText)findViewById(R.id.loan_YLL);//贷款利率
        // Prefills the rate from the application variable list; if the lookup fails the field is
        // left empty, and the rate check in onClick then stops the calculation.
        rateEdit.setText(lookupVariable("6M1YSYFD"));//默认利率
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//还款方式选择事件  
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(host.getParent(), android.R.layout.simple_spinner_item, getResources()  
                .getStringArray(R.array.repayment_methods));  
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        repaymentSpinner.setAdapter(adapter);  
        repaymentSpinner.setPrompt(getResources().getString(R.string.choose_refund));  
        repaymentSpinner.setOnItemSelectedListener(new PeriodSelectedListener(this, adapter));
        //还款频率选择事件  
  		frequencyAdapter = new ArrayAdapter<String>(host.getParent(), android.R.layout.simple_spinner_item, getResources()  
                  .getStringArray(R.array.repayment_frequency));  
        frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
        frequencySpinner.setAdapter(frequencyAdapter);  
        frequencySpinner.setPrompt(getResources().getString(R.string.choose_refund_fre));  
        frequencySpinner.setOnItemSelectedListener(new RepayTypeSelectedListener(this));
        //重新取当前日期
        final Calendar ce = Calendar.getInstance();  
        // Reads the clock a second time and overwrites the base date set above; the displayed text
        // is not refreshed here.
        year = ce.get(Calendar.YEAR);  
        month = ce.get(Calendar.MONTH);  
        day = ce.get(Calendar.DAY_OF_MONTH);  
        inputLayout = (LinearLayout) findViewById(R.id.inputLinearLayout);
        resultLayout = (LinearLayout) findViewById(R.id.resultLinearLayout);
        // The result panel gets both layouts; it is created once here and reused by every later
        // calculation.
        resultPanel = new RepaymentResultView(host.getParent(), inputLayout, resultLayout, host);
        resultLayout.addView(resultPanel.inflateView());
        // Results start hidden; onClick swaps the visibility when a calculation succeeds.
        resultLayout.setVisibility(View.GONE);
        termEdit.addTextChangedListener(new PeriodTextWatcher(this));//监听期限输入
	}
	
	/**
	 * 标题栏设置事件
	 */
	public void initTitleBar() {
		final LinearLayout title_layout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		title_layout.addView(titleBar.prepareView(), LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Both button texts are empty strings; the right button instead gets an icon style and a
		// hide-keyboard description below.
		final String title = "";
		final String title2 = "";
		titleBar.setLeftButtonText(title, title);
		titleBar.setRightButtonText(title2, title2);
		titleBar.setLeftButtonAction(new HideKeyboardClickListener(this));

		titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
				getResources().getString(R.string.hidekeyboard));
		titleBar.setRightAction(new RightButtonListener(this));
		titleBar.setTitle(getResources().getString(R.string.loancalculator));
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches by view id; the title bar's left and right ids are handled here as well as
		// the form's own fields.
		switch(v.getId()){
			case R.id.title_bar_left_button:
				finish();
				break;
			case R.id.loanRQSpinner://时间转换弹出框
				 // Id 0 matches the case in onCreateDialog that builds the date picker.
				 showDialog(0);
			     break;
			case R.id.refundTypeSpinner://还款方式
				 // The visible TextView forwards the tap so that the hidden spinner opens its
				 // drop-down.
				 repaymentSpinner.performClick();
			     break;
            case R.id.refundPLSpinner://还款频率
            	frequencySpinner.performClick();
			     break;
            case R.id.title_bar_right_button://隐藏键盘
            	// Hides the keyboard only when a view has focus, since the window token comes from
            	// that view.
            	if (getCurrentFocus() != null) {
            		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            	}
            	break;
            case R.id.loan_refundReBtn://还贷按钮
            	amountText = amountEdit.getText().toString().trim();//贷款金额
            	schedule = new ArrayList<RepaymentItem>();
    			double totalPayable = 0;
    			double totalInterest = 0;
    			double totalPayment = 0;
    			int numberOfPayments = 0;
    			Double temp = 0.0;
    			Double periods = 0.0;
    			Double month_payment = 0.0;
    			Double month_first_payment = 0.0;
    			Double month_rest_capital = 0.0;
    			Double month_interest = 0.0;//等额本息
    			String date ="";//还款日期
    			// An amount that is only a dot would not parse, so it is rejected along with an
    			// empty amount.
    			boolean isAmountError = AppUtils.isEmpty(amountText) || ".".equals(amountText);
    			String loanTermText = termEdit.getText().toString().trim();
    			boolean isTermError = AppUtils.isEmpty(loanTermText);
    			String loanDateText = dateView.getText().toString();
    			String loanRateText = rateEdit.getText().toString().trim();
    			boolean isRateError = AppUtils.isEmpty(loanRateText);
    			String refundTypeText = refundTypeView.getText().toString();
    			String refundFreText = frequencyView.getText().toString();
    			Double monthly_payment = 0.0;
    			int mm = 0;
    			// Checks run in this order, and the first failure shows its toast and leaves the
    			// switch. The date, method and frequency count as missing while their TextViews
    			// still show the placeholder strings.
    			if(isAmountError){
    				Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.writeLoan_JE),Toast.LENGTH_SHORT).show();
    				break;
    			}else if(isTermError){
    				Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.writeLoan_QX),Toast.LENGTH_SHORT).show();
    				break;
    			}else if(loanDateText.equals(getResources().getString(R.string.WriteLoan_RQ))){
    				Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.WriteLoan_RQ)+"！",Toast.LENGTH_SHORT).show();
    				break;
    			}else if(refundTypeText.equals(getResources().getString(R.string.Write_loan_type))){
    				Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.Write_loan_type)+"！",Toast.LENGTH_SHORT).show();
    				break;
    			}else if(isRateError){
    				Toast.makeText(FinanceLoanActivity.this, R.string.writeLoan_YLL,Toast.LENGTH_SHORT).show();
    				break;
    			}else if(refundFreText.equals(getResources().getString(R.string.Write_Repay_Frequency))){
    				Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.Write_Repay_Frequency)+"！",Toast.LENGTH_SHORT).show();
    				break;
    			}else  if(".".equalsIgnoreCase(loanRateText)||Double.valueOf(Double.parseDouble(loanRateText)).compareTo(Double.valueOf(100))>0){
    				Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.between),Toast.LENGTH_SHORT).show();
    				break;
    			}else if(Double.parseDouble(loanTermText) > 360) {
    				Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.loan_QX_last),Toast.LENGTH_SHORT).show();
    				break;
    			}else{
    				Double loan = Double.parseDouble(amountText);//贷款金额
    				Double loanTerm = Double.parseDouble(loanTermText);//贷款期限
    				// Turns the percentage into a fraction, so 6 becomes 0.06; the branches below
    				// treat it as an annual rate by scaling it by months over 12.
    				Double termRate = Double.parseDouble(loanRateText)/100;//贷款利率
    				// Only quarterly repayment checks divisibility: a 12-month term with 3-month
    				// periods passes, while a 10-month term leaves a remainder of 1 and is
    				// refused.
    				if(refundFreText.equals(getResources().getString(R.string.loan_every_jijie))){	//如果是以季还款，贷款期限必须是还款周期的整数倍
    					 if(loanTerm % paymentPeriodMonths != 0) {
    						 Toast.makeText(FinanceLoanActivity.this, getResources().getString(R.string.loan_message),Toast.LENGTH_SHORT).show();
    						 break;
    					 }
    				}
    				if(refundTypeText.equals(getResources().getString(R.string.one_clear_all_loan))) {	//到期一次还本付息
    					totalLoanLabel = getResources().getString(R.string.daikuanzonge);	//贷款总额
    					totalRepayLabel = getResources().getString(R.string.huankuanzonge);	//还款总额
    					totalInterestLabel = getResources().getString(R.string.lixizonge);	//利息总额
    					paymentLabel = "";
    					interestPartLabel = "";
    					principalPartLabel = "";
    					principalInterestLabel = "";
    					balanceLabel = "";
    					repayType = 0;
    					// Simple interest over the whole term: 100 lent for 12 months at 6 gives
    					// 12*0.06/12*100 = 6 of interest and 106 due at once.
    					temp = loanTerm * termRate / 12 * loan;//利息
    					month_payment = loan + temp;//本息合计
    					month_rest_capital = loan - loan;//剩余本金
    					periods =  1.0;//期数
    					String intst = formatMoney(temp);
    					String pms = formatMoney(month_payment);
    					String rcaps = formatMoney(month_rest_capital);
    					// A single period makes numberOfPayments 1, so the loop below adds exactly
    					// one row.
    					numberOfPayments = countPeriods(periods);
    					String pri = formatMoney(loan);
    					// The one due date is the base date moved by the whole term, with any
    					// fraction of the term dropped.
    					date = dateAfterMonths(countPeriods(loanTerm));//还款日期
    					int total = numberOfPayments;
    					while(total>0){
    					    currentRow = new RepaymentItem();
    					    // Row values are parsed from the formatted strings, so they carry the
    					    // same rounding as the totals below.
    					    currentRow.setPrincipalAmount(Double.parseDouble(intst));
    					    currentRow.setInterestAmount(Double.parseDouble(pri));
    					    currentRow.setRemainingBalance(Double.parseDouble(pms));
    					    currentRow.setRepaymentTotal(Double.parseDouble(rcaps));
    					    currentRow.setDueDate(date);
    					    currentRow.setPeriodNumber(numberOfPayments+"");
    					    schedule.add(currentRow);
    					    total -= 1;
    					}
    					// Totals are taken from the rounded strings: interest, principal and the
    					// sum due.
    					totalInterest = Double.parseDouble(intst);
    					totalPayable = Double.parseDouble(pri);
    					totalPayment = Double.parseDouble(pms);
    				}else if(refundTypeText.equals(getResources().getString(R.string.deng_e_benjin))){//如果采用等额本金，按月，或按季是保持不变的
    					totalLoanLabel = getResources().getString(R.string.daikuanzonge);	//贷款总额
    					totalRepayLabel = getResources().getString(R.string.huankuanzonge);	//还款总额
    					totalInterestLabel = getResources().getString(R.string.lixizonge);	//利息总额
    					paymentLabel = getResources().getString(R.string.shouqikuankuanzonge);	//首期款
    					interestPartLabel = getResources().getString(R.string.huankuanlixi);	//还款利息
    					principalPartLabel = getResources().getString(R.string.huankbenjin);	//还款本金
    					principalInterestLabel = getResources().getString(R.string.huankbenxi);	//还款本息
    					balanceLabel = getResources().getString(R.string.shengyubenjin);	//剩余本金
    					repayType = 1;
    					// Rows are built only for the monthly or quarterly frequency; for any
    					// other frequency text the list stays empty and the counts and totals stay
    					// 0.
    					if(refundFreText.equals(getResources().getString(R.string.loan_mounth)) || refundFreText.equals(getResources().getString(R.string.loan_every_jijie))){//总共需要还的期数为 贷款期限/还款周期
                            periods = loanTerm/paymentPeriodMonths;//总共需要还的期数
                            numberOfPayments = countPeriods(periods);
                            // Principal per period stays fixed and only the interest falls.
                            // Example: 1200 over 12 monthly periods at 6 gives 100 of principal
                            // each period.
                            month_payment = loan / numberOfPayments;//每期还本金，因为是等额本金，所以全程不变
                            month_interest = 0.0;
                            mm = 1;
                            while(mm<=numberOfPayments) {
                            	currentRow = new RepaymentItem();
                                // Interest is charged on the balance left before this period, at
                                // the annual rate scaled to the period length. Period 1 is
                                // 1200*0.06/12 = 6 and period 12 is 100*0.005 = 0.5, so total
                                // interest is 0.5*78 = 39.
                                month_first_payment= (loan-(mm-1)*month_payment)*(termRate*(1*paymentPeriodMonths)/12);//当期贷款需还的利息
                                monthly_payment = month_payment+month_first_payment;//当期还款
                                // Balance after this period; it reaches about 0 at the last
                                // period.
                                month_rest_capital = loan-mm*month_payment;
                                totalInterest += month_first_payment;//利息总额
                                // Recomputed on each pass, so after the loop it equals the whole
                                // loan, and totalPayment is the loan plus all interest, 1239 in
                                // the example.
                                totalPayable = month_payment*mm;//本金总额
                                totalPayment = totalPayable+totalInterest;//本息总额
                                // Due dates step from the base date by whole periods: 3, 6, 9 and
                                // 12 months for a quarterly 12-month term.
                                date = dateAfterMonths(paymentPeriodMonths*(mm));//还款日期
                    		    currentRow.setPeriodNumber(mm+"");
                    		    currentRow.setDueDate(date);
                    		    currentRow.setPrincipalAmount(month_first_payment);
                    		    currentRow.setInterestAmount(month_payment);
                    		    currentRow.setRemainingBalance(monthly_payment);
                    		    currentRow.setRepaymentTotal(month_rest_capital);
                    		    schedule.add(currentRow);
                        	    mm += 1;
                            }
    					}
                        
    				}else if(refundTypeText.equals(getResources().getString(R.string.deng_e_benxi))){//等额本息是保持每期本息不变
    					totalLoanLabel = getResources().getString(R.string.daikuanzonge);	//贷款总额
    					totalRepayLabel = getResources().getString(R.string.huankuanzonge);	//还款总额
    					totalInterestLabel = getResources().getString(R.string.lixizonge);	//利息总额
    					paymentLabel = getResources().getString(R.string.yuejunhuankuanzonge);	//月均还款
    					interestPartLabel = getResources().getString(R.string.huankuanlixi);	//还款利息
    					principalPartLabel = getResources().getString(R.string.huankbenjin);	//还款本金
    					principalInterestLabel = getResources().getString(R.string.huankbenxi);	//还款本息
    					balanceLabel = getResources().getString(R.string.shengyubenjin);	//剩余本金
    					repayType = 2;
                         if(refundFreText.equals(getResources().getString(R.string.loan_mounth)) || refundFreText.equals(getResources().getString(R.string.loan_every_jijie))) {
                    		 // The period count is the term divided by the period length, with the
                    		 // fraction dropped.
                    		 numberOfPayments =countPeriods(loanTerm/paymentPeriodMonths);//期数
                    		 // Growth factor for one period; at 12 with monthly periods it is
                    		 // 1.01.
                    		 double yearCompoundRate = 1.0+((termRate*(1*paymentPeriodMonths))/12);//每期复利
                    		 //复利系数
                    		 double one_month = 1.0;
                    		 int x = 1;
                    		 // Raises the factor to the number of periods by repeated
                    		 // multiplication, which gives 1.0201 for two periods at 1.01.
                    		 while(x<=numberOfPayments){
                    		    one_month = one_month*(yearCompoundRate);	//循环次方
                    		    x += 1;
                    		 }
                    		 // A zero rate makes the factor exactly 1, so the annuity formula
                    		 // below would divide by zero. Each period then repays an equal
                    		 // share of the loan.
                    		 if(yearCompoundRate==1){month_payment = loan/numberOfPayments;}
                		     else{month_payment = loan*one_month*(termRate*(1*paymentPeriodMonths)/12)/(one_month-1);}
                		     // Starts the running balance at the full loan. Example: 1000 at 12
                		     // over 2 monthly periods gives a payment of 1000*1.0201*0.01/0.0201,
                		     // about 507.51.
                		     month_first_payment = loan;
                		     x = 1;
                		     while(x<=numberOfPayments){
                		    	 currentRow = new RepaymentItem();
                                 // Interest on the balance carried in: the first period of the
                                 // example pays 10, repays about 497.51 of principal and leaves
                                 // about 502.49.
                                 month_interest = month_first_payment*(termRate*(1*paymentPeriodMonths)/12);//每期还利息
                                 month_rest_capital = month_payment-month_interest;//每期还本金
                                 month_first_payment = month_first_payment-month_rest_capital;//剩余本金
                                 // Floating-point drift can push the last balance slightly below
                                 // zero, so it is clamped to 0.
                                 if (month_first_payment<0) {
                                		 month_first_payment = 0.0;
                                 	}
                                 totalInterest += month_interest;//还款利息总额
                     		     date = dateAfterMonths(1*paymentPeriodMonths*(x));//还款日期
                    		     currentRow.setPeriodNumber(x+"");
                    		     currentRow.setDueDate(date);
                    		     currentRow.setPrincipalAmount(month_interest);
                    		     currentRow.setInterestAmount(month_rest_capital);
                    		     currentRow.setRemainingBalance(month_payment);
                    		     currentRow.setRepaymentTotal(month_first_payment);
                    		     schedule.add(currentRow);
                    		     x=x+1;
                		     }
                		     // The total is the fixed payment times the period count, about
                		     // 1015.02 in the example, while the principal total is the loan
                		     // itself.
                		     totalPayment = month_payment*numberOfPayments;//等额本息还清不变
                		     totalPayable = loan;
                         }
    				}
    				// Reached only when every check passed; shows the results in place of the
    				// inputs and retitles the screen.
    				inputLayout.setVisibility(View.GONE);
    				resultLayout.setVisibility(View.VISIBLE);
    				titleBar.setTitle(getResources().getString(R.string.finance_result));
    				// Passes the title bar's buttons and title view along with the totals, labels,
    				// rows and scheme code.
    				resultPanel.showResult(totalInterest, totalPayable, totalPayment,
    						numberOfPayments, schedule, titleBar.leftButton,
    						titleBar.rightButton, titleBar.titleView, totalLoanLabel, totalRepayLabel, totalInterestLabel,
    						paymentLabel, interestPartLabel, principalPartLabel,
    						principalInterestLabel, balanceLabel, repayType);
    				// Leaves the switch so that the successful path does not fall into the next
    				// case.
    				break;
    			}
            // Return button: closes the screen, as the title bar's left button does.
            case R.id.goldquotationgohome://返回
            	finish();
            	break;
            default:
			break;
		}
	}
	
    //重载dialog方法
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			// The picker opens at the current base date; month is passed zero-based, as
			// DatePickerDialog expects.
			dialog = new DatePickerDialog(host.getParent(), dateSetListener, year, month, day);
			break;
		default:
			break;
		}
		return dialog;
	}
	
	//日期选择回调
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {  
        @Override  
        public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {  
        	// Stores the picked date as the new base date that dateAfterMonths uses for due dates.
        	year = years;
        	month = monthOfYear;  
        	day = dayOfMonth;  
            // Uses the same format as showBaseDate and adds 1 to the zero-based month.
            dateView.setText(new StringBuilder().append(year).append("年").append((month + 1)).append("月").append(day).append("日"));   
        }  
    };  

    @Override
    protected void onDestroy() {
    	// Passes this activity to NavigationUtil.ignore before the base class teardown runs.
    	NavigationUtil.ignore((Object) this);
    	super.onDestroy();
    }

}
