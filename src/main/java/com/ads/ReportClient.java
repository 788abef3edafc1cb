package com.ads;

import java.io.IOException;

/** The lifetime report's client; HttpPostTask posts the report with it. */
final class ReportClient {
    ReportClient() throws IOException {
    }
}
