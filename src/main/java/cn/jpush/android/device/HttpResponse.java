/*
 * Holds one HTTP reply in three final fields that the constructor sets once: status code, header
 * map and body text. The header map is stored as passed.
 */
package cn.jpush.android.device;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public final int statusCode;
    public final Map<String, List<String>> headers;
    public final String body;

    public HttpResponse(int statusCode, Map<String, List<String>> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }
}
