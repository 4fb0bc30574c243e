/*
 * Builds and sets up the top-level simulation for the Gnomon model. The constructor links model,
 * view and simulation to each other, hands the main window to the applet when there is one,
 * applies default timing, resets, adds a description page and picks a locale. getWindowsList
 * reports two window ids, gnomonFrame and earthFrame, and getMainWindow names gnomonFrame as the
 * main one. setViewLocale pushes English titles, sizes, labels, tooltips, number formats and
 * button images into view elements by id, then defers to the superclass. initMoodle opens a Moodle
 * connection only when the applet supplies six named parameters.
 */
package users.berry.timberlake.astronomy.Gnomon_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

//-------------------- top level Simulation ----------------------------------

class GnomonSimulation extends Simulation {
  /**
   * Kept with its concrete type so setViewLocale can look up elements by id without casting the
   * view held by the superclass.
   */
  private GnomonView mMainView;

  /**
   * The _auto_variable_capture flag only changes the order in which setAutoplay(false) and reset()
   * run; both branches call the same two methods.
   */
  public GnomonSimulation(Gnomon _model, String _viewId, Frame _mainFrame, URL _codebase, boolean _auto_variable_capture) {
    videoUtil = new VideoUtilClass();
    // The flag is true only when the osp_ejs property equals the exact string "true", so a missing
    // property gives false. A security manager may refuse the property read, and in that case the
    // catch also falls back to false.
    try {
      this.setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exc) {
      this.setUnderEjs(false);
    }
    this.setCodebase(_codebase);
    this.setModel(_model);
    // The model's back-link to this simulation is set before the view is constructed, and the view
    // is then stored both in the model and in this simulation.
    _model._simulation = this;
    // create the main view
    _model._view = mMainView = new GnomonView(this, _viewId, _mainFrame);
    this.setView(_model._view);
    // Only in applet mode is the main window captured, under the same id that getMainWindow
    // returns.
    if (_model._isApplet()) {
      _model._getApplet().captureWindow(_model, "gnomonFrame");
    }

    // set its "constructor parameters"
    this.setFPS(20); // Sets default frames per second (FPS)
    // Steps per display come from the model instead of a fixed value like the frame rate above.
    this.setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    if (_auto_variable_capture) {
      this.setAutoplay(false);
      this.reset();
    } else {
      this.reset();
      this.setAutoplay(false);
    }
    // The description panel is rebuilt right after the page is added, so the new page is part of
    // it.
    this.addDescriptionPage("Gnomon", 679, 297, true);
    this.recreateDescriptionPanel();
    // A locale parameter on the applet takes priority. Without an applet or without that
    // parameter, the current locale item is applied again. Both branches pass false as the second
    // argument.
    if (_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null) this.setLocaleItem (LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    else this.setLocaleItem (this.getLocaleItem(),false);
  }

  /**
   * A new list is built on each call, so a caller can change it without affecting later calls. The
   * ids must match the window ids configured in setViewLocale.
   */
  @Override
  public List<String> getWindowsList() {
    List<String> sl = new ArrayList<String>();
    sl.add("gnomonFrame");
    sl.add("earthFrame");
    return sl;
  }

  @Override
  public String getMainWindow() {
    return "gnomonFrame";
  }
  /**@j2sIgnore*/
  @Override
  protected void setViewLocale() {
    // Each statement looks up a view element by id. Only the chained setProperty calls set
    // anything: titles, window sizes, texts, tooltips, formats or images. Any id added to the view
    // needs a matching entry here to get its text.
    mMainView.getConfigurableElement("gnomonFrame").setProperty("title", "Gnomon Frame")
                 .setProperty("size", "583,528");
    // No setProperty call is chained to these lookups, so no property is set for these elements
    // here.
    mMainView.getConfigurableElement("gnomonDrawingPanel3D");
    mMainView.getConfigurableElement("trueSun");
    mMainView.getConfigurableElement("horizonPlane");
    mMainView.getConfigurableElement("hourlyShadows");
    mMainView.getConfigurableElement("trueSunShadow");
    mMainView.getConfigurableElement("northArrow");
    mMainView.getConfigurableElement("northLabel").setProperty("text", "N");
    mMainView.getConfigurableElement("gnomonLine");
    mMainView.getConfigurableElement("sundialLine");
    mMainView.getConfigurableElement("trueSunLine");
    mMainView.getConfigurableElement("meanSun");
    mMainView.getConfigurableElement("meanSunShadow");
    mMainView.getConfigurableElement("meanSunLine");
    mMainView.getConfigurableElement("timeTrace");
    mMainView.getConfigurableElement("dayTrace");
    mMainView.getConfigurableElement("controlPanel");
    mMainView.getConfigurableElement("buttonsPanel")
                 .setProperty("size", "160,23");
    // The start/stop button gets two images, imageOn and imageOff, one for each state, while the
    // other buttons get a single image.
    mMainView.getConfigurableElement("startStopButton")
                 .setProperty("tooltip", "Start and stop the simulation")
                 .setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif")
                 .setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    mMainView.getConfigurableElement("stepButton")
                 .setProperty("image", "/org/opensourcephysics/resources/controls/images/stepforward.gif")
                 .setProperty("tooltip", "Advance the simulation by one time step");
    mMainView.getConfigurableElement("resetButton")
                 .setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
                 .setProperty("tooltip", "Reset simulation to original state");
    mMainView.getConfigurableElement("clearTracesButton")
                 .setProperty("image", "/org/opensourcephysics/resources/controls/images/erase.gif")
                 .setProperty("tooltip", "Clear all traces");
    mMainView.getConfigurableElement("paramsPanel");
    mMainView.getConfigurableElement("timePanel");
    mMainView.getConfigurableElement("timeLabel")
                 .setProperty("text", " Time: ")
                 .setProperty("tooltip", "Time of day (in hours, 0 is midnight)");
    mMainView.getConfigurableElement("timeSlider")
                 .setProperty("tooltip", "Time of day (in hours, 0 is midnight)");
    // The "0.0" pattern shows one decimal place for the time; the day value below uses "0" to show
    // whole numbers.
    mMainView.getConfigurableElement("timeValue")
                 .setProperty("format", "0.0")
                 .setProperty("tooltip", "Time of day (in hours, 0 is midnight)");
    mMainView.getConfigurableElement("dayPanel");
    mMainView.getConfigurableElement("dayLabel")
                 .setProperty("text", "   Day: ")
                 .setProperty("tooltip", "Day of year (0 is vernal equinox)");
    mMainView.getConfigurableElement("daySlider")
                 .setProperty("tooltip", "Day of year (0 is vernal equinox)");
    mMainView.getConfigurableElement("dayValue")
                 .setProperty("format", "0")
                 .setProperty("tooltip", "Day of year (0 is vernal equinox)");
    mMainView.getConfigurableElement("latPanel");
    mMainView.getConfigurableElement("latLabel")
                 .setProperty("text", "Lat:")
                 .setProperty("tooltip", "Latitude (in degrees North)");
    mMainView.getConfigurableElement("latSlider")
                 .setProperty("tooltip", "Latitude (in degrees North)");
    mMainView.getConfigurableElement("latValue")
                 .setProperty("format", "0.0")
                 .setProperty("tooltip", "Latitude (in degrees North)");
    mMainView.getConfigurableElement("gnomonMenuBar");
    mMainView.getConfigurableElement("optionsMenu")
                 .setProperty("text", "Gnomon Options");
    mMainView.getConfigurableElement("oneDayBox")
                 .setProperty("text", "Pause After Each Day");
    mMainView.getConfigurableElement("useMeanSun")
                 .setProperty("text", "Use Mean Sun");
    mMainView.getConfigurableElement("traceShadow")
                 .setProperty("text", "Trace Tip of Shadow");
    mMainView.getConfigurableElement("showNorth")
                 .setProperty("text", "Show North");
    mMainView.getConfigurableElement("showEarth")
                 .setProperty("text", "Show Horizon Plane on Earth");
    mMainView.getConfigurableElement("showHourlyShadows")
                 .setProperty("text", "Show Hourly Shadows");
    mMainView.getConfigurableElement("sundialBox")
                 .setProperty("text", "Use Sundial");
    mMainView.getConfigurableElement("selectDayMenu")
                 .setProperty("text", "Select Day");
    mMainView.getConfigurableElement("radioButtonVE")
                 .setProperty("text", "Vernal Equinox");
    mMainView.getConfigurableElement("radioButtonSS")
                 .setProperty("text", "Summer Solstice");
    mMainView.getConfigurableElement("radioButtonAE")
                 .setProperty("text", "Autumnal Equinox");
    mMainView.getConfigurableElement("radioButtonWS")
                 .setProperty("text", "Winter Solstice");
    mMainView.getConfigurableElement("extraOptionsMenu")
                 .setProperty("text", "Extra Options");
    mMainView.getConfigurableElement("connectTraceBox")
                 .setProperty("text", "Connect Day Trace")
                 .setProperty("tooltip", "Connect the dots in the shadow trace when dragging the day slider.");
    mMainView.getConfigurableElement("useTransparencyBox")
                 .setProperty("text", "Use Transparency While Running")
                 .setProperty("tooltip", "Keep surfaces transparent while running or dragging slider.  This may slow performance on some systems.");
    // This is the second window from getWindowsList. Its latitude and day controls below repeat
    // the tooltips and formats of the first window's controls, so any wording change should be
    // made in both places.
    mMainView.getConfigurableElement("earthFrame")
                 .setProperty("title", "Earth View Frame")
                 .setProperty("size", "506,529");
    mMainView.getConfigurableElement("earthDrawingPanel3D");
    mMainView.getConfigurableElement("eclipticCircle");
    mMainView.getConfigurableElement("sunbeam");
    mMainView.getConfigurableElement("earthGroup");
    mMainView.getConfigurableElement("earthSphere");
    mMainView.getConfigurableElement("earthGnomon");
    mMainView.getConfigurableElement("earthSundial");
    mMainView.getConfigurableElement("earthHorizon");
    mMainView.getConfigurableElement("northArrowEarth");
    mMainView.getConfigurableElement("northLabelEarth")
                 .setProperty("text", "N");
    mMainView.getConfigurableElement("sunPath");
    mMainView.getConfigurableElement("latEarthPanel");
    mMainView.getConfigurableElement("latLabel2")
                 .setProperty("text", "Lat:")
                 .setProperty("tooltip", "Latitude (in degrees North)");
    mMainView.getConfigurableElement("latSlider2")
                 .setProperty("tooltip", "Latitude (in degrees North)");
    mMainView.getConfigurableElement("latValue2")
                 .setProperty("format", "0.0")
                 .setProperty("tooltip", "Latitude (in degrees North)");
    mMainView.getConfigurableElement("dayPanelEarth");
    mMainView.getConfigurableElement("dayLabel2")
                 .setProperty("text", "   Day: ")
                 .setProperty("tooltip", "Day of year (0 is vernal equinox)");
    mMainView.getConfigurableElement("daySlider2")
                 .setProperty("tooltip", "Day of year (0 is vernal equinox)");
    mMainView.getConfigurableElement("dayValue2")
                 .setProperty("format", "0")
                 .setProperty("tooltip", "Day of year (0 is vernal equinox)");
    mMainView.getConfigurableElement("topPanelEarth");
    mMainView.getConfigurableElement("earthMenuBar");
    mMainView.getConfigurableElement("earthMenu")
                 .setProperty("text", "Earth View Options");
    mMainView.getConfigurableElement("rotateEarth")
                 .setProperty("text", "Use Rotating Earth");
    mMainView.getConfigurableElement("showSunLine")
                 .setProperty("text", "Show Sunbeam");
    mMainView.getConfigurableElement("showSunPath")
                 .setProperty("text", "Show Sun's Path");
    mMainView.getConfigurableElement("showEcliptic")
                 .setProperty("text", "Show Ecliptic");
    mMainView.getConfigurableElement("showHorizon")
                 .setProperty("text", "Show Horizon Plane");
    mMainView.getConfigurableElement("showNorthArrow")
                 .setProperty("text", "Show North Arrow");
    // The superclass call runs last, after every English default above has been set.
    super.setViewLocale();
  }
  /**
   * The superclass runs first, and its applet is returned unchanged. A connection is created only
   * when that applet is non-null and all six parameters are present; otherwise the moodle field is
   * not touched.
   */
  @Override
  public LauncherApplet initMoodle() {
    LauncherApplet applet = super.initMoodle();
    if (applet != null
        && applet.getParameter("moodle_upload_file") != null
        && applet.getParameter("ejsapp_id") != null
        && applet.getParameter("user_id") != null
        && applet.getParameter("context_id") != null
        && applet.getParameter("language") != null
        && applet.getParameter("username") != null) {
      // The connection receives both the applet, which supplies the parameters, and this
      // simulation.
      moodle = new MoodleConnection(applet, this); // initiate connection
    }
    return applet;
  }
}
