/*
 * Keeps a single selection across several Selectable groups, such as the withdraw grids. Each
 * group registers through addItem, which hands it this manager; when one group selects, every
 * other group is told to clear. getSelectInfo then asks the current group to describe its chosen
 * entry.
 */
package com.dorbetec.reward.adapter;

import java.util.ArrayList;
import java.util.List;

public class SelectManager {


    public interface Selectable{
        void onSelect(int index);
        void onClearSelect();
        void attachManager(SelectManager sm);
        SelectInfo getSelect();
    }
    public enum SelectTypes{
        COINS("COINS"),
        TEL("TEL"),
        CARD("CARD");

        public  final String name;
        SelectTypes(String n){
            name = n;
        }
        public  String conver2String(){
            return name;
        }
    }
    public static class SelectInfo{
        public SelectTypes type;
        public int amount;
        public int iconRes = 0;
        public String label = "";
    }

    List<Selectable> items = new ArrayList<>();

    private Selectable selected = null;

    public void addItem(Selectable item) {
        // A duplicate registration is ignored, so each group is attached only once.
        if (items.contains(item)){
            return;
        }
        item.attachManager(this);
        items.add(item);
    }

    public void selectFirst() {
        if (items .isEmpty()){return ;}
        select(items.get(0), 0);
    }
    public void select(Selectable item,int index){
        item.onSelect(index);
        selectOnly(item);
    }

    /**
     * Does not call onSelect on the item itself; the adapters' tap handlers set their own index
     * before calling here.
     */
    public void selectOnly(Selectable item) {
        selected = item;
        for (Selectable e : items) {
            if (e == item)
                continue;
            e.onClearSelect();
        }
    }

    /**
     * Null until something is selected; otherwise whatever the selected group returns, which can
     * itself be null.
     */
    public SelectInfo getSelectInfo(){
        if (selected == null) {
            return null;
        }
        return selected.getSelect();
    }
}
