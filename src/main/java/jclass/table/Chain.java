package jclass.table;

import java.util.ArrayList;
import java.util.List;

/**
 * A sequence of int cells stored as runs (a value and a repeat count); adjacent runs with equal
 * values are always merged. Every bad index, end or count throws ArrayIndexOutOfBoundsException
 * and leaves the chain unchanged.
 */
public class Chain {
    /** Maximum number of cells a chain may hold; zero or less means no limit. */
    public static int MAXSIZE = 0;

    /** The runs in order, each {value, count} with count &gt; 0. */
    private final List<int[]> runs = new ArrayList<>();
    /** Total number of cells. */
    private int length;

    /**
     * Sets the maximum number of cells for all chains; zero or less removes the limit.
     * Existing chains are not truncated.
     */
    public static void changeMaxSize(int maxSize) {
	// MAXSIZE is shared by every chain and is checked only when a chain grows.
	MAXSIZE = maxSize;
    }

    /** Creates an empty chain. */
    public Chain() {
    }

    /**
     * Creates a chain of length cells, each with value 0.
     * @throws ArrayIndexOutOfBoundsException if length is negative or exceeds MAXSIZE
     */
    public Chain(int length) {
	checkSize(length);
	if (length > 0) {
	    // A zero length adds no run, so every run keeps a count above zero.
	    runs.add(new int[] { 0, length });
	}
	this.length = length;
    }

    /**
     * Sets cells start through end (inclusive) to value.
     * @throws ArrayIndexOutOfBoundsException unless 0 &lt;= start &lt;= end &lt; cell count
     */
    public void setValue(int start, int end, int value) {
	checkRange(start, end);
	// a must be found before split(end+1), which can only insert runs after a, so a stays valid.
	// Example: [5x1] set 1..2 to 9 becomes [1x1, 2x9, 2x1].
	int a = split(start);
	runs.subList(a, split(end+1)).clear();
	runs.add(a, new int[] { value, end-start+1 });
	merge();
    }

    /**
     * Inserts copies of the cells of chain before cell offset; offset equal to the cell count
     * appends. A null chain inserts nothing (the offset is still checked).
     * @throws ArrayIndexOutOfBoundsException unless 0 &lt;= offset &lt;= cell count, or if the
     *         result would exceed MAXSIZE
     */
    public void insert(Chain chain, int offset) {
	checkOffset(offset);
	if (chain == null) {
	    return;
	}
	List<int[]> copy = new ArrayList<>();
	for (int[] r : chain.runs) {
	    // The runs are cloned so that changes to either chain, such as append growing a run in
	    // place, never reach the other. The copy is also made before any change, which lets a
	    // chain be inserted into itself.
	    copy.add(r.clone());
	}
	int added = chain.length;
	// Adding as long keeps two large lengths from wrapping past the check. The check comes before
	// any change, so a failure leaves the chain as it was.
	checkSize(length + (long) added);
	runs.addAll(split(offset), copy);
	length += added;
	merge();
    }

    /**
     * Deletes cells start through end (inclusive). On an empty chain this does nothing.
     * @throws ArrayIndexOutOfBoundsException if the chain is not empty and not
     *         0 &lt;= start &lt;= end &lt; cell count
     */
    public void delete(int start, int end) {
	if (length == 0) {
	    return;
	}
	checkRange(start, end);
	runs.subList(split(start), split(end+1)).clear();
	length -= end-start+1;
	merge();
    }

    /**
     * Moves count cells starting at from so that they sit before cell to, where to is an index
     * in the chain before the move (0 to cell count). A to within from..from+count changes
     * nothing.
     * @throws ArrayIndexOutOfBoundsException if from or count is negative, from+count exceeds
     *         the cell count, or to is outside 0 to cell count
     */
    public void move(int from, int count, int to) {
	// from > length - count is used in place of from + count > length, so a large count cannot
	// overflow.
	if (from < 0 || count < 0 || from > length - count) {
	    throw new ArrayIndexOutOfBoundsException("move of " + count + " cells from " + from
						     + " outside 0.." + length);
	}
	checkOffset(to);
	if (to >= from && to <= from + count) {
	    return;
	}
	// block is a view of runs, so it is copied before clear() empties it.
	List<int[]> block = runs.subList(split(from), split(from+count));
	List<int[]> moved = new ArrayList<>(block);
	block.clear();
	// Once the block is removed, cells after it move down by count. Example: from 1, count 2, to 5
	// inserts at 3.
	runs.addAll(split(to > from ? to - count : to), moved);
	merge();
    }

    /**
     * Adds one cell with value at the end.
     * @throws ArrayIndexOutOfBoundsException if the result would exceed MAXSIZE
     */
    public void append(int value) {
	// The sum is taken as long so that growing past Integer.MAX_VALUE is caught and does not wrap.
	checkSize(length + 1L);
	int[] last = runs.isEmpty() ? null : runs.get(runs.size()-1);
	if (last != null && last[0] == value) {
	    // Growing the last run, rather than adding an equal run after it, keeps equal neighbours
	    // merged without calling merge().
	    last[1]++;
	} else {
	    runs.add(new int[] { value, 1 });
	}
	length++;
    }

    /**
     * Returns the value of cell index.
     * @throws ArrayIndexOutOfBoundsException unless 0 &lt;= index &lt; cell count
     */
    public int getValue(int index) {
	if (index < 0 || index >= length) {
	    throw new ArrayIndexOutOfBoundsException("cell " + index + " outside 0.." + (length-1));
	}
	for (int[] r : runs) {
	    if (index < r[1]) {
		return r[0];
	    }
	    index -= r[1];
	}
	throw new IllegalStateException("cell count out of step with runs");
    }

    /**
     * Returns the sum of the values of the cells before index; index equal to the cell count
     * gives the total.
     * @throws ArrayIndexOutOfBoundsException unless 0 &lt;= index &lt;= cell count
     */
    public int getPosition(int index) {
	checkOffset(index);
	int sum = 0;
	for (int[] r : runs) {
	    // Runs [2x10, 3x100] with index 4 give 2*10 + 2*100 = 220; index 0 gives 0.
	    int n = Math.min(index, r[1]);
	    sum += n * r[0];
	    index -= n;
	    if (index == 0) {
		break;
	    }
	}
	return sum;
    }

    /** Returns the runs as "[countxvalue, ...]", e.g. "[22x10, 20x100]"; "[]" when empty. */
    @Override
    public String toString() {
	StringBuilder sb = new StringBuilder("[");
	for (int[] r : runs) {
	    if (sb.length() > 1) {
		sb.append(", ");
	    }
	    sb.append(r[1]).append('x').append(r[0]);
	}
	return sb.append(']').toString();
    }

    /** Throws unless 0 &lt;= start &lt;= end &lt; length. */
    private void checkRange(int start, int end) {
	if (start < 0 || end < start || end >= length) {
	    throw new ArrayIndexOutOfBoundsException("range " + start + ".." + end
						     + " outside 0.." + (length-1));
	}
    }

    /** Throws unless 0 &lt;= offset &lt;= length. */
    private void checkOffset(int offset) {
	if (offset < 0 || offset > length) {
	    throw new ArrayIndexOutOfBoundsException("offset " + offset + " outside 0.." + length);
	}
    }

    /** Throws if size is negative or above a positive MAXSIZE (or int range). */
    private static void checkSize(long size) {
	if (size < 0 || size > Integer.MAX_VALUE || (MAXSIZE > 0 && size > MAXSIZE)) {
	    throw new ArrayIndexOutOfBoundsException("size " + size + " outside 0.."
						     + (MAXSIZE > 0 ? MAXSIZE : Integer.MAX_VALUE));
	}
    }

    /**
     * Splits the run containing cell index (0 &lt;= index &lt;= length) so that a run starts
     * there, and returns that run's position in runs (runs.size() when index == length).
     */
    private int split(int index) {
	int pos = 0;
	for (int i = 0; i < runs.size(); i++) {
	    int[] r = runs.get(i);
	    if (index == pos) {
		return i;
	    }
	    if (index < pos + r[1]) {
		// Example: run {7, 5} starting at pos 10, split at 12, becomes {7, 2} and {7, 3}. The two
		// equal neighbours stay apart until the caller's merge().
		runs.add(i+1, new int[] { r[0], pos + r[1] - index });
		r[1] = index - pos;
		return i+1;
	    }
	    pos += r[1];
	}
	return runs.size();
    }

    /** Joins adjacent runs with equal values. */
    private void merge() {
	// The loop walks backwards, so remove(i) never shifts a run that has not been visited yet.
	for (int i = runs.size()-1; i > 0; i--) {
	    if (runs.get(i)[0] == runs.get(i-1)[0]) {
		runs.get(i-1)[1] += runs.remove(i)[1];
	    }
	}
    }
}
