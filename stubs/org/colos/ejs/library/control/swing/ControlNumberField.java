// Stand-in number field: a variable in its format.
package org.colos.ejs.library.control.swing;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlNumberField extends ControlElement {
  private JTextField field;

  protected Object create() { return field = new JTextField(); }

  protected void apply(String property, Object value) {
    if (property.equals("variable") || property.equals("format")) field.setText(format(dbl("variable", 0)));
    else if (property.equals("editable")) field.setEditable(bool("editable", true));
    else super.apply(property, value);
  }
}
