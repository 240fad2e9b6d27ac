// Stand-in bar: a variable between minimum and maximum, its value in the format.
package org.colos.ejs.library.control.swing;

import javax.swing.JProgressBar;

import org.colos.ejs.library.control.ControlElement;

public class ControlBar extends ControlElement {
  private static final int TICKS = 1000;
  private JProgressBar bar;

  protected Object create() {
    bar = new JProgressBar(0, TICKS);
    bar.setStringPainted(true);
    return bar;
  }

  protected void apply(String property, Object value) {
    if (property.equals("orientation")) bar.setOrientation("vertical".equals(value) ? JProgressBar.VERTICAL : JProgressBar.HORIZONTAL);
    else if (property.equals("variable") || property.equals("minimum") || property.equals("maximum") || property.equals("format")) {
      double min = dbl("minimum", 0), max = dbl("maximum", 1), variable = dbl("variable", min);
      bar.setValue((int) Math.round((variable - min) / (max - min) * TICKS));
      bar.setString(format(variable));
    } else super.apply(property, value);
  }
}
