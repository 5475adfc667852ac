/*
 * Serializable holder of an id, a name and the chat team id. Each is read and written through a
 * plain getter and setter with no checks.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * Consult chat group of a project; tid is its chat team id.
 */
public class AdvisoryChatGroupBean implements Serializable {

    private long id;
    private String name;
    private String tid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
