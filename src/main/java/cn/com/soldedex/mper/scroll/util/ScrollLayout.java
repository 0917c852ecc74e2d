package cn.com.soldedex.mper.scroll.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.financialassistant.QuotationItem;
import cn.com.soldedex.mper.activity.financialassistant.QuotationList;
import cn.com.soldedex.mper.config.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The gold quote pages: one page for each contract of a QuotationList, its name on top (on the
 * background of its category) and its prices below, labelled by R.array.gold_quote_labels.
 */
public class ScrollLayout extends ScrollLayoutMenu {
	private List<Integer> categoryBackgrounds = new ArrayList<Integer>();
	private QuotationList data;

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * One category for each page, in order: its value is the background of the page title.
	 */
	public void setCategories(Map<String, Integer> categories) {
		// Page order follows the map's iteration order. A HashMap gives no fixed order, while a
		// LinkedHashMap keeps insertion order.
		this.categoryBackgrounds = new ArrayList<Integer>(categories.values());
	}

	public void setData(QuotationList data) {
		this.data = data;
	}

	/**
	 * Builds the pages again: the first count contracts of the data.
	 */
	public void setTotalPageCount(int count) {
		removeAllViews();
		String[] labels = getResources().getStringArray(R.array.gold_quote_labels);
		// setData must come first. The pages made are the smaller of count and the item count; for
		// example, 10 and 6 give 6.
		for (int i = 0; i < count && i < this.data.getItems().size(); i++) {
			QuotationItem item = this.data.getItems().get(i);
			LinearLayout page = new LinearLayout(getContext());
			page.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(getContext());
			String name = AppConfig.productNames.get(item.getItem1());
			// A code missing from AppConfig.productNames is shown as it stands.
			title.setText(name != null ? name : item.getItem1());
			title.setGravity(Gravity.CENTER);
			title.setTextSize(18);
			// Pages past the last category keep the default title background.
			if (i < this.categoryBackgrounds.size()) {
				title.setBackgroundResource(this.categoryBackgrounds.get(i));
			}
			page.addView(title);
			String[] values = { item.getItem2(), item.getItem3(), item.getItem4(), item.getItem5(),
					item.getItem6(), item.getItem7(), item.getItem8(), item.getItem9(), item.getItem10(),
					item.getItem11(), item.getItem12(), item.getItem13(), item.getItem14(), item.getItem15(),
					item.getItem16(), item.getItem17(), item.getItem18(), item.getItem19(), item.getItem20() };
			// labels needs at least 19 entries, one for each value from item2 to item20, or
			// labels[j] throws.
			for (int j = 0; j < values.length; j++) {
				TextView row = new TextView(getContext());
				// A null price shows as the label and colon alone.
				row.setText(labels[j] + "：" + (values[j] != null ? values[j] : ""));
				page.addView(row);
			}
			addView(page);
		}
	}
}
