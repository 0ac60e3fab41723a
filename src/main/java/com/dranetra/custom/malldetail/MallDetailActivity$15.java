/*
 * Receives the option confirmed in the purchase sheet and hands its count, its name (used as
 * colour) and its code (used as purchase type) to addProductCart.
 */
package com.dranetra.custom.malldetail;

class MallDetailActivity$15 implements MallParameterDialog.onYesOnclickListener {
    final MallDetailActivity activity;

    MallDetailActivity$15(MallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onYesCFlick(MallOption option) {
        int opCount = option.getCount();
        String opColor = option.getName();
        String opPid = option.getCode();
        activity.addProductCart(opCount, opColor, opPid);
    }
}
