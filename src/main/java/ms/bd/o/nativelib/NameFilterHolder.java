/*
 * When the class is initialized, makes nine NativeBridge.a calls whose String results are kept
 * only in locals. It then creates an anonymous FileFilter that nothing holds on to.
 */
package ms.bd.o.nativelib;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public class NameFilterHolder {

	static {
		String decoded0 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded1 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded2 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded3 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded4 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded5 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded6 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded7 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});
		String decoded8 = (String)
						NativeBridge.a(16777217, 0, 0L, "", new byte[]{});

		// accept fetches its regex from NativeBridge.a on every call. Because Pattern.matches
		// anchors both ends, the whole file name must match, not just part of it.
		new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return Pattern.matches((String) NativeBridge.a(16777217, 0, 0L, "",
								new byte[]{}), pathname.getName());
			}
		};
	}
}
