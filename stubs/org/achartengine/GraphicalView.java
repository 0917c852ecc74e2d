// Stand-in for AChartEngine's chart view: a plain View holding the chart's data and renderer; it draws no chart.
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
	private final Object data;
	private final DefaultRenderer renderer;

	GraphicalView(Context context, Object data, DefaultRenderer renderer) {
		super(context);
		this.data = data;
		this.renderer = renderer;
	}

	public void repaint() {
		postInvalidate();
	}
}
