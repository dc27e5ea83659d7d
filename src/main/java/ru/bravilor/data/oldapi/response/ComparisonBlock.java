/*
 * Groups comparison rows under a title, with a simple flag that reads as false while unset; rows
 * can be added one at a time or supplied as a whole list.
 */
package ru.bravilor.data.oldapi.response;

import java.util.ArrayList;

public class ComparisonBlock {
    ArrayList<ComparisonParamPair> params;
    String blockTitle;
    Boolean simple;

    /**
     * Creates the list on first use, because setParams or the three-argument constructor can leave
     * it null.
     */
    public void addParam(ComparisonParamPair param){
        if (params==null)params=new ArrayList<>();
        params.add(param);
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public ArrayList<ComparisonParamPair> getParams() {
        return params;
    }

    public Boolean getSimple() {

        return simple != null ? simple :false;
    }

    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    public void setParams(ArrayList<ComparisonParamPair> params) {
        this.params = params;
    }

    public void setSimple(Boolean simple) {
        this.simple = simple;
    }

    public ComparisonBlock() {
    this.params=new ArrayList<>();
    }

    public ComparisonBlock(String blockTitle, Boolean simple) {
        this();
        this.blockTitle = blockTitle;
        this.simple = simple;
    }

    /**
     * Replaces the empty list made by the chained constructors with the given one; the reference
     * is stored as passed, not copied.
     */
    public ComparisonBlock(String blockTitle, Boolean simple, ArrayList<ComparisonParamPair> params) {
        this(blockTitle,simple);
        this.params = params;
    }
}
