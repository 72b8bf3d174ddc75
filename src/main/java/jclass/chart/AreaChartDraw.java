package jclass.chart;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/** 
 * A draw object for an Area-Series Chart.
 * <h3>Overview</h3>
 * The specialized area drawer will be created for any area chart.
 * All of the drawing is delegated to this function, with no additional
 * cooperation from the ChartArea.
 */
class AreaChartDraw extends ChartDraw 
{

	// The area polygons are calculated during recalc() and used by draw().
	// Each run of consecutive in-bounds points gives one polygon, which is
	// closed down to the origin line.
	/** Polygon storage */
	Polygon [] [] polyList;

	/* Position codes of a point relative to the bounds */
	final static int XINSIDE = 1;
	final static int XBYX1 = 2;
	final static int XBYX2 = 3;
	final static int YINSIDE = 10;
	final static int YBYTOP = 11;
	final static int YBYORIGIN = 12;

	/** Create with chart data view */
	public AreaChartDraw (ChartDataView data)
	{
		super(data);
	}

	/** Recalculate the drawing on recalc event */
	public void recalc()
	{
		super.recalc();
		ChartDataViewSeries [] sData = dataObject.getSeries();
		boolean isScanX = dataObject.xaxis.isVertical;

		// One polygon array per series, indexed like getSeries(). Draw relies on that match.
		polyList = new Polygon[sData.length][];
	
		for (int row=0; row<sData.length; row++)
		{	
			ChartDataViewSeries data=null;
			data = sData[row];
			polyList[row] = null;
			// A series with no X or no Y values keeps a null entry, which draw() skips.
			if (data.maxXIndex() == 0 || data.maxYIndex() == 0) 
				continue;

			double prevX = 0;
			// Seeding the previous Y with the hole value makes the first call return false. So
			// point 0 is never added alone; it only becomes the start of the segment to point 1.
			double prevY = dataObject.holeValue;
			boolean lastIn = false; // last point was inside the bounds
			int count = 0;
			
			// One slot per usable point is enough. Each polygon holds at least one accepted
			// segment, and point 0 is never accepted, so count stays below the length.
			polyList[row] = new Polygon[Math.min(data.maxXIndex(), data.maxYIndex())];
			polyList[row][count] = new Polygon();

			// Only the first min(maxXIndex, maxYIndex) points are drawn.
			for (int point=0; point < polyList[row].length; point++)
			{	
				double x = data.getX(point);
				double y = data.getY(point);

				lastIn = clipAreaPolygon(prevX, prevY, x, y, polyList[row][count], lastIn, isScanX);
				// A rejected point ends the current run. The next accepted segment starts a new
				// polygon at the origin line.
				if (!lastIn && polyList[row][count].npoints>0)
				{
					finishAreaPolygon(polyList[row][count], isScanX);
					polyList[row][++count] = new Polygon();
				}
	
				// The previous point advances even when rejected, so the next segment starts from
				// it.
				prevX = x;
				prevY = y;
			}
			// The last slot is either closed or nulled. Draw skips null slots.
			if (polyList[row][count].npoints>0)
				finishAreaPolygon(polyList[row][count], isScanX);
			else
				polyList[row][count] = null;
		}
   	}

	/** This is just a draw routine */
	public void draw(Graphics g)
	{	
		ChartDataViewSeries [] sData = dataObject.getSeries();
		// Nothing is drawn before the first recalc().
		if (polyList == null)
			return;	// Nothing calculated, so don't draw it

		JCFillStyle fs = null;
		for (int row=0; row<polyList.length; row++)
		{
			if (polyList[row] == null)
				continue;	// No data

			ChartDataViewSeries data = sData[row];
			if (!data.isShowing)
				continue;	// Are we showing this series

			// Get styles
			JCChartStyle st = data.getStyle();
			if (st == null)
				continue;	// No valid style was set/found
			fs = st.getFillStyle();

			for (int pol=0; pol<polyList[row].length;pol++)
			{
				if (polyList[row][pol] == null)
					continue;	// Was finished by being out of bounds

				fs.fillOutlinePolygon(g, polyList[row][pol], chartArea.getForeground());
			}
		}
	}

	/** 
	 * Add the segment from (xFirst,yFirst) to (x,y) to the polygon.
	 * If the last point was outside, the polygon is started at the origin line.
	 * Returns false if a hole value is met or both points lie on the same side
	 * outside the x bounds, and true once the new point was added.
	 */
	private boolean clipAreaPolygon(double xFirst, double yFirst, double x, double y, 
		Polygon poly, boolean lastIn, boolean scanX)
	{	
		// Find positions relative to the x bounds
		int pos1=0, pos2=0;

		// The previous point is only located when it starts a new polygon. A hole there sets both
		// codes to 1, which forces a rejection and skips the second block.
		if  (!lastIn)
		{
			if (xFirst == dataObject.holeValue || yFirst==dataObject.holeValue)
			{
				pos1 = 1; pos2 = 1;
			}
			else
			{
				// Figure out the first x position
				pos1 = JCChartUtil.locateX(xFirst, dataObject.xaxis.min.value,dataObject.xaxis.max.value);
			}
		}
		if (pos2 == 0)
		{
			if (x==dataObject.holeValue || y==dataObject.holeValue)
			{
				pos1 = 1; pos2 = 1;
			}
			else
			{
				// Figure out the x position
				pos2 = JCChartUtil.locateX(x, dataObject.xaxis.min.value,dataObject.xaxis.max.value);
				// The previous point was already in, so it only needs locating when the new point
				// is out, to detect both being off the same side.
				if (lastIn && pos2 != 0)
					pos1 = JCChartUtil.locateX(xFirst, dataObject.xaxis.min.value,dataObject.xaxis.max.value);
			}
		}
	
		// Two points off the same side of the X bounds give no area. Points off opposite sides
		// still span the bounds and are kept.
		if (pos1 != 0 && pos2 != 0 && pos1 == pos2)
		{
			return false;	// Both off denote an empty area and nothing more to do
		}

		// The previous point is already in the polygon, so only the new point is appended.
		if (lastIn)
		{
			if (scanX)
				poly.addPoint(dataObject.yaxis.toPixel(y), dataObject.xaxis.toPixel(x));
			else
				poly.addPoint(dataObject.xaxis.toPixel(x), dataObject.yaxis.toPixel(y));
		}
		else
		{
			// Vertical mode swaps the roles: the Y axis gives the horizontal pixel and the X axis
			// the vertical one.
			if (scanX)
			{
				// Start a new polygon on the origin line below the previous point, then go up to
				// it and on to the new point.
				poly.addPoint(dataObject.yaxis.toPixel(dataObject.yaxis.origin.value),dataObject.xaxis.toPixel(xFirst));
				poly.addPoint(dataObject.yaxis.toPixel(yFirst),dataObject.xaxis.toPixel(xFirst));
				poly.addPoint(dataObject.yaxis.toPixel(y),dataObject.xaxis.toPixel(x));
			}
			else
			{
				poly.addPoint(dataObject.xaxis.toPixel(xFirst),dataObject.yaxis.toPixel(dataObject.yaxis.origin.value));
				poly.addPoint(dataObject.xaxis.toPixel(xFirst),dataObject.yaxis.toPixel(yFirst));
				poly.addPoint(dataObject.xaxis.toPixel(x), dataObject.yaxis.toPixel(y));
			}
		}
		return true;
	}

	/**
	 * Precondition: npoints > 0. Both callers check this before calling.
	 */
	private void finishAreaPolygon(Polygon poly, boolean scanX)
	{
		// Close the polygon down to the origin line and back to its start
		if (scanX)
		{
			poly.addPoint(dataObject.yaxis.toPixel(dataObject.yaxis.origin.value),poly.ypoints[poly.npoints-1]);
		}
		else
		{
			poly.addPoint(poly.xpoints[poly.npoints-1], dataObject.yaxis.toPixel(dataObject.yaxis.origin.value));
		}
		// Repeating the first vertex closes the outline along the origin line.
		poly.addPoint(poly.xpoints[0], poly.ypoints[0]);
	}

	/** Find the point at position p (relative to chart area), mode specifies how to do matches */
	JCDataIndex pick(Point p, int mode){
	// Draw coordinates must be relative to ONLY the drawing area for comparisons to work

		Rectangle chart = chartArea.getDrawingArea();
		// The point becomes relative to the drawing area, which is the frame toPixel() works in.
		Point pt = new Point(p.x-chart.x, p.y-chart.y);

		int pMin=-1, sMin=-1, i=-1;
		long dist, dMin;
		JCDataIndex result = null;
		ChartDataViewSeries [] sData = dataObject.getSeries();
		boolean scanX = dataObject.xaxis.isVertical;

		// Each pair of neighbouring points forms a trapezoid with the origin line;
		// where the segment crosses the origin it is split in two.
		// In vertical mode x and x3 hold y-axis pixels and y and y3 hold x-axis pixels.
		int ori = dataObject.yaxis.toPixel(dataObject.yaxis.origin.value);
		boolean inRun=false;
		double x=0, y=0, x1=0, y1=0, x2=0, y2 = 0, x3 = 0, y3 = 0;
		double xInt1;
		long dist1, dist2;
		
		MinMax xBound = new MinMax();
		MinMax yBound = new MinMax();
		dataObject.getDataBounds(xBound, yBound);
		// Any real distance should be smaller, so the first accepted segment replaces this value.
		dMin = chart.width+chart.height;	// largest possible distance
		Point endPoints;

		// Series are searched from last to first. The search stops at an exact hit (distance 0).
		for (int row=sData.length-1; row>=0 && dMin>0; row--)
		{
			if (!sData[row].isShowing)
				continue;	// Are we showing this series
			// Remembers the last showing series visited. It is the fallback when no segment
			// qualifies.
			i = row;
			endPoints = dataObject.getFirstLast();
			// POINTS
			x1 = sData[row].getX(endPoints.x);
			y1 = sData[row].getY(endPoints.x);
			boolean yOff = ((x1 == dataObject.holeValue) || y1 == dataObject.holeValue);
			int yLoc = (yOff) ?
					1 : JCChartUtil.locateXY(x1, y1, xBound.min, xBound.max, yBound.min, yBound.max);
			inRun = false;

			for (int point=endPoints.x+1; point<=endPoints.y && dMin>0; point++)
			{
				x2 = sData[row].getX(point);
				y2 = sData[row].getY(point);
				boolean yOff2 = ((x2 == dataObject.holeValue) || y2 == dataObject.holeValue);
				int yLoc2 = (yOff2) ?
						2 : JCChartUtil.locateXY(x2, y2, xBound.min, xBound.max,
									yBound.min, yBound.max);
				// Segments with both ends outside the data bounds, or with a hole at either end,
				// are skipped. inRun resets so the next start pixel is recomputed.
				if ((yLoc!= 0 && yLoc2 != 0) || (yOff || yOff2))
				{
					// Segment is out of bounds or touches a hole
					inRun = false;
				}
				else
				{
					// Do the comparison
					if (scanX)
					{
						// For a run of segments, the start pixel is the previous end pixel carried
						// over below.
						if (!inRun)
						{
							y = dataObject.xaxis.toPixel(x1);
							x = dataObject.yaxis.toPixel(y1);
						}
						y3 = dataObject.xaxis.toPixel(x2);
						x3 = dataObject.yaxis.toPixel(y2);
						// If the origin lies strictly between the two ends, the area is split at
						// the crossing. The smaller of the two trapezoid distances is used.
						if ((ori<x && ori>x3) || (ori<x3 && ori>x))
						{
							// Intersects origin, so draw two traps
							xInt1 = y + (ori-x)*(y3-y)/(x3-x);
							dist1 = JCChartUtil.distTrap(pt.y,pt.x, ori,y,xInt1,x,ori);
							dist2 = JCChartUtil.distTrap(pt.y,pt.x, ori,xInt1,y3,ori,x3);
							if (dist1<dist2)
								dist = dist1;
							else
								dist = dist2;
						}
						else
						{
							dist=JCChartUtil.distTrap(pt.y,pt.x, ori,y,y3,x,x3);
						}
						
					}
					else
					{
						if (!inRun)
						{
							x = dataObject.xaxis.toPixel(x1);
							y = dataObject.yaxis.toPixel(y1);
						}
						x3 = dataObject.xaxis.toPixel(x2);
						y3 = dataObject.yaxis.toPixel(y2);
						if ((ori<y3 && ori>y) || (ori<y && ori>y3))
						{
							// Intersects origin, so draw two traps
							xInt1 = x + (ori-y)*(x3-x)/(y3-y);
							dist1 = JCChartUtil.distTrap(pt.x,pt.y, ori,x,xInt1,y,ori);
							dist2 = JCChartUtil.distTrap(pt.x,pt.y, ori,xInt1,x3,ori,y3);
							if (dist1<dist2)
								dist = dist1;
							else
								dist = dist2;
						}
						else
						{
							dist=JCChartUtil.distTrap(pt.x,pt.y, ori,x,x3,y,y3);
						}
					}
		
					if (dist < dMin)
					{
						// Records the segment's start index. The end point is decided afterwards.
						pMin = point-1;
						sMin = row;
						dMin = dist;
					}
					inRun = true;
					x = x3;
					y = y3;
				}
				// The previous point shifts for every segment, including skipped ones.
				x1=x2;
				y1=y2;
				yLoc = yLoc2;
				yOff = yOff2;
			}
		}

		// No segment matched, so fall back to the last visible series
		if (sMin == -1)
		{
			sMin = i;
			if (sMin < 0)
				return null;
		}
		
		// Now find the point, and which is in relative to the bounds
		i=sMin;
		int startP=pMin;
		endPoints = dataObject.getFirstLast();
		int nextP;
		// Clamps the pair to [first, last]. At the last point it steps back one so nextP stays
		// valid. With a single point, both equal first.
		if (pMin < endPoints.x)
		{
			startP = endPoints.x;
			nextP = endPoints.x+1;
		}
		else if (pMin > endPoints.y)
		{
			startP = endPoints.y-1;
			nextP = endPoints.y;
		}
		else if ((nextP = startP+1) > endPoints.y)
			nextP = --startP+1;
		if (startP < endPoints.x)
			startP = nextP=endPoints.x;

		x = sData[i].getX(startP);
		y = sData[i].getY(startP);
		x2 = sData[i].getX(nextP);
		y2 = sData[i].getY(nextP);

		// real pick for point == pMin
		int yin1 = 0, yin2 = 0;

		yin1=(x==dataObject.holeValue||y==dataObject.holeValue) ? 1 : 
				JCChartUtil.locateXY(x, y, xBound.min, xBound.max, yBound.min, yBound.max);
		yin2=(x2==dataObject.holeValue||y2==dataObject.holeValue) ? 1 : 
				JCChartUtil.locateXY(x2, y2, xBound.min, xBound.max, yBound.min, yBound.max);

		if (scanX)
		{
			// Pixels are computed only for in-bounds ends. Only those are compared below.
			if (yin1 == 0) 
			{
				y1 = dataObject.xaxis.toPixel(x);
				x1 = dataObject.yaxis.toPixel(y);
			}
			if (yin2 == 0)
			{
				y3 = dataObject.xaxis.toPixel(x2);
				x3 = dataObject.yaxis.toPixel(y2);
			}
		}
		else
		{
			if (yin1 == 0)
			{
				x1 = dataObject.xaxis.toPixel(x);
				y1 = dataObject.yaxis.toPixel(y);
			}
			if (yin2 == 0)
			{
				x3 = dataObject.xaxis.toPixel(x2);
				y3 = dataObject.yaxis.toPixel(y2);
			}
		}
		// At least one of them has to be inside the bounds
		if (yin1 == 0 || yin2 == 0)
		{
			if (yin1==0 && yin2==0)
			{
				// both in
				switch(mode)
				{
				// Mode 1 compares horizontal distance only, mode 2 vertical only. Otherwise it
				// uses the squared Euclidean distance.
				case 1:	// X
					pMin = (Math.abs(pt.x-x1) < Math.abs(pt.x-x3)) ? startP:nextP;
					break;
				case 2:	// Y
					pMin = (Math.abs(pt.y-y1) < Math.abs(pt.y-y3)) ? startP:nextP;
					break;
				default:
					if ((long)((pt.x-x1)*(pt.x-x1)+(pt.y-y1)*(pt.y-y1))<
						(long)((pt.x-x3)*(pt.x-x3)+(pt.y-y3)*(pt.y-y3)))
					{
						pMin = startP;
					}
					else
					{
						pMin = nextP;
					}
					break;
				}
			}
			else
			{
				// One out, so take the one that is in
				pMin = (yin1!=0) ? nextP : startP;
			}
			if (sMin<0 || pMin<0)
			{
				return null;	// Something very wrong here
			}
			else
			{
				 result = new JCDataIndex(pMin, sData[sMin], sMin);
				 // In the fallback case this is still width+height.
				 result.distance = (int)dMin;
			}
		}
		return result;	
	}

	/** Calculate the position of a point */
	Point unpick(int pickPoint, int pickSeries)
	{
		ChartDataViewSeries data = dataObject.getSeries(pickSeries);
		double y, x;
		int xloc, yloc;
		boolean scanX = dataObject.xaxis.isVertical;
		y = data.getY(pickPoint);
		x = data.getX(pickPoint);
		xloc = yloc =-1;

		// Holes have no position. The returned point is relative to the drawing area.
		if (x == dataObject.holeValue || y == dataObject.holeValue)
			return null;
		else if (scanX) 
		{
			xloc = dataObject.yaxis.toPixel(y);
			yloc = dataObject.xaxis.toPixel(x);
		}
		else 
		{
			xloc = dataObject.xaxis.toPixel(x);
			yloc = dataObject.yaxis.toPixel(y);
		}
		return new Point(xloc,yloc);
	}

	// Add support for data editing 
	Point prev = null;
	Point next = null;
	Point last = null;
	Rectangle r = null;

	void startEdit(JCDataIndex d)
	{
		if (d == null || d.dataView != dataObject)
			return;
		double prevX, prevY, nextX, nextY;
		int pos = d.series.drawingOrder;
		ChartDataViewSeries data = d.series;
		boolean scanX = d.dataView.xaxis.isVertical;

		r = chartArea.getDrawingArea();
		last = null;
		next = null;
		prev = null;
		// Find the line endpoints
		if ((d.point-1)>=0)
		{
			// get the line points
			prevX = data.getX(d.point-1);
			prevY = data.getY(d.point-1);
			if (prevX == d.dataView.holeValue || prevY == d.dataView.holeValue)
			{
				prevY = d.dataView.yaxis.origin.value;
				prevX = data.getX(d.point);
			}
		}
		else
		{
			prevX = data.getX(d.point);
			prevY = d.dataView.yaxis.origin.value;
		}
		if (scanX)
		{
			// Adding r.x and r.y converts drawing-area pixels to chart-area pixels for
			// drawRubberLine.
			prev = new Point(d.dataView.yaxis.toPixel(prevY)+r.x,d.dataView.xaxis.toPixel(prevX)+r.y);
		}
		else
		{
			prev = new Point(d.dataView.xaxis.toPixel(prevX)+r.x,d.dataView.yaxis.toPixel(prevY)+r.y);
		}
		if ((d.point+1)<data.maxXIndex())
		{
			// get the line points
			nextX = data.getX(d.point+1);
			nextY = data.getY(d.point+1);
			if (nextX == d.dataView.holeValue || nextY == d.dataView.holeValue)
			{
				nextY = d.dataView.yaxis.origin.value;
				nextX = data.getX(d.point);
			}
		}
		else
		{
			nextX = data.getX(d.point);
			nextY = d.dataView.yaxis.origin.value;
		}
		if (scanX)
		{
			next = new Point(d.dataView.yaxis.toPixel(nextY)+r.x,
				d.dataView.xaxis.toPixel(nextX)+r.y);
		}
		else
		{
			next = new Point(d.dataView.xaxis.toPixel(nextX)+r.x,
				d.dataView.yaxis.toPixel(nextY)+r.y);
		}
	}

	void showEdit(JCDataIndex d, int pX, int pY)
	{
		if (d == null || d.dataView != dataObject)
			return;
		// Undraw the current line
		chartArea.drawRubberLine(prev,last);
		chartArea.drawRubberLine(last,next);
		// The X-axis pixel is fixed at the point's X. Only the value-axis coordinate follows the
		// pointer.
		if (last == null)
		{
			if (d.dataView.xaxis.isVertical)
			{
				last = new Point(pX, d.dataView.xaxis.toPixel(d.series.getX(d.point))+r.y);
			}
			else
			{
				last = new Point(d.dataView.xaxis.toPixel(d.series.getX(d.point))+r.x, pY);
			}
		}
		else if (d.dataView.xaxis.isVertical)
			last.x = pX;
		else
			last.y = pY;
		// Draw the line in the new position
		chartArea.drawRubberLine(prev,last);
		chartArea.drawRubberLine(last,next);
	}

	int endEdit(JCDataIndex d, int pX, int pY)
	{
		if (d == null || d.dataView != dataObject)
			return -1;
		// Undraw the current line
		chartArea.drawRubberLine(prev,last);
		chartArea.drawRubberLine(last,next);
		// Returns the value-axis pixel relative to the drawing area, or -1 for another view.
		return (d.dataView.xaxis.isVertical) ? pX-r.x : pY-r.y;
	}
}
