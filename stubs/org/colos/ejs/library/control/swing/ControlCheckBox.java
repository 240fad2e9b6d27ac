// Stand-in check box: a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private JCheckBox checkBox;

  protected Object create() {
    checkBox = new JCheckBox();
    checkBox.addActionListener(e -> {
      set("variable", checkBox.isSelected());
      act("action");
    });
    return checkBox;
  }

  protected void apply(String property, Object value) {
    if (property.equals("text")) checkBox.setText(value.toString());
    else if (property.equals("variable")) checkBox.setSelected(bool("variable", false));
    else super.apply(property, value);
  }
}
