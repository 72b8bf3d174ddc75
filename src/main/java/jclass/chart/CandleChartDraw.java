package jclass.chart;

import java.awt.Graphics;

// package scope
class CandleChartDraw extends ChartDraw {

    public CandleChartDraw(ChartDataView data) {
        super(data);
    }

    public void recalc() {
        // Skips when unchanged; otherwise computes nothing, and draw paints nothing.
        if (! isChanged())
            return;

    }

    public void draw(Graphics g) {
    }

}
