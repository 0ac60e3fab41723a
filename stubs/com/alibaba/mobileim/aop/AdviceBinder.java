// Stand-in for the IM kit's com.alibaba.mobileim.aop.AdviceBinder: keeps the advice class bound to
// each point; the host page makes it with its (Pointcut) constructor, or the plain base when none.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    public static void bindAdvice(PointCutEnum point, Class<?> advice) {
        ADVICES.put(point, advice);
    }

    public static <T> T advice(PointCutEnum point, Pointcut page, Class<T> base) {
        Class<?> bound = ADVICES.containsKey(point) ? ADVICES.get(point) : base;
        try {
            return base.cast(bound.getConstructor(Pointcut.class).newInstance(page));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
