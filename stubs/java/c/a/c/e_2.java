// Stand-in for RxJava's UndeliverableException under its shortened name; c.a.h.a_2 hands RxJava's own to the handler as this.
package c.a.c;

public final class e_2 extends IllegalStateException {
    public e_2(Throwable cause) { super(cause); }
}
