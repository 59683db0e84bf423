package com.galrenia.widget.dropdown;

/**
 * One choice of a DropdownListView: text is the row label, id identifies the choice, and value is
 * what the DropdownButton shows once it is chosen.
 */
public class DropdownItemObject {

    public String text;
    public int id;
    public String value;

    public DropdownItemObject(String text, int id, String value) {
        this.text = text;
        this.id = id;
        this.value = value;
    }
}
