/*
 * A console test driver for Chain: each test method builds chains with the helpers here, calls
 * insert, delete, move, append, setValue, getValue and getPosition, and prints the chain after
 * each step for a person to read. Each test wraps its body in a catch of Throwable and returns
 * true only if the body ran to its last line. chainTest sets the shared static Chain.MAXSIZE
 * through changeMaxSize and then runs all seven tests in a fixed order. main runs that whole
 * sequence twice, first with 1000 and then with 0.
 */
package jclass.table;

public class ChainTest {
    /**
     * Builds a chain of the given length and calls setValue with 0 and length-1 and the given
     * value. Every fixture below is made from chains built this way and joined with insert.
     */
    private static Chain makeChain(int length, int value) {
        Chain c = new Chain(length);
        c.setValue(0, length-1, value);
	return c;
    }

    /**
     * Applies insert, delete and move in sequence to one chain, c1, so each step acts on the
     * result of the step before it. Any exception skips the rest, is printed, and leaves success
     * false.
     */
    public static boolean insdelmovTest() {
	boolean success = false;
	try {
	    System.out.println("-->Starting Insert/Delete/Move Test");
	    System.out.println();
	    
	    Chain c1 = makeChain(50, 10);
	    System.out.println("Chain One: "+c1);

	    Chain c2 = makeChain(20, 100);
	    System.out.println("Chain Two: "+c2);
	    
	    Chain c = makeChain(1, 5);
	    System.out.println("Chain Three: "+c);
	    
	    System.out.println();
	    System.out.println("Add Chain 2 to Chain 1 at offset 23");
	    // Each printed label here is one more than the offset passed in the call below it. For
	    // example, "offset 23" is printed for insert at 22, and "items 20-25" is printed for
	    // delete(19, 24).
	    c1.insert(c2, 22);
	    System.out.println("Chain One: "+c1);

	    System.out.println();
	    System.out.println("Remove items 20-25 from Chain 1, save scrap");
	    Chain scrap = new Chain();
            c1.delete(19, 24);
	    System.out.println("Chain One: "+c1);

	    System.out.println();
	    System.out.println("Adding Chain 3 into Chain 1 at offset 50");
	    c1.insert(c, 49);
	    System.out.println("Chain One: "+c1);

	    System.out.println();
	    System.out.println("Moving items 45-52 to offset 2");
	    // Following the label "items 45-52 to offset 2", the arguments are 44, then the count 8
	    // (45 through 52 is eight items), then the target 1.
	    c1.move(44, 8, 1);
	    System.out.println("Chain One: "+c1);
            
	    System.out.println("*** NEW TEST: Remove one item from Chain 1");

	    // Passes the same index twice, which the printed label describes as removing one item.
	    c1.delete(16, 16);
	    System.out.println("Chain One: "+c1);
	    success = true;
	} catch (Throwable t) {
	    t.printStackTrace();
	}
	return success;
    }

    /**
     * Appends to a 50-cell chain and then to an empty chain, printing after each call so the order
     * and merging of runs can be checked by eye.
     */
    public static boolean appendTest() {
	boolean success = false;
	try {
	    System.out.println("--->Starting Append Test");
	    System.out.println();
	    
	    Chain c1 = makeChain(50, 10);
	    System.out.println("Initial chain: "+c1);

	    // build up chain.
	    c1.append(50);
	    System.out.println("1-cell:"+c1);
	    c1.append(10);
	    System.out.println("1-cell:"+c1);
	    c1.append(10);
	    System.out.println("1-cell:"+c1);
	    c1.append(40);

	    System.out.println("Added 1-cell runs of 50, 10, 10, 40");
	    System.out.println("Chain: "+c1);
	    System.out.println();

	    // Starts from the no-argument constructor, so the first append goes onto a chain with
	    // nothing in it. The second append then shows whether the new run lands after the first.
	    Chain c2 = new Chain();
	    System.out.println("Empty chain: "+c2);
	    c2.append(10);
	    System.out.println("One run of 10?: "+c2);
	    c2.append(40);
	    System.out.println("Two runs - right order?: "+c2);
	    success = true;
	} catch (Throwable t) {
	    t.printStackTrace();
	}
	return success;
    }

    // Make a funky chain.
    // Test cases for the general purpose methods will
    // fine-tune that from there.
    static Chain makeFunkyChain() {
	// Adds 10 cells of 30 at offset 20 of 50 cells of 25, giving the 60-cell chain that the error
	// cases below use for their -1 and 61 bounds.
	Chain c1 = makeChain(50, 25);
	Chain c2 = makeChain(10, 30);
	c1.insert(c2, 20);
	return c1;
    }
    
    // Make a simple chain for testing in-run modifications.
    static Chain makeSimpleChain() {
	// Three 10-cell blocks with values 10, 20, 10 at offsets 0, 10 and 20, so the value changes at
	// 10 and 20. Tests below use offsets on either side of those edges.
	Chain c1 = makeChain(10, 10);
	Chain c2 = makeChain(10, 20);
	c1.insert(c2, 10);
	Chain c3 = makeChain(10, 10);
	c1.insert(c3, 20);
	return c1;
    }
    
    // Make insertion chain - chain with multi-cell runs for testing.
    static Chain makeInsertChain() {
	// The same pattern at 5 cells per block: 10, 20, 10 over 15 cells. The insert tests splice it
	// into the simple chain so that several runs arrive at once.
	Chain ch = makeChain(5, 10);
	Chain ch1 = makeChain(5, 20);
	ch.insert(ch1, 5);
	Chain ch2 = makeChain(5, 10);
	ch.insert(ch2, 10);
	return ch;
    }
                                    

    /**
     * Each bad-argument case uses a fresh funky chain, so a failed call cannot affect the next
     * case.
     */
    public static boolean deleteRunTest() {
	boolean success = false;
	try {
	    System.out.println("---> Starting Delete Test");

	    // some version of a default constructor defined?
	    new Chain().delete(1, 1);
	    
	    // error case testing
	    int offsets[] = { -1, 61, 0, 59 };
	    // Pairs by index with offsets: (-1,4), (61,4), (0,-1), (0,61). Each pair is expected to
	    // throw ArrayIndexOutOfBoundsException.
	    int counts[] = { 4, 4, -1, 61 };
	    for (int i=0; i<counts.length; i++) {
		try {
		    System.out.println("Testing ("+offsets[i]+","+counts[i]+")");
		    Chain c = makeFunkyChain();
		    c.delete(offsets[i], counts[i]);
		    // Reaching this line only prints a message. The loop goes on and success can still
		    // become true. An exception of any other type escapes this catch and makes the whole
		    // test return false.
		    System.out.println("ERROR HANDLING PROBLEM");
		} catch (ArrayIndexOutOfBoundsException e) {
		    System.out.println("Error caught for ("+offsets[i]+","+
				       counts[i]+")");
		}
	    }
	    
	    Chain scrap = new Chain();
	    Chain c1 = makeFunkyChain();
	    
	    // check case of no affect on # of runs
	    System.out.println("Delete with no change to # of runs");
	    
	    System.out.println("Before: "+c1);
	    // Arguments 22 and 26 both fall inside the 10 cells of 30 that were inserted at offset 20,
	    // which is the case the printed label calls no change to the number of runs.
	    c1.delete(22, 26);
	    System.out.println("After: "+c1);
	    System.out.println("Scraps: "+scrap);

	    // get back in shape, and check removal with
	    // affect on # of runs.
	    Chain c2 = makeFunkyChain();
	    // Five cells of 70 are placed at offset 2, inside the leading run of 25. The deletes below
	    // then start at that new run's first cell.
	    c2.insert(makeChain(5, 70), 2);
	    System.out.println("Delete with change to # of runs");
	    System.out.println("Before: "+c2);
	    c2.delete(2, 6);
	    System.out.println("After: "+c2);
	    System.out.println("Scraps: "+scrap);

	    // same as before, but remove to a run edge
	    Chain c3 = makeFunkyChain();
	    c3.insert(makeChain(5, 70), 2);
	    System.out.println("Delete with change to # of runs");
	    System.out.println("Before: "+c3);
	    // Ends at 5 instead of 6, which the comment above describes as removing up to a run edge.
	    c3.delete(2, 5);
	    System.out.println("After: "+c3);
	    System.out.println("Scraps: "+scrap);
	    
	    Chain c4 = makeFunkyChain();
	    c4.insert(makeChain(5, 70), 2);
	    System.out.println("Same as previous case - don't save scraps");
	    System.out.println("Before: "+c4);
	    c4.delete(2, 5);
	    System.out.println("After: "+c4);
	    
	    success = true;
	} catch (Throwable t) {
	    t.printStackTrace();
	}
	return success;
    }

    public static boolean getRunLenSumTest() {
	boolean success = false;
	try {
	    System.out.println("---> Starting Run Length/Sum Test");
	    // Inserts three more blocks into the 60-cell funky chain, each with a value not used
	    // elsewhere, so that the printed per-cell values show where each block ended up.
	    Chain c = makeFunkyChain();
	    
	    // Differentiate start bits.
	    Chain c1 = makeChain(5, 999);
	    c.insert(c1, 30);
	    Chain c2 = makeChain(1, 677);
	    // Offset 32 falls within the five 999 cells just inserted at 30, so this single cell of
	    // 677 sits in the middle of that block.
	    c.insert(c2, 32);
	    Chain c3 = makeChain(30, 1);
	    c.insert(c3, 50);
	    System.out.println("Chain is: "+c);
	    
	    // The chain is 96 cells long (60 + 5 + 1 + 30).
	    for (int i=0; i<96; i++) {
		// The bound of 96 is written as a constant rather than read from the chain, so it must be
		// changed whenever the inserts above change.
		System.out.println("Cell "+i+" length="+c.getValue(i)+
				   ", sum="+c.getPosition(i));
	    }
	    success = true;
	} catch (Throwable t) {
	    t.printStackTrace();
	}
	return success;
    }

    public static boolean insertChainTest() {
	boolean success = false;
	try {
	    System.out.println("---> Starting Insert Test");
	    
	    // more constructor tests!
	    System.out.println("Testing no-runs case");
	    try {
		// Inserting at offset 2 into an empty chain is expected to throw
		// ArrayIndexOutOfBoundsException.
		new Chain().insert(new Chain(), 2);
		System.out.println("ERROR HANDLING PROBLEM");
	    } catch (ArrayIndexOutOfBoundsException e) {
		System.out.println("Proper error handling for bad insert");
	    }
	    
	    Chain c1 = makeChain(10, 100);
	    System.out.println("Testing null insertion chain case");
	    // Not wrapped in its own try. If inserting null throws anything, the outer catch ends the
	    // whole insert test with false.
	    c1.insert(null, 2);
	    
	    // Another error testing set.
	    int offsets[] = { -1, 61 };
	    // The same source chain is reused for both bad offsets, because each attempt is expected
	    // to throw before changing anything.
	    Chain superChain = makeChain(10, 20);
	    for (int i=0; i<offsets.length; i++) {
		try {
		    System.out.println("Testing ("+offsets[i]+")");
		    Chain c = makeFunkyChain();
		    System.out.println(c.toString());
		    c.insert(superChain, offsets[i]);
		    System.out.println("ERROR HANDLING PROBLEM");
		} catch (ArrayIndexOutOfBoundsException e) {
		    System.out.println("Error caught for ("+offsets[i]+")");
		    e.printStackTrace();
		}
	    }
	    
	    // test no new run cases first.  Allows a slightly simpler
	    // starting base chain.
	    System.out.println("Testing insert cases");
	    System.out.println("*** Testing no new runs cases");
	    Chain chain = makeSimpleChain();
	    System.out.println("Chain for insert tests: "+chain);
	    
	    // Continuous merge test.
	    Chain chainToMerge = makeChain(5, 10);
	    // Offset 10 is the edge between the first run of 10 and the run of 20, so five cells of 10
	    // go right after the matching left run.
	    chain.insert(chainToMerge, 10);
	    System.out.println("Merge start case: "+chain);

	    // merge left test.
	    chain = makeSimpleChain();
	    chainToMerge = makeChain(5, 20);
	    chain.insert(chainToMerge, 10);
	    System.out.println("Merge left case: "+chain);
	    
	    // merge end test.
	    chain = makeSimpleChain();
	    chainToMerge = makeChain(5, 10);
	    chain.insert(chainToMerge, 29);
	    System.out.println("Merge end case: "+chain);
	    
	    // merge right test.
	    chain = makeSimpleChain();
	    chainToMerge = makeChain(5, 20);
	    chain.insert(chainToMerge, 19);
	    System.out.println("Merge right case: "+chain);

	    // merge both test
	    chain = makeSimpleChain();
	    chainToMerge = makeChain(5, 20);
	    chain.insert(chainToMerge, 15);
	    System.out.println("Merge both case: "+chain);
	    
	    // merge both with multi-cells testing
	    chain = makeSimpleChain();
	    chainToMerge = makeChain(5, 10);
	    Chain ct = makeChain(5, 20);
	    chainToMerge.insert(ct, 5);
	    // The inserted chain is five cells of 10 followed by five of 20, placed at the 10/20 edge,
	    // so each end meets a neighbour with its own value.
	    chain.insert(chainToMerge, 10);
	    System.out.println("Multi-merge: "+chain);
	    
	    System.out.println("***Testing new runs cases");
	    chainToMerge = makeInsertChain();
	    System.out.println("Insertion chain: "+chainToMerge);

	    // merge left with new runs
	    chain = makeSimpleChain();
	    // Offsets 9, 20, 5 and 15 put the 10/20/10 insert chain at different points around the
	    // simple chain's 10/20/10 blocks, which the printed labels name as left, right, both and
	    // neither merges.
	    chain.insert(makeInsertChain(), 9);
	    System.out.println("Merge left with multi runs: "+chain);
	    
	    // merge right with new runs.
	    chain = makeSimpleChain();
	    chain.insert(makeInsertChain(), 20);
	    System.out.println("Merge right with multi runs: "+chain);

	    // merge both with new runs
	    chain = makeSimpleChain();
	    chain.insert(makeInsertChain(), 5);
	    System.out.println("Merge both with multi runs: "+chain);
	    
	    // merge neither with new runs
	    chain = makeSimpleChain();
	    chain.insert(makeInsertChain(), 15);
	    System.out.println("Merge neither with multi runs: "+chain);

	    success = true;
	} catch (Throwable t) {
	    t.printStackTrace();
	}
	return success;
    }

    public static boolean moveTest() {
	boolean success = false;
	try {
	    System.out.println("---> Starting Move Test");
	    
	    // The three arrays are read together by index, and each column puts exactly one
	    // out-of-range argument (-1 or 61) into from, to or count.
	    int fromArr[] = { -1, 61, 5, 5, 5, 5 };
	    int toArr[] = { 10, 10, -1, 61, 10, 10 };
	    int countArr[] = { 3, 3, 3, 3, -1, 61 };
	    
	    System.out.println("\nException handling cases.  Look for corruption.");
	    System.out.println("For comparison, the original: "+
			       makeFunkyChain().toString());
	    // Declared outside the loop so the catch block can print the chain as it stands after the
	    // failed move, to compare with the original printed above.
	    Chain ch=null;
	    for (int i=0; i<fromArr.length; i++) {
		try {
		    System.out.println("Testing move of "+countArr[i]+
				       " elements from "+fromArr[i]+
				       " to "+toArr[i]+".");
		    ch = makeFunkyChain();
		    ch.move(fromArr[i], countArr[i], toArr[i]);
		    System.out.println("ERROR HANDLING PROBLEM for move("+
				       fromArr[i]+","+countArr[i]+","+
				       toArr[i]+")");
		} catch (ArrayIndexOutOfBoundsException e) {
		    System.out.println("Error caught for ("+countArr[i]+
				       ","+fromArr[i]+","+toArr[i]+")");
		    if (ch != null) {
			System.out.println("Compare: "+ch.toString());
		    }
		}
	    }
	    
	    System.out.println("\n***Actual move tests");
	    Chain baseChain;
	    
	    // test moving a run fully right to itself.
	    baseChain = makeSimpleChain();
	    System.out.println("At start: "+baseChain);
	    // Moving cells 0 to 9 to offset 10 is the case labelled "No move", so the printed result
	    // should match the chain printed at the start.
	    baseChain.move(0, 10, 10);
	    System.out.println("No move: "+baseChain);
	    
	    // test moving a run from scratch to the far left
	    baseChain = makeSimpleChain();
	    baseChain.move(10, 10, 0);
	    System.out.println("Middle moved to start: "+baseChain);
	    
	    // test moving a run from scratch to the far right
	    baseChain = makeSimpleChain();
	    baseChain.move(10, 10, 30);
	    System.out.println("Middle moved to end: "+baseChain);
	    
	    // test splitting a run and making a new run.
	    baseChain = makeSimpleChain();
	    // Five cells starting at 7 take in cells 7 to 9 of the first 10-run and cells 10 and 11 of
	    // the 20-run, so the moved block holds two values and is cut from the middle of two runs.
	    baseChain.move(7, 5, 22);
	    System.out.println("New run at end: "+baseChain);
	    
	    // Version of above in both directions.
	    baseChain = makeSimpleChain();
	    baseChain.move(7, 5, 20);
	    System.out.println("Two new runs at end: "+baseChain);
	    
	    success = true;
	} catch(Throwable t) {
	    t.printStackTrace();
	}
	return success;
    }

    public static boolean setValueTest() {
	boolean success = false;
	try {
	    System.out.println("---> Starting Run Length Test");
	    
	    // error tests, again
	    int offsets[] = { -1, 61, 0, 59 };
	    // Pairs by index with offsets and uses the same four bad pairs as the delete test, this
	    // time passed to setValue with value 100.
	    int counts[] = { 4, 4, -1, 61 };
	    for (int i=0; i<counts.length; i++) {
		try {
		    System.out.println("Testing ("+offsets[i]+","+counts[i]+
				       ")");
		    Chain c = makeFunkyChain();
		    c.setValue(offsets[i], counts[i], 100);
		    System.out.println("ERROR HANDLING PROBLEM");
		} catch (ArrayIndexOutOfBoundsException e) {
		    System.out.println("Error caught for ("+offsets[i]+","+
				       counts[i]+")");
		}
	    }
	    System.out.println();
	    System.out.println("***No new runs cases");
	    Chain defaultChain = makeSimpleChain();
	    System.out.println("Initial chain: "+defaultChain);
	    
	    // simple run sets with no new runs.
	    defaultChain.setValue(10, 19, 30);
	    System.out.println("Simple run set: "+defaultChain);
	    defaultChain.setValue(0, 9, 40);
	    System.out.println("Left-hand set: "+defaultChain);
	    defaultChain.setValue(20, 29, 50);
	    System.out.println("Right-hand set: "+defaultChain);
	    
	    defaultChain = makeSimpleChain();
	    // Cells 8 to 14 span the 10/20 edge. Setting them to 10 lengthens the left run, and
	    // setting them to 20 in the next case lengthens the right run.
	    defaultChain.setValue(8, 14, 10);
	    System.out.println("Merge left overlap: "+defaultChain);
	    
	    defaultChain = makeSimpleChain();
	    defaultChain.setValue(8, 14, 20);
	    System.out.println("Merge right overlap: "+defaultChain);
	    
	    defaultChain = makeSimpleChain();
	    defaultChain.setValue(0, 13, 5);
	    System.out.println("Tricky merge runs left: "+defaultChain);
	    
	    defaultChain = makeSimpleChain();
	    defaultChain.setValue(17, 29, 5);
	    System.out.println("Tricky merge runs right: "+defaultChain);
	    
	    System.out.println();
	    System.out.println("***New runs cases");
	    defaultChain = makeSimpleChain();
	    System.out.println("Initial chain for new runs testing: "+
			       defaultChain);
	    // new runs possible cases.
	    defaultChain.setValue(0, 9, 20);
	    System.out.println("Merge runs left: "+defaultChain);
	    
	    defaultChain = makeSimpleChain();
	    defaultChain.setValue(10, 19, 10);
	    System.out.println("Merge runs middle: "+defaultChain);
	    
	    defaultChain = makeSimpleChain();
	    defaultChain.setValue(20, 29, 20);
	    System.out.println("Merge runs right: "+defaultChain);
	    
	    defaultChain = makeSimpleChain();
	    // Cells 13 to 17 lie inside the 20-run, so the value 50 lands in the middle of it and the
	    // runs of 20 on either side stay in place.
	    defaultChain.setValue(13, 17, 50);
	    System.out.println("Add a run: "+defaultChain);
	    
	    success = true;
	} catch (Throwable t) {
	    t.printStackTrace();
	}
	return success;
    }

    static void chainTest(int maxSize) {
        // Chain.MAXSIZE is static and shared by every test, so it has to be set here before any
        // chain is built. The second call from main changes it for all later tests.
        Chain.changeMaxSize(maxSize);
	System.out.println("***Starting Chain test with max "+Chain.MAXSIZE);
	System.out.println();

        // The tests run in this fixed order. Each one builds its own chains, so a failure in one
        // only sets its own message to FAILED and the rest still run.
        System.out.println((insdelmovTest() ?
			    "Insert/Delete/Move test succeeded" :
			    "Insert/Delete/Move test FAILED"));
	System.out.println((appendTest() ?
			    "Append test succeeded" :
			    "Append test FAILED"));
	System.out.println((deleteRunTest() ?
			    "Delete test succeeded" :
			    "Delete test FAILED"));
	System.out.println((getRunLenSumTest() ?
			    "Run length/sum test succeeded" :
			    "Run length/sum test FAILED"));
	System.out.println((insertChainTest() ?
			    "Insert test succeeded" :
			    "Insert test FAILED"));
        System.out.println((moveTest() ?
			    "Move test succeeded" :
			    "Move test FAILED"));
	System.out.println((setValueTest() ?
			    "Set run length test succeeded" :
			    "Set run length test FAILED"));
	System.out.println("***Finished Chain test");
    }

    public static void main(String arg[]) {
	try {
            // chainTest catches failures inside each test, so this outer catch is reached only by
            // an exception outside them, such as one thrown from changeMaxSize.
            chainTest(1000);
            // Repeats the full test sequence with a maximum of 0, using the same fixtures as the
            // run with 1000.
            chainTest(0);
	} catch(Throwable t) {
	    System.out.println("Test methods should have caught this!");
	    t.printStackTrace();
	}
    }
}
