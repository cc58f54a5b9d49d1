/*
 * Holds one notice: a title, its body as an array of sections, and an array of image addresses.
 * The two-argument constructor leaves the image array null. Setters and getters store and hand
 * back the caller's arrays as they are.
 */
package shenzhen.subwan.find.ditie.com.quanguo.data;

/**
 * 地铁公告：标题、正文各段和图片地址
 */
public class News {

    private String title;
    private String[] content;
    private String[] bitmap_url;

    public News() {
    }

    public News(String title, String[] content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getContent() {
        return content;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public String[] getBitmap_url() {
        return bitmap_url;
    }

    public void setBitmap_url(String[] bitmap_url) {
        this.bitmap_url = bitmap_url;
    }
}
