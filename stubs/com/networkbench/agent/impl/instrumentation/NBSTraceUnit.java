// Stand-in for the Tingyun agent (com.networkbench.agent.impl.instrumentation.NBSTraceUnit): the type of the
// trace field the instrumented classes carry.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
