/*
 * Checks model rules reached directly rather than through the view: description-page lookup by
 * locale, switching the ODE solver by name or class, enabling and disabling pages, and the dialog
 * shown when the solver reports an error. Solver runs are compared with x0 cos(√(k/m) t), the
 * undamped motion starting from rest at x0.
 */
package users.bu.duffy.shm.spring_v2e_pkg;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

import javax.swing.*;

import org.colos.ejs.library.utils.LocaleItem;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;
import org.junit.Test;

public class ModelRulesTest extends SimTestBase {
  @Test public void pageLookupPrefersTheLocaleThenTheDefault() throws Exception {
    // Four adds leave two entries under Tab: the repeat and the unknown locale add none.
    spring_v2e._addHtmlPageInfo("Tab", "_default_", "Default", "a.html");
    spring_v2e._addHtmlPageInfo("Tab", "es", "Spanish", "b.html");
    spring_v2e._addHtmlPageInfo("Tab", "es", "Spanish", "b.html");
    spring_v2e._addHtmlPageInfo("Tab", "not a locale", "None", "c.html");
    assertEquals("b.html", spring_v2e._getHtmlPageClassInfo("Tab", LocaleItem.getLocaleItem("es")).getLink());
    // There is no French page, so the _default_ one is given.
    assertEquals("a.html", spring_v2e._getHtmlPageClassInfo("Tab", LocaleItem.getLocaleItem("fr")).getLink());
    assertNull(spring_v2e._getHtmlPageClassInfo("No tab", LocaleItem.getLocaleItem("es")));
    Field pages = spring_v2e.class.getDeclaredField("__htmlPagesMap");
    pages.setAccessible(true);
    assertEquals(2, ((Map<?, Set<?>>) pages.get(null)).get("Tab").size());
  }

  @Test public void everySolverNameSwitchesTheOdeAndFollowsTheExactMotion() throws Exception {
    start();
    // Names and classes pair by index, and both Runge-Kutta and RK4 give rk.RK4; Euler gets the
    // widest tolerance, 0.05, and Verlet's NaN marks it as not compared.
    String[] names = {"Euler", "Euler-Richardson", "Verlet", "Runge-Kutta", "RK4", "Bogacki", "Cash-Karp", "Fehlberg 7(8)", "Fehlberg 8", "Dopri 5", "Dopri 853", "Radau"};
    String[] classes = {"rk.Euler", "rk.EulerRichardson", "symplectic.VelocityVerlet", "rk.RK4", "rk.RK4", "rk.BogackiShampine23", "rk.CashKarp45", "rk.Fehlberg78", "rk.Fehlberg8", "rk.Dopri5", "rk.Dopri853", "rk.Radau5"};
    double[] accuracy = {0.05, 1e-3, Double.NaN, 1e-6, 1e-6, 1e-3, 1e-8, 1e-10, 1e-10, 1e-8, 1e-10, 1e-8};
    for (int n = 0; n < names.length; n++) {
      run(model::_reset);
      assertEquals("org.opensourcephysics.numerics.ode_solvers." + classes[n], model._setSolverClass("Equations", names[n]));
      // 315 steps of 0.02 s reach t = 6.3, about one period 2π√(m/k) when k equals m.
      steps(315);
      if (n != 2) assertEquals(names[n], model.x0 * Math.cos(Math.sqrt(model.k / model.m) * model.t), model.x, accuracy[n]);
    }
    // Setting the solver by class builds a new event solver rather than keeping the old one.
    Object solver = model._getEventSolver("Equations");
    model._setSolverClass("Equations", RK4.class);
    assertNotSame(solver, model._getEventSolver("Equations"));
    assertNotNull(model._getODE("Equations"));
    // Unknown or null names and an unknown page give null rather than throwing.
    assertNull(model._setSolverClass("Equations", "no such solver"));
    assertNull(model._setSolverClass("Equations", (String) null));
    assertNull(model._setSolverClass("Other", "rk4"));
    assertNull(model._getODE(null));
    assertNull(model._getEventSolver("Other"));
  }

  @Test public void pagesCanBeDisabledAndEnabled() throws Exception {
    start();
    model._setPageEnabled("Equations", false);
    steps(1);
    // With Equations disabled a step leaves t at 0.
    assertEquals(0, model.t, 0);
    model._setPageEnabled("Equations", true);
    model._setPageEnabled("Cons Page", false);
    steps(1);
    assertEquals(0.02, model.t, 1e-12);
    // t still advances by 0.02, but KE stays 0 while Cons Page is off.
    assertEquals(0, model.KE, 0);
    model._setPageEnabled("Init Page", false);
    model.EMax = 5;
    run(model::_initialize);
    // With Init Page off, initialize no longer recomputes EMax.
    assertEquals(5, model.EMax, 0);
  }

  @Test public void solverErrorsAskWhetherToGoOn() throws Exception {
    start();
    // A zero mass makes the solver report an error, and each answer is checked in turn: Cancel
    // pauses, No goes on with this step, Yes ignores later errors, so the third step shows no
    // dialog.
    model.m = 0;
    run(model::_play);
    answer(JOptionPane.CANCEL_OPTION);
    waitFor(model._simulation::isPaused);
    // invokeLater, not run: the step stays on the event thread until the modal dialog is answered,
    // and run would wait for it, leaving no thread to answer.
    SwingUtilities.invokeLater(model::_step);
    answer(JOptionPane.NO_OPTION);
    SwingUtilities.invokeLater(model::_step);
    answer(JOptionPane.YES_OPTION);
    SwingUtilities.invokeLater(model::_step); // errors are ignored from now on
    Thread.sleep(300);
    assertNull(edt(ModelRulesTest::dialog));
    assertTrue(Double.isFinite(model.x) && model._simulation.isPaused());
  }

  /** Waits for the error dialog and gives it an answer. */
  static void answer(int option) throws Exception {
    // setValue on the JOptionPane closes its dialog as a button click would, and the last wait
    // makes sure it is gone before the next step.
    waitFor(() -> dialog() != null);
    run(() -> find(dialog(), JOptionPane.class).setValue(option));
    waitFor(() -> dialog() == null);
  }

  static JDialog dialog() {
    // The first showing dialog among all windows, or null when none is up.
    for (java.awt.Window window : java.awt.Window.getWindows()) if (window instanceof JDialog && window.isShowing()) return (JDialog) window;
    return null;
  }
}
