// Stand-in for the image loader's simple target under its shortened name; hands on to the app's subclass.
package b.b.a.g.a;

public abstract class f_2<Z> implements h<Z> {
}
