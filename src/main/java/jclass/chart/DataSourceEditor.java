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
	// The selected state is recognised but nothing is done with it.
	case 1:
	    break;
	}
    }


    public void	actionPerformed(JCActionEvent e) {
    }


    //_________________________________________________________
    //		Methods to translate property values
    //		into object instantiation code
    //---------------------------------------------------------
    public String	getJavaInitializationString() {
	// The editor always yields this literal string regardless of the selection.
	return "NULL";
    }
}
