/*
 * Sets up and launches the spring_v2e model inside an applet. init adds resource search paths and
 * registers two intro HTML pages before building the model, then keeps the model's simulation and
 * view in inherited fields. It ends by calling initMoodle on that simulation. _reset and
 * _initialize pass straight to the model, and stop ends the simulation through onExit.
 */
package users.bu.duffy.shm.spring_v2e_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * An applet that launches the spring_v2e model
 */
public class spring_v2eApplet extends LauncherApplet {
	static {
    // These run once when the class loads, before any init call, and turn off the translator and
    // export tools in OSPRuntime.
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadExportTool = false;
	}

  public void init() {
    super.init();
        // Set resource paths
 	ResourceLoader.addAppletSearchPath("/users/bu/duffy/shm/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/bu/duffy/shm/");
    ResourceLoader.addSearchPath("users/bu/duffy/shm/");
          spring_v2e._addHtmlPageInfo("Mass on a Spring", "_default_", "Mass on a Spring", "./spring_v2e_Intro_1.html");
      spring_v2e._addHtmlPageInfo("Activities", "_default_", "Activities", "./spring_v2e_Intro_2.html");
    // With a parent frame the model is named "MainWindow" and attached to that frame; without one,
    // both are null. Either way the simulation and view are read back from the model afterwards.
    if (getParentFrame()!=null) {
        _model = new spring_v2e("MainWindow",getParentFrame(), getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
        _model = new spring_v2e(null, null, getCodeBase(), this, null, true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    // This has to come after the branch above, because it is called on the simulation that the
    // model has just created.
    _simulation.initMoodle();
    }

  public void _reset () { _model._reset(); }
  public void _initialize () { _model._initialize(); }


  /**
   * Stopping the applet calls the simulation's onExit rather than just pausing it.
   */
  public void stop () { _model.getSimulation().onExit(); }
}
