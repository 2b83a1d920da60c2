package com.dralatec.traceback.ads;

/**
 * Base of every statement node. A statement's result carries the control-flow signal in
 * EvalResult's flags: forced = return, negated = break out of the nearest loop,
 * lenient = continue with the nearest loop's next round.
 */
public abstract class Step {

    public abstract EvalResult execute(ScopeMap scope, Context2 context);
}
