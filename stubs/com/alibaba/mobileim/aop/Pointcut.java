// Stand-in for the IM kit's com.alibaba.mobileim.aop.Pointcut: the host page an advice is made for.
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
