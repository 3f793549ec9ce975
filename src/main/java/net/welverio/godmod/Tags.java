/*
 * Holds the metadata constants used by the @Mod annotation; the private constructor prevents
 * instances.
 */
package net.welverio.godmod;

/** Constants for mod metadata. */
public class Tags {
    public static final String MOD_ID = "godmod";
    public static final String MOD_NAME = "GodMod";
    public static final String VERSION = "8.0.0";

    private Tags() {}
}
