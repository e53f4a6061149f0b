// Stand-in for the player's cache evictor under its shortened name; evicts nothing.
package b.d.b.a.l.a;

public final class p {
}
