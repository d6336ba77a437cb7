// Stand-in for MPAndroidChart 3.1 (not served): the chart description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
