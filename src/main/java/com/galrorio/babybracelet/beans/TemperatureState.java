/*
 * A change of temperature state at a moment: an int state code, its time and a record id; the
 * class gives state no meaning or range.
 */
package com.galrorio.babybracelet.beans;

/**
 * 体温状态变化记录
 */
public class TemperatureState {
    private int id;
    private int state;
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
