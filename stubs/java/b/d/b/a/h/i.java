// Stand-in for the player's download action under its shortened name; written to and read from streams for the action file and the download service.
package b.d.b.a.h;

import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Short fields: e is a remove action, f the app's data. */
public abstract class i {
    final String type;
    final Uri uri;
    public final boolean e;
    public final byte[] f;

    protected i(String type, Uri uri, boolean isRemoveAction, byte[] data) {
        this.type = type;
        this.uri = uri;
        this.e = isRemoveAction;
        this.f = data;
    }

    /** Writes what the subclass adds to the common fields. */
    protected abstract void writeExtra(DataOutputStream out) throws IOException;

    void writeTo(DataOutputStream out) throws IOException {
        out.writeUTF(type);
        out.writeUTF(uri.toString());
        out.writeBoolean(e);
        out.writeInt(f.length);
        out.write(f);
        writeExtra(out);
    }

    /**
     * No version follows the type here, and the deserializer gets the common fields already read,
     * unlike the player's, where the matching deserializer reads the rest with the version.
     */
    static i readFrom(DataInputStream in, a_2[] deserializers) throws IOException {
        String type = in.readUTF();
        Uri uri = Uri.parse(in.readUTF());
        boolean isRemoveAction = in.readBoolean();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        for (a_2 deserializer : deserializers) {
            if (deserializer.type.equals(type)) {
                return deserializer.read(uri, isRemoveAction, data, in);
            }
        }
        throw new IOException("No deserializer for download action type " + type);
    }

    byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeTo(new DataOutputStream(bytes));
        return bytes.toByteArray();
    }

    static i fromByteArray(byte[] bytes, a_2[] deserializers) throws IOException {
        return readFrom(new DataInputStream(new ByteArrayInputStream(bytes)), deserializers);
    }

    /** Reads the actions of one type. */
    public abstract static class a_2 {
        final String type;

        protected a_2(String type) {
            this.type = type;
        }

        protected abstract i read(Uri uri, boolean isRemoveAction, byte[] data, DataInputStream in) throws IOException;
    }
}
