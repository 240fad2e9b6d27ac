// Stand-in drawing panel: world coordinates, equal scales, dragging of enabledPosition drawables.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.colos.ejs.library.control.ControlElement;

public class ControlDrawingPanel extends ControlElement {
  protected final List<ControlDrawable> drawables = new ArrayList<>();
  protected final Insets margins = new Insets(0, 0, 0, 0);
  protected double minX = -1, maxX = 1, minY = -1, maxY = 1;
  private double scaleX, scaleY, originX, originY;
  private ControlDrawable dragged;
  protected JPanel panel;

  protected Object create() {
    panel = new JPanel() {
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        paintDrawables(g2);
      }
    };
    panel.setBackground(java.awt.Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        dragged = null;
        for (ControlDrawable drawable : drawables)
          if (drawable.bool("enabledPosition", false) && drawable.bool("visible", true) && drawable.contains(ControlDrawingPanel.this, e.getX(), e.getY())) dragged = drawable;
        if (dragged != null) dragged.act("pressaction");
      }
      public void mouseDragged(MouseEvent e) {
        if (dragged == null) return;
        dragged.set("x", worldX(e.getX()));
        dragged.set("y", worldY(e.getY()));
        dragged.act("dragaction");
      }
      public void mouseReleased(MouseEvent e) {
        if (dragged != null) dragged.act("action");
        dragged = null;
      }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
    return panel;
  }

  protected void apply(String property, Object value) {
    if (property.equals("minimumX")) minX = dbl(property, minX);
    else if (property.equals("maximumX")) maxX = dbl(property, maxX);
    else if (property.equals("minimumY")) minY = dbl(property, minY);
    else if (property.equals("maximumY")) maxY = dbl(property, maxY);
    else super.apply(property, value);
  }

  protected void addChild(ControlElement child) { drawables.add((ControlDrawable) child); }

  public void update() {
    super.update();
    panel.repaint();
  }

  /**
   * Fixed to true, so a drawing panel ignores any squareAspect property and always keeps equal
   * scales; in Easy Java Simulations that property chooses whether the scales are equal.
   */
  protected boolean squareAspect() { return true; }

  protected void paintDrawables(Graphics2D g) {
    double width = panel.getWidth() - margins.left - margins.right, height = panel.getHeight() - margins.top - margins.bottom;
    scaleX = width / (maxX - minX);
    scaleY = height / (maxY - minY);
    if (squareAspect()) scaleX = scaleY = Math.min(scaleX, scaleY);
    originX = margins.left + width / 2 - scaleX * (minX + maxX) / 2;
    originY = margins.top + height / 2 + scaleY * (minY + maxY) / 2;
    for (ControlDrawable drawable : drawables) if (drawable.bool("visible", true)) drawable.draw(g, this);
  }

  public double pixelX(double x) { return originX + scaleX * x; }
  public double pixelY(double y) { return originY - scaleY * y; }
  public double worldX(int x) { return (x - originX) / scaleX; }
  public double worldY(int y) { return (originY - y) / scaleY; }
}
