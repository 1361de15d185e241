package game.main;

/**
 * Stand-in for the Cronet network layer's CronetDependHolder: it keeps the adapter that the layer reads.
 */
public class CronetDependHolder {
    private static final CronetDependHolder INSTANCE = new CronetDependHolder();
    private BaseDependAdapter adapter;

    public static CronetDependHolder getInstance() {
        return INSTANCE;
    }

    public void setAdapter(BaseDependAdapter adapter) {
        this.adapter = adapter;
    }

    public BaseDependAdapter getAdapter() {
        return adapter;
    }
}
