// Stand-in video utility: no video capture here.
package org.colos.ejs.library.utils;

public class VideoUtilClass {
}
