/*
 * Plain holder for one list card: five values are set at construction, and of those only the title
 * can change later. A read flag starts false and is changed through setRead.
 */
package landevel.com.landevel;

/**
 * One card of the news and gallery lists; the comments number carries the item's id.
 */
public class Article {
    private String title;
    private String excerpt;
    private boolean highlight;
    private String imageUrl;
    private int commentsNumber;
    /**
     * The constructor does not set this flag, so every new Article starts unread.
     */
    private boolean read;

    public Article(String title, String excerpt, boolean highlight, String imageUrl, int commentsNumber) {
        this.title = title;
        this.excerpt = excerpt;
        this.highlight = highlight;
        this.imageUrl = imageUrl;
        this.commentsNumber = commentsNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getCommentsNumber() {
        return commentsNumber;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
