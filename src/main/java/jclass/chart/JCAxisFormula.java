package jclass.chart;

import jclass.bwt.JCSerializable;

/**
 * The JCAxisFormula class holds the parameters that determine how one axis is
 * related to another.
 *
 */

public class JCAxisFormula implements JCSerializable {

    /**
     * The originator is the leading axis and the parent is the declaring axis that follows it. A
     * null originator means no following.
     */
    private JCAxis originator = null;
    private JCAxis parent = null;
    
    // Default mapping .. 1:1 unless leading axes are set
    double constant = 0.0;
    /**
     * With multiplier 1 and constant 0, the follower maps 1:1 onto the leader.
     */
    double multiplier = 1.0;

    JCAxisFormula(JCAxis declaringAxis) {
        parent = declaringAxis;
    }

    /**
     * Set the constant component of the axis mapping function to the value of "value".
     * newMax = oldMax*multiplier + constant.
     * @param value  The new constant value
     */
    public synchronized void setConstant(double value) {
        if (constant == value) 
            return;
        constant = value;
        // The parent is marked changed so the mapping is reapplied on its next recalc.
        parent.setChanged(true);
    }
    
    /**
     * Returns the constant used in defining the axis property mapping.
     * @return  The constant value used in the mapping.
     */
    public double getConstant() {
        return constant;
    }

    /**
     * Set the value to multiply all axis properties by.
     * newMax = oldMax*multiplier + constant.
     * @param value  The new multiplier value to be used in the mapping.
     */
    public synchronized void setMultiplier(double value) {
        if (multiplier == value) 
            return;
        multiplier = value;
        parent.setChanged(true);
    }

    /**
     * Returns the multiplier used in defining the axis property mapping.
     * @return  The multiplier value used in the mapping.
     */
    public double getMultiplier() {
        // mappings default to 1:1 by default
        return multiplier;
    }
    /**
     * Returns the JCAxis that this Axis is related to.
     * @return the JCAxis associated with this JCAxisFormula
     */
    public JCAxis getOriginator() {
        return originator;
    }
    /**
     * Associate an axis with this axis's JCAxisFormula.  The axis passed in
     * must not be this axis itself.
     */
    public synchronized void setOriginator(JCAxis followAxis) {
        if (originator == followAxis)
            return;
        // This rejects an axis following itself.
        if (followAxis == parent)
            throw new IllegalArgumentException("JCAxis cannot be related to itself");
        originator = followAxis;
        parent.setChanged(true);
    }

  /*
   *  Methods used by parent in applying following mechanism.
   *
   */
    
    // copy params from leader to follower
    // -- negative multipliers, high min on leader, may confuse things
    void calcRelatedParams() {

	if (originator == null)
	    return;
	// A zero multiplier is skipped because the inverse mapping divides by it.
	if (multiplier == 0)
	    return;

	double mult = multiplier;
	double cons = constant;

	// Spacing uses the magnitude of the multiplier. With multiplier -2, a leader numSpacing of 5
	// gives the follower 10.
	if (mult < 0)
	    mult = -mult;

	parent.isVertical = originator.isVertical;
	parent.isReversed = originator.isReversed;
	
// when orig Tick spacing changes, calc changes in numSpacing

	if (parent.tickSpacing.isDefault && parent.numSpacing.isDefault) {
	    // For example, a leader numSpacing of 5 with mult 2 gives 10 (after precision correction),
	    // and tickSpacing becomes 5.
	    parent.numSpacing.value = originator.numSpacing.value * mult;
	    parent.numSpacing.value = 
		JCChartUtil.precCorrect(parent.precision.value, parent.numSpacing.value);
	    
	    // if tickSpacing value hasn't been set by anyone, 
	    // then set to numSpacing update 
	    if (parent.tickSpacing.isDefault) {
		parent.tickSpacing.value = parent.numSpacing.value / 2;
	    }
	} else {
	    // If either spacing was set explicitly, the default one is derived at a 2:1 ratio of
	    // numSpacing to tickSpacing.
	    if (parent.tickSpacing.isDefault) {
		parent.tickSpacing.value = parent.numSpacing.value / 2;
	    } else if (parent.numSpacing.isDefault) {
		parent.numSpacing.value = parent.tickSpacing.value * 2.0;
	    }
	}

	// if mult is positive, follower's [min,max] parallel leader's [min,max]
	// if mult is negative, follower's [min,max] are opposite order of leader's
	if (multiplier > 0) {
	    // Explicit bounds win. A default follower bound is mapped from the leader, otherwise a
	    // default leader bound is mapped back. With mult 2 and constant 10, a leader min of 0
	    // gives a follower min of 10, and an explicit follower max of 50 gives a leader max of 20.
	    if (parent.min.isDefault)
		parent.min.value = cons + originator.min.value * mult;
	    else if (originator.min.isDefault)
		originator.min.value = (parent.min.value - cons) / mult;
	    if (parent.max.isDefault)
		parent.max.value = cons + originator.max.value * mult;
	    else if (originator.max.isDefault)
		originator.max.value = (parent.max.value - cons) / mult;
	}
	else {
	    // This swaps the ends and uses the signed multiplier. With multiplier -1 and constant 100,
	    // a leader range of [0,10] gives a follower max of 100 and a follower min of 90.
	    if (parent.max.isDefault)
		parent.max.value = cons + originator.min.value * multiplier;
	    else if (originator.min.isDefault)
		originator.min.value = (parent.max.value - cons) / multiplier;
	    if (parent.min.isDefault)
		parent.min.value = cons + originator.max.value * multiplier;
	    else if (originator.max.isDefault)
		originator.max.value = (parent.min.value - cons) / multiplier;
	}


    }

}
