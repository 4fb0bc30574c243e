// Stand-in for the runtime library's simulation: it runs the model on a Swing timer, shows it in the
// view and opens the description page.
package org.colos.ejs.library;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import javax.swing.*;

import org.colos.ejs.library.utils.*;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  public VideoUtilClass videoUtil;
  public MoodleConnection moodle;
  public Model model;
  public View view;
  private LocaleItem localeItem = new LocaleItem(Locale.getDefault());
  private int stepsPerDisplay;
  private boolean autoplay;
  private Runnable description;
  private final Timer timer = new Timer(100, e -> {
    for (int i = 0; i < stepsPerDisplay; i++) step();
    view.update();
  });

  public void setUnderEjs(boolean underEjs) {}
  public void setCodebase(URL codebase) {}
  public void setModel(Model model) { this.model = model; }
  public void setView(View view) { this.view = view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public void play() { timer.start(); }
  public void pause() { timer.stop(); }
  public boolean isPaused() { return !timer.isRunning(); }
  public void step() { model._step(); }

  public void reset() {
    pause();
    model._reset();
    if (autoplay) play();
  }

  public void update() {
    model._update();
    view.update();
  }

  public void addDescriptionPage(String name, int width, int height, boolean show) {
    description = () -> {
      String[] page = Model.pages.get(name);
      JFrame frame = new JFrame(page[0]);
      try {
        JEditorPane pane = new JEditorPane(ResourceLoader.getResource(page[1]));
        pane.setPreferredSize(new Dimension(width, height));
        frame.add(pane);
      } catch (IOException e) {
      }
      frame.pack();
      frame.setVisible(show);
    };
  }

  public void recreateDescriptionPanel() { description.run(); }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean save) {
    localeItem = item;
    setViewLocale();
  }

  protected void setViewLocale() { view.update(); }
  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();
  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void onExit() {
    pause();
    for (String id : getWindowsList()) view.getConfigurableElement(id).window.dispose();
  }
}
