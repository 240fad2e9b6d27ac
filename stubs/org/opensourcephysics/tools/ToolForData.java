// Stand-in for the OSP library's ToolForData: the data tool the model registers; no data tool is offered here.
package org.opensourcephysics.tools;

public class ToolForData {
  private static ToolForData tool;

  public static void setTool(ToolForData newTool) { tool = newTool; }
}
