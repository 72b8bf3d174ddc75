package jclass.chart;

/**
The JCAxisTitle class provides a way of customizing the axis
title of a JCAxis object.  A JCAxisTitle is a descendant of
ChartText so it shares many of the methods used there for
holding and displaying string values.

*/
public class JCAxisTitle extends ChartText
{

    /**
     * Placement starts flagged as default, so fixPlacement derives it from the axis until
     * setPlacement is called.
     */
    DerivedInt placement = new DerivedInt(JCChartComponent.NORTH, true);
    JCAxis parentAxis;

    void setParentAxis(JCAxis axis) {
        parentAxis = axis;
    }
    /**
     * Only this constructor hides the title.
     */
    public JCAxisTitle() {
        isShowing = false;
    }
    /**
    * Constructs a <code>JCAxisTitle</code> object.
    * @param   title           the text of the axis title.
    */
    public JCAxisTitle(String title) {
        setText(title, false);
    }

     /**
    * Constructs a <code>JCAxisTitle</code> object.
    * @param   title           the title text.
    * @param   jcstring        whether to parse the title text into JCString format
    */
    public JCAxisTitle(String title, boolean jcstring) {
        setText(title, jcstring);
    }

    /**
     * Sets the Title Placement.
     * This should be one of the axis "anchor" values.
     * @exception IllegalArgumentException is thrown if the title placement 
     * value entered is not applicable to the parent axis.
     */
    public synchronized void setPlacement(int placement) {
        // Setting the current value returns early and leaves isDefault untouched, so fixPlacement
        // can still overwrite it.
        if (placement == this.placement.value) return;
        switch (placement) {
        // placements valid only for vertical axes
        case JCChartComponent.EAST:
        case JCChartComponent.WEST:
        case JCChartComponent.NORTHEAST:
        case JCChartComponent.NORTHWEST:
        case JCChartComponent.SOUTHEAST:
        case JCChartComponent.SOUTHWEST:
            // With no parent axis yet, any listed value is accepted. fixPlacement later replaces
            // one that does not suit the axis orientation.
            if (parentAxis == null || parentAxis.isVertical) {
                this.placement.value = placement;
                this.placement.isDefault = false;
                setChanged(true);
            } else throw new IllegalArgumentException(
                        "Invalid title Placement for horizontal axis in JCAxisTitle");
            break;
        // placements valid only for horizontal axes
        case JCChartComponent.NORTH:
        case JCChartComponent.SOUTH:
            if (parentAxis == null || !parentAxis.isVertical) {
                this.placement.value = placement;
                this.placement.isDefault = false;
                setChanged(true);
            } else throw new IllegalArgumentException(
                        "Invalid title Placement for vertical axis in JCAxisTitle");
            break;
        default:
            throw new IllegalArgumentException("Invalid title Placement in JCAxisTitle");
        }
    }
    /**
     * Get the axis title placement value.
     * This will be one of the axis "anchor" values.
     */
    public int getPlacement() {
        return placement.value;
    }
    /**
     * If the placement value is to be derived from the axis, then set this to true.
     */
    public void setPlacementIsDefault(boolean is) {
        if (placement.isDefault == is) return;
        placement.isDefault = is;
        setChanged(true);
    }
    public boolean getPlacementIsDefault() {
        return placement.isDefault;
    }

    // Called from axis to figure out where to place this axis title
    // given their configuration
    void fixPlacement(JCAxis axis) {
        if (axis == null) return;
        // parentAxis must already be set, since the default branch dereferences it.
        if (placement.isDefault) {
            // In a two axis system, the title should really be on the left or right
            if (!parentAxis.isVertical && rotation != DEG_0)
                placement.value = axis.getAnnotationAnchor();
            else if (parentAxis.otherAxis != null && 
                        parentAxis.otherAxis.getAnnotationAnchor() == JCChartComponent.NORTH)
                if (parentAxis.getAnnotationAnchor() == JCChartComponent.EAST)
                    placement.value = JCChartComponent.SOUTHEAST;
                else
                    placement.value = JCChartComponent.SOUTHWEST;
            else 
                if (parentAxis.getAnnotationAnchor() == JCChartComponent.EAST)
                    placement.value = JCChartComponent.NORTHEAST;
                else
                    placement.value = JCChartComponent.NORTHWEST;
        }
        // A placement that does not fit the axis orientation, including an explicit one, is
        // replaced by the axis annotation anchor.
        if (axis.isVertical)
            switch (placement.value) {
                case JCChartComponent.EAST:
                case JCChartComponent.WEST:
                case JCChartComponent.NORTHEAST:
                case JCChartComponent.NORTHWEST:
                case JCChartComponent.SOUTHEAST:
                case JCChartComponent.SOUTHWEST:
                    break;
                default:
                    placement.value = axis.getAnnotationAnchor();
            }
        else
            switch (placement.value) {
                case JCChartComponent.NORTH:
                case JCChartComponent.SOUTH:
                    break;
                default:
                    placement.value = axis.getAnnotationAnchor();
            }
    }

    void layout() {
        // We'll always center text in this case
        if (!isShowing)
            return;
        int x, y;
        // Vertical case: y centres the title on the axis, and x and x2 align it to the left or
        // right edge. With top 100, height 200 and title height 20, y is 190.
        if (parentAxis.isVertical) {
            y = parentAxis.getTop() + (parentAxis.getHeight() - getHeight()) / 2;
            x = parentAxis.getLeft();
            int x2 = parentAxis.getLeft() + parentAxis.getWidth() - getWidth();
            Extents tickExtents = parentAxis.getExtents();
            switch (placement.value) {
            case JCChartComponent.EAST:
                move(x2, y);
                break;
            case JCChartComponent.WEST:
                move(x, y);
                break;
            case JCChartComponent.NORTHEAST:
                // These placements sit above the axis top by the minor tick extent. SOUTHEAST and
                // SOUTHWEST place the title's bottom edge near top + height + major extent.
                move(x2, parentAxis.getTop() - tickExtents.minor);
                break;
            case JCChartComponent.NORTHWEST:
                move(x, parentAxis.getTop() - tickExtents.minor);
                break;
            case JCChartComponent.SOUTHEAST:
                move(x2, parentAxis.getTop() + parentAxis.getHeight() + tickExtents.major - 
                     getHeight() - 1);
                break;
            case JCChartComponent.SOUTHWEST:
                move(x, parentAxis.getTop() + parentAxis.getHeight() + tickExtents.major - 
                     getHeight() - 1);
                break;
            // Any other value leaves the title where it already is.
            default:
            }
        } else {
            x = parentAxis.getLeft() + (parentAxis.getWidth() - getWidth()) / 2;
            switch (placement.value) {
            case JCChartComponent.NORTH:
                move(x, parentAxis.getTop());
                break;
            case JCChartComponent.SOUTH:
                move(x, parentAxis.getTop() + parentAxis.getHeight() - getHeight());
                break;
            default:
            }
        }
    }

}
