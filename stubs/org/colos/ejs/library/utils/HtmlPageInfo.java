// Stand-in HtmlPageInfo: a description page, its locale, title and file.
package org.colos.ejs.library.utils;

import java.util.Objects;

public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String title, link;

  public HtmlPageInfo(LocaleItem localeItem, String title, String link) {
    this.localeItem = localeItem;
    this.title = title;
    this.link = link;
  }

  public LocaleItem getLocaleItem() { return localeItem; }
  public String getTitle() { return title; }
  public String getLink() { return link; }

  @Override public boolean equals(Object o) {
    if (!(o instanceof HtmlPageInfo)) return false;
    HtmlPageInfo other = (HtmlPageInfo) o;
    return localeItem.equals(other.localeItem) && title.equals(other.title) && link.equals(other.link);
  }

  @Override public int hashCode() { return Objects.hash(localeItem, title, link); }
}
