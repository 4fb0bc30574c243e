// Stand-in for the runtime library's model: the base of a simulation's model, and the description pages.
package org.colos.ejs.library;

import java.util.HashMap;
import java.util.Map;

public abstract class Model {
  static final Map<String, String[]> pages = new HashMap<>();
  public Simulation _simulation;
  public View _view;
  protected LauncherApplet _applet;

  public static void _addHtmlPageInfo(String page, String locale, String title, String path) { pages.put(page, new String[] {title, path}); }
  public Simulation _getSimulation() { return _simulation; }
  public Simulation getSimulation() { return _simulation; }
  public View _getView() { return _view; }
  public boolean _isApplet() { return _applet != null; }
  public LauncherApplet _getApplet() { return _applet; }
  public int _getPreferredStepsPerDisplay() { return 1; }
  public abstract void _reset();
  public abstract void _step();
  public abstract void _update();
}
