// Stand-in for the runtime's resource loader: search paths and a look-up over the class path and them.
package org.opensourcephysics.tools;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  private static final List<String> paths = new ArrayList<>(List.of(""));

  public static void addAppletSearchPath(String path) { paths.add(path); }
  public static void addSearchPath(String path) { paths.add(path); }

  public static URL getResource(String name) {
    URL url = null;
    for (String path : paths) if (url == null) url = ResourceLoader.class.getResource(path + name);
    return url;
  }
}
