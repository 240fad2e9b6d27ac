/*
 * Launches the simulation in three ways: as an applet inside AppletHost with name=value
 * parameters, as a model pane added to another program's frame, and from main-style arguments with
 * system properties. host opens the applet on the event thread, finds it in the returned frame and
 * sets the base class's model, so the shared helpers work on it.
 */
package users.bu.duffy.shm.spring_v2e_pkg;

import static org.junit.Assert.*;

import java.awt.Point;
import java.lang.reflect.Field;

import javax.swing.*;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.opensourcephysics.display.OSPRuntime;
import org.junit.Test;

import applethost.AppletHost;

public class LaunchTest extends SimTestBase {
  /**
   * The locale test overwrites index 5, the username, and then expects no Moodle connection.
   */
  static final String[] MOODLE = {"moodle_upload_file=f", "ejsapp_id=1", "user_id=2", "context_id=3", "language=en", "username=u"};

  spring_v2eApplet host(String... params) {
    spring_v2eApplet applet = find(edt(() -> AppletHost.open(params)), spring_v2eApplet.class);
    model = (spring_v2e) applet._model;
    return applet;
  }

  /**
   * Reads Simulation's private moodle field by reflection; null means no Moodle connection was
   * made.
   */
  Object moodle() throws Exception {
    Field field = Simulation.class.getDeclaredField("moodle");
    field.setAccessible(true);
    return field.get(model._simulation);
  }

  @Test public void appletRunsInItsHostAndStopsWithIt() throws Exception {
    spring_v2eApplet applet = host(MOODLE);
    assertTrue(SwingUtilities.isDescendingFrom(model._view.getComponent("MainWindow"), applet));
    assertNotNull(moodle());
    click("playpause");
    waitFor(() -> model.t > 0.1);
    click("PlotMotion");
    assertTrue(showing("MotionGraphs"));
    run(applet::_reset);
    assertEquals(0, model.t, 0);
    model.PE = 1;
    run(applet::_initialize);
    // The expected scale is 1.1 × (PE + KE) with PE set to 1; with KE = 0.2 it would be 1.32.
    assertEquals(1.1 * (1 + model.KE), model.EMax, 1e-12);
    close(SwingUtilities.getWindowAncestor(applet));
    assertFalse(model._simulation.isPlaying() || showing("MotionGraphs") || showing("plottingFrame"));
    // Cleared so that exit does not call onExit again after the host window, and the applet with
    // it, has been closed.
    model = null;
  }

  @Test public void appletParametersSelectLocaleAndMoodle() throws Exception {
    String[] params = MOODLE.clone();
    params[5] = "locale=es";
    host(params);
    assertNull(moodle());
    assertEquals(LocaleItem.getLocaleItem("es"), model._simulation.getLocaleItem());
    assertEquals("Play", text("playpause"));
  }

  @Test public void modelPaneRunsInAnotherProgramsFrame() throws Exception {
    JFrame frame = new JFrame();
    JComponent pane = edt(() -> spring_v2e.getModelPane(new String[0], frame));
    // Adds the pane to the frame and clicks the first button found depth-first; the time field
    // leaving t (s) = 0 shows that the run started.
    run(() -> { frame.add(pane); frame.pack(); frame.setVisible(true); find(pane, JButton.class).doClick(); });
    JTextField time = find(pane, JTextField.class);
    waitFor(() -> !time.getText().equals("t (s) = 0"));
    run(frame::dispose);
  }

  @Test public void commandLineOptionsAndProperties() throws Exception {
    System.setProperty("org.osp.launcher", "true");
    // Set only for start and cleared at once, so later tests do not see it; MainWindow is still
    // expected at 0,0.
    System.setProperty("screen", "9");
    start("-_lookAndFeel", "Metal", "-_doNotDecorateWindows");
    System.clearProperty("screen");
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    assertTrue(OSPRuntime.isLauncherMode());
    assertEquals(new Point(0, 0), edt(model._view.getComponent("MainWindow")::getLocation));
    close(model._view.getComponent("MainWindow"));
    assertFalse(showing("plottingFrame"));
    model = null;
  }
}
