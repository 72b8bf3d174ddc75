package jclass.chart;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

import jclass.bwt.JCSerializable;

/**
The JCChartLabel class contains the parameters for creating charting
objects on the chart.  The display of the text of the chart data point
label is done by the JCTitle class.
JCChartLabel has a couple fundamental properties: 
<ul>   
<li>a single line of text
<li>attached to a specific point on the chart, relative to the chart
<li>works with one dataview only
</ul>
<p>
These attributes are implemented with the following parameters:
<ul>   
<li>anchor               : the anchor point
<li>offset               : The offset from the anchor point (label part)
<li>coord/datacoord/index: The anchor point on the chart
</ul>
*/

public class JCChartLabel extends JCTitle
                           implements JCSerializable, JCChartListener {

    /** Name a direction that the title maybe located on */
    public static final int NORTHEAST = 1;
    public static final int NORTH = 2;
    public static final int NORTHWEST = 3;
    public static final int EAST = 4;
    public static final int WEST = 5;
    public static final int SOUTHEAST = 6;
    public static final int SOUTH = 7;
    public static final int SOUTHWEST = 8;
    public static final int CENTER = 9;
    public static final int AUTO = 10;

    /** Use this value with setAttachMethod()  */
    public static final int ATTACH_NONE = 0;
    /** Use this value with setAttachMethod()  */
    public static final int ATTACH_COORD = 1;
    /** Use this value with setAttachMethod()  */
    public static final int ATTACH_DATACOORD = 2;
    /** Use this value with setAttachMethod()  */
    public static final int ATTACH_DATAINDEX = 3;

    /**
     * AUTO is accepted by setAnchor, but recalc treats it like CENTER because neither switch lists
     * it.
     */
    int anchor = CENTER;   /* point on label that aligns w/ user specified pt */
    int attachMethod = ATTACH_COORD;

    /** Pixel X value to draw chart label */
    int attachX = 0;
    /** Pixel Y value to draw chart label */
    int attachY = 0;

    /** Data coordinate X value to draw chart label */
    double dataAttachX = 0;
    /** Data coordinate Y value to draw chart label */
    double dataAttachY = 0;

    /** Offset in x direction of anchor */
    int offsetX = 0;
    /** Offset in y direction of anchor */
    int offsetY = 0;

    /**
     * This value will determine which pie or bar to attach the label to.
     */
    JCDataIndex attachDataIndex = null;

    ChartDataView dataView = null;
    /**
     * Indicate if this label floats on the box or appears at an attached
     * location.
     */
    boolean isDwellLabel = false;
    /**
     * This value will determine how long to wait before displaying this
     * dwell label
     */
    int dwellDelay = 0;
    /*
     * Public Constructors
     */
    /**
    * Constructs a <code>JCChartLabel</code> object.
    * @param   string          the data point label to be drawn
    * @param   jcstring        whether to parse the text into JCString format
    */
    public JCChartLabel(String string, boolean jcstring) {
        label = new ChartText(this, string, jcstring);
        isShowing = true;
    }
    /**
    * Constructs an <code>JCChartLabel</code> object.
    */
    public JCChartLabel() {
        label = new ChartText(this, "label", false);
        isShowing = true;
    }

    /* 
     * Recalculate label anchor position, draw offset from anchor
     * point, and draw point to determine where to draw the label.
     * Also calculates the bounding box.
     */
    public void addNotify() {
        super.addNotify();
        recalc();
    }

    /***************************************************************
     * RECALC METHODS
     ***************************************************************/

    public void recalc() {

        Point newXY;

        // cache, so we don't end up calling 'getter' every time in
        // the switch statements below.
        int ancr = anchor;
        ChartDataView _dataView;

        // force changed so super.recalc() will redo size info for chartLabel
        setChanged(true, false);
        // Width and height are refreshed here because the anchoring below needs them.
        super.recalc();

        // Without a data view the position is not recomputed and the label stays where it was.
        // This applies even for ATTACH_COORD.
        if ((_dataView = getDataView()) == null) 
            return;

        // This uses integer halves, so a width of 41 gives 20.
        int widthOver2 = getWidth() / 2;
        int heightOver2 = getHeight() / 2;

        // Any exception while computing the point leaves newXY null, which moves the label off
        // screen.
        try {
            // figure anchor position around point provided by user
            switch (attachMethod) {
                // ATTACH_NONE and unknown methods return without moving the label or clearing the
                // changed flag.
                case ATTACH_NONE:
                    return;
                case ATTACH_COORD : 
                    newXY = new Point(attachX,attachY);
                    break;
                case ATTACH_DATACOORD :
                    newXY = _dataView.dataCoordToCoord(dataAttachX, dataAttachY);
                    break;
                case ATTACH_DATAINDEX :
                    newXY = _dataView.dataIndexToCoord(attachDataIndex);
                    // If the chart area cannot be reached, the point stays relative to the chart
                    // area.
                    try {
                        // DataIndexCoords are given relative to ChartArea, 
                        // not the whole chart like the X,Y methods: add its location
                        Point p = getChart().getChartArea().location();
                        newXY.x += p.x;
                        newXY.y += p.y;
                    } catch (Exception e) {
                        // do nothing in this case
                    }
                    break;
                default : 
                    return;
            }
        } catch (Exception e) {
            newXY = null;
        }

        // a position that can't be computed places the label off screen
        if (newXY==null)
            newXY=new Point(-9999, -9999);

        else {
            // The label is centred on the point first, then shifted by half its size. At (100,50)
            // with size 40x20, the centred corner is (80,40), and NORTHEAST moves it to (100,30),
            // putting the label's lower-left corner on the point.
            newXY.x -= widthOver2;
            newXY.y -= heightOver2;

            // now newXY is the upper left corner of label
            // But show it around the anchor point
            switch (ancr) {
                case NORTHEAST:
                case EAST:
                case SOUTHEAST:
                    newXY.x += widthOver2;
                    break;
                case WEST:
                case NORTHWEST:
                case SOUTHWEST:
                    newXY.x -= widthOver2;
                    break;
                default:
                    break;
            }
            switch (ancr) {
                case NORTHEAST:
                case NORTH:
                case NORTHWEST:
                    newXY.y -= heightOver2;
                    break;
                case SOUTHEAST:
                case SOUTH:
                case SOUTHWEST:
                    newXY.y += heightOver2;
                    break;
            }
            // The pixel offset is applied after anchoring.
            newXY.x += offsetX;
            newXY.y += offsetY;
            // The changed flag is cleared only on this path. The off-screen path leaves it set.
            setChanged(false);
        }

        this.move(newXY.x, newXY.y);
    }

    public void paint(Graphics g) {
        // Position is recomputed on every paint, so the label follows data changes without an
        // explicit call.
        recalc();
        super.paint(g);
    }
    
    public void paintComponent(Graphics g) {
        recalc();
        super.paintComponent(g);
    }

    /**
     * Set the anchor point of label. This is the point on the label
     * that will coincide with the user specified point provided by
     * coord or the index.
     * Specify one of:
     * <ul>
     *     <li> NORTH
     *     <li> SOUTH
     *     <li> EAST
     *     <li> WEST
     *     <li> NORTHEAST
     *     <li> NORTHWEST
     *     <li> SOUTHEAST
     *     <li> SOUTHWEST
     *     <li> AUTO (centers the label on the attach point)
     * </ul>
     * @exception IllegalArgumentException is thrown if the anchor value
     * entered is not one of the above (or CENTER).
     */
    public synchronized void setAnchor(int anc) {
        // An unchanged anchor returns early without marking the label changed.
        if (anc == anchor) return;
        switch (anc) {
            case NORTHEAST:
            case NORTH:
            case NORTHWEST:
            case EAST:
            case WEST:
            case SOUTHEAST:
            case SOUTH:
            case SOUTHWEST:
            case CENTER:
            case AUTO:
                anchor = anc;
                setChanged(true);
                break;
            default:
	        	throw new IllegalArgumentException
                    ("Invalid Anchor value in JCChartLabel."+
                     "  Should be one of NORTH, SOUTH, EAST, WEST, NORTHEAST, " +
                     "SOUTHEAST, NORTHWEST, SOUTHWEST, CENTER or AUTO.");
        }
    }
    /**
     * Return the current Anchor point of the label.
     */
    public int getAnchor() {
        return this.anchor;
    }
    /**
     * Set the AttachMethod of the label. This specifies the way in
     * which the position of the ChartLabel is relative to the Chart.
     * It also specifies which set of access methods should be used.
     * The choices for setting the AttachMethod are:
     * <ul><li>ATTACH_NONE</li>
     * <li>ATTACH_COORD (uses the setCoord() method) </li>
     * <li>ATTACH_DATACOORD (uses the setDataCoord() method) </li>
     * <li>ATTACH_DATAINDEX (uses the setDataIndex() method) </li>
     * </ul>
     * @exception IllegalArgumentException is thrown if the argument
     * passed in is not a valid value.
     */
    public void setAttachMethod(int method) {
        if (method == attachMethod) return;
        switch (method) {
            case ATTACH_NONE:
            case ATTACH_COORD:
            case ATTACH_DATACOORD:
            case ATTACH_DATAINDEX:
        	    attachMethod = method;
        	    setChanged(true);
                break;
            default:
	        	throw new IllegalArgumentException
                    ("Invalid AttachMethod in JCChartLabel."+
                     " Should be one of ATTACH_NONE, ATTACH_COORD, " +
                     "ATTACH_DATACOORD, ATTACH_DATAINDEX.");
        }
    }
    /**
     * Return the current AttachMethod of the label.
     */
    public int getAttachMethod() {
        return this.attachMethod;
    }
    /**
     * Set the absolute pixel position to draw the label [(0,0) == upper left].
     */
    public void setCoord(Point coord) {
        // coord must be non-null. Its fields are copied, so later edits to the Point do not move
        // the label.
        attachX = coord.x;
        attachY = coord.y;
        setChanged(true);
    }
    /**
     * Return the current absolute pixel value of the position to draw the label.
     */
    public Point getCoord() {
        return new Point(attachX, attachY);
    }
    /**
     * Set the DataView that is associated with this label.
     */
    public void setDataView(ChartDataView _dataView) {
        dataView = _dataView;
        setChanged(true);
    }
    /**
     * Return the current dataView that this label is associated to.
     */
     public ChartDataView getDataView() {
        try {
            // Without an explicit view, the chart's first data view is used. Any failure, such as
            // having no chart yet, yields null, and recalc then skips positioning.
            return (dataView == null ? chart.getDataView(0) : dataView);
        } catch (Exception e) {
            // not available
            return null;
        }
    }

    /**
     * Set the coordinate in relation to the coordinate space.
     */
    public void setDataCoord(JCDataCoord coord) {
        // Unlike setCoord, this setter recalculates immediately, as do setDataIndex and setOffset.
        dataAttachX = coord.x;
        dataAttachY = coord.y;
        setChanged(true);
        recalc();
    }

    /**
     * Return the current dataCoordinate position of the label.
     */
    public JCDataCoord getDataCoord() {
        return new JCDataCoord(dataAttachX, dataAttachY);
    }

    /**
     * Set the DataIndex for this label (i.e. the series and point
     * index of the data to label).
     */
    public void setDataIndex(JCDataIndex index) {
        attachDataIndex = index;
        setChanged(true);
        recalc();
    }
    /**
     * Return the current DataIndex for this label.
     */
    public JCDataIndex getDataIndex() {
        return attachDataIndex;
    }

    /**
     * Set the absolute pixel offset for drawing the label.
     */
    public void setOffset(Point coord) {
        offsetX = coord.x;
        offsetY = coord.y;
        setChanged(true);
        recalc();
    }
    /**
     * Return the current absolute offset for drawing the label.
     */
    public Point getOffset() {
        return new Point(offsetX,offsetY);
    }
    /**
     * Set the JCChartLabel to have a dwell method to it. This label
     * will then float and NOT have a position attached to the chart
     * object space. You may specify the point on the pie or bar
     * object that you wish the label to track using the DataIndex.
     */
    public void setIsDwellLabel(boolean flag) {
        if (flag == isDwellLabel) return;
        isDwellLabel = flag;
        // Without a chart, only the flag changes here. The dwell-list registration and hide/show
        // happen only when a chart is present.
        if (chart != null) {
            if (flag) {
                chart.addToDwellLabels(this);
                hide();
            } else {
                chart.removeFromDwellLabels(this);
                show();
            }
        }
        setChanged(true);
    }
    /**
     * Return the current dwell representation for this label.
     */
    public boolean getIsDwellLabel() {
        return isDwellLabel;
    }
    /**
     * Set the DwellDelay of the label, specified in milliseconds.
     */
    public void setDwellDelay(int millis) {
        dwellDelay = millis;
    }
    /**
     * Return the current DwellDelay of the label specified in milliseconds.
     */
    public int getDwellDelay() {
        return dwellDelay;
    }
    /**
     * Return the chart this label is attached to.
     */
    public JCChart getChart() {
	    // A non-null parent must be a JCChart, or the cast throws ClassCastException.
	    Container c = getParent();
	    if (c == null) return null;
	    return (JCChart)c;
    }

/*
 * JCChartListener interface implementation
 */

    public void changeChart(JCChartEvent evt) {
        // Any chart change recomputes the label position.
        recalc();
    }
    public void paintChart(JCChart chart) { }

    //////////////////////////////////////////////////////////////////////////////

    boolean shouldPopupHere(int x, int y) {
        // Only labels attached by data index can pop up, and only when the pick at (x,y) matches
        // the attached index.
        if (attachMethod != ATTACH_DATAINDEX)
            return false;
        JCDataIndex i = chart.pick(new Point(x, y), getDataView());
        if (i != null && i.equals(attachDataIndex))
            return true;
        return false;
    }
}
