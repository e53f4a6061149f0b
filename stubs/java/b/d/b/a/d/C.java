// Stand-in for the player's unsupported-DRM error under its shortened name; hands on to Exception.
package b.d.b.a.d;

/**
 * Holds no reason code, unlike the player's unsupported-DRM error.
 */
public class C extends Exception {
}
