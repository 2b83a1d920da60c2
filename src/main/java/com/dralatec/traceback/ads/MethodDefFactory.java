package com.dralatec.traceback.ads;

public final class MethodDefFactory extends ArgHelper {
    public static MethodDescriptor.Builder createMethodDefBuilder2(Context2 context) {
        return context.getAgent().createMethodDefBuilder();
    }
}
