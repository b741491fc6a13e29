/*
 * Describes one menu entry built in code: an int icon id, a label and three boolean display flags.
 * Every flag defaults to false and the icon to 0, so an entry built without setters has all flags
 * off.
 */
package com.zennedor.liaisononlinestore.entity;

/**
 * One entry of the home menu grid: icon resource, label, divider and the unread / tips markers. Not JSON.
 */
public class HomeMenuEntity {

    /**
     * An int, so it stores an identifier rather than an image. 0 is the unset default.
     */
    private int menuIcon;
    private String menuName;
    private boolean showRightLine;
    private boolean readMsg;
    private boolean tips;

    public int getMenuIcon() {
        return menuIcon;
    }

    public void setMenuIcon(int menuIcon) {
        this.menuIcon = menuIcon;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public boolean isShowRightLine() {
        return showRightLine;
    }

    public void setShowRightLine(boolean showRightLine) {
        this.showRightLine = showRightLine;
    }

    public boolean isReadMsg() {
        return readMsg;
    }

    public void setReadMsg(boolean readMsg) {
        this.readMsg = readMsg;
    }

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }
}
