/*
 * Describes one request for AdSession.Client: its URL, method and headers, its body, how the body
 * is encoded before sending and how the reply is decoded.
 */
package com.ads;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * One HTTP ad request, as AdSession's client sends it.
 */
public interface AdHandler {
    URL getUrl() throws MalformedURLException;

    /** The HTTP method. */
    String getEndpoint();

    HashMap<String, String> getHeaders();

    byte[] buildPostBody();

    byte[] encodeRequest(byte[] postBody);

    byte[] decodeResponse(byte[] responseData);
}
