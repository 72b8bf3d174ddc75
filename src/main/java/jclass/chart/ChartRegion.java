package jclass.chart;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import jclass.bwt.JCSerializable;

/**
 *	Rectangular region drawn on a chart canvas
 */
public class ChartRegion extends TrackChange
    implements Drawable, JCSerializable
{
    //---------------------------------------------------------------------
    //	Data members
    //---------------------------------------------------------------------

    /**
     *
     *	<ChartRegion.BorderType> Specifies the border around this rectangular region. <br><br>
     *
     *	Created on first use of the border properties.
     */
    JCBorderStyle borderStyle = null;

    
    /**
     * <ChartRegion.Left> Value of the left-most dimension of the region. <br><br>
     */
    DerivedInt	    left = new DerivedInt(0, true);


    /**
     * <ChartRegion.Top> Value of the top-most dimension of the region. <br><br>
     */
    DerivedInt	    top = new DerivedInt(0, true);

    
    /**
     * <ChartRegion.Width> Value of the width of this region. <br><br>
     */
    DerivedInt	    width = new DerivedInt(0, true);
    

    /**
     * <ChartRegion.Height> Value of the height of this region. <br><br>
     */
    DerivedInt	    height = new DerivedInt(0, true);


    /**
     * A null font, foreground or background means the value is inherited from the parent canvas at
     * read time.
     */
    private Font	    font = null;
    
    /**
     * <ChartRegion.Name> Arbitrarily assigned name of this object. <br><br>
     */
    String		    name = null;
    
    private Color	    foreground = null;
    private Color	    background = null;
    
    /* package */ ChartCanvas parent = null;


    /**
     * <ChartRegion.IsShowing> Determines whether this object is visible. <br><br>
     */
    boolean	    isShowing = true;
    /**
     * When false, marking this region changed does not propagate to the parent canvas.
     */
    boolean	    updateParent = true;


    //------------------------------------------------------------------------
    // Constructors
    //------------------------------------------------------------------------

    /**
     *	Create a ChartRegion object
     */
    public ChartRegion() {
    }

    /**
     *	Create a ChartRegion with the given parent
     */
    public ChartRegion(ChartCanvas parent) {
	setParent(parent);
    }

    
    //----------------------------------------------------------------------
    //  Parent methods
    //----------------------------------------------------------------------

    public synchronized void setParent(ChartCanvas newParent) {
	parent = newParent;
	// The null test has no effect here; a null parent is stored as is.
	if (parent == null)
	    return;
    }




    // Font methods
    public Font getFont() {
	// Falls back to the parent's font; returns null when neither is set.
	return (font == null) ? 
			((parent == null) ? null : parent.getFont()) :
			font;
    }

    public synchronized void setFont(Font newFont) {
	// Null is ignored, so once a font is set it cannot be cleared back to inheriting from the
	// parent.
	if (newFont == null || newFont == font)
	    return;
	    
	font = newFont;
	setChanged(true);
    }
    
    
    /**
     * Gets the name of this chart region.
     */
    public String getName() {
	return name;
    }
    
    /**
     * Set the name of this chart region for identification purposes.
     */
    public synchronized void setName(String newName) {
	name = newName;
    }
    
    
    // Colors
    public Color getForeground() {
	return (foreground == null) ? 
			((parent == null) ? null : parent.getForeground()) :
			foreground;
    }

    public synchronized void setForeground(Color newForeground) {
	// Same rule as setFont: null is rejected and an identical object causes no change
	// notification.
	if (newForeground == null || newForeground == foreground)
	    return;
	foreground = newForeground;
	setChanged(true);
    }

    public Color getBackground() {
	return (background == null) ? 
			((parent == null) ? null : parent.getBackground()) :
			background;
    }

    public synchronized void setBackground(Color newBackground) {
	// Null is rejected, so an explicit background cannot be removed once set.
	if (newBackground == null || newBackground == background)
	    return;

	background = newBackground;
	setChanged(true);
    }
    

    //******************************************************
    //			Visible Methods
    //		Used to set/retrieve the localized
    //		value of visibility for this object
    //******************************************************
    
    /** 
     * @return boolean, indicating whether this component is visible.
     */
    public boolean getIsShowing() {
	return isShowing;
    }

    /**
     * Set whether this chart region is visible.
     */
    public synchronized void setIsShowing(boolean newIsShowing) {
	if (isShowing == newIsShowing)
	    return;
	
	isShowing = newIsShowing;
	setChanged(true);
    }

    
    //------------------------------------------------------------------------
    // Layout manager needs the following methods
    //------------------------------------------------------------------------
    public void recalc() {}
    
    /**
     * Only dimensions still marked default take the layout values; explicitly set ones keep their
     * value.
     */
    public void reshape(int l, int t, int w, int h) {
	if (left.isDefault)
	    left.value = l;
	if (top.isDefault)
	    top.value = t;
	if (width.isDefault)
	    width.value = w;
	if (height.isDefault)
	    height.value = h;
    }

    /**
     * Passes the current size so only the position can change, and then only for default
     * dimensions.
     */
    public void move(int x, int y) {
	reshape(x,y, width.value, height.value);
    }

    public void resize(int w, int h) {
	reshape(left.value, top.value, w, h);
    }

    //	Position
    //  These methods are grouped with the only operation supported
    //  for updating the position of the chart region.  Always
    //  a reshape.
    /**
     * Set the vertical pixel stored internally.
     */
    public synchronized void setTop(int t) {
	if (top.value == t)
	    return;
	    
	top.value = t;
	// An explicit value stops later reshape() calls from overriding this dimension.
	top.isDefault = false;
	setChanged(true);
    }

    /**
     * Get the vertical pixel stored internally.
     */
    public int getTop() {
	return top.value;
    }

    public synchronized void setTopIsDefault(boolean t) {
	if (top.isDefault == t)
	    return;
	    
	top.isDefault = t;
	setChanged(true);
    }

    public boolean getTopIsDefault() {
	return top.isDefault;
    }

    public synchronized void setLeft(int l) {
	if (left.value == l)
	    return;
	    
	left.value = l;
	left.isDefault = false;
	setChanged(true);
    }

    public int getLeft() {
	return left.value;
    }

    public synchronized void setLeftIsDefault(boolean l) {
	if (left.isDefault == l)
	    return;
	    
	left.isDefault = l;
	setChanged(true);
    }

    public boolean getLeftIsDefault() {
	return left.isDefault;
    }

    /**
     * Sets the width of this region.
     */
    public synchronized void setWidth(int w) {
	if (width.value == w)
	    return;
	    
	width.value = w;
	width.isDefault = false;
	setChanged(true);
    }

    /**
     * Gets the width of this region.
     */
    public int getWidth() {
	return width.value;
    }

    public synchronized void setWidthIsDefault(boolean w) {
	if (width.isDefault == w)
	    return;
	    
	width.isDefault = w;
	setChanged(true);
    }

    public boolean getWidthIsDefault() {
	return width.isDefault;
    }

    /**
     * Sets the height of this region.
     */
    public synchronized void setHeight(int h) {
	if (height.value == h)
	    return;
	    
	height.value = h;
	height.isDefault = false;
	setChanged(true);
    }

    /**
     * Gets the height of this region.
     */
    public int getHeight() {
	return height.value;
    }

    public synchronized void setHeightIsDefault(boolean h) {
	if (height.isDefault == h)
	    return;
	    
	height.isDefault = h;
	setChanged(true);
    }

    public boolean getHeightIsDefault() {
	return height.isDefault;
    }
    
    
    
    
    
    
    /**
     * Set the type of border for this chart region.
     */
    public synchronized void setBorderType(int value) {
	// The border style is created on first use, even by the getters below.
	if (borderStyle == null)
	    borderStyle = new JCBorderStyle(this);
	
	// set specific property in JCBorderStyle
	borderStyle.setType(value);
    }
    

    /**
     * Get the border type for this chart region.
     */
    public int getBorderType() {
	if (borderStyle == null)
	    borderStyle = new JCBorderStyle(this);
	    
	return borderStyle.getType();
    }
    


    
    
    /**
     * Sets the border thickness (line width) for this chart region.
     */
    public synchronized void setBorderWidth(int value) {
	if (borderStyle == null)
	    borderStyle = new JCBorderStyle(this);
	
	// set specific property in JCBorderStyle
	borderStyle.setWidth(value);
    }
    
    /**
     * Gets the border thickness (line width) for this chart region.
     */
    public int getBorderWidth() {
	if (borderStyle == null)
	    borderStyle = new JCBorderStyle(this);
	
	return borderStyle.getWidth();
    }
    
    /**
     * Only an explicit background is filled; an inherited one is not painted here, though the
     * border is given the effective colours.
     */
    public void draw(Graphics g) {
	// This object is not visible
	if (!isShowing)
	    return;
	    
	// Set background color if any
	if (background != null) {
	    // Compares object identity; equal but distinct Color objects still cause a setColor call.
	    if (g.getColor() != background)
		g.setColor(background);

	    // Fill in the region
	    g.fillRect(left.value, top.value, width.value, height.value);
	}

	if (borderStyle == null)
	    return;

	borderStyle.draw(g, left.value, top.value, width.value, height.value, getBackground(), getForeground());
    }


    /**
     * This has been overridden to also
     *  mark the parent canvas changed if there is one
     */
    public void setChanged(boolean value) {
	// Returning early when the flag is unchanged avoids repeated parent notifications.
	if (value == getChanged())
	    return;
    
	super.setChanged(value);
	// Only a change to true is passed up; clearing this region never clears the parent.
	if (value && parent != null && updateParent)
	    parent.setChanged(value);
    }


}
