// Stand-in for a browser's applet host: spring_v2eApplet in a frame, parameters name=value from the arguments.
package applethost;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import users.bu.duffy.shm.spring_v2e_pkg.spring_v2e;
import users.bu.duffy.shm.spring_v2e_pkg.spring_v2eApplet;

@SuppressWarnings({"deprecation", "removal"})
public class AppletHost implements AppletStub {
  private final Map<String, String> parameters = new HashMap<>();

  public static void main(String[] args) { open(args); }

  public static JFrame open(String... args) {
    AppletHost host = new AppletHost();
    for (String arg : args) host.parameters.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
    spring_v2eApplet applet = new spring_v2eApplet();
    applet.setStub(host);
    JFrame frame = new JFrame("spring_v2eApplet");
    frame.getContentPane().add(applet);
    frame.getContentPane().setPreferredSize(spring_v2e._getEjsAppletDimension());
    frame.pack();
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { applet.stop(); }
    });
    applet.init();
    applet.start();
    frame.setVisible(true);
    return frame;
  }

  // Always active, where a browser's applet host reports active only between start and stop; the
  // document base below is the class folder, not the page's URL.
  public boolean isActive() { return true; }
  public URL getDocumentBase() { return getCodeBase(); }
  /** The build's classes folder, where the applet class was loaded from. */
  public URL getCodeBase() { return spring_v2eApplet.class.getProtectionDomain().getCodeSource().getLocation(); }
  public String getParameter(String name) { return parameters.get(name); }
  public AppletContext getAppletContext() { return null; }
  public void appletResize(int width, int height) {}
}
