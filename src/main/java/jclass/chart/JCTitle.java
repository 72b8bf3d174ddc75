package jclass.chart;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A text box for displaying chart titles and footnotes.
 * You can adjust the justification of the text.
 */
public class JCTitle extends ChartCanvas {

    /**
     * The text displayed in a JCTitle object, and the style with which it is
     * drawn.
     */
    ChartText label = null;

    /**
     * Constructor.
     */
    public JCTitle() {
        // A title starts hidden. recalc() and paintComponent() do nothing beyond clearing flags
        // until it is shown.
        super();
        isShowing = false;
        label = new ChartText();
        label.setParent(this);
    }

    /**
     *  Get the ChartText object (label) with which this title is displayed.
     * @return The ChartText label of this object.
     */
    public ChartText getLabel() {
        return label;
    }

    /**
     * Get the text that the title displays.
     * @return The text the title currently displays.
     */
    public String getText() {
        return label.getText();
    }

    /**
     * Set the text to show in this JCTitle.
     * @param arg The new text for the JCTitle.
     */
    public void setText(String arg) {
        label.setText(arg, true);
    }

    /**
     * Return the adjustment flag for this title.
     * @return The adjustment flag for this title.
     */
    public int getAdjust() {
        return label.getAdjust();
    }

    /**
     * Set the adjustment (justification) of the title text.
     * @param arg The adjustment for the title.
     */
    public synchronized void setAdjust(int arg) {
        label.setAdjust(arg);
    }

    /**
     * Paint the JCTitle containing the text.
     * @param graphics The graphics context.
     */
    public void paintComponent(Graphics graphics) {
        if (!isShowing) return;
        // Painting uses a copy of the graphics context, so changes made by the label do not leak
        // to the caller. The copy is disposed afterwards.
        Graphics g = graphics.create();
        super.paintComponent(g);
        // first calculated in preferredSize()
        label.draw(g);
        if (g != null)
            g.dispose();
    }

    /**
     * Indicate whether the title or its label has changed.
     * @return true if the title or its label has changed.
     */
    public boolean getChanged() {
        // The title counts as changed when either it or its label is changed.
        return changed || label.getChanged();
    }

    /**
     * Set the changed flag of the title and its label.
     * @param arg Whether the JCTitle state has changed.
     */
    public void setChanged(boolean arg) {
        // The label flag is set without going on to its parent, to avoid calling back into this
        // title.
        label.setChanged(arg, false);
        super.setChanged(arg);
    }

    /**
     * Set the changed flag of the title and its label.
     * @param arg Whether the JCTitle state has changed.
     * @param flag true to go through setChanged(boolean); false to only
     * set the flags of the title and its label.
     */
    public void setChanged(boolean arg, boolean flag) {
        // false sets only the two flags, without running whatever super.setChanged does.
        if (flag) {
            setChanged(arg);
        } else {
            label.setChanged(arg, false);
            this.changed = arg;
        }
    }

    /**
     * Perform a complete recalculation of the title and all its elements.
     * Call this method directly after changing a JCTitle parameter.
     */
    public void recalc() {
        // check for changes
        if (!isChanged()) return;

        // Runs the base class sizing first. When hidden, only the changed flags are cleared and no
        // size is computed.
        super.preferredSize();
        if (!isShowing) {
            setChanged(false);
            return;
        }
        int highlight = getHighlightThickness();
        int shadow = getShadowThickness();
        int extra = highlight + shadow;
        Insets in = getInsets();
        label.recalc();
        // A width set explicitly wins. Otherwise the label width plus 2*(highlight+shadow) plus
        // the insets is used. For example, label 80, highlight 2, shadow 2, insets 0 gives 88.
        if (!cc_width.isDefault)
            ps.width = cc_width.value;
        else {
            ps.width = label.getWidth();
            ps.width += 2 * extra + in.left + in.right;
        }
        if (!cc_height.isDefault)
            ps.height = cc_height.value;
        else {
            ps.height = label.getHeight();
            ps.height += 2 * extra + in.top + in.bottom;
        }
        // The label gets the inner area, inside the same decorations.
        // It can become negative if a fixed size is smaller than them.
        label.reshape(extra + in.left, extra + in.top, ps.width - 2 * extra - in.left - in.right, ps.height - 2 * extra - in.top - in.bottom);
        resize(ps.width, ps.height);
        setChanged(false);
        needsRepaint = true;
    }

    /**
     * Method to get the preferred size of the title.
     * @return The preferred Dimension of the title,
     * taking into account the string and font.
     */
    public Dimension preferredSize() {
        // Runs recalc() so the size is brought up to date first. A copy is returned so callers
        // cannot change ps.
        recalc();
        return new Dimension(ps);
    }

} // JCTitle
