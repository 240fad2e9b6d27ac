// Stand-in segment set: a segment along sizeX,sizeY from each x of an array.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;

public class ControlSegmentSet extends ControlDrawable {
  protected void draw(Graphics2D g, ControlDrawingPanel panel) {
    if (!(value("x") instanceof double[])) return;
    g.setColor(color("color", Color.BLACK));
    for (double x : (double[]) value("x")) g.draw(line(panel, x, y(), x + sizeX(), y() + sizeY()));
  }
}
