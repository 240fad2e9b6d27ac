// Stand-in two-state button: textOn/actionOn while its variable holds, else textOff/actionOff.
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
  protected void clicked() { act(bool("variable", true) ? "actionOn" : "actionOff"); }

  protected void apply(String property, Object value) {
    if (property.equals("variable") || property.startsWith("text")) button.setText(str(bool("variable", true) ? "textOn" : "textOff"));
    else super.apply(property, value);
  }
}
