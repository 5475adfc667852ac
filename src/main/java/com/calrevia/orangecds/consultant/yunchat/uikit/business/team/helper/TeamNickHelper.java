/*
 * Works out what a member is called in a team: the team nickname when one is set, otherwise the
 * user's display name from UserInfoHelper.
 */
package com.calrevia.orangecds.consultant.yunchat.uikit.business.team.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.calrevia.orangecds.consultant.yunchat.uikit.business.uinfo.UserInfoHelper;

public class TeamNickHelper {

    /**
     * 群昵称，未设置时为 null
     */
    public static String getTeamNick(String teamId, String account) {
        // A blocking lookup of the member record; it is null when the account is not found in that
        // team, which gives a null nickname.
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
        return member == null ? null : member.getTeamNick();
    }

    /**
     * 群内显示名称：群昵称，没有时为用户显示名称
     */
    public static String getDisplayName(String teamId, String account) {
        String nick = getTeamNick(teamId, account);
        // An empty nickname also falls back: nickname "" for account "u1" with profile name "Ann"
        // gives "Ann".
        return !TextUtils.isEmpty(nick) ? nick : UserInfoHelper.getUserDisplayName(account);
    }
}
