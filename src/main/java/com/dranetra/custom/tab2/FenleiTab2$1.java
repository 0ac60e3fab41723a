package com.dranetra.custom.tab2;

/**
 * Posted from initListView. It binds the grid to its adapter again and selects position 0.
 */
class FenleiTab2$1 implements Runnable {
    final  FenleiTab2 tab;

    FenleiTab2$1(FenleiTab2 tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        FenleiTab2.access$400(tab).setAdapter(FenleiTab2.access$600(tab));
        FenleiTab2.access$400(tab).setSelection(0);
    }
}
