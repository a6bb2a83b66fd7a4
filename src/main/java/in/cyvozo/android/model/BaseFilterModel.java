package in.cyvozo.android.model;

import java.util.ArrayList;

/**
 * One row of a filter list. A row is a parent unless setParent(false) makes it the child of a
 * time band or theatre; such a parent holds its children in getBaseFilterModels. A
 * single-dimensional row closes the list when tapped instead of being checked.
 */
public class BaseFilterModel {

    private final String id;
    private final String label;
    private boolean userSelected;
    private boolean singleDimensional;
    private boolean parent = true;
    private ArrayList<BaseFilterModel> baseFilterModels;

    public BaseFilterModel(String id, String label, boolean userSelected) {
        this.id = id;
        this.label = label;
        this.userSelected = userSelected;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isUserSelected() {
        return userSelected;
    }

    public void setUserSelected(boolean userSelected) {
        this.userSelected = userSelected;
    }

    public boolean isSingleDimensional() {
        return singleDimensional;
    }

    public void setSingleDimensional(boolean singleDimensional) {
        this.singleDimensional = singleDimensional;
    }

    public boolean isParent() {
        return parent;
    }

    public void setParent(boolean parent) {
        this.parent = parent;
    }

    public ArrayList<BaseFilterModel> getBaseFilterModels() {
        return baseFilterModels;
    }

    public void setBaseFilterModels(ArrayList<BaseFilterModel> baseFilterModels) {
        this.baseFilterModels = baseFilterModels;
    }

    public boolean hasChildren() {
        return baseFilterModels != null && !baseFilterModels.isEmpty();
    }
}
