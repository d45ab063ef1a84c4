package app.initializer;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import p5.a_2;
import p5.c_2;
import p5.l_2;
import p5.m_2;
import p5.n_2;

import t3.f_2;

import u5.b_2;

import v.a0_2;

/**
 * Each field is typed Object because the two constructors fill the same four slots with unrelated
 * types.
 */
public final class InitializerGraph {

    public final Object items;

    public final Object dependencyMap;

    public final Object sortedList;

    public final Object visitedSet;

    public InitializerGraph() {
        items = new f_2(10);
        dependencyMap = new a0_2<>();
        sortedList = new ArrayList<>();
        visitedSet = new HashSet<>();
    }

    /**
     * Here the four slots hold components built on the application context; visit then fails,
     * because dependencyMap holds no a0_2 map.
     */
    public InitializerGraph(Context context, b_2 actionViewModel) {
        a_2 connectivityComponent = new a_2(context.getApplicationContext(), actionViewModel);
        c_2 sharedPreferencesComponent = new c_2(context.getApplicationContext(), actionViewModel);
        String tag = m_2.a;
        l_2 networkComponent = new l_2(context.getApplicationContext(), actionViewModel);
        n_2 userComponent = new n_2(context.getApplicationContext(), actionViewModel);
        items = connectivityComponent;
        dependencyMap = sharedPreferencesComponent;
        sortedList = networkComponent;
        visitedSet = userComponent;
    }

    // Depth-first visit that adds each item after its dependencies.
    public final void visit(Object item, ArrayList sortedList, HashSet visitedSet) {
        // An item already placed is skipped, so shared dependencies appear only once in the
        // output.
        if (sortedList.contains(item)) return;
        // An item still in visitedSet is on the current path, so reaching it again means a cycle.
        if (visitedSet.contains(item)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visitedSet.add(item);

        // A null entry means the item has no dependencies and is added at once.
        ArrayList depends = (ArrayList) ((a0_2) dependencyMap).get(item);
        if (depends != null) for (int i = 0, size = depends.size(); i < size; i++) {
            Object depend = depends.get(i);
            visit(depend, sortedList, visitedSet);
        }

        // Removed after its dependencies finish so that later paths can reach it again without a
        // false cycle report.
        visitedSet.remove(item);
        sortedList.add(item);
    }
}
