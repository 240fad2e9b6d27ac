// Stand-in two-state button: textOn/actionOn while its variable holds, else textOff/actionOff.
package org.colos.ejs.library.control.swing;

import javax.swing.JButton;

public class ControlTwoStateButton extends ControlButton {
  protected Object create() {
    button = new JButton();
    button.addActionListener(e -> act(bool("variable", true) ? "actionOn" : "actionOff"));
    return button;
  }

  protected void apply(String property, Object value) {
    if (property.equals("variable") || property.startsWith("text")) button.setText(str(bool("variable", true) ? "textOn" : "textOff"));
    else super.apply(property, value);
  }
}
