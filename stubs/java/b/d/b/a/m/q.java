// Stand-in for the player's MIME type utilities under its shortened name; does the work itself.
package b.d.b.a.m;

/** Short names: d(String) track type of a MIME type (1 audio, 2 video, 3 text, -1 other), f(String) / a(String) the video / audio MIME type named in a codecs string. */
public final class q {
    private q() {
    }

    public static int d(String mimeType) {
        if (mimeType == null) {
            return -1;
        } else if (mimeType.startsWith("audio/")) {
            return 1;
        } else if (mimeType.startsWith("video/")) {
            return 2;
        } else if (mimeType.startsWith("text/") || mimeType.equals("application/ttml+xml") || mimeType.equals("application/x-subrip")) {
            return 3;
        }
        return -1;
    }

    public static String f(String codecs) {
        return find(codecs, "video/");
    }

    public static String a(String codecs) {
        return find(codecs, "audio/");
    }

    private static String find(String codecs, String prefix) {
        if (codecs == null) {
            return null;
        }
        for (String codec : codecs.split(",")) {
            String mimeType = ofCodec(codec.trim());
            if (mimeType != null && mimeType.startsWith(prefix)) {
                return mimeType;
            }
        }
        return null;
    }

    /** The MIME type of one codec, or null when not known. */
    public static String ofCodec(String codec) {
        String name = codec.split("\\.")[0];
        switch (name) {
            case "avc1": case "avc3": return "video/avc";
            case "hev1": case "hvc1": return "video/hevc";
            case "vp9": case "vp09": return "video/x-vnd.on2.vp9";
            case "vp8": case "vp08": return "video/x-vnd.on2.vp8";
            case "av01": return "video/av01";
            case "mp4a": return "audio/mp4a-latm";
            case "ac-3": case "dac3": return "audio/ac3";
            case "ec-3": case "dec3": return "audio/eac3";
            case "opus": return "audio/opus";
            case "stpp": return "application/ttml+xml";
            case "wvtt": return "text/vtt";
            default: return null;
        }
    }
}
