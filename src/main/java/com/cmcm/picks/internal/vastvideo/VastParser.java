/*
 * Fetches a VAST document on a worker thread, reads its title, description, media file, companion
 * image, icon and error URLs into a new VastModel, and reports the result through the listener.
 * text takes the first element with a tag anywhere under the root, and staticResource walks the
 * elements of a tag until one holds a non-empty StaticResource. Any fetch or XML error reports
 * failure with no model, and a parsed model that isValid rejects is reported as a failure that
 * carries the model.
 */
package com.cmcm.picks.internal.vastvideo;

import com.cmcm.adsdk.InternalAdError;
import com.cmcm.picks.internal.data.RequestOptions;
import com.cmcm.picks.internal.model.Ad;
import com.cmcm.util.NetworkUtils;
import com.cmcm.util.ThreadHelper;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Fetches a VAST document and reads it into a VastModel, on a worker thread.
 */
public class VastParser {

    private Ad ad;

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void parse(final String url, final VastParseListener listener) {
        ThreadHelper.runOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                VastModel model = new VastModel(url);
                // The field is read when the task runs, not when parse is called, so a setAd made
                // in between is what the model gets.
                model.setAd(ad);
                try {
                    // fetch throws IOException for a non-2xx answer, which lands in the catch
                    // below like a parse error.
                    byte[] body = NetworkUtils.fetch(url, RequestOptions.getDefault().getTimeoutMillis());
                    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                            .parse(new ByteArrayInputStream(body)).getDocumentElement();
                    model.title = text(root, "AdTitle");
                    model.description = text(root, "Description");
                    model.mediaFileUrl = text(root, "MediaFile");
                    model.imageUrl = staticResource(root, "Companion");
                    model.iconUrl = staticResource(root, "Icon");
                    NodeList errors = root.getElementsByTagName("Error");
                    for (int i = 0; i < errors.getLength(); i++) {
                        // Every Error element is kept, trimmed, in document order, and duplicates
                        // are not removed.
                        model.errorUrls.add(errors.item(i).getTextContent().trim());
                    }
                } catch (Exception e) {
                    // The listener is called on the worker thread, not the main thread.
                    listener.onParseFailure(null, InternalAdError.EXCEPTION_ERROR.withException(e));
                    return;
                }
                if (model.isValid()) {
                    listener.onParseSuccess(model);
                } else {
                    listener.onParseFailure(model, InternalAdError.UNKNOWN_ERROR.withMessage("no MediaFile in " + url));
                }
            }
        });
    }

    private static String text(Element parent, String tag) {
        NodeList nodes = parent.getElementsByTagName(tag);
        // getElementsByTagName searches all descendants, so a nested match counts. A missing tag
        // gives "" rather than null; for example, no AdTitle leaves the title "".
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }

    /**
     * The first StaticResource inside an element of the given tag.
     */
    private static String staticResource(Element root, String tag) {
        NodeList parents = root.getElementsByTagName(tag);
        for (int i = 0; i < parents.getLength(); i++) {
            // getElementsByTagName yields only Element nodes, which is what lets the cast hold. An
            // empty StaticResource moves on to the next element of the tag.
            String url = text((Element) parents.item(i), "StaticResource");
            if (url.length() > 0) {
                return url;
            }
        }
        return "";
    }
}
