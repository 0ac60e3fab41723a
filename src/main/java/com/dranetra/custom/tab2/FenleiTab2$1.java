/*
 * Posted from FenleiTab2.initListView, it re-attaches the grid adapter and selects the first item
 * on a later looper turn.
 */
package com.dranetra.custom.tab2;

class FenleiTab2$1 implements Runnable {
    final  FenleiTab2 tab;

    FenleiTab2$1(FenleiTab2 tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        FenleiTab2.gridViewOf(tab).setAdapter(FenleiTab2.adapterOf(tab));
        FenleiTab2.gridViewOf(tab).setSelection(0);
    }
}
