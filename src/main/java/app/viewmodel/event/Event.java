package app.viewmodel.event;

/**
 * Null content is indistinguishable from an already handled event.
 */
public final class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    // Hands out the content only once; later calls return null.
    public final T getContentIfNotHandled() {
        T obj;
        if (handled) {
            obj = null;
        } else {
            handled = true;
            obj = content;
        }
        return obj;
    }
}
