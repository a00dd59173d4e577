// Stand-in for the outside shell loader (a native host program, not rebuilt): there is no shell library here, so it loads nothing.
package com.loader;

public class Bootstrap {

    public static void initialize() {
    }
}
