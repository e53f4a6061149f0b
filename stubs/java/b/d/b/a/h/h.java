// Stand-in for the player's action file under its shortened name; stores download actions in one file.
package b.d.b.a.h;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Short names: a(deserializers) loads the actions (none when there is no file), a(actions) stores them. */
public final class h {
    private final File file;

    public h(File file) {
        this.file = file;
    }

    public i[] a(i.a_2... deserializers) throws IOException {
        if (!file.exists()) {
            return new i[0];
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            i[] actions = new i[in.readInt()];
            for (int k = 0; k < actions.length; k++) {
                actions[k] = i.readFrom(in, deserializers);
            }
            return actions;
        }
    }

    public void a(i... actions) throws IOException {
        file.getParentFile().mkdirs();
        File temporary = new File(file.getPath() + ".new");
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(temporary))) {
            // No version number comes first here, unlike the player's action file.
            out.writeInt(actions.length);
            for (i action : actions) {
                action.writeTo(out);
            }
        }
        if (!temporary.renameTo(file)) {
            throw new IOException("Cannot replace " + file);
        }
    }
}
