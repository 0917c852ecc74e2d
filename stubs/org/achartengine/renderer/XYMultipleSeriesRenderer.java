// Stand-in for AChartEngine's XY chart renderer: holds the axes, labels, bars and margins options.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.LinkedHashMap;
import java.util.Map;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	private final Map<Double, String> yTextLabels = new LinkedHashMap<Double, String>();
	private float axisTitleTextSize;
	private float chartTitleTextSize;
	private double xAxisMin;
	private double xAxisMax;
	private double yAxisMin;
	private double yAxisMax;
	private int axesColor;
	private double barSpacing;
	private int xLabels;
	private int yLabels;
	private boolean showCustomTextGrid;
	private Paint.Align xLabelsAlign;
	private Paint.Align yLabelsAlign;
	private boolean panXEnabled;
	private boolean panYEnabled;
	private float zoomRate;
	private float barWidth;
	private boolean showGridX;
	private int gridColor;
	private final Map<Integer, Integer> yLabelsColors = new LinkedHashMap<Integer, Integer>();
	private int marginsColor;
	private int[] margins;
	private boolean clickEnabled;

	public void addYTextLabel(double y, String text) {
		yTextLabels.put(y, text);
	}

	public void setAxisTitleTextSize(float textSize) {
		this.axisTitleTextSize = textSize;
	}

	public void setChartTitleTextSize(float textSize) {
		this.chartTitleTextSize = textSize;
	}

	public void setXAxisMin(double min) {
		this.xAxisMin = min;
	}

	public void setXAxisMax(double max) {
		this.xAxisMax = max;
	}

	public void setYAxisMin(double min) {
		this.yAxisMin = min;
	}

	public void setYAxisMax(double max) {
		this.yAxisMax = max;
	}

	public void setAxesColor(int color) {
		this.axesColor = color;
	}

	public void setBarSpacing(double spacing) {
		this.barSpacing = spacing;
	}

	public void setXLabels(int labels) {
		this.xLabels = labels;
	}

	public void setYLabels(int labels) {
		this.yLabels = labels;
	}

	public void setShowCustomTextGrid(boolean show) {
		this.showCustomTextGrid = show;
	}

	public void setXLabelsAlign(Paint.Align align) {
		this.xLabelsAlign = align;
	}

	public void setYLabelsAlign(Paint.Align align) {
		this.yLabelsAlign = align;
	}

	public void setPanEnabled(boolean xEnabled, boolean yEnabled) {
		this.panXEnabled = xEnabled;
		this.panYEnabled = yEnabled;
	}

	public void setZoomRate(float rate) {
		this.zoomRate = rate;
	}

	public void setBarWidth(float width) {
		this.barWidth = width;
	}

	public void setShowGridX(boolean show) {
		this.showGridX = show;
	}

	public void setGridColor(int color) {
		this.gridColor = color;
	}

	public void setYLabelsColor(int scale, int color) {
		yLabelsColors.put(scale, color);
	}

	public void setMarginsColor(int color) {
		this.marginsColor = color;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setClickEnabled(boolean enabled) {
		this.clickEnabled = enabled;
	}
}
