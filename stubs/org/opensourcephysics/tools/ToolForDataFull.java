// Stand-in for the OSP library's full data tool.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
