package com.galrenia.widget;

/**
 * One tab of TabPageIndicator: its title, the icon for the checked and unchecked state, and the
 * title colour (colour resource ids) for each state.
 */
public class TabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;
    private int selectedColor;
    private int unSelectedColor;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon, int selectedColor, int unSelectedColor) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
        this.selectedColor = selectedColor;
        this.unSelectedColor = unSelectedColor;
    }

    public String getTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public int getUnSelectedColor() {
        return unSelectedColor;
    }
}
