package com.ads;

/**
 * What a server reply parses to: an ad ({@link Ad}) or an "ask again later" answer ({@link AdDelay}).
 */
public interface ParsedResponse {
}
