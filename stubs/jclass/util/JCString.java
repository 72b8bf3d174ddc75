// Stands in for the maker's utility library jclass.util (outside code that can't be had).
package jclass.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Text of one or more lines (split at '\n'), measured and drawn line by line. No markup is parsed.
 */
public class JCString {
    String		text;
    String[]		lines;

    JCString(String text) {
	this.text = text;
	lines = text.split("\n", -1);
    }

    /**
     * Makes a JCString of the given text.
     */
    public static JCString parse(Component parent, String text) {
	return new JCString(text);
    }

    /**
     * Draws the lines in the graphics' current font and colour, from the top of the area down, each
     * line placed by adjust: 0 left, 1 centred, 2 right in the area's width.
     */
    public void draw(Component parent, Graphics g, Rectangle area, int adjust) {
	FontMetrics fm = g.getFontMetrics();
	int y = area.y + fm.getAscent();
	for (String line : lines) {
	    g.drawString(line, area.x + (area.width - fm.stringWidth(line)) * adjust / 2, y);
	    y += fm.getHeight();
	}
    }

    /**
     * Size of the text in the given font: the widest line by the number of lines times the line
     * height.
     */
    public Dimension getSize(Component parent, Font font) {
	FontMetrics fm = parent.getFontMetrics(font);
	int width = 0;
	for (String line : lines)
	    width = Math.max(width, fm.stringWidth(line));
	return new Dimension(width, lines.length * fm.getHeight());
    }

    /**
     * The text as given.
     */
    public String getString() {
	return text;
    }
}
