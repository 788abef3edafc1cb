/*
 * Sends one PageEntry with the given user agent, answering success or throwing IOException.
 */
package com.ads;

import java.io.IOException;

interface EntrySender {
    boolean send(PageEntry entry, String userAgent) throws IOException;
}
