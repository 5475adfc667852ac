// Stand-in for the Xiaomi MiPush SDK (unserved push service): the logger hook the app can install.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
