/*
 * Extends Plan with one selection flag, which is false until setSelect(true) is called.
 */
package com.evvovan.net.bean;

public class BusinessPlanItem extends Plan {
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
