package com.dralatec.traceback.ads;

public abstract class Context2 {
}
