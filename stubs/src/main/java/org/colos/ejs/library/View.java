// Stand-in for the runtime library's view: the elements of a simulation's windows, by id.
package org.colos.ejs.library;

import java.awt.Frame;
import java.util.LinkedHashMap;
import java.util.Map;

import org.colos.ejs.library.control.ControlElement;

public class View {
  public final Simulation sim;
  private final String id;
  private final Frame frame;
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();

  public View(Simulation sim, String id, Frame frame) {
    this.sim = sim;
    this.id = id;
    this.frame = frame;
  }

  /** Adds elements "Type id name=value ...", each in the one above indented less. */
  protected void add(String tree) {
    ControlElement[] parents = new ControlElement[9];
    for (String line : tree.split("\n")) {
      String[] words = line.trim().split(" ");
      int depth = line.indexOf(words[0]);
      var element = new ControlElement(this, words[0], words[1].equals(id) ? frame : null);
      element.setProperty("variable", words[1]);
      for (int i = 2; i < words.length; i++) element.setProperty(words[i].split("=")[0], words[i].split("=")[1]);
      if (depth > 0) element.attach(parents[depth - 1]);
      parents[depth] = element;
      elements.put(words[1], element);
    }
  }

  public ControlElement getConfigurableElement(String id) { return elements.get(id); }
  public void update() { elements.values().forEach(ControlElement::update); }
}
