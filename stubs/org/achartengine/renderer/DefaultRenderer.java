// Stand-in for AChartEngine's chart renderer: holds the chart's drawing options and its series renderers.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
	private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<SimpleSeriesRenderer>();
	private boolean zoomButtonsVisible;
	private boolean zoomEnabled;
	private float startAngle;
	private boolean displayValues;
	private int labelsColor;
	private boolean fitLegend;
	private float legendTextSize;
	private float labelsTextSize;
	private boolean inScroll;
	private boolean panEnabled;
	private boolean showLegend;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return seriesRenderers.get(index);
	}

	public void setZoomButtonsVisible(boolean visible) {
		this.zoomButtonsVisible = visible;
	}

	public void setZoomEnabled(boolean enabled) {
		this.zoomEnabled = enabled;
	}

	public void setStartAngle(float angle) {
		this.startAngle = angle;
	}

	public void setDisplayValues(boolean display) {
		this.displayValues = display;
	}

	public void setLabelsColor(int color) {
		this.labelsColor = color;
	}

	public void setFitLegend(boolean fit) {
		this.fitLegend = fit;
	}

	public void setLegendTextSize(float textSize) {
		this.legendTextSize = textSize;
	}

	public void setLabelsTextSize(float textSize) {
		this.labelsTextSize = textSize;
	}

	public void setInScroll(boolean inScroll) {
		this.inScroll = inScroll;
	}

	public void setPanEnabled(boolean enabled) {
		this.panEnabled = enabled;
	}

	public void setShowLegend(boolean show) {
		this.showLegend = show;
	}
}
