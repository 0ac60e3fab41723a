// Stand-in for the IM kit's com.alibaba.mobileim.aop.PointCutEnum: the host pages' customisation
// points (chat page operation and look, conversation list operation and look).
package com.alibaba.mobileim.aop;

public enum PointCutEnum {
    CHATTING_FRAGMENT_OPERATION_POINTCUT,
    CHATTING_FRAGMENT_UI_POINTCUT,
    CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
    CONVERSATION_FRAGMENT_UI_POINTCUT
}
