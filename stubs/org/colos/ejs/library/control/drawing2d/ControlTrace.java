// Stand-in trace: adds (inputX, inputY) at each update unless it repeats the last point.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.List;

public class ControlTrace extends ControlDrawable {
  private final List<double[]> points = new ArrayList<>();

  public List<double[]> getPoints() { return points; }

  public void update() {
    super.update();
    double[] point = {dbl("inputX", 0), dbl("inputY", 0)};
    double[] last = points.isEmpty() ? null : points.get(points.size() - 1);
    if (last == null || last[0] != point[0] || last[1] != point[1]) points.add(point);
  }

  public void reset() { points.clear(); }

  protected void draw(Graphics2D g, ControlDrawingPanel panel) {
    Path2D.Double path = new Path2D.Double();
    for (double[] point : points) {
      if (path.getCurrentPoint() == null) path.moveTo(panel.pixelX(point[0]), panel.pixelY(point[1]));
      else path.lineTo(panel.pixelX(point[0]), panel.pixelY(point[1]));
    }
    g.setColor(color("color", Color.BLACK));
    g.draw(path);
  }
}
