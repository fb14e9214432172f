package app.task.db;

import java.util.List;

import app.model.DetailItem;
import app.model.NotificationEntity;

/**
 * Data access for the articles (Task_EN) and the notifications (TaskNotification).
 */
public interface PageDao {
    void insertTask(DetailItem task);

    void insertNotification(NotificationEntity notification);

    List<DetailItem> getAllTasks();

    List<DetailItem> getFavoriteTasks();

    DetailItem getTaskById(int id);
}
