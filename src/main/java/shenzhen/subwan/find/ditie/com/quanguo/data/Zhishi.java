package shenzhen.subwan.find.ditie.com.quanguo.data;

/**
 * 地铁小知识
 * Callers pass only the title; the other two arguments (text and time) come as null.
 */
public class Zhishi {

    private String title;

    /**
     * content and time are dropped; only the title is kept.
     */
    public Zhishi(String title, String content, String time) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
