// Stand-in EjsControl: named elements bound by reflection to _model and _simulation.
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.*;

import org.colos.ejs.library.Simulation;

public class EjsControl {
  private static int defaultScreen;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  final Simulation simulation;
  final String replaceName;
  final Frame replaceOwnerFrame;
  boolean updating;

  public EjsControl(Object simulation, String replaceName, Frame replaceOwnerFrame) {
    this.simulation = (Simulation) simulation;
    this.replaceName = replaceName;
    this.replaceOwnerFrame = replaceOwnerFrame;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }
  public static int getDefaultScreen() { return defaultScreen; }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    element.name = name;
    element.object = element.create();
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }
  public ControlElement getConfigurableElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    Object object = elements.get(name).getObject();
    return object instanceof Component ? (Component) object : null;
  }

  public boolean isReplaced(String name) { return name.equals(replaceName); }
  public Simulation getSimulation() { return simulation; }

  public void update() { for (ControlElement element : elements.values()) element.update(); }
  public void resetTraces() { for (ControlElement element : elements.values()) element.reset(); }

  /** What a property value stands for: a model method (%_model.name()%, or an action _model.name()),
   *  the simulation's _isPaused or _isPlaying, a public field of the model, or a constant. */
  Binding bind(String value) {
    Binding binding = new Binding();
    boolean evaluated = value.startsWith("%") && value.endsWith("%");
    String text = evaluated ? value.substring(1, value.length() - 1) : value;
    try {
      if (text.matches("\\w+\\.\\w+\\(\\)")) {
        binding.target = targets.get(text.substring(0, text.indexOf('.')));
        binding.method = binding.target.getClass().getMethod(text.substring(text.indexOf('.') + 1, text.length() - 2));
        binding.action = !evaluated;
        return binding;
      }
      if (text.equals("_isPaused") || text.equals("_isPlaying")) {
        binding.target = simulation;
        binding.method = Simulation.class.getMethod(text.substring(1));
        return binding;
      }
      binding.target = targets.get("_model");
      binding.field = binding.target.getClass().getField(text);
      return binding;
    } catch (ReflectiveOperationException | NullPointerException exc) {
      binding.target = null;
      binding.constant = text.length() > 1 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
      return binding;
    }
  }

  static class Binding {
    Object target, constant;
    Method method;
    Field field;
    boolean action;

    Object get() {
      try {
        if (method != null) return action ? null : method.invoke(target);
        return field != null ? field.get(target) : constant;
      } catch (ReflectiveOperationException exc) { throw new RuntimeException(exc); }
    }

    void set(Object value) {
      try { if (field != null) field.set(target, value); }
      catch (ReflectiveOperationException exc) { throw new RuntimeException(exc); }
    }

    void run() {
      try { if (action) method.invoke(target); }
      catch (ReflectiveOperationException exc) { throw new RuntimeException(exc); }
    }
  }
}
