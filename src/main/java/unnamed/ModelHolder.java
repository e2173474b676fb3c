package unnamed;

import io.realm.internal.OsObject;

public final class ModelHolder<E extends ModelObject> {
    /**
     * Shared by all holders; it carries no state of its own.
     */
    public static ObserverDispatcher defaultObserver = new ObserverDispatcher();
    /**
     * Holds per-object state for a model: its row, its default-value and construction flags, store
     * and change listeners.
     */
    public TableRow model;
    public boolean acceptDefaultValue;
    public Realm modelObject;
    public boolean underConstruction = true;

    public ObserverList<OsObject.b> listeners = new ObserverList<>();

    public ModelHolder(E model) {
    }

    public static class ObserverDispatcher implements ObserverList.Observer {
        private ObserverDispatcher() {
        }

        @Override
        public void onChange(ObserverList.Pair pair, Object object) {
            ((ModelChangeListener) pair.listener).onChange((ModelObject) object, null);
        }
    }

}
