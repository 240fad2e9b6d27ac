// Stand-in View: what the simulation asks of a view.
package org.colos.ejs.library;

import java.awt.Component;

public interface View {
  Component getComponent(String name);
  void update();
  void resetTraces();
}
