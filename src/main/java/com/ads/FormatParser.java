/*
 * The byte-level parse produces the Object that the other three methods take as input.
 */
package com.ads;

/**
 * One reply format: decode the bytes (null when they are not this format), accept or refuse what was decoded,
 * then build the ad or the "ask again later" answer from it.
 */
public interface FormatParser {
    Object parse(byte[] data);

    boolean canParse(Object data);

    Ad parse(Object data);

    AdDelay parseResponse(Object data);
}
