package com.ads;

import java.util.List;

/**
 * Asks the parsers of the requested ad types in turn; the first that accepts the reply builds the result.
 */
final class ResponseParser {
    final List<FormatParser> parsers;

    ResponseParser(List<FormatParser> parsers) {
        this.parsers = parsers;
    }

    ParsedResponse parse(byte[] response) {
        for (FormatParser parser : parsers) {
            // a parser that fails on a reply of another format gives way to the next one
            try {
                // Parsing has two stages: bytes to a decoded object here, then that object to an
                // ad or a delay answer.
                Object decoded = parser.parse(response);
                if (decoded == null || !parser.canParse(decoded)) {
                    continue;
                }
                Ad ad = parser.parse(decoded);
                if (ad != null) {
                    return ad;
                }
                // A parser that accepts the format but builds no ad may still return a delay
                // answer.
                AdDelay answer = parser.parseResponse(decoded);
                if (answer != null) {
                    return answer;
                }
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are caught; each is logged and the next parser is tried.
                ReflectReporter.reportException(e);
            }
        }
        return null;
    }
}
