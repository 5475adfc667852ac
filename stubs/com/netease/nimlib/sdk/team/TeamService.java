// Stand-in for the NetEase NIM SDK (unserved): team members and their nicknames kept in memory.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.HashMap;
import java.util.Map;

public class TeamService {
    private final Map<String, TeamMember> members = new HashMap<>();

    public synchronized TeamMember queryTeamMemberBlock(String teamId, String account) {
        return members.get(teamId + "/" + account);
    }

    /**
     * Creates a missing member without any team check; the SDK updates the nick on its server.
     */
    public synchronized InvocationFuture<Void> updateMemberNick(String teamId, String account, String nick) {
        TeamMember member = members.get(teamId + "/" + account);
        if (member == null) {
            member = new TeamMember(teamId, account);
            members.put(teamId + "/" + account, member);
        }
        member.setTeamNick(nick);
        return InvocationFuture.success(null);
    }
}
