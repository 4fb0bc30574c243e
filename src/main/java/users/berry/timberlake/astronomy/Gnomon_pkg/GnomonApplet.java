/*
 * Runs the Gnomon model as an applet. Static flags turn off three optional runtime tools before
 * any instance exists. init adds resource search paths, builds the model with the applet's code
 * base, and copies the model's simulation and view into the applet's fields. reset, initialize and
 * stop then hand off to the model or its simulation.
 */
package users.berry.timberlake.astronomy.Gnomon_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class GnomonApplet extends LauncherApplet {

  static {
    // These are set in a static block, so they are in place before any instance is created or init
    // runs.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadDataTool = false;
    OSPRuntime.loadExportTool = false;
  }

  @Override
  public void init() {
    super.init();

    ResourceLoader.addAppletSearchPath("/users/berry/timberlake/astronomy/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/berry/timberlake/astronomy/");
    ResourceLoader.addSearchPath("users/berry/timberlake/astronomy/");

    // Create the description in HTML
    Gnomon._addHtmlPageInfo("Gnomon", "_default_", "Gnomon", "/users/berry/timberlake/astronomy/Gnomon/Gnomon.html");

    // Create the model and its view
    if (this.getParentFrame() != null) {
      // With a parent frame, the model receives the main window id and that frame; without one,
      // both are passed as null.
      this._model = new Gnomon("gnomonFrame", this.getParentFrame(), this.getCodeBase(), this, null, true);
      this._simulation = this._model._getSimulation();
      this._view = this._model._getView();
    } else {
      this._model = new Gnomon(null, null, this.getCodeBase(), this, null, true);
      this._simulation = this._model._getSimulation();
      this._view = this._model._getView();
    } // end of else

    this._simulation.initMoodle();
  }

  @Override
  public void _reset() {
    this._model._reset();
  } // end of _reset

  @Override
  public void _initialize() {
    ((Gnomon) this._model)._initialize();
  } // end of _initialize

  @Override
  public void stop() { // called when web page is changed
    this._model.getSimulation().onExit();
  }

} // end of class
