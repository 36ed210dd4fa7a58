/*
 * Three values: left open, right open, closed.
 */
package com.elvaza.framelibrary.widget;

public enum State {
    LEFTOPEN, RIGHTOPEN, CLOSE
}
