// Stand-in drawable: a shape at x,y of size sizeX,sizeY (times scale).
package org.colos.ejs.library.control.drawing2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import org.colos.ejs.library.control.ControlElement;

public abstract class ControlDrawable extends ControlElement {
  protected Object create() { return this; }

  protected abstract void draw(Graphics2D g, ControlDrawingPanel panel);

  /**
   * Without an override this reports no hit, so only shapes can be dragged here; in Easy Java
   * Simulations arrows and springs with enabledPosition can be dragged too.
   */
  protected boolean contains(ControlDrawingPanel panel, int x, int y) { return false; }

  protected double x() { return dbl("x", 0); }
  protected double y() { return dbl("y", 0); }
  protected double sizeX() { return dbl("sizeX", 0.1) * dbl("scale", 1); }
  protected double sizeY() { return dbl("sizeY", 0.1) * dbl("scale", 1); }

  /** A color by name (RED, blue) or as r,g,b. */
  protected Color color(String property, Color defaultColor) {
    String value = str(property);
    if (value == null) return defaultColor;
    try {
      if (value.contains(",")) {
        String[] rgb = value.split(",");
        return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
      }
      return (Color) Color.class.getField(value.toUpperCase()).get(null);
    } catch (ReflectiveOperationException | RuntimeException exc) { return defaultColor; }
  }

  protected static Line2D line(ControlDrawingPanel panel, double x1, double y1, double x2, double y2) {
    return new Line2D.Double(panel.pixelX(x1), panel.pixelY(y1), panel.pixelX(x2), panel.pixelY(y2));
  }
}
