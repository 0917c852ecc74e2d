// Stand-in for AChartEngine's bar chart: only the bar type names that callers pass.
package org.achartengine.chart;

public class BarChart {

	public enum Type {
		DEFAULT
	}
}
