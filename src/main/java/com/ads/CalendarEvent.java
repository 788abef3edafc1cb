/*
 * An action carrying a calendar entry as JSON; getType reports 4.
 */
package com.ads;

public final class CalendarEvent extends Action {
    final String json;

    public CalendarEvent(String json) {
        this.json = json;
    }

    @Override
    public final int getType() {
        return 4;
    }
}
