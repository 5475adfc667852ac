/*
 * A push message whose hasFile becomes true once a downloaded file path is set.
 */
package cn.jpush.android.data;

/** A message that came with a downloaded file. */
public class FileMessage extends PushMessage {
    public String filePath;

    @Override
    public boolean hasFile() {
        return filePath != null;
    }
}
