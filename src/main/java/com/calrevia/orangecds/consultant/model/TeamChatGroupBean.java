package com.calrevia.orangecds.consultant.model;

/**
 * Chat team of a chat group: the same fields as AdvisoryChatGroupBean; tid is its chat team id.
 */
public class TeamChatGroupBean extends AdvisoryChatGroupBean {
}
