package app.task.db;

import app.model.DetailItem;
import app.model.NotificationEntity;

/**
 * Data access for the articles (Task_EN) and the notifications (TaskNotification).
 */
public interface PageDao {
    void insertTask(DetailItem task);

    void insertNotification(NotificationEntity notification);
}
