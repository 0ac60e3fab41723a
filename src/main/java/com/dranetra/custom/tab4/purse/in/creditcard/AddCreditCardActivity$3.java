/*
 * Carries out the card-save request that httpPostCreditCard builds and starts with execute(). It
 * reports back through the activity's shared progress dialog and its BindHandler. A success
 * message carries the raw response string for BindHandler to parse. A failure message carries
 * nothing, so the handler can only show a generic toast.
 */
package com.dranetra.custom.tab4.purse.in.creditcard;

import a.does.not.Exists0;

import android.os.Build;
import android.os.Message;

import com.ali.fixHelper;
import com.dranetra.custom.http.HttpRequest;
import com.dranetra.custom.http.RequestParams;

/**
 * Both callbacks close the progress dialog and hand the result to the activity's handler on its
 * UI thread.
 */
class AddCreditCardActivity$3 extends HttpRequest
{

    /**
     * Set after super(requestparams); both callbacks reach the activity's dialog and ttsHandler
     * through it.
     */
    final AddCreditCardActivity activity;

    @Override
    public void handleResponse(String s)
    {
        activity.runOnUiThread(new Runnable() {

            static
            {
                // Registers the native method with fixHelper; the SDK check is never true
                fixHelper.fixfunc(new int[]{4994, 1});
                if (Build.VERSION.SDK_INT <= 0)
                {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                // httpPostCreditCard shows this dialog just before execute(), so each outcome has
                // to close it.
                activity.dialog.dismiss();
                // obtainMessage takes a pooled Message with what set to HTTP_SUCCESS and obj set
                // to the response; BindHandler calls toString on that obj.
                Message msg = activity.ttsHandler.obtainMessage(AddCreditCardActivity.HTTP_SUCCESS, s);
                activity.ttsHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public void handleError(final String response)
    {
        activity.runOnUiThread(new Runnable() {

            static
            {
                fixHelper.fixfunc(new int[]{4980, 1});
                if (Build.VERSION.SDK_INT <= 0)
                {
                    Exists0.class.toString();
                }
            }

            @Override
            public void run() {
                activity.dialog.dismiss();
                activity.ttsHandler.sendEmptyMessage(AddCreditCardActivity.HTTP_FAIL);
            }
        });
    }

    AddCreditCardActivity$3(AddCreditCardActivity addcreditcardactivity, RequestParams requestparams)
    {
        super(requestparams);
        activity = addcreditcardactivity;
    }
}
