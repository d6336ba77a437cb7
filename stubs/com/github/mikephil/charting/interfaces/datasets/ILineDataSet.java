// Stand-in for MPAndroidChart 3.1 (not served): a line data set as the chart data takes it.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
