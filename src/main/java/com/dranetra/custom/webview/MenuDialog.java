/*
 * Shows a bottom-anchored, full-width dialog with a yes view and a no view, and routes their
 * clicks to whichever yes or no listener is set at click time. onCreate inflates the layout, finds
 * both views and then attaches the click handlers. Listeners may therefore be set before or after
 * the dialog is shown.
 */
package com.dranetra.custom.webview;

import a.does.not.Exists0;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ali.fixHelper;
import com.mivefen.dranetra.R;

public class MenuDialog extends Dialog {

    private View no;

    private View yes;

    private onNoOnclickListener noOnclickListener;

    private onYesOnclickListener yesOnclickListener;

    static {
        fixHelper.fixfunc(new int[]{4801, 4802, 4803});
        if (android.os.Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    /**
     * Package-level accessors let the separate click handler classes read the private listeners.
     */
    static onYesOnclickListener yesListenerOf(MenuDialog dialog) {
        return dialog.yesOnclickListener;
    }

    static onNoOnclickListener noListenerOf(MenuDialog dialog) {
        return dialog.noOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    public MenuDialog(Context context) {
        super(context, R.style.DialogStyleBottom);
        // A touch outside the window cancels the dialog. The click handlers here do not dismiss
        // it, so a listener has to do that itself.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_menu);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and content height, combined with bottom gravity, make the dialog span the
        // bottom edge of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // initView must run first, because initEvent calls setOnClickListener on the views it
        // finds.
        initView();
        initEvent();
    }

    private void initView() {
        yes = findViewById(R.id.dialog_menu_yes);
        no = findViewById(R.id.dialog_menu_no);
    }

    private void initEvent() {
        yes.setOnClickListener(new MenuDialog$1(this));
        no.setOnClickListener(new MenuDialog$2(this));
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

}
