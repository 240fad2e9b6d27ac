/*
 * Drives the simulation through its controls as a user would, starting it with start, then
 * checking the model's variables, the view's components and the trace point counts after each
 * action. Motion is compared with the undamped x0 cos(√(k/m) t), and energy checks use PE = ½ k x²
 * at the start position.
 */
package users.bu.duffy.shm.spring_v2e_pkg;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;

import javax.swing.*;
import javax.swing.border.TitledBorder;

import org.colos.ejs.library.control.drawing2d.*;
import org.junit.Test;

public class SpringJobsTest extends SimTestBase {
  int points(String trace) { return ((ControlTrace) model._view.getElement(trace)).getPoints().size(); }

  @Test public void startShowsWindowsAndDescriptionPages() throws Exception {
    start();
    assertEquals("Block on a Spring", ((Frame) model._view.getComponent("MainWindow")).getTitle());
    assertTrue(showing("MainWindow") && showing("plottingFrame") && !showing("MotionGraphs"));
    // The description window is found by its title among all showing frames.
    JTabbedPane tabs = edt(() -> { for (Frame f : Frame.getFrames()) if (f.isShowing() && f.getTitle().equals("Description")) return find(f, JTabbedPane.class); return null; });
    String[][] pages = {{"Mass on a Spring", "oscillates"}, {"Activities", "Measure the period"}};
    for (int i = 0; i < 2; i++) {
      String[] page = pages[i];
      JEditorPane pane = find((Container) tabs.getComponentAt(i), JEditorPane.class);
      assertEquals(page[0], tabs.getTitleAt(i));
      // waitFor, because the page text may still be loading when the tab is first read.
      waitFor(() -> pane.getText().contains(page[1]));
    }
  }

  @Test public void playPauseAndStepFollowTheExactMotion() throws Exception {
    start();
    click("playpause");
    assertEquals("Pause", text("playpause"));
    waitFor(() -> model.t > 0.1);
    click("playpause");
    double t = model.t;
    Thread.sleep(200);
    // 200 ms of pause with no change in t shows the timer stopped.
    assertEquals(t, model.t, 0);
    assertEquals("Play", text("playpause"));
    click("Reset");
    for (int i = 1; i <= 315; i++) { // one period, 2*pi*sqrt(m/k), with b = 0
      click("stepforward");
      // Each step adds 0.02 s, so step i is at t = 0.02 × i, and the last is at 6.3 s.
      assertEquals(0.02 * i, model.t, 1e-9);
      assertEquals(model.x0 * Math.cos(Math.sqrt(model.k / model.m) * model.t), model.x, 1e-3);
    }
  }

  @Test public void restartKeepsTheLargerEnergyScaleAndResetBringsDefaults() throws Exception {
    start();
    click("stepforward");
    double eMax = model.EMax;
    model.x0 = 0.2;
    click("restart");
    // x + t = 0.2 holds when restart sets t to 0 and x to the new x0.
    assertEquals(0.2, model.x + model.t, 0);
    assertEquals(eMax, model.EMax, 0);
    // Restart clears the traces down to the single point of the new start.
    assertEquals(1, points("Displacement"));
    model.x0 = 0.8;
    click("restart");
    // x0 = 0.8 gives PE = 0.5 × k × 0.64, and EMax becomes 1.1 times that, larger than before, so
    // restart takes it.
    assertEquals(1.1 * 0.5 * model.k * 0.64, model.EMax, 1e-12);
    model.m = 3;
    click("Reset");
    assertEquals(1.499856, model.m + model.x, 1e-12);
    // Reset brings EMax back to the value it had after the first step, not the larger one.
    assertEquals(eMax, model.EMax, 0);
  }

  @Test public void slidersSetTheirVariables() throws Exception {
    start();
    click("stepforward");
    // Slider positions run from 0 to 1000: position 250 gives x0 = -0.4, mass2 1000 gives m = 4, k
    // 0 gives k = 0.5 and b 1000 gives b = 1.
    run(() -> { ((JSlider) element("position")).setValue(250); ((JSlider) element("mass2")).setValue(1000); ((JSlider) element("k")).setValue(0); ((JSlider) element("b")).setValue(1000); });
    assertEquals(-0.4, model.x, 1e-9);
    // Moving the position slider restarts the traces too.
    assertEquals(1, points("Displacement"));
    assertEquals(4.5, model.m + model.k, 1e-9);
    // The format 0.# shows m = 4 as 4 in the slider's border title.
    assertEquals("Mass (kg) = 4", ((TitledBorder) ((JSlider) element("mass2")).getBorder()).getTitle());
    assertEquals(0.2, model._method_for_Block_sizex(), 1e-9);
    steps(1000);
    // With x0 = -0.4 and k = 0.5 the start energy is 0.5 × 0.5 × 0.16 = 0.04; after 1000 steps (20
    // s) with b = 1 it must be under 0.032.
    assertTrue(model.KE + model.PE < 0.8 * (0.5 * model.k * 0.16));
  }

  @Test public void draggingTheBlockPausesAndRestartsAtRest() throws Exception {
    start();
    click("playpause");
    ControlDrawingPanel drawing = (ControlDrawingPanel) model._view.getElement("DrawingPanel");
    Component panel = (Component) drawing.getObject();
    run(() -> {
      // Pixels for pressing on the block at y = 0 and dragging to x = -0.3; drag and release are
      // 30 pixels higher, yet y is still expected at 0 afterwards.
      int x = (int) drawing.pixelX(model.x), y = (int) drawing.pixelY(0), to = (int) drawing.pixelX(-0.3);
      for (int[] event : new int[][] {{MouseEvent.MOUSE_PRESSED, x}, {MouseEvent.MOUSE_DRAGGED, to}, {MouseEvent.MOUSE_RELEASED, to}})
        panel.dispatchEvent(new MouseEvent(panel, event[0], 0, 0, event[1], event[0] == MouseEvent.MOUSE_PRESSED ? y : y - 30, 1, false, MouseEvent.BUTTON1));
    });
    assertTrue(model._simulation.isPaused());
    assertEquals(-0.3, model.x, 0.02);
    assertEquals(0, model.y + model.v + model.t, 0);
  }

  @Test public void checkBoxesShowGraphsAndForces() throws Exception {
    start();
    for (String[] pair : new String[][] {{"PlotMotion", "MotionGraphs"}, {"PlotEnergy", "plottingFrame"}}) {
      boolean shown = showing(pair[1]);
      click(pair[0]);
      assertEquals(!shown, showing(pair[1]));
      // If the window starts shown, the first click hides it and the second shows it again, so in
      // both cases a shown window is closed and the box must clear.
      if (shown) click(pair[0]);
      close(model._view.getComponent(pair[1]));
      assertFalse(showing(pair[1]) || ((JCheckBox) element(pair[0])).isSelected());
    }
    assertFalse(model.showPlot || model.showEnergyPlot);
    click("Forces");
    // The damping arrow stands for all four arrows, which share showForces.
    assertTrue(model._view.getElement("dampingForce").bool("visible", false));
  }

  @Test public void barsFollowTheEnergies() throws Exception {
    start();
    steps(20);
    // Bars read 0 to 1000 across 0 to EMax, so the value is the energy's share of EMax in
    // thousandths, rounded.
    assertEquals(Math.round(model.KE / model.EMax * 1000), ((JProgressBar) element("KE")).getValue());
    assertEquals(Math.round(model.PE / model.EMax * 1000), ((JProgressBar) element("PE")).getValue());
    // After 20 steps, at t = 0.4, the total energy shows as 0.12 with the format 0.##.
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
    // Closing the window, rather than using the button, must also put the button text back to Show
    // Help.
    close(model._view.getComponent("helpBox"));
    assertFalse(showing("helpBox"));
    assertEquals("Show Help", text("instructions"));
  }
}
