package unnamed;

import kotlin.jvm.functions.Function0;

/** The FIDO parameter the settings screen asks availability for: the app's default (empty). */
public final class DefaultUrlProvider implements Function0<String> {
    public static final DefaultUrlProvider INSTANCE = new DefaultUrlProvider();

    private DefaultUrlProvider() {
    }

    @Override
    public String invoke() {
        return "";
    }
}
