/*
 * Builds the simulation's user interface as EJS control elements whose properties are strings
 * naming model variables, constants or model calls. The constructor registers the simulation and
 * the model under the names _simulation and _model. It then calls createControl, which adds every
 * element: a main window holding an energy-bar panel, a drawing of wall, spring, block and force
 * arrows, and a panel of controls, then the motion-graph, energy and help windows. Each element
 * names its parent, and each parent is added before its children. The private add helpers set the
 * properties shared by elements of one kind, and visible texts, formats and sizes pass through
 * translateString under a View.<element>.<property> key, with the given text as default.
 */
package users.bu.duffy.shm.spring_v2e_pkg;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;

/**
 * The view of the spring_v2e simulation: its windows and elements, bound to the model.
 */
class spring_v2eView extends EjsControl implements View {
  private spring_v2eSimulation _simulation = null;
  /**
   * The simulation's model cast to the generated class, whose _method_for_ calls the element
   * actions name; a model of any other class makes the constructor throw ClassCastException.
   */
  private spring_v2e _model = null;

  public spring_v2eView (spring_v2eSimulation _sim, String _replaceName, java.awt.Frame _replaceOwnerFrame) {
    super(_sim,_replaceName,_replaceOwnerFrame);
    _simulation = _sim;
    _model = (spring_v2e) _sim.getModel();
    // Both targets are registered before createControl, since many actions and %…% expressions
    // given to its elements refer to _model.
    addTarget("_simulation",_simulation);
    addTarget("_model",_model);
    createControl();
  }

  private void createControl() {
    // Unlike the other windows, MainWindow is always visible; a value in inner quotes, such as the
    // title here, is a constant text rather than a variable name.
    addElement(new org.colos.ejs.library.control.swing.ControlWindow(),"MainWindow")
      .setProperty("title",_simulation.translateString("View.MainWindow.title","\"Block on a Spring\""))
      .setProperty("layout","border")
      .setProperty("location","0,0")
      .setProperty("size",_simulation.translateString("View.MainWindow.size","\"659,478\""))
      .setProperty("visible","true");
    // One row of three columns, so the PE, KE and Enet bars added next stand side by side.
    addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"LeftPanel")
      .setProperty("position","west")
      .setProperty("parent","MainWindow")
      .setProperty("layout","grid:1,3");
    addBar("PE","PE","\"PE = 0.##\"");
    addBar("KE","KE","\"KE = 0.##\"");
    // There is no Etotal variable, so this bar's value is a model call, marked by the % signs.
    addBar("Etotal","%_model._method_for_Etotal_variable()%","\"Enet = 0.##\"");
    // World coordinates span x from -1.1 to 1 and y from -0.4 to 0.4; the wall, 0.05 wide around x
    // = -1.025, ends at x = -1, where the spring's fixed end sits.
    addElement(new org.colos.ejs.library.control.drawing2d.ControlDrawingPanel(),"DrawingPanel")
      .setProperty("position","center")
      .setProperty("parent","MainWindow")
      .setProperty("minimumX","-1.1")
      .setProperty("maximumX","1")
      .setProperty("minimumY","-0.4")
      .setProperty("maximumY","0.4");
    // One vertical tick per entry of xTicks: sizeX 0 and sizeY 0.04 make each a segment from y =
    // -0.12 up to -0.08.
    addElement(new org.colos.ejs.library.control.drawing2d.ControlSegmentSet(),"segmentSet")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","xTicks")
      .setProperty("y","-0.12")
      .setProperty("sizeX","0")
      .setProperty("sizeY","0.04");
    // A gray vertical line at x = 0, running from y = -0.14 to 0.14.
    addElement(new org.colos.ejs.library.control.drawing2d.ControlArrow(),"origin")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","0")
      .setProperty("y","-0.14")
      .setProperty("sizeX","0")
      .setProperty("sizeY","0.28")
      .setProperty("style","segment")
      .setProperty("color","GRAY");
    // The spring's length, sizeX, comes from a model call, so its free end can follow the block.
    addElement(new org.colos.ejs.library.control.drawing2d.ControlSpring(),"spring")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","-1")
      .setProperty("y","y")
      .setProperty("sizeX","%_model._method_for_spring_sizeX()%")
      .setProperty("sizeY","0")
      .setProperty("radius","0.03");
    addElement(new org.colos.ejs.library.control.drawing2d.ControlShape(),"wall")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","-1.025")
      .setProperty("y","0")
      .setProperty("sizeX","0.05")
      .setProperty("sizeY","0.3")
      .setProperty("fillColor","GRAY");
    // With enabledPosition set the user can drag the block; the three actions run on press, during
    // the drag and on release, and the drag test expects the run paused afterwards with y, v and t
    // back at zero.
    addElement(new org.colos.ejs.library.control.drawing2d.ControlShape(),"Block")
      .setProperty("parent","DrawingPanel")
      .setProperty("x","x")
      .setProperty("y","y")
      .setProperty("sizeX","%_model._method_for_Block_sizex()%")
      .setProperty("sizeY","%_model._method_for_Block_sizey()%")
      .setProperty("fillColor","ORANGE")
      .setProperty("enabledPosition","true")
      .setProperty("pressaction","_model._method_for_Block_pressaction()")
      .setProperty("dragaction","_model._method_for_Block_dragaction()")
      .setProperty("action","_model._method_for_Block_action()");
    // Normal force and weight are vertical arrows (sizeX 0), the spring and damping forces
    // horizontal (sizeY 0); all start at the block's x.
    addForce("normal","y","0","FN","BLUE");
    addForce("gravity","y","0","Fg","RED");
    addForce("springForce","y","Fspring","0","128,0,128");
    // The damping arrow's y is a model call rather than the block's y.
    addForce("dampingForce","%_model._method_for_dampingForce_y()%","Fr","0","BLACK");
    addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"RightPanel")
      .setProperty("position","east")
      .setProperty("parent","MainWindow")
      .setProperty("layout","border")
      .setProperty("size",_simulation.translateString("View.RightPanel.size","\"180,320\""));
    // Thirteen elements follow in this panel, filling the 14-row grid one per row in the order
    // they are added.
    addElement(new org.colos.ejs.library.control.swing.ControlPanel(),"ButtonsPanel")
      .setProperty("position","center")
      .setProperty("parent","RightPanel")
      .setProperty("layout","grid:14,1")
      .setProperty("size",_simulation.translateString("View.ButtonsPanel.size","\"140,448\""));
    // These booleans are also the visible property of MotionGraphs, plottingFrame and the four
    // force arrows, so a check box and what it shows stay in step both ways.
    addCheckBox("PlotMotion","showPlot","\"Show motion graphs\"");
    addCheckBox("PlotEnergy","showEnergyPlot","\"Show energy graphs\"");
    addCheckBox("Forces","showForces","Show forces");
    // Slider ranges: x0 from -0.8 to 0.8, m and k from 0.5 to 4, b from 0 to 1; b has no action,
    // so moving it only changes b.
    addSlider("position","x0","-0.8","0.8","\"Initial position (in m) = 0.#\"","_model._method_for_position_action()");
    addSlider("mass2","m","0.5","4","Mass (kg) = 0.#","_model._method_for_mass2_action()");
    addSlider("k","k","0.5","4","\"k (N/m) = 0.#\"","_model._method_for_k_action()");
    addSlider("b","b","0","1","\"Damping strength = 0.#\"",null);
    addElement(new org.colos.ejs.library.control.swing.ControlNumberField(),"timedisplay")
      .setProperty("parent","ButtonsPanel")
      .setProperty("variable","t")
      .setProperty("format",_simulation.translateString("View.timedisplay.format","t (s) = 0.##"))
      .setProperty("editable","false");
    // While _isPaused is true the button reads Play and a click runs actionOn; once playing it
    // reads Pause and a click runs actionOff.
    addElement(new org.colos.ejs.library.control.swing.ControlTwoStateButton(),"playpause")
      .setProperty("parent","ButtonsPanel")
      .setProperty("variable","_isPaused")
      .setProperty("textOn",_simulation.translateString("View.playpause.textOn","Play"))
      .setProperty("actionOn","_model._method_for_playpause_actionOn()")
      .setProperty("textOff",_simulation.translateString("View.playpause.textOff","Pause"))
      .setProperty("actionOff","_model._method_for_playpause_actionOff()");
    addButton("stepforward","Step Forward","_model._method_for_stepforward_action()");
    // Restart and Reset call different model methods: the tests show restart starts again from the
    // current x0 and keeps a larger EMax, while Reset brings the start values back.
    addButton("restart","\"Restart\"","_model._method_for_restart_action()");
    addButton("Reset","\"Reset Simulation\"","_model._method_for_Reset_action()");
    // The text is the variable helpLabel, not a translated constant; the tests expect it to switch
    // between Show Help and Hide Help.
    addElement(new org.colos.ejs.library.control.swing.ControlButton(),"instructions")
      .setProperty("parent","ButtonsPanel")
      .setProperty("text","helpLabel")
      .setProperty("action","_model._method_for_instructions_action()");
    // Placed at x = 660, just right of the 659-wide main window at the origin; visible follows
    // showPlot.
    addElement(new org.colos.ejs.library.control.swing.ControlWindow(),"MotionGraphs")
      .setProperty("title",_simulation.translateString("View.MotionGraphs.title","Plot"))
      .setProperty("layout","grid:3,1")
      .setProperty("location","660,0")
      .setProperty("size",_simulation.translateString("View.MotionGraphs.size","\"388,608\""))
      .setProperty("visible","showPlot");
    addGraph("PositionGraph","\"Position\"","\"Position (m)\"","Displacement","x","RED");
    addGraph("VelocityGraph","\"Velocity\"","\"v (m/s)\"","Velocity","v","BLUE");
    addGraph("AccelerationGraph","\"Acceleration\"","\"a in m/s^2\"","Acceleration","a","128,0,128");
    // Its y of 610 puts it just below MotionGraphs, which starts at 0 and is 608 high.
    addElement(new org.colos.ejs.library.control.swing.ControlWindow(),"plottingFrame")
      .setProperty("title",_simulation.translateString("View.plottingFrame.title","\"Energy\""))
      .setProperty("layout","border")
      .setProperty("location","660,610")
      .setProperty("size",_simulation.translateString("View.plottingFrame.size","\"450,300\""))
      .setProperty("visible","showEnergyPlot");
    addElement(new org.colos.ejs.library.control.drawing2d.ControlPlottingPanel(),"plottingPanel")
      .setProperty("position","center")
      .setProperty("parent","plottingFrame")
      .setProperty("title",_simulation.translateString("View.plottingPanel.title","\"Energy\""))
      .setProperty("titleX","Time (s)")
      .setProperty("titleY","Energy (J)");
    addTrace("kinetic","plottingPanel","KE","BLUE");
    addTrace("potential","plottingPanel","PE","RED");
    addTrace("total","plottingPanel","%_model._method_for_total_y()%","BLACK");
    // Shown while helpFlag is true; onClosing lets the model react when the user closes the
    // window, and the tests expect the instructions button text to switch back too.
    addElement(new org.colos.ejs.library.control.swing.ControlWindow(),"helpBox")
      .setProperty("title",_simulation.translateString("View.helpBox.title","Help"))
      .setProperty("layout","grid:10,1")
      .setProperty("location","100,100")
      .setProperty("size",_simulation.translateString("View.helpBox.size","\"757,308\""))
      .setProperty("visible","helpFlag")
      .setProperty("onClosing","_model._method_for_helpBox_onClosing()");
    // Each name serves twice: as the label's element name and as the model variable holding its
    // text.
    for (String line : new String[] {"line1","line3","line4","line5","line6","line6b","line6c","line7","line8","line9"})
      addElement(new org.colos.ejs.library.control.swing.ControlLabel(),line)
        .setProperty("parent","helpBox")
        .setProperty("text",line);
  }

  /**
   * All three bars run from 0 to EMax, so they share one scale; the tests expect the bar value to
   * be round(value / EMax × 1000), so KE = 0.03 with EMax = 0.12 gives 250.
   */
  private void addBar(String name, String variable, String format) {
    addElement(new org.colos.ejs.library.control.swing.ControlBar(),name)
      .setProperty("parent","LeftPanel")
      .setProperty("orientation","vertical")
      .setProperty("minimum","0")
      .setProperty("maximum","EMax")
      .setProperty("variable",variable)
      .setProperty("format",_simulation.translateString("View."+name+".format",format))
      .setProperty("size",_simulation.translateString("View."+name+".size","\"40,0\""));
  }

  /**
   * Every arrow starts at the block's x with scale 0.025 on the force values, and all share
   * showForces, so one check box shows or hides all four together.
   */
  private void addForce(String name, String y, String sizeX, String sizeY, String color) {
    addElement(new org.colos.ejs.library.control.drawing2d.ControlArrow(),name)
      .setProperty("parent","DrawingPanel")
      .setProperty("x","x")
      .setProperty("y",y)
      .setProperty("sizeX",sizeX)
      .setProperty("sizeY",sizeY)
      .setProperty("scale","0.025")
      .setProperty("color",color)
      .setProperty("visible","showForces");
  }

  private void addCheckBox(String name, String variable, String text) {
    addElement(new org.colos.ejs.library.control.swing.ControlCheckBox(),name)
      .setProperty("parent","ButtonsPanel")
      .setProperty("variable",variable)
      .setProperty("text",_simulation.translateString("View."+name+".text",text));
  }

  /**
   * The chained setProperty calls return the element, which is kept so an action is added only
   * when one is given. The tests read each slider as 0 to 1000 across its range: for x0, 250 gives
   * -0.8 + 0.25 × 1.6 = -0.4.
   */
  private void addSlider(String name, String variable, String minimum, String maximum, String format, String action) {
    org.colos.ejs.library.control.ControlElement slider = addElement(new org.colos.ejs.library.control.swing.ControlSlider(),name)
      .setProperty("parent","ButtonsPanel")
      .setProperty("variable",variable)
      .setProperty("minimum",minimum)
      .setProperty("maximum",maximum)
      .setProperty("format",_simulation.translateString("View."+name+".format",format));
    if (action!=null) slider.setProperty("action",action);
  }

  private void addButton(String name, String text, String action) {
    addElement(new org.colos.ejs.library.control.swing.ControlButton(),name)
      .setProperty("parent","ButtonsPanel")
      .setProperty("text",_simulation.translateString("View."+name+".text",text))
      .setProperty("action",action);
  }

  /**
   * One plotting panel per motion graph inside MotionGraphs, holding one trace named by the trace
   * argument, such as Displacement, the name the tests count points on.
   */
  private void addGraph(String name, String title, String titleY, String trace, String variable, String color) {
    addElement(new org.colos.ejs.library.control.drawing2d.ControlPlottingPanel(),name)
      .setProperty("parent","MotionGraphs")
      .setProperty("title",_simulation.translateString("View."+name+".title",title))
      .setProperty("titleX",_simulation.translateString("View."+name+".titleX","Time (s)"))
      .setProperty("titleY",_simulation.translateString("View."+name+".titleY",titleY));
    addTrace(trace,name,variable,color);
  }

  /**
   * Each trace plots t on the horizontal axis against the given variable or model call.
   */
  private void addTrace(String name, String parent, String variable, String color) {
    addElement(new org.colos.ejs.library.control.drawing2d.ControlTrace(),name)
      .setProperty("parent",parent)
      .setProperty("inputX","t")
      .setProperty("inputY",variable)
      .setProperty("color",color);
  }
}
