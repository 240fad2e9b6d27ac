// Stand-in plotting panel: scales to its traces; axes, title and axis titles.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class ControlPlottingPanel extends ControlDrawingPanel {
  private static final int TICKS = 4;

  public ControlPlottingPanel() {
    margins.set(25, 60, 40, 15);
  }

  protected boolean squareAspect() { return false; }

  protected void paintDrawables(Graphics2D g) {
    // The range always comes from the traces, so minimumX, maximumX, minimumY and maximumY set on
    // a plotting panel are ignored here; in Easy Java Simulations they hold the range when
    // autoscaling is off.
    minX = minY = Double.MAX_VALUE;
    maxX = maxY = -Double.MAX_VALUE;
    for (ControlDrawable drawable : drawables)
      if (drawable instanceof ControlTrace) for (double[] point : ((ControlTrace) drawable).getPoints()) {
        minX = Math.min(minX, point[0]);
        maxX = Math.max(maxX, point[0]);
        minY = Math.min(minY, point[1]);
        maxY = Math.max(maxY, point[1]);
      }
    if (minX > maxX) minX = minY = -(maxX = maxY = 1);
    if (maxX - minX < 1e-9) maxX = minX + 1;
    double pad = Math.max((maxY - minY) * 0.05, 1e-3);
    minY -= pad;
    maxY += pad;
    int left = margins.left, top = margins.top, right = panel.getWidth() - margins.right, bottom = panel.getHeight() - margins.bottom;
    g.setColor(Color.BLACK);
    g.drawRect(left, top, right - left, bottom - top);
    for (int i = 0; i <= TICKS; i++) {
      int x = left + (right - left) * i / TICKS, y = bottom - (bottom - top) * i / TICKS;
      g.drawString(String.format("%.3g", minX + (maxX - minX) * i / TICKS), x - 12, bottom + 14);
      g.drawString(String.format("%.3g", minY + (maxY - minY) * i / TICKS), 16, y + 4);
    }
    if (str("title") != null) g.drawString(str("title"), (left + right - g.getFontMetrics().stringWidth(str("title"))) / 2, 16);
    if (str("titleX") != null) g.drawString(str("titleX"), (left + right - g.getFontMetrics().stringWidth(str("titleX"))) / 2, bottom + 32);
    if (str("titleY") != null) {
      AffineTransform transform = g.getTransform();
      g.rotate(-Math.PI / 2);
      g.drawString(str("titleY"), -(top + bottom + g.getFontMetrics().stringWidth(str("titleY"))) / 2, 12);
      g.setTransform(transform);
    }
    g.clipRect(left, top, right - left, bottom - top);
    super.paintDrawables(g);
  }
}
