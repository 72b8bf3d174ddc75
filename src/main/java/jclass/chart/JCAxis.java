package jclass.chart;

import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Date;

import jclass.bwt.JCSerializable;
import jclass.util.JCVector;

/**
    The JCAxis class is used to define an Axis in a chart area.
  */
public class JCAxis extends ChartRegion implements JCSerializable 
{
    int			gap = 3;
    protected JCAxisTitle title = null;
    DerivedDouble	min = new DerivedDouble(0.0, true),
			max = new DerivedDouble(0.0, true),
			origin = new DerivedDouble(0.0, true);

    DerivedInt		originPlacement = new DerivedInt(0, true);
    DerivedInt		placement = new DerivedInt(0, true);

    JCChartStyle	gridStyle;
    DerivedDouble 	gridSpacing = new DerivedDouble(0.0, true);
    boolean		gridIsShowing = false;

    protected JCAxisFormula formula = null;
    boolean		isEditable = true;
    boolean		isLogarithmic = false;
    boolean 		isReversed = false;
    boolean 		isVertical = false;
    int			annotationRotation = 0;

    JCAxis		placementAxis = null;
    double		placementLocation = 0.0;
    // Label generator
    JCLabelGenerator 	labelGenerator = null;
    boolean		axisDrawn = false;
    long		timeUnit = SECONDS;
    Date 		timeBase = null;
    DerivedString	timeFormat= new DerivedString("", true);
    int 		tickLength = 4;
    JCChartArea		chartArea = null;
    double  		step = 1;

    private transient AxisHandler axisHandler = null;
    private AnnotationHandler	 annoHandler = new AnnotationHandler(this);

    static int axisNum = 0;

    boolean		hasBar = false;

    public static final long	SECONDS  = 1000;
    public static final long	MINUTES  = 60*SECONDS;		// 60 * 1000
    public static final long	HOURS    = 60*MINUTES;		// 60 * 60 * 1000
    public static final long	DAYS     = 24*HOURS;		// 24 * 60 * 60 * 1000
    public static final long	WEEKS    = 7*DAYS;			// 7 * 24 * 60 * 60 * 1000
    /**
     * MONTHS is a fixed 31 days, so MONTHS = 31 * 86,400,000 = 2,678,400,000 ms, and it is not a
     * calendar month.
     */
    public static final long	MONTHS   = 31*DAYS;			// 31 * 24 * 60 * 60 * 1000
    /**
     * YEARS is a fixed 365 days (31,536,000,000 ms) with no leap days. The product overflows int,
     * so these constants must stay long.
     */
    public static final long	YEARS    = 365*DAYS;			// 365 * 24 * 60 * 60 * 1000

    MinMax 		dataLimits = null;
    DerivedInt 		precision = new DerivedInt(1, true); 
    static final int	MAX_PRECISION = 6;
    DerivedDouble		numSpacing = new DerivedDouble(0.0, true);
    int			logIncrement = 1;

    DerivedDouble 		tickSpacing = new DerivedDouble(0.0, true);

    /** Automatic placement of the axis. One of AUTOMATIC, MIN, MAX. */
    public static final int AUTOMATIC = 0;	
    /** Place the axis at the minimum value. One of AUTOMATIC, MIN, MAX. */
    public static final int MIN = 1;	
    /** Place the axis at the maximum value. One of AUTOMATIC, MIN, MAX. */
    public static final int MAX = 2;
    /** Place the axis at zero. One of AUTOMATIC, MIN, MAX, ZERO, VALUE_ANCHORED. */
    public static final int ZERO = 3;
    /** Place the axis at a provided axis location. One of AUTOMATIC, MIN, MAX, ZERO, VALUE_ANCHORED. */
    public static final int VALUE_ANCHORED = 4;
    /** Place the axis at the origin. One of AUTOMATIC, MIN, MAX, ZERO, ORIGIN. */
    public static final int ORIGIN = 5;


    /** Annotation method. Show the value as an annotation. One of VALUE, VALUE_LABELS, POINT_LABELS. */
    public static final int VALUE = 0;

    /** Annotation method. Use the value as the annotation. One of VALUE, VALUE_LABELS, POINT_LABELS, TIME_LABELS. */
    public static final int VALUE_LABELS = 1;	// use value labels to determine label
    /** Annotation method. Use the time as the annotation. One of VALUE, VALUE_LABELS, POINT_LABELS, TIME_LABELS. */
    public static final int TIME_LABELS = 2;	// use timeLabel
    /** Annotation method. Use the point index as the annotation. One of VALUE, VALUE_LABELS, POINT_LABELS, TIME_LABELS. */
    public static final int POINT_LABELS = 3;	// use point index only legal for xaxis

    int			annotationMethod = VALUE;

     /** No rotation. One of ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270. */
    public static final int ROTATE_NONE = 0;
    /** Rotate 90 degrees. One of ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270. */
    public static final int ROTATE_90 = 1;
    /** Rotate 180 degrees. One of ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270. */
    public static final int ROTATE_180 = 2;
    /** Rotate 270  degrees. One of ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270. */
    public static final int ROTATE_270 = 3;

    // Computed, not serialized
    transient int	chartType;
    transient boolean	isPrimary;
    //Computed
    transient JCAxis	otherAxis;

    private void init() {
    setTitle(new JCAxisTitle());
    // axisNum is static and only ever increases, so every new axis gets a unique default name
    // across all charts in the JVM.
    setName("Axis " + String.valueOf(++axisNum));
    }
    
    public JCAxis (JCChartArea parent, boolean isVertical, int annotationMethod) {
		super(parent);
		this.isVertical = isVertical;
		this.annotationMethod = annotationMethod;
		this.chartArea = parent; 
		init();
    }

	public JCAxis () 
    {
    init();
    }

	/**
	 * Set the parent of the axis. This is layered on setParent of ChartRegion.
	 * @param p		Parent.
	 */
	public void setParent(ChartCanvas p) 
    {
		// Assigning the same parent again returns early, so the title and labels are not
		// re-parented for nothing.
		if (parent == p) 
            return;

		super.setParent(p);

		if (p instanceof JCChartArea) 
			chartArea = (JCChartArea)p;

		if (title != null)
		    title.setParent(p);

		// Value-label texts share the axis parent, so they can look up style information from the
		// chart.
		if (annoHandler != null && annoHandler.valueLabels != null) {
	
		    for (int i = 0; i < annoHandler.valueLabels.size(); i++)
			((JCValueLabel)annoHandler.valueLabels.elementAt(i)).getChartText().setParent(p);
		}
    }

    // Get/set methods.

    /**
     * Use this to find out whether the grid is visible for this axis.
     * @return true if grid for this axis is visible, false otherwise.
     * @see #setGridIsShowing
     * @see JCLineStyle
     * @see #setGridStyle
     */
    public boolean
    getGridIsShowing() 
    {
        return gridIsShowing;
    }

    /**
     * Set grid for this axis visible or invisible.
     * @param gridIsShowing   <tt>true</tt>,  show grid.
     * 			      <tt>false</tt>, hide grid.
     * @see #getGridIsShowing
     * @see #getGridStyle
     * @see #setGridStyle
     */
    public void
    setGridIsShowing(
	boolean gridIsShowing) 
    {
        if (gridIsShowing == this.gridIsShowing)
            return;

        this.gridIsShowing = gridIsShowing;
        setChanged(true);
    }

    /**
     * Use this to find out the spacing for <tt>this</tt> axis's grid lines.
     * @return Grid spacing.
     * @see #setGridSpacing
     * @see #getGridStyle
     * @see #setGridStyle
     * @see JCLineStyle
     */
    public double
    getGridSpacing() 
    {
        return gridSpacing.value;
    }

    /**
     * Set grid spacing for this axis
     * @param spacing       Grid spacing.
     * @see #getGridSpacing
     * @see #getGridStyle
     * @see #setGridStyle
     * @see JCLineStyle
     */
    public synchronized void
    setGridSpacing(
	double spacing) 
    {
        gridSpacing.value = spacing;
        gridSpacing.isDefault = false;
        setChanged(true);
    }

    /**
     *  Set <tt>gridSpacing.isDefault</tt> 
     *  (whether the grid spacing is user-provided or automatically determined).
     * @param isDefault     <tt>true</tt>, the grid spacing is automatically
     * determined.
     * <tt>false</tt>, the app provides a value for the grid spacing (via <tt>setGridSpacing()</tt>).
     * @see #getGridSpacingIsDefault
     * @see #setGridSpacing
     */
    public synchronized void
    setGridSpacingIsDefault(
	boolean isDefault) 
    {
	if (gridSpacing.isDefault == isDefault)
	    return;
        gridSpacing.isDefault = isDefault;
        setChanged(true);
    }

    /**
     * Whether the grid spacing is app-supplied or automatically determined.
     * @return <tt>true</tt>, the grid spacing is automatically determined.
     * <tt>false</tt>, the app provided a value for the grid spacing via <tt>setGridSpacing()</tt>.
     * @see #setGridSpacingIsDefault
     *	@see #getGridSpacing
     */
    public boolean
    getGridSpacingIsDefault()
    {
        return gridSpacing.isDefault;
    }

    /**
     * Use this to find out the grid style for <tt>this</tt> axis.
     * <tt>JCChartStyle</tt> manages line style, area fill.
     * <tt>JCLineStyle</tt> manages grid line.
     * @return Grid linestyle.
     * @see #setGridStyle
     * @see JCChartStyle
     * @see JCLineStyle
     */
    public JCChartStyle
    getGridStyle() 
    {
        if (gridStyle == null) {
            gridStyle = new JCChartStyle();
	    // The default grid line is created on first use with the axis foreground at that time.
	    // Later foreground changes do not affect it.
	    gridStyle.setLineStyle(new JCLineStyle(1, this.getForeground(), JCLineStyle.SOLID));
	}

        return gridStyle;
    }

    /**
     * Sets the grid style for this axis.
     * <tt>JCChartStyle</tt> manages line style, area fill.  There is currently
     * no grid areafill; grid only shows line styles (<tt>JCLineStyle</tt>).
     * @param gridStyle Linestyle object to use for grid line.
     * @see #getGridStyle
     * @see JCChartStyle
     * @see JCLineStyle
     */
    public synchronized void
    setGridStyle(
	JCChartStyle gridStyle) 
    {
        if (gridStyle == this.gridStyle)
            return;

        this.gridStyle = gridStyle;
        setChanged(true);
    }

    /**
     * Specifies whether the axis uses a logarithmic scale.
     * @param param     When <tt>true</tt>, the axis uses a
     * logarithmic scale.
     * @see #getIsLogarithmic
     */
    public synchronized void
    setIsLogarithmic(
	boolean param) 
    {
        if (isLogarithmic == param)
            return;

        isLogarithmic = param;
		// The handler is dropped so the next getAxisHandler call builds one that matches the new
		// linear or logarithmic mode.
		axisHandler = null; //make sure we need to recreate the axisHandler
	setChanged(true);
    }

    /**
     * Use the axis is a logarithmic scale.
     * @return  True if it is a logarithmic axis.
     * @see #setIsLogarithmic
     */
    public boolean
    getIsLogarithmic() 
    {
        return isLogarithmic;
    }

    /**
     * Specifies that a higher-level class can use the Max, Min, step etc.
     * properties for things like editing.
     * @param param     <tt>true</tt> or <tt>false</tt>
     * @see #getIsEditable
     */
    public synchronized void
    setIsEditable(
	boolean param) 
    {
        isEditable = param;
        setChanged(true);
    }

    /**
     * @return  <tt>true</tt> or <tt>false</tt> 
     * @see #setIsEditable
     */
    public boolean
    getIsEditable() 
    {
        return isEditable;
    }

    /**
     * Set Lower (left-bottom) boundary of the axis. See <tt>getMin</tt>.
     * @param min Minimum.
     * @see #getMin
     */
    public synchronized void
    setMin(
	double min) 
    {
	this.min.value = min;
	this.min.isDefault = false;
	setChanged(true);
    }

    /**
     * Lower boundary of the axis.  See <tt>setMin</tt>.
     * @return Minimum.
     * @see #setMin
     */
    public double
    getMin() 
    {
        return min.value;
    }

    /**
     * The <tt>isDefault</tt> property represents whether the value for the min
     * is automatically picked.
     * @param isDefault <tt>true</tt> to generate min; <tt>false</tt> is user supplied.
     * @see #getMinIsDefault
     * @see #setMin
     * @see #getMin
     * @see #setMax
     * @see #getMax
     */
    public synchronized void
    setMinIsDefault(
	boolean isDefault) 
    {
	if (min.isDefault == isDefault)
	    return;
        min.isDefault = isDefault;
        setChanged(true);
    }

    /**
     * @return <tt>true</tt> if min is default.
     * @see #setMin
     */
    public boolean
    getMinIsDefault()
    {
	return min.isDefault;
    }

    /**
     * Set Upper boundary of the axis. See <tt>getMax</tt>.
     * @param max Maximum.
     * @see #getMax
     */
    public synchronized void
    setMax(
	double max) 
    {
	this.max.value = max;
	this.max.isDefault = false;
	setChanged(true);
    }

    /**
     * Upper boundary of the axis.  See <tt>setMax</tt>.
     * @return Maximum.
     * @see #setMax
     */
    public double
    getMax() 
    {
        return max.value;
    }

    /**
     * The <tt>isDefault</tt> property represents whether the value for the max
     * is automatically picked.
     * @param isDefault <tt>true</tt> to generate max; <tt>false</tt> is user supplied.
     * @see #getMaxIsDefault
     * @see #setMax
     * @see #getMax
     */
    public synchronized void
    setMaxIsDefault(
	boolean isDefault) 
    {
	if (max.isDefault == isDefault)
	    return;

        max.isDefault = isDefault;
        setChanged(true);
    }

    /**
     * @return <tt>true</tt> if max is default.
     * @see #setMax
     * @see #getMax
     */
    public boolean
    getMaxIsDefault() 
    {
        return max.isDefault;
    }

    /**
     * Set the origin of the axis. See <tt>getOrigin</tt>.
     * @param origin Origin.
     * @see #getOrigin
     */
    public synchronized void
    setOrigin(
	double origin) 
    {
        this.origin.value = origin;
        this.origin.isDefault = false;
        setChanged(true);
    }

    /**
     * Origin of the axis. See <tt>setOrigin</tt>.
     * @return Origin.
     * @see #setOrigin
     */
    public double
    getOrigin() 
    {
        return origin.value;
    }

    /**
     * Use to specify whether the origin is supplied by the user or calculated automatically.
     * @param isDefault     <tt>true</tt> to generate origin; <tt>false</tt> is user
     * supplied.
     * @see #getOriginIsDefault
     * @see #setOrigin
     * @see #getOrigin
     */
    public synchronized void
    setOriginIsDefault(
	boolean isDefault) 
    {
	if (origin.isDefault == isDefault)
	    return;
        origin.isDefault = isDefault;
        // Unlike the other setters, this marks the parent as changed, not the axis.
        parent.setChanged(true);
    }

    /**
     * @return True if the default origin is used.
     * @see #setOrigin
     * @see #getOrigin
     */
    public boolean
    getOriginIsDefault() 
    {
        return origin.isDefault;
    }

    /**
     * Sets the placement of the origin.
     * <p>JCAxis.MIN   On the left for a vertical axis. On the bottom for a horizontal axis.
     * <p>JCAxis.MAX   On the right for a vertical axis. On the top for a horizontal axis.
     * <p>JCAxis.ZERO  At zero.
     * <p>JCAxis.AUTOMATIC	Automatic placement.
     *
     * @param originPlacement JCAxis.MIN | JCAxis.MAX |
     * JCAxis.ZERO |JCAxis.AUTOMATIC
     * @see #getOriginPlacement
     * @see #setOriginPlacementIsDefault
     * @see #getOriginPlacementIsDefault
     * @see #setOrigin
     * @see #getOrigin
     */
    public synchronized void
    setOriginPlacement(
	int originPlacement) 
    {
        // A value equal to the current one returns before validation, so isDefault stays as it is.
        if (this.originPlacement.value == originPlacement)
            return;

        switch(originPlacement) {

	// ORIGIN and VALUE_ANCHORED are rejected here, though setPlacement accepts them.
	case AUTOMATIC:
	case MIN:
	case MAX:
	case ZERO:
		this.originPlacement.value = originPlacement;
		this.originPlacement.isDefault = false;
		setChanged(true);
		break;

	default:
        throw new IllegalArgumentException(
		"Invalid OriginPlacement in JCAxis");
	    }
    }

    /**
     * @return placement of the origin i.e AUTOMATIC | MIN | MAX | ZERO
     * @see #setOriginPlacement
     * @see #setOriginPlacementIsDefault
     * @see #getOriginPlacementIsDefault
     * @see #setOrigin
     * @see #getOrigin
     */
    public int
    getOriginPlacement() 
    {
	return originPlacement.value;
    }

    /**
     * Sets whether the origin placement is the default. When set to default,
     * the origin placement is reset to AUTOMATIC.
     * @see #setOriginPlacement
     * @see #getOriginPlacementIsDefault
     * @see #setOrigin
     * @see #getOrigin
     */
    public synchronized void
    setOriginPlacementIsDefault(
	boolean isDefault) 
    {
	if (originPlacement.isDefault == isDefault)
	    return;
        originPlacement.isDefault = isDefault;
        
		// Going back to default also sets placement to AUTOMATIC. Setting it to false keeps the
		// current value.
		if (isDefault)
		   originPlacement.value = AUTOMATIC;

			setChanged(true);
    }

    /**
     * @return True if the default origin placement is in use.
     * @see #setOriginPlacement
     * @see #getOriginPlacement
     * @see #setOrigin
     * @see #getOrigin
     */
    public boolean
    getOriginPlacementIsDefault() 
    {
        return originPlacement.isDefault;
    }

    /**
     * Returns title associated with this axis. Call <tt>JCAxisTitle</tt> methods
     * to work with title, and see <tt>ChartText</tt> for details.
     * @return JCAxisTitle object.
     * @see #setTitle
     * @see JCAxisTitle
     */
    public JCAxisTitle
    getTitle() 
    {
		// A lazily created title is linked to this axis and its current parent, just as setTitle
		// does.
		if (title == null)
		{
			title = new JCAxisTitle();
			title.setParentAxis(this);
			title.setParent(parent);
		}
        return title;
    }

    /**
     * Set the text to be drawn alongside the axis.
     * @param title Title for axis, as a <tt>JCAxisTitle</tt>.
     * @see #getTitle
     * @see JCAxisTitle
	 * @see ChartText
     */
    public synchronized void
    setTitle(
	JCAxisTitle title) 
    {
	// A null title is ignored, so the title cannot be removed through this setter.
	if (title == null)
	    return;

	this.title = title;
	this.title.setParentAxis(this);
	this.title.setParent(parent);
	setChanged(true);
    }

    /**
     * Reverses the order of values on the axis.  This allows, for example, displaying
     * low values to the right.
     * @param   isReversed    <tt>true</tt> reverse axis order,
     * <tt>false</tt> don't reverse the order of values on the axis.
     * @see #getIsReversed
     */
    public synchronized void
    setIsReversed(
	boolean isReversed) 
    {
	this.isReversed = isReversed;

	setChanged(true);
    }

    /**
     * true when axis is reverse.
     * @see #setIsReversed
     */
    public boolean
    getIsReversed()
    {
	return isReversed;
    }

    /**
     * Get the formula associated with the axis.
     */
    public JCAxisFormula
    getFormula() 
    {
        if (formula == null)
            formula = new JCAxisFormula(this);

        return formula;
    }

    /**
     * Set the rotation of the annotation. The value must be one of
     * JCAxis.ROTATE_NONE, JCAxis.ROTATE_90, JCAxis.ROTATE_180,
     * JCAxis.ROTATE_270
     * @param  annotationRotation	One of JCAxis.ROTATE_NONE, JCAxis.ROTATE_90,
     * JCAxis.ROTATE_180 , JCAxis.ROTATE_270
     * @see #getAnnotationRotation
     */
    public synchronized void
    setAnnotationRotation(
	int annotationRotation) 
    {
	if (annotationRotation == this.annotationRotation)
	    return;

        switch(annotationRotation) {
            case ROTATE_NONE:
            case ROTATE_90:
            case ROTATE_180:
            case ROTATE_270:
                this.annotationRotation = annotationRotation;
                setChanged(true);
                break;
            default:
                throw new IllegalArgumentException(
                    "Invalid AnnotationRotation value in JCAxis");
        }
    }

    /**
     * @see #setAnnotationRotation(int)
     * @return	The current annotation rotation.
     */
    public int
    getAnnotationRotation()
    {
	return annotationRotation;
    }

    /**
     * Sets the placement of the axis.
     * @param placement One of <tt>JCAxis.AUTOMATIC,
     * 			JCAxis.MIN,
     * 			JCAxis.MAX,
     * 			JCAxis.VALUE_ANCHORED,
     * 			JCAxis.ORIGIN</tt>
     *	@see #getPlacement
     *	@see #getPlacementIsDefault
     *	@see #setPlacementIsDefault
     *	@see #setPlacement
     *	@see #setPlacementAxis
     *	@see #getPlacementAxis
     *	@see #setPlacementLocation
     *	@see #getPlacementLocation
     */
    public synchronized void
    setPlacement(
	int placement) 
    {
	if (this.placement.value == placement)
	    return;

	switch (placement) 
        {
		case AUTOMATIC:
		case MIN:
		case MAX:
        case VALUE_ANCHORED:
        case ORIGIN:
		    this.placement.value = placement;
		    this.placement.isDefault = false;
		    setChanged(true);
		    break;

		default:
		    throw new IllegalArgumentException(
			"Invalid Placement value in JCAxis");
		}
    }

    /**
     * Set placement of the axis to follow another axis at its origin.
     * @param placementAxis JCAxis to which this <tt>JCAxis</tt> is
     *    attached.
     * @see #getPlacement
     * @see #getPlacementIsDefault
     *  @see #setPlacementIsDefault
     * @see #setPlacement
     * @see #setPlacementAxis
     * @see #getPlacementAxis
     * @see #setPlacementLocation
     * @see #getPlacementLocation
     */
    public synchronized void
    setPlacement(
	JCAxis placementAxis)
    {
	this.placementAxis = placementAxis;
	// setPlacement(int) returns early if the placement is already ORIGIN. The explicit setChanged
	// makes sure the new axis still triggers a recalculation.
	setPlacement(ORIGIN);
	setChanged(true);
    }

    /**
     * Set placement of the axis at a given location along another axis.
     * @param placementAxis JCAxis to which this <tt>JCAxis</tt> is attached.
	 * @param placementLocation Location at which to place the axis, along the placementAxis.
     * @see #getPlacement
     * @see #getPlacementIsDefault
     *  @see #setPlacementIsDefault
     * @see #setPlacement
     * @see #setPlacementAxis
     * @see #getPlacementAxis
     * @see #setPlacementLocation
     * @see #getPlacementLocation
     */
    public synchronized void
    setPlacement(
	JCAxis placementAxis,
	double placementLocation)
    {
	this.placementAxis = placementAxis;
	this.placementLocation = placementLocation;
	setPlacement(VALUE_ANCHORED);
	setChanged(true);
    }


    /**
     * Where should the axis be placed default is automatic.
     * @see #setPlacement
     * @see #setPlacementIsDefault
     * @see #getPlacementIsDefault
     */
    public int
    getPlacement()
    {
	return placement.value;
    }

    /**
     * If true the placement is deemed to be the default and is reset to
     * AUTOMATIC, otherwise the placement is user supplied.
     * @see #setPlacement
     * @see #getPlacement
     */
    public synchronized void
    setPlacementIsDefault(
	boolean isDefault)
    {
	if (this.placement.isDefault == isDefault)
	    return;
	this.placement.isDefault = isDefault;
	if (isDefault)
		placement.value = AUTOMATIC;

	setChanged(true);
    }

    /**
     * When this is true the placement is the default.
     * @see #setPlacementIsDefault
     * @see #setPlacement
     * @see #getPlacement
     */
    public boolean
    getPlacementIsDefault()
    {
	return placement.isDefault;
    }

    /**
     * Set the JCAxis used for placement.
     * @param placementAxis JCAxis to which this <tt>JCAxis</tt> is attached to
     * @see #getPlacementAxis
     * @see #getPlacement
     * @see #setPlacement
     * @see #getPlacementIsDefault
     * @see #setPlacementIsDefault
     * @see #setPlacementLocation
     * @see #getPlacementLocation
     */
    public synchronized void
    setPlacementAxis(
	JCAxis placementAxis)
    {
	this.placementAxis = placementAxis;
	setChanged(true);
    }

    /**
     * @see #setPlacementAxis
     * @return JCAxis
     */
    public JCAxis
    getPlacementAxis()
    {
	return placementAxis;
    }

    /**
     * Set the location for placement, used with VALUE_ANCHORED placement.
     * @param placementLocation Value on the placement axis to place this axis at
     * @see #getPlacement
     * @see #setPlacement
     * @see #getPlacementIsDefault
     * @see #setPlacementIsDefault
     * @see #setPlacementAxis
     * @see #getPlacementAxis
     * @see #getPlacementLocation
     */
    public synchronized void
    setPlacementLocation(
	double placementLocation)
    {
	this.placementLocation = placementLocation;
	setChanged(true);
    }

    /**
     * @see #setPlacementLocation
     * @return Placement location.
     */
    public double
    getPlacementLocation()
    {
	return placementLocation;
    }


    /**
     * Set the annotation method, which specifies how the axis generates annotations.
     * JCAxis.POINT_LABELS is only allowed on an X axis; otherwise an
     * IllegalArgumentException is thrown.
     * @param annotationMethod VALUE, VALUE_LABELS, TIME_LABELS or POINT_LABELS.
     * @see #getAnnotationMethod
     */
    public synchronized void
    setAnnotationMethod(
	int annotationMethod) 
    {
	if (annotationMethod == this.annotationMethod)
	    return;
	switch(annotationMethod) {

	  case VALUE_LABELS:
	  case TIME_LABELS:
	    break;

	  case POINT_LABELS:
	    // Without a chart area the X-axis check is skipped and POINT_LABELS is accepted.
	    if (chartArea != null && !chartArea.isXAxis(this))
		throw new IllegalArgumentException(
		    "Only X axes can use point labels");
	    break;

	  case VALUE:
	    break;

	  default:
	    throw new IllegalArgumentException(
		"Invalid AnnotationMethod value in JCAxis");
	}

	this.annotationMethod = annotationMethod;
	setChanged(true);
    }

    /**
     * How is the annotation generated?
     * @see #setAnnotationMethod
     */
    public int
    getAnnotationMethod()
    {
	return annotationMethod;
    }

    /**
     * Precision of the values on the axis.
     * To set this back to being generated use <tt>setPrecisionIsDefault()</tt>
     * @param precision Precision to represent the value
     * @see #getPrecision
     * @see #setPrecisionIsDefault
     * @see #getPrecisionIsDefault
     * @see #setNumSpacing
     * @see #getNumSpacing
     * @see #setNumSpacingIsDefault
     * @see #getNumSpacingIsDefault
     * @see #setLabelGenerator
     * @see #getLabelGenerator
     * @see #getTickSpacing
     * @see #setTickSpacing
     * @see #setTickSpacingIsDefault
     * @see #getTickSpacingIsDefault
     */
    public synchronized void
    setPrecision(
	int precision) 
    {
		this.precision.value = precision;
		this.precision.isDefault = false;
		setChanged(true);
    }

    /**
     * Get the precision.
     * @see #setPrecision
     * @see #setPrecisionIsDefault
     * @see #getPrecisionIsDefault
     * @see #setNumSpacing
     * @see #getNumSpacing
     * @see #setNumSpacingIsDefault
     * @see #getNumSpacingIsDefault
     * @see #setLabelGenerator
     * @see #getLabelGenerator
     * @see #getTickSpacing
     * @see #setTickSpacing
     * @see #setTickSpacingIsDefault
     * @see #getTickSpacingIsDefault
     */
    public int
    getPrecision()
    {
	return precision.value;
    }

    /**
     * Sets whether the precision is automatically determined.
     * @see #setPrecision
     * @see #getPrecision
     * @see #getPrecisionIsDefault
     * @see #setNumSpacing
     * @see #getNumSpacing
     * @see #setNumSpacingIsDefault
     * @see #getNumSpacingIsDefault
     * @see #setLabelGenerator
     * @see #getLabelGenerator
     */
    public synchronized void
    setPrecisionIsDefault(
	boolean precisionIsDefault) 
    {
	this.precision.isDefault = precisionIsDefault;
	setChanged(true);

    }

    /**
     * Whether the precision is automatically determined.
     * @see #setPrecision
     * @see #setPrecisionIsDefault
     * @see #getPrecision
     * @see #setNumSpacing
     * @see #getNumSpacing
     * @see #setNumSpacingIsDefault
     * @see #getNumSpacingIsDefault
     * @see #setLabelGenerator
     */
    public boolean
    getPrecisionIsDefault()
    {
	return precision.isDefault;
    }

    /**
     * This method is used to specify the spacing between two consecutive axis
     * labels.
     * @param numSpacing	Spacing between labels.
     * @see #getNumSpacing
     * @see #setNumSpacingIsDefault
     * @see #getNumSpacingIsDefault
     * @see #setPrecision
     * @see #setPrecisionIsDefault
     * @see #getPrecision
     * @see #getPrecisionIsDefault
     * @see #setLabelGenerator
     * @see #getLabelGenerator
     * @see #getTickSpacing
     * @see #setTickSpacing
     * @see #setTickSpacingIsDefault
     * @see #getTickSpacingIsDefault
     */
    public synchronized void
    setNumSpacing(
	double numSpacing) 
    {
	this.numSpacing.value = numSpacing;
	this.numSpacing.isDefault = false;
	setChanged(true);
    }

    /**
     * @see #setNumSpacing
     * @see #setNumSpacingIsDefault
     * @see #getNumSpacingIsDefault
     * @see #setPrecision
     * @see #setPrecisionIsDefault
     * @see #getPrecision
     * @see #getPrecisionIsDefault
     * @see #setLabelGenerator
     * @see #getLabelGenerator
     * @see #getTickSpacing
     * @see #setTickSpacing
     * @see #setTickSpacingIsDefault
     * @see #getTickSpacingIsDefault
     */
     public double
    getNumSpacing()
    {
	return numSpacing.value;
    }

    /**
     * This method indicates if the numSpacing is automatic, or derived from
     * the user.
     * @see #setNumSpacing
     * @see #getNumSpacing
     * @see #getNumSpacingIsDefault
     * @see #setPrecision
     * @see #setPrecisionIsDefault
     * @see #getPrecision
     * @see #getPrecisionIsDefault
     * @see #setLabelGenerator
     * @see #getLabelGenerator
     */
     public synchronized void
    setNumSpacingIsDefault(
	boolean numSpacingIsDefault) 
    {
	this.numSpacing.isDefault = numSpacingIsDefault;
	setChanged(true);
    }

    /**
     * @see #setNumSpacingIsDefault
    */
    public boolean
    getNumSpacingIsDefault()
    {
	return numSpacing.isDefault;
    }

    /**
     * Returns the spacing between ticks.
     * @see #setTickSpacing
     * @see #setTickSpacingIsDefault
     * @see #getTickSpacingIsDefault
     * @see #setNumSpacing
     * @see #getNumSpacing
     * @see #setNumSpacingIsDefault
     * @see #getNumSpacingIsDefault
     */
     public double
    getTickSpacing()
    {
	return tickSpacing.value;
    }

    /**
     * User controlled value for tickSpacing.
     * @see #getTickSpacing
     * @see #setTickSpacingIsDefault
     * @see #getTickSpacingIsDefault
     * @see #setNumSpacing
     * @see #getNumSpacing
     */
	public synchronized void
    setTickSpacing(
	double value)
    {
	tickSpacing.value = value;
	tickSpacing.isDefault = false;
	setChanged(true);
    }

    /**
     * Sets whether the tick spacing is automatically determined.
     * @see #getTickSpacing
     * @see #setTickSpacing
     * @see #getTickSpacingIsDefault
     * @see #setNumSpacing
     * @see #getNumSpacing
     */
	public synchronized void
    setTickSpacingIsDefault(
	boolean value)
    {
	tickSpacing.isDefault = value;
	setChanged(true);
    }

    /**
     * Whether the tick spacing is automatically determined.
     * @see #getTickSpacing
     * @see #setTickSpacing
     * @see #setTickSpacingIsDefault
     * @see #setNumSpacing
     * @see #getNumSpacing
     */
    public boolean
    getTickSpacingIsDefault()
    {
	return tickSpacing.isDefault;
    }

    /**
     *	Provide a label generator to produce the labels for the annotations.
    *@param labelGenerator Label generator to create annotations.
    *@see #getLabelGenerator
    */
    public synchronized void
    setLabelGenerator(
	JCLabelGenerator labelGenerator) 
    {
		if (this.labelGenerator == labelGenerator)
		    return;

		this.labelGenerator = labelGenerator;
		setChanged(true);
    }

    /**
     * Returns the label generator.
     * @see #setLabelGenerator
     */
    public JCLabelGenerator
    getLabelGenerator() 
    {
        return labelGenerator;
    }

    /**
     * The number of milliseconds in one unit of time represented for the
     * axis. Used to convert values to/from the axis to Date.
     * Only SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS, or YEARS can be set
	 * as values of this field.
     * @see #getTimeUnit
     */
    public synchronized void
    setTimeUnit(
	long timeUnit) 
    {
	if (this.timeUnit == timeUnit)
	    return;

	// Only the seven unit constants are accepted, since the time conversion relies on them as
	// millisecond multipliers.
	if (timeUnit != SECONDS &&
		timeUnit != MINUTES &&
			timeUnit != HOURS &&
			    timeUnit != DAYS &&
				timeUnit != WEEKS &&
				    timeUnit != MONTHS &&
					timeUnit != YEARS)
		throw new IllegalArgumentException(
			"Invalid TimeUnit value in JCAxis");

	this.timeUnit = timeUnit;
	setChanged(true);
    }

    /**
     * Retrieve the time unit for the axis, one of
     * SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS, or YEARS.
     * @see #setTimeUnit
     */
    public long
    getTimeUnit() 
    {
        return timeUnit;
    }

    /**
     * Set the base time which is 0 on the axis. A null value is ignored.
     * @see #getTimeBase
     */
    public synchronized void
    setTimeBase(Date timeBase) 
    {
	// A null time base is ignored, so an existing base cannot be cleared through this setter.
	if (timeBase == null)
	    return;

	if (this.timeBase != null &&
		this.timeBase.equals(timeBase))
		return;

	this.timeBase = timeBase;

	setChanged(true);
    }

    /**
     * Get the time base reference for the axis. If none was set, the
     * current time is used.
     * @see #setTimeBase
     */
    public Date
    getTimeBase() 
    {
	// Getting the time base with none set creates it as the current time and keeps it, so later
	// reads return the same instant.
	if (timeBase == null)
	    timeBase = new Date();

	return timeBase;
    }

    /**
     * Set the time format.
     * @see #getTimeFormat
     * @see #setTimeFormatIsDefault
     */
    public synchronized void
    setTimeFormat(String param) 
    {
	// A null argument is stored when the current value is non-null, and getTimeFormat then returns
	// null.
	if (timeFormat.value != null &&
		timeFormat.value.equals(param))
		return;


	timeFormat.value = param;
	timeFormat.isDefault = false;
	setChanged(true);
    }

    /**
     * Get the format used to represent the time values.
     * @see #setTimeFormat
     */
    public String
    getTimeFormat() 
    {
        return timeFormat.value;
    }

    /**
     * When true, the time format is generated automatically.
     * @see #getTimeFormat
     * @see #setTimeFormat
     */
    public synchronized void
    setTimeFormatIsDefault(
	boolean isDefault) 
    {
	if (timeFormat.isDefault == isDefault)
	    return;

        timeFormat.isDefault = isDefault;

	setChanged(true);
    }

    /**
     * Returns whether the time format is generated automatically.
     * See <tt>setTimeFormatIsDefault</tt>.
     * @return The isDefault mode for the format.
     * @see #setTimeFormat
     * @see #getTimeFormat
     * @see #setTimeFormatIsDefault
     */
    public boolean
    getTimeFormatIsDefault()
    {
	return timeFormat.isDefault;
    }

    /**
     * Set to <tt>true</tt> if the axis is vertical, and
     * <tt>false</tt> if the axis is horizontal.
     * @param isVertical    <tt>true</tt>   for vertical, 
     *                      <tt>false</tt>  for horizontal.
     * @see #getIsVertical
     */
    public synchronized void
    setIsVertical(
	boolean isVertical) 
    {
	if (this.isVertical == isVertical)
	    return;

        this.isVertical = isVertical;
        setChanged(true);
    }

    /**
     * Vertical or horizontal axis
     * @see #setIsVertical
     */
    public boolean
    getIsVertical() 
    {
        return isVertical;
    }

    /**
     * The pixel gap of the axis. Initially 3. Must be >= 0.
     * @see #getGap
     */
    public synchronized void
    setGap(
	int gap) 
    {
	if (this.gap == gap)
	    return; // Changing gap to the same value doesn't do anything.

	// The check for an equal gap comes first, so a negative value equal to the current gap would
	// not throw. The field starts at 3, so this cannot happen unless gap is set directly.
	if (gap < 0)
	    throw new IllegalArgumentException(
		"Gap in JCAxis must be >= 0");

	this.gap = gap;
	setChanged(true);
    }

    /**
     * Gap of the axis.
     * @see #setGap
     */
    public int
    getGap()
    {
	return gap;
    }

    /**
     * Gets the JCValueLabel whose value equals the value param.
     * @param value 	Value of value label element to find
     * @see #setValueLabels
     * @see #getValueLabels
     * @return The value label with the value param as its value. Null if we
     * could not find one.
     */
    public JCValueLabel
    getValueLabel(
	double value)
    {
	for (int i = 0; i < annoHandler.valueLabels.size(); i++) {
	    // Get the current label.
	    JCValueLabel current = 
		    (JCValueLabel)annoHandler.valueLabels.elementAt(i);
	    // Values are compared with exact double equality, so 0.1 + 0.2 does not find a label
	    // stored at 0.3.
	    if (value == current.value)
		return current;
	}

	return null;	
    }

    /** 
     * Adds a new valuelabel to the axis, keeping the labels sorted by value.
     * A label with the same value as an existing one replaces it.
     * @param label	Value label element of type JCValueLabel
     */
    public void  
    addValueLabel(JCValueLabel label)
    {
	int 	matchIndex = -1;  	// index of the element with an equal value
	int	insertIndex = -1; 	// index of the first element with a greater value
	JCValueLabel current;

	// A single pass records the first label with a larger value (the insert point) and stops early
	// on an exact match. The list stays sorted by value, with at most one label per value.
	for (int i = 0; i < annoHandler.valueLabels.size(); i++) {
	    current = (JCValueLabel)annoHandler.valueLabels.elementAt(i);
	    // The insertIndex < 0 test keeps the first larger value, not a later one. With values {1,
	    // 3, 5}, adding 4 sets insertIndex = 2 and the list becomes {1, 3, 4, 5}.
	    if (current.value > label.value && insertIndex < 0)
		insertIndex = i;
	    
	    if (current.value == label.value) {
		matchIndex = i;	
		break;
	    }
	}

	// A replacement takes priority over an insert, so adding a duplicate value never makes the
	// list longer.
	if (matchIndex >= 0)
	    annoHandler.valueLabels.setElementAt(label, matchIndex);
	else if (insertIndex >= 0)
	    annoHandler.valueLabels.insertElementAt(label, insertIndex);
	else
	  annoHandler.valueLabels.addElement(label);
	//set its parent so it knows who it belongs to and can get style info.
	label.setParent(this);

	setChanged(true);
    }

    /**
     * Converts the value parameter to it's corresponding pixel position along this axis.
     *
     * @param value	A value to be converted to its pixel coordinate on the
     * axis.
     * @see #toData
     */
    public int
    toPixel(
	double value)
    {
	return getAxisHandler().toPixel(value);
    }


    /**
     * Converts a pixel coordinate on the axis to a value.
     * @param pixel	A pixel coordinate on the axis to be converted to a value.
     * @see #toPixel
     */
    public double
    toData(
	int pixel)
    {
	return getAxisHandler().toData(pixel);
    }

    /**
     * Returns all the JCValueLabel objects associated with the axis in a new
     * array, or null if there are none.
     * @see #setValueLabels
     * @see #getValueLabels
     * @see #setLabelGenerator
     */
    public JCValueLabel[] 
    getValueLabels() 
    {
	
	// An empty list returns null instead of an empty array.
	if (annoHandler.valueLabels == null || annoHandler.valueLabels.size() == 0 )
	    return null;
	
	// Create it with correct size.
        JCValueLabel[] l = new JCValueLabel[annoHandler.valueLabels.size()];
        for (int i = 0; i < l.length; i++)
            l[i] = (JCValueLabel) annoHandler.valueLabels.elementAt(i);

        return l;
    }

    /**
     *  Set a list of value labels. Only applies when the annotation method
     *  is VALUE_LABELS.
     *
     * @see #getValueLabels
     * @see #setAnnotationMethod
     * @see #getAnnotationMethod
     */
    public void 
    setValueLabels(
	JCValueLabel[] valueLabels) 
    {
		if (annotationMethod != VALUE_LABELS)
		    return;

		// The old list is always replaced, even when the argument is null, so a null array clears
		// all value labels. This only happens when the method is VALUE_LABELS, because an earlier
		// return skips everything otherwise.
		annoHandler.valueLabels = new JCVector();

        if (valueLabels == null)
            return;

        for (int i = 0; i < valueLabels.length; i++) {
		if (valueLabels[i] != null)
			    valueLabels[i].setParent(this);

		    // The arguments are passed as (i, valueLabels[i]), the reverse of the
		    // setElementAt(value, index) order used in the other methods, and the vector has just
		    // been created empty.
		    annoHandler.valueLabels.setElementAt(i, valueLabels[i]);
		}

		setChanged(true);
	}

    /**
     * Return the value label at index.
     * @see #setValueLabels
     * @see #getValueLabels
     */
	public 
	JCValueLabel getValueLabels(int index) 
    {
	JCValueLabel value = null;
	
	if (annoHandler.valueLabels == null || annoHandler.valueLabels.size() == 0 )
	    return null;

        try {
            // An index out of range is caught and the method returns null instead of throwing.
            value = (JCValueLabel) annoHandler.valueLabels.elementAt(index);
        } catch (Exception e) {}
		
        return value;
    }

    /**
     * Set the valuelabel at the index. If the index is out of range an exception is thrown.
     * Only applies when the annotation method is VALUE_LABELS.
     * @see #setValueLabels
     * @see #getValueLabels
     */
    public synchronized void
    setValueLabels(int index, JCValueLabel val)
    {
	if (annotationMethod != VALUE_LABELS)
	    return;
	
	if (annoHandler.valueLabels == null)
	    annoHandler.valueLabels = new JCVector();
	
	// index == size() is accepted and appends a label. An index above size() throws, so the list
	// can only grow one element at a time.
	if (index < 0 || index > annoHandler.valueLabels.size())
		throw new IllegalArgumentException(
		    "Invalid ValueLabels index in JCAxis");

		if (val != null) 
			val.setParent(this);
		
		// Inside the current range the label at index is replaced. At index == size() it is
		// inserted at the end.
		if (index < annoHandler.valueLabels.size()) 
			annoHandler.valueLabels.setElementAt(val, index);
		else 
			annoHandler.valueLabels.insertElementAt(val, index);
        
		setChanged(true);
	}

    /**
     * Returns name associated with this axis.
     * @return Axis name.
     */
    public String
    toString() 
    {
        String name = getName();
        return name == null ? 
            "Unnamed " +
                (isVertical ? "Vertical" : "Horizontal") + " Axis" : 
            name ;
    }

    // Draw methods

    /**
     * Draws this axis line and ticks.
     */
    public void
    draw(Graphics g) 
    {
		if (!isShowing)
            return;

		axisDrawn = false;
		if (isVertical) 
			axisDrawn = drawVertical(g);
		else 
			axisDrawn = drawHorizontal(g);
    }


    /**
     * Draws the axis annotations and title, clipped to the axis extents.
     */
    void
    drawAnnotationsAndTitle(
	Graphics g) 
    {
		if (!isShowing)
	    	return;
		g = clipToExtents(g);

		// Annotations and the title are drawn only if the axis line was drawn in the last draw()
		// call.
		if(axisDrawn == true) {
	    // Draw Title after annotation so it gets on top.
	    	annoHandler.draw(g);
            if(title != null)
	    		title.draw(g);
		}
		g.dispose();
    }


    // Layout methods

    /**
     * Reshape the axis
     */
    public void
    reshape(
		int left,
		int top,
		int width,
		int height) 
    {
		// An unchanged box returns early, so the transformation is not recalculated when nothing
		// has moved.
		if (getLeft() == left &&
		    getTop() == top &&
		    getWidth() == width &&
		    getHeight() == height)
		    return;

		super.reshape(left, top, width, height);
		// Reshaping marks the axis changed and rebuilds the data-to-pixel transformation right
		// away, so toPixel uses the new size.
		setChanged(true, false);
		calcTransformation();
    }

    /**
     * Recalculate the axis.
     */
    public void recalc() 
    {
    	setChanged(false, false);
    }

    /**
     * Convert a Date value to that of its data equivalent.
     */
    public double 
    dateToValue(
	Date date) 
    {
		// This call makes sure a time base exists, creating one set to the current time if none
		// was set, before the conversion.
		getTimeBase();
		return annoHandler.timeToData(date, timeUnit);
    }

    /**
     * Convert a data value to its date value.
     */
    public Date 
    valueToDate(
	double value) 
    {
		getTimeBase();
		return annoHandler.dataToTime(value, timeUnit);
    }

    //Internal use only

    /**
     * Draws the 3D trough of the axis for bar charts.
     */
    void 
    preDraw(Graphics g) 
    {
	if (!isShowing)
            return;

        if (isBar() && is3D()) {
            int[] x = new int[5];
	    int[] y = new int[5];

	    JCFillStyle fillStyle = new JCFillStyle(
		chartArea.getPlotArea().getBackground(), JCFillStyle.SOLID);

            if (isVertical) {

		// The trough is a quad from the axis line to the same line offset by the chart depth
		// (deltaX, deltaY). Point 4 repeats point 0 to close the outline.
		x[0] = x[1] = linePosition();
		y[0] = getTop() + getHeight();
		y[1] = getTop();
		x[3] = x[2] = x[1] + chartArea.deltaX;
		y[2] = y[1] + chartArea.deltaY;
		y[3] = y[0] + chartArea.deltaY;
	    } else {
		// horizontal
		x[0] = getLeft() + getWidth();
		x[1] = getLeft();
		y[0] = y[1] = linePosition();
		x[2] = x[1] + chartArea.deltaX;
		x[3] = x[0] + chartArea.deltaX;
		y[2] = y[3] = y[1] + chartArea.deltaY;
	    }
	    x[4] = x[0]; y[4] = y[0];

	    Polygon polygon = new Polygon();
	    for (int i = 0; i < 5; i++)
		polygon.addPoint(x[i], y[i]);

	    // Shadow or highlight is chosen from the sign of the depth component that runs across the
	    // axis.
	    if ((!isVertical && chartArea.deltaY > 0) || 
	        (isVertical && chartArea.deltaX > 0)) {

		fillStyle.fillOutlinePolygonShadow(g, polygon,
 					   getForeground());
	    } else {
		fillStyle.fillOutlinePolygonHighlight(g, polygon,
					      getForeground());
	    }

	    // During a fast interactive action the trough grid lines are skipped.
	    if (!chartArea.fastAction || !chartArea.inAction)
		drawGridInTrough(g);
	}
    }


    // Miscellaneous internal methods

    /**
     * Clears the data limits.
     */
    void 
    clearLimits() 
    {
		dataLimits = null;
    }

    /**
     * Limits are combined with union across calls. Call clearLimits first to start fresh. If the
     * result ends up with min > max, no valid range exists and the limits are set back to null.
     */
    void setLimits(MinMax limits) 
    {
		if (dataLimits == null)
		    dataLimits = new MinMax();

		dataLimits.union(limits);
		if (dataLimits.min > dataLimits.max)
			dataLimits = null;
    }

    /**
     * Gives the axis an initial size, determines its chart type and the
     * other axis from the data views, and calculates the axis parameters.
     */
    void 
    calcAxisParams(boolean layoutFlag)
    {
	// A temporary 30-pixel strip is set before the parameters are calculated. Vertical axes sit at
	// x = 0 and horizontal axes along the bottom, and adjustPlotRect resizes the strip later.
	if (isVertical) 
		reshape(0, 0, 30, chartArea.size().height);
	else 
		reshape(0, chartArea.size().height-30, chartArea.size().width, 30);

	chartType = -1;

	JCAxis dataAxis = this;

	// When the formula has an originator, the axis takes its chart type and other axis from the
	// data view that uses the originator. It then never counts as primary.
	boolean useFormula = (formula != null && 
				formula.getOriginator() != null);
	if (useFormula)
	    dataAxis = formula.getOriginator();

	// Only the first data view that references the axis is used. Later views do not change
	// chartType, isPrimary or otherAxis.
	for (int i = 0; i < chartArea.chart.data.size(); i++) 
	{
			ChartDataView dataView = 
		    	(ChartDataView)chartArea.chart.data.elementAt(i);
			if (dataView.xaxis == dataAxis) 
			{
	    		chartType = dataView.getChartType();
	    		if (chartType == 9 || 
				chartType == 10) 
				{
					hasBar = true;
	    		}
	    		// isPrimary is true only when this axis is a data view's xaxis and no formula
	    		// originator is in use. An axis matched as yaxis is never primary.
	    		isPrimary = !useFormula;
	    		otherAxis = dataView.yaxis;
	    		break;
			} 
			else if (dataView.yaxis == dataAxis) 
			{
	    		chartType = dataView.getChartType();
	    		if (chartType == 9 || 
				chartType == 10) 
				{
	    			hasBar = true;
				}
	    		isPrimary = false;
	    		otherAxis = dataView.xaxis;
	    		break;
		}
    }

	getAxisHandler().calcParams();

	recalc();
}

    /**
     * Check what annotations need to be drawn, whether there is sufficient
     * space, and so on.
     */
    void 
    checkAnnotations()
    {
		if (!isShowing)
            return;

		annoHandler.checkAnnotations();
    }

    void 
    calcAnchors() 
    {
	if (!isShowing)
            return;

	annoHandler.calcAnchor();

	// title is dereferenced without a null check. Both constructors set it through init.
	if (title.isShowing) 
	{
	    title.recalc();
		title.fixPlacement(this);
		}
    }

    void 
    calcAnnotationExtents() 
    {
		annoHandler.calcAnnotationExtents();
    }

   /*
     * We now have extent values, so we make room for them by
     * shrinking the plot area and moving the axis.
     */
    protected void
    adjustPlotRect()
    {
	if (!isShowing)
            return;

		int 	lef = getLeft(), 
	    		top = getTop();
		Rectangle 	plotRect = chartArea.plotRect;

		// With a 3D non-bar chart, a copy of plotRect is adjusted, so the shared plot area is not
		// shrunk by this axis. In every other case chartArea.plotRect is changed in place.
		if(!isBar() && is3D())
	    	// Copy the rectangle, otherwise you get cascading
	    	// changes
	    	plotRect = new Rectangle(	plotRect.x, plotRect.y, 
									plotRect.width, plotRect.height);

		// Determine direction of the attached axis.
		boolean isReversed = false;
		// The side is picked using the other axis's reversal. When the attached axis is reversed,
		// MIN and MAX swap edges.
		if ( otherAxis != null )
	    	isReversed = otherAxis.isReversed;

		if (isVertical)
		{
	    	// vertical axis.
	    	if (annoHandler.extents.ortho > getWidth()) 	
				resize(annoHandler.extents.ortho, getHeight());

	    
	    	// Determine whether to give it room on left or right side
	    	if ((annoHandler.realPlacement==MAX && !isReversed) ||
				(annoHandler.realPlacement==MIN && isReversed)) 
			{
			
			
		    	// The plot area gives up the axis width on the right, and the axis sits just past
		    	// the narrowed plot area.
		    	plotRect.width -= getWidth();
		    	lef = plotRect.x + plotRect.width;
	    	} else if (((annoHandler.realPlacement == MIN && !isReversed) || 
			(annoHandler.realPlacement == MAX && isReversed))) 
			{
		
			// The plot area gives up the axis width on the left, and its x moves right so the axis
			// fills the freed strip.
			plotRect.width -= getWidth();
		   	lef = plotRect.x;
		   	plotRect.x += getWidth();
	    	}

	} else {	// horizontal axis
	    	if (annoHandler.extents.ortho > (getHeight())) 
				resize(getWidth(), annoHandler.extents.ortho);

		if((annoHandler.realPlacement == MIN && !isReversed) || 
			(annoHandler.realPlacement == MAX && isReversed)) 
			{
		
			// The plot area gives up the axis height at the bottom, and the axis sits directly
			// below it.
			plotRect.height -= getHeight();
			top = plotRect.y + plotRect.height;
	    	} 
			else if((annoHandler.realPlacement == MAX && !isReversed) || 
				(annoHandler.realPlacement == MIN && isReversed)) 
			{
		
		 		// The plot area gives up the axis height at the top, and its y moves down by the
		 		// same amount.
		 		plotRect.height -= getHeight();
		 		top = plotRect.y;
		 		plotRect.y += getHeight();
	    	}
		}

		move(lef, top);
   	}

    /**
     * For an axis placed on another axis, shrinks the plot area so that
     * the annotations fit within the total area.
     */
    void adjustForOrthoExtent()
    {
	if (!isShowing)
                return;

	// Not applicable to annotations with min/max placements
	if (annoHandler.realPlacement == MIN || annoHandler.realPlacement == MAX)
	    return;

	// This is an attached situation
	if (placementAxis == null)
	    return;

	Rectangle 	plotRect = chartArea.plotRect,
			total	 = chartArea.total;
	if (isVertical) 
	{
	    int end;
	    // Can we place the axis on the origin.
	    if (annoHandler.realPlacement == VALUE_ANCHORED)
			end = placementAxis.toPixel(placementLocation); 
            else end = placementAxis.toPixel(placementAxis.origin.value);

	    // If the attachment pixel lies outside the placement axis's span, nothing is adjusted.
	    if (end < placementAxis.getLeft() || 
                end > placementAxis.getLeft()+placementAxis.getWidth())
		return;

	    // If the labels need more room than the space to the left of the attachment pixel, the
	    // plot area shrinks by the shortfall. For example, ortho 40 with end 25 moves plotRect.x
	    // right and reduces its width by 15.
	    if (end < annoHandler.extents.ortho) {
		// Clip the width of the plot area, so that the zero line
		// won't run through the labels
		end = annoHandler.extents.ortho - end;
		plotRect.width -= end;
		plotRect.x += end;
		resize(annoHandler.extents.ortho, getHeight());
	    } else 
		if (total.width-end < annoHandler.extents.ortho) 
		{
			end = annoHandler.extents.ortho - 
				(total.width - end);

			plotRect.width -= end;
			resize(annoHandler.extents.ortho, getHeight());
	    }
	} else {// horizontal
	    int end;
	    // Can we place the axis on the origin.
	    if (annoHandler.realPlacement == VALUE_ANCHORED)
			end = placementAxis.toPixel(placementLocation); 
            else end = placementAxis.toPixel(placementAxis.origin.value);
	    if ((end < placementAxis.getTop()) || 
		(end > placementAxis.getTop()+placementAxis.getHeight()))
	    	return;

	    // For a horizontal axis the bottom edge is checked first. Only one side is ever adjusted
	    // per call.
	    if (total.height - end < annoHandler.extents.ortho) 
		{
			end = annoHandler.extents.ortho - (total.height - end);
			plotRect.height -= end;
			resize(getWidth(), annoHandler.extents.ortho);
	    } else if (end < annoHandler.extents.ortho) {
		// Clip the height of the plot area, so that the zero line
		// wont run through the labels
		end = annoHandler.extents.ortho - end;
		plotRect.height -= end;
		plotRect.y += end;
		resize(getWidth(), annoHandler.extents.ortho);
	    }
	}
    }

    /**
     * Layout the axis. 
     * This sets its bounding box (left, top, width, height)
     */
    void 
    layoutAxis(boolean deltaApply)
    {
	if (!isShowing)
                return;

	int dx  = 0, 
	    dy  = 0,
	    dxr = 0, 
	    dyr = 0, 
	    dxl = 0, 
	    dyl = 0;


	// dxl and dyl hold the size of the negative depth components. dxr and dyr hold the positive
	// ones, and dx and dy keep the sign.
	if (chartArea.deltaX < 0) dxl = -chartArea.deltaX;
	if (chartArea.deltaY < 0) dyl = -chartArea.deltaY;

	if (chartArea.deltaX > 0) dxr = chartArea.deltaX;
	if (chartArea.deltaY > 0) dyr = chartArea.deltaY;

	if (chartArea.deltaX != 0) dx = chartArea.deltaX;
	if (chartArea.deltaY != 0) dy = chartArea.deltaY;
           
        // d is 0 or 1, and it switches the 3D depth shift on or off in the offsets below without
        // affecting the height or width reductions.
        int d = 0;
        if (deltaApply)
	    d = 1;// Apply the delta setting
	// Reshape the bounding box of the axis.
	if (isVertical) 
	{
	    if (!is3D()) 
		{
			reshape(getLeft(), chartArea.plotRect.y, 
				getWidth(), chartArea.plotRect.height);
	    } 
		else if(isBar()) 
		{
			// An axis left of the plot area is shifted by the left depth, and one on the right by
			// the right depth. Its length always loses |dy| for the 3D offset.
			if (getLeft() < chartArea.plotRect.x)
		    	reshape(getLeft() + (dxl*d), chartArea.plotRect.y + dyl, 
			    	getWidth(), chartArea.plotRect.height - 
						JCChartUtil.abs(dy));
            	else 
			{
			dxr = Math.max(chartArea.deltaX, 0);
			reshape(getLeft() - (dxr*d), chartArea.plotRect.y + dyl, 
				getWidth(), chartArea.plotRect.height - JCChartUtil.abs(dy));
            }
		} 
		else // 3D line type
		{
	    	dyr = Math.max(chartArea.deltaY, 0);
	     	if (getLeft() <= chartArea.plotRect.x) 
			{
				dxr = Math.max(chartArea.deltaX, 0);
				reshape(chartArea.plotRect.x + (dxr * d) - getWidth(), 
				chartArea.plotRect.y + dyr, getWidth(), 
                chartArea.plotRect.height - JCChartUtil.abs(dy));
	    	} 
			else 
			{
				reshape(chartArea.plotRect.x + chartArea.plotRect.width - (dxl * d), 
				chartArea.plotRect.y + dyr, getWidth(), chartArea.plotRect.height - 
				JCChartUtil.abs(dy));
	    	}
		}
	} else { // is Horizontal Axis
	    if (!is3D()) 
		{
			reshape(chartArea.plotRect.x, getTop(), 
				chartArea.plotRect.width, getHeight());
			
	    } 
		else if(isBar()) 
		{
			// An axis above the plot area is shifted by the upper depth, and one below by the
			// lower depth. Its length loses |dx|.
			if (getTop() <= chartArea.plotRect.y)
		    	reshape(chartArea.plotRect.x + dxl, getTop() + (dyl*d), 
				chartArea.plotRect.width - JCChartUtil.abs(dx), getHeight());
            	else
			{
			dyr = Math.max(chartArea.deltaY, 0);
			reshape(chartArea.plotRect.x + dxl, getTop() - (dyr*d), 
				chartArea.plotRect.width - JCChartUtil.abs(dx), getHeight());
            }
		} 
		else // 3D line type
		{
	    	dxr = Math.max(chartArea.deltaX, 0);
	    	if (getTop() <= chartArea.plotRect.y) 
			{
				dyr = Math.max(chartArea.deltaY, 0);
				reshape(chartArea.plotRect.x + dxr, 
				chartArea.plotRect.y + (dyr * d) - getHeight(), 
				chartArea.plotRect.width - JCChartUtil.abs(dx), getHeight());
	    	} 
			else 
			{
				reshape(chartArea.plotRect.x + dxr, 
				chartArea.plotRect.y + chartArea.plotRect.height - (dyl * d), 
				chartArea.plotRect.width - JCChartUtil.abs(dx), getHeight());
	    	}
		}
    	}
}

    /**
     * Move the axis onto the placement axis, at its origin or at the
     * placement location.
     */
    void 
    layoutOrigin() 
    {
		if (!isShowing)
            return;

		int end;

		if (annoHandler.realPlacement != ORIGIN && 
			annoHandler.realPlacement != VALUE_ANCHORED) 
	    	return;
		// Seek out the maybe auto placed axis, if no explicit setup
			if(placementAxis == null) {
			// With ORIGIN or VALUE_ANCHORED placement and no axis set, the other axis found in
			// calcAxisParams is stored permanently as the placement axis.
			placementAxis = otherAxis;
	    }

		// This is an attached situation
		if (placementAxis == null)
	   	 	return;

		// VALUE_ANCHORED attaches at placementLocation. ORIGIN attaches at the placement axis's
		// current origin value.
		double orig_value = annoHandler.realPlacement ==
			VALUE_ANCHORED ? placementLocation : placementAxis.origin.value;
		end = placementAxis.toPixel(orig_value);

		if(isVertical) 
		{
			// The annotation anchor decides which side of the attachment pixel the axis box sits
			// on, so the axis line ends up at end.
			if (annoHandler.anchor == JCChartComponent.EAST) 
				move(end, getTop());
			else 
				move(end - getWidth(), getTop());
		} 
		else if (annoHandler.anchor == JCChartComponent.NORTH) 
		{	
	    		move(getLeft(), end - getHeight());
		} 
       else 	
            move(getLeft(), end);
    }

    /**
     * Layout the annotations and the title of the axis.
     */
    void 
    layoutAnnotations()
    {
		if (!isShowing)
            return;

		annoHandler.layout();
		if (title!=null) 
			title.layout();
    }

    // Methods for doing calculations with the axis
    int 
    pixelLength()
    {
	return (isVertical) ? getHeight() : getWidth();
    }

    int 
    pixelStart()
    {
	// For a vertical axis the start is the negated top. This suggests pixel values grow upward on
	// that axis.
	return (isVertical) ? -getTop() : getLeft();
    }

    /**
     * Initializes the transformation between data and pixel values.
     */
    void 
    calcTransformation()
    {
		getAxisHandler().calcTransformation();
    }

    /**
     * The axis line sits on the anchored edge of the box (anchors WEST and EAST for vertical,
     * NORTH and SOUTH for horizontal), or in the middle for any other anchor.
     */
    int 
    linePosition() 
    {
		int position;
		if (isVertical) 
		{
			if (annoHandler.anchor == JCChartComponent.WEST) 
		    	position = getLeft() + getWidth();
	    	else if (annoHandler.anchor == JCChartComponent.EAST) 
		    	position = getLeft();
	    	else 
		    	position = getLeft() + getWidth()/2;
		} 
		else // Horizontal 
		{
			if (annoHandler.anchor == JCChartComponent.NORTH)
		    	position = getTop() + getHeight();
	    	else if (annoHandler.anchor == JCChartComponent.SOUTH)
		    	position = getTop();
	    	else 
		    	position = getTop() + getHeight()/2;
		}

		return position;
    }

    void 
    makeAnnotations()
    { 
		annoHandler.makeAnnotations();
    }

// Create axis handler
    AxisHandler getAxisHandler() 
    {
		// The handler is created lazily and is transient, so it is rebuilt after deserialization
		// or after the scale type changes.
		if (axisHandler == null)
		    axisHandler = AxisHandler.makeAxisHandler(this);

		return axisHandler;
    }

    /**
     * @see AnnotationHandler#extents
     */
    Extents getExtents() 
    {
		return annoHandler.extents;
    }

    /**
     * Return the value labels 
     * for doing lookups and the like
     */
    JCVector getAnnotations()
    {
		return annoHandler.annotations();
    }

	/*
	 * Returns the annotation placement, swapped between MIN and MAX
	 * when the other axis is reversed.
	 **/
    int getAdjustedRealPlacement()
    {
		// Any placement other than MIN is reported as MIN when the other axis is reversed, so only
		// MIN and MAX come out of this branch.
		if(otherAxis != null && otherAxis.isReversed) 
		{
		// Lets swap the placements.
			if (annoHandler.realPlacement == MIN)
		    	return MAX;
			else 
				return MIN;
		}
		return annoHandler.realPlacement;
    }

    /**
     * Return the anchor of the annotation.
     */
    int 
    getAnnotationAnchor()
    {
		return annoHandler.anchor;
    }

    /**
     *@return First value for which an annotation will be drawn
     */
    double
    firstInc(
	double step) {

	double first_point = min.value;
	// A zero step would divide by zero below, so min is returned unchanged.
	if(step == 0) 
		return first_point;

	first_point = JCChartUtil.precCorrect(precision.value, first_point);
	// dd is the number of whole steps needed to reach min from the precision-corrected point,
	// rounded up. With min = 1.23, precision = 1 and step = 0.5: if precCorrect gives 1.2, then dd
	// = ceil(0.03 / 0.5) = 1 and the first increment is 1.7.
	int dd = (int) Math.ceil((min.value - first_point) / step);
	// A negative number of steps means the corrected point is already past min.
	if(dd < 0) 
		return first_point;

	double first_increment = first_point + dd*step;
	// First increment must also be within limits.
	first_increment = JCChartUtil.precCorrect(precision.value, first_increment);
	// If the first increment falls beyond max, the corrected starting point is returned instead.
	// This keeps the first annotation from being placed off the axis.
	if (first_increment > max.value) 
	{
	    return first_point;
	}

	return first_increment;

    }


    double range()
    {
	return getAxisHandler().range();
    }

    // Shift axis limit and origin
    void translate(double offset)
    {
	getAxisHandler().translate(offset);
	// setChanged(true, false) is used, as in reshape, here after the limits and origin are
	// shifted.
	setChanged(true, false);
    }


    // Convenience functions
	private boolean isBar() {
		return hasBar;
}

    private boolean is3D() {
    	return chartArea != null && chartArea.draw3D;
    }


    private double dataLength()
    {
	return max.value - min.value;
    }

    /**
     * Draws the axis grid line on graph area.
     */
    void
    drawGrid(Graphics g)
    {

	if (!gridIsShowing)
	    return;

	// Automatic spacing draws lines at the visible value labels. User-set spacing draws evenly
	// spaced lines from min.
	if (gridSpacing.isDefault)
		drawGridLinesAtLabels(g, false);
	else
		drawLinearGridLines(g, false);

    }

    /**
     * Draws the axis grid lines in the 3D trough.
     */
    private void
    drawGridInTrough(Graphics g)
    {

	if (!gridIsShowing)
	    return;

	if (gridSpacing.isDefault)
		drawGridLinesAtLabels(g, true);
	else
		drawLinearGridLines(g, true);
    }


    /**
     * Draws a single grid line
     */
    private void
    drawGridLine(
    Graphics g,
    JCLineStyle lineStyle, // to avoid multiple	lookups, avoid clone
    double increment) {
	int locate = toPixel(increment);

		Rectangle r = chartArea.plotRect;
        int deltaX = chartArea.deltaX,
        	deltaY = chartArea.deltaY;

		if (isVertical) {
		// In a 3D bar chart the line goes from the axis back across the trough and then across the
		// plot area, shifted by the depth. Which side is shortened depends on the sign of the
		// depth.
		if (is3D() && isBar()) {
	    	int xloc = linePosition();

	    	lineStyle.draw(g, xloc, locate, xloc + deltaX, locate + deltaY);
	    	if (deltaX < 0) {
			lineStyle.draw(g, r.x, locate + deltaY, r.x +
			    r.width + deltaX, locate + deltaY);
	    	} else {
			lineStyle.draw(g, r.x + deltaX, locate + deltaY,
			    r.x + r.width, locate + deltaY);
	    	}
		} else {
		// Vertical-axis 2D
            lineStyle.draw(g, r.x, locate, r.x + r.width, locate);
		}
    } else if (is3D() && isBar()) {
// Horizontal axis
	int yLoc = linePosition();

        lineStyle.draw(g, locate, yLoc, locate + deltaX, yLoc + deltaY);

	if (deltaY < 0) {
	    lineStyle.draw(g, deltaX + locate, r.y, deltaX + locate,
			   r.y + r.height + deltaY);
	}
	else {
	    lineStyle.draw(g, deltaX + locate, r.y + deltaY, deltaX +
			   locate, r.y + r.height);
	}
    } else  {
        lineStyle.draw(g, locate, r.y, locate, r.y + r.height);
    }
    }


    /**
     * Draws a single grid line in trough
     */
    private void
    drawGridLineInTrough(
    Graphics g,
    JCLineStyle style,
    double value) {

    int locate = toPixel(value);

		Rectangle r = chartArea.plotRect;
        int deltaX = chartArea.deltaX,
        	deltaY = chartArea.deltaY;

	// Only 3D bar charts get trough lines. Otherwise nothing is drawn.
	if (isVertical) {
	    if (is3D() && isBar()) {
			int xLoc = linePosition();
            style.draw(g, xLoc, locate, xLoc + deltaX, locate + deltaY);
	    }
	} else
	    if (is3D() && isBar()) {
			int yLoc = linePosition();
            style.draw(g, locate, yLoc, locate + deltaX, yLoc + deltaY);
	    }
    }

   

	
	private void
    drawLinearGridLines(Graphics g, boolean inTrough) {
        double spacing = gridSpacing.value;

		int axis_length = pixelLength();
		double data_range = dataLength();
		// Half a spacing is added to the loop's upper bound so a line at max is still drawn
		// despite floating-point drift in the repeated additions.
		double halfSpacing = spacing / 2;
		// Adjust the value in case spacing is negative.
		if (halfSpacing < 0)
	    	halfSpacing = - halfSpacing;

		// Ensure that the grid spacing produces grid lines with a
		// visual separation of at least 2 pixels.
		if ( (spacing * axis_length / data_range + 0.5) < 2) {
				// If the spacing is zero or negative, the loop would never advance toward max. In
				// that case the grid is hidden and spacing goes back to automatic, so the next
				// draw uses label positions instead.
				if(spacing <= 0) {
					setGridIsShowing(false);	
					setGridSpacingIsDefault(true);
				} else
					ErrorDialog.raise("Provided grid spacing is too small to show up");
	    	return;
		}
		
		JCLineStyle lineStyle = getGridStyle().getLineStyle();
		double value;
		// The loop starts at min and steps by a fixed amount. Grid lines line up with min, not
		// with the annotation values.
		for( value = min.value; value < max.value + halfSpacing; value += spacing ) {
	    	if ( inTrough )
				drawGridLineInTrough(g,lineStyle,value);
	    	else
				drawGridLine(g,lineStyle,value);
		}
    }

	/**
	 * Draws grid lines at the visible value labels.
	 * @param g
	 * @param inTrough
	 */
	private void drawGridLinesAtLabels(Graphics g,  
							      boolean inTrough)	{
	

		JCLineStyle lineStyle = getGridStyle().getLineStyle();
		
		for ( int count = 0; count < getAnnotations().size(); count++ ) {
			JCValueLabel 	label = (JCValueLabel) getAnnotations().elementAt(count);
			// Labels whose text is hidden get no grid line.
			if ( !label.getChartText().isShowing)
				continue;

			if ( inTrough )
				drawGridLineInTrough(g, lineStyle, label.value);
			else
				drawGridLine(g, lineStyle, label.value);

		}
	}
    
    private boolean 
    drawVertical( Graphics g )
    {
		int height = getHeight();
		int top    = getTop();
		int locate = linePosition();

		// An axis placed on another axis is only drawn within the plot area.
		if((annoHandler.realPlacement == ORIGIN || annoHandler.realPlacement == VALUE_ANCHORED) && 
	    	(locate > (chartArea.plotRect.x + chartArea.plotRect.width) ||
					(locate < (chartArea.plotRect.x)))) 
			{
			return (false);
		}

		// The color is compared by reference, so an equal Color object that is a different
		// instance is still set again.
		if (g.getColor() != getForeground()) 
			g.setColor(getForeground());
		g.drawLine(locate, top, locate, top+height);	

		getAxisHandler().drawTicks(g);
		return(true);
    }

    private boolean 
    drawHorizontal( Graphics g )
    {
		int width     = getWidth();
		int left      = getLeft();
		int locate    = linePosition();

		// An axis placed on another axis is only drawn within the plot area.
		if((annoHandler.realPlacement == ORIGIN || annoHandler.realPlacement == VALUE_ANCHORED) && 
				(locate > (chartArea.plotRect.y + chartArea.plotRect.height) ||
			(locate < (chartArea.plotRect.y))))
		{
				return( false );
		}

		if (g.getColor() != getForeground()) g.setColor(getForeground());
		g.drawLine(left, locate, left+width, locate);			

		// Draw the ticks for the axis
		getAxisHandler().drawTicks(g);

		return( true );
    }


	/**
	 * Returns a copy of the graphics clipped to the axis extents.
	 */
	private Graphics 
	clipToExtents(
		Graphics  g)  
	{
		// Drawing happens on a copy, so the clip does not leak into the caller's Graphics. The
		// clip is widened by the extents' minor and major sizes so end labels are not cut off.
		g = g.create();
		Extents  ext = getExtents();

		if (isVertical)
			g.clipRect(0,getTop()-ext.minor,
			chartArea.getDrawingArea().width+1,getHeight()+ext.major+ext.minor+1);
		else
			g.clipRect(getLeft()-ext.minor,0,
			getWidth()+ext.major+ext.minor+1,chartArea.getDrawingArea().height+1);
		return (g);

	}
	
}
