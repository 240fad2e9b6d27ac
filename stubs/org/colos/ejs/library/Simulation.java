// Stand-in Simulation: run loop on a Swing timer, locale, description pages, exit.
package org.colos.ejs.library;

import java.awt.Component;
import java.awt.Window;
import java.net.URL;
import java.util.*;

import javax.swing.*;
import javax.swing.Timer;

import org.colos.ejs.library.utils.*;
import org.opensourcephysics.tools.ResourceLoader;

public abstract class Simulation {
  private static final Map<String, String> EJS_STRINGS = Map.of(
      "ODEError.Continue", "The ODE solver reports an error. Ignore further errors (Yes), go on (No) or pause (Cancel)?",
      "Error", "Error");
  private static String pathToLibrary;
  protected VideoUtilClass videoUtil;
  protected MoodleConnection moodle;
  private final Timer timer = new Timer(40, e -> step());
  private final List<String> descriptionPages = new ArrayList<>();
  private JFrame descriptionWindow;
  private int pageWidth, pageHeight;
  private Model model;
  private View view;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private int stepsPerDisplay = 1;
  private boolean autoplay, underEjs, ended, stepping;
  private URL codebase;

  public abstract List<String> getWindowsList();
  public abstract String getMainWindow();

  public static void setPathToLibrary(String path) { pathToLibrary = path; }
  public static String getEjsString(String key) { return EJS_STRINGS.getOrDefault(key, key); }

  public void setUnderEjs(boolean underEjs) { this.underEjs = underEjs; }
  public void setCodebase(URL codebase) { this.codebase = codebase; }
  public void setModel(Model model) { this.model = model; }
  public Model getModel() { return model; }
  public void setView(View view) { this.view = view; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public boolean isPlaying() { return timer.isRunning(); }
  public boolean isPaused() { return !timer.isRunning(); }

  public void play() { if (!ended) timer.start(); }
  public void pause() { timer.stop(); }

  public void step() {
    if (ended || stepping) return; // a timer tick while a step waits on a dialog is skipped
    stepping = true;
    try {
      for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    } finally { stepping = false; }
    update();
  }

  /** Recomputes the constraints and shows the result: after each step and each user action. */
  public void update() {
    model._updateModel();
    view.update();
  }

  public void reset() {
    pause();
    model._resetModel();
    model._initializeModel();
    model._updateModel();
    view.resetTraces();
    view.update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public void setLocaleItem(LocaleItem item, boolean recreateDescription) {
    if (item != null) localeItem = item;
    setViewLocale();
    if (recreateDescription) recreateDescriptionPanel();
  }

  public String translateString(String key, String defaultText) {
    return Model.__translatorUtil == null ? defaultText : Model.__translatorUtil.getString(key, defaultText, localeItem.getLocale());
  }

  protected void setViewLocale() { view.update(); }

  public void addDescriptionPage(String title, int width, int height, boolean visible) {
    if (visible) descriptionPages.add(title);
    pageWidth = Math.max(pageWidth, width);
    pageHeight = Math.max(pageHeight, height);
  }

  /** Builds the "Description" window, a tab per page the model offers for the current locale. */
  public void recreateDescriptionPanel() {
    JTabbedPane tabs = new JTabbedPane();
    for (String tab : descriptionPages) {
      HtmlPageInfo info = model._getHtmlPageInfo(tab, localeItem);
      URL url = info == null ? null : ResourceLoader.getResource(model._getClassModelDirectory() + info.getLink());
      if (url == null) continue;
      JEditorPane page = new JEditorPane();
      page.setEditable(false);
      try { page.setPage(url); } catch (Exception exc) { page.setText(exc.toString()); }
      tabs.addTab(info.getTitle(), new JScrollPane(page));
    }
    if (descriptionWindow == null) {
      descriptionWindow = new JFrame("Description");
      descriptionWindow.setBounds(0, 480, pageWidth, pageHeight + 60);
    }
    descriptionWindow.setContentPane(tabs);
    descriptionWindow.validate();
    descriptionWindow.setVisible(true);
  }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  public void processArguments(String[] args) {
    if (args == null) return;
    for (int i = 0; i < args.length - 1; i++)
      if (args[i].equals("-_locale")) setLocaleItem(LocaleItem.getLocaleItem(args[++i]), true);
  }

  public void setEnded() {
    ended = true;
    timer.stop();
  }

  /** Stops the run, frees the model and closes the windows. */
  public void onExit() {
    pause();
    model._freeMemory();
    for (String name : getWindowsList()) {
      Component c = view.getComponent(name);
      if (c instanceof Window) ((Window) c).dispose();
    }
    if (descriptionWindow != null) descriptionWindow.dispose();
  }
}
