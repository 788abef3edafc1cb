package com.ads;

import org.json.JSONObject;

interface BytesParser extends AdParser2 {
    JSONObject toJson(byte[] data);
}
