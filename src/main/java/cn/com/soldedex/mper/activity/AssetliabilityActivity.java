/*
 * Shows a customer's asset and liability summary inside a tab group, built from a shared
 * AccountSummary held in assetInfo. initView looks up the views, adds the title bar and shows a
 * loading dialog. initListener creates the lists, adapters and an empty summary, reads the launch
 * extras, and either starts a request thread or reports that there is no network. The fill and
 * draw methods read assetInfo and write formatted values back into it, so later methods see values
 * that earlier ones already rewrote. Three header rows work as an accordion, and onResume can pop
 * one entry from a group activity stack, at most once.
 */
package cn.com.soldedex.mper.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.KeyValueAdapter;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.model.AccountSummary;
import cn.com.soldedex.mper.model.AssetEntry;
import cn.com.soldedex.mper.model.NameBalance;
import cn.com.soldedex.mper.data.ListViewUtils;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import com.tendcloud.tenddata.TCAgent;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Hosts three collapsible sections (asset sum, asset structure, liabilities) and receives their
 * header clicks through onClick.
 */
public class AssetliabilityActivity extends BaseActivity2 implements
		View.OnClickListener {

	private TextView assetSumTitleView, assetStructTitleView,
			liabilityTitleView;

	/**
	 * This field and legendColorView are reassigned for every legend row drawPieChart inflates, so
	 * after a draw they point at the last row added.
	 */
	private TextView legendValueView;
	private View legendColorView;
	FrameLayout loadingContainer;
	private Dialog loadingDialog;
	AnimationDrawable loadingAnimation;
	MobileBankApplication app2;
	/**
	 * Starts as an empty AccountSummary created in initListener; every fill and draw method reads
	 * it and several overwrite its fields with formatted strings.
	 */
	AccountSummary assetInfo;
	private GraphicalView barChartView;
	private GraphicalView structPieChartView;
	private GraphicalView liabilityPieChartView;

	private TextView assetLastMoneyText, assetMonthMoneyText,
			assetYearMoneyText, assetFuZaiSumText, assetDKLastText,
			assetXYKText, legendText, legendFZText;
	private TextView sumMoneyText, perDayMoneyText, perDayYearText;
	private TextView liabilityMoneyText, xykMoneyText, dkMoneyText;
	private ListView depositListView, investListView;
	private TextView depositTitleView, investTitleView;
	private View lineTwo, lineThree, lineFour;
	private KeyValueAdapter depositAdapter, investAdapter;
	TextView shownAssetNote;
	private TextView liabilityTitle, structTitle;

	private LayoutInflater inflater;
	/**
	 * Placeholder rows ("活期存款" or "理财" with "0.00") used when a list has nothing to show.
	 */
	private List<AssetEntry> defaultItems;
	/**
	 * One scratch list used by both zero-balance filters in fillInvestAndDeposit; after each
	 * filter it is handed to assetInfo as that list.
	 */
	private List<AssetEntry> filteredItems;
	private LinearLayout titleBarLayout, showAssetLayout,
			assetSumLayout, assetStructLayout, assetStructShowLayout,
			liabilityLayout, liabilityShowLayout, structLegendLayout,
			liabilityChartLayout,assetChartLayout,structChartLayout,liabilityDeepLayout;
	private RelativeLayout assetSumShowLayout;

	/**
	 * Tab-group number from the "radio" extra; onResume uses "1" to "4" to pick whose activity
	 * stack it trims.
	 */
	private String radioType = "2";
	/**
	 * Value of the "loginview" extra; a non-empty value makes onResume trim a group stack once and
	 * then clear this field to null.
	 */
	private String loginViewFlag = "";
	/**
	 * Created while the activity is constructed on the main thread, so posted runnables run on the
	 * UI thread.
	 */
	private Handler handler2 = new Handler();
	String errorText = null;
	/**
	 * Palette of 27 colors; drawPieChart copies it by index, and drawn slices take colors in
	 * drawing order.
	 */
	private int[] pieColors = { Color.rgb(205, 38, 38),
			Color.rgb(102, 205, 170), Color.rgb(122, 103, 238),
			Color.rgb(139, 26, 26), Color.rgb(148, 148, 148),
			Color.rgb(205, 205, 0), Color.rgb(238, 0, 238),
			Color.rgb(10, 10, 10), Color.rgb(255, 255, 0),
			Color.rgb(0, 0, 205), Color.rgb(255, 248, 220),
			Color.rgb(139, 0, 139), Color.rgb(142, 142, 56),
			Color.rgb(198, 226, 255), Color.rgb(178, 34, 34),
			Color.rgb(176, 48, 96), Color.rgb(69, 139, 0),
			Color.rgb(54, 100, 139), Color.rgb(238, 169, 184),
			Color.rgb(32, 178, 170), Color.rgb(238, 180, 34),
			Color.rgb(205, 104, 57), Color.rgb(181, 181, 181),
			Color.rgb(142, 229, 238), Color.rgb(131, 111, 255),
			Color.rgb(25, 25, 112), Color.rgb(34, 139, 34) };

	/**
	 * Top of the bar chart's value axis, written by computeAxisMax and read by buildAxisLabels, so
	 * the labels depend on computeAxisMax having run first.
	 */
	private double axisMaxValue = 0.0;

	// Rounds the value up to the next step of its power of ten and adds a tenth as head room
	private double computeAxisMax(double maxValue) {
		// The returned domain maximum is the axis top plus a tenth, which leaves room above the
		// tallest bar. For example, 2345 gives axis 3000 and domain 3300.
		double domainMax = 0.0;
		// Values from 0 to 10 use a fixed axis of 10 and a domain of 11.2.
		if (maxValue >= 0 && maxValue <= 10) {
			domainMax = 11.2;
			axisMaxValue = 10;
		} else {
			// Finds the power of ten i such that 10^i < maxValue <= 10^(i+1), trying i from 1 to
			// 19. For negative values or values above 10^20 nothing matches, so the method returns
			// 0.0 and axisMaxValue keeps its previous value.
			for (int i = 1; i < 20; i++) {
				if (maxValue > Math.pow(10, i)
						&& maxValue <= Math.pow(10, i + 1)) {
					// For 2345 with i = 3, the remainder is 345, so the axis becomes (2 + 1) *
					// 1000 = 3000.
					if (maxValue % Math.pow(10, i) != 0) {
						axisMaxValue = ((int) (maxValue / Math.pow(10, i)) + 1)
								* Math.pow(10, i);
						domainMax = ((int) (maxValue / Math.pow(10, i)) + 1)
								* Math.pow(10, i) + (axisMaxValue / 10);
					} else {
						// An exact multiple keeps its own value. For example, 5000 gives axis 5000
						// and domain 5500, and 100 gives axis 100 and domain 110.
						axisMaxValue = maxValue;
						domainMax = maxValue + (axisMaxValue / 10);
					}
					break;
				}
			}
		}
		return domainMax;
	}

	/**
	 * Draws the asset-structure pie when type is 0 and the liability pie for any other type. Each
	 * slice also gets a legend row in the matching legend layout. inflater must already be set by
	 * initListener.
	 */
	void drawPieChart(int type) {
		if (assetInfo != null) {
			List<AssetEntry> pieChartValues = null;
			LinearLayout pieChartLayout = null;
			GraphicalView structPieView = null;
			if (type == 0) {
				pieChartValues = assetInfo.getZcList();
				pieChartLayout = structChartLayout;
				structPieView = structPieChartView;
			} else {
				pieChartValues = assetInfo.getFzList();
				pieChartLayout = liabilityDeepLayout;
				structPieView = liabilityPieChartView;
			}
			if (pieChartValues != null) {

				// Entries that are null, or whose balance is null or not above zero, keep the
				// default value of 0.0. A null entry also leaves its label null.
				int len = pieChartValues.size();
				int[] colors = new int[len];
				double[] values = new double[len];
				String[] scale = new String[len];
				double marketMax = 0.0;
				for (int i = 0; i < len; i++) {
					colors[i] = pieColors[i];
					if (pieChartValues.get(i) != null) {
						AssetEntry portfolio = pieChartValues.get(i);
						if (portfolio.getWorkBal() != null) {
							// A non-null balance that does not parse as a number throws
							// NumberFormatException here.
							if (Double.valueOf(portfolio.getWorkBal()) > 0) {
								values[i] = Double.valueOf(portfolio.getWorkBal());
							}
						} else {
							values[i] = 0.0;
						}

						if (portfolio.getAssetsIdName() != null) {
							scale[i] = portfolio.getAssetsIdName();
						} else {
							scale[i] = "";
						}
					}
				}

				// The background is set on every call, whether the chart is built here or only
				// repainted.
				pieChartLayout.setBackgroundColor(getResources().getColor(
						R.color.white1));
				// Legend rows and series renderers are added only when a new chart view is built.
				// On a repaint, the slices and legend stay as they were.
				if (structPieView == null) {
					CategorySeries categorySeries = new CategorySeries("");
					DefaultRenderer mRenderer = new DefaultRenderer();
					mRenderer
							.setZoomButtonsVisible(false);
					mRenderer.setZoomEnabled(false);
					mRenderer.setStartAngle(180);
					mRenderer.setDisplayValues(false);
					mRenderer.setLabelsColor(getResources().getColor(
							R.color.black));
					// Legend display is off further down, so the inflated assentchartitem rows
					// serve as the visible legend.
					mRenderer.setFitLegend(false);
					mRenderer.setLegendTextSize(20);// 底部文本的大小
					mRenderer.setLabelsTextSize(getResources().getDimension(
							R.dimen.assent_legent_textsize));
					mRenderer.setInScroll(true);
					mRenderer.setPanEnabled(false);
					mRenderer.setShowLegend(false);
					for (int i = 0; i < values.length; i++) {
						marketMax += values[i];
					}
					// marketCount sums the truncated shares drawn so far, so the last slice can
					// take whatever is left of 1.
					double marketCount = 0;
					int bCount = 0;
					for (int i = 0; i < values.length; i++) {
						// FLOOR to four places truncates each share. For values 1 and 2 (total 3),
						// the first share is 0.3333, and the last becomes 1 - 0.3333 = 0.6667, so
						// the two add to exactly 1.
						DecimalFormat bd = new DecimalFormat("0.0000");
						bd.setRoundingMode(RoundingMode.FLOOR);
						NumberFormat formatter = NumberFormat
								.getPercentInstance();
						formatter.setMinimumFractionDigits(2);
						// The percent formatter shows at least two decimals, so a share of 0.3333
						// appears as 33.33%.
						double ratio = Double.parseDouble(bd
								.format(values[i] / marketMax));

						marketCount += ratio;
						// The last slice takes the remainder so the shares add up to 100%
						if (i == values.length - 1) {
							if (i != 0) {
								marketCount -= ratio;

								ratio = 1 - marketCount;
							}
						}
						// Slices with a zero share or a value under 0.01 are skipped entirely: no
						// slice, no legend row, and no color is used up.
						if (ratio == 0 || values[i] < 0.01) {
							continue;
						}

						categorySeries.add(formatter.format(ratio), ratio);
						View assetView = inflater.inflate(
								R.layout.assentchartitem, null);
						legendColorView = assetView
								.findViewById(R.id.velegend);
						legendValueView = (TextView) assetView
								.findViewById(R.id.tvlegendvalue);
						// bCount counts only the slices drawn, so skipped entries do not leave
						// gaps in the colors.
						legendColorView.setBackgroundColor(colors[bCount]);
						legendValueView.setText(scale[i]
								+ formatter.format(ratio));
						if (type == 0) {
							structLegendLayout.addView(assetView);
						} else {
							liabilityChartLayout.addView(assetView);
						}
						SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
						if (bCount < colors.length) {
							renderer.setColor(colors[bCount]);
						} else {
							renderer.setColor(randomColor());
						}
						bCount++;

						renderer.setChartValuesFormat(formatter);
						mRenderer.addSeriesRenderer(renderer);
					}
					// The chart fills the layout chosen by type: structChartLayout for type 0 and
					// liabilityDeepLayout otherwise.
					pieChartLayout.addView(ChartFactory.getPieChartView(
							getApplicationContext(), categorySeries,
							mRenderer), new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
				} else {
					structPieView.repaint();
				}
			}
		}
	}

	/**
	 * 信息提示
	 */
	void showErrorDialog(String message,
			DialogInterface.OnClickListener listener) {
		// The loading dialog is dismissed first so the message is not shown underneath it. The
		// listener argument is not passed on.
		hideLoading();
		// Posting through handler2 runs ShowMessageRunnable on the UI thread, even when this
		// method is called from another thread.
		handler2.post(new ShowMessageRunnable(this, message));
	}

	/**
	 * Builds the dialog against host.getParent() rather than this activity, because the activity
	 * is shown inside a parent group.
	 */
	private void showLoading() {
		// Show modal dialog with animation.
		loadingContainer = new FrameLayout(host.getParent());
		loadingContainer.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingContainer.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
		// The back key can cancel the dialog, but a touch outside it cannot.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(this.loadingContainer);
		loadingDialog.show();
		// Message code 1 goes to AssetHandler; what it does with that code is decided in that
		// class.
		Message msg = new Message();
		msg.what = 1;
		uiHandler.sendMessage(msg);
	}

	private void loadZcfzData() {
		String url = UrlConfig
				.getBankUrl("BUSINESS_ZCFZ_URL");
		// The request runs on its own thread, so this method returns as soon as the thread has
		// started.
		AssetliabilityRequestThread imageThread = new AssetliabilityRequestThread(
				this, url);
		imageThread.start();
	}

	/**
	 * Builds one bar series per NameBalance entry, each holding a single value. Only the first two
	 * entries are colored and only they decide the axis height. Later calls repaint the existing
	 * view instead of creating a new one.
	 */
	final void drawBarChart() {
		List<double[]> values = new ArrayList<double[]>();
		double showAssetPandresValue = 0.0;
		// Without a summary or its bar list, nothing is drawn and any existing chart is left
		// untouched.
		if (assetInfo != null && assetInfo.getDbList() != null) {
			List<NameBalance> assetList = assetInfo.getDbList();
			int len = assetList.size();
			double IncomAllFiqute = 0.0;
			double yearInterestAllFiqute = 0.0;
			String[] names = new String[len];
			for (int i = 0; i < len; i++) {
				if (assetList.get(i) != null) {
					NameBalance portfolio = assetList.get(i);
					if (portfolio.getName() != null) {
						names[i] = portfolio.getName();
					} else {
						names[i] = "";
					}
					if (portfolio.getBals() != null) {
						// This format rounds the bar value to three decimals with the default
						// HALF_EVEN rounding, so 1234.5678 becomes 1234.568.
						DecimalFormat bd = new DecimalFormat("0.000");
						double incomeView = Double.parseDouble(portfolio.getBals());
						double incomeViewCut = Double.parseDouble(bd
								.format(incomeView));
						values.add(new double[] { incomeViewCut });

					} else {
						// A null balance still adds a 0.0 bar, so each series stays matched to its
						// name.
						values.add(new double[] { Double.valueOf("0.0") });
					}
					if (i == 0) {
						if (portfolio.getBals() != null) {
							// Only the first entry is passed through scaleDecimal before it feeds
							// the axis maximum; the second is parsed raw.
							IncomAllFiqute = Double
									.parseDouble(AppUtils.scaleDecimal(
											portfolio.getBals(), 2));
						} else {
							IncomAllFiqute = 0.0;
						}
					}
					if (i == 1) {
						if (portfolio.getBals() != null) {
							yearInterestAllFiqute = 
									Double
									.parseDouble(portfolio.getBals());
						} else {
							yearInterestAllFiqute = 0.0;
						}
					}
				}
			}

			// The taller of the first two bars sets the axis height. For example, bars of 2345 and
			// 800 give an axis of 3000.
			if (IncomAllFiqute >= yearInterestAllFiqute) {
				showAssetPandresValue = IncomAllFiqute;
			} else {
				showAssetPandresValue = yearInterestAllFiqute;
			}
			// Only indexes 0 and 1 get colors. Any further entry keeps 0, which as an ARGB color
			// is fully transparent.
			int[] colors = new int[len];
			for (int i = 0; i < len; i++) {
				if (i == 0) {
					colors[i] = getResources().getColor(R.color.blue);
				}
				if (i == 1) {
					colors[i] = getResources().getColor(R.color.asset_zise);
				}
			}
			XYMultipleSeriesRenderer renderer = buildRenderer(colors);
			// The x range 0 to 2 centers the bars. CategorySeries.toXYSeries places a series'
			// first value at x = 1.
			setRendererRange(
					renderer,
					0.0,
					2.0,
					0.0,
					computeAxisMax(showAssetPandresValue),
					getResources().getColor(R.color.black),
					getResources().getColor(R.color.black));
			// getSeriesRendererAt(1) exists only when there are at least two series, which is why
			// the value labels are styled per count.
			if (len == 1) {
				renderer.getSeriesRendererAt(0).setDisplayChartValues(true);
			} else if (len > 1) {
				renderer.getSeriesRendererAt(0).setDisplayChartValues(true);// 显示数据
				renderer.getSeriesRendererAt(0).setChartValuesTextSize(
						getResources().getDimension(
								R.dimen.aseent_value_textsize));
				renderer.getSeriesRendererAt(0).setChartValuesTextAlign(
						Paint.Align.RIGHT);
				renderer.getSeriesRendererAt(1).setDisplayChartValues(true);// 显示数据
				renderer.getSeriesRendererAt(1).setChartValuesTextSize(
						getResources().getDimension(
								R.dimen.aseent_value_textsize));
				renderer.getSeriesRendererAt(1).setChartValuesTextAlign(
						Paint.Align.RIGHT);
			}
			// computeAxisMax has already run as an argument of setRendererRange above, so
			// axisMaxValue is current here. Each label string is parsed back into the y position
			// it marks.
			for (int i = 0; i <= 5; i++) {
				renderer.addYTextLabel(Double.parseDouble(buildAxisLabels()
						.get(i)), buildAxisLabels().get(i));
			}
			renderer.setBarSpacing(30);// 设置条形图的间距
			renderer.setZoomEnabled(false);
			renderer.setXLabels(0);
			renderer.setYLabels(0);
			renderer.setChartTitleTextSize(20);
			renderer.setShowCustomTextGrid(true);
			renderer.setXLabelsAlign(Paint.Align.CENTER);
			renderer.setYLabelsAlign(Paint.Align.RIGHT);
			renderer.setPanEnabled(true, false);
			renderer.setZoomButtonsVisible(false);
			renderer.setZoomRate(1.5f);
			// This later call replaces the spacing of 30 set a few lines above, so 0.1 is the
			// spacing that takes effect.
			renderer.setBarSpacing(0.1000000014901161193847656250);
			renderer.setBarWidth(getResources().getDimension(
					R.dimen.assent_chart_width));
			renderer.setLabelsTextSize(17);
			renderer.setShowGridX(true);// 竖线
			renderer.setGridColor(getResources().getColor(R.color.gray));// 灰线
			renderer.setYLabelsColor(0,
					getResources().getColor(R.color.black));
			renderer.setMarginsColor(Color.argb(255, 255, 255, 255));
			// achartengine reads margins as top, left, bottom, right; the 70 on the left leaves
			// room for the y labels.
			renderer.setMargins(new int[] { 0, 70, 10, 0 });
			renderer.setShowLegend(false);
			renderer.setFitLegend(true);
			// The view is stored the first time. After that, only repaint runs, and the dataset
			// and renderer built in this call are not used.
			if (barChartView == null) {
				assetChartLayout.removeAllViews();
				barChartView = ChartFactory.getBarChartView(
						getApplicationContext(), buildDataset(names, values),
						renderer, BarChart.Type.DEFAULT);
				renderer.setClickEnabled(true);
				assetChartLayout.addView(barChartView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			} else {
				barChartView.repaint();
			}
		}

	}

	private List<String> buildAxisLabels() {
		List<String> list = new ArrayList<String>();
		// Splits the axis into five equal steps, truncated to whole numbers. An axis of 3000 gives
		// 0, 600, 1200, 1800, 2400 and 3000.
		double distance = axisMaxValue / 5;
		for (int i = 0; i <= 5; i++) {
			list.add(String.valueOf((int) (i * distance)));
		}
		return list;
	}

	/**
	 * Writes each non-empty amount back into assetInfo as its scaleDecimal(..., 2) result before
	 * showing it, so fillInvestAndDeposit and fillLiabilityDetail later read the formatted
	 * strings.
	 */
	final void fillAssetSum() {
		if (assetInfo != null) {
			// Fields that are null or empty are skipped, which leaves their text views as they
			// were.
			if (assetInfo.getAssetsBal() != null &&!"".equals(assetInfo.getAssetsBal())) {
				assetInfo.setAssetsBal(AppUtils.scaleDecimal(assetInfo.getAssetsBal(),
						2));
				assetLastMoneyText.setText(assetInfo.getAssetsBal());
			}

			if (assetInfo.getPerDayBalOfMonth() != null &&!"".equals(assetInfo.getPerDayBalOfMonth())) {
				assetInfo.setPerDayBalOfMonth(AppUtils.scaleDecimal(assetInfo.getPerDayBalOfMonth(),
						2));
				assetMonthMoneyText.setText(assetInfo.getPerDayBalOfMonth());
			}

			if (assetInfo.getPerDayBalOfYear() != null &&!"".equals(assetInfo.getPerDayBalOfYear())) {
				assetInfo.setPerDayBalOfYear(AppUtils.scaleDecimal(assetInfo.getPerDayBalOfYear(),
						2));
				assetYearMoneyText.setText(assetInfo.getPerDayBalOfYear());
			}

			if (assetInfo.getLiabilitiesBal() != null &&!"".equals(assetInfo.getLiabilitiesBal())) {
				assetInfo
						.setLiabilitiesBal(AppUtils.scaleDecimal(assetInfo.getLiabilitiesBal(),
								2));
				assetFuZaiSumText.setText(assetInfo.getLiabilitiesBal());
			}

			if (assetInfo.getLoanBal() != null &&!"".equals(assetInfo.getLoanBal())) {
				// The loan amount is logged both before and after formatting.
				Logger.logError("WLLOAN", assetInfo.getLoanBal());
				assetInfo.setLoanBal(AppUtils.scaleDecimal(assetInfo.getLoanBal(), 2));
				Logger.logError("WLLOAN", assetInfo.getLoanBal());
				assetDKLastText.setText(assetInfo.getLoanBal());
			}

			if (assetInfo.getCreditCardBal() != null &&!"".equals(assetInfo.getCreditCardBal())) {
				Logger.logError("WLLOAN", assetInfo.getCreditCardBal());
				assetInfo.setCreditCardBal(AppUtils.scaleDecimal(assetInfo.getCreditCardBal(), 2));
				Logger.logError("WLLOAN", assetInfo.getCreditCardBal());
				assetXYKText.setText(assetInfo.getCreditCardBal());
			}
		}
	}

	/**
	 * Fills the deposit and investment sections from assetInfo, dropping zero-balance rows. It
	 * hides the deposit header and lines when no deposits remain, and falls back to placeholder
	 * rows when there is no data.
	 */
	final void fillInvestAndDeposit() {
		if (assetInfo != null) {// 存款
			// All section headers and divider lines are made visible first; the checks below hide
			// them again when a list turns out to be empty.
			depositTitleView.setVisibility(View.VISIBLE);
			lineTwo.setVisibility(View.VISIBLE);
			lineThree.setVisibility(View.VISIBLE);
			investTitleView.setVisibility(View.VISIBLE);
			lineFour.setVisibility(View.VISIBLE);
			if (assetInfo.getDepBal() != null &&!"".equals(assetInfo.getDepBal())) {
				assetInfo.setDepBal(AppUtils.scaleDecimal(assetInfo.getDepBal(),
						2));
				sumMoneyText.setText(assetInfo.getDepBal());
			}

			// These amounts may already have been formatted by fillAssetSum, so scaleDecimal
			// receives its own output here.
			if (assetInfo.getPerDayBalOfMonth() != null &&!"".equals(assetInfo.getPerDayBalOfMonth())) {
				assetInfo.setPerDayBalOfMonth(AppUtils.scaleDecimal(assetInfo.getPerDayBalOfMonth(),
						2));
				perDayMoneyText.setText(assetInfo.getPerDayBalOfMonth());
			}

			if (assetInfo.getPerDayBalOfYear() != null &&!"".equals(assetInfo.getPerDayBalOfYear())) {
				assetInfo.setPerDayBalOfYear(AppUtils.scaleDecimal(assetInfo.getPerDayBalOfYear(),
						2));
				perDayYearText.setText(assetInfo.getPerDayBalOfYear());
			}
			// Leave out deposits whose value is zero
			if (assetInfo.getTzckList() != null && assetInfo.getTzckList()
					.size() > 0) {
				// The zero check parses each balance with Double.parseDouble, so a null or
				// non-numeric balance throws here.
				filteredItems.clear();
				for (int i = 0; i < assetInfo.getTzckList().size(); i++) {
					if (Double
							.parseDouble(assetInfo.getTzckList().get(i)
									.getWorkBal()) == 0) {
					} else {
						filteredItems.add(assetInfo.getTzckList().get(i));
					}
				}
				// assetInfo now holds filteredItems itself as its deposit list, not a separate
				// list.
				assetInfo.setTzckList(filteredItems);

			}
			// Checked again after filtering, because a list where every balance was zero ends up
			// empty.
			if (assetInfo.getTzckList() != null && assetInfo.getTzckList()
					.size() > 0) {
				if (depositAdapter != null) {
					depositAdapter.clear();
				}
				// depositAdapter is created in initListener, so it is non-null here.
				depositAdapter.addItems(assetInfo.getTzckList());
				depositListView.setAdapter(depositAdapter);
				ListViewUtils.setListViewHeight(depositListView);
			} else {
				depositTitleView.setVisibility(View.GONE);
				lineTwo.setVisibility(View.GONE);
				lineThree.setVisibility(View.GONE);
			}
			// Leave out investments whose value is zero
			if (assetInfo.getTztzList() != null && assetInfo.getTztzList()
					.size() > 0) {
				filteredItems.clear();
				for (int i = 0; i < assetInfo.getTztzList().size(); i++) {
					if (Double
							.parseDouble(assetInfo.getTztzList().get(i)
									.getWorkBal()) == 0) {
					} else {
						filteredItems.add(assetInfo.getTztzList().get(i));
					}
				}
				assetInfo.setTztzList(filteredItems);

			}
			if (assetInfo.getTztzList() != null && assetInfo.getTztzList()
					.size() > 0) {
				if (investAdapter != null) {
					investAdapter.clear();
				}
				investAdapter.addItems(assetInfo.getTztzList());
				investListView.setAdapter(investAdapter);
				ListViewUtils.setListViewHeight(investListView);
			} else {
				// With no investments left, a single placeholder row "理财" with "0.00" is shown
				// instead of an empty list.
				AssetEntry portfolio = new AssetEntry("理财",
						"0.00");
				defaultItems.add(portfolio);
				assetInfo.setTztzList(defaultItems);
				investAdapter.addItems(assetInfo.getTztzList());
				investListView.setAdapter(investAdapter);
				ListViewUtils.setListViewHeight(investListView);
			}

			// The structure title and chart are hidden only when both adapters are empty.
			if (investAdapter != null && investAdapter.getCount() == 0
					&& depositAdapter != null && depositAdapter.getCount() == 0) {
				structTitle.setVisibility(View.GONE);
				structChartLayout.setVisibility(View.GONE);
			} else {
				structTitle.setVisibility(View.VISIBLE);
				structChartLayout.setVisibility(View.VISIBLE);
			}
		}else {
			// Without a summary, each list gets one placeholder row with a balance of "0.00".
			AssetEntry portfolio = new AssetEntry("活期存款",
					"0.00");
			// The same defaultItems list is cleared and refilled between the two adapters.
			defaultItems.clear();
			defaultItems.add(portfolio);
			depositAdapter.addItems(defaultItems);
			depositListView.setAdapter(depositAdapter);
			ListViewUtils.setListViewHeight(depositListView);

			AssetEntry portfolio1 = new AssetEntry("理财",
					"0.00");
			defaultItems.clear();
			defaultItems.add(portfolio1);
			investAdapter.addItems(defaultItems);
			investListView.setAdapter(investAdapter);
			ListViewUtils.setListViewHeight(investListView);
		}
	}

	/**
	 * Shows total liabilities, credit card and loan amounts. It also shows or hides the liability
	 * chart area and title.
	 */
	final void fillLiabilityDetail() {
		if (assetInfo != null) {
			if (assetInfo.getLiabilitiesBal() != null &&!"".equals(assetInfo.getLiabilitiesBal())) {
				assetInfo
						.setLiabilitiesBal(AppUtils.scaleDecimal(assetInfo.getLiabilitiesBal(),
								2));
				liabilityMoneyText.setText(assetInfo.getLiabilitiesBal());
			}

			if (assetInfo.getCreditCardBal() != null &&!"".equals(assetInfo.getCreditCardBal()))
					 {
				// A negative credit card balance is shown as "0". For example, "-12.50" becomes
				// "0", and that value is also stored back into assetInfo.
				if (Double.parseDouble(assetInfo.getCreditCardBal()) < 0) {
					assetInfo.setCreditCardBal("0");
				}
				xykMoneyText.setText(assetInfo.getCreditCardBal());
			}

			// The loan amount is shown exactly as assetInfo holds it, which may already be the
			// value formatted by fillAssetSum.
			if (assetInfo.getLoanBal() != null &&!"".equals(assetInfo.getLoanBal()))
					 {
				dkMoneyText.setText(assetInfo.getLoanBal());
			}
			// The section is hidden only when both fields are non-null empty strings. A null in
			// either field leaves it visible.
			if (assetInfo.getCreditCardBal() != null && "".equals(assetInfo.getCreditCardBal()) && assetInfo.getLoanBal() != null && "".equals(assetInfo.getLoanBal())) {
				liabilityDeepLayout.setVisibility(View.GONE);
				liabilityTitle.setVisibility(View.GONE);
			}  
			else {
				liabilityDeepLayout.setVisibility(View.VISIBLE);
				liabilityTitle.setVisibility(View.VISIBLE);
			}
		} else {
			// With no summary at all, the liability chart area and its title are hidden.
			liabilityDeepLayout.setVisibility(View.GONE);
			liabilityTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a color only for pie slices beyond the colors array. Each channel comes from
	 * nextInt(255), which gives a value from 0 to 254.
	 */
	private int randomColor() {
		Random random = new Random();
		int red = random.nextInt(255);
		int green = random.nextInt(255);
		int blue = random.nextInt(255);
		return Color.rgb(red, green, blue);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.assetliability_activity;
	}

	/**
	 * titles and values are matched by index, so values needs at least as many entries as titles.
	 */
	protected XYMultipleSeriesDataset buildDataset(String[] titles,
			List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			CategorySeries series = new CategorySeries(titles[i]);// 设置系列
			double[] v = values.get(i);
			int seriesLength = v.length;
			for (int k = 0; k < seriesLength; k++) {
				series.add(v[k]);
			}
			// Each category becomes an XY series with x values starting at 1.
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}

	/**
	 * Adds one series renderer per color, in order, so series i of the dataset is drawn with
	 * colors[i].
	 */
	protected XYMultipleSeriesRenderer buildRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		int length = colors.length;
		for (int i = 0; i < length; i++) {
			SimpleSeriesRenderer rr = new SimpleSeriesRenderer();
			rr.setColor(colors[i]);
			renderer.addSeriesRenderer(rr);
		}
		return renderer;
	}

	/**
	 * Sets the visible axis ranges. xtColor colors the axes and xbColor colors the labels.
	 */
	protected void setRendererRange(XYMultipleSeriesRenderer renderer,
			double x_min, double x_max, double y_min, double y_max, int xtColor,
			int xbColor) {

		renderer.setXAxisMin(x_min);
		renderer.setXAxisMax(x_max);
		renderer.setYAxisMin(y_min);
		renderer.setYAxisMax(y_max);
		renderer.setAxesColor(xtColor);
		renderer.setLabelsColor(xbColor);
	}

	@Override
	protected void initView() {
		// Looks up every view field. It must run before the fill and draw methods, which write
		// into these views without checking them for null.
		app2 = (MobileBankApplication) getApplication();
		structLegendLayout = (LinearLayout) findViewById(R.id.llchartdemo);
		liabilityChartLayout = (LinearLayout) findViewById(R.id.llChartLiabilities);
		titleBarLayout  = (LinearLayout)findViewById(R.id.llTitleBar);
		showAssetLayout = (LinearLayout) findViewById(R.id.llShowAsset);
		// An alpha of 90 out of 255 makes the summary background about 35% opaque.
		showAssetLayout.getBackground().setAlpha(90);
		assetSumLayout = (LinearLayout) findViewById(R.id.llAssetSumView);
		assetSumShowLayout = (RelativeLayout) findViewById(R.id.llAssetSumShowView);
		assetStructLayout = (LinearLayout) findViewById(R.id.llAssetStructView);
		assetStructShowLayout = (LinearLayout) findViewById(R.id.llAssetStructShowView);
		liabilityLayout = (LinearLayout) findViewById(R.id.llLiabilitiyView);
		liabilityShowLayout = (LinearLayout) findViewById(R.id.llLiabilitiyShowView);

		assetSumTitleView = (TextView) findViewById(R.id.tvAssetSumView);
		assetStructTitleView = (TextView) findViewById(R.id.tvAssetStructView);
		liabilityTitleView = (TextView) findViewById(R.id.tvLiabilitiyView);

		assetChartLayout = (LinearLayout) findViewById(R.id.llAssetShowView);
		structChartLayout = (LinearLayout) findViewById(R.id.llStructShowView);
		liabilityDeepLayout = (LinearLayout) findViewById(R.id.llLiabilitiyShowDeepView);

		assetLastMoneyText = (TextView) findViewById(R.id.tvAssetLastMoneyValue);
		assetMonthMoneyText = (TextView) findViewById(R.id.tvAssetMonthMoneyValue);
		assetYearMoneyText = (TextView) findViewById(R.id.tvAssetYearMoneyValue);
		assetFuZaiSumText = (TextView) findViewById(R.id.tvAssetFuZaiSumMoneyValue);
		assetDKLastText = (TextView) findViewById(R.id.tvAssetDKLastMoneyValue);
		assetXYKText = (TextView) findViewById(R.id.tvAssetXYKMoneyValue);
		legendText = (TextView) findViewById(R.id.tvshowlegend);
		legendFZText = (TextView) findViewById(R.id.tvshowlegendFZ);

		sumMoneyText = (TextView) findViewById(R.id.tvSumMoneyValue);
		perDayMoneyText = (TextView) findViewById(R.id.tvPerDayMoneyValue);
		perDayYearText = (TextView) findViewById(R.id.tvPerDayYearValue);
		depositListView = (ListView) findViewById(R.id.lvCunKun);
		investListView = (ListView) findViewById(R.id.lvTouZi);
		depositTitleView = (TextView) findViewById(R.id.tvCunKuan);
		lineTwo = (View) findViewById(R.id.vLineTwo);
		investTitleView = (TextView) findViewById(R.id.tvTouZi);
		lineThree = (View) findViewById(R.id.vLineThree);
		lineFour = (View) findViewById(R.id.vLineFour);

		liabilityMoneyText = (TextView) findViewById(R.id.tvLiabilitiyMoneyValue);
		xykMoneyText = (TextView) findViewById(R.id.tvXYKMoneyValue);
		dkMoneyText = (TextView) findViewById(R.id.tvDKMoneyValue);
		shownAssetNote = (TextView) findViewById(R.id.tvShowAssetNote);
		liabilityTitle = (TextView) findViewById(R.id.tvLiabilitiyTitle);
		structTitle = (TextView) findViewById(R.id.tvStructTitle);

		// initTitleBar adds the title bar into titleBarLayout, so titleBarLayout must be looked
		// up before this call.
		initTitleBar();
		// The dialog stays up until hideLoading runs, which showErrorDialog calls.
		showLoading();
	}

	/**
	 * Registers this activity as the click listener for the three accordion headers handled in
	 * onClick.
	 */
	@Override
	protected void initData() {
		assetSumLayout.setOnClickListener(this);
		assetStructLayout.setOnClickListener(this);
		liabilityLayout.setOnClickListener(this);
	}

	@Override
	protected void initListener() {
		// Inflates from the parent's context. drawPieChart uses this inflater for its legend rows.
		inflater = LayoutInflater.from(getParent());
		defaultItems = new ArrayList<AssetEntry>();
		filteredItems = new ArrayList<AssetEntry>();
		// Starting with an empty summary means the fill methods find a non-null assetInfo even
		// before any data arrives.
		assetInfo = new AccountSummary();
		depositAdapter = new KeyValueAdapter(this);
		investAdapter = new KeyValueAdapter(this);
		// Both extras are optional, and missing ones keep the field defaults ("2" and "").
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("radio")) {
			radioType = bundle.getString("radio");
		}
		if (bundle != null && bundle.containsKey("loginview")) {
			loginViewFlag = bundle.getString("loginview");
		}
		// Without a network, no request is made; only the error message is shown, and it also
		// closes the loading dialog.
		if (isNetworkAvailable()) {
			loadZcfzData();
		} else {
			showErrorDialog(
					getResources().getString(R.string.loadGoldQuotationFiled),
					null);
		}
	}

	/**
	 * Adds a TitleBarView into titleBarLayout with a back button and the screen title.
	 */
	public void initTitleBar() {
		final TitleBarView titleBarView = new TitleBarView(this);
		titleBarLayout.addView(titleBarView.prepareView(),LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		titleBarView.setLeftButtonText("", getResources().getString(R.string.reback));
		// The back action is handled by AssetBackClickListener, which is given this activity.
		titleBarView.setLeftButtonAction(new AssetBackClickListener(this));

		titleBarView.setTitle(getResources().getString(R.string.sys_financial_03));
	}

	protected void hideLoading() {
		// cancel animation.
		if (null != loadingAnimation) {
			loadingAnimation.stop();
			// The fields are set to null so a second call does nothing.
			loadingAnimation = null;
		}
		// cancel the dialog.
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			// Setting loadingDialog to null also means a later showLoading creates a new dialog
			// rather than reusing this one.
			this.loadingDialog = null;
		}
	}

	/**
	 * Each header opens its own panel and closes the other two, and swaps the header backgrounds
	 * to match. Clicking the header of the panel already open closes it. All three headers send
	 * the same "Assentback" event.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llAssetSumView:
			TCAgent.onEvent(this, "Assentback");

			// The visibility of the panel decides whether this click opens it or closes it.
			if (View.GONE == assetSumShowLayout.getVisibility()) {
				liabilityShowLayout.setVisibility(View.GONE);
				assetStructShowLayout.setVisibility(View.GONE);
				assetSumShowLayout.setVisibility(View.VISIBLE);
				assetSumTitleView.setBackgroundResource(R.drawable.market_hide);
				assetStructTitleView
						.setBackgroundResource(R.drawable.market_display);
				liabilityTitleView
						.setBackgroundResource(R.drawable.market_display);
			} else {
				// Closing a panel changes only its own header and leaves the other panels as they
				// are.
				assetSumTitleView
						.setBackgroundResource(R.drawable.market_display);
				assetSumShowLayout.setVisibility(View.GONE);
			}
			break;

		case R.id.llAssetStructView:
			TCAgent.onEvent(this, "Assentback");
			if (View.GONE == assetStructShowLayout.getVisibility()) {
				assetSumShowLayout.setVisibility(View.GONE);
				liabilityShowLayout.setVisibility(View.GONE);
				assetStructShowLayout.setVisibility(View.VISIBLE);
				assetSumTitleView
						.setBackgroundResource(R.drawable.market_display);
				assetStructTitleView
						.setBackgroundResource(R.drawable.market_hide);
				liabilityTitleView
						.setBackgroundResource(R.drawable.market_display);
			} else {
				assetStructShowLayout.setVisibility(View.GONE);
				assetStructTitleView
						.setBackgroundResource(R.drawable.market_display);
			}
			break;

		case R.id.llLiabilitiyView:
			TCAgent.onEvent(this, "Assentback");
			if (View.GONE == liabilityShowLayout.getVisibility()) {
				assetSumShowLayout.setVisibility(View.GONE);
				assetStructShowLayout.setVisibility(View.GONE);
				liabilityShowLayout.setVisibility(View.VISIBLE);
				assetSumTitleView
						.setBackgroundResource(R.drawable.market_display);
				assetStructTitleView
						.setBackgroundResource(R.drawable.market_display);
				liabilityTitleView
						.setBackgroundResource(R.drawable.market_hide);
			} else {
				liabilityShowLayout.setVisibility(View.GONE);
				liabilityTitleView
						.setBackgroundResource(R.drawable.market_display);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The main bar is shown again when this screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 重新显示图标按钮
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
	};

	@Override
	protected void onPause() {
		// Analytics are paused before the superclass, and on resume they start before it.
		TCAgent.onPause(this);
		super.onPause();
	}

	/**
	 * The group stack is trimmed on the first resume only, and only when the "loginview" extra was
	 * non-empty.
	 */
	@Override
	protected void onResume() {

		TCAgent.onResume(this);

		// 重新显示图标按钮
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);

		// Drop the last entry from the tab group's activity stack, only once
		if (!"".equalsIgnoreCase(loginViewFlag) && loginViewFlag != null) {
			// radioType "1" to "4" picks the matching group activity. Any other value removes
			// nothing, but the flags below are still cleared.
			if ("2".equals(radioType)) {
				TwoGroupActivity.instance.activityStack
						.remove(TwoGroupActivity.instance.activityStack.size() - 1);
			} else if ("1".equals(radioType)) {
				OneGroupActivity.instance.activityStack
						.remove(OneGroupActivity.instance.activityStack.size() - 1);
			} else if ("3".equals(radioType)) {
				ThreeGroupActivity.instance.activityStack
						.remove(ThreeGroupActivity.instance.activityStack.size() - 1);
			} else if ("4".equals(radioType)) {
				FourGroupActivity.instance.activityStack
						.remove(FourGroupActivity.instance.activityStack.size() - 1);
			}
			// Setting both fields to null stops later resumes from trimming the stack again.
			loginViewFlag = null;
			radioType = null;
		}

		super.onResume();
	}

	/**
	 * This field is set when the object is built, before any lifecycle method, so showLoading can
	 * always send messages through it.
	 */
	Handler uiHandler = new AssetHandler(this);

}
