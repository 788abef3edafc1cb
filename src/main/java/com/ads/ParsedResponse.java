package com.ads;

/**
 * What a server reply parses to: an ad ({@link AdData3}) or an "ask again later" answer ({@link AdData2}).
 */
public interface ParsedResponse {
}
