// Stand-in arrow: from x,y along sizeX,sizeY; style segment draws no head.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.geom.Path2D;

public class ControlArrow extends ControlDrawable {
  protected void draw(Graphics2D g, ControlDrawingPanel panel) {
    double x1 = panel.pixelX(x()), y1 = panel.pixelY(y()), x2 = panel.pixelX(x() + sizeX()), y2 = panel.pixelY(y() + sizeY());
    g.setColor(color("color", Color.BLACK));
    g.setStroke(new BasicStroke(2));
    g.draw(line(panel, x(), y(), x() + sizeX(), y() + sizeY()));
    double length = Math.hypot(x2 - x1, y2 - y1);
    if ("segment".equals(str("style")) || length < 1) return;
    double ux = (x2 - x1) / length, uy = (y2 - y1) / length, head = Math.min(8, length / 2);
    Path2D.Double path = new Path2D.Double();
    path.moveTo(x2, y2);
    path.lineTo(x2 - head * ux - head / 2 * uy, y2 - head * uy + head / 2 * ux);
    path.lineTo(x2 - head * ux + head / 2 * uy, y2 - head * uy - head / 2 * ux);
    path.closePath();
    g.fill(path);
  }
}
