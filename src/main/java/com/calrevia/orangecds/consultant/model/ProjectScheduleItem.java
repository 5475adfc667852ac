/*
 * A serializable holder for one schedule step: its name, its time kept as text, and an int status,
 * each stored exactly as the setters receive it, with no checks or conversion.
 */
package com.calrevia.orangecds.consultant.model;

import java.io.Serializable;

/**
 * One step of a project schedule.
 */
public class ProjectScheduleItem implements Serializable {

    private String name;
    private String time;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
