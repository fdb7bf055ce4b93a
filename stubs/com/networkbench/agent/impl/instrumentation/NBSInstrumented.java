// Stand-in for the networkbench agent's NBSInstrumented marker annotation: marks a class, nothing reads it.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
