/*
 * Exposes one permission name as a constant in a nested class.
 */
package vplayer.maxapp;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE = "vplayer.maxapp.heerl.permission.C2D_MESSAGE";
    }
}
