// Stand-in for the player's HTTP data source under its shortened name; hands on to the factory's OkHttp source.
package b.d.b.a.l;

public interface C extends m {
    /** The HTTP data source factory. Short name: a() makes a data source. */
    interface b_2 extends m.a_2 {
        @Override
        C a();
    }
}
