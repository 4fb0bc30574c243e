// Stand-in for the runtime's flags that say which tools load.
package org.opensourcephysics.display;

public class OSPRuntime {
  public static boolean loadTranslatorTool, loadDataTool, loadExportTool;
}
