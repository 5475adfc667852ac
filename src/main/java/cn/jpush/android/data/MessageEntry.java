/*
 * Pairs a message id with a body, so two deliveries count as the same only when both match, nulls
 * included.
 */
package cn.jpush.android.data;

/** Key of a delivered message for the duplicate check over the last messages. */
public class MessageEntry {

    private final String messageId;
    private final String body;

    /**
     * Takes the id from one PushData and the body from another, and both arguments must be
     * non-null.
     */
    public MessageEntry(PushData data, PushData content) {
        this.messageId = data.messageId;
        this.body = content.body;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MessageEntry)) {
            return false;
        }
        MessageEntry other = (MessageEntry) o;
        return eq(messageId, other.messageId) && eq(body, other.body);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null field adds 0 to the hash.
        return (messageId == null ? 0 : messageId.hashCode()) * 31 + (body == null ? 0 : body.hashCode());
    }

    @Override
    public String toString() {
        return messageId;
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
