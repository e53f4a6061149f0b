// Stand-in for the player's file data source factory under its shortened name; hands on to the file system.
package b.d.b.a.l;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class A implements m.a_2 {
    @Override
    public m a() {
        return A::read;
    }

    static byte[] read(Uri uri) throws IOException {
        return Files.readAllBytes(new File(uri.getPath()).toPath());
    }
}
