package unnamed;

/** Stand-in (stubs/) for Realm's model marker: every class the store keeps is one. */
public interface ModelObject {
}
