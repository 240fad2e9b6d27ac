// Stand-in slider: a variable between minimum and maximum, shown in the format.
package org.colos.ejs.library.control.swing;

import javax.swing.JSlider;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.ControlElement;

public class ControlSlider extends ControlElement {
  private static final int TICKS = 1000;
  private JSlider slider;
  private final TitledBorder border = new TitledBorder("");

  protected Object create() {
    slider = new JSlider(0, TICKS, 0);
    border.setTitleFont(slider.getFont().deriveFont(10f));
    slider.setBorder(border);
    slider.addChangeListener(e -> {
      if (!isUserChange()) return;
      double min = dbl("minimum", 0), value = min + (dbl("maximum", 1) - min) * slider.getValue() / TICKS;
      set("variable", value);
      act("action");
    });
    return slider;
  }

  protected void apply(String property, Object value) {
    if (property.equals("variable") || property.equals("minimum") || property.equals("maximum") || property.equals("format")) {
      double min = dbl("minimum", 0), max = dbl("maximum", 1), variable = dbl("variable", min);
      slider.setValue((int) Math.round((variable - min) / (max - min) * TICKS));
      border.setTitle(format(variable));
      slider.repaint();
    } else super.apply(property, value);
  }
}
