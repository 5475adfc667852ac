/*
 * Built by MessageParser from a split line whose first field is 0. Code 0 fills the four ids from
 * fields 2 to 5; any other code keeps field 2, or an empty string if it is missing, as the
 * message.
 */
package cn.jpush.protocol.core.response;

/** Answer to a registration: code 0 with the ids the server gave, else an error code and message. */
public class SessionResponse extends PushResponse {

    public int code;
    public String message;
    private long registerId;
    private String sessionToken;
    private String deviceId;
    private String registrationId;

    SessionResponse(String[] fields) {
        super(0);
        code = Integer.parseInt(fields[1]);
        if (code == 0) {
            // Success needs six fields, e.g. "0\t0\t7\ttok\tdev\treg" gives registerId 7 and
            // registrationId reg. Fewer fields throw, and MessageParser then returns null.
            registerId = Long.parseLong(fields[2]);
            sessionToken = fields[3];
            deviceId = fields[4];
            registrationId = fields[5];
        } else {
            message = fields.length > 2 ? fields[2] : "";
        }
    }

    public long getRegisterId() {
        return registerId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    @Override
    public String toString() {
        return "SessionResponse{code=" + code + ", registerId=" + registerId + ", registrationId=" + registrationId + "}";
    }
}
