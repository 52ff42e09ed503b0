/*
 * Carries a key, a payload and a tag for protocol classes to post.
 */
package app.event;

public class DataEvent {
    public String key;
    public Object data;
    public String tag;

    public DataEvent(String key, Object data, String tag) {
        this.key = key;
        this.data = data;
        this.tag = tag;
    }
}
