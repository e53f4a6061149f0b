// Stand-in for the player's DASH manifest parser under its shortened name; reads the MPD's type, duration, adaptation sets and content protection with the platform's XML parser.
package b.d.b.a.i.c.a;

import android.net.Uri;

import b.d.b.a.d.p;
import b.d.b.a.d_2;
import b.d.b.a.i.A;
import b.d.b.a.i.y;
import b.d.b.a.q;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class c_2 {
    /**
     * Matches only days, hours, minutes and seconds, so a duration with years, months or a minus
     * sign gives TIME_UNSET here, while the library's xs:duration parsing accepts those.
     */
    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:([\\d.]+)S)?)?");

    public b_2 parse(Uri uri, byte[] data) throws IOException {
        Element mpd;
        try {
            mpd = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(data)).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Not a DASH manifest: " + uri, e);
        }
        if (!"MPD".equals(mpd.getTagName())) {
            throw new IOException("Not a DASH manifest: " + uri);
        }
        List<f_2> periods = new ArrayList<>();
        for (Element period : children(mpd, "Period")) {
            List<y> groups = new ArrayList<>();
            List<String> schemes = new ArrayList<>();
            for (Element set : children(period, "AdaptationSet")) {
                List<q> formats = new ArrayList<>();
                for (Element protection : children(set, "ContentProtection")) {
                    schemes.add(protection.getAttribute("schemeIdUri"));
                }
                for (Element representation : children(set, "Representation")) {
                    formats.add(format(set, representation));
                }
                if (!formats.isEmpty()) {
                    groups.add(new y(formats.toArray(new q[0])));
                }
            }
            periods.add(new f_2(new A(groups.toArray(new y[0])), schemes.isEmpty() ? null : new p(schemes)));
        }
        boolean dynamic = "dynamic".equals(mpd.getAttribute("type"));
        // A dynamic manifest always gets TIME_UNSET here, even when it gives
        // mediaPresentationDuration; the library reads that attribute for both types.
        return new b_2(dynamic, dynamic ? d_2.TIME_UNSET : durationMs(mpd.getAttribute("mediaPresentationDuration")), periods);
    }

    private static q format(Element set, Element representation) {
        String mimeType = attribute(set, representation, "mimeType");
        String codecs = attribute(set, representation, "codecs");
        String sampleMimeType = codecs.isEmpty() ? null : b.d.b.a.m.q.ofCodec(codecs.split(",")[0].trim());
        String channels = "";
        for (Element parent : new Element[] {set, representation}) {
            for (Element configuration : children(parent, "AudioChannelConfiguration")) {
                channels = configuration.getAttribute("value");
            }
        }
        String frameRate = attribute(set, representation, "frameRate");
        String[] fraction = frameRate.split("/");
        return new q(sampleMimeType != null ? sampleMimeType : mimeType.isEmpty() ? null : mimeType,
                codecs.isEmpty() ? null : codecs,
                number(attribute(set, representation, "bandwidth")),
                number(attribute(set, representation, "width")),
                number(attribute(set, representation, "height")),
                frameRate.isEmpty() ? -1f : fraction.length == 2 ? Float.parseFloat(fraction[0]) / Float.parseFloat(fraction[1]) : Float.parseFloat(frameRate),
                number(channels),
                number(attribute(set, representation, "audioSamplingRate")),
                attribute(set, representation, "lang").isEmpty() ? null : attribute(set, representation, "lang"));
    }

    /** The representation's attribute, else its adaptation set's, else "". */
    private static String attribute(Element set, Element representation, String name) {
        return representation.hasAttribute(name) ? representation.getAttribute(name) : set.getAttribute(name);
    }

    private static int number(String value) {
        try {
            return value.isEmpty() ? -1 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static long durationMs(String value) {
        Matcher matcher = DURATION.matcher(value);
        if (value.isEmpty() || !matcher.matches()) {
            return d_2.TIME_UNSET;
        }
        double seconds = (matcher.group(4) == null ? 0 : Double.parseDouble(matcher.group(4)));
        long[] scale = {86400, 3600, 60};
        for (int k = 0; k < 3; k++) {
            seconds += matcher.group(k + 1) == null ? 0 : Long.parseLong(matcher.group(k + 1)) * scale[k];
        }
        return Math.round(seconds * 1000);
    }

    private static List<Element> children(Element parent, String tag) {
        List<Element> found = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (node.getNodeName().equals(tag) || node.getNodeName().endsWith(":" + tag))) {
                found.add((Element) node);
            }
        }
        return found;
    }
}
