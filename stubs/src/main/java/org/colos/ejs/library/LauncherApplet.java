// Stand-in for the runtime library's launcher: an applet that holds a simulation's main window.
package org.colos.ejs.library;

import java.awt.*;
import javax.swing.*;

public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  public void captureWindow(Model model, String id) {
    var window = model._getView().getConfigurableElement(id);
    setJMenuBar(window.own.getJMenuBar());
    setContentPane((Container) window.c);
  }

  public void _reset() {}
  public void _initialize() {}
}
