/*
 * Holds a key, payload and tag, the same three public fields DataEvent has.
 */
package app.event;

public class TaggedEvent {
    public String key;
    public Object data;
    public String tag;

    public TaggedEvent(String key, Object data, String tag) {
        this.key = key;
        this.data = data;
        this.tag = tag;
    }
}
