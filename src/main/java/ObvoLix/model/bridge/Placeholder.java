package ObvoLix.model.bridge;

/**
 * The ad event posted on EventBus for the game: size 0 = clicked, 3 = finished (retries 0 = success).
 */
public class Placeholder {
    private final String name;
    private final String method;
    private final int size;
    private final int retries;
    private int count;
    private String url = "";
    private String category = "";
    private String path = "";
    private String content = "";
    private boolean enabled;

    public Placeholder(String name, String method, int size, int retries) {
        this.name = name;
        this.method = method;
        this.size = size;
        this.retries = retries;
    }

    public Placeholder setDetails(int count, String url, String category, String path, String content, boolean enabled) {
        this.count = count;
        this.url = url;
        this.category = category;
        this.path = path;
        this.content = content;
        this.enabled = enabled;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getMethod() {
        return method;
    }

    public int getSize() {
        return size;
    }

    public int getRetries() {
        return retries;
    }

    public int getCount() {
        return count;
    }

    public String getUrl() {
        return url;
    }

    public String getCategory() {
        return category;
    }

    public String getPath() {
        return path;
    }

    public String getContent() {
        return content;
    }

    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return name + "," + method + "," + size + "," + retries + "," + count + "," + url + "," + category + ","
                + path + "," + content + "," + enabled;
    }
}
