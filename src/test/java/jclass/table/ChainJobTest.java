/*
 * Checks Chain, a run-length list of int cells printed as "[countxvalue, ...]", through its edit,
 * lookup and size-limit methods. Tests build chains with chain(), read results back from
 * toString(), and expect bad indices to throw ArrayIndexOutOfBoundsException while leaving the
 * chain unchanged. One test runs the ChainTest console program and counts its printed results.
 */
package jclass.table;

import static org.junit.Assert.*;

import org.junit.Test;

public class ChainJobTest {
    /**
     * Fills cells 0 to length-1 (the end is inclusive) with one value, so chain(3, 1) prints
     * "[3x1]".
     */
    private static Chain chain(int length, int value) {
	Chain c = new Chain(length);
	c.setValue(0, length-1, value);
	return c;
    }

    @Test
    public void consoleProgramTestsAllSucceed() {
	java.io.PrintStream out = System.out;
	java.io.ByteArrayOutputStream text = new java.io.ByteArrayOutputStream();
	System.setOut(new java.io.PrintStream(text));
	// System.out is restored in finally so output after this test is not swallowed even if main
	// throws.
	try {
	    ChainTest.main(new String[0]);
	} finally {
	    System.setOut(out);
	}
	String s = text.toString();
	// The limit -1 keeps trailing empty pieces, so pieces minus one counts every "succeeded", even
	// one at the very end.
	assertEquals(14, s.split("succeeded", -1).length - 1);
	assertFalse(s.contains("FAILED"));
	assertFalse(s.contains("ERROR HANDLING PROBLEM"));
    }

    @Test
    public void editsKeepRunsMerged() {
	Chain c = chain(50, 10);
	c.insert(chain(20, 100), 22);
	assertEquals("[22x10, 20x100, 28x10]", c.toString());
	c.delete(19, 24);
	assertEquals("[19x10, 17x100, 28x10]", c.toString());
	c.move(0, 19, 64);
	assertEquals("[17x100, 47x10]", c.toString());
	c.setValue(10, 20, 100);
	assertEquals("[21x100, 43x10]", c.toString());
	c.append(10);
	c.append(7);
	assertEquals("[21x100, 44x10, 1x7]", c.toString());
	assertEquals(100, c.getValue(20));
	assertEquals(10, c.getValue(21));
	// A position sums the values of the cells before the index: 21 cells of 100 give 2100, and
	// index 65 adds 44 cells of 10.
	assertEquals(2100, c.getPosition(21));
	assertEquals(2100 + 440, c.getPosition(65));
	c.insert(null, 3);
	assertEquals(66, countCells(c));
    }

    private static int countCells(Chain c) {
	int n = 0;
	// Adds up the count before 'x' in each run.
	for (String run : c.toString().replaceAll("[\\[\\]]", "").split(", ")) {
	    n += Integer.parseInt(run.substring(0, run.indexOf('x')));
	}
	return n;
    }

    @Test
    public void badArgumentsThrowAndLeaveTheChain() {
	Chain c = chain(10, 5);
	Runnable[] bad = {
	    () -> c.setValue(-1, 3, 1), () -> c.setValue(5, 10, 1), () -> c.setValue(4, 3, 1),
	    () -> c.delete(0, 10), () -> c.delete(-1, 0),
	    () -> c.insert(chain(2, 1), 11), () -> c.insert(null, -1),
	    () -> c.move(8, 3, 0), () -> c.move(0, 2, 11), () -> c.move(-1, 1, 0),
	    () -> c.getValue(10), () -> c.getPosition(11),
	};
	for (int i = 0; i < bad.length; i++) {
	    try {
		bad[i].run();
		fail("case " + i + " did not throw");
	    } catch (ArrayIndexOutOfBoundsException e) {
		assertEquals("case " + i, "[10x5]", c.toString());
	    }
	}
    }

    @Test
    public void maxSizeLimitsGrowth() {
	try {
	    Chain.changeMaxSize(3);
	    Chain c = chain(3, 1);
	    try {
		c.append(1);
		fail("append past MAXSIZE");
	    } catch (ArrayIndexOutOfBoundsException e) {
		assertEquals("[3x1]", c.toString());
	    }
	} finally {
	    // In finally so it runs even when an assertion above fails.
	    Chain.changeMaxSize(0);
	}
    }
}
