package app.initializer;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

/**
 * Dependency graph of items: a pool, each item's dependency list, and the slots of a depth-first
 * sort.
 */
public final class InitializerGraph {

    public final Object items;

    public final Object dependencyMap;

    public final Object sortedList;

    public final Object visitedSet;

    public InitializerGraph() {
        items = new Pools.SimplePool<>(10);
        dependencyMap = new SimpleArrayMap<>();
        sortedList = new ArrayList<>();
        visitedSet = new HashSet<>();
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
        ArrayList depends = (ArrayList) ((SimpleArrayMap) dependencyMap).get(item);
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
