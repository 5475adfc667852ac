package com.calrevia.orangecds.consultant.view.widget.stickyheaderlistview.model;

import java.io.Serializable;

/**
 * A channel of the channel header (HeaderChannelView).
 */
public class ChannelEntity implements Serializable {
}
