/*
 * Static, mutable list of DetailItem shared through the class, starting empty.
 */
package app.settings;

import java.util.ArrayList;
import java.util.List;

import app.model.DetailItem;

public class PendingNotifications {
    public static List<DetailItem> pendingItems = new ArrayList<>();
}
