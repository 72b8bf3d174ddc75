/*
 * Drives DataSourceEditor as a user would: choose() ticks one of its checkboxes and dispatches the
 * item event, and enter() sets the text field and dispatches Enter. Each property change appends
 * the editor's value to fired, so its size counts notifications. Tests compare the value, the
 * label text and the generated Java initialisation string.
 */
package jclass.chart;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import jclass.bwt.JCCheckbox;

public class DataSourceEditorTest {
    DataSourceEditor ed = new DataSourceEditor();
    List<Object> fired = new ArrayList<>();
    {
	// The instance initializer registers the listener once per test instance, so fired starts
	// empty in each test.
	ed.addPropertyChangeListener(e -> fired.add(ed.getValue()));
    }

    // The user clicks a box of the editor's group.
    void choose(JCCheckbox box) {
	box.setState(true);
	box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
    }

    // The user types text into the field and presses Enter.
    void enter(String text) {
	ed.tf.setText(text);
	ed.tf.dispatchEvent(new ActionEvent(ed.tf, ActionEvent.ACTION_PERFORMED, text));
    }

    static File dataFile(String name) throws Exception {
	// Each file gets its own temporary directory, so a name holding a quote and a backslash can be
	// used exactly as given.
	File f = new File(Files.createTempDirectory("dse").toFile(), name);
	Files.write(f.toPath(), "ARRAY\n1 2 3\n4 5 6\n".getBytes());
	f.deleteOnExit();
	return f;
    }

    @Test
    public void fileSourceThenUnreadableThenNone() throws Exception {
	File f = dataFile("a\"b\\c.dat");
	choose(ed.boxes[0]);
	assertEquals("File Data Source", ed.lb.getText());
	enter(f.getPath());
	Object v = ed.getValue();
	assertTrue(v instanceof FileDataSource);
	assertEquals(List.of(v), fired);
	// The quote and backslash in the name must come out escaped inside the Java string literal.
	assertEquals("new jclass.chart.FileDataSource(\"" + f.getParent() + "/a\\\"b\\\\c.dat\")",
		     ed.getJavaInitializationString());

	// a path that cannot be read keeps the value and says so
	enter(f.getPath() + ".missing");
	assertSame(v, ed.getValue());
	// The failed read fires no change.
	assertEquals(1, fired.size());
	assertEquals("Cannot read it", ed.lb.getText());

	choose(ed.boxes[2]);
	assertNull(ed.getValue());
	assertEquals(2, fired.size());
	assertEquals("No Data Source", ed.lb.getText());
	assertEquals("null", ed.getJavaInitializationString());
    }

    @Test
    public void urlSource() throws Exception {
	String url = dataFile("u.dat").toURI().toURL().toString();
	choose(ed.boxes[1]);
	assertEquals("URL Data Source", ed.lb.getText());
	enter(url);
	assertTrue(ed.getValue() instanceof URLDataSource);
	assertEquals("new jclass.chart.URLDataSource(\"" + url + "\")", ed.getJavaInitializationString());
    }
}
