/*
 * A single temperature reading: the value in tem and the moment it was taken in time, whose unit
 * this class does not fix.
 */
package com.galrorio.babybracelet.beans;

/**
 * 体温记录
 */
public class Temperature {
    private int id;
    private double tem;
    private long time;

    public void setId(int id) {
        this.id = id;
    }

    public double getTem() {
        return tem;
    }

    public void setTem(double tem) {
        this.tem = tem;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
