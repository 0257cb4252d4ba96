/*
 * Builds AdAssets for a video bid by parsing the VAST XML in the bid's native "video" field with
 * the JDK DOM parser. load copies the click action and link URL from the bid, then searches the
 * whole document by tag name. Every Impression and ClickTracking text becomes a tracker, and the
 * first non-empty ClickThrough, MediaFile, StaticResource and Duration give the single values.
 * Tracking elements are sorted into lists by their event attribute, and both helpers skip empty
 * text.
 */
package core.assets;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import app.util2.TextHelper;
import app.util2.XmlNodes;

/** Reads the VAST document of a bid's video into {@link AdAssets}. */
public final class AdAssetLoader {

    private AdAssetLoader() {
    }

    /** The assets of the bid's video, or null when it has none or the VAST can't be read. */
    public static AdAssets load(Context context, Bid bid) {
        if (bid == null) {
            return null;
        }
        NativeResponse nativeResponse = bid.getNativeResponse();
        String vast = nativeResponse == null ? null : nativeResponse.getVideo();
        // A bid without a native part or without video text returns null before any parsing.
        if (TextUtils.isEmpty(vast)) {
            return null;
        }
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references stay as nodes in the tree rather than being replaced by their
            // text.
            factory.setExpandEntityReferences(false);
            Document doc = factory.newDocumentBuilder().parse(
                    new ByteArrayInputStream(vast.getBytes(Charset.forName("utf-8"))));
            Element root = doc.getDocumentElement();
            AdAssets assets = new AdAssets();
            assets.actionType = bid.getClickAction();
            assets.altClickUrl = bid.getLinkUrl();

            // getElementsByTagName searches all descendants, so trackers at every nesting level of
            // the document are collected together.
            addText(assets.impTrackers, root.getElementsByTagName("Impression"));
            addText(assets.clickTrackers, root.getElementsByTagName("ClickTracking"));
            // Only the first non-empty match is kept; with several MediaFile elements, the first
            // in document order wins.
            assets.clickUrl = firstText(root.getElementsByTagName("ClickThrough"));
            assets.videoUrl = firstText(root.getElementsByTagName("MediaFile"));
            assets.coverUrl = firstText(root.getElementsByTagName("StaticResource"));
            String duration = firstText(root.getElementsByTagName("Duration"));
            if (!TextUtils.isEmpty(duration)) {
                // Milliseconds become whole seconds by integer division, so 15500 ms is stored as
                // 15; a null result stores 0.
                Integer millis = TextHelper.parseTimeToMillis(duration);
                assets.duration = millis == null ? 0 : millis / 1000;
            }
            NodeList tracking = root.getElementsByTagName("Tracking");
            for (int i = 0; i < tracking.getLength(); i++) {
                Node node = tracking.item(i);
                String event = XmlNodes.getAttribute(node, "event");
                String url = XmlNodes.getTextValue(node);
                // Tracking elements without an event attribute or without URL text are skipped.
                if (event == null || TextUtils.isEmpty(url)) {
                    continue;
                }
                switch (event) {
                    case "start":
                        assets.startTrackers.add(url);
                        break;
                    case "firstQuartile":
                        assets.firstQuartileTrackers.add(url);
                        break;
                    case "midpoint":
                        assets.midpointTrackers.add(url);
                        break;
                    case "thirdQuartile":
                        assets.thirdQuartileTrackers.add(url);
                        break;
                    case "complete":
                        assets.completeTrackers.add(url);
                        break;
                    // Event names other than the five above are ignored.
                    default:
                        break;
                }
            }
            // A document without a MediaFile URL yields null even when trackers were found, so a
            // non-null result has a video URL.
            return TextUtils.isEmpty(assets.videoUrl) ? null : assets;
        } catch (Exception e) {
            return null;
        }
    }

    private static void addText(List<String> target, NodeList nodes) {
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = XmlNodes.getTextValue(nodes.item(i));
            if (!TextUtils.isEmpty(text)) {
                target.add(text);
            }
        }
    }

    /**
     * Returns null when every match is empty or there are no matches.
     */
    private static String firstText(NodeList nodes) {
        for (int i = 0; i < nodes.getLength(); i++) {
            String text = XmlNodes.getTextValue(nodes.item(i));
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return null;
    }
}
