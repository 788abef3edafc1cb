/*
 * Checks how ResponseParser chooses among FormatParsers. Each reply's bytes are turned into an
 * object by parse(byte[]) and offered to the parsers in list order; the first whose canParse
 * accepts supplies an ad or an AdDelay. It also checks the parser list AdSession.resolveTypes
 * builds from ad classes, and that BannerParser fills the impression trackers.
 */
package com.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {
    // A format of its own: the reply's text. canParse throws when it accepts nothing, like a parser meeting another format.
    private static final class TextParser implements FormatParser {
        private final String accepts;
        private final Ad ad;
        private final AdDelay answer;

        TextParser(String accepts, Ad ad, AdDelay answer) {
            this.accepts = accepts;
            this.ad = ad;
            this.answer = answer;
        }

        @Override
        public Object parse(byte[] data) {
            return new String(data);
        }

        @Override
        public boolean canParse(Object data) {
            if (accepts == null) {
                throw new IllegalStateException();
            }
            return data.equals(accepts);
        }

        @Override
        public Ad parse(Object data) {
            return ad;
        }

        @Override
        public AdDelay parseResponse(Object data) {
            return answer;
        }
    }

    @Test
    public void theFirstParserThatAcceptsBuildsTheAdOrTheDelay() {
        Ad ad = new HtmlAdData();
        AdDelay later = new AdDelay();
        // The first parser throws from canParse, so the results below show that a throwing parser
        // is passed over. The last parser also accepts "ad" but is never reached, since assertSame
        // proves the second one won.
        ResponseParser parser = new ResponseParser(Arrays.asList(new TextParser(null, null, null),
                new TextParser("ad", ad, null), new TextParser("later", null, later), new TextParser("ad", new HtmlAdData(), null)));

        assertSame(ad, parser.parse("ad".getBytes()));
        assertSame(later, parser.parse("later".getBytes()));
        // A reply no parser accepts gives null, not an exception.
        assertNull(parser.parse("other".getBytes()));
    }

    @Test
    public void eachAdTypeNamesItsParserAndNoneTakesAReplyWithoutTheHiddenKeys() throws Exception {
        // DefaultAdLoader's list, with its two repeats
        List<FormatParser> parsers = AdSession.resolveTypes(new Class[]{AdModel.class, VideoAd.class, HtmlBannerAdData.class,
                CloseableAdData.class, MraidAdData.class, BannerAd.class, VideoAd.class, TextAdData.class, HtmlAdData.class, MraidAdData.class});
        List<Class<?>> types = new ArrayList<>();
        for (FormatParser parser : parsers) {
            types.add(parser.getClass());
        }
        // Ten classes give eight parsers, because the repeated VideoAd and MraidAdData add none.
        // Each parser keeps the place of the first class that named it.
        assertEquals(Arrays.asList(BannerJsonParser.class, VideoAdParser.class, AdResponseParser.class, ImpressionAdParser.class,
                BannerAdParser.class, BannerParser.class, TextBannerParser.class, HtmlAdParser.class), types);
        // A JSON object with none of the keys the parsers read is accepted by none of them.
        assertNull(new ResponseParser(parsers).parse("{\"x\":200}".getBytes()));
        // a VAST payload without the (hidden) elements the video parser reads is no ad
        assertNull(new VideoAdParser().parse((Object) "<VAST><Ad/></VAST>"));
    }

    @Test
    public void bannerParserSetsTheImpressionTrackers() throws Exception {
        // every key is hidden (""), so the one array under "" is both tracker lists
        JSONObject reply = new JSONObject().put("", new JSONObject().put("", new JSONArray().put("http://t")));
        BannerAd ad = new BannerAd();
        // fillBanner copies the array under the reply into the list that getTpImpressionEvents
        // returns.
        new BannerParser().fillBanner(ad, reply);
        assertArrayEquals(new String[]{"http://t"}, ad.getTpImpressionEvents());
    }
}
