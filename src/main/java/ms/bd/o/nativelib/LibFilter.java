/*
 * A filename filter that accepts only names starting with a fixed prefix; the constructor's
 * Reporter argument is not stored.
 */
package ms.bd.o.nativelib;

import java.io.File;
import java.io.FilenameFilter;

public class LibFilter implements FilenameFilter {
  public final String prefix;

  public LibFilter(Reporter reporter, String prefix) {
    this.prefix = prefix;
  }

  @Override
  public boolean accept(File dir, String name) {
    return name.startsWith(prefix);
  }
}
