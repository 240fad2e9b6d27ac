// Stand-in view element: properties bound to the model, read again on each update.
package org.colos.ejs.library.control;

import java.awt.Dimension;
import java.text.DecimalFormat;
import java.util.*;

import javax.swing.JComponent;

public abstract class ControlElement {
  protected EjsControl control;
  protected String name;
  Object object;
  private final Map<String, EjsControl.Binding> bindings = new HashMap<>();
  private final Map<String, Object> values = new HashMap<>();

  /** Makes the Swing object (or, for a drawable, the element itself) once the element has its name. */
  protected abstract Object create();

  /** Shows a property whose value has changed. */
  protected void apply(String property, Object value) {
    if (property.equals("size") && object instanceof JComponent) ((JComponent) object).setPreferredSize(size(value));
  }

  protected void addChild(ControlElement child) {}

  /** Clears what the element has collected (traces). */
  public void reset() {}

  public Object getObject() { return object; }

  public ControlElement setProperty(String property, String value) {
    bindings.put(property, control.bind(value));
    if (property.equals("parent")) control.getElement(value).addChild(this);
    else refresh(property);
    return this;
  }

  public void update() { for (String property : bindings.keySet()) refresh(property); }

  private void refresh(String property) {
    Object value = bindings.get(property).get();
    if (values.containsKey(property) && Objects.equals(value, values.get(property))) return;
    values.put(property, value);
    boolean wasUpdating = control.updating;
    control.updating = true; // changes made here are not the user's
    try { apply(property, value); } finally { control.updating = wasUpdating; }
  }

  public Object value(String property) { return values.get(property); }

  public String str(String property) {
    Object value = values.get(property);
    return value == null ? null : value.toString();
  }

  public double dbl(String property, double defaultValue) {
    Object value = values.get(property);
    return value instanceof Number ? ((Number) value).doubleValue() : value == null ? defaultValue : Double.parseDouble(value.toString());
  }

  public boolean bool(String property, boolean defaultValue) {
    Object value = values.get(property);
    return value == null ? defaultValue : Boolean.TRUE.equals(value) || "true".equals(value);
  }

  /** The value in the element's format, such as "t (s) = 0.##": the text before the number pattern is kept as it is. */
  protected String format(double value) {
    String pattern = str("format");
    if (pattern == null) return String.valueOf(value);
    int start = pattern.replace('#', '0').indexOf('0');
    return start < 0 ? pattern : pattern.substring(0, start) + new DecimalFormat(pattern.substring(start)).format(value);
  }

  protected static Dimension size(Object value) {
    String[] parts = value.toString().split(",");
    return new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
  }

  protected boolean isUserChange() { return !control.updating; }

  /** Writes a value the user set back to the model variable bound to the property. */
  public void set(String property, Object value) {
    EjsControl.Binding binding = bindings.get(property);
    if (binding != null) binding.set(value);
  }

  /** Runs the action bound to the property, if any, then updates the model and the view. */
  public void act(String property) {
    EjsControl.Binding binding = bindings.get(property);
    if (binding != null) binding.run();
    control.simulation.update();
  }
}
