// Stand-in for the Tingyun agent (com.networkbench.agent.impl.instrumentation.NBSTraceEngine): tracing does
// nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
