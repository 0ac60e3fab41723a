/*
 * Posted from initListView, it sets the grid's adapter again and selects the first item on a later
 * looper turn.
 */
package com.dranetra.custom.tab2;

class FenleiTab1$1 implements Runnable {
    final  FenleiTab1 tab;
    FenleiTab1$1(FenleiTab1 tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        FenleiTab1.gridViewOf(tab).setAdapter(FenleiTab1.adapterOf(tab));
        FenleiTab1.gridViewOf(tab).setSelection(0);
    }
}
