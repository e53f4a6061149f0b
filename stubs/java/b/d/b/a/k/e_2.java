// Stand-in for the player's default track selector under its shortened name; picks each renderer's format from its parameters.
package b.d.b.a.k;

import android.os.Parcel;
import android.os.Parcelable;

import b.d.b.a.i.A;
import b.d.b.a.i.y;
import b.d.b.a.q;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Short names: a(c_2) / a(d_2) set the parameters, d() a builder from them, e() the parameters.
 * A disabled renderer plays nothing; an override picks its group and first track; otherwise video takes
 * the highest bitrate of its first group, audio the first track, and text nothing.
 */
public class e_2 extends i {
    private c_2 parameters = new c_2(Collections.emptySet(), Collections.emptyMap());
    private Runnable onChange;

    /**
     * The factory is ignored; the library builds its video selections with it.
     */
    public e_2(b.d.b.a.k.a_2.a_3 trackSelectionFactory) {
    }

    public void a(c_2 parameters) {
        this.parameters = parameters;
        // onChange runs on every call, even for unchanged parameters; the library invalidates only
        // when the new parameters differ from the old.
        if (onChange != null) {
            onChange.run();
        }
    }

    public void a(d_2 builder) {
        a(builder.build());
    }

    public d_2 d() {
        return new d_2(parameters);
    }

    public c_2 e() {
        return parameters;
    }

    /** Called by the player for its stream; onChange runs when the parameters change later. */
    public q[] select(A groups, int[] rendererTypes, Runnable onChange) {
        this.onChange = onChange;
        i.a_2 info = map(groups, rendererTypes);
        q[] chosen = new q[rendererTypes.length];
        for (int r = 0; r < rendererTypes.length; r++) {
            A own = info.b(r);
            e_3 override = parameters.a(r, own);
            if (parameters.a(r) || own.b == 0) {
                continue;
            }
            if (override != null) {
                if (override.a < own.b && override.tracks.length > 0 && override.tracks[0] < own.a(override.a).a) {
                    chosen[r] = own.a(override.a).a(override.tracks[0]);
                }
            } else if (rendererTypes[r] == 2) {
                y group = own.a(0);
                for (int t = 0; t < group.a; t++) {
                    if (chosen[r] == null || group.a(t).c > chosen[r].c) {
                        chosen[r] = group.a(t);
                    }
                }
            } else if (rendererTypes[r] == 1) {
                chosen[r] = own.a(0).a(0);
            }
        }
        return chosen;
    }

    /** The selector's parameters. Short names: a(int) renderer disabled, a(int, A) the renderer's selection override. */
    public static final class c_2 implements Parcelable {
        final Set<Integer> disabled;
        final Map<Integer, e_3> overrides;

        c_2(Set<Integer> disabled, Map<Integer, e_3> overrides) {
            this.disabled = Collections.unmodifiableSet(new TreeSet<>(disabled));
            this.overrides = Collections.unmodifiableMap(new TreeMap<>(overrides));
        }

        public boolean a(int renderer) {
            return disabled.contains(renderer);
        }

        public e_3 a(int renderer, A groups) {
            // The groups argument is ignored, so an override applies to whatever groups the
            // renderer gets; the library keeps overrides per track group array and gives null for
            // any other array.
            return overrides.get(renderer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(disabled.size());
            for (int renderer : disabled) {
                out.writeInt(renderer);
            }
            out.writeInt(overrides.size());
            for (Map.Entry<Integer, e_3> entry : overrides.entrySet()) {
                out.writeInt(entry.getKey());
                out.writeInt(entry.getValue().a);
                out.writeIntArray(entry.getValue().tracks);
            }
        }

        public static final Creator<c_2> CREATOR = new Creator<c_2>() {
            @Override
            public c_2 createFromParcel(Parcel in) {
                Set<Integer> disabled = new TreeSet<>();
                for (int n = in.readInt(); n > 0; n--) {
                    disabled.add(in.readInt());
                }
                Map<Integer, e_3> overrides = new TreeMap<>();
                for (int n = in.readInt(); n > 0; n--) {
                    int renderer = in.readInt();
                    int group = in.readInt();
                    overrides.put(renderer, new e_3(group, in.createIntArray()));
                }
                return new c_2(disabled, overrides);
            }

            @Override
            public c_2[] newArray(int size) {
                return new c_2[size];
            }
        };
    }

    /** Builds parameters. Short names: a(int, boolean) set renderer disabled, a(int) clear its overrides, a(int, A, e_3) set its override. */
    public static final class d_2 {
        private final Set<Integer> disabled;
        private final Map<Integer, e_3> overrides;

        d_2(c_2 from) {
            disabled = new TreeSet<>(from.disabled);
            overrides = new TreeMap<>(from.overrides);
        }

        public d_2 a(int renderer, boolean isDisabled) {
            if (isDisabled) {
                disabled.add(renderer);
            } else {
                disabled.remove(renderer);
            }
            return this;
        }

        public d_2 a(int renderer) {
            overrides.remove(renderer);
            return this;
        }

        public d_2 a(int renderer, A groups, e_3 override) {
            // The groups are not stored, unlike the library, which files the override under them.
            overrides.put(renderer, override);
            return this;
        }

        c_2 build() {
            return new c_2(disabled, overrides);
        }
    }

    /** A chosen group and its tracks. Short names: a the group index, a(int) holds the track. */
    public static final class e_3 {
        public final int a;
        final int[] tracks;

        public e_3(int group, int... tracks) {
            this.a = group;
            // The caller's array is kept as given, neither copied nor sorted; the library copies
            // and sorts the tracks.
            this.tracks = tracks;
        }

        public boolean a(int track) {
            for (int held : tracks) {
                if (held == track) {
                    return true;
                }
            }
            return false;
        }
    }
}
