package users.bu.duffy.shm.spring_v2e_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorResourceUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.tools.ResourceLoader;
import org.opensourcephysics.tools.ToolForData;
import org.opensourcephysics.tools.ToolForDataFull;

/**
 * This class is the model for Simulation spring_v2e
 */
public class spring_v2e extends Model {
  /** Simulation associated with this model */
  public spring_v2eSimulation _simulation = null;
  /** View associated with this model */
  public spring_v2eView _view = null;
  /** A reference to this model */
  public spring_v2e _model = this;

  // Html pages associated with this class
  private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap;

  public static void _addHtmlPageInfo(String tab,String localeStr,String title,String file) {
      // The set for a tab is created on first use, even when the locale turns out unknown and
      // nothing is added.
      Set<HtmlPageInfo> pages = __htmlPagesMap.get(tab); // pages for this tab
      if (pages==null) { // we add it
        pages = new HashSet<HtmlPageInfo>();
        __htmlPagesMap.put(tab, pages);
      }
      LocaleItem localeItem = LocaleItem.getLocaleItem(localeStr);
      // An unknown locale string adds no page, and duplicates collapse in the set.
      if (localeItem!=null) pages.add(new HtmlPageInfo(localeItem,title,file));
  }

  /**
   * An exact locale match wins at once. Otherwise, the default-locale page is returned, or null if
   * the tab or a default is missing.
   */
  public static HtmlPageInfo _getHtmlPageClassInfo(String tab,LocaleItem localeItem) {
      Set<HtmlPageInfo> pages = __htmlPagesMap.get(tab);
      if (pages==null) return null; // nothing for this tab
      HtmlPageInfo defaultValue = null; // default page for this tab
      for (HtmlPageInfo info :pages) {
          // Set order is arbitrary, so if several default pages exist, any one of them may be
          // chosen.
          if (info.getLocaleItem().isDefaultItem()) defaultValue = info;
          if (info.getLocaleItem().equals(localeItem)) return info;
      }
      return defaultValue;
  }

  /** Returns the page associated with a tab
      @param tab The name of the tab 
      @param localeItem The preferred locale
      @return The page info or null if none found
  */
  @Override
  public HtmlPageInfo _getHtmlPageInfo(String tab,LocaleItem localeItem) {
      return _getHtmlPageClassInfo(tab,localeItem);
  }

  /**
   * Gets the xml document associated with this model.
   * @return the name of the xml document
   */
  public static String _getEjsModel() {
    return "/users/bu/duffy/shm/spring_v2e.xml"; //$NON-NLS-1$
  }

  /**
   * Gets the directory of this model.
   * @return the model directory
   */
  public static String _getModelDirectory() {
    return "users/bu/duffy/shm/"; 
  }

  /**
   * Gets the xml document of this model class
   * @return
   */
  @Override
  public String _getClassEjsModel() {
    return _getEjsModel();
  }

  /**
   * Gets the directory of this model class
   * @return
   */
  @Override
  public String _getClassModelDirectory() {
    return _getModelDirectory();
  }

  /**
   * Returns the view associated with this model
   * @return
   */
  @Override
  public View _getView() { return _view; }

  /** 
   * Gets the dimension of the simulation
   * @return the dimension
   */
  public static Dimension _getEjsAppletDimension() {
    // Applet size is 659 x 500 pixels.
    return new Dimension(659, 500);
  }

  /**
   * Gets the resources utilized by the model
   * @return the set of resources
   */
  public static Set<String> _getEjsResources() {
    // A new empty set is built on each call.
    return new HashSet<String>();
  }

  /**
   * Gets the resources utilized by this model class
   * @return the set of resources
   */
  @Override
  public Set<String> _getClassEjsResources() {
    return _getEjsResources();
  }

  /** Returns the simulation associated with this model
   *  @return
   */
  @Override
  public Simulation _getSimulation() {
    return _simulation;
  }

  public static boolean _common_initialization(String[] _args) {
    // --------------------------------------------------------------------
    // Allow a custom look&feel in OSP
    // --------------------------------------------------------------------
    String lookAndFeelName = null; boolean decoratesFrame = true; // default
    if (_args!=null) { for (int i=0;i<_args.length;i++) {
        // The argument after this flag is taken as the look-and-feel name and skipped by the loop.
        if (_args[i].equals("-_lookAndFeel")) lookAndFeelName = _args[++i];
        else if (_args[i].equals("-_decorateWindows")) decoratesFrame = true;
        else if (_args[i].equals("-_doNotDecorateWindows")) decoratesFrame = false;
    } }
    if (lookAndFeelName!=null) OSPRuntime.setLookAndFeel(decoratesFrame, lookAndFeelName);
    // --------------------------------------------------------------------

    ResourceLoader.addSearchPath("users/bu/duffy/shm/"); //$NON-NLS-1$
    boolean inJar = false;
    boolean isEJS = false;
    try {
      // Any exception while reading the property leaves launcher mode unchanged.
      if ("true".equals(System.getProperty("org.osp.launcher"))) { //$NON-NLS-1$ //$NON-NLS-2$
        OSPRuntime.setLauncherMode(true);
      }
    } catch (Exception exc) {}
    try {
      if (System.getProperty("osp_ejs")!=null) {//$NON-NLS-1$
        isEJS = true;
        Simulation.setPathToLibrary("/Users/demo/Documents/EJS_Workspace/bin/config/"); //$NON-NLS-1$
        // inJar stops the fallback below from setting the library path a second time.
        inJar = true;
      }
    } catch (Exception exc) { inJar = false; }
    try {
      // A missing or non-numeric "screen" property makes parseInt throw, and the default screen is
      // left unchanged.
      EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); //$NON-NLS-1$
    } catch (Exception exc) {}
    if (!inJar) Simulation.setPathToLibrary("/Users/demo/Documents/EJS_Workspace/bin/config/"); //$NON-NLS-1$

    // Both pages are registered under the "_default_" locale string.
    _addHtmlPageInfo("Mass on a Spring", "_default_", "Mass on a Spring", "./spring_v2e_Intro_1.html");

    _addHtmlPageInfo("Activities", "_default_", "Activities", "./spring_v2e_Intro_2.html");

    return true;
  }

  /**
   * Main method defined to run this simulation stand-alone
   * @param _args
   */
  public static void main(String[] _args) {
    // In launcher mode, the method returns instead of exiting the shared JVM.
    if (!_common_initialization(_args)) {
      if (OSPRuntime.isLauncherMode()) return;
      System.exit(-1); 
    }
    new spring_v2e(_args);
  }

  /**
   * Gets the model Container 
   * @return JComponent
   */
  public static JComponent getModelPane(	String[] _args, JFrame parent) {
    if (!_common_initialization(_args)) return null;
    // The main window is parented to the given frame, and its component is returned for embedding.
    spring_v2e model = new spring_v2e("MainWindow", parent, null, null, _args, true); //$NON-NLS-1$
    return (JComponent) model._getView().getComponent("MainWindow"); //$NON-NLS-1$
  }

  /**
   * Constructor off screen and with no initialization arguments
   */
  public spring_v2e() { this(null, null, null, null, null, false); }

  /**
   * Constructor with on screen and initialization arguments
   * @param String _args[]
   */
  public spring_v2e(String[] _args) { this(null, null, null, null, _args, true); }

  /**
   * Main constructor with  initialization arguments and on-screen flag
   * @param String _mainWindow
   * @param Frame _parent
   * @param URL _codebase
   * @param LauncherApplet applet
   * @param String _args[]
   * @param boolean _onScreen
   */
  public spring_v2e(String _mainWindow, Frame _parent, URL _codebase, LauncherApplet applet, String[] _args, boolean _onScreen) {
    // Windows stay hidden while the simulation is built and arguments are processed, and are shown
    // only after that.
    ControlWindow.setKeepHidden(true);
    __theArguments = _args;
    __theApplet = applet;
    DecimalFormatSymbols dfs = null;
    NumberFormat nfrmt = NumberFormat.getInstance();
    if (nfrmt instanceof DecimalFormat) {
      dfs = ((DecimalFormat) nfrmt).getDecimalFormatSymbols();
    }
    if (dfs!=null) dfs.setDecimalSeparator('.');
    _simulation = new spring_v2eSimulation(this, _mainWindow, _parent, _codebase, _onScreen);
    _simulation.processArguments(_args);
    ControlWindow.setKeepHidden(false);
  }

  /**
   * Gets the default number of steps per display
   * @return the number of steps per display
   */
  @Override
  public int _getPreferredStepsPerDisplay() {
    return 1;
  }

  // ---------------------------------------------------------
  // Solver settings methods
  // ---------------------------------------------------------

  protected Hashtable<String,EjsS_ODE> _privateOdesList = new Hashtable<String,EjsS_ODE>();

  /** Returns the ODE associated with this name
      @param odeName The name of the requested ODE
      @return The ODE
  */
  public EjsS_ODE _getODE(final String odeName) {
    // Hashtable.get throws on a null key. That case is caught and gives null, the same as an
    // unknown name.
    try { return  _privateOdesList.get(odeName); } catch (Exception ignored) {} 
    return null;
  }

  /** Returns the Event Solver associated with this ODE 
       @param odeName The name of the corresponding ODE
   */
  public InterpolatorEventSolver _getEventSolver(final String odeName) {
    // An unknown or null name gives null instead of throwing.
    try {
      return  _privateOdesList.get(odeName).getEventSolver();
    } catch (Exception exc) {
    }
    return null;
  }

  /** Sets the default solver class of the ODE associated with this name
      @param odeName The name of the corresponding ODE
      @param the solver class to be used
   */
  public void _setSolverClass(final String odeName,final Class<?> solverClass) {
    // An unknown name only prints a message, and no solver changes.
    try {
      _privateOdesList.get(odeName).setSolverClass(solverClass);
    } catch (Exception exc) {
      System.err.println("There is no ODE with this name "+odeName);
    }
  }

  /** Sets the solver class for the ODE associated with this name to be one of the common solvers
      @param odeName The name of the corresponding ODE
      @param solverName The name of the solver. It can be something like "rk4" or "euler"
      @return The name of the selected solver class (e.g., org.opensourcephysics.numerics.ode_solvers.rk.Euler), or null if none matches
   */
  public String _setSolverClass(final String odeName,final String solverName) {
    if (solverName == null)  {
      System.err.println("Null solver class name!");
      return null; 
    }
    try {
      return  _privateOdesList.get(odeName).setSolverClass(solverName);
    } catch (Exception exc) {
      System.err.println("There is no ODE with this name "+odeName);
    }
    return null;
  }
    
  // ---------------------------------------------------------
  // Variable declarations
  // ---------------------------------------------------------
  public double  m = 1.0;
  public double  L = 1.0;
  public double  g = 9.8;
  public double  k = 0.999824;
  /**
   * 499.856/1000, that is x0 = 0.499856.
   */
  public double  x0 = 0.49985600000000000000E3/1000;
  public double  y0 = 0;
  /**
   * With the defaults, omega is about 0.99991, giving a period of about 6.284 s.
   */
  public double  omega = Math.sqrt(k/m);
  /**
   * With the defaults, a is about -0.49977.
   */
  public double  a = -k*x0/m;
  public double  x = x0;
  public double  y = y0;
  public double  v = 0;
  public double  t = 0;
  /**
   * Time step of 0.02 per step. With one step per display, each frame advances t by 0.02.
   */
  public double  dt = 0.02;
  /**
   * With the defaults, PE is about 0.1249 and KE is 0, since v starts at 0.
   */
  public double  PE = 0.5*k*x*x;
  public double  KE = 0.5*m*v*v;
  public double  EMax = 1.1*(PE+KE);
  public double  newEMax = 0;
  public double  stopwatchT = 0;
  public String  helpLabel = "Show Help";
  public boolean  helpFlag = false;
  public int     numTicks = 17;
  public double [] xTicks;
  public int     i;
  public double  b = 0;
  public boolean  showPlot = false;
  public boolean  showEnergyPlot = true;
  public boolean  showForces = false;
  public String  line1 = "Use the sliders to set the values of the initial position, mass, and spring constant.";
  public String  line3 = "Motion graphs are graphs of the block's position, velocity, and acceleration.";
  public String  line4 = "You can also show graphs of the kinetic, potential, and total energy as a function of time.";
  public String  line5 = "The bar graphs at the left also show the various energies.";
  public String  line6 = "The Show forces button will superimpose a free-body diagram onto the block.";
  public String  line6b = "The blue force is the normal force; red is the force of gravity; purple is the spring force.";
  public String  line6c = "The damping slider can turn on a resistive force; that is the black arrow on the free-body diagram.";
  public String  line7 = "The Pause and Step Forward buttons are helpful when you're measuring the period.";
  public String  line8 = "So is the readout of the time, in seconds.";
  public String  line9 = "Use the Reset Simulation button to go back to the initial settings of the simulation.";
  public double  Fspring = -k*x;
  public double  Fg = -m*g;
  public double  FN = m*g;
  /**
   * The quadratic drag always has the opposite sign to v, and it is zero while b is 0.
   */
  public double  Fr = -b*v*Math.abs(v);

  static {
    ToolForData.setTool(new ToolForDataFull());
    // The page map must exist before any _addHtmlPageInfo call, and this static block guarantees
    // that.
    __translatorUtil = new TranslatorResourceUtil("users.bu.duffy.shm.spring_v2e_pkg.spring_v2e");
    // Initialize static structure
      __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
  }

  // ---------------------------------------------------------
  // Initialization method
  // ---------------------------------------------------------

  private boolean _isEnabled_initialization1 = true;
  private boolean _isEnabled_evolution1 = true;
  private boolean _isEnabled_constraints1 = true;
  private _ODE_evolution1 _ODEi_evolution1;


  /** Enables or disables a model page
      @param pageName The name of the page 
      @param enabled True if the page is to be enabled
   */
  public void _setPageEnabled(final String pageName,final boolean enabled) {
    boolean found = false;
    // Names are checked independently, and an unknown name only prints a warning.
    if ("Init Page".equals(pageName)) { found = true; _isEnabled_initialization1 = enabled; }
    // Toggling the equations page forces the solver to reinitialize from the current state on its
    // next step.
    if ("Equations".equals(pageName)) { found = true; _isEnabled_evolution1 = enabled; _automaticResetSolvers(); }
    if ("Cons Page".equals(pageName)) { found = true; _isEnabled_constraints1 = enabled; }
    if (!found) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
  }

  /**
   * This method resets all variables and creates the solver if there is any
   */
  @Override
  public void _resetModel() {
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    m = 1.0;
    L = 1.0;
    g = 9.8;
    k = 0.999824;
    x0 = 0.49985600000000000000E3/1000;
    y0 = 0;
    omega = Math.sqrt(k/m);
    a = -k*x0/m;
    x = x0;
    y = y0;
    v = 0;
    t = 0;
    dt = 0.02;
    PE = 0.5*k*x*x;
    KE = 0.5*m*v*v;
    EMax = 1.1*(PE+KE);
    newEMax = 0;
    stopwatchT = 0;
    helpLabel = "Show Help";
    helpFlag = false;
    numTicks = 17;
    // xTicks is allocated here with numTicks entries. _initialization1 fills exactly that many, so
    // both must stay in step.
    xTicks = new double [numTicks];
    b = 0;
    showPlot = false;
    showEnergyPlot = true;
    showForces = false;
    line1 = "Use the sliders to set the values of the initial position, mass, and spring constant.";
    line3 = "Motion graphs are graphs of the block's position, velocity, and acceleration.";
    line4 = "You can also show graphs of the kinetic, potential, and total energy as a function of time.";
    line5 = "The bar graphs at the left also show the various energies.";
    line6 = "The Show forces button will superimpose a free-body diagram onto the block.";
    line6b = "The blue force is the normal force; red is the force of gravity; purple is the spring force.";
    line6c = "The damping slider can turn on a resistive force; that is the black arrow on the free-body diagram.";
    line7 = "The Pause and Step Forward buttons are helpful when you're measuring the period.";
    line8 = "So is the readout of the time, in seconds.";
    line9 = "Use the Reset Simulation button to go back to the initial settings of the simulation.";
    Fspring = -k*x;
    Fg = -m*g;
    FN = m*g;
    Fr = -b*v*Math.abs(v);
    // A new ODE object is built on each reset, which re-registers it and instantiates its solver.
    _ODEi_evolution1 = new _ODE_evolution1();
  }

  public void _initializeSolvers() {
    Iterator<EjsS_ODE> it = _privateOdesList.values().iterator();
    while (it.hasNext()) {
      it.next().initializeSolver();
    }
  }

  /**
   * This method is executed once to initialize the model 
   */
  @Override
  public void _initializeModel() {
    // The break flag is cleared before each phase and checked after it.
    __shouldBreak = false;
    if (_isEnabled_initialization1) _initialization1(); // init page initialize procedure
    if (__shouldBreak) return;
    // Solvers are initialized after the init page, so they start from the values it leaves.
    _initializeSolvers();
  }

  @Override
  public void _automaticResetSolvers() {
    _ODEi_evolution1.automaticResetSolver();
  }
  @Override
  public void _resetSolvers() {
    _ODEi_evolution1.resetSolver();
  }

  /**
   * This method is executed at every step to evolve the variables
   */
  @Override
  public void _stepModel() {
    __shouldBreak = false;
    if (_isEnabled_evolution1) _ODEi_evolution1.step(); // the step routine that evolves the variables
    if (__shouldBreak) return;
  }

  /**
   * This method evaluates the constraints
   */
  @Override
  public void _updateModel() {
    __shouldBreak = false;
    if (_isEnabled_constraints1) _constraints1();
    if (__shouldBreak) return;
  }
  /**
   * Cleans up the model memory
   */
  @Override
  public void _freeMemory() {
    // Marks the simulation ended and drops the tick array and ODE references.
    getSimulation().setEnded();
    xTicks = null;
    _ODEi_evolution1 = null;
    System.gc();
  }

  // Equations methods

  private class _ODE_evolution1 implements EjsS_ODE, org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy {
    private SolverEngine __solver = null;
    private InterpolatorEventSolver __eventSolver = null;
    private Class<?> __solverClass = null;
    private double[] __state = null;
    private boolean __ignoreErrors = false;
    private boolean __mustInitialize = true;
    private boolean __isEnabled = true;
    private boolean __mustUserReinitialize = false;
    private boolean __mustReinitialize = true;
    
    /**
     * Each new instance registers under "Equations", replacing any earlier one in the table.
     * _resetModel creates a new one on every reset.
     */
    _ODE_evolution1() {
      __solverClass = org.opensourcephysics.numerics.ode_solvers.rk.EulerRichardson.class;
      // Instantiate solver
      __instantiateSolver();
      // Add the ODE to the list
      _privateOdesList.put("Equations",this);
    }
    
    public InterpolatorEventSolver getEventSolver() { return __eventSolver; }
    
    public void setSolverClass(Class<?> solverClass) {
      __solverClass = solverClass;
      __instantiateSolver();
    }
    
    /**
     * Matching is by substring, and the first matching branch wins. For example,
     * "Euler-Richardson" gives rk.EulerRichardson, "Fehlberg 7(8)" gives rk.Fehlberg78, and "Dopri
     * 853" gives rk.Dopri853. "runge" and "rk4" both map to RK4.
     */
    public String setSolverClass(String solverName) {
      String solverClassName = "org.opensourcephysics.numerics.ode_solvers.";
      // Trimmed and lower-cased, so matching ignores case and surrounding spaces. A null name is
      // rejected by the caller before this point.
      String what2use = solverName.trim().toLowerCase();
      if (what2use.indexOf("euler")>=0) {
        if (what2use.indexOf("rich")>=0) solverClassName += "rk.EulerRichardson";
        else solverClassName += "rk.Euler";
      } else if (what2use.indexOf("verlet")>=0) {
        solverClassName += "symplectic.VelocityVerlet";
      } else if (what2use.indexOf("runge")>=0) {
        solverClassName += "rk.RK4";
      } else if (what2use.indexOf("rk4")>=0) {
        solverClassName += "rk.RK4";
      } else if (what2use.indexOf("boga")>=0) {
        solverClassName += "rk.BogackiShampine23";
      } else if (what2use.indexOf("cash")>=0) {
        solverClassName += "rk.CashKarp45";
      } else if (what2use.indexOf("fehl")>=0) {
        if (what2use.indexOf("7")>=0) solverClassName += "rk.Fehlberg78";
        else solverClassName += "rk.Fehlberg8";
      } else if (what2use.indexOf("dorm")>=0 || what2use.indexOf("dopri")>=0) {
         if (what2use.indexOf("8")>=0) solverClassName += "rk.Dopri853";
        else solverClassName += "rk.Dopri5";     
      } else if (what2use.indexOf("radau")>=0) {
        solverClassName += "rk.Radau5";
      } else {
        // Unknown names leave the current solver in place.
        System.err.println("There is no solver with this name "+what2use);
        return null;
      }
      try {
        setSolverClass(Class.forName(solverClassName));
      } catch (Exception exc) {
        exc.printStackTrace();
      }
      return solverClassName;
    }
    
    private void __instantiateSolver() {
      // State order is v, x, stopwatchT, t. __pushState, getRate and the copy-back in
      // __privateStep must all keep this same order and length.
      __state = new double[4];
      __pushState();
      try {
        __solver = (SolverEngine) __solverClass.getDeclaredConstructor().newInstance();
      } catch (Exception exc) {
            exc.printStackTrace();
      }
      __eventSolver = new InterpolatorEventSolver(__solver,this);
      __mustInitialize = true;
    }
    
    public void setEnabled(boolean enabled) { __isEnabled = enabled; }
    public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }
    public double getInternalStepSize() { return __eventSolver.getInternalStepSize(); }
    /**
     * False because the acceleration depends on v through the damping term b*v*|v|.
     */
    public boolean isAccelerationIndependentOfVelocity() { return false; }
    
    public void initializeSolver() {
      __pushState();
      // The event solver starts with dt as its step, at most 10000 internal steps per step, no
      // events, and exceptions disabled.
      __eventSolver.initialize(dt);
      __eventSolver.setBestInterpolation(false);
      __eventSolver.setMaximumInternalSteps(10000);
      __eventSolver.removeAllEvents();
      __eventSolver.setEstimateFirstStep(false);
      __eventSolver.setEnableExceptions(false);
      __mustReinitialize = true;
      __mustInitialize = false;
    }
    
    private void __pushState() {
      int count = 0;
      // Any model variable that differs from the stored state (for example after a drag or
      // restart) flags a reinitialization, so the solver restarts from the new values. A fresh
      // zeroed array also flags it whenever a variable is non-zero.
      if (__state[count]!=v) __mustReinitialize = true;
      __state[count++] = v;
      if (__state[count]!=x) __mustReinitialize = true;
      __state[count++] = x;
      if (__state[count]!=stopwatchT) __mustReinitialize = true;
      __state[count++] = stopwatchT;
      if (__state[count]!=t) __mustReinitialize = true;
      __state[count++] = t;
    }
    
    public void resetSolver() { __mustUserReinitialize = true; }
    public void automaticResetSolver() { __mustReinitialize = true; }
    
    private void __errorAction() {
      if (__ignoreErrors) return;
      System.err.println(__eventSolver.getErrorMessage());
      int selectedValue = JOptionPane.showConfirmDialog (
          _view.getComponent(_simulation.getMainWindow()),
              Simulation.getEjsString("ODEError.Continue"), 
              Simulation.getEjsString("Error"),
              JOptionPane.YES_NO_CANCEL_OPTION);
      // YES suppresses all later error dialogs, CANCEL pauses, and NO just continues.
      if (selectedValue==JOptionPane.YES_OPTION) __ignoreErrors = true;
      else if (selectedValue==JOptionPane.CANCEL_OPTION) _pause();
      // The next step reinitializes the solver from the current state.
      __mustReinitialize = true;  // Depending on the error, you may need to reinit the state
    }
    
    public double step() { return __privateStep(false); }
    public double solverStep() { return __privateStep(true); }
    
    private double __privateStep(boolean max) {
      if (!__isEnabled) return 0;
      // A zero dt leaves the state untouched and reports a zero step.
      if (dt == 0) return 0;
      if(__mustInitialize) initializeSolver();
      // Step sizes are set on every step, so a change of dt takes effect on the next step.
      __eventSolver.setStepSize(dt);
      __eventSolver.setInternalStepSize(dt);
      __eventSolver.setMaximumInternalSteps(10000);
      __pushState();

      // A user reinitialization takes precedence and also clears the automatic flag, so only one
      // reinitialize call is made per step.
      if (__mustUserReinitialize) {
        __eventSolver.userReinitialize();
        __mustUserReinitialize = false;
        __mustReinitialize = false;
        if(__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
      } else if (__mustReinitialize) {
        __eventSolver.reinitialize();
        __mustReinitialize = false;
        if(__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
      }

      // solverStep uses maxStep, and step uses a normal step.
      double step = max ? __eventSolver.maxStep() : __eventSolver.step();
      
      // Copies the solver's result back into the fields, in the same order as __pushState.
      int count = 0;
      v = __state[count++];
      x = __state[count++];
      stopwatchT = __state[count++];
      t = __state[count++];
      
      if (__eventSolver.getErrorCode() != InterpolatorEventSolver.ERROR.NO_ERROR) __errorAction();
      return step;
    }

    public double[] getState(){ return __state; }

    public void getRate(double[] _state,double[] _rate) {
      // With a state of length 4, the t rate set below overwrites this.
      _rate[_rate.length-1] = 0; // The last rate is for the time
      int count = -1;
      // These locals shadow the fields on purpose, so the rates come from the trial state the
      // solver passes in rather than from the model's current values.
      double v = _state[++count];
      double x = _state[++count];
      
      int rcount = 0;
      // v dot is (-k*x - b*v*|v|)/m. For example, x=0.5, v=0, k=1, m=1 gives -0.5. The damping
      // term always opposes the motion.
      _rate[rcount++] = (-k*x-b*v*Math.abs(v))/m; // v dot
      _rate[rcount++] = v; // x dot
      _rate[rcount++] = +1.0; // stopwatchT dot
      _rate[rcount++] = +1.0; // t dot
    }
  }



  /**
   * Evaluates the constraint algebraic variables at the end of the step method
   */
  public void _constraints1() {
        // y is pinned to 0 after every step.
        y = 0.0;
        a = -k*x/m;
        PE = 0.5*k*x*x;
        KE = 0.5*m*v*v;
        // Fg and FN are equal and opposite, so the vertical net force is always zero.
        Fg = -m*g;
        FN = m*g;
        Fspring = -k*x;
        Fr = -b*v*Math.abs(v);
  }

  /**
   * Initialization method
   */
  public void _initialization1() {
        // 10% headroom over the initial energy. With the defaults, PE is about 0.1249, so EMax is
        // about 0.1374.
        EMax = 1.1*(PE+KE);
        for (i=0; i<numTicks; i++){
          // 17 ticks from -0.8 to 0.8 in steps of 0.1 (i=16 gives 0.8).
          xTicks[i] = -0.8 + i*0.1;
        }
  }

  // ---------------------------------------------------------
  // User methods
  // ---------------------------------------------------------

  
  public void restart() {
        // stopwatchT is not reset here. Changing x, v and t makes the next step reinitialize the
        // solver.
        x = x0;
        v = 0.0;
        t = 0.0;

        _view.resetTraces();

        PE = 0.5*k*x*x;
        KE = 0.5*m*v*v;
        // EMax only ever grows here. A lower energy keeps the earlier, larger scale until a full
        // reset.
        newEMax = 1.1*(PE+KE);
        if (newEMax > EMax) {
              EMax = newEMax;
        }
  }
  public void _method_for_position_action() {
        x = x0;
        v = 0.0;
        t = 0.0;

        _view.resetTraces();

        PE = 0.5*k*x*x;
        KE = 0.5*m*v*v;
        newEMax = 1.1*(PE+KE);
        if (newEMax > EMax) {
              EMax = newEMax;
        }
  }
  public void _method_for_mass2_action() {
        PE = 0.5*k*x*x;
        KE = 0.5*m*v*v;
        newEMax = 1.1*(PE+KE);
        if (newEMax > EMax) {
              EMax = newEMax;
        }

  }
  public void _method_for_k_action() {
        PE = 0.5*k*x*x;
        KE = 0.5*m*v*v;
        newEMax = 1.1*(PE+KE);
        if (newEMax > EMax) {
              EMax = newEMax;
        }
  }
  public void _method_for_playpause_actionOn() {
    _play();
  }
  public void _method_for_playpause_actionOff() {
    _pause();
  }
  public void _method_for_stepforward_action() {
    _step();
  }
  public void _method_for_restart_action() {
    restart();
  }
  public void _method_for_Reset_action() {
    _reset();
  }
  public void _method_for_instructions_action() {
        // The label always names the action the next click will perform.
        if (helpFlag) {
              helpFlag = false;
              helpLabel = "Show Help";
        } else {
              helpFlag = true;
              helpLabel = "Hide Help";
        }
  }
  /**
   * Spring drawn from length L stretched by x. With the defaults, that is 1.0 + 0.4999 = 1.4999.
   */
  public double _method_for_spring_sizeX() {
 return L + x;
  }
  public double _method_for_Block_sizex() {
 // The block side grows with sqrt(m): m=1 gives 0.1, and m=4 gives 0.2.
 return 0.1*Math.sqrt(m);
  }
  public double _method_for_Block_sizey() {
 return 0.1*Math.sqrt(m);
  }
  public void _method_for_Block_pressaction() {
    _pause();
  }
  public void _method_for_Block_dragaction() {
        // Dragging keeps the block on its initial height, so it moves only along x.
        y = y0;

  }
  /**
   * The block keeps the position it was dropped at, and only velocity and time restart.
   */
  public void _method_for_Block_action() {
        v = 0.0;
        t = 0.0;

        _view.resetTraces();

        PE = 0.5*k*x*x;
        KE = 0.5*m*v*v;
        newEMax = 1.1*(PE+KE);
        if (newEMax > EMax) {
              EMax = newEMax;
        }

  }
  public double _method_for_dampingForce_y() {
 // The damping arrow is drawn 0.05 below the block's y.
 return y-0.05;
  }
  public double _method_for_Etotal_variable() {
 return KE + PE;
  }
  public double _method_for_total_y() {
 return KE + PE;
  }
  /**
   * Closing the help window resets the flag and label, so the toggle stays in step with the
   * window.
   */
  public void _method_for_helpBox_onClosing() {
        helpFlag = false;
        helpLabel = "Show Help";

  }
}
