package cc.ralnenex.v3.model;

/**
 * A search hit (title/content with highlight tags) or, with type 0, a history word. The id is
 * text: a hit's tap posts it as the topic id the article screen opens.
 */
public class MySearch {
    private String id;
    private String title;
    private String content;
    private int type;
    private String history_word;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHistory_word() {
        return history_word;
    }

    public void setHistory_word(String history_word) {
        this.history_word = history_word;
    }
}
