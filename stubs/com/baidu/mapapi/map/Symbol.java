// Stand-in for the Baidu LBS SDK (a map renderer/service, not runnable here): how a Graphic is drawn.
package com.baidu.mapapi.map;

public class Symbol {
    private Color lineColor;
    private int lineWidth;

    public void setLineSymbol(Color color, int width) {
        lineColor = color;
        lineWidth = width;
    }

    public class Color {
        public int red;
        public int green;
        public int blue;
        public int alpha;
    }
}
