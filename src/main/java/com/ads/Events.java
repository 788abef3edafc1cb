/*
 * A final subtype of VideoEvents that adds no members of its own.
 */
package com.ads;

final class Events extends VideoEvents {
}
