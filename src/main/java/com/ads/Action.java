/*
 * The serializable base of every click action; its type code selects how ActionLauncher starts it.
 */
package com.ads;

import java.io.Serializable;

/**
 * What a click does; {@link ActionLauncher#launch} starts it. 0 URL, 1 app download, 2 dialler, 3 SMS,
 * 4 calendar event, 5 video, 6 map.
 */
public abstract class Action implements Serializable {
    public abstract int getType();
}
