/*
 * Base of the parsed answers. Each subclass sets the type in its constructor, and it never changes
 * after that.
 */
package cn.jpush.protocol.core.response;

/** An answer of the push server; type 0 registration, 1 login. */
public class PushResponse {

    private final int type;

    protected PushResponse(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
