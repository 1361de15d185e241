package game.main;

/**
 * Stand-in for the Cronet network layer's CronetDependManager: it keeps the adapter that the layer reads.
 */
public class CronetDependManager {
    private static final CronetDependManager INSTANCE = new CronetDependManager();
    private BaseDependAdapter adapter;

    public static CronetDependManager getInstance() {
        return INSTANCE;
    }

    public void setAdapter(BaseDependAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseDependAdapter getAdapter() {
        return adapter;
    }
}
