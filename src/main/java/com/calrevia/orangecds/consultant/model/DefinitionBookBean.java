/*
 * Serializable holder of a project's definition book: the HTML content, the attachment data as one
 * string and a separate attachment count.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * Definition book of a project: HTML content and its attachment list.
 */
public class DefinitionBookBean implements Serializable {

    private String content;
    private String attachment;
    /**
     * Set on its own, not derived from attachment, so the count and the string can disagree if
     * only one of them is updated.
     */
    private int attachmentNumber;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public int getAttachmentNumber() {
        return attachmentNumber;
    }

    public void setAttachmentNumber(int attachmentNumber) {
        this.attachmentNumber = attachmentNumber;
    }
}
