package users.bu.duffy.shm.spring_v2e_pkg;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.drawing2d.ControlDrawingPanel;
import org.colos.ejs.library.control.drawing2d.ControlTrace;
import org.junit.Test;

public class SpringJobsTest extends SimTestBase {
  List<double[]> trace(String name) { return ((ControlTrace) model._view.getElement(name)).getPoints(); }

  @Test public void startShowsWindowsAndDescriptionPages() throws Exception {
    start();
    assertEquals("Block on a Spring", ((Frame) model._view.getComponent("MainWindow")).getTitle());
    assertTrue(showing("MainWindow") && showing("plottingFrame") && !showing("MotionGraphs"));
    Frame description = edt(() -> { for (Frame f : Frame.getFrames()) if (f.isShowing() && f.getTitle().equals("Description")) return f; return null; });
    JTabbedPane tabs = (JTabbedPane) ((javax.swing.JFrame) description).getContentPane();
    assertEquals("Mass on a Spring", tabs.getTitleAt(0));
    assertEquals("Activities", tabs.getTitleAt(1));
    String[] words = {"oscillates", "Measure the period"};
    for (int i = 0; i < 2; i++) {
      JEditorPane page = (JEditorPane) ((JScrollPane) tabs.getComponentAt(i)).getViewport().getView();
      String word = words[i];
      waitFor(() -> page.getText().contains(word));
    }
  }

  @Test public void playPauseAndStepFollowTheExactMotion() throws Exception {
    start();
    click("playpause");
    assertEquals("Pause", text("playpause"));
    waitFor(() -> model.t > 0.1);
    click("playpause");
    assertEquals("Play", text("playpause"));
    double t = model.t;
    Thread.sleep(200);
    assertEquals(t, model.t, 0);
    click("Reset");
    double omega = Math.sqrt(model.k / model.m);
    for (int i = 1; i <= 315; i++) { // one period, 2*pi*sqrt(m/k)
      click("stepforward");
      assertEquals(0.02 * i, model.t, 1e-9);
      assertEquals(model.x0 * Math.cos(omega * model.t), model.x, 1e-3);
    }
  }

  @Test public void restartKeepsTheLargerEnergyScaleAndResetBringsDefaults() throws Exception {
    start();
    click("stepforward");
    double eMax = model.EMax;
    model.x0 = 0.2;
    click("restart");
    assertEquals(0.2, model.x, 0);
    assertEquals(0, model.t, 0);
    assertEquals(eMax, model.EMax, 0);
    assertEquals(1, trace("Displacement").size());
    model.x0 = 0.8;
    click("restart");
    assertEquals(1.1 * 0.5 * model.k * 0.64, model.EMax, 1e-12);
    model.m = 3;
    click("Reset");
    assertEquals(1, model.m, 0);
    assertEquals(0.499856, model.x, 1e-12);
    assertEquals(eMax, model.EMax, 0);
  }

  @Test public void slidersSetTheirVariables() throws Exception {
    start();
    click("stepforward");
    edt(() -> { ((JSlider) element("position")).setValue(250); ((JSlider) element("mass2")).setValue(1000); ((JSlider) element("b")).setValue(1000); return null; });
    assertEquals(-0.4, model.x0, 1e-9);
    assertEquals(model.x0, model.x, 0);
    assertEquals(1, trace("Displacement").size());
    assertEquals(4, model.m, 1e-9);
    assertEquals("Mass (kg) = 4", ((TitledBorder) ((JSlider) element("mass2")).getBorder()).getTitle());
    assertEquals(0.2, model._method_for_Block_sizex(), 1e-9);
    edt(() -> { for (int i = 0; i < 1000; i++) model._step(); return null; });
    assertTrue(model.KE + model.PE < 0.8 * (0.5 * model.k * 0.16));
  }

  @Test public void draggingTheBlockPausesAndRestartsAtRest() throws Exception {
    start();
    click("playpause");
    ControlDrawingPanel drawing = (ControlDrawingPanel) model._view.getElement("DrawingPanel");
    java.awt.Component panel = (java.awt.Component) drawing.getObject();
    edt(() -> {
      int x = (int) drawing.pixelX(model.x), y = (int) drawing.pixelY(0);
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, (int) drawing.pixelX(-0.3), y - 30, 1, false, MouseEvent.BUTTON1));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_RELEASED, 0, 0, (int) drawing.pixelX(-0.3), y - 30, 1, false, MouseEvent.BUTTON1));
      return null;
    });
    assertTrue(model._simulation.isPaused());
    assertEquals(-0.3, model.x, 0.02);
    assertEquals(0, model.y + model.v + model.t, 0);
  }

  @Test public void checkBoxesShowGraphsAndForces() throws Exception {
    start();
    String[][] pairs = {{"PlotMotion", "MotionGraphs"}, {"PlotEnergy", "plottingFrame"}};
    for (String[] pair : pairs) {
      boolean shown = showing(pair[1]);
      click(pair[0]);
      assertEquals(!shown, showing(pair[1]));
      if (shown) click(pair[0]);
      close(model._view.getComponent(pair[1]));
      assertFalse(showing(pair[1]) || ((javax.swing.JCheckBox) element(pair[0])).isSelected());
    }
    assertFalse(model.showPlot || model.showEnergyPlot);
    click("Forces");
    assertTrue(model._view.getElement("dampingForce").bool("visible", false));
  }

  @Test public void barsFollowTheEnergies() throws Exception {
    start();
    for (int i = 0; i < 20; i++) click("stepforward");
    assertEquals((int) Math.round(model.KE / model.EMax * 1000), ((JProgressBar) element("KE")).getValue());
    assertEquals((int) Math.round(model.PE / model.EMax * 1000), ((JProgressBar) element("PE")).getValue());
    assertEquals("Enet = 0.12", ((JProgressBar) element("Etotal")).getString());
  }

  @Test public void helpButtonAndWindowAgree() throws Exception {
    start();
    click("instructions");
    assertTrue(showing("helpBox"));
    assertEquals("Hide Help", text("instructions"));
    click("instructions");
    assertFalse(showing("helpBox"));
    click("instructions");
    close(model._view.getComponent("helpBox"));
    assertFalse(showing("helpBox"));
    assertEquals("Show Help", text("instructions"));
  }
}
