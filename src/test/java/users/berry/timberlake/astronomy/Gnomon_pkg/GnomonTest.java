/*
 * Drives a GnomonApplet through its applet parameters and its Swing widgets, and checks the
 * model's geometry and controls. start gives the applet a proxy stub over the given parameters,
 * optionally puts it in a frame, runs init on the event thread and returns the model; widget and
 * click reach view elements by id.
 */
package users.berry.timberlake.astronomy.Gnomon_pkg;

import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.Frame;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Properties;
import javax.swing.*;
import org.junit.Test;

public class GnomonTest {
  GnomonApplet applet = new GnomonApplet();

  Gnomon start(Frame holder, String parameters) throws Exception {
    Properties values = new Properties();
    values.load(new StringReader(parameters));
    applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class}, (proxy, method, args) -> args == null ? null : values.get(args[0])));
    if (holder != null) holder.add(applet);
    SwingUtilities.invokeAndWait(applet::init);
    return (Gnomon) applet._model;
  }

  Object widget(String id) { return applet._view.getConfigurableElement(id).c; }

  void click(String id) { ((AbstractButton) widget(id)).doClick(); }

  @Test
  public void startsWithItsParameters() throws Exception {
    JFrame holder = new JFrame();
    String moodle = "moodle_upload_file=f\nejsapp_id=1\nuser_id=2\ncontext_id=3\nlanguage=en\n";
    start(holder, moodle);
    assertEquals("Gnomon Frame", holder.getTitle());
    assertNull(applet._simulation.moodle);
    applet = new GnomonApplet();
    start(null, moodle + "username=u\nlocale=de");
    assertEquals("12,0", ((JTextField) widget("timeValue")).getText());
    assertNotNull(applet._simulation.moodle);
  }

  @Test
  public void shadowsFollowTheSun() throws Exception {
    Gnomon model = start(null, "");
    // At noon on day 0 and latitude 40, the shadow runs north tan 40° ≈ 0.84.
    assertEquals(Math.tan(Math.toRadians(40)), model.meanSunShadow[1][1], 1e-9);
    model.sundial = true;
    model.winterSolstice();
    model._update();
    double winter = model.trueSunShadow[1][1];
    click("radioButtonSS");
    assertTrue(model.trueSunShadow[1][1] < winter);
    model.vernalEquinox();
    model._update();
    // With the polar style's tip at (0, cos 40°, sin 40°), the noon shadow ends at cos 40° + tan
    // 40° sin 40° = 1/cos 40° ≈ 1.31.
    assertEquals(1 / Math.cos(Math.toRadians(40)), model.meanSunShadow[1][1], 1e-9);
    model.t = 0;
    model._update();
    assertFalse(model.up);
  }

  @Test
  public void controlsRunTheModelUntilStop() throws Exception {
    Gnomon model = start(null, "");
    ((JSlider) widget("latSlider")).setValue(4500);
    click("showEarth");
    Frame earth = applet._view.getConfigurableElement("earthFrame").window;
    assertTrue(earth.isVisible());
    model.oneDay = model.traceShadow = true;
    click("stepButton");
    model.t = 23.9;
    click("startStopButton");
    assertFalse(model.transparent);
    // The pause leaves time for the timer step from 23.9 past 24 hours, which wraps to day 1 and,
    // with oneDay set, pauses. That step adds no trace point because the sun is down at midnight,
    // so the only point comes from the step at 12.1 hours.
    Thread.sleep(500);
    assertTrue(applet._simulation.isPaused());
    assertEquals(1, model.d, 1e-9);
    assertEquals(1, model.timeTrace.size());
    click("rotateEarth");
    // With rotateEarth the site turns with the clock; near midnight th is close to -π, so its x is
    // negative.
    assertTrue(model.earthGnomon[0][0] < 0);
    applet._initialize();
    assertTrue(model.timeTrace.isEmpty());
    assertEquals(45, model.latitude, 0);
    applet._reset();
    assertEquals(40, model.latitude, 0);
    applet.stop();
    assertFalse(earth.isDisplayable());
  }
}
