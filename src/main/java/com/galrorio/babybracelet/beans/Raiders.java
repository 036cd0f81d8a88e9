/*
 * One guide entry with a title, its content text and a sel flag that starts false and changes only
 * through setSel.
 */
package com.galrorio.babybracelet.beans;

/**
 * 攻略
 */
public class Raiders {
    private String title;
    private String content;
    private boolean sel;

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

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
