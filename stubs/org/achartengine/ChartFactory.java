// Stand-in for AChartEngine's chart factory: the chart renderer is not rebuilt, so each chart is a plain GraphicalView that holds its data.
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	public static GraphicalView getPieChartView(Context context, CategorySeries series,
			DefaultRenderer renderer) {
		return new GraphicalView(context, series, renderer);
	}

	public static GraphicalView getBarChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer, BarChart.Type type) {
		// The bar type is dropped.
		return new GraphicalView(context, dataset, renderer);
	}
}
