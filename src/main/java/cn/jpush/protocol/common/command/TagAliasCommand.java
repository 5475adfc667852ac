/*
 * A command-10 request that carries the tag and alias payload as one string.
 */
package cn.jpush.protocol.common.command;

public class TagAliasCommand extends PushCommand {

    private final String payload;

    public TagAliasCommand(long rid, String payload) {
        super(10, rid);
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
