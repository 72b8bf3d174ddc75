package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Candle chart (type 7): the series go in fours, high, low, open and close.
 * At each point a wick in the high series' line style joins high and low, and
 * a body half an x step wide spans open to close: hollow (outlined only) when
 * the close is above the open, filled with the high series' fill style when it
 * is below. A group is drawn when all four series are showing; series left
 * over after the last full group are not drawn.
 */
// package scope
class CandleChartDraw extends ChartDraw {

    public CandleChartDraw(ChartDataView data) {
        super(data);
    }

    public void recalc() {
        // Skips when unchanged; the candles are placed when drawn.
        if (! isChanged())
            return;
        super.recalc();
    }

    public void draw(Graphics g) {
        ChartDataViewSeries[] s = dataObject.getSeries();
        double half = dataObject.xaxis.step / 4;
        for (int i = 0; s != null && i + 3 < s.length; i += 4) {
            if (!s[i].isShowing || !s[i + 1].isShowing || !s[i + 2].isShowing || !s[i + 3].isShowing)
                continue;
            JCChartStyle st = s[i].getStyle();
            int n = Math.min(s[i].maxXIndex(), s[i].maxYIndex());
            for (int k = 1; k < 4; k++)
                n = Math.min(n, s[i + k].maxYIndex());
            for (int point = 0; point < n; point++) {
                double x = s[i].getX(point);
                double open = s[i + 2].getY(point);
                double close = s[i + 3].getY(point);
                Point hi = dataObject.toPixel(x, s[i].getY(point));
                Point lo = dataObject.toPixel(x, s[i + 1].getY(point));
                Point c1 = dataObject.toPixel(x - half, open);
                Point c2 = dataObject.toPixel(x + half, close);
                if (hi == null || lo == null || c1 == null || c2 == null)
                    continue;
                // The wick runs from the high to the body and from the body to the low.
                Point top = dataObject.toPixel(x, Math.max(open, close));
                Point bottom = dataObject.toPixel(x, Math.min(open, close));
                st.getLineStyle().draw(g, hi.x, hi.y, top.x, top.y);
                st.getLineStyle().draw(g, bottom.x, bottom.y, lo.x, lo.y);
                Rectangle body = new Rectangle(c1);
                body.add(c2);
                if (close < open) {
                    st.getFillStyle().fillOutlineRect(g, body.x, body.y, body.width, body.height,
                                                      st.getLineColor());
                } else {
                    g.setColor(st.getLineColor());
                    g.drawRect(body.x, body.y, body.width, body.height);
                }
            }
        }
    }

}
