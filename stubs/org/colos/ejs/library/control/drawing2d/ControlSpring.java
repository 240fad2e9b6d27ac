// Stand-in spring: a zigzag from x,y along sizeX,sizeY.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;

public class ControlSpring extends ControlDrawable {
  private static final int LOOPS = 12;

  protected void draw(Graphics2D g, ControlDrawingPanel panel) {
    double length = Math.hypot(sizeX(), sizeY()), radius = dbl("radius", 0.05);
    if (length == 0) return;
    double ux = sizeX() / length, uy = sizeY() / length;
    Path2D.Double path = new Path2D.Double();
    path.moveTo(panel.pixelX(x()), panel.pixelY(y()));
    for (int i = 1; i < 2 * LOOPS; i++) {
      double along = length * i / (2 * LOOPS), side = i % 2 == 0 ? -radius : radius;
      path.lineTo(panel.pixelX(x() + along * ux - side * uy), panel.pixelY(y() + along * uy + side * ux));
    }
    path.lineTo(panel.pixelX(x() + sizeX()), panel.pixelY(y() + sizeY()));
    g.setColor(color("color", Color.BLACK));
    g.draw(path);
  }
}
