// Stand-in window: a frame, or a panel when the view replaces it (applet, embedding).
package org.colos.ejs.library.control.swing;

import java.awt.*;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.colos.ejs.library.control.EjsControl;
import org.opensourcephysics.display.OSPRuntime;

public class ControlWindow extends ControlPanel {
  private static final List<ControlWindow> windows = new ArrayList<>();
  private static boolean keepHidden;
  private JFrame frame;

  /** While true, windows stay hidden; set back to false, those whose visible holds are shown. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (!hidden) for (ControlWindow window : new ArrayList<>(windows)) window.show();
  }

  protected Object create() {
    panel = new JPanel(new BorderLayout());
    if (control.isReplaced(name)) return panel;
    frame = new JFrame();
    frame.setContentPane(panel);
    frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { closing(); }
      public void windowClosed(WindowEvent e) { windows.remove(ControlWindow.this); }
    });
    windows.add(this);
    return frame;
  }

  protected void apply(String property, Object value) {
    if (frame == null) super.apply(property, value);
    else if (property.equals("title")) frame.setTitle(value.toString());
    else if (property.equals("size")) frame.setSize(size(value));
    else if (property.equals("location")) {
      GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      int screen = EjsControl.getDefaultScreen();
      Rectangle bounds = screens[screen >= 0 && screen < screens.length ? screen : 0].getDefaultConfiguration().getBounds();
      frame.setLocation(bounds.x + size(value).width, bounds.y + size(value).height);
    } else if (property.equals("visible")) show();
    else super.apply(property, value);
  }

  private void show() {
    if (frame != null && !keepHidden) frame.setVisible(bool("visible", false));
  }

  /** Closing hides the window and clears its visible variable; closing the main window ends the simulation. */
  private void closing() {
    if (name.equals(control.getSimulation().getMainWindow())) {
      control.getSimulation().onExit();
      if (!OSPRuntime.isLauncherMode()) System.exit(0);
      return;
    }
    frame.setVisible(false);
    set("visible", false);
    act("onClosing");
  }
}
