/*
 * Handles clicks on the bind button by passing the typed card number to the activity for checking,
 * or showing a toast when the field is empty.
 */
package com.dranetra.custom.tab4.purse.in.creditcard;

import android.view.View;

class AddCreditCardActivity$1 implements View.OnClickListener {
    final AddCreditCardActivity activity;

    AddCreditCardActivity$1(AddCreditCardActivity addcreditcardactivity)
    {
        activity = addcreditcardactivity;
    }

    @Override
    public void onClick(View view)
    {
        String number = activity.mEdtAliPayNumber.getText().toString();
        // Input made only of spaces gets past this check; verifyCreditCard then strips the spaces
        // and rejects the result.
        if (!number.equals(""))
        {
            activity.verifyCreditCard(number);
            return;
        } else
        {
            activity.Toast("\u8BF7\u586B\u5199\u94F6\u884C\u5361\u8D26\u53F7");
            return;
        }
    }
}
