/*
 * Checks AdSession.Client against a ReplyServer through a LocalRequest. The reply comes back
 * decoded, and the request's method, header and encoded body all reach the server. An empty reply
 * gives null, and a path with no reply raises IOException.
 */
package com.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSessionTest {
    @Test
    public void clientSendsTheRequestAndReturnsTheDecodedReply() throws Exception {
        try (ReplyServer server = new ReplyServer()) {
            server.replies.put("/ad", "#reply".getBytes());
            server.replies.put("/empty", new byte[0]);
            AdSession.Client client = new AdSession.Client();
            LocalRequest request = new LocalRequest(server.url("/ad"));

            assertEquals("reply", new String(client.send(request)));
            // finish is called twice on the same request, which shows that a repeated finish does
            // not throw.
            client.finish(request);
            client.finish(request);
            assertEquals("POST", server.method);
            assertEquals("yes", server.header);
            assertEquals("enc:q=1", new String(server.body));

            // An empty body decodes to null, not to an empty array.
            assertNull(client.send(new LocalRequest(server.url("/empty"))));
            try {
                client.send(new LocalRequest(server.url("/missing")));
                fail();
            } catch (IOException expected) {
            }
        }
    }
}
