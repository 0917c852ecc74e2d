/*
 * Deposit calculator screen. Three label views open radio-button dialogs that choose the deposit
 * kind, the calculation kind and the term, and the start button turns the entered annual rate and
 * amount into a result. The chosen options live only in the label texts, which the start handler
 * compares against string resources to pick one of four formulas. The term count reaches those
 * formulas through the shared field years. findRate reads named values from the application's
 * variable list and seeds the rate field at startup. Dialogs and inflaters are built from ancestor
 * activities reached through getParent() chains, so the screen expects to sit inside a host
 * activity.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.listener.MaxValueTextWatcher;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.TitleBarView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener itself, so one onClick dispatches by view id for the three labels and
 * the start button.
 */
@SuppressWarnings("deprecation")
public class FinanceTemporaryActivity extends BaseActivity2 implements View.OnClickListener{
	/**
	 * Used by the title bar's left button to hide the soft keyboard for the focused view.
	 */
	InputMethodManager inputMethodManager;
    /**
     * The label text doubles as the chosen deposit kind: the start handler and the term picker
     * compare it with R.string.fullSaveSeek and lingSaveSeek.
     */
    TextView depositTypeView;                 //存款类型
    /**
     * Its text is the chosen calculation kind, compared with caculateDQBenXiJE and
     * caculateCQSaveJE when computing.
     */
    TextView calculateView;
    /**
     * Caption of the result, switched between the total wording and the initial-amount wording,
     * each with a yen suffix.
     */
    TextView totalLabel;
    private Button startCountButton;
    /**
     * Receives the formatted result; keeps its old text when no formula branch matches.
     */
    TextView totalView;
    /**
     * Term label; the start handler refuses to compute while it still reads
     * R.string.selectSaveTime, and checkListener puts that prompt back when the deposit kind
     * changes.
     */
    TextView saveView;
    /**
     * Holds the annual interest rate in percent: seeded from findRate at startup and parsed as yll
     * in the start handler, where values above 100 are refused.
     */
    EditText termEdit;
    TextView principalLabel;
    /**
     * Amount field; per branch the formulas treat it as the lump sum, the target total or the
     * monthly deposit.
     */
    private EditText principalEdit;
    /**
     * Made visible on the first submit that passes the label and empty-input checks.
     */
    private LinearLayout resultLayout;
   
    private TitleBarView titleBar;
    
    /**
     * Term multiplier read by all four formulas in the start handler; checkListener sets it
     * together with selectedRate whenever it handles a term button.
     */
    int years = 3;
    /**
     * Rate text found for the picked term; empty when findRate finds no matching entry.
     */
    String selectedRate="";
    private DecimalFormat decimalFormat=new DecimalFormat("#,###,##0.##");
    /**
     * Application object whose variable list backs findRate; assigned in initView before the first
     * lookup.
     */
    private MobileBankApplication app12;
    private String logTag = FinanceTemporaryActivity.class.getSimpleName();
    
    /**
     * The picker dialog currently open; each label click replaces it, and checkListener dismisses
     * it.
     */
    AlertDialog dialog = null;
    private AlertDialog pickerDialog = null;
	
    /**
     * Views of the four picker dialogs, inflated and looked up again each time a dialog opens.
     */
    private  View typeView = null;
	private  RadioGroup typeGroup = null;
	RadioButton typeWholeButton = null;
	RadioButton typeScatteredButton = null;
	
	private View countView = null;
	private RadioGroup countGroup = null;
	RadioButton countPrincipalInterestButton = null;
	RadioButton countPrincipalButton = null;
	
	private View save1View = null;
	private RadioGroup save1Group = null;
	RadioButton oneYearButton = null;
	RadioButton twoYearButton = null;
	RadioButton threeYearButton = null;
	RadioButton fourYearButton = null;
	RadioButton fiveYearButton = null;
	RadioButton sixYearButton = null;
	
	private View lingView = null;
	private RadioGroup lingGroup = null;
	RadioButton lingOneYearButton = null;
	RadioButton lingThreeYearButton = null;
	RadioButton lingFiveYearButton = null;
	
	/**
	 * Picks by radio id, like FinanceTemporaryCheckedListener, which the four picker dialogs use:
	 * that one stores the term in months, as the formulas count it, and fills in its rate.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Dismissing first closes the picker on every choice, even for an id that matches no
			// case.
			dialog.dismiss();
			switch (checkedId) {
			// Changing the deposit kind resets the term label to its prompt, since whole and
			// regular deposits offer different term lists, so a new term must be picked.
			case R.id.wholeSeek:
				depositTypeView.setText(R.string.fullSaveSeek);
				saveView.setText(R.string.selectSaveTime);
				break;
			case R.id.scatteredWhole:
				depositTypeView.setText(R.string.lingSaveSeek);
				saveView.setText(R.string.selectSaveTime);
				break;
			case R.id.countBXBtn:
				calculateView.setText(R.string.caculateDQBenXiJE);
				// The required-deposit case uses the initial-amount wording for the caption.
				totalLabel.setText(getResources().getString(R.string.benxizonge)+"(￥)");
				break;
			case R.id.countCQ_JE:
				calculateView.setText(R.string.caculateCQSaveJE);
				totalLabel.setText(getResources().getString(R.string.chuqijine)+"(￥)");
				break;
			// Each term button sets the label, looks up its rate by key and sets years to the
			// whole-year count of that button.
			case R.id.save1_1ZhengBtn:
				saveView.setText(R.string.fenqi_1nian);
				selectedRate=findRate("1Y");
				years=1;
				break;
			case R.id.save1_2ZhengBtn:
				saveView.setText(R.string.fenqi_2nian);
				selectedRate=findRate("2Y");
				years=2;
				break;
			case R.id.save1_3ZhengBtn:
				saveView.setText(R.string.fenqi_3nian);
				selectedRate=findRate("3Y");
				years=3;
				break;
			case R.id.save1_4ZhengBtn:
				saveView.setText(R.string.fenqi_4nian);
				selectedRate=findRate("4Y");
				years=4;
				break;
			case R.id.save1_5ZhengBtn:
				saveView.setText(R.string.fenqi_5nian);
				selectedRate=findRate("5Y");
				years=5;
				break;
			case R.id.save1_6ZhengBtn:
				saveView.setText(R.string.fenqi_6nian);
				selectedRate=findRate("5YYSSYD");
				years=6;
				break;
			case R.id.lczq_1nianBtn:
				saveView.setText(R.string.fenqi_1nian);
				selectedRate=findRate("1YSSYFD");
				years=1;
				break;
			case R.id.lczq_3nianBtn:
				saveView.setText(R.string.fenqi_3nian);
				selectedRate=findRate("1Y3YSYFD");
				years=3;
				break;
			case R.id.lczq_5nianBtn:
				saveView.setText(R.string.fenqi_5nian);
				selectedRate=findRate("3Y5YSYFD");
				years=5;
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Scans the application's variable list for entries whose varName equals the key and returns
	 * the varValue; no match gives "", and any exception, such as a null list, shows a toast and
	 * also returns "".
	 */
	String findRate(String  varName) {
		try {
			List<Map<String, String>> list = app12.getVariableList();
		
			String varValue ="";
			for (Map<String, String> map : list) {
				// A later matching entry overwrites an earlier one, so the last match wins.
				if(varName.equals(map.get("varName"))){
					varValue = map.get("varValue");
			}
		}
		return varValue;
	  } catch (Exception e) {
		  Toast.makeText(this, "未获取利率，请输入...", Toast.LENGTH_SHORT).show();
	  }
		
		return "" ;
	}

	/**
	 * Truncates to two decimals: NumberFormat with at least two fraction digits and its default
	 * maximum of three, then the text is cut two characters after the point. For example
	 * 10900.4567 formats as "10,900.457" and becomes "10,900.45".
	 */
	private String formatAmountDown(Double d) {
        NumberFormat nf = NumberFormat.getInstance();  
        nf.setMinimumFractionDigits(2);  
        String s = nf.format(d); 
        return s.substring(0,s.indexOf('.')+3);
	}

	/**
	 * Adds 0.009 before the same truncation, so any remainder past the cents bumps the amount up a
	 * cent and a required deposit is not understated. For example 1000.001 becomes 1000.010 and
	 * shows "1,000.01", while an exact 1000.00 becomes "1,000.009" and shows "1,000.00".
	 */
	private String formatAmountUp(Double d) {
        NumberFormat nf = NumberFormat.getInstance();  
        d = d+0.009;
        nf.setMinimumFractionDigits(2);  
        String s = nf.format(d); 
        return s.substring(0,s.indexOf('.')+3);
	}
	
	
	@Override
	protected int getLayoutId() {
		return R.layout.finance_temporary;
	}

	/**
	 * Builds the title bar first, then looks up all views; app12 must be set before findRate seeds
	 * the rate field at the end.
	 */
	@Override
	protected void initView() {
		initTitleBar();
		
		//获取系统参数
		app12 = (MobileBankApplication) this.getApplication();
		resultLayout = (LinearLayout) this.findViewById(R.id.t_result_layout);
		
		inputMethodManager = ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE));
		this.depositTypeView = (TextView) findViewById(R.id.depositTypeSpinner);
		this.calculateView = (TextView) findViewById(R.id.calculateSpinner);
		this.saveView = (TextView) findViewById(R.id.saveSpinner);
		this.startCountButton = (Button) findViewById(R.id.startCountBtn);
		this.termEdit = (EditText) findViewById(R.id.nianLL);
		this.principalEdit = (EditText) findViewById(R.id.chuQiJE);
		this.principalLabel = (TextView) findViewById(R.id.chuQiJE_lable);
		this.totalView = (TextView) findViewById(R.id.benXiZE);
		this.totalLabel = (TextView) findViewById(R.id.benXiZE_lable);
		// A missing key leaves the field empty; a lookup that throws also shows a toast as the
		// screen opens.
		this.termEdit.setText(findRate("3MCNYZCZQ"));
		
	}

	@Override
	protected void initData() {
		// Routes the three labels and the start button to this activity's onClick and attaches
		// MaxValueTextWatcher to the rate field.
		depositTypeView.setOnClickListener(this);
		calculateView.setOnClickListener(this);
		saveView.setOnClickListener(this);
		startCountButton.setOnClickListener(this);
		termEdit.addTextChangedListener(new MaxValueTextWatcher((termEdit)));
	}

	@Override
	protected void initListener() {
		
	}
	/**
	 * Adds a TitleBarView to the title layout with both button texts blank: the left button hides
	 * the keyboard, the right button opens a system calculator.
	 */
	public void initTitleBar()
	{
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		//左右按钮文字初始化：空白
		titleBar.setLeftButtonText("", "");
		titleBar.setRightButtonText("", "");
		titleBar.setLeftButtonAction(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Without a focused view there is no window token to pass, so nothing is hidden.
				if(getCurrentFocus() != null){
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		titleBar.setLeftButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.hidekeyboard));
		titleBar.setRightAction(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// API 9 and up try the calculator2 component first, then the older calculator
				// package; below 9 only the older one is tried, started from this activity.
				if (Build.VERSION.SDK_INT >= 9) {
					try {
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_LAUNCHER);
						ComponentName cn = new ComponentName("com.android.calculator2", "com.android.calculator2.Calculator");
						intent.setComponent(cn);
						// Another app's screen opens from the main window, not inside the tab group.
						getParent().getParent().startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// Fallback to the older calculator component; if it is missing too, a
						// toast reports that there is no calculator.
						try {
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							ComponentName cn = new ComponentName("com.android.calculator", "com.android.calculator.Calculator");
							intent.setComponent(cn);
							getParent().getParent().startActivity(intent);
						} catch (ActivityNotFoundException e2) {
							Toast.makeText(FinanceTemporaryActivity.this, R.string.no_calculator, Toast.LENGTH_SHORT).show();
						}
					}
				} else {
						try {
							Intent intent = new Intent(Intent.ACTION_MAIN);
							intent.addCategory(Intent.CATEGORY_DEFAULT);
							ComponentName cn = new ComponentName("com.android.calculator", "com.android.calculator.Calculator");
							intent.setComponent(cn);
							startActivity(intent);
						} catch (ActivityNotFoundException e2) {
							Toast.makeText(FinanceTemporaryActivity.this, R.string.no_calculator, Toast.LENGTH_SHORT).show();
						}
				}
			}
		});
		titleBar.setTitle(getResources().getString(R.string.depositcalculator));
	}
	
	/**
	 * Dispatches by view id: the three labels open picker dialogs, and the start button validates
	 * input and writes the result.
	 */
	@Override
	public void onClick(View v) 
	{

		Logger.logInfo("你点击了", ""+v.getId());
		switch(v.getId()){
		//存款类型
		case R.id.depositTypeSpinner:
			//从xml加载view布局
			typeView = LayoutInflater.from(this.getParent().getParent()).inflate(R.layout.finance_type, null);
			typeGroup = (RadioGroup) typeView.findViewById(R.id.financeTypeRG);
			typeWholeButton = (RadioButton) typeView.findViewById(R.id.wholeSeek);
			typeScatteredButton = (RadioButton) typeView.findViewById(R.id.scatteredWhole);		
			// The dialog is built on the host's parent window and shown before its listener is
			// attached; a pick then goes to FinanceTemporaryCheckedListener, not checkListener.
			dialog = new AlertDialog.Builder(this.host.getParent()).setTitle(getResources().getString(R.string.deposittype)).setView(typeView).show();
			typeGroup.setOnCheckedChangeListener(new FinanceTemporaryCheckedListener(this));
			break;
		//计算类型
		case R.id.calculateSpinner:
			countView = LayoutInflater.from(this.getParent().getParent()).inflate(R.layout.finance_count, null);
			countGroup = (RadioGroup) countView.findViewById(R.id.countTRG);
			countPrincipalInterestButton = (RadioButton) countView.findViewById(R.id.countBXBtn);
			countPrincipalButton = (RadioButton) countView.findViewById(R.id.countCQ_JE);
			dialog = new AlertDialog.Builder(this.host.getParent()).setTitle(getResources().getString(R.string.finance_calculate)).setView(countView).show();
			countGroup.setOnCheckedChangeListener(new FinanceTemporaryCheckedListener(this));
			break;
		//期限
		case R.id.saveSpinner:
			// The term list depends on the deposit kind label: with no kind chosen only a prompt
			// toast appears, and any other text opens nothing.
			String tempStr = depositTypeView.getText().toString();
			if (tempStr.equals(getResources().getString(R.string.depositType))) {
				Toast.makeText(this, getResources().getString(R.string.depositType), Toast.LENGTH_SHORT).show();
			} else if (tempStr.equals(getResources().getString(R.string.fullSaveSeek))) {
				save1View = LayoutInflater.from(this.getParent().getParent()).inflate(R.layout.finance_save1, null);
				save1Group = (RadioGroup) save1View.findViewById(R.id.save1PeRG);
				oneYearButton = (RadioButton) save1View.findViewById(R.id.save1_1ZhengBtn);
				twoYearButton = (RadioButton) save1View.findViewById(R.id.save1_2ZhengBtn);
				threeYearButton = (RadioButton) save1View.findViewById(R.id.save1_3ZhengBtn);
				fourYearButton = (RadioButton) save1View.findViewById(R.id.save1_4ZhengBtn);
				fiveYearButton = (RadioButton) save1View.findViewById(R.id.save1_5ZhengBtn);
				sixYearButton = (RadioButton) save1View.findViewById(R.id.save1_6ZhengBtn);
				dialog = new AlertDialog.Builder(this.host.getParent()).setTitle(getResources().getString(R.string.selectSaveTime)).setView(save1View).show();
				// After show(), the dialog window's width is forced to 950 pixels through its
				// layout attributes.
				WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
				layoutParams.width=950;
				dialog.getWindow().setAttributes(layoutParams);
				save1Group.setOnCheckedChangeListener(new FinanceTemporaryCheckedListener(this));
			} else if (tempStr.equals(getResources().getString(R.string.lingSaveSeek))) {
				lingView = LayoutInflater.from(this.getParent().getParent()).inflate(R.layout.finance_lczq_qx, null);
				lingGroup = (RadioGroup) lingView.findViewById(R.id.lczqPeRG);
				lingOneYearButton = (RadioButton) lingView.findViewById(R.id.lczq_1nianBtn);
				lingThreeYearButton = (RadioButton) lingView.findViewById(R.id.lczq_3nianBtn);
				lingFiveYearButton = (RadioButton) lingView.findViewById(R.id.lczq_5nianBtn);
				dialog = new AlertDialog.Builder(this.host.getParent()).setTitle(getResources().getString(R.string.selectSaveTime)).setView(lingView).show();
				lingGroup.setOnCheckedChangeListener(new FinanceTemporaryCheckedListener(this));
			}
			break;
			
		//开始计算按钮
		case R.id.startCountBtn:
			Double chuQiJe =0.0;
			Double principal =0.0;
			String calculateStr;
			String depositType = depositTypeView.getText().toString();	//存款方式
			String calcualteType = calculateView.getText().toString();	//计算方式
			String saveType = saveView.getText().toString();		//期限
			String yll = termEdit.getText().toString().trim();				//用户输入利率
			Double yllV = 0.0;
			boolean isYllNull = AppUtils.isEmpty(yll);
			String 	chuQiJeStr = principalEdit.getText().toString().trim();				//出期存金额
			boolean isChuQiJeNULL = AppUtils.isEmpty(chuQiJeStr);					//出期存金额不能为空
			// Each prompt check compares a label with its own prompt string, so an untouched label
			// blocks the calculation.
			if(depositType.equals(getResources().getString(R.string.depositType))){
				Toast.makeText(this, getResources().getString(R.string.depositType)+"！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(calcualteType.equals(getResources().getString(R.string.finance_calculate))){
				Toast.makeText(this, getResources().getString(R.string.finance_calculate)+"！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(saveType.equals(getResources().getString(R.string.selectSaveTime))){
				Toast.makeText(this,getResources().getString(R.string.selectSaveTime)+"！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(isYllNull){
				Toast.makeText(this, getResources().getString(R.string.writeYLL)+"！", Toast.LENGTH_SHORT).show();
				return;
			}
			if(isChuQiJeNULL){
				Toast.makeText(this,getResources().getString(R.string.writeJE)+"！", Toast.LENGTH_SHORT).show();
				return;
			}
			resultLayout.setVisibility(View.VISIBLE);
			// Validation order matters here: label prompts first, then empty inputs, then parsing.
			// Non-numeric text shows a prompt toast instead. The result layout becomes
			// visible before the over-100 check, so a rejected rate leaves the old result showing.
			try {
				yllV=Double.parseDouble(yll);
			} catch (NumberFormatException e) {
				Toast.makeText(this, getResources().getString(R.string.writeYLL)+"！", Toast.LENGTH_SHORT).show();
				return;
			}
			// Rates above 100 percent are refused; exactly 100 passes, and the comparison uses the
			// parsed value, so "100.0" passes too.
			if(yllV.compareTo(Double.valueOf(100))>0){
				Toast.makeText(this, getResources().getString(R.string.heli_nina_lilv), Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				chuQiJe=Double.parseDouble(chuQiJeStr);
			} catch (NumberFormatException e) {
				Toast.makeText(this,getResources().getString(R.string.writeJE)+"！", Toast.LENGTH_SHORT).show();
				return;
			}
			// Percent to fraction: an entry of 3 gives 0.03.
			Double rate = yllV/100;
			// Lump-sum branches; a calculation label matching neither string leaves totalView
			// unchanged.
			if(depositType.equals(getResources().getString(R.string.fullSaveSeek))){
				if(calcualteType.equals(getResources().getString(R.string.caculateDQBenXiJE))){
					// This is simple interest on a lump sum; years holds the term in months. For
					// example, 10000 at 3% for 3 years (36) gives 10000*(1+0.0025*36) = 10900.00.
					calculateStr = formatAmountDown(chuQiJe*(1+rate/12*years));
					totalView.setText(calculateStr);
				}else if(calcualteType.equals(getResources().getString(R.string.caculateCQSaveJE))){
					// Inverse of the formula above, rounded up: a target of 10900 at 3% with 36
					// gives 10900/1.09 = 10000, which formatAmountUp turns into 10000.009 and
					// shows as 10,000.00.
					calculateStr = formatAmountUp(chuQiJe/(1+rate/12*years));
					totalView.setText(calculateStr);
				}
			}else if(depositType.equals(getResources().getString(R.string.lingSaveSeek))){
				// For regular deposits, principalEdit is the monthly deposit when computing the
				// total, or the target total when computing the deposit; the int expression
				// years*(years+1)/2 loses nothing, since n(n+1) is always even.
				if(calcualteType.equals(getResources().getString(R.string.caculateDQBenXiJE))){
					// Regular deposits: each of the n monthly deposits earns interest for the months
					// it stays in, giving n(n+1)/2 deposit-months in total. For example, 1000, 3%
					// and n=3 give 3000 + 0.0025*6000 = 3015.00.
					calculateStr =formatAmountDown(chuQiJe*years+(rate/12*(chuQiJe*(years*(years+1)/2))));
					totalView.setText(calculateStr);
				}else if(calcualteType.equals(getResources().getString(R.string.caculateCQSaveJE))){
					// Required monthly deposit, the inverse of the total above, because n +
					// r/12*n(n+1)/2 equals n*(1 + r/12*(n+1)/2). With 3015, 3% and n=3 the divisor
					// is (0.0025*2+1)*3 = 3.015, giving 1000, shown as 1,000.00.
					calculateStr =formatAmountUp(chuQiJe/((rate/12*((years+1)*1/2.0)+1)*years));
					totalView.setText(calculateStr);
				}	
			}
			break;
		}
	}
	@Override
	  protected void onDestroy()
	  {
		   NavigationUtil.ignore(this);
	    super.onDestroy();
	  }
}
