package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

import jclass.bwt.JCSerializable;

class BarChartDraw extends ChartDraw implements JCSerializable {
    public static final int SIDE_0 = 0x01;
    public static final int SIDE_1 = 0x02;
    public static final int SIDE_2 = 0x04;
    public static final int SIDE_3 = 0x08;

    public static final int OUTLINE_SENSITIVITY = 3;

    transient BarPoint [][]pts = null;
    double bar_base;
    int top, bottom, left, right;
    boolean is_3d = false;  // set per recalc
    boolean drawOutline = true;   // set per recalc (outline support)

    public BarChartDraw(ChartDataView data) {
        super(data);
    }

    public void recalc() {
        super.recalc();

	JCBarChartFormat attr  = dataObject.barChartFormat;
	// Without a bar format, or with zero cluster width, nothing is computed and pts keeps its
	// previous value.
	if (attr == null || attr.clusterWidth == 0)
	    return;

	int dx = chartArea.deltaX;
	int dy = chartArea.deltaY;
	is_3d = (dx != 0 || dy != 0);
	// In 3d the overlap is reset to 0 on the format object itself, so the setting stays 0
	// afterwards.
	if (is_3d && attr.clusterOverlap > 0) {
	    attr.clusterOverlap = 0;
	}

	// 1. axis zero line processing
	MinMax dxLimits = new MinMax();
	MinMax dyLimits = new MinMax();
	dataObject.getDataBounds(dxLimits, dyLimits);

	// Widths are counted in bars, and each shown series after the first adds one separation.
	// Example: 3 series with 0 overlap give separation 1 and total width 3, while 50 overlap gives
	// separation 0.5 and total width 2. bar_base divides the clustered share of the x step by that
	// total, so step 1 with clusterWidth 80 and total 3 gives about 0.267.
	double separation = 1.0 - attr.clusterOverlap / 100.0;
	double cluster_total_width = ((double)numActiveDataSeries - 1) *
	    separation + 1;
	// determine bar width as fraction of x step size (scalar)
	bar_base = (dataObject.xaxis.step * attr.clusterWidth) /
	    (cluster_total_width * 100.0);
	// half of the total cluster size
	double cluster_half_width = (cluster_total_width * bar_base) / 2;
	// for laying out series within the cluster
	double series_offset = separation * bar_base;

	//
	// Bar charts need an offset in the abscissa, so the x limits are
	// widened by half a cluster before the transformation is calculated.
	//

	boolean isVertical = dataObject.xaxis.isVertical;

	// x start & end points, adjusted for clusters.
	dxLimits.min -= cluster_half_width;
	// The x limits are widened by half a cluster on each side, so the first and last clusters fit
	// inside the axis.
	dxLimits.max += cluster_half_width;

	// Limits are set before calcTransformation so the transformation uses the widened range.
	dataObject.xaxis.setLimits(dxLimits);
	
        dataObject.xaxis.calcTransformation();
        
	// this calculates annotation layout
	dataObject.xaxis.layoutAnnotations();

	// check annotation layout
	dataObject.xaxis.checkAnnotations();

	// The y range always includes the origin value, because bars are measured from the origin
	// line.
	dyLimits.min = JCChartUtil.min(dataObject.yaxis.origin.value,
					       dyLimits.min);
	dyLimits.max = JCChartUtil.max(dataObject.yaxis.origin.value,
					       dyLimits.max);

	// 2. set ordinate/gridlines

	dataObject.yaxis.setLimits(dyLimits);

	dataObject.yaxis.calcTransformation();  // call post-layout

	// cache limits and boundaries
	MinMax x = dataObject.xaxis.dataLimits;
	MinMax y = dataObject.yaxis.dataLimits;

	// Outlines are drawn only when one bar spans more than OUTLINE_SENSITIVITY pixels; narrower
	// bars are filled plainly.
	if (Math.abs(dataObject.xaxis.toPixel(
			dataObject.xaxis.min.value + bar_base) -
		dataObject.xaxis.toPixel(dataObject.xaxis.min.value)) > OUTLINE_SENSITIVITY) {
	    // determine whether outline needs to be drawn for each bar.
	    drawOutline = true;
	} else {
	    drawOutline = false;
	}

	// set up for 3d support
	int length = isVertical ? dataObject.yaxis.getWidth() :
	    dataObject.xaxis.getHeight();
	int opp_len = isVertical ? dataObject.xaxis.getWidth() :
	    dataObject.yaxis.getHeight();
	left = isVertical ? dataObject.yaxis.getLeft() :
	    dataObject.xaxis.getLeft();
	right = left + length - 1;
	top = isVertical ? dataObject.xaxis.getTop() :
	    dataObject.yaxis.getTop();
	bottom = top + opp_len - 1;

	Point q = dataObject.getFirstLast();
	if (q == null) {
	    return;
	}

	ChartDataViewSeries [] ser = dataObject.getSeries();
	int maxser = ser.length;
	dataObject.getVisibleDataSeries();
        // defer this until we're sure we need it
	pts = new BarPoint[q.y + 1][maxser];

        // shared by 3-d computation and main loop
	int base = dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);

	// reverse is inverted for a reversed x axis and again by the sign of the 3d offset; it picks
	// which bar edge the 3d faces start from. draw and pick repeat the same rule.
	boolean reverse = false;
	if (dataObject.xaxis.isReversed)
	    reverse = !reverse; // invert shadow for reverse axis
	if (isVertical) reverse = dy>0 ? !reverse : reverse;
	else reverse = dx>0 ? reverse : !reverse;

	for (int point=q.x; point <= q.y; point++) {
	    // loop over each cluster.
	    int thisSer;
	    // position of the next shown series within the cluster
	    int clusterPos =0;

	    for (thisSer = 0; thisSer < maxser; thisSer++) {
		// loop over each cluster element.

		if (!ser[thisSer].isShowing)
		    continue;

	        // Only shown series advance clusterPos, so hidden series leave no gap in the
	        // cluster. Example: x 5, half width 0.4 and offset 0.267 put the second shown bar at
	        // 4.867.
	        double cluster_start = ser[thisSer].getX(point) - cluster_half_width
		    + clusterPos * series_offset;

		double cluster_end = cluster_start + bar_base;
		clusterPos++;

		// A bar is skipped only when both edges lie past the same bound; a partly visible bar is
		// kept.
		if ((cluster_start < dataObject.xaxis.min.value) &&
		    (cluster_end < dataObject.xaxis.min.value)) {
		    // before low boundary, skip it.
		    continue;
		}
		if ((cluster_start > dataObject.xaxis.max.value) &&
		    (cluster_end > dataObject.xaxis.max.value)) {
		    // beyond high boundary, skip it.
		    continue;
		}
    		// save this off in the point array.
		pts[point][thisSer] = new BarPoint();
		pts[point][thisSer].x = cluster_start;

		// now check again, before or after low boundary
		if ((cluster_end <= x.min) ||
		    (cluster_start >= x.max)) {
		    // A bar outside the data limits keeps its BarPoint but gets holeValue as x, which
		    // makes draw, pick and unpick pass over it.
		    pts[point][thisSer].x = dataObject.holeValue;
		}

		double eval = ser[thisSer].getY(point);
		// Hole values pass through unchanged; any other y is clamped into the y data limits.
		if (eval == dataObject.holeValue) {
		    pts[point][thisSer].y = dataObject.holeValue;
		} else {
		    eval = JCChartUtil.clamp(eval, y.min, y.max);
		    // save this off in the point array.
		    pts[point][thisSer].y = eval;
		}

		BarPoint pb = pts[point][thisSer];
	        pb.front = null;
	        pb.top = null;
	        pb.side = null;

		// pixel position (x1b, y1b) and extent (x2b, length_b) of the bar
		int x1b, y1b, x2b, length_b;

		// Here the x axis is vertical, so bars run horizontally: x1b is the value pixel, y1b and
		// length_b come from the x position, and x2b is the signed length from the base line.
		if (isVertical) {
	        x1b = dataObject.yaxis.toPixel(pb.y);

		y1b = dataObject.xaxis.toPixel(pb.x);
		length_b = y1b - dataObject.xaxis.toPixel(pb.x + bar_base);

		x2b = x1b - base;

		} else {

		x1b = dataObject.xaxis.toPixel(pb.x);

		y1b = dataObject.yaxis.toPixel(pb.y);
		x2b = dataObject.xaxis.toPixel(pb.x + bar_base) - x1b;

		length_b = base - y1b;

		}

	        // 3d faces are built only for bars with both coordinates real; sa is the top, sb the
	        // side, and points 1 and 3 carry the depth offset with opposite signs.
	        if (is_3d &&
		    pb.x != dataObject.holeValue &&
		    pb.y != dataObject.holeValue) {
		    Point[] sa = new Point[4];
		    Point[] sb = new Point[4];
		    sa[0] = new Point(0, 0);
		    sa[1] = new Point(dx, dy);
		    sa[2] = new Point(0, 0);
		    sa[3] = new Point(-dx, -dy);
		    sb[0] = new Point(0, 0);
		    sb[1] = new Point(dx, dy);
		    sb[2] = new Point(0, 0);
		    sb[3] = new Point(-dx, -dy);
		    int delta;

                    if (isVertical) {
			if (x2b >= 0) {
			    sb[0].x = dx>0 ? x1b : base;
			} else {
			    sb[0].x = dx>0 ? base : x1b;
			}
			if (reverse) {
			    delta = y1b;
			} else {
			    delta = y1b - length_b;
			}
		       	sa[0].x = x1b - x2b;
			sa[0].y = delta;
			sa[2].x = x2b;

			sb[0].y = y1b - length_b;
			sb[2].y = length_b;

		    } else {
		        if (length_b >= 0) {
			    sa[0].y = dy>0 ? base : y1b;
			} else {
			    sa[0].y = dy>0 ? y1b : base;
			}
			if (reverse) {
			    delta = x1b;
			} else {
			    delta = x1b + x2b;
			}
			sb[0].x = delta;
		       	sb[0].y = y1b + length_b;
			sb[2].y = -length_b;

			sa[0].x = x1b;
			sa[2].x = x2b;
		    }

		    pb.top = sa;
		    pb.side = sb;
	        }

		// For horizontal bars the front is rebuilt to start at the base line, since x1b above held
		// the value end.
		if (isVertical) {
	            // horizontal bars: the front starts at the base line
	            x1b = base;
	            int xstart = dataObject.xaxis.toPixel(pb.x);
	            x2b = dataObject.yaxis.toPixel(pb.y) - x1b;
		    length_b = xstart - dataObject.xaxis.toPixel(pb.x + bar_base);
		    y1b = xstart - length_b;

	        }

		// The front Rectangle needs a non-negative size, so a negative extent is flipped and the
		// origin moved back by it. Example: x1b 100 and x2b -30 give x 70, width 30.
		if (x2b < 0) {
		    x2b =  -x2b;
		    x1b = x1b - x2b;
		}
		if (length_b < 0) {
		    length_b = -length_b;
		    y1b = y1b - length_b;
		}
		pb.front = new Rectangle(x1b, y1b, x2b, length_b);
	    }
        }
    }

    public void draw(Graphics g) {
        //
        // In 3d, the tops and sides are drawn first, in an order that
        // depends on the 3d direction and on whether the axis is reversed.
        // The fronts of the bars are drawn afterwards.
        //
	Point q = dataObject.getFirstLast();
	if (q == null)
	    return;

	boolean isVertical = dataObject.xaxis.isVertical;
        // When pts is missing, draw tries recalc once; any exception from it is swallowed, and
        // drawing goes on only if pts now exists.
        if (pts == null) {
	    try {
	        recalc();
	        // check again, recalc may leave this unset
	        if (pts == null)
		    return;
	    } catch (Exception e) {
            }
        }

	dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);
	ChartDataViewSeries [] series = dataObject.getSeries();

        // In 3d all tops and sides are drawn before any front, so fronts cover the faces. When
        // reverse is set, points and series are walked from last to first.
        if(is_3d) {
            int dclx = chartArea.deltaX;
            int dcly = chartArea.deltaY;
	    boolean reverse = dataObject.xaxis.isReversed;
	    if (isVertical) reverse = dcly > 0 ? !reverse : reverse;
	    else reverse = dclx > 0 ? reverse : !reverse;
	    int r, i0, step;
	    boolean running;
	    int is0 = 0;
            int maxser = series.length-1;
	    if (reverse) {
	        r = q.y;
	        i0 = maxser;
	        step = -1;
	        running = r >= q.x;
	    } else {
	        r = q.x;
	        i0 = is0;
	        step = 1;
	        running = r <= q.y;
	    }
	    boolean xRunning;
	    while (running) {
		if (reverse) {
		    xRunning = i0 >= is0;
		} else {
		    xRunning = i0 <= maxser;
		}
		int i = i0;
		while (xRunning) {
		    BarPoint bp = null;
	            try {
		        // An index outside pts is treated as no bar.
		        bp = pts[r][i];
	            } catch (ArrayIndexOutOfBoundsException e) {
	            }
		    if (bp != null && 
			bp.x != dataObject.holeValue &&
			bp.y != dataObject.holeValue) {

        	        // Series filled with an image get no 3d faces.
        	        if (series[i].getStyle().getFillStyle().getImage() == null) {
        		    draw_3dbar(g,r,i,bp.top,bp.side,drawOutline);
			}
		    }
		    // The condition is tested before stepping, so the last index is still visited.
		    if (reverse) { xRunning = i > is0; i--; }
		    else { xRunning = i < maxser; i++; }
		}
		if (reverse) { running = r > q.x; }
		else { running = r < q.y; }
		r += step;
	    }
	}

	int n;
	for (n = 0; n < series.length; n++) {
	    if (!series[n].isShowing)
		continue;
	    JCChartStyle style = series[n].getStyle();

	    int r;
	    for (r = q.x; r <= q.y; r++) {
		BarPoint bp = null;
	        try {
		    bp = pts[r][n];
	        } catch (ArrayIndexOutOfBoundsException e) {
	        }
		if (bp != null && 
		    bp.x != dataObject.holeValue &&
		    bp.y != dataObject.holeValue) {

                    JCFillStyle fs = style.getFillStyle();
		    // An image fill wins over an outline, and an outline over a plain fill.
		    if(series[n].getStyle().getFillStyle().getImage() != null) {
			fs.fillImageRect(g, bp.front.x, bp.front.y,
					    bp.front.width, bp.front.height,
					    bp.y >= 0, isVertical);
		    }
		    else if (drawOutline) {
			fs.fillOutlineRect(g, bp.front.x, bp.front.y,
					       bp.front.width, bp.front.height,
					       chartArea.getForeground());
		    }
		    else {
			fs.fillRect(g, bp.front.x, bp.front.y,
				       bp.front.width, bp.front.height);
		    }
		}
	    }
        }
    }

    //
    // Draws the top and side of a bar chart 3D
    //
    void draw_3dbar(Graphics g, int index, int sernum,
	Point[] top_pts, Point[] side_pts, boolean drawOutline) {

        JCFillStyle fs = dataObject.getSeries()[sernum].getStyle().getFillStyle();
	int clx = chartArea.deltaX;
	int cly = chartArea.deltaY;

	if (top_pts != null) {
            Polygon ppts = JCChartUtil.pointsToPolygon(top_pts);
            // The top face is highlighted when deltaY is at most 0, otherwise shadowed.
            if (cly <= 0)
	       if (drawOutline) {
        	   fs.fillOutlinePolygonHighlight (g, ppts, chartArea.getForeground());
		} else {
		   fs.fillPolygonHighlight (g, ppts);
               } else {
	       if (drawOutline) {
		   fs.fillOutlinePolygonShadow (g, ppts, chartArea.getForeground());
		} else {
        	   fs.fillPolygonShadow (g, ppts);
		}
        }
        }

	if (side_pts != null) {
            Polygon ppts = JCChartUtil.pointsToPolygon(side_pts);
            // The side face is highlighted when deltaX is at most 0, otherwise shadowed.
            if (clx <= 0)
	       if (drawOutline) {
        	   fs.fillOutlinePolygonHighlight (g, ppts, chartArea.getForeground());
		} else {
		   fs.fillPolygonHighlight (g, ppts);
               } else {
	       if (drawOutline) {
		   fs.fillOutlinePolygonShadow (g, ppts, chartArea.getForeground());
		} else {
        	   fs.fillPolygonShadow (g, ppts);
		}
        }
        }
    }

    /**
     * Returns the bar nearest p, checking 3d faces first and fronts second; ties go to the later
     * candidate because both tests use <=. Returns null only when no bar was checked at all.
     */
    JCDataIndex pick(Point p, int resolution) {
	int mindist;
	JCDataIndex ret = null;
	mindist = Integer.MAX_VALUE;
	boolean is_vertical = dataObject.xaxis.isVertical;
	int hitSeries = -1;
	int hitPoint = -1;

	Rectangle area = chartArea.getDrawingArea();
	// p is moved into drawing-area coordinates, matching the pixel values kept in pts.
	Point p0 = new Point(p.x - area.x, p.y - area.y);

	int io0, i;
	ChartDataViewSeries [] series = dataObject.getSeries();
	int cnt = series.length;

	int pt, pt_off;
        Point first_last = dataObject.getFirstLast();
	if (first_last == null || pts == null)
	    return null;

	io0 = 0;
	pt_off = 1;
	int i_off = 1;

	boolean is_3d = (chartArea.deltaX != 0 || chartArea.deltaY != 0);
	if (is_3d) {
	    boolean reverse = false;
	    if (dataObject.xaxis.isReversed)
		reverse = !reverse;
	    int clx = chartArea.deltaX;
	    int cly = chartArea.deltaY;
	    if (is_vertical) reverse = cly > 0 ? !reverse : reverse;
	    else reverse = clx > 0 ? reverse : !reverse;
	    int izero = 0;
	    int i0;
	    int e;
	    boolean xRunning = false;
	    if (reverse) {
		e = first_last.y;
		i0 = cnt-1;
		i_off = -1;
		pt_off = -1;
		xRunning = e >= first_last.x;
	    } else {
		e = first_last.x;
		i0 = izero;
		i_off = 1;
		pt_off = 1;
		xRunning = e <= first_last.y;
	    }

	    while (xRunning) {
		i = i0;
		boolean iRunning = false;
		if (i_off < 0) { iRunning = i >= io0; }
		else { iRunning = i <= cnt-1; }
		while (iRunning) {
		    BarPoint bp = null;
	            try {
		        bp = pts[e][i];
	            } catch (ArrayIndexOutOfBoundsException ex) {
	            }
		    if (bp != null) {
                        // check against both top and side
		        int pick1 = JCChartUtil.distanceTo3dPolygon(p0.x, p0.y,
		            bp.top, is_vertical, resolution);
		        int pick2 = JCChartUtil.distanceTo3dPolygon(p0.x, p0.y,
			         bp.side, is_vertical, resolution);
			    // If either face is at least as close, the nearer of the two becomes the new
			    // minimum.
			    if (pick1 <= mindist || pick2 <= mindist) {
				    hitSeries = i;
				    hitPoint = e;
				    mindist = Math.min (pick2, pick1);
			    }
		    }
		    if (i_off < 0) { iRunning = i > io0; i += i_off; }
		    else { iRunning = i < cnt-1; i += i_off; }
		}
		if (pt_off < 0) { xRunning = e > first_last.x; e += pt_off; }
		else { xRunning = e < first_last.y; e += pt_off; }
	    }
	}

	for (pt = 0; pt < pts.length; pt++) {
	    if (pts[pt] == null) continue;
	    for (i = 0; i < pts[pt].length; i++) {
		if (series[i].isShowing) {
		    BarPoint bp = null;
	            try {
		        bp = pts[pt][i];
	            } catch (ArrayIndexOutOfBoundsException e) {
	            }
		    if (bp == null || bp.x == dataObject.holeValue ||
			bp.y == dataObject.holeValue)
			continue;

		    int pick = 0;
		    // hit only if point is near front, not side or top
		    if (bp.front != null) {
		        if ((pick = JCChartUtil.distanceToFrontRect(
		            p0.x, p0.y, bp.front.x, bp.front.y, bp.front.width,
			    bp.front.height, is_vertical, resolution)) <= mindist) {
				mindist = pick;
				hitSeries = i;
				hitPoint = pt;
		        }		
	            }
		}
	    }
	}

	if (hitSeries < 0 || hitPoint < 0)
	    return null;

    	ret = new JCDataIndex(hitPoint, series[hitSeries], hitSeries);
    	ret.distance = mindist;

	return ret;
    }

    /**
     * Returns the pixel at the bar's value end, centred across the bar, or null for a missing or
     * hole bar.
     */
    Point unpick(int point, int series) {
        boolean is_vertical = dataObject.xaxis.isVertical;
        BarPoint pt = null;
        try {
    	    pt = pts[point][series];
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
        if (pt == null)
            return null;

	int nx, ny;
	double eval = pt.y;
	double px = pt.x;

	if (eval == dataObject.holeValue || px == dataObject.holeValue) {
            return null;
	}

	if (is_vertical) {
	    nx = dataObject.yaxis.toPixel(eval);
	    ny = pt.front.y + pt.front.height/2;
	} else {
	    ny = dataObject.yaxis.toPixel(eval);
	    nx = pt.front.x + pt.front.width/2;
	}

        return new Point(nx, ny);
    }

    Rectangle r = null;
    boolean inverted = false;

    /**
     * Must run before showEdit and endEdit, which offset by the drawing area stored in r.
     */
    void startEdit(JCDataIndex point) {
	r = chartArea.getDrawingArea();

	inverted = point.dataView.xaxis.isVertical;
	end = null;
	start = null;
    }

    Point start = null;

    Point end = null;

    void showEdit(JCDataIndex point, int x, int y) {
        if (point == null || point.dataView != dataObject)
            return;

        BarPoint pt = null;
        try {
    	    pt = pts[point.point][point.series.drawingOrder];
        } catch (ArrayIndexOutOfBoundsException e) {
            return;
        }
        if (pt == null)
            return;

	// The first call only allocates start and end; later calls redraw the old band before moving
	// it.
	if (start != null && end != null) {
	    // erase the previous rubber band
	    chartArea.drawRubberBand(end, start);
	} else {
	    start = new Point(0,0);
	    end = new Point(0,0);
	}

	// x is the moving end for horizontal bars and y otherwise; the other corners are offset by
	// the drawing area.
	if(inverted) {
	    start.x = x;
	    start.y = pt.front.y + r.y;
	    end.x = pt.front.x + r.x;
	    end.y = pt.front.y + r.y + pt.front.height;
	} else {
	    start.x = pt.front.x + r.x;
	    start.y = y;
	    end.x = pt.front.x + r.x + pt.front.width;
	    end.y = pt.front.height + pt.front.y + r.y;
	}

	chartArea.drawRubberBand(end, start);
    }

    int endEdit(JCDataIndex point, int x, int y) {
        if (point == null || point.dataView != dataObject)
            return -1;

	chartArea.drawRubberBand(end, start);

	// Returns the release coordinate along the value axis, relative to the drawing area.
	return inverted ? x - r.x : y - r.y;
    }
}
