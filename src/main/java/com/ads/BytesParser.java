/*
 * A format parser that turns a raw response body into a JSON object.
 */
package com.ads;

import org.json.JSONObject;

interface BytesParser extends FormatParser {
    JSONObject toJson(byte[] data);
}
