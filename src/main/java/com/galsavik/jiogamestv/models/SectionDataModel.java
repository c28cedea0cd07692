/*
 * Groups a header title, a list of SingleItemModel items, a type code and a category id into one
 * serializable section. Fields are set through either constructor or the setters.
 */
package com.galsavik.jiogamestv.models;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionDataModel implements Serializable {
    private String headerTitle;
    private ArrayList<SingleItemModel> allItemsInSection;
    private int type;
    /**
     * Type codes for the type field. The no-argument constructor leaves type at 0, which equals
     * TYPE_PAGER.
     */
    public static final int TYPE_PAGER=0;
    public static final int TYPE_CARDS=1;
    private int categoryID;

    public SectionDataModel() {

    }

    public ArrayList<SingleItemModel> getAllItemsInSection() {
        return allItemsInSection;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getType() {
        return type;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves categoryID at 0. The item list is stored as given, so later changes to that list show
     * through getAllItemsInSection.
     */
    public SectionDataModel(int type, String headerTitle, ArrayList<SingleItemModel> allItemsInSection) {
        this.headerTitle = headerTitle;
        this.allItemsInSection = allItemsInSection;
        this.type = type;
    }
}
