package com.common.models;

/**
 * One verse row of the reader: the main column's HTML, the second column's HTML, the verse number,
 * its highlight colour and whether it is selected ("1") or not ("0").
 */
public class MainDataCl {
    private String contents;
    private String colorCode;
    private String verseNum;
    private String selected;
    private String amharicString;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public String getVerseNum() {
        return verseNum;
    }

    public void setVerseNum(String verseNum) {
        this.verseNum = verseNum;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getAmharicString() {
        return amharicString;
    }

    public void setAmharicString(String amharicString) {
        this.amharicString = amharicString;
    }
}
