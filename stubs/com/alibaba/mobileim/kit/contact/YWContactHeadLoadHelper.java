// Stand-in for the IM kit's head image loader com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper,
// handed to custom views; the stand-in host loads no heads through it.
package com.alibaba.mobileim.kit.contact;

public class YWContactHeadLoadHelper {
}
