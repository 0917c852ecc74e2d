// Stand-in for AChartEngine's category series: a titled list of labelled values.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	public void add(String category, double value) {
		categories.add(category);
		values.add(value);
	}

	public void add(double value) {
		add(String.valueOf(values.size()), value);
	}

	/**
	 * The values as points at x = 1, 2, 3...
	 */
	public XYSeries toXYSeries() {
		XYSeries series = new XYSeries(title);
		for (int i = 0; i < values.size(); i++) {
			series.add(i + 1, values.get(i));
		}
		return series;
	}
}
