// Stand-in for MobAPM's marker of instrumented classes.
package com.mob.mobapm.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface MobInstrumented {
}
