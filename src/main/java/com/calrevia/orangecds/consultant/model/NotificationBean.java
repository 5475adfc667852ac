/*
 * Holds the category, title and content texts of one push notification, all null until set and
 * stored unchecked.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * Payload of a push notification.
 */
public class NotificationBean implements Serializable {

    private String category;
    private String title;
    private String content;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
