/*
 * Serializable so it can travel in an intent extra. Subclasses that carry a file override hasFile.
 */
package cn.jpush.android.data;

import java.io.Serializable;

/** A message the push server delivered, as the receiver gets it in an intent extra. */
public class PushMessage implements Serializable {
    public String messageId;

    public boolean hasFile() {
        return false;
    }
}
