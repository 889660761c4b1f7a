package W0;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ads SDK's request configuration (the SDK is not served): holds the test device
 * ids that AppController sets. Only the names AppController calls.
 */
public class t_2 {
    private final List<String> testDeviceIds;

    t_2(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }

    public static class a_2 {
        private final List<String> testDeviceIds = new ArrayList<>();

        public a_2 b(List<String> ids) {
            testDeviceIds.clear();
            testDeviceIds.addAll(ids);
            return this;
        }

        public t_2 a() {
            return new t_2(new ArrayList<>(testDeviceIds));
        }
    }
}
