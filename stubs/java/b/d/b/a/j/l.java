// Stand-in for the player's text output under its shortened name; the player decodes no subtitles, so it is never called.
package b.d.b.a.j;

/**
 * Declares no method, unlike the library's text output, which declares onCues.
 */
public interface l {
}
