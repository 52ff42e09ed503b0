/*
 * Pairs an event key with a payload; the array constructor keeps the array itself as payload.
 */
package app.event;

public class SimpleEvent {
    public String key;
    public Object data;

    public SimpleEvent(String key, Object data) {
        this.key = key;
        this.data = data;
    }

    public SimpleEvent(String key, Object[] values) {
        this.key = key;
        this.data = values;
    }

}
