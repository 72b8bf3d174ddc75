package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;

/**
 * Hi-lo chart (type 5): the series go in pairs, high then low; at each point
 * a bar joins the pair's high and low values, drawn with the line style of
 * the high series. A pair is drawn when both series are showing; a last
 * series without a partner is not drawn.
 */
class HiloChartDraw extends ChartDraw {

 
    /////////////////////
    public HiloChartDraw( ChartDataView parentView )
    {
        super( parentView );
    }
    /////////////////////
    public void recalc() 
    {
        // recalc only returns early when nothing has changed; the bars are placed when drawn.
        if ( !isChanged() ) 
            return;
        super.recalc();
    }

    public void draw(Graphics g) 
    {
        ChartDataViewSeries[] s = dataObject.getSeries();
        for (int i = 0; s != null && i + 1 < s.length; i += 2) {
            if (!s[i].isShowing || !s[i + 1].isShowing)
                continue;
            int n = Math.min(Math.min(s[i].maxXIndex(), s[i].maxYIndex()), s[i + 1].maxYIndex());
            for (int point = 0; point < n; point++) {
                Point hi = dataObject.toPixel(s[i].getX(point), s[i].getY(point));
                Point lo = dataObject.toPixel(s[i].getX(point), s[i + 1].getY(point));
                if (hi != null && lo != null)
                    s[i].getStyle().getLineStyle().draw(g, hi.x, hi.y, lo.x, lo.y);
            }
        }
    }
}
