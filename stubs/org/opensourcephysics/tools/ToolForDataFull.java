// Stand-in full data tool.
package org.opensourcephysics.tools;

public class ToolForDataFull extends ToolForData {
}
