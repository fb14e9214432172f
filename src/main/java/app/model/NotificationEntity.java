package app.model;

/**
 * One row of table TaskNotification. The id is the time stamp the push message was received at,
 * so it is also the notification's date.
 */
public class NotificationEntity {
    public long id;
    public String title;
    public String message;
    public String urlLink;
    public String imageUrl;
    public boolean urlOrArticl;
    public boolean read;

    public long getId() {
        return id;
    }

    public long getDate() {
        return id;
    }
}
