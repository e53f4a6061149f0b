// Stand-in for the player's track format under its shortened name; filled from the stream's manifest.
package b.d.b.a;

/**
 * Short fields: g sample MIME type, d codecs, c bitrate, l width, m height, n frame rate, t channels,
 * u sample rate, z language. -1 is "not known".
 */
public final class q {
    public final String g;
    public final String d;
    public final int c;
    public final int l;
    public final int m;
    public final float n;
    public final int t;
    public final int u;
    public final String z;

    public q(String sampleMimeType, String codecs, int bitrate, int width, int height, float frameRate,
             int channelCount, int sampleRate, String language) {
        this.g = sampleMimeType;
        this.d = codecs;
        this.c = bitrate;
        this.l = width;
        this.m = height;
        this.n = frameRate;
        this.t = channelCount;
        this.u = sampleRate;
        this.z = language;
    }

    @Override
    public String toString() {
        // Prints just the MIME type, codecs and bitrate; ExoPlayer's Format also prints its id,
        // language and dimensions.
        return "q(" + g + ", " + d + ", " + c + ")";
    }
}
