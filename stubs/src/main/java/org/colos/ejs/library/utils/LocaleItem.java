// Stand-in for the runtime library's locale item: a java.util.Locale.
package org.colos.ejs.library.utils;

import java.util.Locale;

public record LocaleItem(Locale locale) {
  public static LocaleItem getLocaleItem(String name) { return new LocaleItem(new Locale(name)); }
}
