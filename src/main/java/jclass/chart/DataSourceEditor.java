package jclass.chart;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Panel;

import jclass.beans.JCTabEditor;
import jclass.bwt.JCActionEvent;
import jclass.bwt.JCActionListener;
import jclass.bwt.JCCheckbox;
import jclass.bwt.JCCheckboxGroup;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import jclass.bwt.JCLabel;
import jclass.bwt.JCTextField;

/**
  *		Editor for choosing the type of data source
  */
public class DataSourceEditor extends JCTabEditor 
    implements JCItemListener, JCActionListener {


    //_________________________________________________________
    //		Data Members
    //---------------------------------------------------------
    JCCheckbox			boxes[] = null;
    /**
     * The group is radio style, so only one source type is selected at a time.
     */
    JCCheckboxGroup		gr = null;
    JCTextField			tf = null;
    JCLabel			lb = null;
    JCCheckbox			chosen = null;	// the selected box


    public DataSourceEditor() {
	super();
	setLayout(new GridLayout(1,2));

	gr = new JCCheckboxGroup("Data Source Type");
	gr.setOrientation(1);
	gr.setRadioBehavior(true);

	boxes = new JCCheckbox[3];

	boxes[0] = new JCCheckbox("File Data Source");
	boxes[1] = new JCCheckbox("URL Data Source");
	boxes[2] = new JCCheckbox("No Data Source");


	gr.add(boxes[0]);
	gr.add(boxes[1]);
	gr.add(boxes[2]);
	add(gr);
	// "No Data Source" starts selected.
	gr.setCurrent(boxes[2]);
	chosen = boxes[2];
	gr.addItemListener(this);

	Container flowPanel = new Panel();
	flowPanel.setLayout(new FlowLayout());

	lb = new JCLabel("No Data Source");

	tf = new JCTextField();

	flowPanel.add(lb);
	flowPanel.add(tf);
	add(flowPanel);
	tf.addActionListener(this);
    }









    //_________________________________________________________
    //		Event Listener Methods
    //---------------------------------------------------------
    public void	itemStateChanged(JCItemEvent e) {
	switch (e.getStateChange())
	{
	// The chosen source type is shown in the label; "No Data Source" clears the value.
	case 1:
	    chosen = (JCCheckbox) e.getItem();
	    lb.setText(chosen.getLabel());
	    if (chosen == boxes[2])
		setValue(null);
	    break;
	}
    }


    public void	actionPerformed(JCActionEvent e) {
	// The text becomes a source of the chosen type; one that cannot be read leaves the value.
	String text = tf.getText();
	try {
	    setValue(chosen == boxes[0] ? new FileDataSource(text)
		     : chosen == boxes[1] ? new URLDataSource(text) : null);
	    lb.setText(chosen.getLabel());
	} catch (Exception ex) {
	    lb.setText("Cannot read it");
	}
    }


    //_________________________________________________________
    //		Methods to translate property values
    //		into object instantiation code
    //---------------------------------------------------------
    public String	getJavaInitializationString() {
	// The expression that recreates the value: a source of the same type and location, or null.
	Object v = getValue();
	if (v instanceof FileDataSource)
	    return "new jclass.chart.FileDataSource(" + quote(((FileDataSource) v).getLocation()) + ")";
	if (v instanceof URLDataSource)
	    return "new jclass.chart.URLDataSource(" + quote(((URLDataSource) v).getLocation()) + ")";
	return "null";
    }

    // A Java string literal of s.
    static String	quote(String s) {
	return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
