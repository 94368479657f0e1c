package unnamed;

/** Analytics log "PushInduceClickLog". */
public final class PushInduceClickLog {
    public static final PushInduceClickLog INSTANCE = new PushInduceClickLog();

    private PushInduceClickLog() {
    }

    @Override
    public String toString() {
        return "PushInduceClickLog";
    }
}
