// Stand-in translator: texts from a resource bundle of the model's name, if any.
package org.colos.ejs.library.utils;

import java.util.*;

public class TranslatorResourceUtil {
  private final String bundleName;

  public TranslatorResourceUtil(String bundleName) { this.bundleName = bundleName; }

  public String getString(String key, String defaultText, Locale locale) {
    try { return ResourceBundle.getBundle(bundleName, locale).getString(key); }
    catch (MissingResourceException exc) { return defaultText; }
  }
}
