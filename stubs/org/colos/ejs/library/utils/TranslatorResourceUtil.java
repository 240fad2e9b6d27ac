// Stand-in for the simulation library's TranslatorResourceUtil: texts from a resource bundle of the model's name, if one exists.
package org.colos.ejs.library.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String bundleName) { this.bundleName = bundleName; }

  public String getString(String key, String defaultText, Locale locale) {
    try { return ResourceBundle.getBundle(bundleName, locale).getString(key); }
    catch (MissingResourceException exc) { return defaultText; }
  }
}
