// Stand-in for the runtime library's view element: a window, a Swing widget or a shape that its 3D panel
// draws in a fixed oblique projection. A value naming a field binds it; an action names a method.
package org.colos.ejs.library.control;

import java.awt.*;
import java.awt.event.*;
import java.net.URL;
import java.text.*;
import java.util.*;
import java.util.List;
import javax.swing.*;

import org.colos.ejs.library.View;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlElement {
  private final View view;
  private final String type;
  private final Map<String, String> props = new HashMap<>();
  private final List<ControlElement> shapes = new ArrayList<>();
  private boolean updating;
  public final Component c;
  public JFrame own;
  public Frame window;

  public ControlElement(View view, String type, Frame frame) {
    this.view = view;
    this.type = type;
    c = switch (type) {
      case "Frame" -> (own = new JFrame()).getContentPane();
      case "Panel" -> new JPanel();
      case "Label" -> new JLabel();
      case "Slider" -> new JSlider();
      case "NumberField" -> new JTextField(5);
      case "Button", "TwoStateButton" -> new JButton();
      case "MenuBar" -> new JMenuBar();
      case "Menu" -> new JMenu();
      case "CheckBox" -> new JCheckBoxMenuItem();
      case "RadioButton" -> new JMenuItem();
      case "DrawingPanel3D" -> new JPanel() {
        protected void paintComponent(Graphics g) {
          super.paintComponent(g);
          draw(g, getWidth(), getHeight());
        }
      };
      default -> null;
    };
    if (own != null) {
      window = frame != null ? frame : own;
      own.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) { set("visible", false, null); }
      });
    }
  }

  public ControlElement setProperty(String name, String value) {
    props.put(name, value);
    switch (name) {
      case "title" -> window.setTitle(value);
      case "size", "layout" -> {
        String[] pair = value.split(",");
        Dimension size = new Dimension(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
        if (name.equals("layout")) ((Container) c).setLayout(new GridLayout(size.width, size.height));
        else if (window != null) window.setSize(size);
        else c.setPreferredSize(size);
      }
      case "minimum" -> ((JSlider) c).setMinimum((int) (Double.parseDouble(value) * 100));
      case "maximum" -> ((JSlider) c).setMaximum((int) (Double.parseDouble(value) * 100));
      case "text" -> {
        if (c instanceof JLabel l) l.setText(value);
        if (c instanceof AbstractButton b) b.setText(value);
      }
      case "tooltip" -> ((JComponent) c).setToolTipText(value);
      case "image" -> show(name);
    }
    return this;
  }

  /** Puts a shape in its panel or group, a menu bar on its frame, a widget in its container. */
  public void attach(ControlElement parent) {
    Object position = props.get("position");
    if (c == null) parent.shapes.add(this);
    else if (c instanceof JMenuBar b) parent.own.setJMenuBar(b);
    else if (position != null) ((Container) parent.c).add(c, position);
    else ((Container) parent.c).add(c);
    if (c instanceof AbstractButton b) b.addActionListener(e -> set("variable", b.isSelected(),
        !type.equals("TwoStateButton") ? "action" : is("variable") ? "actionOn" : "actionOff"));
    if (c instanceof JSlider s) s.addChangeListener(e -> {
      if (!updating) set("variable", s.getValue() / 100.0, s.getValueIsAdjusting() ? "dragaction" : "action");
    });
    if (c instanceof JTextField f) f.addActionListener(e -> {
      try {
        set("variable", format().parse(f.getText()).doubleValue(), "action");
      } catch (ParseException x) {
      }
    });
  }

  public void update() {
    updating = true;
    if (c instanceof JSlider s) s.setValue((int) Math.round(Double.parseDouble(get("variable").toString()) * 100));
    updating = false;
    if (c instanceof JTextField f) f.setText(format().format(get("variable")));
    if (c instanceof JCheckBoxMenuItem b) b.setSelected(is("variable"));
    if (type.equals("TwoStateButton")) show(is("variable") ? "imageOn" : "imageOff");
    if (window != null && props.containsKey("visible") && is("visible") != window.isVisible()) window.setVisible(is("visible"));
    if (type.equals("DrawingPanel3D")) c.repaint();
  }

  Object get(String name) {
    String value = props.get(name);
    if (value == null) return null;
    for (Object target : List.of(view.sim.model, view.sim)) {
      try {
        return target.getClass().getField(value).get(target);
      } catch (Exception e) {
        try {
          return target.getClass().getMethod(value).invoke(target);
        } catch (Exception x) {
        }
      }
    }
    return value;
  }

  boolean is(String name) { return String.valueOf(get(name)).equals("true"); }

  /** Writes a user's change to the bound field, calls the action, then updates model and view. */
  void set(String name, Object value, String action) {
    Object model = view.sim.model;
    try {
      model.getClass().getField(props.get(name)).set(model, value);
    } catch (Exception e) {
    }
    get(action);
    view.sim.update();
  }

  DecimalFormat format() {
    return new DecimalFormat(props.getOrDefault("format", "0.00"), new DecimalFormatSymbols(view.sim.getLocaleItem().locale()));
  }

  /** Shows a button's image, or its base name where there is none. */
  void show(String image) {
    String path = props.get(image);
    URL url = path == null ? null : ResourceLoader.getResource(path);
    if (url != null) ((AbstractButton) c).setIcon(new ImageIcon(url));
    else if (path != null) ((AbstractButton) c).setText(path.replaceAll(".*/|\\..*", ""));
  }

  void draw(Graphics g, int w, int h) {
    if (String.valueOf(get("visible")).equals("false")) return;
    Object value = get("variable");
    double[][] p = value instanceof List<?> l ? l.toArray(new double[0][]) : value instanceof double[][] a ? a : new double[0][];
    int scale = Math.min(w, h) / 6, n = p.length;
    int[] x = new int[n], y = new int[n];
    for (int i = 0; i < n; i++) {
      // Unlike the library's 3D panel, which the user can turn with the mouse, this projection is
      // fixed: at scale 50 the point (1, 3, 0) lands 100 pixels right of the centre and 50 above
      // it.
      x[i] = (int) (w / 2 + scale * (p[i][0] + p[i][1] / 3));
      y[i] = (int) (h / 2 - scale * (p[i][2] + p[i][1] / 3));
    }
    Color color = Color.decode(props.getOrDefault("color", "0"));
    g.setColor(color);
    switch (type) {
      case "Sphere" -> g.drawOval(w / 2 - scale, h / 2 - scale, 2 * scale, 2 * scale);
      case "Text" -> g.drawString(props.get("text"), x[0], y[0]);
      case "Plane" -> {
        g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), is("transparent") ? 96 : 255));
        g.fillPolygon(x, y, n);
      }
      default -> {
        if (type.equals("Points") || String.valueOf(get("connected")).equals("false")) {
          for (int i = 0; i < n; i++) g.fillOval(x[i] - 3, y[i] - 3, 7, 7);
        } else g.drawPolyline(x, y, n);
      }
    }
    for (ControlElement shape : shapes) shape.draw(g, w, h);
  }
}
