// Stand-in button: a text and an action.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlButton extends ControlElement {
  protected JButton button;

  protected Object create() {
    button = new JButton();
    button.addActionListener(e -> clicked());
    return button;
  }

  protected void clicked() { act("action"); }

  protected void apply(String property, Object value) {
    if (property.equals("text")) button.setText(value.toString());
    else super.apply(property, value);
  }
}
