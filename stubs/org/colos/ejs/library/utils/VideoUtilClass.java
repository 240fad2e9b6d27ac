// Stand-in for the simulation library's video utility: video capture is not available here, so it holds nothing.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
