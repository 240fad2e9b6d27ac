// Stand-in panel: layout border, flow, vbox, hbox or grid:rows,columns.
package org.colos.ejs.library.control.swing;

import java.awt.*;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  protected JPanel panel;

  protected Object create() { return panel = new JPanel(new FlowLayout()); }

  protected void apply(String property, Object value) {
    if (property.equals("layout")) panel.setLayout(layout(value.toString()));
    else super.apply(property, value);
  }

  private LayoutManager layout(String name) {
    if (name.equals("border")) return new BorderLayout();
    if (name.equals("vbox")) return new BoxLayout(panel, BoxLayout.Y_AXIS);
    if (name.equals("hbox")) return new BoxLayout(panel, BoxLayout.X_AXIS);
    if (name.startsWith("grid:")) {
      String[] size = name.substring(5).split(",");
      return new GridLayout(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
    }
    return new FlowLayout();
  }

  protected void addChild(ControlElement child) {
    String position = child.str("position");
    boolean border = panel.getLayout() instanceof BorderLayout && position != null;
    panel.add((Component) child.getObject(), border ? Character.toUpperCase(position.charAt(0)) + position.substring(1) : null);
    panel.revalidate();
  }
}
