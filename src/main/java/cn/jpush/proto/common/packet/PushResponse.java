/*
 * Mutable holder of a read error code, which starts at 0.
 */
package cn.jpush.proto.common.packet;

/** A packet being read from the wire; errorCode 10000 marks a buffer that ran short. */
public class PushResponse {
    public int errorCode;
}
