/*
 * Gives each thread its own lazily created, initially empty ArrayList.
 */
package app.animation;

import java.util.ArrayList;

public final class EventListLocal extends ThreadLocal {

    @Override
    public Object initialValue() {
        return new ArrayList<>();
    }
}
