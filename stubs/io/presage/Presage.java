// Stand-in for Ogury Presage's SDK: not the real SDK; only what this project's code uses.
package io.presage;

public class Presage {
    private static final Presage INSTANCE = new Presage();

    public static Presage getInstance() {
        return INSTANCE;
    }
}
