// Plays the browser's part for GnomonApplet: java -cp target/classes examples/AppletHost.java [name=value ...]
import java.applet.AppletStub;
import java.awt.event.*;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Properties;
import javax.swing.*;

import users.berry.timberlake.astronomy.Gnomon_pkg.GnomonApplet;

public class AppletHost {
  public static void main(String[] args) throws Exception {
    Properties parameters = new Properties();
    // Each argument becomes one line for Properties.load, so "name=value" maps name to value, and
    // an argument with no separator maps to an empty value.
    parameters.load(new StringReader(String.join("\n", args)));
    URL classes = GnomonApplet.class.getProtectionDomain().getCodeSource().getLocation();
    GnomonApplet applet = new GnomonApplet();
    // The proxy answers getCodeBase with the location the applet's classes were loaded from. It
    // answers any other call by looking up its first argument among the parameters, which is what
    // getParameter needs.
    applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
        (proxy, method, a) -> method.getName().equals("getCodeBase") ? classes : parameters.get(a[0])));
    JFrame frame = new JFrame();
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        System.exit(0);
      }
    });
    // Swing components are set up on the event dispatch thread, and invokeAndWait keeps main
    // waiting until the applet is initialised, started and shown.
    SwingUtilities.invokeAndWait(() -> {
      applet.init();
      applet.start();
      frame.setVisible(true);
    });
  }
}
