// Stand-in LocaleItem: the default item, or one for a valid language code.
package org.colos.ejs.library.utils;

import java.util.*;

public class LocaleItem {
  private static final LocaleItem DEFAULT = new LocaleItem(null);
  private final Locale locale;

  private LocaleItem(Locale locale) { this.locale = locale; }

  /** "_default_" gives the default item, a valid language code (es, es_ES) its item, anything else null. */
  public static LocaleItem getLocaleItem(String name) {
    if ("_default_".equals(name)) return DEFAULT;
    if (name == null) return null;
    Locale locale = Locale.forLanguageTag(name.replace('_', '-'));
    return Arrays.asList(Locale.getISOLanguages()).contains(locale.getLanguage()) ? new LocaleItem(locale) : null;
  }

  public boolean isDefaultItem() { return locale == null; }
  public Locale getLocale() { return locale == null ? Locale.getDefault() : locale; }

  @Override public boolean equals(Object o) { return o instanceof LocaleItem && Objects.equals(locale, ((LocaleItem) o).locale); }
  @Override public int hashCode() { return Objects.hashCode(locale); }
}
