package app.model;

/**
 * One article of table Task_EN: id, title, short text (desc1), HTML body (desc2), image file name
 * (imgname), favourite flag (isFavorit) and read flag (isReadit).
 */
public class DetailItem {
    public int id;
    public String title;
    public String message;
    public String content;
    public String imageName;
    public boolean favorite;
    public boolean persisted;
}
