/*
 * Wraps a chart as a flat set of get/set properties, mostly one-line pass-throughs to the chart
 * area, its first X and first Y axis, the header, footer and legend. Numeric axis values such as
 * min, max, origin and spacings cross this boundary as strings, and time units are translated
 * between small int constants and the axis's own JCAxis values. Data views come in two ways:
 * setDataSources keeps a named list in step with the array it is given, while setDataView1 and
 * setDataView2 own fixed slots 0 and 1. Both ways choose a URL source when the text contains
 * "http" and a file source otherwise.
 */
package jclass.chart;

public class JCChartComponent extends JCChart
{
  // Constants for setX1AxisAnnotationRotation() and setY1AxisAnnotationRotation()
  public static final int ROTATE_NONE = 0;
  public static final int ROTATE_90   = 1;
  public static final int ROTATE_270  = 3;

  // Constants for setOriginPlacement() and setTitlePlacement()
  public static final int AUTOMATIC       = 0;
  public static final int ORIGIN          = 5;
  public static final int MIN             = 1;
  public static final int MAX             = 2;
  public static final int VALUE_ANCHORED  = 4;

  // Constants for axis setAnnotationMethod() 
  public static final int VALUE        = 0;
  public static final int VALUE_LABELS = 1;
  public static final int TIME_LABELS  = 2;
  public static final int POINT_LABELS = 3;

  // Constants for setTimeUnit()
  public static final int SECONDS = 0;
  public static final int MINUTES = 1;
  public static final int HOURS   = 2;
  public static final int DAYS    = 3;
  public static final int WEEKS   = 4;
  public static final int MONTHS  = 5;
  public static final int YEARS   = 6;

  /**
   * Lists the seven time-unit constants in order; each entry's index equals its value, from
   * SECONDS at 0 to YEARS at 6.
   */
  static final int timeUnit_intvalues[] = {
    SECONDS, MINUTES, HOURS, DAYS, WEEKS, MONTHS, YEARS,
  };

  // Constants for setAnchor()
  public static final int NORTHEAST = 0x0011;
  /**
   * Each compound anchor is the OR of a vertical bit and a horizontal bit: NORTH 0x10 | EAST 0x01
   * gives NORTHEAST 0x11, and SOUTH 0x20 | WEST 0x02 gives SOUTHWEST 0x22.
   */
  public static final int NORTH     = 0x0010;
  public static final int NORTHWEST = 0x0012;
  public static final int EAST      = 0x0001;
  public static final int WEST      = 0x0002;
  public static final int SOUTHEAST = 0x0021;
  public static final int SOUTH     = 0x0020;
  public static final int SOUTHWEST = 0x0022;

  // Constants for setOrientation()
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL   = 1;


 /**
  * The list from the last setDataSources call. It stays null until the first call, and the next
  * call compares against it to decide which views to drop.
  */
 String[] dataSources;
 String dataView1;
 String dataView2;

  /**
   * The base chart is fully built first, and addDataView(1) then runs on it before any setter in
   * this class can be called.
   */
  public JCChartComponent()
  {
    super();
    addDataView(1);
  }

  public String[] getDataSources()
  { 
    return dataSources; 
  }

  /**
   * Works in two passes. The first pass appends a view for each name that has none yet. The second
   * removes views whose names were in the previous list but not in this one. For example, old
   * {"a","b"} and new {"b","c"} adds a view for c, removes a, and leaves b alone. A null array
   * throws NullPointerException at dataSources.length. A repeated name yields only one view,
   * because the first copy is named and added before the second copy is looked up.
   */
  public void setDataSources(String[] dataSources)
  {
    System.out.println("Data is coming");
    for (int i = 0; i < dataSources.length; i++)
    {
      // The lookup is by source text, which matches because each view added here is named with
      // that same text before it is stored.
      if (findDataView(dataSources[i]) == null)
      {
        ChartDataView cdv = new ChartDataView();
        // Any name containing "http" anywhere, not only at its start, takes the URL branch. All
        // other names are read as files.
        if (dataSources[i].indexOf("http") != -1)
        {
          try
          {
            System.out.println("Making new URL data source");
            cdv.setDataSource(new URLDataSource(dataSources[i]));
          }
          catch (Exception e)
          {
            // A URL that fails to load prints its stack trace and is dropped, so no data view is
            // added for it; a file failure is dropped the same way.
            e.printStackTrace(System.out);
            cdv=null;
          }
        }
        else
        {
          try
          {
            System.out.println("Making new File data source");
            cdv.setDataSource(new FileDataSource(dataSources[i]));
          }
          catch (Exception e) 
          { 
            e.printStackTrace(System.out);
            cdv=null;
          }
        }
        // cdv is null only when building its source threw. The name still ends up in
        // this.dataSources, so a later call looks it up again, finds no view, and tries to load it
        // once more.
        if (cdv != null) 
        {
          cdv.setName(dataSources[i]);
          // Using data.size() as the index appends the new view after all the existing ones.
          setDataView(data.size(), cdv);
        }
      }
    }

    // On the first call there is no earlier list to compare against, so the array is just
    // recorded. This path returns before setChanged(true) is called.
    if (this.dataSources == null)
    {
      this.dataSources = dataSources;
      return;
    }
 
    // The loop walks the previous list. Each entry has its own try block, so an exception while
    // removing one view is swallowed and the remaining entries are still checked.
    for (int i = 0; i < this.dataSources.length; i++)
    {
      try 
      {
        ChartDataView cdv = findDataView(this.dataSources[i]);
        // No view exists for a name whose source failed to load, so there is nothing to remove.
        if (cdv == null) continue;
  
        boolean found = false;
  
        // This is a linear scan that stops at the first match, so the whole comparison costs old
        // length times new length in the worst case.
        for (int j = 0; j < dataSources.length && !found; j++)
        {
          if (this.dataSources[i].equals(dataSources[j]))
            found = true;
        }
        if (!found)
        {
          // The old source at index i is no longer listed,
          // so drop its data view too
          chartArea.removeDrawable(cdv);
          // The view is taken out of the chart area's drawables and out of the data list.
          // reorderDataViews then runs on the shortened list.
          data.removeElement(cdv);
          reorderDataViews();
        }
      }
      catch (Exception e)
      {
      }
    }
  
    // The caller's array reference is stored as is, so getDataSources returns that same array and
    // later edits to it are visible there.
    this.dataSources = dataSources;
    // The chart is flagged as changed only after both additions and removals are done.
    setChanged(true);
  }

  // dataView1 and dataView2 hold the sources of the
  // chart's first and second data views.
  public String getDataView1() 
  {
    // A null field is replaced by an empty string and kept, so this getter never returns null. It
    // becomes null again if setDataView1(null) is called.
    if (dataView1 == null)
      dataView1 = new String("");
    return dataView1; 
  }
  /**
   * Makes sure slot 0 holds a view, then loads the given source into that existing view. If
   * loading throws, the view stays in place with a null source. Null or empty text resets the slot
   * to a fresh view with no source.
   */
  public void setDataView1(String url1)
  {
    // Makes sure slot 0 holds a view before the branches below call methods on getDataView(0).
    if (getDataView(0) == null) setDataView(0, new ChartDataView());
    if (url1 != null && !url1.equals(""))
    {
      if (url1.indexOf("http") != -1)
      {
        try
        {
          getDataView(0).setDataSource(new URLDataSource(url1));
        }
        catch (Exception e)
        {
          e.printStackTrace(System.out);
          getDataView(0).setDataSource(null);
        }
      }
      else
      {
        try
        {
          getDataView(0).setDataSource(new FileDataSource(url1));
        }
        catch (Exception e)
        {
          e.printStackTrace(System.out);
          getDataView(0).setDataSource(null);
        }
      }
    }
    else
    {
      // When no file is given for the first data view get rid
      // of it but leave an empty data view in its place
      removeDataView(0);
      setDataView(0, new ChartDataView());
    }
    // The text is recorded even when loading failed, and null is recorded as null.
    dataView1 = url1;
  }

  public int getDataView1ChartType() 
  { 
  	// Throws NullPointerException if getDataView(0) returns null.
  	return getDataView(0).getChartType();
  }
  public void setDataView1ChartType(int type) 
  { 
  	getDataView(0).setChartType(type); 
  }


  public boolean getDataViewIsInverted() 
  { return getDataView(0).getIsInverted(); }
  /**
   * Always applies to view 0, and to view 1 only when that slot holds a view. The getter reports
   * view 0 alone.
   */
  public void setDataViewIsInverted(boolean pref) 
  { 
  	getDataView(0).setIsInverted(pref); 
  	if (getDataView(1) != null)
  	  getDataView(1).setIsInverted(pref); 
  }


  public String getDataView2() 
  {
    if (dataView2 == null)
      dataView2 = new String("");
    return dataView2; 
  }
  /**
   * Works like setDataView1, but on slot 1 and the dataView2 field.
   */
  public void setDataView2(String url2)
  {
    // Makes sure slot 1 holds a view before the branches below call methods on getDataView(1).
    if (getDataView(1) == null) setDataView(1, new ChartDataView());
    if (url2 != null && !url2.equals(""))
    {
      if (url2.indexOf("http") != -1)
      {
        try
        {
          getDataView(1).setDataSource(new URLDataSource(url2));
        }
        catch (Exception e)
        {
          e.printStackTrace(System.out);
          getDataView(1).setDataSource(null);
        }
      }
      else
      {
         try
         {
            getDataView(1).setDataSource(new FileDataSource(url2));
         }
         catch (Exception e) {
	   e.printStackTrace(System.out);
	   getDataView(1).setDataSource(null);
         }
      }
    }
    else
    {
      // Null or empty text drops view 1 and puts a fresh empty view in its place.
      removeDataView(1);
      setDataView(1, new ChartDataView());
    }
    // The text is recorded even when loading failed, and null is recorded as null.
    dataView2 = url2;
  }

  public int getDataView2ChartType() 
  { return getDataView(1).getChartType(); }
  /**
   * Throws NullPointerException if getDataView(1) returns null.
   */
  public void setDataView2ChartType(int type) 
  { getDataView(1).setChartType(type); }

  /**
   * The bounding box, fast action, depth, elevation and rotation properties pass straight through
   * to the chart area.
   */
  public boolean getAxisBoundingBox()
  { return getChartArea().getAxisBoundingBox(); }
  public void setAxisBoundingBox(boolean pref)
  { getChartArea().setAxisBoundingBox(pref); }

  public boolean getFastAction()
  { return getChartArea().getFastAction(); }
  public void setFastAction(boolean pref)
  { getChartArea().setFastAction(pref); }


  public int getDepth()
  { return getChartArea().getDepth(); }
  public void setDepth(int pref)
  { getChartArea().setDepth(pref); }


  public int getElevation()
  { return getChartArea().getElevation(); }
  public void setElevation(int pref)
  { getChartArea().setElevation(pref); }

  public int getRotation()
  { return getChartArea().getRotation(); }
  public void setRotation(int pref)
  { getChartArea().setRotation(pref); }


  /**
   * X1 always means index 0 of getXAxis(). Every X1 accessor below reads or writes that one axis.
   */
  public boolean getX1AxisIsLogarithmic()
  { return getChartArea().getXAxis()[0].getIsLogarithmic(); }
  public void setX1AxisIsLogarithmic(boolean pref)
  { getChartArea().getXAxis()[0].setIsLogarithmic(pref); }

  public boolean getX1AxisIsReversed()
  { return getChartArea().getXAxis()[0].getIsReversed(); }
  public void setX1AxisIsReversed(boolean pref)
  { getChartArea().getXAxis()[0].setIsReversed(pref); }

  public boolean getX1AxisIsShowing()
  { return getChartArea().getXAxis()[0].getIsShowing(); }
  public void setX1AxisIsShowing(boolean pref)
  { getChartArea().getXAxis()[0].setIsShowing(pref); }

  public int getX1AxisAnnotationRotation()
  { return getChartArea().getXAxis()[0].getAnnotationRotation(); }
  public void setX1AxisAnnotationRotation(int pref)
  { getChartArea().getXAxis()[0].setAnnotationRotation(pref); }

  public int getX1AxisPlacement()
  { return getChartArea().getXAxis()[0].getPlacement(); }
  public void setX1AxisPlacement(int pref)
  { getChartArea().getXAxis()[0].setPlacement(pref); }

  public int getX1AxisAnnotationMethod()
  { return getChartArea().getXAxis()[0].getAnnotationMethod(); }
  public void setX1AxisAnnotationMethod(int pref)
  { getChartArea().getXAxis()[0].setAnnotationMethod(pref); }

  public int getX1AxisPrecision()
  { return getChartArea().getXAxis()[0].getPrecision(); }
  public void setX1AxisPrecision(int pref)
  { getChartArea().getXAxis()[0].setPrecision(pref); }

  public boolean getX1AxisPrecisionIsDefault()
  { return getChartArea().getXAxis()[0].getPrecisionIsDefault(); }
  public void setX1AxisPrecisionIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setPrecisionIsDefault(pref); }

  public String getX1AxisNumSpacing()
  { 
    // Doubles are exposed as text through String.valueOf, so a spacing of 2 reads back as "2.0".
    return String.valueOf(getChartArea().getXAxis()[0].getNumSpacing());
  }
  /**
   * Double.valueOf parses the text, so "2.5" sets 2.5. Unparsable text throws
   * NumberFormatException and null throws NullPointerException, and in both cases the axis is left
   * unchanged.
   */
  public void setX1AxisNumSpacing(String pref)
  { getChartArea().getXAxis()[0].setNumSpacing(
      Double.valueOf(pref).doubleValue()
    ); 
  }

  public boolean getX1AxisNumSpacingIsDefault()
  { return getChartArea().getXAxis()[0].getNumSpacingIsDefault(); }
  public void setX1AxisNumSpacingIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setNumSpacingIsDefault(pref); }

  public String getX1AxisTickSpacing()
  { 
    return String.valueOf(getChartArea().getXAxis()[0].getTickSpacing());
  }
  public void setX1AxisTickSpacing(String pref)
  { getChartArea().getXAxis()[0].setTickSpacing(
      Double.valueOf(pref).doubleValue()
    ); 
  }

  public boolean getX1AxisTickSpacingIsDefault()
  { return getChartArea().getXAxis()[0].getTickSpacingIsDefault(); }
  public void setX1AxisTickSpacingIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setTickSpacingIsDefault(pref); }

  public String getX1AxisGridSpacing()
  { 
    return String.valueOf(getChartArea().getXAxis()[0].getGridSpacing());
  }
  public void setX1AxisGridSpacing(String pref)
  { getChartArea().getXAxis()[0].setGridSpacing(
      Double.valueOf(pref).doubleValue()
    ); 
  }

  public boolean getX1AxisGridSpacingIsDefault()
  { return getChartArea().getXAxis()[0].getGridSpacingIsDefault(); }
  public void setX1AxisGridSpacingIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setGridSpacingIsDefault(pref); }

  public boolean getX1AxisGridIsShowing()
  { return getChartArea().getXAxis()[0].getGridIsShowing(); }
  public void setX1AxisGridIsShowing(boolean pref)
  { getChartArea().getXAxis()[0].setGridIsShowing(pref); }

  // The axis keeps its time unit in milliseconds
  public int getX1AxisTimeUnit()
  { 
    // The first threshold the stored value does not exceed decides the result, so a value strictly
    // between JCAxis.DAYS and JCAxis.WEEKS reads back as WEEKS. Anything above JCAxis.MONTHS reads
    // back as YEARS.
    long unit = getChartArea().getXAxis()[0].getTimeUnit();

    if (unit <= JCAxis.SECONDS)
      return SECONDS;
    else if (unit <= JCAxis.MINUTES)
      return MINUTES;
    else if (unit <= JCAxis.HOURS)
      return HOURS;
    else if (unit <= JCAxis.DAYS)
      return DAYS;
    else if (unit <= JCAxis.WEEKS)
      return WEEKS;
    else if (unit <= JCAxis.MONTHS)
      return MONTHS;
    else 
      return YEARS;
  }

  public void setX1AxisTimeUnit(int pref)
  { 
    long unit = 0;

    // Each constant maps to exactly one JCAxis value. A value set through this switch is exactly
    // one of the thresholds the getter tests, so it reads back as the same constant.
    switch (pref)
    {
    case SECONDS: unit = JCAxis.SECONDS; break;
    case MINUTES: unit = JCAxis.MINUTES; break;
    case HOURS:   unit = JCAxis.HOURS;   break;
    case DAYS:    unit = JCAxis.DAYS;    break;
    case WEEKS:   unit = JCAxis.WEEKS;   break;
    case MONTHS:  unit = JCAxis.MONTHS;  break;
    // Any unrecognised constant falls through to a 365-day year of 31536000000 ms.
    default:      unit = JCAxis.YEARS;   break;
    }

    getChartArea().getXAxis()[0].setTimeUnit(unit);
  }

  public String getX1AxisTimeFormat()
  { return getChartArea().getXAxis()[0].getTimeFormat(); }
  public void setX1AxisTimeFormat(String pref)
  { getChartArea().getXAxis()[0].setTimeFormat(pref); }

  public boolean getX1AxisTimeFormatIsDefault()
  { return getChartArea().getXAxis()[0].getTimeFormatIsDefault(); }
  public void setX1AxisTimeFormatIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setTimeFormatIsDefault(pref); }

  public String getX1AxisMin()
  { 
    return String.valueOf(getChartArea().getXAxis()[0].getMin());
  }
  /**
   * Parses like the spacing setters, so bad or null text throws before setMin is reached.
   */
  public void setX1AxisMin(String pref)
  { 
    getChartArea().getXAxis()[0].setMin( 
      Double.valueOf(pref).doubleValue()
    );
  }

  public boolean getX1AxisMinIsDefault()
  { return getChartArea().getXAxis()[0].getMinIsDefault(); }
  public void setX1AxisMinIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setMinIsDefault(pref); }

  public String getX1AxisMax()
  { 
    return String.valueOf(getChartArea().getXAxis()[0].getMax());
  }
  public void setX1AxisMax(String pref)
  { 
    getChartArea().getXAxis()[0].setMax( 
      Double.valueOf(pref).doubleValue()
    );
  }

  public boolean getX1AxisMaxIsDefault()
  { return getChartArea().getXAxis()[0].getMaxIsDefault(); }
  public void setX1AxisMaxIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setMaxIsDefault(pref); }

  public String getX1AxisOrigin()
  { return String.valueOf(getChartArea().getXAxis()[0].getOrigin());
  }
  public void setX1AxisOrigin(String pref)
  { 
    getChartArea().getXAxis()[0].setOrigin(
      Double.valueOf(pref).doubleValue()
    );
  }

  public boolean getX1AxisOriginIsDefault()
  { return getChartArea().getXAxis()[0].getOriginIsDefault(); }
  public void setX1AxisOriginIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].setOriginIsDefault(pref); }

  public int getX1AxisOriginPlacement()
  { return getChartArea().getXAxis()[0].getOriginPlacement(); }
  public void setX1AxisOriginPlacement(int pref)
  { getChartArea().getXAxis()[0].setOriginPlacement(pref); }

  public String getX1AxisTitleText()
  {
    // A null title text comes back as an empty string, so callers always get a non-null value.
    String text = getChartArea().getXAxis()[0].getTitle().getText();
    if (text == null) text = new String("");

    return text;
  }
  public void setX1AxisTitleText(String s)
  { getChartArea().getXAxis()[0].getTitle().setText(s); }

  public boolean getX1AxisTitleIsShowing()
  { return getChartArea().getXAxis()[0].getTitle().getIsShowing(); }
  public void setX1AxisTitleIsShowing(boolean pref)
  { getChartArea().getXAxis()[0].getTitle().setIsShowing(pref); }

  public int getX1AxisTitlePlacement()
  { return getChartArea().getXAxis()[0].getTitle().getPlacement(); }
  public void setX1AxisTitlePlacement(int pref)
  { getChartArea().getXAxis()[0].getTitle().setPlacement(pref); }

  public boolean getX1AxisTitlePlacementIsDefault()
  { return getChartArea().getXAxis()[0].getTitle().getPlacementIsDefault(); }
  public void setX1AxisTitlePlacementIsDefault(boolean pref)
  { getChartArea().getXAxis()[0].getTitle().setPlacementIsDefault(pref); }


  /**
   * Y1 always means index 0 of getYAxis(). Each Y1 accessor below works like its X1 twin, but on
   * that axis.
   */
  public boolean getY1AxisIsLogarithmic()
  { return getChartArea().getYAxis()[0].getIsLogarithmic(); }
  public void setY1AxisIsLogarithmic(boolean pref)
  { getChartArea().getYAxis()[0].setIsLogarithmic(pref); }

  public boolean getY1AxisIsReversed()
  { return getChartArea().getYAxis()[0].getIsReversed(); }
  public void setY1AxisIsReversed(boolean pref)
  { getChartArea().getYAxis()[0].setIsReversed(pref); }

  public boolean getY1AxisIsShowing()
  { return getChartArea().getYAxis()[0].getIsShowing(); }
  public void setY1AxisIsShowing(boolean pref)
  { getChartArea().getYAxis()[0].setIsShowing(pref); }

  public int getY1AxisAnnotationRotation()
  { return getChartArea().getYAxis()[0].getAnnotationRotation(); }
  public void setY1AxisAnnotationRotation(int pref)
  { getChartArea().getYAxis()[0].setAnnotationRotation(pref); }

  public int getY1AxisPlacement()
  { return getChartArea().getYAxis()[0].getPlacement(); }
  public void setY1AxisPlacement(int pref)
  { getChartArea().getYAxis()[0].setPlacement(pref); }

  public int getY1AxisAnnotationMethod()
  { return getChartArea().getYAxis()[0].getAnnotationMethod(); }
  public void setY1AxisAnnotationMethod(int pref)
  { getChartArea().getYAxis()[0].setAnnotationMethod(pref); }

  public int getY1AxisPrecision()
  { return getChartArea().getYAxis()[0].getPrecision(); }
  public void setY1AxisPrecision(int pref)
  { getChartArea().getYAxis()[0].setPrecision(pref); }

  public boolean getY1AxisPrecisionIsDefault()
  { return getChartArea().getYAxis()[0].getPrecisionIsDefault(); }
  public void setY1AxisPrecisionIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setPrecisionIsDefault(pref); }

  public String getY1AxisNumSpacing()
  { 
    return String.valueOf(getChartArea().getYAxis()[0].getNumSpacing());
  }
  public void setY1AxisNumSpacing(String pref)
  { getChartArea().getYAxis()[0].setNumSpacing(
      Double.valueOf(pref).doubleValue()
    ); 
  }

  public boolean getY1AxisNumSpacingIsDefault()
  { return getChartArea().getYAxis()[0].getNumSpacingIsDefault(); }
  public void setY1AxisNumSpacingIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setNumSpacingIsDefault(pref); }

  public String getY1AxisTickSpacing()
  { 
    return String.valueOf(getChartArea().getYAxis()[0].getTickSpacing());
  }
  public void setY1AxisTickSpacing(String pref)
  { getChartArea().getYAxis()[0].setTickSpacing(
      Double.valueOf(pref).doubleValue()
    ); 
  }

  public boolean getY1AxisTickSpacingIsDefault()
  { return getChartArea().getYAxis()[0].getTickSpacingIsDefault(); }
  public void setY1AxisTickSpacingIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setTickSpacingIsDefault(pref); }

  public String getY1AxisGridSpacing()
  { 
    return String.valueOf(getChartArea().getYAxis()[0].getGridSpacing());
  }
  public void setY1AxisGridSpacing(String pref)
  { getChartArea().getYAxis()[0].setGridSpacing(
      Double.valueOf(pref).doubleValue()
    ); 
  }

  public boolean getY1AxisGridSpacingIsDefault()
  { return getChartArea().getYAxis()[0].getGridSpacingIsDefault(); }
  public void setY1AxisGridSpacingIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setGridSpacingIsDefault(pref); }

  public boolean getY1AxisGridIsShowing()
  { return getChartArea().getYAxis()[0].getGridIsShowing(); }
  public void setY1AxisGridIsShowing(boolean pref)
  { getChartArea().getYAxis()[0].setGridIsShowing(pref); }

  // The axis keeps its time unit in milliseconds
  public int getY1AxisTimeUnit()
  { 
    // Maps the stored value to a constant with the same ordered tests as the X1 getter, so
    // anything above JCAxis.MONTHS reads back as YEARS.
    long unit = getChartArea().getYAxis()[0].getTimeUnit();

    if (unit <= JCAxis.SECONDS)
      return SECONDS;
    else if (unit <= JCAxis.MINUTES)
      return MINUTES;
    else if (unit <= JCAxis.HOURS)
      return HOURS;
    else if (unit <= JCAxis.DAYS)
      return DAYS;
    else if (unit <= JCAxis.WEEKS)
      return WEEKS;
    else if (unit <= JCAxis.MONTHS)
      return MONTHS;
    else 
      return YEARS;
  }

  public void setY1AxisTimeUnit(int pref)
  { 
    long unit = 0;

    // Uses the same mapping as the X1 setter, so each value set here reads back through the getter
    // as the same constant.
    switch (pref)
    {
    case SECONDS: unit = JCAxis.SECONDS; break;
    case MINUTES: unit = JCAxis.MINUTES; break;
    case HOURS:   unit = JCAxis.HOURS;   break;
    case DAYS:    unit = JCAxis.DAYS;    break;
    case WEEKS:   unit = JCAxis.WEEKS;   break;
    case MONTHS:  unit = JCAxis.MONTHS;  break;
    default:      unit = JCAxis.YEARS;   break;
    }

    getChartArea().getYAxis()[0].setTimeUnit(unit);
  }

  public String getY1AxisTimeFormat()
  { return getChartArea().getYAxis()[0].getTimeFormat(); }
  public void setY1AxisTimeFormat(String pref)
  { getChartArea().getYAxis()[0].setTimeFormat(pref); }

  public boolean getY1AxisTimeFormatIsDefault()
  { return getChartArea().getYAxis()[0].getTimeFormatIsDefault(); }
  public void setY1AxisTimeFormatIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setTimeFormatIsDefault(pref); }

  public String getY1AxisMin()
  { 
    return String.valueOf(getChartArea().getYAxis()[0].getMin());
  }
  public void setY1AxisMin(String pref)
  { 
    // Bad or null text throws before the axis is touched.
    getChartArea().getYAxis()[0].setMin( Double.valueOf(pref).doubleValue() );
  }

  public boolean getY1AxisMinIsDefault()
  { return getChartArea().getYAxis()[0].getMinIsDefault(); }
  public void setY1AxisMinIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setMinIsDefault(pref); }

  public String getY1AxisMax()
  { 
    return String.valueOf(getChartArea().getYAxis()[0].getMax());
  }
  public void setY1AxisMax(String pref)
  { 
    getChartArea().getYAxis()[0].setMax( Double.valueOf(pref).doubleValue() );
  }

  public boolean getY1AxisMaxIsDefault()
  { return getChartArea().getYAxis()[0].getMaxIsDefault(); }
  public void setY1AxisMaxIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setMaxIsDefault(pref); }

  public String getY1AxisOrigin()
  { return String.valueOf(getChartArea().getYAxis()[0].getOrigin());
  }
  public void setY1AxisOrigin(String pref)
  { 
    getChartArea().getYAxis()[0].setOrigin(
      Double.valueOf(pref).doubleValue()
    );
  }

  public boolean getY1AxisOriginIsDefault()
  { return getChartArea().getYAxis()[0].getOriginIsDefault(); }
  public void setY1AxisOriginIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].setOriginIsDefault(pref); }

  public int getY1AxisOriginPlacement()
  { return getChartArea().getYAxis()[0].getOriginPlacement(); }
  public void setY1AxisOriginPlacement(int pref)
  { getChartArea().getYAxis()[0].setOriginPlacement(pref); }

  public String getY1AxisTitleText()
  {
    // A null title text comes back as an empty string.
    String text = getChartArea().getYAxis()[0].getTitle().getText();
    if (text == null) text = new String("");

    return text;
  }
  public void setY1AxisTitleText(String s)
  { getChartArea().getYAxis()[0].getTitle().setText(s); }

  public boolean getY1AxisTitleIsShowing()
  { return getChartArea().getYAxis()[0].getTitle().getIsShowing(); }
  public void setY1AxisTitleIsShowing(boolean pref)
  { getChartArea().getYAxis()[0].getTitle().setIsShowing(pref); }

  public int getY1AxisTitlePlacement()
  { return getChartArea().getYAxis()[0].getTitle().getPlacement(); }
  public void setY1AxisTitlePlacement(int pref)
  { getChartArea().getYAxis()[0].getTitle().setPlacement(pref); }

  public boolean getY1AxisTitlePlacementIsDefault()
  { return getChartArea().getYAxis()[0].getTitle().getPlacementIsDefault(); }
  public void setY1AxisTitlePlacementIsDefault(boolean pref)
  { getChartArea().getYAxis()[0].getTitle().setPlacementIsDefault(pref); }

  public String getHeaderText()
  { 
    // A null header text comes back as an empty string. The setter passes null through unchanged.
    String s = getHeader().getText(); 
    if (s == null) s = new String("");

    return s;
  }
  public void setHeaderText(String s)
  { 
    getHeader().setText(s); 
  }

  public boolean getHeaderIsShowing()
  { return getHeader().getIsShowing(); }
  public void setHeaderIsShowing(boolean pref)
  { getHeader().setIsShowing(pref); }

  public String getFooterText()
  { 
    // A null footer text comes back as an empty string, as for the header.
    String s = getFooter().getText(); 
    if (s == null) s = new String("");

    return s;
  }
  public void setFooterText(String s)
  { getFooter().setText(s); }

  public boolean getFooterIsShowing()
  { return getFooter().getIsShowing(); }
  public void setFooterIsShowing(boolean pref)
  { getFooter().setIsShowing(pref); }


  public boolean getLegendIsShowing()
  { return getLegend().getIsShowing(); }
  public void setLegendIsShowing(boolean pref)
  { getLegend().setIsShowing(pref); }

  public int getLegendAnchor()
  { return getLegend().getAnchor(); }
  /**
   * The pref is handed to the legend unchecked. The anchor constants above are the values this
   * class defines for it.
   */
  public void setLegendAnchor(int pref)
  { getLegend().setAnchor(pref); }

  public int getLegendOrientation()
  { return getLegend().getOrientation(); }
  /**
   * The pref is handed to the legend unchecked. HORIZONTAL and VERTICAL are the values this class
   * defines for it.
   */
  public void setLegendOrientation(int pref)
  { getLegend().setOrientation(pref); }


}
