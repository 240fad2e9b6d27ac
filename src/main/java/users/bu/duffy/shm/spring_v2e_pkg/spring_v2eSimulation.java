/*
 * Connects a spring_v2e model to its spring_v2eView and drives it as an EJS Simulation. The
 * constructor links model, simulation and view to each other, sets the frame rate and steps per
 * display, resets, adds two description pages and applies a locale. getWindowsList and
 * getMainWindow give the window names by string. setViewLocale pushes translated titles, sizes,
 * labels and number formats into view elements looked up by name. initMoodle opens a
 * MoodleConnection only when the launching applet supplies a full set of parameters.
 */
package users.bu.duffy.shm.spring_v2e_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * A class that implements the spring_v2e simulation.
 */
class spring_v2eSimulation extends Simulation {
  /**
   * The single view built in the constructor. setViewLocale uses it to find elements by their
   * string names.
   */
  private spring_v2eView mMainView;

  /**
   * The order of steps matters here. _model._simulation is set before the view is built, and the
   * view receives this simulation as well. The view is stored on the model before setView, and
   * reset runs only after frame rate and steps per display are set.
   */
  public spring_v2eSimulation (spring_v2e _model, String _mainWindow , Frame _frame , URL _codebase, boolean _autoplay) {
    super();
    videoUtil = new VideoUtilClass();
		// The under-EJS flag is true only when the system property osp_ejs is exactly "true". Any
		// exception while reading it, such as a SecurityException in a restricted applet, gives
		// false.
		try { setUnderEjs("true".equals(System.getProperty("osp_ejs"))); }
		catch(Exception exc) { setUnderEjs(false); }
    setCodebase(_codebase);
    setModel(_model);
    _model._simulation = this;
    mMainView = new spring_v2eView(this,_mainWindow,_frame);
    _model._view = mMainView;
    setView(_model._view);
    // Only in applet mode does the applet capture the window named "MainWindow", the same name
    // getMainWindow returns.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"MainWindow");
    // 25 frames per second. The steps per display come from the model's preference.
    setFPS(25);
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset and leave autoplay off. They differ only in order: with _autoplay true,
    // autoplay is cleared before reset, and otherwise after it.
    if (_autoplay) {
      setAutoplay(false);
      reset();
    } else {
      reset();
      setAutoplay(false);
    }
    // Titles match the two HTML pages the applet registers, each sized 679 by 297. The panel is
    // rebuilt once both pages exist.
    addDescriptionPage ("Mass on a Spring",679,297, true);
    addDescriptionPage ("Activities",679,297, true);
    recreateDescriptionPanel();
    // A "locale" parameter on the launching applet chooses the LocaleItem. Without an applet or
    // that parameter, the current locale item is applied again.
    if (_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null) setLocaleItem (LocaleItem.getLocaleItem (_model._getApplet().getParameter("locale")),false);
          else setLocaleItem (getLocaleItem(),false);
       }

   /**
    * Builds a new list on each call with the four window names, starting with "MainWindow".
    */
   public List<String> getWindowsList() {
    List<String> list = new ArrayList<String>();
    list.add ("MainWindow");
    list.add ("MotionGraphs");
    list.add ("plottingFrame");
    list.add ("helpBox");
    return list;
  }

  public String getMainWindow() { return "MainWindow"; }
	
	/**
	 * Each translatable property uses a key of the form View.<element>.<property> (for example
	 * View.MainWindow.title) together with its inline text. setProperty calls chain, so MainWindow
	 * gets both title and size from one lookup.
	 */
	protected void setViewLocale() {
		mMainView.getConfigurableElement("MainWindow").setProperty("title", translateString("View.MainWindow.title","\"Block on a Spring\"")).setProperty("size", translateString("View.MainWindow.size","\"659,478\""));
		mMainView.getConfigurableElement("RightPanel").setProperty("size", translateString("View.RightPanel.size","\"180,320\""));
		mMainView.getConfigurableElement("ButtonsPanel").setProperty("size", translateString("View.ButtonsPanel.size","\"140,448\""));
		mMainView.getConfigurableElement("PlotMotion").setProperty("text", translateString("View.PlotMotion.text","\"Show motion graphs\""));
		mMainView.getConfigurableElement("PlotEnergy").setProperty("text", translateString("View.PlotEnergy.text","\"Show energy graphs\""));
		mMainView.getConfigurableElement("Forces").setProperty("text", translateString("View.Forces.text","Show forces"));
		mMainView.getConfigurableElement("position").setProperty("format", translateString("View.position.format","\"Initial position (in m) = 0.#\""));
		mMainView.getConfigurableElement("mass2").setProperty("format", translateString("View.mass2.format","Mass (kg) = 0.#"));
		mMainView.getConfigurableElement("k").setProperty("format", translateString("View.k.format","\"k (N/m) = 0.#\""));
		mMainView.getConfigurableElement("b").setProperty("format", translateString("View.b.format","\"Damping strength = 0.#\""));
		mMainView.getConfigurableElement("timedisplay").setProperty("format", translateString("View.timedisplay.format","t (s) = 0.##"));
		mMainView.getConfigurableElement("playpause").setProperty("textOn", translateString("View.playpause.textOn","Play")).setProperty("textOff", translateString("View.playpause.textOff","Pause"));
		mMainView.getConfigurableElement("stepforward").setProperty("text", translateString("View.stepforward.text","Step Forward"));
		mMainView.getConfigurableElement("restart").setProperty("text", translateString("View.restart.text","\"Restart\""));
		mMainView.getConfigurableElement("Reset").setProperty("text", translateString("View.Reset.text","\"Reset Simulation\""));
		// Elements with no translatable text are only looked up, and the results are discarded.
		mMainView.getConfigurableElement("instructions");
		mMainView.getConfigurableElement("DrawingPanel");
		mMainView.getConfigurableElement("segmentSet");
		mMainView.getConfigurableElement("origin");
		mMainView.getConfigurableElement("spring");
		mMainView.getConfigurableElement("Block");
		mMainView.getConfigurableElement("wall");
		mMainView.getConfigurableElement("normal");
		mMainView.getConfigurableElement("gravity");
		mMainView.getConfigurableElement("springForce");
		mMainView.getConfigurableElement("dampingForce");
		mMainView.getConfigurableElement("LeftPanel");
		// The PE, KE and Etotal displays each get a format and the same "40,0" size.
		mMainView.getConfigurableElement("PE").setProperty("format", translateString("View.PE.format","\"PE = 0.##\"")).setProperty("size", translateString("View.PE.size","\"40,0\""));
		mMainView.getConfigurableElement("KE").setProperty("format", translateString("View.KE.format","\"KE = 0.##\"")).setProperty("size", translateString("View.KE.size","\"40,0\""));
		mMainView.getConfigurableElement("Etotal").setProperty("format", translateString("View.Etotal.format","\"Enet = 0.##\"")).setProperty("size", translateString("View.Etotal.size","\"40,0\""));
		// Titles and sizes for the secondary windows MotionGraphs, plottingFrame and helpBox,
		// which getWindowsList also names.
		mMainView.getConfigurableElement("MotionGraphs").setProperty("title", translateString("View.MotionGraphs.title","Plot")).setProperty("size", translateString("View.MotionGraphs.size","\"388,608\""));
		mMainView.getConfigurableElement("PositionGraph").setProperty("title", translateString("View.PositionGraph.title","\"Position\"")).setProperty("titleX", translateString("View.PositionGraph.titleX","Time (s)")).setProperty("titleY", translateString("View.PositionGraph.titleY","\"Position (m)\""));
		mMainView.getConfigurableElement("Displacement");
		mMainView.getConfigurableElement("VelocityGraph").setProperty("title", translateString("View.VelocityGraph.title","\"Velocity\"")).setProperty("titleX", translateString("View.VelocityGraph.titleX","Time (s)")).setProperty("titleY", translateString("View.VelocityGraph.titleY","\"v (m/s)\""));
		mMainView.getConfigurableElement("Velocity");
		mMainView.getConfigurableElement("AccelerationGraph").setProperty("title", translateString("View.AccelerationGraph.title","\"Acceleration\"")).setProperty("titleX", translateString("View.AccelerationGraph.titleX","Time (s)")).setProperty("titleY", translateString("View.AccelerationGraph.titleY","\"a in m/s^2\""));
		mMainView.getConfigurableElement("Acceleration");
		mMainView.getConfigurableElement("plottingFrame").setProperty("title", translateString("View.plottingFrame.title","\"Energy\"")).setProperty("size", translateString("View.plottingFrame.size","\"450,300\""));
		mMainView.getConfigurableElement("plottingPanel").setProperty("title", translateString("View.plottingPanel.title","\"Energy\""));
		mMainView.getConfigurableElement("kinetic");
		mMainView.getConfigurableElement("potential");
		mMainView.getConfigurableElement("total");
		mMainView.getConfigurableElement("helpBox").setProperty("title", translateString("View.helpBox.title","Help")).setProperty("size", translateString("View.helpBox.size","\"757,308\""));
		mMainView.getConfigurableElement("line1");
		mMainView.getConfigurableElement("line3");
		mMainView.getConfigurableElement("line4");
		mMainView.getConfigurableElement("line5");
		mMainView.getConfigurableElement("line6");
		mMainView.getConfigurableElement("line6b");
		mMainView.getConfigurableElement("line6c");
		mMainView.getConfigurableElement("line7");
		mMainView.getConfigurableElement("line8");
		mMainView.getConfigurableElement("line9");
		// The parent's locale handling runs last, after every element property above has been set.
		super.setViewLocale();
	}
	
	/**
	 * The parent's result, the launching applet or null, is returned unchanged.
	 */
	@Override
	public LauncherApplet initMoodle() {
	    LauncherApplet applet = super.initMoodle();
	    if(applet != null) {
	      // All six parameters must be non-null. If any one is missing, no connection is made and
	      // moodle keeps its previous value.
	      if(applet.getParameter("moodle_upload_file") != null && applet.getParameter("ejsapp_id") != null && applet.getParameter("user_id") != null && applet.getParameter("context_id") != null && applet.getParameter("language") != null && applet.getParameter("username") != null) {
	        moodle = new MoodleConnection(applet, this);
	      }
	    }
	    return applet;
	}
	
	
}
