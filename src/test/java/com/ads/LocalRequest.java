/*
 * Gives the session client a fixed POST to a local URL: one X-Test header, and a body "q=1" that
 * encoding turns into "enc:q=1". The reply decoder strips every '#'. Tests check these exact
 * strings on the server side, so changing a value here means changing their expectations.
 */
package com.ads;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/** A request to the local server: its encoding prefixes the body, its decoding drops '#'. */
final class LocalRequest implements AdHandler {
    private final String url;

    LocalRequest(String url) {
        this.url = url;
    }

    @Override
    public URL getUrl() throws MalformedURLException {
        // A bad URL string throws here, when the client asks for the URL, not when the request is
        // built.
        return new URL(url);
    }

    @Override
    public String getEndpoint() {
        return "POST";
    }

    @Override
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Test", "yes");
        return headers;
    }

    @Override
    public byte[] buildPostBody() {
        return "q=1".getBytes();
    }

    @Override
    public byte[] encodeRequest(byte[] postBody) {
        return ("enc:" + new String(postBody)).getBytes();
    }

    @Override
    public byte[] decodeResponse(byte[] responseData) {
        return new String(responseData).replace("#", "").getBytes();
    }
}
