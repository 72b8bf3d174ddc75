package jclass.chart;

import java.awt.Graphics;

class HiloChartDraw extends ChartDraw {

 
    /////////////////////
    public HiloChartDraw( ChartDataView parentView )
    {
        super( parentView );
    }
    /////////////////////
    public void recalc() 
    {
        // recalc only returns early when nothing has changed, and draw paints nothing.
        if ( !isChanged() ) 
            return;
    }

    public void draw(Graphics g) 
    {
    }
}
