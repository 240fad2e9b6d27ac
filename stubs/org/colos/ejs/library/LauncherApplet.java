// Stand-in LauncherApplet: an applet that shows a model's window inside itself.
package org.colos.ejs.library;

import java.awt.*;

import javax.swing.*;

import org.colos.ejs.library.control.EjsControl;

@SuppressWarnings({"deprecation", "removal"})
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  public void captureWindow(Model model, String name) {
    Component c = model._getView().getComponent(name);
    if (c instanceof RootPaneContainer) { // a window of its own: keep it hidden and take its content
      ((EjsControl) model._getView()).getElement(name).setProperty("visible", "false");
      c = ((RootPaneContainer) c).getContentPane();
    }
    getContentPane().add(c, BorderLayout.CENTER);
    validate();
  }
}
