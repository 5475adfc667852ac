/*
 * Static holder for the call options and the user and team profile providers; init and each setter
 * replace one field, so a later call overwrites an earlier one.
 */
package com.calrevia.orangecds.consultant.yunchat.avchatkit;

import com.calrevia.orangecds.consultant.yunchat.avchatkit.config.AVChatOptions;
import com.calrevia.orangecds.consultant.yunchat.avchatkit.provider.AVChatTeamProvider;
import com.calrevia.orangecds.consultant.yunchat.avchatkit.provider.AVChatUserProvider;

/**
 * Stand-in for the audio/video call kit (a call engine): keeps its options and the user and team
 * providers; no call is placed.
 */
public class AVChatKit {

    /**
     * Null until init is called.
     */
    private static AVChatOptions options;
    private static AVChatUserProvider userProvider;
    private static AVChatTeamProvider teamProvider;

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static void setUserProvider(AVChatUserProvider provider) {
        userProvider = provider;
    }

    public static void setTeamProvider(AVChatTeamProvider provider) {
        teamProvider = provider;
    }
}
