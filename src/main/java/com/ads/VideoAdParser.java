/*
 * Turns an XML ad response string into a VideoAd using DOM parsing. canParse peeks at the root
 * element and its first child tag with a pull parser to decide whether a string is a video ad.
 * parse(Object) hands the string to parseVideoAd, which walks the ad element, its details and its
 * creatives, and fills the ad's fields, its Events and an optional end card and content bar built
 * by parsePayload. findChildByAttribute picks creatives among direct children by attribute value,
 * and parse(byte[]) returns the bytes as text only when they contain a marker.
 */
package com.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.shell.NativeLoader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VideoAdParser implements FormatParser {

    /**
     * The first container element and the first content element inside it must exist, or this
     * throws and the calling parse returns null. Each single field comes from the first matching
     * descendant's first child node, while trackers and impressions collect every match in
     * document order.
     */
    private AdPayload parsePayload(Element parent) {
        AdPayload payload = new AdPayload();

        Element container = (Element) parent.getElementsByTagName(NativeLoader.spu("")).item(0);

        Element content = (Element) container.getElementsByTagName(NativeLoader.spu("")).item(0);
        Element imageElement = (Element) content.getElementsByTagName(NativeLoader.spu("")).item(0);
        if (imageElement != null) {
            // An image element with no child node makes item(0) null, so this throws.
            payload.imageUrl = imageElement.getChildNodes().item(0).getNodeValue();
        }
        Element urlElement = (Element) content.getElementsByTagName(NativeLoader.spu("")).item(0);
        if (urlElement != null) {
            payload.url = urlElement.getChildNodes().item(0).getNodeValue();
        }
        Element contentElement = (Element) content.getElementsByTagName(NativeLoader.spu("")).item(0);
        if (contentElement != null) {
            int childCount = contentElement.getChildNodes().getLength();
            // with more than one child node the value is read from the second one
            Node valueNode = childCount > 1 ? contentElement.getChildNodes().item(1) :
                    contentElement.getChildNodes().item(0);
            payload.content = valueNode.getNodeValue();
        }
        Element linkUrlElement = (Element) content.getElementsByTagName(NativeLoader.spu("")).item(0);
        if (linkUrlElement != null) {
            payload.linkUrl = linkUrlElement.getChildNodes().item(0).getNodeValue();
        }
        Element linkTextElement = (Element) content.getElementsByTagName(NativeLoader.spu("")).item(0);
        if (linkTextElement != null) {
            // Queries the tag again rather than using linkTextElement; both name the same first
            // element, so the value is the same.
            payload.linkText = content.getElementsByTagName(NativeLoader.spu("")).item(0).getChildNodes().item(0).getNodeValue();
        }
        Element trackersElement = (Element) content.getElementsByTagName(NativeLoader.spu("")).item(0);
        if (trackersElement != null) {
            NodeList trackers = trackersElement.getElementsByTagName(NativeLoader.spu(""));
            for (int index = 0; index < trackers.getLength(); index++) {
                // getTextContent joins all text beneath the tracker element, nested elements
                // included.
                String tracker = trackers.item(index).getTextContent();
                payload.trackers.add(tracker);
            }
        }
        NodeList impressions = content.getElementsByTagName(NativeLoader.spu(""));
        for (int index = 0; index < impressions.getLength(); index++) {
            String impression = impressions.item(index).getTextContent();
            if (impression != null) {
                payload.impressions.add(impression);
            }
        }
        return payload;
    }

    /**
     * Searches direct children only, never deeper descendants. Text nodes have no attribute map
     * and are skipped. The first child whose attribute equals attrValue wins, and null means no
     * match.
     */
    private Element findChildByAttribute(Element parent, String attrName, String attrValue) {

        NodeList childNodes = parent.getChildNodes();

        for (int i = 0; i < childNodes.getLength(); i++) {

            NamedNodeMap attributes = childNodes.item(i).getAttributes();

            if (attributes == null) continue;

            Node namedItem = attributes.getNamedItem(attrName);

            if (namedItem == null) continue;

            String value = namedItem.getNodeValue();

            // Calling equals on attrValue keeps a null attribute value from throwing.
            if (attrValue.equals(value))
                return (Element) childNodes.item(i);

        }

        return null;
    }

    @Nullable
    public Ad parseVideoAd(@NonNull String payload) {

        VideoAd ad = new VideoAd();

        ad.setType(NativeLoader.spu(""));

        try {

            Events events = new Events();

            String skipOffset = null;
            String duration;
            String advertiserName;
            long skipOffsetMillis;
            String adParamsJson;
            String clickThrough;


            AdParams adParams;


            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            // getBytes uses the platform default charset, so the XML is decoded with that charset
            // unless it declares its own.
            InputStream is = new ByteArrayInputStream(payload.getBytes());

            Document doc = dBuilder.parse(is);

            // normalize merges adjacent text nodes, so reading item(0) of an element's children
            // yields its whole text.
            doc.getDocumentElement().normalize();

            Element element = (Element) doc.getChildNodes().item(0);
            NodeList adList = element.getElementsByTagName(NativeLoader.spu(""));

            Element adElement = (Element) adList.item(0);

            Element details = (Element) adElement.getElementsByTagName(NativeLoader.spu("")).item(0);

            String title = details.getElementsByTagName(NativeLoader.spu("")).item(0).getChildNodes().item(0).getNodeValue();

            // Kept as the description when the lookup below throws.
            String description = NativeLoader.spu("");
            try {
                description = details.getElementsByTagName(NativeLoader.spu("")).item(0).getChildNodes().item(0).getNodeValue();
            } catch (Exception ignored) {
            }

            // An empty element gives a null advertiser name, but the element itself must exist or
            // the whole parse fails.
            advertiserName = details.getElementsByTagName(NativeLoader.spu("")).item(0).getChildNodes().item(0) != null ? details.getElementsByTagName(NativeLoader.spu("")).item(0).getChildNodes().item(0).getNodeValue() : null;

            // Each child node of the first matching element is added to impressionUrls as it is,
            // one URL per node.
            NodeList impressions = details.getElementsByTagName(NativeLoader.spu("")).item(0).getChildNodes();

            for (int i = 0; i < impressions.getLength(); i++) {
                String impressionUrl = impressions.item(i).getNodeValue();
                events.impressionUrls.add(impressionUrl);
            }

            Element creative = (Element) adElement.getElementsByTagName(NativeLoader.spu("")).item(0);
            // Picks the main creative among the creative element's direct children by attribute;
            // without it the next lookup throws and no ad is returned.
            Element mainCreative = findChildByAttribute(creative, NativeLoader.spu(""), NativeLoader.spu(""));

            Element skipOffsetElement = (Element) mainCreative.getElementsByTagName(NativeLoader.spu("")).item(0);

            // The skip offset attribute is optional; without it skipOffset stays null.
            if (skipOffsetElement.getAttributes().getNamedItem(NativeLoader.spu("")) != null) {
                skipOffset = skipOffsetElement.getAttributes().getNamedItem(NativeLoader.spu("")).getNodeValue();
            }

            // Duration is required text; a missing element or empty text aborts the parse.
            duration = mainCreative.getElementsByTagName(NativeLoader.spu("")).item(0).getChildNodes().item(0).getNodeValue();

            //look for advanced parameters
            Element creativeAdParams = (Element) mainCreative.getElementsByTagName(NativeLoader.spu("")).item(0);

            // the parameters are read from a nested element first, then from the element's own text
            try {
                // A nested element is tried first; if the first child is text, the cast throws and
                // the element's own text is tried instead. If both fail, no AdParams is set.
                Element nestedParams = (Element) creativeAdParams.getChildNodes().item(0);
                adParamsJson = nestedParams.getChildNodes().item(0).getNodeValue();
                adParams = new AdParams(adParamsJson);
                ad.setAdParams(adParams);

            } catch (Exception e) {
                try {
                    adParamsJson = creativeAdParams.getChildNodes().item(0).getNodeValue();
                    adParams = new AdParams(adParamsJson);
                    ad.setAdParams(adParams);
                } catch (Exception ignored) {
                }
            }

            Element videoClicks = (Element) mainCreative.getElementsByTagName(NativeLoader.spu("")).item(0);
            // Under DOM an element's node value is always null, so the next step takes the first
            // child's text when one exists.
            clickThrough = videoClicks.getElementsByTagName(NativeLoader.spu("")).item(0).getNodeValue();

            clickThrough = clickThrough == null && videoClicks.getElementsByTagName(NativeLoader.spu("")).item(0).getFirstChild() != null ?
                    videoClicks.getElementsByTagName(NativeLoader.spu("")).item(0).getFirstChild().getNodeValue() :
                    clickThrough;

            ad.setVideoClickThrough(clickThrough);

            NodeList clickNodes = videoClicks.getElementsByTagName(NativeLoader.spu(""));

            for (int i = 0; i < clickNodes.getLength(); i++) {
                // Every matching click element must have a child node, or the whole parse fails.
                String clickUrl = clickNodes.item(i).getChildNodes().item(0).getNodeValue();
                events.clickUrls.add(clickUrl);
            }

            NodeList extraClickNodes = videoClicks.getElementsByTagName(NativeLoader.spu(""));

            for (int i = 0; i < extraClickNodes.getLength(); i++) {
                String extraClickUrl = extraClickNodes.item(i).getChildNodes().item(0).getNodeValue();
                events.extraClickUrls.add(extraClickUrl);
            }

            Element videoContainer = (Element) mainCreative.getElementsByTagName(NativeLoader.spu("")).item(0);

            Node videoNode = videoContainer.getElementsByTagName(NativeLoader.spu("")).item(0);
            String videoUrl = videoNode.getChildNodes().item(0).getNodeValue();
            NamedNodeMap attrs = videoNode.getAttributes();
            // All four attributes are required; width and height must be decimal integers, or
            // NumberFormatException aborts the parse.
            String delivValue = attrs.getNamedItem(NativeLoader.spu("")).getNodeValue();
            String typeValue = attrs.getNamedItem(NativeLoader.spu("")).getNodeValue();
            int widthValue = Integer.parseInt(attrs.getNamedItem(NativeLoader.spu("")).getNodeValue());
            int heightValue = Integer.parseInt(attrs.getNamedItem(NativeLoader.spu("")).getNodeValue());

            // The end card and the content bar are optional creatives, set only when a matching
            // child exists.
            Element endCardElement = findChildByAttribute(creative, NativeLoader.spu(""), NativeLoader.spu(""));
            if (endCardElement != null)
                ad.setEndCard(parsePayload(endCardElement));

            Element contentBarElement = findChildByAttribute(creative, NativeLoader.spu(""), NativeLoader.spu(""));
            if (contentBarElement != null) {
                ad.setContentBar(parsePayload(contentBarElement));
            }

            // Only a positive offset makes the ad skippable: a parsed value of 5000 sets skipable
            // with offset 5000, while 0 or a missing attribute leaves the ad not skippable with
            // offset 0.
            skipOffsetMillis = 0;
            if (skipOffset != null) {
                skipOffsetMillis = TimeUtils.parseDuration(skipOffset);
            }
            if (skipOffsetMillis > 0) {
                ad.setSkipable(true);
                ad.setSkipableOffset(skipOffsetMillis);
            }
            // The duration string goes through the same TimeUtils.parseDuration as the skip
            // offset.
            ad.setDuration(TimeUtils.parseDuration(duration));
            ad.setTitle(title);
            ad.setDescription(description);
            ad.setAdvertiserName(advertiserName);
            ad.setVideoWebUrl(videoUrl);
            ad.setVideoParams(new VideoParams(delivValue, typeValue, widthValue, heightValue));
            ad.setEvents(events);

        } catch (Exception ignored) {
            // a payload without an expected element or attribute gives no ad
            return null;
        }

        return ad;
    }

    @Nullable
    @Override
    public Ad parse(@NonNull Object payload) {
        // A non-String payload throws ClassCastException here, while canParse returns false for
        // such payloads.
        return parseVideoAd((String) payload);
    }

    @Nullable
    @Override
    public Object parse(@NonNull byte[] payload) {
        // Returns the decoded text or null; no ad is built here.
        return decodeIfSupported(payload);
    }

    @Nullable
    @Override
    public AdDelay parseResponse(@NonNull Object payload) {
        // This parser never produces an AdDelay.
        return null;
    }

    /**
     * Succeeds only when the root element has the expected name and its first child tag matches
     * the accepted name; a second known name and any other tag give false, as does any parse
     * error.
     */
    @Override
    public boolean canParse(@NonNull Object payload) {

        if (!(payload instanceof String))
            return false;

        StringReader input = new StringReader((String) payload);

        try {

            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            XmlPullParser xpp = factory.newPullParser();
            xpp.setFeature(NativeLoader.spu(""), false);
            xpp.setInput(input);
            // nextTag skips whitespace and throws on other text, which ends in false through the
            // catch.
            xpp.nextTag();
            xpp.require(XmlPullParser.START_TAG, null, NativeLoader.spu(""));
            xpp.nextTag();

            String tagName = xpp.getName();

            if (tagName == null) return false;
            if (tagName.equals(NativeLoader.spu(""))) return false;
            if (tagName.equals(NativeLoader.spu(""))) return true;

        } catch (Exception e) {
            return false;
        }

        return false;
    }

    @Nullable
    public String decodeIfSupported(@NonNull byte[] data) {

        // Decoded with the platform default charset before the marker check.
        String resultText = new String(data);

        if(resultText.contains(NativeLoader.spu(""))) {
            return resultText;
        }

        return null;
    }
}
