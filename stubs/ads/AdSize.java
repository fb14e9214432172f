// Stand-in for the ad SDK's banner size (AdMob AdSize); no ad network is reached.
package ads;

public class AdSize {

    /** 300x250 dp, the fixed size the dialogs' second banner takes on wider screens. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /** The size given when no screen height can be read. */
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int width;
    private final int height;
    /** Set on sizes worked out for the anchored adaptive banner. */
    public boolean adaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }
}
