/*
 * Callback the call kit uses to get a member's team nickname and team display name from a team id
 * and an account.
 */
package com.calrevia.orangecds.consultant.yunchat.avchatkit.provider;

/**
 * 音视频通话的群组资料提供者
 */
public interface AVChatTeamProvider {

    String getTeamNick(String teamId, String account);

    String getTeamDisplayName(String teamId, String account);
}
