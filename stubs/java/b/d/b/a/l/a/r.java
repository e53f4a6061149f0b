// Stand-in for the player's simple cache under its shortened name; keeps one file per key in its folder.
package b.d.b.a.l.a;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class r implements b_2 {
    private final File dir;

    public r(File dir, p evictor) {
        this.dir = dir;
        dir.mkdirs();
    }

    @Override
    public File file(String key) {
        return new File(dir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
