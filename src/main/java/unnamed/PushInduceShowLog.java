package unnamed;

/** Analytics log "PushInduceShowLog". */
public final class PushInduceShowLog {
    public static final PushInduceShowLog INSTANCE = new PushInduceShowLog();

    private PushInduceShowLog() {
    }

    @Override
    public String toString() {
        return "PushInduceShowLog";
    }
}
