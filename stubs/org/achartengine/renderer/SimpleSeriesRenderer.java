// Stand-in for AChartEngine's series renderer: holds how one series is to be drawn.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.text.NumberFormat;

public class SimpleSeriesRenderer {
	private int color;
	private NumberFormat chartValuesFormat;
	private boolean displayChartValues;
	private float chartValuesTextSize;
	private Paint.Align chartValuesTextAlign;

	public void setColor(int color) {
		this.color = color;
	}

	public void setChartValuesFormat(NumberFormat format) {
		this.chartValuesFormat = format;
	}

	public void setDisplayChartValues(boolean display) {
		this.displayChartValues = display;
	}

	public void setChartValuesTextSize(float textSize) {
		this.chartValuesTextSize = textSize;
	}

	public void setChartValuesTextAlign(Paint.Align align) {
		this.chartValuesTextAlign = align;
	}
}
