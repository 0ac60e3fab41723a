// Stand-in for the IM kit's stored contact com.alibaba.mobileim.lib.model.contact.Contact.
package com.alibaba.mobileim.lib.model.contact;

import com.alibaba.mobileim.contact.IYWContact;

public abstract class Contact implements IYWContact {
}
