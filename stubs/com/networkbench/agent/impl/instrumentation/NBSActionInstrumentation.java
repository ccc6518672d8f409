// Stand-in for the Tingyun agent (com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation), whose
// calls the instrumented code keeps: every call does nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object target) {
    }

    public static void onClickEventExit() {
    }

    public static void onItemClickEnter(View view, int position, Object target) {
    }

    public static void onItemClickExit() {
    }

    public static void onKeyDownAction(int keyCode, String className) {
    }
}
