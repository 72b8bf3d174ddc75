package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Draws bars whose series values stack within one cluster per point, with optional 3D faces and a
 * 100% mode.
 */
class SBarChartDraw extends ChartDraw {
    public static final int OUTLINE_SENSITIVITY = 3;

    // for hotspot picking and drawing of focus

    BarPoint[][] pts = null;

    // size of bar for this series, set during recalc
    double bar_base;

    // left and right pixel coords, set during recalc
    int left;
    int right;

    // top and bottom pixel coord of full bar
    int top;
    int bottom;

    int height;

    // x axis data limits
    MinMax x;

    // y axis data limits
    MinMax y;

    // full range of all the data, including invisible data
    MinMax datax;
    MinMax datay;

    boolean is_100_percent;

    // draw outline / not draw outline
    boolean drawOutline = true;

    // index 0 in [] is position index
    // "stacked" bars require seriesNum amount of SBarVal's
    SBarVal[][] set_pos;
    SBarVal[][] set_neg;
    double ytotal[];

    // drawing direction flags for the 3d faces
    int opp_x;
    int opp_y;

    /**
     * Constructs a stacked bar chart draw for a <code>ChartDataView</code> object.
     * @param view The <code>ChartDataView</code> instance associated with this draw handler.
     */
    public SBarChartDraw(ChartDataView view) {
	super(view);
    }

    public void recalc() {
	JCBarChartFormat bfmt = dataObject.barChartFormat;

	if (bfmt == null || bfmt.clusterWidth == 0) {
	    return;
	}

	is_100_percent = bfmt.get100Percent();

	// Get bounds of the data and widen the x axis to hold whole clusters
	datax = new MinMax();
	datay = new MinMax();
	dataObject.getDataBounds(datax, datay);

	// This is the cluster width in data units. A step of 1 with clusterWidth 80 gives 0.8.
	bar_base = dataObject.xaxis.step * bfmt.clusterWidth / 100.0;

	final boolean horizontal = dataObject.xaxis.isVertical;
	x = new MinMax();
	y = new MinMax();
	// The x limits are widened by half a cluster on each side so the end bars fit. Data from 1 to
	// 5 with bar_base 0.8 gives 0.6 to 5.4.
	x.min = datax.min - bar_base / 2;
	x.max = datax.max + bar_base / 2;
	dataObject.xaxis.setLimits(x);
	dataObject.xaxis.calcTransformation();
	dataObject.xaxis.layoutAnnotations();
	dataObject.xaxis.checkAnnotations();
	// The limits are reread because the axis recalculation may have adjusted them.
	x = dataObject.xaxis.dataLimits;
	y = dataObject.yaxis.dataLimits;

	final int len = horizontal ? dataObject.yaxis.getWidth() :
		dataObject.xaxis.getHeight();
	final int opp_len = horizontal ? dataObject.xaxis.getWidth() :
		dataObject.yaxis.getHeight();
	left = horizontal ? dataObject.yaxis.getLeft() :
		dataObject.xaxis.getLeft();
	// right is the last pixel inside the area, inclusive.
	right = left + len - 1;
	final int area_top = horizontal ? dataObject.xaxis.getTop() :
		dataObject.yaxis.getTop();
	final int area_bottom = area_top + opp_len - 1;
	// Pixel of the y origin, where every stack starts.
	int baseline = dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);
	Point visibleNums = dataObject.getFirstLast();

	final boolean xRev = dataObject.xaxis.isReversed;
	final boolean yRev = dataObject.yaxis.isReversed;

	final int xDelta = chartArea.deltaX;
	final int yDelta = chartArea.deltaY;
	// Any nonzero depth offset means bars get 3D top and side faces.
	final boolean is3d = xDelta != 0 || yDelta != 0;

	ChartDataViewSeries[] sections = dataObject.getSeries();

	final int seriesNum = sections.length;

	if (seriesNum == 0 || visibleNums == null) {
	    return;
	}

	// The arrays are indexed by point number, up to the last visible point.
	final int ptNum = visibleNums.y + 1;

	set_pos = new SBarVal[ptNum][seriesNum];
	set_neg = new SBarVal[ptNum][seriesNum];
	ytotal = new double[ptNum];

	// for drawing top (vert) or side (horiz)
	final Point[] tops = {
	    new Point(0, 0), new Point(xDelta, yDelta),
	    new Point(0, 0), new Point(-xDelta, -yDelta)
	};

	// for drawing side (vert) or top (horiz)
	final Point[] sides = {
	    new Point(0, 0), new Point(xDelta, yDelta),
	    new Point(0, 0), new Point(-xDelta, -yDelta)
	};

	int bar_top = 0;
	int bar_left = 0;
	int bar_height = 0;
	int bar_width = 0;
	double chart_value = 0, sumn = 0, sump = 0;
	boolean plus = false;
	double value, xValue, clusterMin, clusterMax;

	pts = new BarPoint[ptNum][seriesNum];

	// pre-calculate position data for 3d bars
	if (is3d || is_100_percent) {
	    if (horizontal) {
		// opp_x and opp_y are 1 when the 3D faces go on the opposite side. The depth direction is
		// XORed with axis reversal, so reversing an axis flips which side the top or side face
		// sits on.
		opp_x = ((yDelta > 0) ? 1 : 0) ^ (xRev ? 1 : 0);
		opp_y = ((xDelta <= 0) ? 1 : 0) ^ (yRev ? 1 : 0);
	    } else {
		opp_x = ((xDelta <= 0) ? 1 : 0) ^ (xRev ? 1 : 0);
		opp_y = ((yDelta > 0) ? 1 : 0) ^ (yRev ? 1 : 0);
	    }

	    for (int p = visibleNums.x; p <= visibleNums.y; ++p) {
		// for only values overlapping minimum
		xValue = sections[0].getX(p);
		clusterMin = xValue - (bar_base / 2);
		clusterMax = clusterMin + bar_base;

		// Clusters wholly outside the axis limits are skipped; partly visible clusters are clamped
		// to them.
		if (clusterMax < x.min || clusterMin > x.max) {
		    continue;
		}

		if (clusterMin < x.min) {
		    clusterMin = x.min;
		}
		if (clusterMax > x.max) {
		    clusterMax = x.max;
		}

		sumn = sump = 0;
		int countn = 0, countp = 0;

		if (is_100_percent) {
		    ytotal[p] = 0;
		}

		for (int i = 0; i < seriesNum; ++i) {
		    value = sections[i].getY(p);

		    if (value == dataObject.holeValue ||
			(value <= 0 && dataObject.yaxis.isLogarithmic)) {
			continue;
		    }

		    if (is_100_percent && sections[i].isIncluded) {
			// The 100% total sums absolute values of every included series, even hidden ones, so
			// each segment's share is taken of the whole stack.
			ytotal[p] += Math.abs(value);
		    }

		    if (!sections[i].isShowing) {
			continue;
		    } else if (value < 0) {
			plus = true; // yes, it's really "minus"
		    } else {
			plus = false;
		    }
		}

		// Forcing a zero total to 1 avoids division by zero when every value in the point is a
		// hole or zero.
		if (is_100_percent && ytotal[p] == 0) {
		    ytotal[p] = 1;
		}

		if (is3d) {
		    if (horizontal) {
			bar_top = dataObject.xaxis.toPixel(clusterMin);
			bar_height = bar_top - dataObject.xaxis.toPixel(clusterMax);

			tops[0].y = opp_x != 0 ? bar_top : bar_top - bar_height;
			sides[0].y = bar_top - bar_height;
			sides[2].y = bar_height;
		    } else {
			bar_left = dataObject.xaxis.toPixel(clusterMin);
			bar_width = dataObject.xaxis.toPixel(clusterMax) - bar_left;

			sides[0].x = (opp_x != 0) ? bar_left : bar_left + bar_width;
			tops[0].x = bar_left;
			tops[2].x = bar_width;
		    }

		    countp = 0;
		    countn = 0;
		    sump = 0;
		    sumn = 0;
		    // pixel position where the next negative / positive bar starts
		    int lastsumn = baseline, lastsump = baseline;

		    for (int i = 0; i < seriesNum; ++i) {
			if (!sections[i].isIncluded || !sections[i].isShowing) {
			    continue;
			}

			value = sections[i].getY(p);

			if (value == dataObject.holeValue ||
			    (value <= 0 && dataObject.yaxis.isLogarithmic)) {
			    continue;
			}

			plus = !(value < 0);

			int end;
			int base;

			if (plus) {
			    final double per = (is_100_percent)
				    ? sump / ytotal[p] * 100.0
				    : sump;

			    if (per == y.max) {
				sump += Math.max(0, value);

				if (per > y.max) {
				    continue;
				}
			    } else {
				sump += Math.max(0, value);
			    }
			    // In 100% mode this is the running percentage of the stack. Values 30 and 70 give
			    // 30, then 100.
			    chart_value = (is_100_percent)
				    ? sump / ytotal[p] * 100.0
				    : sump;

			    if (chart_value < y.min) {
				continue;
			    }
			    // The end is clamped to the axis maximum so a segment never extends past the plot.
			    end = dataObject.yaxis.toPixel(Math.min(chart_value, y.max));
			    base = lastsump;
			} else {
			    double per = (is_100_percent) ?
				    sumn / ytotal[p] * 100.0 :
				    sumn;

			    if (per == y.min) {
				sumn += Math.min(0, value);
				if (per < y.min) {
				    continue;
				}
			    } else {
				sumn += Math.min(0, value);
			    }
			    chart_value = (is_100_percent) ? sumn / ytotal[p] * 100 : sumn;

			    if (chart_value > y.max) {
				continue;
			    }
			    end = dataObject.yaxis.toPixel(Math.max(chart_value, y.min));
			    base = lastsumn;
			}

			SBarVal set;

			if (plus) {
			    set = set_pos[p][countp] = new SBarVal();
			    ++countp;
			} else {
			    set = set_neg[p][countn] = new SBarVal();
			    ++countn;
			}
			set.nset_index = i;

			// The cap face goes at the far end of a positive segment and at the base of a negative
			// one; opp_y swaps this.
			boolean topAtEnd = (opp_y == 0 && plus) || (opp_y != 0 && !plus);

			if (horizontal) {
			    set.side_point0.x = end;
			    // This stores a length, not a coordinate, because face points after the first are
			    // relative offsets.
			    set.side_point2.x = base - end;
			    set.top_point.x = topAtEnd ? end : base;
			} else {
			    set.side_point0.y = base;
			    set.side_point2.y = end - base;
			    set.top_point.y = topAtEnd ? end : base;
			}

			if (plus) {
			    lastsump = end;
			} else {
			    lastsumn = end;
			}
		    }

			// One sign's segments are walked from outermost to baseline and the other from
			// baseline outward. draw() uses the same order.
			int startIndex = (opp_y != 0) ? countp - 1 : countn - 1;
			int count = (opp_y != 0) ? countn : countp;

			SBarVal[] setVal = null;
			BarPoint pointv = null;

			for (int k = startIndex; k >= 0; k--) {
			    setVal = (opp_y != 0) ? set_pos[p] : set_neg[p];
			    int n = setVal[k].nset_index;
				if (pts[p][n] == null)
				    pts[p][n] = new BarPoint();

			    pointv = pts[p][n];

			    if (horizontal) {
				tops[0].x = setVal[k].side_point0.x;
				tops[2].x = setVal[k].side_point2.x;
				// A copy is needed because tops and sides are reused for every bar.
				pointv.top = copyPointArray(tops);

				sides[0].x = setVal[k].top_point.x;
				pointv.side = copyPointArray(sides);
			    } else {
				sides[0].y = setVal[k].side_point0.y;
				sides[2].y = setVal[k].side_point2.y;
				pointv.side = copyPointArray(sides);

				tops[0].y = setVal[k].top_point.y;
				pointv.top = copyPointArray(tops);
			    }
		      }

			for (int k = 0; k < count; k++) {
			    setVal = (opp_y != 0) ? set_neg[p] : set_pos[p];

			    int n = setVal[k].nset_index;

			    if (pts[p][n] == null) {
				pts[p][n] = new BarPoint();
			    }

			    pointv = pts[p][n];

			    if (horizontal) {
				tops[0].x = setVal[k].side_point0.x;
				tops[2].x = setVal[k].side_point2.x;
				pointv.top = copyPointArray(tops);

				sides[0].x = setVal[k].top_point.x;
				pointv.side = copyPointArray(sides);
			    } else {
				sides[0].y = setVal[k].side_point0.y;
				sides[2].y = setVal[k].side_point2.y;
				pointv.side = copyPointArray(sides);

				tops[0].y = setVal[k].top_point.y;
				pointv.top = copyPointArray(tops);
			    }
		      }
		}
	    }

	    if (is3d) {
		if (horizontal) {
		    bar_top = yDelta > 0 ? area_bottom : area_top;
		} else {
		    bar_left = xDelta <= 0 ? left : right;
		}
	    }
	}

	// calculate bar coords
	boolean firstBar = true;
	for (int p = visibleNums.x; p <= visibleNums.y; ++p) {
	    if (seriesNum == 0) {
		break;
	    }

	    // for only values overlapping minimum
	    xValue = sections[0].getX(p);
	    clusterMin = xValue - bar_base / 2.0;
	    clusterMax = clusterMin + bar_base;
	    if (clusterMax < x.min || clusterMin > x.max) {
		continue;
	    }
	    if (clusterMin < x.min) {
		clusterMin = x.min;
	    }
	    if (clusterMax > x.max) {
		clusterMax = x.max;
	    }

	    if (horizontal) {
		bar_top = dataObject.xaxis.toPixel(clusterMin);
		// abs is needed because a reversed axis maps increasing data to decreasing pixels.
		bar_height = Math.abs(dataObject.xaxis.toPixel(clusterMax) - bar_top);
		if (!xRev) {
		    bar_top -= bar_height;
		}
	    } else {
		bar_left = dataObject.xaxis.toPixel(clusterMin);
		bar_width = Math.abs(dataObject.xaxis.toPixel(clusterMax) - bar_left);
		if (xRev) {
		    bar_left -= bar_width;
		}
	    }

	    sumn = sump = 0;

	    // pixel position where the next negative / positive bar starts
	    int lastsumn = baseline, lastsump = baseline;

	    for (int i = 0; i < seriesNum; ++i) {
		if (!sections[i].isIncluded || !sections[i].isShowing) {
		    continue;
		}


		if (pts[p][i] == null) {
		    pts[p][i] = new BarPoint();
		}

		BarPoint ptset = pts[p][i];

		value = sections[i].getY(p);

		// x and y are stored before the hole check so pick and unpick can reject holes through
		// these fields.
		ptset.x = clusterMin;
		ptset.y = value;

		if (value == dataObject.holeValue ||
		    (value <= 0 && dataObject.yaxis.isLogarithmic)) {
		    continue;
		}
		plus = !(value < 0);

		int end;
		int base;

		if (!plus) {
		    double per;

		    sumn += Math.min(0, value);
		    per = (is_100_percent) ? sumn / ytotal[p] * 100 : sumn;

		    if (per > y.max) {
			continue;
		    }
		    end = dataObject.yaxis.toPixel(Math.max(per, y.min));
		    base = lastsumn;
		} else {
		    double per;

		    sump += Math.max(0, value);
		    per = (is_100_percent) ? sump / ytotal[p] * 100 : sump;

		    if (per < y.min) {
			continue;
		    }
		    end = dataObject.yaxis.toPixel(Math.min(per, y.max));
		    base = lastsump;
		}

		// fup tells which way the bar runs from base to end: a negative value or a reversed y axis
		// flips it, and both together cancel.
		boolean fup = yRev ^ !plus;
		if (horizontal) {
		    if (fup) {
			bar_width = base - end;
			bar_left = end;
		    } else {
			bar_left = base;
			bar_width = end - base;
		    }
		} else {
		    if (fup) {
			bar_top = base;
			bar_height = end - base;
		    } else {
			bar_top = end;
			bar_height = base - end;
		    }
		}

		// Outlines are chosen once per recalc from the first bar laid out and then apply to every
		// bar; bars 3 pixels thick or thinner are drawn without outlines. Thickness is the height
		// for horizontal bars and the width for vertical ones.
		if (firstBar) {
		    drawOutline = horizontal
			    ? bar_height > OUTLINE_SENSITIVITY
			    : bar_width > OUTLINE_SENSITIVITY;
		    firstBar = false;
		}

		ptset.front = new Rectangle(bar_left, bar_top,
		    bar_width, bar_height);

		if (plus) {
		    lastsump = end;
		} else {
		    lastsumn = end;
		}
	    }
	}
    }

    public void draw(Graphics g) {
	Point visibleNums = dataObject.getFirstLast();
	boolean horizontal = dataObject.xaxis.isVertical;

	ChartDataViewSeries[] sections = dataObject.getSeries();

	int xDelta = chartArea.deltaX;
	int yDelta = chartArea.deltaY;
	final boolean is3d = xDelta != 0 || yDelta != 0;


	// skip drawing if there is no data
	if (sections.length == 0 || visibleNums == null) {
	    return;
	}

	int i, startIndex, count;

	// first draw the top and side faces of the bars
	Rectangle rect = null;
	// Top and side faces are painted first so the front faces drawn later cover their overlaps.
	if (is3d || is_100_percent) {
	    int inc;
	    boolean isLoop;

	    if (opp_x != 0) {
		startIndex = visibleNums.y;
		inc = -1;
		isLoop = startIndex >= visibleNums.x;
	    } else {
		startIndex = visibleNums.x;
		inc = 1;
		isLoop = startIndex <= visibleNums.y;
	    }

	    // The loop flag is updated before the body runs, so the last visible point is still
	    // processed.
	    for (i = startIndex; isLoop;) {
		if (opp_x != 0) {
		    isLoop = i > visibleNums.x;
		} else {
		    isLoop = i < visibleNums.y;
		}

		SBarVal[][] setn;
		setn = (opp_y != 0) ? set_pos : set_neg;

		count = setn[i].length;

		BarPoint ptset = null;

		for (int j = count - 1; j >= 0; j--) {
		    // The arrays are sized by series count and filled from index 0, so unused slots are
		    // null.
		    if (setn[i][j] == null) {
			continue;
		    }
		    int n = setn[i][j].nset_index;

		    // pts comes from the last recalc; an index outside it is treated as having no bar.
		    try {
			ptset = pts[i][n];
		    } catch (ArrayIndexOutOfBoundsException e) {
			ptset = null;
		    }
		    if (ptset == null) {
			continue;
		    }

		    if (horizontal) {
			DrawBarFace(g, ptset.top, n, true, drawOutline);
			DrawBarFace(g, ptset.side, n, false, drawOutline);
		    } else {
			DrawBarFace(g, ptset.side, n, false, drawOutline);
			DrawBarFace(g, ptset.top, n, true, drawOutline);
		    }
		}

		setn = (opp_y != 0) ? set_neg : set_pos;
		count = setn[i].length;

		 for (int j = 0; j < count; j++) {
		     if (setn[i][j] == null) {
			 // Entries are filled contiguously, so the first null ends the group.
			 break; // no more points left
		     }

		     int n = setn[i][j].nset_index;

		     try {
			 ptset = pts[i][n];
		     } catch (ArrayIndexOutOfBoundsException e) {
			 ptset = null;
		     }
		     if (ptset == null) {
			 continue;
		     }

		     if (horizontal) {
			 DrawBarFace(g, ptset.top, n, true, drawOutline);
			 DrawBarFace(g, ptset.side, n, false, drawOutline);
		     } else {
			 DrawBarFace(g, ptset.side, n, false, drawOutline);
			 DrawBarFace(g, ptset.top, n, true, drawOutline);
		     }
		 }
		 i += inc;
	     }
	}

	// now draw front face of bar
	for (i = visibleNums.x; i <= visibleNums.y && sections.length != 0; ++i) {
	    for (int n = 0; n < sections.length; ++n) {
		if (!sections[n].isShowing || !sections[n].isIncluded) {
		    continue; // series is not set to be drawn
		}

		BarPoint ptset = null;
		try {
		    ptset = pts[i][n];
		} catch (ArrayIndexOutOfBoundsException e) {
		    ptset = null;
		}
		JCChartStyle s = sections[n].getStyle();

		if (ptset == null || ptset.front == null) {
		    continue;
		}

		rect = ptset.front;

		if (drawOutline) {
		    s.getFillStyle().fillOutlineRect(g, rect.x, rect.y, rect.width, rect.height, chartArea.getForeground());
		} else {
		    s.getFillStyle().fillRect(g, rect.x, rect.y, rect.width, rect.height);
		}
	    }
	}
    }

    // returns a deep copy of the given Point array
    private Point[] copyPointArray(Point[] parr) {
	// Deep copy, so later changes to the source points do not reach the stored face.
	int len = parr.length;
	Point[] arr = new Point[len];
	for (int i = 0; i < len; ++i) {
	    arr[i] = new Point(parr[i].x, parr[i].y);
	}

	return arr;
    }

    // draws a face of a 3d bar; each point after the first is an offset from the previous one
    void DrawBarFace(Graphics g, Point[] ptset, int n, boolean isTop, boolean drawOut) {
	JCChartStyle s = dataObject.getSeries()[n].getStyle();

	int xDelta = chartArea.deltaX;
	int yDelta = chartArea.deltaY;
	// Top faces are highlighted when depth rises (yDelta <= 0) and side faces when xDelta <= 0;
	// otherwise they are shadowed.
	boolean isHigh = ((isTop) ? yDelta <= 0 : xDelta <= 0);

	Polygon poly = new Polygon();

	for (int i = 0; i < ptset.length; ++i) {
	    if (i == 0) {
		poly.addPoint(ptset[i].x, ptset[i].y);
	    } else {
		// Every point after the first is an offset from the previous point. For example, a start
		// of (10,20) followed by an offset of (5,-5) gives a second vertex of (15,15).
		int x = poly.xpoints[i - 1] + ptset[i].x;
		int y = poly.ypoints[i - 1] + ptset[i].y;
		poly.addPoint(x, y);
	    }
	}

	if (isHigh) {
	    if (drawOut) {
		s.getFillStyle().fillOutlinePolygonHighlight(g, poly, chartArea.getForeground());
	    } else {
		s.getFillStyle().fillPolygonHighlight(g, poly);
	    }
	} else {
	    if (drawOut) {
		s.getFillStyle().fillOutlinePolygonShadow(g, poly, chartArea.getForeground());
	    } else {
		s.getFillStyle().fillPolygonShadow(g, poly);
	    }
	}
    }

    /**
     * Determines which data element is closest to the given pixel location.
     *
     * @param p  The pixel location to perform a search about.
     * @param resolution The pick resolution.
     * @return A <code>JCDataIndex</code> object representing the data element at
     * the "picked" location, or <code>null</code> if a data element could not be found.
     */
    JCDataIndex pick(Point p, int resolution) {
	Rectangle r = chartArea.getDrawingArea();
	// The caller's Point is shifted in place into drawing-area coordinates.
	p.x -= r.x;
	p.y -= r.y;

	int s = -1, dn = -1;
	JCDataIndex hot = null;
	int distance, mindist = Integer.MAX_VALUE;

	ChartDataViewSeries[] sections = dataObject.getSeries();
	Point visibleNums = dataObject.getFirstLast();

	int xDelta = chartArea.deltaX;
	int yDelta = chartArea.deltaY;
	final boolean is3d = xDelta != 0 || yDelta != 0;


	final int seriesNum = sections.length;

	if (seriesNum == 0 || visibleNums == null || pts == null) {
	    return null;
	}

	if (is3d || is_100_percent) {
	    int p2;
	    int inc;
	    boolean isLoop;

	    if (opp_x != 0) {
		p2 = visibleNums.y;
		inc = -1;
		isLoop = p2 >= visibleNums.x;
	    } else {
		p2 = visibleNums.x;
		inc = 1;
		isLoop = p2 <= visibleNums.y;
	    }

	    for (int n = p2; isLoop; n += inc) {
		if (opp_x != 0) {
		    isLoop = n > visibleNums.x;
		} else {
		    isLoop = n < visibleNums.y;
		}
		for (int i = 0; i < seriesNum; i++) {
		    if (pts[n][i] == null) {
			continue; // set was not drawn
		    }

		    int dist1 = JCChartUtil.distanceTo3dPolygon(
			p.x, p.y, pts[n][i].top, inverted, resolution);
		    int dist2 = JCChartUtil.distanceTo3dPolygon(
			p.x, p.y, pts[n][i].side, inverted, resolution);

		    // Using <= means later faces win ties. Front faces are checked afterwards and also win
		    // ties against 3D faces.
		    if (dist1 <= mindist || dist2 <= mindist) {
			s = i;
			dn = n;
			mindist = Math.min(dist2, dist1);
		    }
		}
	    }
	}

	for (int i = 0; i < pts.length; i++) {
	    if (pts[i] == null) {
		continue; // set was not drawn
	    }
	    for (int j = 0; j < pts[i].length; j++) {
		if (!sections[j].isShowing) {
		    continue; // set was not drawn
		}

		BarPoint ptv = null;
		try {
		    ptv = pts[i][j];
		} catch (ArrayIndexOutOfBoundsException e) {
		    ptv = null;
		}

		if (ptv == null || ptv.x == dataObject.holeValue || ptv.y == dataObject.holeValue) {
		    continue;
		}

		Rectangle rect = ptv.front;

		if (rect == null) {
		    continue;
		}

		distance = JCChartUtil.distance(p.x, p.y, rect);

		if (distance > mindist) {
		    continue;
		}
		s = j;
		dn = i;
		mindist = distance;
	    }
	}
	if (s >= 0 && dn >= 0) {
	    // dn is the point index and s the series index.
	    hot = new JCDataIndex(dn, sections[s], s);
	    hot.distance = mindist;
	}

	return hot;
    }

    /**
     * Returns the pixel location of the centre of the front face of a bar.
     *
     * @param pt The point index of the data point.
     * @param s The series number associated with the data point
     * @return The centre of the bar, or <code>null</code> if there is no bar
     * for this data point.
     */
    Point unpick(int pt, int s) {
	BarPoint ptset = null;
	try {
	    ptset = pts[pt][s];
	} catch (ArrayIndexOutOfBoundsException e) {
	    ptset = null;
	}
	if (ptset == null) {
	    return null;
	}
	double ydata = ptset.y;
	double xdata = ptset.x;

	// A bar skipped by recalc (beyond the axis range, or not positive on a log axis) has no front.
	if (ydata == dataObject.holeValue ||
	    xdata == dataObject.holeValue || ptset.front == null) {
	    return null;
	}

	Rectangle rect = ptset.front;
	// Centre of the front face. A rect of (10,20,30,40) gives (25,40).
	int y = rect.y + rect.height / 2;
	int x = rect.x + rect.width / 2;

	return new Point(x, y);
    }

    // specifically used for dragging bars
    Rectangle r = null;
    boolean inverted = false;

    /**
     * Caches the drawing area and orientation and clears the rubber band so the first showEdit
     * draws without first redrawing an old band.
     */
    void startEdit(JCDataIndex index) {
	r = chartArea.getDrawingArea();
	inverted = index.dataView.xaxis.isVertical;
	end = null;
	start = null;
    }

    Point start = null;
    Point end = null;

    void showEdit(JCDataIndex index, int x, int y) {
	if (index == null) {
	    return;
	}
	if (index.dataView != dataObject) {
	    return;
	}
	BarPoint ptset = null;
	try {
	    ptset = pts[index.point][index.series.drawingOrder];
	} catch (ArrayIndexOutOfBoundsException e) {
	    ptset = null;
	}

	if (ptset == null) {
	    return;
	}
	if (start == null || end == null) {
	    start = new Point(0, 0);
	    end = new Point(0, 0);
	} else {
	    // The previous band is drawn again at its old position before the new one is drawn.
	    chartArea.drawRubberBand(end, start);
	}

	// For horizontal bars the drag moves along x, so the mouse sets start.x; otherwise it sets
	// start.y.
	if (inverted) {
	    start.x = x;
	    start.y = ptset.front.y + r.y;
	    end.x = ptset.front.x + r.x;
	    end.y = ptset.front.y + r.y + ptset.front.height;
	} else {
	    start.x = ptset.front.x + r.x;
	    start.y = y;
	    end.x = ptset.front.x + r.x + ptset.front.width;
	    end.y = ptset.front.height + ptset.front.y + r.y;
	}
	chartArea.drawRubberBand(end, start);
    }

    int endEdit(JCDataIndex index, int x, int y) {
	if (index == null) {
	    return -1;
	}
	if (index.dataView != dataObject) {
	    return -1;
	}
	chartArea.drawRubberBand(end, start);
	int zero, val;
	BarPoint ptset = pts[index.point][index.series.drawingOrder];

	zero = dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);
	// Pixel y grows downward, so a bar above the origin has front.y below zero.
	boolean above = inverted ? ptset.front.x >= zero : ptset.front.y < zero;
	if (above) {
	    // val is the drag distance from the bar's fixed end. With zero 200, front.y 120, height 80
	    // and y - r.y 100, val is 100 and the method returns 100.
	    val = inverted ? x - r.x - ptset.front.x : ptset.front.y + ptset.front.height - (y - r.y);
	} else {
	    val = inverted ? x - r.x - (ptset.front.x + ptset.front.width) : ptset.front.y - (y - r.y);
	}

	// Returns a pixel position along the y axis, or -1 when the index does not belong to this
	// view.
	return inverted ? zero + val : zero - val;
    }
}
