/*
 * Holds the model shared by the test classes and wraps every Swing access in a task on the event
 * thread, so the tests run on the JUnit thread and never touch components directly. exit calls
 * onExit after each test that left a model, which is why tests that close the windows themselves
 * set model to null.
 */
package users.bu.duffy.shm.spring_v2e_pkg;

import static org.junit.Assert.assertTrue;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.*;

import org.junit.After;

/** Starts the model as main does, and drives its controls on the event thread. */
abstract class SimTestBase {
  spring_v2e model;

  /**
   * A false answer from _common_initialization leaves model null, and exit then does nothing.
   */
  void start(String... args) { model = edt(() -> spring_v2e._common_initialization(args) ? new spring_v2e(args) : null); }

  @After public void exit() { if (model != null) run(model._simulation::onExit); }

  /**
   * Blocks until the task has run and must not be called on the event thread, where invokeAndWait
   * throws an Error; checked exceptions come back wrapped in RuntimeException.
   */
  static <T> T edt(Supplier<T> action) {
    AtomicReference<T> result = new AtomicReference<>();
    try { SwingUtilities.invokeAndWait(() -> result.set(action.get())); }
    catch (Exception exc) { throw new RuntimeException(exc); }
    return result.get();
  }

  static void run(Runnable action) { edt(() -> { action.run(); return null; }); }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // Polls on the event thread up to 100 times, 50 ms apart, about 5 s in all, and then fails
    // unless the condition holds.
    for (int i = 0; i < 100 && !edt(condition::getAsBoolean); i++) Thread.sleep(50);
    assertTrue(edt(condition::getAsBoolean));
  }

  /**
   * All n steps run in one event-thread task, so no timer tick or other event runs between them.
   */
  void steps(int n) { run(() -> { for (int i = 0; i < n; i++) model._step(); }); }
  Object element(String name) { return model._view.getElement(name).getObject(); }
  /**
   * Works only for elements whose component is an AbstractButton; any other throws
   * ClassCastException.
   */
  void click(String name) { run(((AbstractButton) element(name))::doClick); }
  String text(String name) { return edt(((AbstractButton) element(name))::getText); }
  boolean showing(String window) { return edt(model._view.getComponent(window)::isShowing); }
  static void close(Component w) { run(() -> w.dispatchEvent(new WindowEvent((Window) w, WindowEvent.WINDOW_CLOSING))); }

  static <T> T find(Container container, Class<T> type) {
    for (Component c : container.getComponents()) {
      // Depth-first: a component of the wanted type is returned without searching inside it.
      T found = type.isInstance(c) ? type.cast(c) : c instanceof Container ? find((Container) c, type) : null;
      if (found != null) return found;
    }
    return null;
  }
}
