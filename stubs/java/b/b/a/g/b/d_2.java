// Stand-in for the image loader's transition under its shortened name; nothing is animated, so none is ever passed.
package b.b.a.g.b;

public interface d_2<R> {
}
