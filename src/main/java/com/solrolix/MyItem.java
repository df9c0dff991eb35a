package com.solrolix;

/**
 * One filter value in Filternew's list: its title and whether it is ticked. toString() gives the
 * title, which is the value the filter sends.
 */
public class MyItem {

    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        return title;
    }
}
