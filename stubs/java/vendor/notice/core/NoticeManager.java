// Stand-in for the vendor notice SDK; accepts and drops what it gets, so no notice is shown.
package vendor.notice.core;

import android.content.Context;

public final class NoticeManager {
    private static final NoticeManager INSTANCE = new NoticeManager();

    private NoticeManager() {
    }

    public static NoticeManager getInstance(Context context) {
        return INSTANCE;
    }

    public void show() {
    }
}
