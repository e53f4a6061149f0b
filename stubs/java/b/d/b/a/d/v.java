// Stand-in for the platform media crypto under its shortened name; decrypts nothing.
package b.d.b.a.d;

public final class v {
    private v() {
    }
}
