// Stand-in shape: a rectangle centred at x,y, filled with fillColor.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class ControlShape extends ControlDrawable {
  private Rectangle2D rectangle(ControlDrawingPanel panel) {
    double left = panel.pixelX(x() - sizeX() / 2), top = panel.pixelY(y() + sizeY() / 2);
    return new Rectangle2D.Double(left, top, panel.pixelX(x() + sizeX() / 2) - left, panel.pixelY(y() - sizeY() / 2) - top);
  }

  protected void draw(Graphics2D g, ControlDrawingPanel panel) {
    Rectangle2D rectangle = rectangle(panel);
    g.setColor(color("fillColor", Color.BLUE));
    g.fill(rectangle);
    g.setColor(color("lineColor", Color.BLACK));
    g.draw(rectangle);
  }

  protected boolean contains(ControlDrawingPanel panel, int x, int y) { return rectangle(panel).contains(x, y); }
}
