package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in (stubs/) for Realm's list of (owner, listener) pairs, which {@link #foreach} calls. */
public class ObserverList<T extends ObserverList.Pair> {
    private final List<T> pairs = new CopyOnWriteArrayList<>();

    public void add(T pair) {
        pairs.add(pair);
    }

    public boolean isEmpty() {
        return pairs.isEmpty();
    }

    /**
     * Unlike Realm's ObserverPairList, which holds owners weakly and skips removed or collected
     * ones, this calls every pair added.
     */
    public void foreach(Observer observer, Object object) {
        for (T pair : pairs) {
            observer.onChange(pair, object);
        }
    }

    public interface Observer {
        void onChange(Pair pair, Object object);
    }

    public static class Pair {
        public final Object owner;
        public final Object listener;

        public Pair(Object owner, Object listener) {
            this.owner = owner;
            this.listener = listener;
        }
    }
}
