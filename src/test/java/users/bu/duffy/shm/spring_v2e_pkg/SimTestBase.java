package users.bu.duffy.shm.spring_v2e_pkg;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;

/** Starts the model as main does, and drives its controls on the event thread. */
abstract class SimTestBase {
  spring_v2e model;

  spring_v2e start(String... args) {
    model = edt(() -> spring_v2e._common_initialization(args) ? new spring_v2e(args) : null);
    return model;
  }

  @After public void exit() {
    if (model != null) edt(() -> { model._simulation.onExit(); return null; });
  }

  static <T> T edt(Supplier<T> action) {
    AtomicReference<T> result = new AtomicReference<>();
    try { SwingUtilities.invokeAndWait(() -> result.set(action.get())); }
    catch (Exception exc) { throw new RuntimeException(exc); }
    return result.get();
  }

  static void waitFor(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100 && !edt(condition::getAsBoolean); i++) Thread.sleep(50);
    assertTrue(edt(condition::getAsBoolean));
  }

  Object element(String name) { return model._view.getElement(name).getObject(); }

  void click(String name) { edt(() -> { ((AbstractButton) element(name)).doClick(); return null; }); }

  String text(String name) { return edt(() -> ((AbstractButton) element(name)).getText()); }

  boolean showing(String window) { return edt(() -> model._view.getComponent(window).isShowing()); }

  static void close(Component window) {
    edt(() -> { window.dispatchEvent(new WindowEvent((Window) window, WindowEvent.WINDOW_CLOSING)); return null; });
  }
}
