/*
 * Models a gnomon's shadow on level ground and the same site on a globe. Clock time t, day d and
 * latitude, together with the display switches, are the inputs, and _update rebuilds every moving
 * shape from them as new arrays for the view. _step moves the clock 0.1 hours, rolling into the
 * next day, and adds the shadow tip to timeTrace while tracing; dragDay does the same for
 * dayTrace. _reset restores the defaults and runs _initialize, which clears both traces and
 * updates through the simulation.
 */
package users.berry.timberlake.astronomy.Gnomon_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;

/** A gnomon of height 1 on level ground (x east, y north, z up), its shadow, and its place on the Earth. */
public class Gnomon extends Model {
  /**
   * OBLIQUITY is the tilt of the Earth's axis to the ecliptic, and DEGREE turns degrees into
   * radians.
   */
  static final double OBLIQUITY = Math.toRadians(23.44), DEGREE = Math.PI / 180;
  static final double[] ORIGIN = {0, 0, 0};

  /** Clock time in hours, day from the vernal equinox, latitude in degrees north. */
  public double t, d, latitude;
  public boolean oneDay, useMeanSun, traceShadow, showNorth, showEarth, showHourlyShadows, sundial;
  public boolean connectTrace, useTransparency;
  public boolean rotateEarth, showSunLine, showSunPath, showEcliptic, showHorizon, showNorthArrow;
  public boolean up, meanUp, gnomon, transparent;
  boolean dragging;
  public double[][] horizonPlane = {{-2, -2, 0}, {2, -2, 0}, {2, 2, 0}, {-2, 2, 0}};
  public double[][] northArrow = {ORIGIN, {0, 1.5, 0}}, northLabel = {{0, 1.7, 0}}, gnomonLine = {ORIGIN, {0, 0, 1}};
  public double[][] trueSun, trueSunShadow, trueSunLine, meanSun, meanSunShadow, meanSunLine, sundialLine;
  public double[][] sunbeam, earthGnomon, earthSundial, earthHorizon, northArrowEarth, northLabelEarth;
  public List<double[]> hourlyShadows, eclipticCircle, sunPath, timeTrace = new ArrayList<>(), dayTrace = new ArrayList<>();

  public Gnomon(String _viewId, Frame _frame, URL _codebase, LauncherApplet _applet, String[] _args, boolean _autoCapture) {
    this._applet = _applet;
    new GnomonSimulation(this, _viewId, _frame, _codebase, _autoCapture);
  }

  public void _reset() {
    t = 12;
    d = 0;
    latitude = 40;
    oneDay = useMeanSun = traceShadow = showEarth = showHourlyShadows = sundial = connectTrace = useTransparency = rotateEarth = false;
    showNorth = showSunLine = showSunPath = showEcliptic = showHorizon = showNorthArrow = true;
    _initialize();
  }

  public void _initialize() {
    clearTraces();
    _simulation.update();
  }

  /**
   * At 24 the time wraps and d moves on, so day 364 goes back to 0. The trace keeps the shadow
   * array itself, which stays as it was because _update makes a new one on each call.
   */
  public void _step() {
    t += 0.1;
    if (t >= 24) {
      t -= 24;
      d = (d + 1) % 365;
      if (oneDay) _simulation.pause();
    }
    _update();
    if (traceShadow && up) timeTrace.add(trueSunShadow[1]);
  }

  public void _update() {
    // Declination over a uniform year: d = 0 gives 0, and d = 91.31 gives sin(2π/4) = 1, so delta
    // reaches the full obliquity.
    double phi = latitude * DEGREE, delta = Math.asin(Math.sin(OBLIQUITY) * Math.sin(2 * Math.PI * d / 365.25));
    double b = 2 * Math.PI * (d - 2) / 364, meanHour = 15 * DEGREE * (t - 12);
    // The bracket is the equation of time in minutes. Dividing by 4 turns minutes into degrees of
    // hour angle, since the sky turns 1 degree in 4 minutes.
    double equationOfTime = (9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b)) / 4 * DEGREE;
    double hour = meanHour + equationOfTime, pole = phi < 0 ? -1 : 1;
    double[] tip = sundial ? new double[] {0, pole * Math.cos(phi), pole * Math.sin(phi)} : gnomonLine[1];
    double[] sun = sunDirection(phi, delta, hour), mean = sunDirection(phi, delta, meanHour);
    // A shadow end is where the ray from the tip, away from the sun, meets z = 0. At noon on day 0
    // and latitude 40, the mean sun is (0, -sin 40°, cos 40°), so k = -1/cos 40° and the end lands
    // at (0, tan 40°, 0). With the sun at or below the horizon the point means nothing, but up and
    // meanUp are then false.
    double[] shadow = at(tip, -tip[2] / sun[2], sun), meanShadow = at(tip, -tip[2] / mean[2], mean);
    up = sun[2] > 0;
    meanUp = useMeanSun && mean[2] > 0;
    gnomon = !sundial;
    transparent = useTransparency || _simulation.isPaused() && !dragging;
    sundialLine = new double[][] {ORIGIN, tip};
    trueSun = new double[][] {at(ORIGIN, 2, sun)};
    trueSunShadow = new double[][] {ORIGIN, shadow};
    trueSunLine = new double[][] {shadow, at(tip, 1, sun)};
    meanSun = new double[][] {at(ORIGIN, 2, mean)};
    meanSunShadow = new double[][] {ORIGIN, meanShadow};
    meanSunLine = new double[][] {meanShadow, at(tip, 1, mean)};
    hourlyShadows = new ArrayList<>();
    for (int h = 0; h < 24; h++) {
      double[] s = sunDirection(phi, delta, 15 * DEGREE * (h - 12) + equationOfTime);
      if (s[2] > 0) hourlyShadows.addAll(List.of(ORIGIN, at(tip, -tip[2] / s[2], s)));
    }
    // The Earth window: a rotating Earth turns under the sun; else it holds still and the sun goes round.
    double longitude = 2 * Math.PI * d / 365.25;
    double ascension = Math.atan2(Math.cos(OBLIQUITY) * Math.sin(longitude), Math.cos(longitude));
    // th is the site's angle about the axis. A rotating Earth leaves turn at 0, so the site moves
    // with the clock. Otherwise turn makes th 0, fixing the site in the x-z plane, and the sunbeam
    // and ecliptic are turned instead.
    double turn = rotateEarth ? 0 : -ascension - hour, th = ascension + hour + turn;
    double[] place = rotated(new double[] {Math.cos(phi), 0, Math.sin(phi)}, th), east = rotated(new double[] {0, 1, 0}, th);
    double[] north = rotated(new double[] {-Math.sin(phi), 0, Math.cos(phi)}, th);
    sunbeam = new double[][] {at(place, 2, rotated(new double[] {Math.cos(delta), 0, Math.sin(delta)}, ascension + turn)), place};
    earthGnomon = new double[][] {place, at(place, 0.2, place)};
    earthSundial = new double[][] {place, at(place, 0.2, new double[] {0, 0, pole})};
    earthHorizon = new double[4][];
    // Corners k = 0..3 take east offsets -, +, +, - and north offsets -, -, +, +, so they go round
    // the square in order and it fills as a square.
    for (int k = 0; k < 4; k++) earthHorizon[k] = at(at(place, k % 3 == 0 ? -0.3 : 0.3, east), k < 2 ? -0.3 : 0.3, north);
    northArrowEarth = new double[][] {place, at(place, 0.4, north)};
    northLabelEarth = new double[][] {at(place, 0.5, north)};
    eclipticCircle = circle(ORIGIN, rotated(new double[] {2, 0, 0}, turn), rotated(new double[] {0, 2 * Math.cos(OBLIQUITY), 2 * Math.sin(OBLIQUITY)}, turn));
    sunPath = circle(new double[] {0, 0, 2 * Math.sin(delta)}, new double[] {2 * Math.cos(delta), 0, 0}, new double[] {0, 2 * Math.cos(delta), 0});
  }

  static double[] sunDirection(double phi, double delta, double h) {
    return new double[] {-Math.cos(delta) * Math.sin(h), Math.cos(phi) * Math.sin(delta) - Math.sin(phi) * Math.cos(delta) * Math.cos(h),
        Math.sin(phi) * Math.sin(delta) + Math.cos(phi) * Math.cos(delta) * Math.cos(h)};
  }

  static double[] at(double[] p, double k, double[] v) {
    return new double[] {p[0] + k * v[0], p[1] + k * v[1], p[2] + k * v[2]};
  }

  static double[] rotated(double[] v, double angle) {
    return new double[] {v[0] * Math.cos(angle) - v[1] * Math.sin(angle), v[0] * Math.sin(angle) + v[1] * Math.cos(angle), v[2]};
  }

  static List<double[]> circle(double[] center, double[] u, double[] v) {
    List<double[]> points = new ArrayList<>();
    for (int i = 0; i <= 72; i++) points.add(at(at(center, Math.cos(i * Math.PI / 36), u), Math.sin(i * Math.PI / 36), v));
    return points;
  }

  public void clearTraces() {
    timeTrace.clear();
    dayTrace.clear();
  }

  public void vernalEquinox() { d = 0; }
  public void summerSolstice() { d = 91.31; }
  public void autumnalEquinox() { d = 182.63; }
  public void winterSolstice() { d = 273.94; }
  public void drag() { dragging = true; }
  public void release() { dragging = false; }

  public void dragDay() {
    drag();
    _update();
    if (traceShadow && up) dayTrace.add(trueSunShadow[1]);
  }
}
