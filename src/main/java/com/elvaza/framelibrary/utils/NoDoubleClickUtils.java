package com.elvaza.framelibrary.utils;

/**
 * 防止重复点击; one gate shared by every caller in the app.
 */
public final class NoDoubleClickUtils {

    /**
     * Two calls closer together than this many milliseconds count as a double click.
     */
    private static final long SPACE_TIME = 500;
    private static long lastClickTime;

    private NoDoubleClickUtils() {
    }

    /**
     * Every call, blocked or not, moves the gate's start to now.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // Calls at 1000 ms and 1400 ms give 400 < 500, so the second is blocked. The first call
        // ever is never blocked, since lastClickTime starts at 0.
        boolean isDoubleClick = currentTime - lastClickTime < SPACE_TIME;
        // currentTimeMillis follows the wall clock, so setting the clock back gives a negative
        // difference, and that call counts as a double click.
        lastClickTime = currentTime;
        return isDoubleClick;
    }
}
