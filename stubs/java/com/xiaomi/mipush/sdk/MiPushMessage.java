// Stands in for Xiaomi MiPush's MiPushMessage (the MiPush SDK is not served): a push message as the
// push service hands it to the app. Only the members the app and its push service use.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String title;
    private String content;
    private boolean passThrough;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** true: a pass-through message; false: a notification (arrived or clicked) */
    public boolean isPassThrough() {
        return passThrough;
    }

    public void setPassThrough(boolean passThrough) {
        this.passThrough = passThrough;
    }
}
