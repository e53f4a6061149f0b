// Stand-in for AppCenter's base log class under its shortened name; hands on to nothing, as no log is ever sent.
package b.f.a.c.a;

public abstract class a_2 implements d_2 {
    public abstract String getType();

    /**
     * Drops the id, unlike AppCenter's AbstractLog, which stores it.
     */
    @Override
    public void b(String distributionGroupId) {
    }
}
