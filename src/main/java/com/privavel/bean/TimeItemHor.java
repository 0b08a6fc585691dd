/*
 * Holds a position with a list of strings, as plain settable state.
 */
package com.privavel.bean;

import java.util.List;

public class TimeItemHor {
    public int position;
    public List<String> timeitems;

    public int getPosition() {
        return position;
    }

    public List<String> getTimeitems() {
        return timeitems;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTimeitems(List<String> timeitems) {
        this.timeitems = timeitems;
    }

    @Override
    public String toString() {
        // Prints a space, the position, a space and the list's own toString; for example, position
        // 2 with [a, b] gives " 2 [a, b]", and a null list prints "null".
        return " " + position + " " + timeitems;
    }
}
