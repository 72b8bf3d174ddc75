import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import jclass.chart.Chartable;
import jclass.chart.DataSourceEditor;
import jclass.chart.JCChartComponent;

/**
 * The shortest host for the chart bean, doing what a bean builder does: it opens a Frame holding
 * a JCChartComponent, sets each Name=value argument as that bean property (String, int, boolean,
 * and String[] as a comma-separated list), and shows the chart with the DataSourceEditor beside it,
 * as a property sheet would; a source chosen in the editor becomes data view 1's source.
 * <p>
 * Usage: java -cp target/classes ChartExample [Name=value ...],
 * e.g. DataView1=example/array.dat DataView1ChartType=9 HeaderText=Sales
 */
public class ChartExample {

    public static void main(String[] args) throws Exception {
        JCChartComponent chart = new JCChartComponent();
        for (String arg : args) {
            // Only the first '=' splits, so a value may itself hold '=': "HeaderText=a=b" sets
            // HeaderText to "a=b".
            int eq = arg.indexOf('=');
            if (eq < 0) {
                System.err.println("Not Name=value: " + arg);
                continue;
            }
            String name = arg.substring(0, eq), value = arg.substring(eq + 1);
            try {
                setProperty(chart, name, value);
            } catch (InvocationTargetException e) {
                System.err.println("Refused " + arg + ": " + e.getCause());
            } catch (IllegalArgumentException e) {
                // A bad number for an int property also lands here, since NumberFormatException is
                // an IllegalArgumentException.
                System.err.println("Refused " + arg + ": " + e.getMessage());
            }
        }

        DataSourceEditor editor = new DataSourceEditor();
        // Data view 1 of the arguments is index 0; each change chosen in the editor replaces its
        // source.
        editor.addPropertyChangeListener(e ->
            chart.getDataView(0).setDataSource((Chartable) editor.getValue()));

        Frame frame = new Frame("ChartExample");
        frame.add(chart, BorderLayout.CENTER);
        frame.add(editor.getCustomEditor(), BorderLayout.EAST);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setSize(1200, 560);
        frame.setVisible(true);
    }

    /**
     * Sets the bean property of that name (first letter in either case) from its text form.
     * @throws IllegalArgumentException if there is no such writable property of a type taken here,
     *         or the text is not a number for an int property
     */
    static void setProperty(Object bean, String name, String value) throws Exception {
        for (PropertyDescriptor p : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
            // Matching ignores case, so DataView1 and dataView1 both match; read-only properties
            // are skipped.
            if (!p.getName().equalsIgnoreCase(name) || p.getWriteMethod() == null)
                continue;
            Class<?> type = p.getPropertyType();
            Object v;
            // Boolean.valueOf reads anything but "true" in any case as false; split drops trailing
            // empty items, so "a,,b," gives {"a", "", "b"}.
            if (type == String.class)
                v = value;
            else if (type == int.class)
                v = Integer.valueOf(value);
            else if (type == boolean.class)
                v = Boolean.valueOf(value);
            else if (type == String[].class)
                v = value.split(",");
            else
                break;
            p.getWriteMethod().invoke(bean, v);
            return;
        }
        // Reached both when no name matches and when the match has a type not taken above.
        throw new IllegalArgumentException("no such property");
    }
}
