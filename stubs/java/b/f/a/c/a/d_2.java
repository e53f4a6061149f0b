// Stand-in for AppCenter's log interface under its shortened name; hands on to nothing, as no log is ever sent.
package b.f.a.c.a;

/** Short name: b(String) sets the distribution group id. */
public interface d_2 {
    void b(String distributionGroupId);
}
