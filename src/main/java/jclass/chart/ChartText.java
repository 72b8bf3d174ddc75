package jclass.chart;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;

import jclass.bwt.JCSerializable;
import jclass.util.JCString;
import jclass.util.JCUtilConverter;

/**
 * Text objects in JClass Chart are used for titles, labels, footnotes,
 * headers, etc.
 * JClass Chart text is made up of three objects, the text string, the
 * font and the colors (foreground and background) in which to paint
 * it.
 */
public class ChartText extends ChartRegion implements JCSerializable
{
    
    /**
     *  <ChartText.Adjust> Flag that indicates how this object is justified in its text directional region. <br><br>
     *
     *  <ul>
     *  <B>LEFT</B> - Left or top justify <br>
     *  <B>CENTER</B> - Center justify <br>
     *  <B>RIGHT</B> - Right or bottom justify <br>
     *  </ul>
     */
    int	    adjust = CENTER;
    
    /**
     * <ChartText.Rotation> Flag that indicates the orientation of this object. <br><br>
     *
     * Legal values are:
     *  <ul>
     *  <B>DEG_0</B> - No rotation <br>
     *  <B>DEG_90</B> - Rotate 90 degrees <br>
     *  <B>DEG_180</B> - Rotate 180 degrees <br>
     *  <B>DEG_270</B> - Rotate 270 degrees <br>
     *  </ul>
     */ 
    int	    rotation = DEG_0;
    
    /**
     * Text string displayed by this object.
     */
    String		    text = null;

    /**
     * Determines whether or not the text is of jclass.util.JCString type.
     */
    boolean		    jcstring = false;
    /**
     * Null when text is plain, or when no parent existed to parse it against; drawing then falls
     * back to drawString.
     */
    JCString		    realContents;	// calculated from string above
    					// if jcstring == true

    transient Image buffer;

	//-------------------------------------------------
	//  Constants
	//-------------------------------------------------
   /** 
    *  Value that indicates left justified text.
    */
	public static final int LEFT = 0;

   /** 
    *  Value that indicates center justified text.
    */
	public static final int CENTER = 1;

   /** 
    *  Value that indicates right justified text.
    */
	public static final int RIGHT = 2;

    /** 
    *  Value that indicates no rotation.
    */
	public static final int DEG_0 = 0;

   /** 
    *  Value that indicates 90 degrees rotation.
    */
	public static final int DEG_90 = 1;

   /** 
    *  Value that indicates 180 degrees rotation.
    */
	public static final int DEG_180 = 2;

   /** 
    *  Value that indicates 270 degrees rotation.
    */
	public static final int DEG_270 = 3;

    //------------------------------------
    // Constructor
    //------------------------------------
    public ChartText() {
        super();
    }
    
   public	void	draw(Graphics g)
    {
	// This object is not visible
	if (!isShowing)
	    return;
	    
	// Drawing needs the parent as the image observer and JCString context, so nothing draws
	// without one.
	if (parent == null)
	    return;

	// Draw the background and border
	super.draw(g);

	// assume that our height and width are good
	if (rotation == DEG_0) {
		// calc the border width so offset the next items
		int		border = (borderStyle == null)? 0 : borderStyle.width;

		// The background and border are drawn a second time here, after the super.draw call above.
		super.draw(g);

		// The text area is inset by the border width on every side; e.g. 100x20 with border 2
		// gives 96x16 at (left+2, top+2).
		Rectangle AreaToDraw = new Rectangle(this.getLeft() + border, 
						     this.getTop() + border, 
						     this.getWidth() - (2 * border), 
						     this.getHeight() - (2 * border)); 

		g.setColor(getForeground());
		g.setFont(getFont());
	    
		if (realContents != null) {
        	    try {
		    	// Any adjust value other than LEFT or RIGHT is drawn centred.
		    	switch (adjust) {
		    	case LEFT :
	    		    realContents.draw(parent, g, AreaToDraw, LEFT); 
	        	    break;	
		    	case RIGHT :
	    		    realContents.draw(parent, g, AreaToDraw, RIGHT); 
	        	    break;	
		    	default : 
	    		    realContents.draw(parent, g, AreaToDraw, CENTER); 
	        	    break;	
		    	}
		    } catch (Exception e) {
		    	e.printStackTrace(System.out);
		    }
		} else {
		    FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
	
		    // The baseline is placed at top + border + ascent.
		    if (text != null) 
			g.drawString(text, AreaToDraw.x, 
				   AreaToDraw.y + fontMetrics.getAscent());
		}
    	} else if (buffer != null) {
		// Rotated text is only drawn from the image built in recalc(); before that nothing is
		// drawn.
		g.drawImage(buffer, getLeft(), getTop(), parent);
    	}


    }



    /**
     *	Set rotation.
     *  Must be one of DEG_0, DEG_90, DEG_180 or DEG_270
     */
    public synchronized void setRotation(int c) {
	if (c == rotation)
	    return;

	switch(c) {
	case DEG_0:
	case DEG_90:
	case DEG_180:
	case DEG_270:
	    rotation = c;
	    setChanged(true);
	    break;

	default:
	    // Rejects anything other than the four rotation constants; the same value returns early
	    // before validation.
	    throw new IllegalArgumentException("Invalid value for Rotation in ChartText.  Must be one of DEG_90, DEG_180, DEG_270 or DEG_0");
	}
    }


    /**
     *	Get rotation.
     */
    public int getRotation() {
	return rotation;
    }

    /**
     *	Get adjust value
     */
    public int getAdjust() {
	return adjust;
    }



    /**
     *	Set text justification
     */
    public synchronized void setAdjust(int c) {
	if (c == adjust)
	    return;

	switch(c) {
	case RIGHT:
	case LEFT:
	case CENTER:
	    adjust = c;
	    setChanged(true);
	    break;

	default:
	    throw new IllegalArgumentException("Invalid Adjust in ChartText.  Must be one of LEFT, CENTER or RIGHT");
	}
    }





    /**
     *	Get the text of this object.
     */
    public String getText() {
	return text;
    }





    /**
     * Set the text of this object.  It is assumed that the text is in simple
     * plain-text format with no formatting commands.
     */
    public synchronized void setText(String t) {
	setText(t,false);
    }

    /**
     *	Sources of realContents
     *	1.  From makeRealContents(), which calls JCString.parse()
     *	2.  From ChartText(ChartCanvas, JCString);
     */
    JCString getRealContents() {
	return realContents;
    }

    /**
     * Set the text of this object and mark it to be parsed into a formatted 
     * JCString, or not.
     *
     * @param t The String to set to
     * @param toJcstring	Whether or not to parse this String into JCString format.
     */
    public synchronized void setText(String t, boolean toJcstring) {
	text = t;
	realContents = null;
	jcstring = toJcstring;
	// Setting text also makes the region visible again.
	isShowing = true;

	// Without a parent the JCString cannot be parsed yet; setParent() parses it later.
	if (parent == null)
	    return;

	makeRealContents();

	setChanged(true);
    }





    /**
     * Text constructor.  Takes a string argument to set the text it represents.
     */
    public ChartText(ChartCanvas parent, String text, boolean jcstring) {
	// Text is stored before the parent so setParent() parses it and recalculates the size once.
	super();						// construct parent
	setText(text, jcstring);
	setParent(parent);
    }

    /**
     * This constructor is used internally when a JCString object becomes the 
     * text of this object.  It sets the realContents member which is used 
     * to draw the string.
     */
    public ChartText(ChartCanvas parent, JCString jcstr) {
	// The region is built with the parent before realContents is set; text stays null.
	super(parent);
	// text and jcstring are both set to null and false, respectively.
	realContents = jcstr;				
    }






    //------------------------------------------------------------------------
    // Layout manager needs the following methods
    //------------------------------------------------------------------------
    
    // This method has been overridden in order to
    // calculate the width/height of this object
    public void recalc() {
        // No recalculating is necessary if we're not changed.
	if (!isChanged())
	    return;

	// Size depends on font metrics from a realized component, so recalc waits for a peer; with no
	// parent it continues.
	if (parent != null) {
	    // We can only calc when there is a parent.
	    if (parent.getPeer() == null)
		return;
	}

	// Calculate the width/height of this object based on the
	// size returned by the parent's font object
	if (rotation == DEG_0) {

		Dimension	DrawSize = calcSize();
		int		border =0;

		// The region grows by the border on both sides; e.g. text 50x12 with border 3 becomes
		// 56x18.
		border = (borderStyle == null)? 0 : borderStyle.width;

		resize(DrawSize.width + 2 * border, DrawSize.height + 2 * border);

   	} else {
		// The rotated image is made through the parent, so it waits for one.
		if (parent == null)
		    return;
		createContentImage();
		// For rotated text the size is taken from the rotated image, so 90 and 270 degrees swap
		// width and height.
		resize( buffer.getWidth(parent), buffer.getHeight(parent));		
    	}

    	// Cleared only after sizing so the early return at the top skips work until something
    	// changes.
    	setChanged(false);
    }


    private void createContentImage() {
	try {
    	Dimension	DrawSize = calcSize();
    	int		border =0;

    	border = (borderStyle == null)? 0 : borderStyle.width;
	// The unrotated image includes the border; it is rotated at the end.
	buffer = parent.createImage(DrawSize.width + (border * 2), 
				 DrawSize.height + (border * 2)); 

	Graphics g = buffer.getGraphics();
	
        g.setColor(getBackground());
	g.setFont(getFont());

	g.fillRect(0, 0, 
		   DrawSize.width + (border * 2), 
		   DrawSize.height + (border * 2)); 

	   // Region background and border are painted onto the off-screen image, moved from the
	   // region's own coordinates to the image's origin.
	   g.translate(-getLeft(), -getTop());
	   super.draw(g);
	   g.translate(getLeft(), getTop());

		Rectangle AreaToDraw = new Rectangle(border, 
						     border,
						     DrawSize.width, 
						     DrawSize.height); 

	    g.setColor(getForeground());
	

	    if (realContents == null) {
        	FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());

		if (text != null) 
		    	g.drawString(text, AreaToDraw.x, 
			   	AreaToDraw.y + AreaToDraw.height - (DrawSize.height - fontMetrics.getAscent())); 
        } else {
        	try {
		    switch (adjust) {
		    case LEFT :
	    		    realContents.draw(parent, g, AreaToDraw, LEFT); 
	        	    break;	
		    case RIGHT :
	    		    realContents.draw(parent, g, AreaToDraw, RIGHT); 
	            	    break;	
		    default : 
	    		    realContents.draw(parent, g, AreaToDraw, CENTER); 
	            	    break;	
		    }
		} catch (Exception e) {
    		    e.printStackTrace(System.out);
		}
            }
	    g.dispose();

	    // a filter is used to rotate the image
	    if (rotation != DEG_0) {
    		// The rotated image replaces the buffer and the old one is released; waitForImage
    		// blocks until it is ready.
    		RotateFilter filter = new RotateFilter(rotation);
    		FilteredImageSource ImgSrc = new FilteredImageSource(buffer.getSource(), filter);
		Image newImage = parent.createImage(ImgSrc);
		JCUtilConverter.waitForImage(parent, newImage);
    		    buffer.flush();
    		    buffer = newImage;
	    }

        } catch (Exception e) {
	    e.printStackTrace();
	    // On failure the object stays changed so the next recalc() tries again.
	    setChanged(true);
        }
    }




    /**
     * Overridden setParent method. 
     * Calls the super class's setParent(), then rebuilds the contents and recalculates the size.
     */
    public synchronized void setParent(ChartCanvas newParent) {
	super.setParent(newParent);
	makeRealContents();
	// The two-argument form sets the flag without the override, so the parent canvas is not marked
	// changed here.
	setChanged(true, false);
	recalc();
    }

    /**
     * Make a text in the final form (specified via the jcstring member variable) for use by the paint thread
     * based on the string stored in the text member variable.
     * 
     * @see #jcstring
     */
    private void makeRealContents() {
	if (text == null)
	    return;
	    	
	// Cleared first so switching jcstring off drops a previously parsed JCString.
	realContents = null;

	// If we want this string to be parsed into a JCString, do so in here.
	if (jcstring == true && parent != null) {
	    realContents = JCString.parse(parent, text);
	}
    }
    

    /**
     * With no font and plain text the size is 0x0; null text still takes one line's height.
     */
    Dimension calcSize() {
        if (realContents == null) {
	    // if there is no font or the font is null then
	    // size will always be ...
	    //   0w
	    //   0h
	    if (getFont() == null)
		return new Dimension(0, 0);

    	    FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());

	    if (text == null)
        	return new Dimension(0, fontMetrics.getHeight());
	    else	    
        	return new Dimension(fontMetrics.stringWidth(text), fontMetrics.getHeight());
	} else
	    return realContents.getSize(parent, getFont());
    }
}
