// Stand-in ResourceLoader: class path, URL or file, directly or under a search path.
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

public class ResourceLoader {
  private static final Set<String> searchPaths = new LinkedHashSet<>();

  public static void addSearchPath(String path) { searchPaths.add(path); }
  public static void addAppletSearchPath(String path) { searchPaths.add(path); }

  /**
   * Gives a URL, or null when no prefix finds the name, where the Open Source Physics
   * ResourceLoader gives a Resource object.
   */
  public static URL getResource(String name) {
    name = name.replace("/./", "/");
    Set<String> prefixes = new LinkedHashSet<>();
    prefixes.add("");
    prefixes.addAll(searchPaths);
    for (String prefix : prefixes) {
      String path = prefix + name;
      URL url = ResourceLoader.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
      try {
        if (url == null && path.contains(":/")) { url = new URL(path); url.openStream().close(); }
        if (url == null && new File(path).isFile()) url = new File(path).toURI().toURL();
      } catch (Exception exc) { url = null; }
      if (url != null) return url;
    }
    return null;
  }
}
