/*
 * Tests the finance assistant's loan and deposit calculators, each opened through
 * FinancialAssistantTest.openTile. Loan tests fill the form, pick the repayment method and
 * frequency on two spinners, press calculate and read the result list; its first row holds the
 * totals and each later row one period. Deposit tests choose the type, direction and term in
 * pop-up pickers and read the total field. Refusals are checked through the latest toast.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.activity.financialassistant.FinancialAssistantTest;
import cn.com.soldedex.mper.host.App;

@RunWith(RobolectricTestRunner.class)
public class FinanceCalculatorTest {

	/**
	 * Sets text directly on a field found under the given view.
	 */
	private static void type(View screen, int field, String text) {
		((EditText) screen.findViewById(field)).setText(text);
	}

	private static String text(FinanceLoanActivity loan, int view) {
		return ((TextView) loan.findViewById(view)).getText().toString();
	}

	/** Picks the method (0 equal principal, 1 equal instalment, 2 at maturity) and the frequency (0 monthly, 1 quarterly). */
	private static void choose(FinanceLoanActivity loan, int method, int frequency) {
		((Spinner) loan.findViewById(R.id.count_spinner3)).setSelection(method);
		App.idleUntil(() -> true);
		// A negative frequency leaves the frequency spinner alone, so a test can read the value
		// that changing the method sets.
		if (frequency >= 0) {
			((Spinner) loan.findViewById(R.id.count_spinner4)).setSelection(frequency);
			App.idleUntil(() -> true);
		}
	}

	/**
	 * Fills in the amount, the term in months and the yearly rate in percent, then presses
	 * calculate.
	 */
	private static void lend(FinanceLoanActivity loan, String amount, String months, String rate) {
		type(loan.getWindow().getDecorView(), R.id.loan_JE, amount);
		type(loan.getWindow().getDecorView(), R.id.loanQX, months);
		type(loan.getWindow().getDecorView(), R.id.loan_YLL, rate);
		loan.findViewById(R.id.loan_refundReBtn).performClick();
	}

	/** Lends amount for months at rate and returns the result rows: the totals, then one row a period. */
	@SuppressWarnings("unchecked")
	private static Map<String, String>[] calculate(FinanceLoanActivity loan, String amount, String months, String rate) {
		lend(loan, amount, months, rate);
		ListView list = (ListView) loan.findViewById(R.id.financeListView);
		// The adapter's items are maps keyed value1 to value4 plus strStrData.
		Map<String, String>[] rows = new Map[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = (Map<String, String>) list.getAdapter().getItem(i);
		}
		return rows;
	}

	private static FinanceLoanActivity openLoanCalculatorOn(int year, int month, int day) throws Exception {
		FinanceLoanActivity loan = (FinanceLoanActivity) FinancialAssistantTest.openTile(R.id.jrzs_ll_dkjsq);
		loan.findViewById(R.id.loanRQSpinner).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 1 is passed as January.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return loan;
	}

	@Test
	public void theLoanCalculatorGivesTheEqualInstalmentScheduleAtTheRateOfTheTermBand() throws Exception {
		FinanceLoanActivity loan = openLoanCalculatorOn(2024, 1, 31);
		// the rates come from the assistant's load: 12 months is the 6M1YSYFD band, 24 the 1Y3YSYFD one
		assertEquals("4.35", text(loan, R.id.loan_YLL));
		type(loan.getWindow().getDecorView(), R.id.loanQX, "24");
		assertEquals("4.75", text(loan, R.id.loan_YLL));

		choose(loan, 1, 0);
		// 6% a year is 0.5% a month, so the first interest is 12000 × 0.005 = 60.00. That leaves
		// 1032.80 − 60.00 = 972.80 of principal and 11027.20 owed; 12393.57 repaid less 12000.00
		// lent is the 393.57 interest.
		Map<String, String>[] rows = calculate(loan, "12000", "12", "6");
		assertEquals(13, rows.length);
		assertEquals("12000.00", rows[0].get("value1"));
		assertEquals("12393.57", rows[0].get("value2"));
		assertEquals("393.57", rows[0].get("value3"));
		assertEquals("1032.80", rows[0].get("value4"));
		// interest, principal, payment, remaining principal; due a month on, the day capped
		assertEquals("60.00 972.80 1032.80 11027.20 还款   2024/2/28", row(rows[1]));
		assertEquals("5.14 1027.66 1032.80 0.00 还款   2025/1/31", row(rows[12]));
		assertEquals(View.VISIBLE, loan.findViewById(R.id.resultLinearLayout).getVisibility());
		// A result swaps the form for the result layout.
		assertEquals(View.GONE, loan.findViewById(R.id.inputLinearLayout).getVisibility());

		// back goes to the form first, then leaves the calculator
		loan.findViewById(R.id.btnTopLeft).performClick();
		assertEquals(View.VISIBLE, loan.findViewById(R.id.inputLinearLayout).getVisibility());
		assertEquals(View.GONE, loan.findViewById(R.id.resultLinearLayout).getVisibility());
		loan.findViewById(R.id.btnTopLeft).performClick();
		// The second back leaves the calculator, and tab two's stack is back to two screens.
		assertTrue(App.idleUntil(() -> TwoGroupActivity.instance.getActivityStack().size() == 2));
	}

	private static String row(Map<String, String> row) {
		return row.get("value1") + " " + row.get("value2") + " " + row.get("value3") + " " + row.get("value4") + " "
				+ row.get("strStrData");
	}

	@Test
	public void eachRepaymentMethodAndFrequencyFollowsItsRule() throws Exception {
		FinanceLoanActivity loan = openLoanCalculatorOn(2024, 1, 31);

		choose(loan, 0, 0);
		// Equal principal repays 12000 / 12 = 1000 a month. Interest is 0.5% of what is still
		// owed: 60.00, then 55.00 on 11000, down to 5.00, for 5 × 78 = 390.00 in all.
		Map<String, String>[] rows = calculate(loan, "12000", "12", "6");
		assertEquals(13, rows.length);
		// equal principal: the interest falls with the principal still owed; the first payment heads the totals
		assertEquals("12390.00 390.00 1060.00", rows[0].get("value2") + " " + rows[0].get("value3") + " " + rows[0].get("value4"));
		assertEquals("55.00 1000.00 1055.00 10000.00 还款   2024/3/31", row(rows[2]));

		choose(loan, 0, 1);
		assertEquals(loan.getString(R.string.loan_every_jijie), text(loan, R.id.refundPLSpinner));
		// Quarterly, 12 months make 4 periods of 3000 principal; the first interest is 12000 × 6%
		// / 4 = 180.00, and 4 rows plus the totals make 5.
		rows = calculate(loan, "12000", "12", "6");
		assertEquals(5, rows.length);
		assertEquals("180.00 3000.00 3180.00 9000.00 还款   2024/4/30", row(rows[1]));

		// another method starts again from monthly payments
		choose(loan, 1, -1);
		assertEquals(loan.getString(R.string.loan_mounth), text(loan, R.id.refundPLSpinner));
		// At a rate of 0, 12000 over 12 months is 1000.00 a month.
		rows = calculate(loan, "12000", "12", "0");
		assertEquals(13, rows.length);
		// no interest: equal shares of the loan
		assertEquals("12000.00 0.00 1000.00", rows[0].get("value2") + " " + rows[0].get("value3") + " " + rows[0].get("value4"));
		assertEquals("0.00 1000.00 1000.00 11000.00 还款   2024/2/28", row(rows[1]));

		choose(loan, 2, -1);
		assertEquals("一次性", text(loan, R.id.refundPLSpinner));
		// 100 × 6% × 12/12 = 6.00 interest, 106.00 repaid in all.
		rows = calculate(loan, "100", "12", "6");
		// at maturity: the totals alone, simple interest over the term
		assertEquals(1, rows.length);
		assertEquals("100.00 106.00 6.00", rows[0].get("value1") + " " + rows[0].get("value2") + " " + rows[0].get("value3"));
	}

	@Test
	public void aTermOver360MonthsARateOver100OrAQuarterlyTermOfOddMonthsIsRefused() throws Exception {
		// No date is picked here; each refusal is read from the latest toast, and no result is
		// shown.
		FinanceLoanActivity loan = (FinanceLoanActivity) FinancialAssistantTest.openTile(R.id.jrzs_ll_dkjsq);
		choose(loan, 1, 0);
		// 361 months, one over the 360 limit.
		lend(loan, "12000", "361", "6");
		assertEquals(loan.getString(R.string.loan_QX_last), ShadowToast.getTextOfLatestToast());
		// An amount that is only a decimal point.
		lend(loan, ".", "12", "6");
		assertEquals(loan.getString(R.string.writeLoan_JE), ShadowToast.getTextOfLatestToast());
		// 100.5%, just over the 100 limit.
		lend(loan, "12000", "12", "100.5");
		assertEquals(loan.getString(R.string.between), ShadowToast.getTextOfLatestToast());
		choose(loan, 1, 1);
		// Quarterly repayment needs a term divisible by 3, which 13 is not.
		lend(loan, "12000", "13", "6");
		assertEquals(loan.getString(R.string.loan_message), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, loan.findViewById(R.id.resultLinearLayout).getVisibility());
	}

	/** Opens the picker behind a label of the deposit calculator and picks one of its radio buttons. */
	private static void pick(FinanceTemporaryActivity deposit, int label, int radio) {
		deposit.findViewById(label).performClick();
		// The picker is the latest dialog; picking a radio must close it.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(radio).performClick();
		assertFalse(dialog.isShowing());
	}

	private static String deposit(FinanceTemporaryActivity deposit, String rate, String amount) {
		type(deposit.getWindow().getDecorView(), R.id.nianLL, rate);
		type(deposit.getWindow().getDecorView(), R.id.chuQiJE, amount);
		deposit.findViewById(R.id.startCountBtn).performClick();
		// Returns the total field, which stays empty when the input is refused.
		return ((TextView) deposit.findViewById(R.id.benXiZE)).getText().toString();
	}

	@Test
	public void theDepositCalculatorGivesTheMaturityValueOfAWholeDepositAtTheRateOfItsTerm() throws Exception {
		FinanceTemporaryActivity deposit = (FinanceTemporaryActivity) FinancialAssistantTest.openTile(R.id.jrzs_ll_ckjsq);
		// The rate field shows 1.10 before a term is picked; the three-year whole deposit sets
		// 2.75.
		assertEquals("1.10", ((TextView) deposit.findViewById(R.id.nianLL)).getText().toString());
		pick(deposit, R.id.depositTypeSpinner, R.id.wholeSeek);
		pick(deposit, R.id.calculateSpinner, R.id.countBXBtn);
		pick(deposit, R.id.saveSpinner, R.id.save1_5ZhengBtn);
		assertEquals("三年", ((TextView) deposit.findViewById(R.id.saveSpinner)).getText().toString());
		assertEquals("2.75", ((TextView) deposit.findViewById(R.id.nianLL)).getText().toString());
		// With the rate typed over as 3, 10000 × (1 + 3% × 3) = 10,900.00, shown with a thousands
		// separator.
		assertEquals("10,900.00", deposit(deposit, "3", "10000"));

		// another term clears the total, and a rate that is only a decimal point is asked for again
		pick(deposit, R.id.saveSpinner, R.id.save1_5ZhengBtn);
		assertEquals("", ((TextView) deposit.findViewById(R.id.benXiZE)).getText().toString());
		assertEquals("", deposit(deposit, ".", "10000"));
		assertEquals(deposit.getString(R.string.writeYLL) + "！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theDepositCalculatorWorksBothWaysForEachDepositTypeAndItsTitleButtonOpensTheSystemCalculator() throws Exception {
		FinanceTemporaryActivity deposit = (FinanceTemporaryActivity) FinancialAssistantTest.openTile(R.id.jrzs_ll_ckjsq);
		deposit.findViewById(R.id.saveSpinner).performClick();
		// Picking a term before a deposit type is refused with a toast.
		assertEquals(deposit.getString(R.string.depositType), ShadowToast.getTextOfLatestToast());

		pick(deposit, R.id.depositTypeSpinner, R.id.wholeSeek);
		pick(deposit, R.id.calculateSpinner, R.id.countCQ_JE);
		pick(deposit, R.id.saveSpinner, R.id.save1_5ZhengBtn);
		// The reverse direction: from the 10900 wanted at maturity back to the 10,000.00 to
		// deposit.
		assertEquals("10,000.00", deposit(deposit, "3", "10900"));

		// a monthly deposit of 1000 for a year: 12 deposits earning 78 deposit-months of interest
		pick(deposit, R.id.depositTypeSpinner, R.id.scatteredWhole);
		assertEquals("1.35", ((TextView) deposit.findViewById(R.id.nianLL)).getText().toString());
		pick(deposit, R.id.calculateSpinner, R.id.countBXBtn);
		// At 3%, each deposit-month earns 1000 × 3% / 12 = 2.50, so 78 of them add 195.00 to the
		// 12,000 deposited.
		assertEquals("12,195.00", deposit(deposit, "3", "1000"));
		pick(deposit, R.id.calculateSpinner, R.id.countCQ_JE);
		assertEquals("1,000.00", deposit(deposit, "3", "12195"));

		// from the main window, not inside the tab's stack
		deposit.findViewById(R.id.title_bar_right_button).performClick();
		// The calculator intent is read from the main activity's record of started intents.
		assertEquals("com.android.calculator2", shadowOf(deposit.getParent().getParent()).getNextStartedActivity()
				.getComponent().getPackageName());
		// Robolectric now checks that each started activity resolves. Nothing provides the
		// calculator, so the second press fails to start it and the app shows its no-calculator
		// toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		deposit.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals(deposit.getString(R.string.no_calculator), ShadowToast.getTextOfLatestToast());
	}
}
